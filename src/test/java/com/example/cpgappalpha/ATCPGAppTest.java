/*
 * Robolectric tests drive the main ATCPGApp screen. On first start it shows the notice and then
 * the About dialog. Each button and menu item starts the activity named in its table row, with its
 * EXTRA_MESSAGE. The layout's orientation follows the device configuration. Order matters in the
 * first test: the notice's box must be ticked and confirmed before the second start, whose
 * unchanged dialog count shows nothing new was shown.
 */
package com.example.cpgappalpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ATCPGAppTest {

	/**
	 * Takes the first child of the content frame, which is the layout the activity set, so its
	 * orientation can be read after a rotation.
	 */
	private static LinearLayout screen(ATCPGApp app) {
		return (LinearLayout) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void mainScreenShowsNoticeAboutButtonsAndMenu() {
		ATCPGApp app = Robolectric.buildActivity(ATCPGApp.class).setup().get();

		// The notice first, then the About dialog with the manifest's version.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// Dialogs are listed in the order shown, so index 0 is the notice and the latest one is
		// About.
		AlertDialog notice = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Notice", shadowOf(notice).getTitle());
		assertEquals(app.getString(R.string.welcome_message),
				((TextView) notice.findViewById(R.id.welcomeMessage)).getText().toString());
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(about).getTitle());
		assertEquals("Version: 1.0, Revision: 1",
				((TextView) about.findViewById(R.id.about_text)).getText().toString());
		((CheckBox) notice.findViewById(R.id.showCheck)).setChecked(true);
		// Confirming with the box ticked is what the last block relies on to keep the notice away
		// at the next start.
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs posted main-looper work so the dismissals finish before the buttons are clicked.
		shadowOf(Looper.getMainLooper()).idle();

		// Each button starts its screen with its extra.
		Object[][] buttons = { { Guidelines.class, "Adult" }, { Guidelines.class, "Paed" },
				{ Guidelines.class, "Drugs" }, { DrugCalculator.class, "" }, { Meds.class, null } };
		// Buttons are read by child index, so the table rows must stay in the layout's order; the
		// calculator expects an empty extra and Meds none at all.
		LinearLayout screen = screen(app);
		assertEquals(LinearLayout.VERTICAL, screen.getOrientation());
		// getNextStartedActivity takes one intent per call, so each click is checked against its
		// own row only.
		for (int i = 0; i < buttons.length; i++) {
			screen.getChildAt(i).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(((Class<?>) buttons[i][0]).getName(), started.getComponent().getClassName());
			assertEquals(buttons[i][1], started.getStringExtra(ATCPGApp.EXTRA_MESSAGE));
		}

		// The menu: References opens that list, Welcome and About show their dialogs again.
		shadowOf(app).clickMenuItem(R.id.menu_ref);
		assertEquals("References", shadowOf(app).getNextStartedActivity().getStringExtra(ATCPGApp.EXTRA_MESSAGE));
		shadowOf(app).clickMenuItem(R.id.menu_welcome);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(again).getTitle());
		// The notice shown again from the menu keeps the box ticked earlier, so that choice was
		// stored.
		assertEquals(true, ((CheckBox) again.findViewById(R.id.showCheck)).isChecked());
		shadowOf(app).clickMenuItem(R.id.menu_about);
		assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		// The ticked box and the stored version keep both dialogs away at the next start.
		int shown = ShadowDialog.getShownDialogs().size();
		// A new activity in the same test sees the stored preferences, so an unchanged dialog
		// count means neither dialog appeared.
		Robolectric.buildActivity(ATCPGApp.class).setup();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void layoutFollowsOrientationOnStartAndRotation() {
		// The qualifiers are set before setup so the first layout is inflated for landscape.
		RuntimeEnvironment.setQualifiers("land");
		ActivityController<ATCPGApp> controller = Robolectric.buildActivity(ATCPGApp.class).setup();
		assertEquals(LinearLayout.HORIZONTAL, screen(controller.get()).getOrientation());

		RuntimeEnvironment.setQualifiers("port");
		Configuration portrait = controller.get().getResources().getConfiguration();
		// Hands the portrait configuration to the running activity; the checks after it expect a
		// vertical layout from the same instance.
		controller.configurationChange(portrait);
		assertEquals(LinearLayout.VERTICAL, screen(controller.get()).getOrientation());
		// Handled by the activity itself, so the same instance stays.
		assertFalse(controller.get().isFinishing());
	}
}
