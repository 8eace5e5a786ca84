/*
 * Shows the drug titles as a watch list and passes a tapped title to a listener. When the
 * WatchViewStub inflates, its callback imports the data file into the database if the file's
 * version is newer than the one kept in shared preferences, then reads the titles and binds them
 * through MyListAdapter. The adapter and the click handler share one list, so a row position maps
 * straight to its title.
 */
package com.example.cpgappalpha;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import java.util.ArrayList;

public class DrugListFragment extends Fragment {

	private Listener mListener;
	private View rootView;
	private ListView mListView;
	private ArrayList<String> drugTitles;
	private Context mContext;

	/**
	 * Receives the title of the tapped row; setListener must be called before any row is clicked,
	 * because the click handler calls mListener directly.
	 */
	interface Listener{
		
		public void returnToParent(String title);
	}
	public void setListener(Listener listener){
		
		mListener = listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		mContext = getActivity().getApplicationContext(); 
		
		drugTitles = new ArrayList<String>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflator.inflate(R.layout.db_lister, container, false);
		
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	
		// The stub inflates its layout later, so every view lookup and the database load wait for
		// its callback.
		WatchViewStub stub = (WatchViewStub) rootView.findViewById(R.id.db_lister_stub);
		stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
			@Override
			public void onLayoutInflated(WatchViewStub stub) {
						
				//Retrieve the ListView, used in this method and in its onItemClicked-Listener
				mListView = (ListView) stub.findViewById(R.id.main_list);
				
				//Load information from Database and import the data file if it is newer
				final DatabaseHelper myDbHelper = new DatabaseHelper(mContext);
				final String theCurrentVersion = getCurrentVersion(mContext);
				Log.d("Database Version:", theCurrentVersion);
				final String theFileVersion = myDbHelper.getDataFileVersion(mContext);
				Log.d("File Version:", theFileVersion);
				// Both versions are parsed as decimal integers, so a non-numeric value throws
				// NumberFormatException; with nothing stored the default "0" is used, so a stored
				// "0" and a file "3" lead to an import.
				if (Integer.parseInt(theFileVersion) > Integer.parseInt(theCurrentVersion)){
					
					myDbHelper.importData(mContext);
				}
				// The field is replaced rather than filled, so the click listener below reads the
				// same list instance the adapter shows.
				drugTitles = myDbHelper.getList();
				myDbHelper.close();
				final ArrayAdapter<String> adapter = new MyListAdapter(mContext, R.layout.drug_list_row, drugTitles);
				mListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				
				
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, final View view,
							int position, long id) {
						
						mListener.returnToParent(drugTitles.get(position));
					}
					
				});
				
				final TextView letterA = (TextView) stub.findViewById(R.id.btnLetterA);
				letterA.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						
						// Each letter button scrolls to a fixed row index (0, 14 or 29) rather
						// than searching the titles.
						mListView.setSelection(0);
					}
				});
				final TextView letterL = (TextView) stub.findViewById(R.id.btnLetterL);
				letterL.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
					
						mListView.setSelection(14);
					}
				});
				final TextView letterZ = (TextView) stub.findViewById(R.id.btnLetterZ);
				letterZ.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v){
						mListView.setSelection(29);
					}
				});
			}			
										
		});
	}
	
	/**
	 * Returns the stored data version from the default shared preferences, or "0" when none has
	 * been saved; the stub callback compares it numerically with the file version.
	 */
	public String getCurrentVersion(final Context context){
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getString("fileVersion", "0");
		
	}
	
}
