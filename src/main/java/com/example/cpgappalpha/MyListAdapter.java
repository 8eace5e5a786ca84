/*
 * Binds each drug title to a drug_list_row view. It reuses a recycled row when the list offers one
 * and inflates a new row otherwise. The stored list is the same one passed to ArrayAdapter, so
 * positions and the row count agree.
 */
package com.example.cpgappalpha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import java.util.ArrayList;

class MyListAdapter extends ArrayAdapter<String>{
    	
 	private Context mContext;
 	private ArrayList<String> mDrugNames;
 	
 	public MyListAdapter(Context context, int resource, ArrayList<String> objects){
 		
 		super(context, resource, objects);
 		mDrugNames = objects;
 		mContext = context;
 	}

 	@Override
 	public View getView(int position, View convertView, ViewGroup parent){
 		
 		final View view;
 		
 		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

 		// Only a missing row is inflated; a recycled row keeps its views and just gets new text.
 		if (convertView == null) { 
 		    convertView = inflater.inflate(R.layout.drug_list_row, null);
 		}

 		view = convertView;
 		
 		final TextView drugTitle = (TextView) view.findViewById(R.id.list_drug_name);
 		drugTitle.setText(mDrugNames.get(position));
 		
 		return view;
 	}
}
