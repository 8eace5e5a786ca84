/*
 * Robolectric tests for DrugCalculator, opened through the main screen's calculator button. The
 * type helper focuses a field, sets its text and then moves focus on, as a user does. Results are
 * checked only after focus has moved. The required dose comes from dosage and weight, and the
 * weight can be estimated from age. doCalculation turns required dose, dose per ampoule and volume
 * into millilitres, and bad input gives a toast instead of a crash.
 */
package com.example.cpgappalpha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrugCalculatorTest {

	private DrugCalculator calc;

	/**
	 * Builds the calculator from the intent the main screen starts, so it gets the same extra the
	 * button sends.
	 */
	private DrugCalculator open() {
		ATCPGApp app = Robolectric.buildActivity(ATCPGApp.class).setup().get();
		app.goCalculator(null);
		calc = Robolectric.buildActivity(DrugCalculator.class, shadowOf(app).getNextStartedActivity())
				.setup().get();
		return calc;
	}

	private EditText field(int id) {
		return (EditText) calc.findViewById(id);
	}

	/** Types into the field, then moves the focus on to the next field, as the user does. */
	private void type(int id, String text, int next) {
		// The field must hold focus before its text changes and then lose it, since the expected
		// results appear only after focus moves on.
		field(id).requestFocus();
		field(id).setText(text);
		field(next).requestFocus();
	}

	@Test
	public void dosageWithWeightOrAgeGivesTheRequiredDoseAndItsVolume() {
		open();
		type(R.id.dosage, "100", R.id.weight);
		type(R.id.weight, "20", R.id.age);
		// 100 and 20 give 2.0, that is 100 x 20 / 1000.
		assertEquals("2.0", field(R.id.dose_required).getText().toString());

		// Ages under 9 estimate age x 2 + 8 kg, ages from 9 to 12 age x 3.3 kg.
		type(R.id.age, "4", R.id.dose_required);
		// Age 4 is under 9, so 4 x 2 + 8 = 16 kg, and 100 x 16 / 1000 = 1.6.
		assertEquals("16.0", field(R.id.weight).getText().toString());
		assertEquals("1.6", field(R.id.dose_required).getText().toString());
		type(R.id.age, "10", R.id.dose_required);
		// Age 10 gives 10 x 3.3 = 33 kg, and 100 x 33 / 1000 = 3.3.
		assertEquals("33.0", field(R.id.weight).getText().toString());
		assertEquals("3.3", field(R.id.dose_required).getText().toString());
		// An age outside both rules keeps the typed weight and its dose.
		type(R.id.weight, "50", R.id.age);
		type(R.id.age, "30", R.id.dose_required);
		// Age 30 fits neither rule, so the weight 50 just typed stays and gives 100 x 50 / 1000 =
		// 5.0.
		assertEquals("50", field(R.id.weight).getText().toString());
		assertEquals("5.0", field(R.id.dose_required).getText().toString());

		field(R.id.dose_per_amp).setText("10");
		field(R.id.volume_per_amp).setText("2");
		calc.doCalculation(null);
		// The volume is required dose / dose per ampoule x presentation volume: 5.0 / 10 x 2 = 1.0
		// ml, repeated in the toast.
		assertEquals("1.0 ml", ((TextView) calc.findViewById(R.id.my_output)).getText().toString());
		assertEquals("(5.0mg / 10.0mg ) x 2.0ml = 1.0ml required", ShadowToast.getTextOfLatestToast());

		calc.goInfusionCalculator(null);
		assertEquals(InfusionCalculator.class.getName(),
				shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyZeroOrNonNumberFieldsGiveNoCrashAndClearEmptiesAll() {
		open();
		type(R.id.dosage, "100", R.id.weight);
		type(R.id.weight, "20", R.id.age);
		field(R.id.dose_per_amp).setText("10");
		// Presentation volume is still empty, so the calculation stops with the toast and leaves
		// the output blank.
		calc.doCalculation(null);
		assertEquals("One of either the 'Required Dose', 'Dose per Ampoule', or 'Presentation Volume' is empty.",
				ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) calc.findViewById(R.id.my_output)).getText().toString());

		// A zero dose per ampoule gives infinity, and a lone "." is no number: neither stops the screen.
		field(R.id.volume_per_amp).setText("2");
		field(R.id.dose_per_amp).setText("0");
		calc.doCalculation(null);
		// 2.0 / 0 x 2 is Infinity under double division, which is shown rather than thrown.
		assertEquals("Infinity ml", ((TextView) calc.findViewById(R.id.my_output)).getText().toString());
		type(R.id.weight, ".", R.id.age);
		type(R.id.age, ".", R.id.dose_required);
		// "." parses as no number for weight and age, so the last good required dose of 2.0 stays.
		assertEquals("2.0", field(R.id.dose_required).getText().toString());
		field(R.id.dose_per_amp).setText(".");
		calc.doCalculation(null);
		assertEquals("One of either the 'Required Dose', 'Dose per Ampoule', or 'Presentation Volume' is not a number.",
				ShadowToast.getTextOfLatestToast());

		calc.clearAll(null);
		// Every input and the derived required dose must be empty after clearAll.
		for (int id : new int[] { R.id.dosage, R.id.weight, R.id.age, R.id.dose_required, R.id.dose_per_amp,
				R.id.volume_per_amp }) {
			assertEquals("", field(id).getText().toString());
		}
	}
}
