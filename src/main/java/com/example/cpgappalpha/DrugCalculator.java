/*
 * Turns a per-kilogram dosage into a required dose and then into a volume to draw up. Leaving the
 * age field estimates the weight from the age and recomputes the required dose; leaving the weight
 * field recomputes it from the typed weight; both write into the required-dose field, which
 * doCalculation divides by the dose per ampoule and scales by the ampoule volume. The class holds
 * no fields: every method finds its text fields by id, so a change to a layout id must be made in
 * each method that looks it up.
 */
package com.example.cpgappalpha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melrevik.CPGApp.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DrugCalculator extends Activity
{

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
			    
		setContentView(R.layout.calculator);
		
		this.setTitle("Drug Calculator");
		
		final EditText dosage = (EditText) findViewById(R.id.dosage);
	    final EditText weight = (EditText) findViewById(R.id.weight);
	    final EditText age = (EditText) findViewById(R.id.age);
	    final EditText dose_required = (EditText) findViewById(R.id.dose_required);

	    
	    // A non-empty extra prefills the dosage field; the calculator button in ATCPGApp sends an
	    // empty one, which leaves the field blank.
	    final String message = getIntent().getStringExtra(ATCPGApp.EXTRA_MESSAGE);
		
		if(!message.equals("")) dosage.setText(message);
		
		
		// Estimate the weight from the age and recalculate the required dose
		age.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        public void onFocusChange(View v, boolean hasFocus) {
	            // Runs only when focus leaves the age field with text in it; typing alone triggers
	            // nothing.
	            if(!hasFocus && !age.getText().toString().equals("")) {
	            	try {
		            	double result = 0;
		            	double age_input = Double.parseDouble(age.getText().toString());

		            	// Ages above 0 and below 9 use 2 x age + 8, so age 4 gives 16; ages from 9
		            	// up to but not including 12 use 3.3 x age, so age 10 gives 33.0.
		            	if(age_input < 9 && age_input > 0) result = age_input * 2 + 8;	
		            	if(age_input < 12 && age_input >= 9) result = age_input * 3.3;
	            	
		            	// For ages outside both bands result stays 0 and any typed weight is kept,
		            	// so the dose below still uses it.
		            	if (result != 0) weight.setText(Double.toString(result));
	            	
		            	if(!dosage.getText().toString().equals("") && !weight.getText().toString().equals("")) 
		            	{
		            		double dose_per_kg = Double.parseDouble(dosage.getText().toString());
		            		if(dose_per_kg > 0)
		            		{
		            			// The dosage is divided by 1000 before multiplying: dosage 10 and
		            			// weight 16 give 0.01 x 16 = 0.16.
		            			double mg_per_kg = dose_per_kg / 1000;
		            			// Uses the weight field, which holds the estimate where one was made.
		            			result =  Double.parseDouble(weight.getText().toString()) * mg_per_kg;
		            			String string_result = Double.toString(roundTwoDecimals(result));
		            			dose_required.setText(string_result);
		            		}
		            	} 	
	            	} catch (NumberFormatException e) {
	            		// Text that is not a number, such as a lone ".", leaves the fields as they are.
	            	}
	            }
	        }
	    });
	    
	    
		weight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	        public void onFocusChange(View v, boolean hasFocus) {
	            if (!hasFocus) {
	            	try {
		            	if(!dosage.getText().toString().equals("") && !weight.getText().toString().equals("")) 
		            	{
		            		double weight_required = Double.parseDouble(weight.getText().toString());
		            		double dose_per_kg = Double.parseDouble(dosage.getText().toString());
		            		// Unlike the age path, this one also requires a positive weight:
		            		// weight 70 and dosage 50 give 0.05 x 70 = 3.5.
		            		if(dose_per_kg > 0 && weight_required > 0)
		            		{
		            			double mg_per_kg = dose_per_kg / 1000;
		            			double result =  mg_per_kg * weight_required;
		            			String string_result = Double.toString(roundTwoDecimals(result));
		            			dose_required.setText(string_result);
		            		}
		            	} 	
	            	} catch (NumberFormatException e) {
	            		// Text that is not a number, such as a lone ".", leaves the required dose in place.
	            	}
	            }
	        }
	    });


    }
    
    public void doCalculation(View view)
    {
        final TextView output = (TextView) findViewById(R.id.my_output);
        final EditText result_view = (EditText) findViewById(R.id.dose_required);
        final EditText dose_view = (EditText) findViewById(R.id.dose_per_amp);
        final EditText vol_view = (EditText) findViewById(R.id.volume_per_amp);
        
        // Only these three fields are checked; the dosage and weight are not needed here, so a
        // required dose typed by hand works too.
        if(dose_view.getText().toString().equals("") || result_view.getText().toString().equals("") || vol_view.getText().toString().equals(""))
        {
        	Toast.makeText(DrugCalculator.this, "One of either the 'Required Dose', 'Dose per Ampoule'," +
        			" or 'Presentation Volume' is empty.", Toast.LENGTH_LONG).show();
        } 
        else
        {
        	double result_required, per_mg, per_ml;
        	try {
        		result_required = Double.parseDouble(result_view.getText().toString());
        		per_mg = Double.parseDouble(dose_view.getText().toString());
        		per_ml = Double.parseDouble(vol_view.getText().toString());
        	} catch (NumberFormatException e) {
        		Toast.makeText(DrugCalculator.this, "One of either the 'Required Dose', 'Dose per Ampoule'," +
        				" or 'Presentation Volume' is not a number.", Toast.LENGTH_LONG).show();
        		return;
        	}
        	// Required dose over dose per ampoule, times the ampoule volume, gives millilitres:
        	// 3.5 / 10 x 2 = 0.7.
        	double result_ml = (result_required / per_mg) * per_ml;
        	final String res_str = Double.toString(roundTwoDecimals(result_ml));
        	// The inputs are echoed through Double.toString, so whole numbers show a trailing .0,
        	// as in "(3.5mg / 10.0mg ) x 2.0ml = 0.7ml required".
        	String f_string = "(" + result_required + "mg / " + per_mg + "mg ) x " + per_ml + "ml = " + 
        	res_str + "ml required";
        	Toast.makeText(DrugCalculator.this, f_string, Toast.LENGTH_LONG).show();
        	
        	
        	// The screen shows the same rounded value as the toast.
        	output.setText(res_str + " ml");
        }
    }
    
    double roundTwoDecimals(double d)
    {
    	// US symbols keep the decimal point a period, so Double.valueOf can parse the text in any
    	// locale; for example 1.005 formats with half-even rounding. Infinity, from a dose per
    	// ampoule of 0, has no digits to round and comes back as it is.
    	if (Double.isInfinite(d)) return d;
    	// The pattern drops trailing zeros, so 2.999 formats as "3" and parses back as 3.0.
    	DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
    	return Double.valueOf(twoDForm.format(d));
    }
	
	public void clearAll(View view)
	{
	    // Only the six inputs are cleared; the my_output text keeps the last volume until
	    // doCalculation writes a new one.
	    final EditText dosage = (EditText) findViewById(R.id.dosage);
	    final EditText weight = (EditText) findViewById(R.id.weight);
	    final EditText age = (EditText) findViewById(R.id.age);
	    final EditText dose_required = (EditText) findViewById(R.id.dose_required);
	    final EditText dose_per_vial = (EditText) findViewById(R.id.dose_per_amp);
	    final EditText vial_volume = (EditText) findViewById(R.id.volume_per_amp);
	    
	    dosage.setText("");
	    weight.setText("");
	    age.setText("");
	    dose_required.setText("");
	    dose_per_vial.setText("");
	    vial_volume.setText("");  
	}
	
	// Opens the infusion calculator
	public void goInfusionCalculator(View view)
	{
		Intent intent = new Intent(DrugCalculator.this, InfusionCalculator.class);
		startActivity(intent);
	} 

}
