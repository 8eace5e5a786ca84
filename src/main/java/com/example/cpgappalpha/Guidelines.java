/*
 * Shows one of several fixed lists of topic names and opens a document for the tapped row. The
 * string extra read under ATCPGApp.EXTRA_MESSAGE picks the list and title in onCreate and is kept
 * in message, which onListItemClick later uses as the first part of the path it hands to ViewDoc.
 * Rows reach MyCustomAdapter with the guideline_list_row layout, one string per row, and entries
 * beginning with "+" sit in the same arrays as the others and are treated like any other row on
 * tap.
 */
package com.example.cpgappalpha;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrevik.CPGApp.R;

import java.util.Arrays;

public class Guidelines extends ListActivity
{	
	/**
	 * Order matters: onListItemClick finds "+CAL Guidelines" here by position and sends every
	 * later row to the CAL path, so an entry added after it changes path.
	 */
	String[] adult_guidelines = new String[] { "Clinical Approach", "+Assessment", "Perfusion Status Assessment", "Respiratory Status Assessment",
											"Conscious State Assessment", "Mental Status Assessment", "Stroke Assessment", 
											"Time Critical Guidelines", "+Cardiac", "Withholding or Ceasing Resuscitation", "Cardiac Arrest", "Acute Coronary Syndromes", "Bradycardia",
											"Supraventricular Tachycardia", "Ventricular Tachycardia", "Accelerated Idioventricular Rhythm",
											"Inadequate Perfusion - Cardiogenic", "+Respiratory", "Pulmonary Oedema", "Asthma", "COPD", 
											"+Medical General", "Inadequate Perfusion - Non Cardiogenic", "Pain Relief", "Glycaemic Emergencies", 
											"Management of Overdose", "Organophosphate Poisoning", "Seizures", "Anaphylaxis", "Meningococcal Septicaemia", 
											"Agitated Patient", "Nausea and Vomiting", "Autonomic Dysreflexia", "+Trauma",
											"Inadequate Perfusion - Hypovolaemia", "Head Injury", "Fracture Management", "Burns",
											"Crush Syndrome", "Diving Emergencies", "Chest Injuries", "+Environmental", "Hyperthermia", "Hypothermia", 
											"+Obstetrics", "Post Partum Haemorrhage", "Eclampsia", "+CAL Guidelines", 
											"Generic Exclusions", "Asthma", "Glycaemic Emergencies", "Oleoresin Capsicum Spray Exposure",
											"Seizures", "Wound Care" };
	
	/**
	 * Entries such as "+A" are ordinary rows to the click handler, so tapping one builds a path
	 * like "Drugs/+A".
	 */
	String[] drugs = new String[] { "+A", "Acetylsalicylic Acid", "Adenosine", "Adrenaline", "Amiodarone", 
									"Atropine",
									"+B", "+C", "Ceftriaxone", "+D", "Dexamethasone", "Dextrose", "+E",
									"Ergometrine", "+F", "Fentanyl", "Frusemide", "+G", "Glucagon",
									"Glucose Paste",
									"Glyceryl Trinitrate", "+H", "+I", "Ipratropium Bromide", "+J", "+K",
									"Ketamine", "+L", "Lignocaine", "+M", "Magnesium Sulphate", "Methoxyflurane", "Metoclopramide", "Midazolam", 								  
									"Morphine", "+N", "Naloxone", "Normal Saline",  
									"+O", "Ondansetron", "Oxygen", "+P", "Paracetamol",
									"Prochlorperazine",
									"+Q", "+R", "+S", "Salbutamol", "Sodium Bicarbonate" };
	
	/**
	 * Paths from this list start with "Paed/"; the CAL rule applies only to the adult list.
	 */
	String[] paed_guidelines = new String[] { "Paediatric Values", "Endotracheal Intubation", "+Cardiac", "Cardiac Arrest", 
									"Bradycardia", "Tachyarrhythmias", "+Respiratory", "Upper Airway Obstruction",
									"Asthma", "Chest Injuries", "+Medical General", "Pain Relief", "Nausea and Vomiting", 
									"Inadequate Perfusion - Hypovolaemia", "Glycaemic Emergencies", "Seizures", 
									"Anaphylaxis", "Meningococcal Septicaemia", "Management of Overdose", "Organophosphate Poisoning", 
									"Burns", "+Environmental", 
									"Hypothermia", "Hyperthermia" };
	
	/**
	 * Shown for message "References", sent from the options menu in ATCPGApp, so its paths start
	 * with "References/".
	 */
	String[] reference_material = new String[] { "Blood Reference Values", "Fatigue Score Calculator", "Peak Expiratory Flow Rates", 
									"+Cardiology", "Normal ECG Values", "Contiguous Leads",
									"Infarct Patterns", "Bundle Branch Blocks", "AV Node Blocks", "Pulmonary Embolism", "Pericarditis",
									"Tachycardias", "Overdose and Electrolytes", 
									"+Trauma", "Ottawa Rules", "NEXUS Criteria", "Canadian C-Spine" };
	
	String[] VAOs = new String[] { "Allergies, Bites and Stings", "Chest Pain", "Decreased Conscious State" };
	
	/**
	 * Holds the selecting extra after onCreate; the local of the same name in onCreate shadows it,
	 * hence the explicit copy there.
	 */
	public String message = "";
	ListView listView;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.guidelines);
	    
	    final String message = getIntent().getStringExtra(ATCPGApp.EXTRA_MESSAGE);
	    this.message = message;
	    // Matches are exact and case-sensitive; any other text sets no adapter and keeps the
	    // default title.
	    if (message.equals("Adult")) {
	    	this.setTitle("Adult Guidelines");
	    		setListAdapter(new MyCustomAdapter(this, R.layout.guideline_list_row, adult_guidelines));
	    	
	     }
	    if (message.equals("Paed")) {
	    	this.setTitle("Paediatric Guidelines");
	    		setListAdapter(new MyCustomAdapter(this, R.layout.guideline_list_row, paed_guidelines));
	    		
	    } 
	    if (message.equals("Drugs")) {
	    	this.setTitle("Drug References");
	    		setListAdapter(new MyCustomAdapter(this, R.layout.guideline_list_row, drugs));
	    		
	    } 
	    if (message.equals("References")) {
	    	this.setTitle("Aditional Notes");
	    		setListAdapter(new MyCustomAdapter(this, R.layout.guideline_list_row, reference_material));
	    		
	    }
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
      super.onListItemClick(l, v, position, id);
      Object o = this.getListAdapter().getItem(position);

      // The path is the message plus the row text, for example "Adult/Asthma"; rows under the CAL
      // Guidelines header open their own versions, for example "Adult/CAL/Asthma".
      String listItem = this.message + "/" + o.toString();
      // "+CAL Guidelines" is at index 47, so positions 48 to 53 take the CAL form, while the
      // header row itself and the earlier Asthma at index 19 keep the plain form.
      if (this.message.equals("Adult") && position > Arrays.asList(adult_guidelines).indexOf("+CAL Guidelines")) {
    	  listItem = this.message + "/CAL/" + o.toString();
      }
      Intent intent = new Intent(Guidelines.this, ViewDoc.class);
		// ViewDoc receives the path under the literal key "EXTRA_MESSAGE", not under the
		// ATCPGApp.EXTRA_MESSAGE constant used to start this activity.
		intent.putExtra("EXTRA_MESSAGE", listItem);
		startActivity(intent);
    }

    
}
