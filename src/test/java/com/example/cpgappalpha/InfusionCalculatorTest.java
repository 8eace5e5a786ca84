/*
 * Robolectric tests for InfusionCalculator, reached through DrugCalculator's button. The solve
 * helper fills the mg, ml, mins and mcg/min boxes and presses Solve. The calculator then fills
 * whichever box can be derived and shows the pump rate in ml/hr. The tests cover each solvable
 * set, sets that cannot be solved, zero divisors giving Infinity, and a locale that writes
 * decimals with a comma.
 */
package com.example.cpgappalpha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfusionCalculatorTest {

	/**
	 * The order must match the solve helper's arguments: mg, ml, mins, then mcg/min.
	 */
	private static final int[] BOXES = { R.id.mg, R.id.ml, R.id.mins, R.id.mcg_min };

	private InfusionCalculator infusion;

	private InfusionCalculator open() {
		// An empty extra is what the main screen's calculator button sends.
		Intent calculator = new Intent().putExtra(ATCPGApp.EXTRA_MESSAGE, "");
		DrugCalculator calc = Robolectric.buildActivity(DrugCalculator.class, calculator).setup().get();
		calc.goInfusionCalculator(null);
		infusion = Robolectric.buildActivity(InfusionCalculator.class, shadowOf(calc).getNextStartedActivity())
				.setup().get();
		return infusion;
	}

	/** Fills the boxes mg, ml, mins and mcg/min (null leaves one empty), then presses Solve. */
	private void solve(String... values) {
		for (int i = 0; i < BOXES.length; i++) {
			((EditText) infusion.findViewById(BOXES[i])).setText(values[i] == null ? "" : values[i]);
		}
		infusion.findViewById(R.id.btnSolve).performClick();
	}

	private String text(int id) {
		return ((TextView) infusion.findViewById(id)).getText().toString();
	}

	@Test
	public void solveFillsTheMissingBoxAndThePumpRate() {
		open();
		// mg, ml, mins given: mcg/min
		solve("400", "100", "200", null);
		// 400 mg over 200 min is 2 mg/min, or 2000 mcg/min; 100 ml over 200 min is 0.5 ml/min, or
		// 30 ml/hr.
		assertEquals("2000.0", text(R.id.mcg_min));
		assertEquals("30.0 ml / hr", text(R.id.ml_hr_text));
		assertEquals("30.0 ml / hr", ShadowToast.getTextOfLatestToast());
		// mg, ml, mcg/min given: mins
		solve("400", "50", null, "2000");
		// 400 mg at 2000 mcg/min takes 200 min, and 50 ml / 200 min x 60 = 15 ml/hr.
		assertEquals("200.0", text(R.id.mins));
		assertEquals("15.0 ml / hr", text(R.id.ml_hr_text));
		// ml, mins, mcg/min given: mg
		solve(null, "100", "50", "1000");
		// 1000 mcg/min for 50 min is 50 mg, and 100 ml over 50 min is 120 ml/hr.
		assertEquals("50.0", text(R.id.mg));
		assertEquals("120.0 ml / hr", text(R.id.ml_hr_text));
		// all four given: mins from mg and mcg/min
		solve("300", "100", "999", "2000");
		// The typed 999 minutes is replaced: 300 mg / 2 mg/min = 150 min, and 100 ml / 150 min x
		// 60 = 40 ml/hr.
		assertEquals("150.0", text(R.id.mins));
		assertEquals("40.0 ml / hr", text(R.id.ml_hr_text));
		// ml and mins only: the rate alone
		solve(null, "90", "60", null);
		// No box can be filled, but ml and mins alone still give 90 ml over 60 min = 90 ml/hr.
		assertEquals("90.0 ml / hr", text(R.id.ml_hr_text));

		infusion.findViewById(R.id.btnClear).performClick();
		for (int id : new int[] { R.id.mg, R.id.ml, R.id.mins, R.id.mcg_min, R.id.ml_hr_text }) {
			assertEquals("", text(id));
		}
	}

	@Test
	public void unsolvableSetsSayUnableAndHelpShowsItsDialog() {
		open();
		solve("400", null, null, null);
		assertEquals("Unable to find a solution", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.ml_hr_text));
		// mg, mins and mcg/min can't give ml: it stays empty, so solving again gives no 0 ml/hr.
		solve("400", null, "200", "2000");
		assertEquals("", text(R.id.ml));
		assertEquals("Unable to find a solution", ShadowToast.getTextOfLatestToast());
		infusion.findViewById(R.id.btnSolve).performClick();
		assertEquals("", text(R.id.ml_hr_text));
		// A box holding only a decimal point solves nothing either.
		solve("400", ".", "200", null);
		assertEquals("Unable to find a solution", ShadowToast.getTextOfLatestToast());

		shadowOf(infusion).clickMenuItem(R.id.menu_help);
		assertEquals("Infusion Calculator", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void zeroMinutesOrRateGiveInfinityAndNoPumpRate() {
		open();
		solve("400", "100", "0", null);
		// 400 mg / 0 min is a double division by zero, giving Infinity rather than an exception.
		assertEquals("Infinity", text(R.id.mcg_min));
		solve("400", "50", null, "0");
		assertEquals("Infinity", text(R.id.mins));
		// 0 mcg/min makes mins Infinity, and 50 ml over infinite minutes gives a rate of 0.0.
		assertEquals("0.0 ml / hr", text(R.id.ml_hr_text));
	}

	@Test
	public void solvesUnderACommaLocale() {
		Locale before = Locale.getDefault();
		// The default locale is changed for this test only and restored in finally, so other tests
		// keep theirs.
		Locale.setDefault(Locale.GERMANY);
		try {
			open();
			solve("1", "10", "3", null);
			// 1 mg / 3 min gives 333.33 mcg/min with a dot and two decimals even under a comma
			// locale; 10 ml over 3 min is 200 ml/hr.
			assertEquals("333.33", text(R.id.mcg_min));
			assertEquals("200.0 ml / hr", text(R.id.ml_hr_text));
		} finally {
			Locale.setDefault(before);
		}
	}
}
