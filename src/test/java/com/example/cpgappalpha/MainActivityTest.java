/*
 * Robolectric tests for MainActivity's drug list. On first start it imports the list into the
 * drug_list table and stores fileVersion. It shows the names with letter buttons that jump through
 * the list. One drug opens in a detail view with a back button, and that button or the system Back
 * returns to the list. Each step that posts work is followed by idling the main looper, so
 * fragment changes finish before the checks.
 */
package com.example.cpgappalpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Idling after setup lets posted work, such as the list's first fill, finish before a test
	 * reads the views.
	 */
	private static MainActivity start() {
		MainActivity watch = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return watch;
	}

	private static String text(MainActivity watch, int id) {
		return ((TextView) watch.findViewById(id)).getText().toString();
	}

	@Test
	public void listImportsOnceOpensADrugAndGoesBack() {
		MainActivity watch = start();
		// After the import the stored file version is "1"; "0" would mean it was never set.
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(watch).getString("fileVersion", "0"));
		ListView list = (ListView) watch.findViewById(R.id.main_list);
		assertEquals(30, list.getCount());
		assertEquals("Acetylsalicylic Acid", list.getItemAtPosition(0));
		assertEquals("Sodium Bicarbonate", list.getItemAtPosition(29));
		assertEquals(View.GONE, watch.findViewById(R.id.back_btn).getVisibility());

		// L selects row 14, Z the last row, 29, and A row 0.
		watch.findViewById(R.id.btnLetterL).performClick();
		assertEquals(14, list.getSelectedItemPosition());
		watch.findViewById(R.id.btnLetterZ).performClick();
		assertEquals(29, list.getSelectedItemPosition());
		watch.findViewById(R.id.btnLetterA).performClick();
		assertEquals(0, list.getSelectedItemPosition());

		list.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Adrenaline", text(watch, R.id.mTitle));
		// Adrenaline's row has no detail text, so each section shows its "not included" text.
		assertEquals("Subtitle not included", text(watch, R.id.mSubtitle));
		assertEquals("Contraindications not included", text(watch, R.id.mContras));
		assertEquals("Precautions not included", text(watch, R.id.mPrecautions));
		assertEquals("Side effects not included", text(watch, R.id.mSideEffects));
		assertEquals("Dosages not included", text(watch, R.id.mDosages));

		View back = watch.findViewById(R.id.back_btn);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The list is looked up again after going back, since it is shown anew.
		assertEquals(30, ((ListView) watch.findViewById(R.id.main_list)).getCount());
		assertFalse(watch.isFinishing());
		// A second press with the list showing finishes the activity.
		back.performClick();
		assertTrue(watch.isFinishing());

		// The same file version does not import again, so a row taken out of the table stays out.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.delete("drug_list", "title = ?", new String[] { "Oxygen" });
		assertEquals(29, ((ListView) start().findViewById(R.id.main_list)).getCount());
	}

	@Test
	public void systemBackActsAsTheBackButton() {
		MainActivity watch = start();
		ListView list = (ListView) watch.findViewById(R.id.main_list);
		list.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		watch.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// System Back from the detail view returns to the list, which hides the back button.
		assertEquals(View.GONE, watch.findViewById(R.id.back_btn).getVisibility());

		list = (ListView) watch.findViewById(R.id.main_list);
		list.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		watch.findViewById(R.id.back_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		watch.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Back from the list leaves one view in the fragment container and finishes the activity.
		assertEquals(1, ((ViewGroup) watch.findViewById(R.id.main_fragment)).getChildCount());
		assertTrue(watch.isFinishing());
	}

	@Test
	public void aNameWithNoRowShowsTheErrorText() {
		MainActivity watch = start();
		// A name with no row in the table shows the error text in place of the title.
		watch.returnToParent("Not a drug");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("An error occurred loading the item", text(watch, R.id.mTitle));
	}
}
