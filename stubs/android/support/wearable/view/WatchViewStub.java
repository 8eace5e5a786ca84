// Stand-in for the wearable support library's WatchViewStub, which no registry serves. There is
// no round or square screen to choose between here: the layout's children are written inside the
// stub, and the listener is called with the stub as soon as it is set, since they are there.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

	public interface OnLayoutInflatedListener {
		void onLayoutInflated(WatchViewStub stub);
	}

	public WatchViewStub(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
		// Called at once, where the library waits for inflation.
		listener.onLayoutInflated(this);
	}
}
