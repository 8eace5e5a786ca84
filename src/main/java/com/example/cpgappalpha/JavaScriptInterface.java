package com.example.cpgappalpha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JavaScriptInterface extends Activity{

	// this object allows Javascript in the webview to access functions defined in this java file
	Context mContext;  // this is needed to allow intents to fire off other Activities, such as Calculator
	
	/** Instantiate the interface and set the context */
	JavaScriptInterface(Context c) {
		mContext = c;
	}

	/** Show a toast from the web page */
	@JavascriptInterface
	public void showToast(String toast) {
		Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	}
	
	@JavascriptInterface
	public void openCalculator(String page) {
		// The page name is stored under an empty extra key, so the receiver must read it with "".
		Intent i = new Intent(mContext, DrugCalculator.class);
		i.putExtra("", page);
		mContext.startActivity(i);
		
	}
	
	@JavascriptInterface
     public void goGuideline(final String address) {
		Log.d("JS Interface", "GoDuideline: " + address);
		Intent i = new Intent(mContext, ViewDoc.class);
		// The address is passed on unchanged under "EXTRA_MESSAGE".
		i.putExtra("EXTRA_MESSAGE", address);
  	    mContext.startActivity(i);
      }

}
