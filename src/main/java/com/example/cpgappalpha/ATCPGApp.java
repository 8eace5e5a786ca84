/*
 * Runs the app's start screen: it picks a portrait or landscape layout, shows a welcome notice and
 * an about dialog when stored preferences call for them, and routes button and menu taps to other
 * screens. The Adult, Paediatric, Drugs and References taps all open Guidelines with a string
 * extra under EXTRA_MESSAGE that tells it which list to show, while the calculator tap opens
 * DrugCalculator. Two default shared preferences carry state across launches: showMessage1,
 * written by the welcome dialog and read at start, and CurrentVersion, the last version code the
 * about dialog was shown for.
 */
package com.example.cpgappalpha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

public class ATCPGApp extends Activity
{
	/**
	 * Key under which every extra in this file is put; Guidelines and DrugCalculator read their
	 * extra back with this same constant.
	 */
	public static final String EXTRA_MESSAGE = "";
	/**
	 * Default shared preferences, assigned in onCreate before either dialog can read or write
	 * them.
	 */
	public SharedPreferences mPrefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	      // Reads the orientation at creation so a restart after rotation also lands on the
	      // matching layout; onConfigurationChanged repeats the same choice when the activity is
	      // kept alive instead.
	      Configuration newConfig = getResources().getConfiguration();
	        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	            setContentView(R.layout.main_landscape);
	        } else {
	            setContentView(R.layout.main_portrait);
	        }
		
	     mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	     // Defaults to true, so a fresh install shows the welcome notice; it becomes false only
	     // after the user ticks the box in showMessage and presses OK.
	     Boolean showMsg = mPrefs.getBoolean("showMessage1", true);
	     // 0 when nothing is stored yet, so any positive version code counts as newer on first
	     // launch.
	     int last = mPrefs.getInt("CurrentVersion", 0);
	     
	     if (showMsg) showMessage();
	     
	     // Stays 0 if the package lookup fails, and the stored value is never below 0, so no about
	     // dialog is shown in that case.
	     int current_version = 0;
	     try {
	         PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	        current_version = pInfo.versionCode;
	     } catch (NameNotFoundException e) {}
	     
	     Log.d("Version:", "App Version: " + current_version +", Saved version: "+ last);
	     
	     // Show the about dialog once after each update
	     if (current_version > last)
	     {
	    	 // For example, an installed code one higher than the stored one shows the dialog and
	    	 // stores the new code, so the next launch compares equal values and skips it; the
	    	 // welcome notice and this dialog can both open on the same launch.
	    	 showAbout();
	    	 // commit writes synchronously, so the new code is saved before onCreate returns.
	    	 mPrefs.edit().putInt("CurrentVersion", current_version).commit();
	     }
	}
	
	//  When the 'Adult Guidelines' button is pushed
	public void goAdultGuidelines(View view)
	{
		// Guidelines compares this text exactly to choose its list and title.
		Intent intent = new Intent(ATCPGApp.this, Guidelines.class);
		intent.putExtra(EXTRA_MESSAGE, "Adult");
		startActivity(intent);
	}
	
	//  When the 'Paediatric Guidelines' button is pushed
	public void goPaedGuidelines(View view)
	{
		Intent intent = new Intent(ATCPGApp.this, Guidelines.class);
		intent.putExtra(EXTRA_MESSAGE, "Paed");
		startActivity(intent);
	}
	
	//  When the 'Drugs' button is pushed
	public void goDrugs(View view)
	{
		Intent intent = new Intent(ATCPGApp.this, Guidelines.class);
		intent.putExtra(EXTRA_MESSAGE, "Drugs");
		startActivity(intent);
	}
	
	//  When the 'Calculator' button is pushed
	public void goCalculator(View view)
	{			
		Intent intent = new Intent(ATCPGApp.this, DrugCalculator.class);
		// DrugCalculator prefills its dosage field only when this text is non-empty, so this
		// leaves that field blank.
		intent.putExtra(EXTRA_MESSAGE, "");
		startActivity(intent);
	}
	
	//  When the 'Medications' button is pushed
	public void goMeds(View view)
	{
		// Meds is started without any extra.
		Intent intent = new Intent(ATCPGApp.this, Meds.class);
		startActivity(intent);
	}
	

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
	        // Menu taps reuse the same handlers as the start-up code, so the welcome notice can be
	        // reopened after the user chose to hide it.
	        case R.id.menu_ref:
	            goReferences();
	            break;
	        case R.id.menu_welcome:
	        	showMessage();
	        	break;
	        case R.id.menu_about:
	            showAbout();
	            break;
        }
        
        // false is returned whether or not one of the cases above matched.
        return false;
    }
	
	//  When the 'References' button is pushed
	public void goReferences()
	{
		Intent intent = new Intent(ATCPGApp.this, Guidelines.class);
		intent.putExtra(EXTRA_MESSAGE, "References");
		startActivity(intent);
	}
	
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

      // Checks the orientation of the screen
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
          // setContentView builds a fresh view tree from the chosen layout; the views of the old
          // layout are discarded.
          setContentView(R.layout.main_landscape);
      } else {
          setContentView(R.layout.main_portrait);
      }
  }
  
  public void showMessage()
  {
	  // With setCancelable(false) below, back and outside taps do nothing, leaving OK and Exit as
	  // the only ways out of the notice.
	  final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	  
	// Get the layout inflater
	final LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	final View layout = inflater.inflate(R.layout.welcome_message,(ViewGroup) findViewById(R.id.welcome_layout));
	  
	builder.setTitle("Notice");
    
	final CheckBox showCheck = (CheckBox) layout.findViewById(R.id.showCheck);	
    // The box means do not show again, so it starts ticked exactly when the stored flag is false.
    showCheck.setChecked(!mPrefs.getBoolean("showMessage1", true));
    
    final TextView welcomeMessage = (TextView) layout.findViewById(R.id.welcomeMessage);
    welcomeMessage.setText(getString(R.string.welcome_message));
    
	builder.setView(layout)
	       .setCancelable(false)
	       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
	                	// hide is true when the box is unticked; it is stored as showMessage1, so
	                	// an unticked box keeps the notice appearing at each launch and a ticked
	                	// one stops it.
	                	final Boolean hide = !showCheck.isChecked();
	                	mPrefs.edit().putBoolean("showMessage1", hide).commit();
	           }
	       })
	       .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	               // Exit closes this activity, not just the dialog.
	               ATCPGApp.this.finish();
	           }
	       });
	    
	final AlertDialog alert = builder.create();
	alert.show();
  }
  
  public void showAbout()
  {		  
      
	  // Both lookups fall back quietly: a failed lookup leaves revision 0 and an empty version
	  // name in the text.
	  int current_version = 0;
      try {
          PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
         current_version = pInfo.versionCode;
      } catch (NameNotFoundException e) {}
      
      
      String version = "";
      try {
          PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
         version = pInfo.versionName;
      } catch (NameNotFoundException e) {}
      
      
      
	final String about = "Version: " + version + ", Revision: " + current_version;
	
    LayoutInflater li = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = li.inflate(R.layout.about_page, (ViewGroup) findViewById(R.id.about_layout));
    TextView aboutText = (TextView) layout.findViewById(R.id.about_text);
    aboutText.setText(about);
    
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    
    builder.setView(layout)
           .setTitle("About")
           .setCancelable(true)
           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
               }
           });
    
    final AlertDialog alert = builder.create();
    alert.show();
  }
 
 
}
