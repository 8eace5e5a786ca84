// Stand-in for the Google Tag Manager class that receives the install referrer (analytics, not
// served by any registry): it only logs the referrer it is handed.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.util.Log;

class ay {

	static void a(Context context, String referrer) {
		Log.i("TagManager", "Install referrer: " + referrer);
	}
}
