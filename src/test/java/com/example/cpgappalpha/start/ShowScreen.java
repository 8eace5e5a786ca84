/*
 * Launches an activity under Robolectric, chosen by the "screen" system property, and prints the
 * visible text of its window and of each dialog still showing, indented as a tree. show() drives
 * the run, and print walks each view tree recursively, expanding adapter-backed lists by asking
 * the adapter for every row's view.
 */
package com.example.cpgappalpha.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the host's part. Starts the activity named by -Dscreen (ATCPGApp, the phone app, by
 * default; MainActivity for the watch screens) under Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

	@Test
	public void show() throws Exception {
		String name = System.getProperty("screen", "ATCPGApp");
		Class<? extends Activity> screen =
				Class.forName("com.example.cpgappalpha." + name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		// Runs pending main-looper tasks so that work posted during setup, such as showing
		// dialogs, is done before anything is printed.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "  ");
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// getShownDialogs also returns dialogs that have since been dismissed, so only those
			// still showing are printed.
			if (!dialog.isShowing()) continue;
			System.out.println("== Dialog: " + shadowOf(dialog).getTitle());
			if (dialog instanceof android.app.AlertDialog) {
				CharSequence message = ((ShadowAlertDialog) shadowOf(dialog)).getMessage();
				if (message != null && message.length() > 0) System.out.println("  " + message);
			}
			print(dialog.getWindow().getDecorView(), "  ");
		}
	}

	private static void print(View view, String indent) {
		// A view that is invisible or gone is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) System.out.println(indent + text);
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			Adapter adapter = list.getAdapter();
			// Rows are built fresh from the adapter, not read from laid-out children, so even rows
			// not on screen are printed, each prefixed "- ".
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				print(adapter.getView(i, null, list), indent + "- ");
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
		}
	}
}
