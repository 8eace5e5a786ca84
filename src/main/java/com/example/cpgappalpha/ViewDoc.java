package com.example.cpgappalpha;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.melrevik.CPGApp.R;

/**
 * Shows one document from the app's assets, for example "Adult/Asthma", with the page's
 * JavaScript able to call JavaScriptInterface as "Android".
 */
public class ViewDoc extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.web);
		
		final String message = getIntent().getStringExtra("EXTRA_MESSAGE");
		
		WebView webView = (WebView) findViewById(R.id.webview);
		// JavaScript has to be on for the page to call the interface it gets as "Android".
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
		webView.loadUrl("file:///android_asset/" + message + ".html");
	}
}
