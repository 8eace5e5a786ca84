package com.example.cpgappalpha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melrevik.CPGApp.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Screen that solves for the missing value among mg, ml, minutes and mcg/min, then derives a pump
 * rate in ml/hr from ml and minutes.
 */
public class InfusionCalculator extends Activity {
	EditText mg_box;
	EditText ml_box;
	EditText mins_box;
	EditText mcg_min_box;
	TextView ml_hr_box;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.infusion_calculator);
		setTitle("Infusion Calculator");
		
		mg_box = (EditText) findViewById(R.id.mg);
		ml_box = (EditText) findViewById(R.id.ml);
		mins_box = (EditText) findViewById(R.id.mins);
		mcg_min_box = (EditText) findViewById(R.id.mcg_min);
		ml_hr_box = (TextView) findViewById(R.id.ml_hr_text);
		
		mg_box.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		ml_box.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		mins_box.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		mcg_min_box.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		
		
		Button solveButton = (Button) findViewById(R.id.btnSolve);
		solveButton.setOnClickListener(solveHandler);
		Button clearButton = (Button) findViewById(R.id.btnClear);
		clearButton.setOnClickListener(clearHandler);
	}

	View.OnClickListener solveHandler = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				doCalculation(mg_box, ml_box, mins_box, mcg_min_box);
			} catch (NumberFormatException e) {
				// A box holding text that is not a number, such as a lone ".", solves nothing.
				Toast.makeText(InfusionCalculator.this, "Unable to find a solution", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	View.OnClickListener clearHandler = new View.OnClickListener() {
		public void onClick(View v) {
			mg_box.setText("");
			ml_box.setText("");
			mins_box.setText("");
			mcg_min_box.setText("");
			ml_hr_box.setText("");
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.infusionmenu, menu);
		return true;
	}
	
	
	public boolean onOptionsItemSelected(MenuItem item) {
		int whichOne = item.getItemId();

		if  (whichOne == R.id.menu_help) {
		
			showMessage();
		}
		
		return false;
	}
	
	/**
	 * Empty boxes read as 0; text that is not a number makes parseDouble throw, which the Solve
	 * handler reports as no solution. The return value
	 * is -2 for case 6 and otherwise the ml/hr rate, or 0 when nothing could be solved.
	 */
	private double doCalculation(EditText mg, EditText ml, EditText mins, EditText mcgmin){
        double mg_value = 0;
        double ml_value = 0;
        double mins_value = 0;
        double mcgmin_value = 0;
        double final_answer = 0;        	
  
    	if (!mg.getText().toString().equals("")) {
    		mg_value = Double.parseDouble(mg.getText().toString());
    	}
    	if (!ml.getText().toString().equals("")) {
    		ml_value = Double.parseDouble(ml.getText().toString());
    	}
    	if (!mcgmin.getText().toString().equals("")) {
    		mcgmin_value = Double.parseDouble(mcgmin.getText().toString());
    	}
    	if (!mins.getText().toString().equals("")) {
    		mins_value = Double.parseDouble(mins.getText().toString());
    	}

    	// The flag is taken from which boxes are non-empty, not from the parsed values, so a box
    	// holding "0" still counts as given.
    	int calculationFlag = checkCalculability(mg, ml, mins, mcgmin);
    	switch(calculationFlag) {
   			case 1: 	// most relevant and useful of the calculation types. Need to know concentration and dose to know how fast to run the pump.
    			// mg in ml and mins given, calculate the mcg /min
    			final_answer = roundTwoDecimals(((mg_value / mins_value) * 1000)); // ml should cancel out
    			mcgmin.setText(Double.toString(final_answer));
    		break;
    		case 2:		// mg in ml and mcg/min required, calculate time
    			// Example: 400 mg at 2000 mcg/min gives 400 / 2 = 200 mins.
    			final_answer = roundTwoDecimals(mg_value / (mcgmin_value / 1000));
    			mins.setText(Double.toString(final_answer));
    		break;
    		case 3:
    			// ml can't be found from mg, mins and mcg/min, so its box stays empty.
    			ml.setText("");
        	break;
        	case 4:
    			// mins and mcgmin to find mg in a ml
    			final_answer = roundTwoDecimals((mcgmin_value/1000) * mins_value);
    			mg.setText(Double.toString(final_answer));
    		break;
    		case 5: 
    			// mg, mcgmin, ml and mins all provided: recalculate mins, then continue as case 6
        		double new_mins = mg_value / (mcgmin_value / 1000);
        		mins.setText(Double.toString(new_mins));
    		// Case 5 has no break, so it falls through and sets final_answer to -2, which lets the
    		// ml/hr step run with the new mins.
    		case 6:
    			final_answer = -2;  // only ml and mins are needed for the ml/hr step below
    			break;     	
    	}

    	// EXTRA: calculate ml/hr
    	if (final_answer != 0) {
    		// Example: 50 ml over 200 mins gives 60 * 50 / 200 = 15 ml/hr.
    		final_answer = roundTwoDecimals((60 * Double.parseDouble(ml.getText().toString())) / Double.parseDouble(mins.getText().toString()));
    		ml_hr_box.setText(Double.toString(final_answer) + " ml / hr" );
			Toast.makeText(this, ml_hr_box.getText().toString(), Toast.LENGTH_LONG).show();
    	}
    	else {
    		//  Calculator cannot calculate any values from current inputs
			Toast.makeText(this, "Unable to find a solution", Toast.LENGTH_LONG).show();
    	}
    	
    	
		return final_answer;
	}
	
/**
 * Returns 0 when no combination matches. Tests run in order and a later match overwrites an
 * earlier one, so the set with all four boxes filled (5) must stay last.
 */
private int checkCalculability(EditText mg, EditText ml, EditText mins, EditText mcgmin){
	int returnValue = 0;
	
	// later matches take priority over earlier ones
	if (!ml.getText().toString().equals("") && !mins.getText().toString().equals("")) {
		// ml, mins have data
		returnValue = 6;
	}
	if (!mg.getText().toString().equals("") && !ml.getText().toString().equals("")
			&& !mins.getText().toString().equals("")) {
		// mg, ml, mins have data
		returnValue = 1;
	}
	if (!mg.getText().toString().equals("") && !ml.getText().toString().equals("")
			&& !mcgmin.getText().toString().equals("")) {
		// mg, ml, mcgmin have data
		returnValue = 2;
	}
	if (!mg.getText().toString().equals("") && !mcgmin.getText().toString().equals("")
			&& !mins.getText().toString().equals("")) {
		// mg, mins, mcgmin have data
		returnValue = 3;
	}
	if (!mcgmin.getText().toString().equals("") && !ml.getText().toString().equals("")
			&& !mins.getText().toString().equals("")) {
		// mcgmin, ml, mins have data
		returnValue = 4;
	}
	if (!mcgmin.getText().toString().equals("") && !ml.getText().toString().equals("")
			&& !mins.getText().toString().equals("") && !mg.getText().toString().equals("")) {
		// mg, mcgmin, ml, mins have data
		returnValue = 5;
	}
 	
	return returnValue;
}
	


	/**
	 * "#.##" drops trailing zeros and rounds half-even, so 2.005 can give 2 and 2.5 stays 2.5. US
	 * symbols keep the decimal point a period, so Double.valueOf can parse the text in any locale.
	 * Infinity, from a division by zero, has no digits to round and comes back as it is.
	 */
	double roundTwoDecimals(double d) {
		if (Double.isInfinite(d)) return d;
		DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(twoDForm.format(d));
	}

    /**
     * Both lookups fall back to 1 if the package is not found; neither value is shown in the
     * dialog.
     */
    public void showMessage(){
    	int versionCode = 1;
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
		}
		String versionName = "1";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
    			
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Infusion Calculator");
		builder.setMessage("Welcome to the infusion calculator!"
				+ "\nEnter some of the values that you know and the calculator will try to solve the problem for you. There are still a couple of bugs to fix, so please don't go giving a patient 'infinity' mg of Adrenaline or try setting the pump to 0 ml / hr.")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							 	dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();  
    }
}
