/*
 * Draws each medicine row from three parallel lists that it shares with Meds, which edits them in
 * place and then notifies this adapter. Rows with category "search" show only the name and an
 * arrow. Other rows show name, description and category with a search icon. Tapping the icon opens
 * a Google search, built from the typed text for the search row, or from the medicine name with
 * any bracketed part cut off.
 */
package com.example.cpgappalpha;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import java.util.ArrayList;

public class MyMedsAdapter extends ArrayAdapter<String> {
    private  ArrayList<String> med_names;
    private ArrayList<String> med_descriptions;
    private ArrayList<String> med_categories;

    private Context mContext;

    public MyMedsAdapter(Context context, int textViewResourceId, ArrayList<String> names, ArrayList<String> descriptions, ArrayList<String> categories) {
    	// Only names goes to the superclass, so the row count follows that list, and the other two
    	// must be at least as long.
    	super (context, textViewResourceId, names);
    	med_names = names;
    	med_descriptions = descriptions; 
    	med_categories = categories;
    	mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
             .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.med_list_row, null);
        }
        
        final TextView nameView = (TextView) rowView.findViewById(R.id.med_name);
        final TextView descriptionView = (TextView) rowView.findViewById(R.id.med_description);
        final TextView categoryView = (TextView) rowView.findViewById(R.id.med_category);
        final ImageView googleButton = (ImageView) rowView.findViewById(R.id.single_drug_search);
        
        // A recycled row may have been either kind, so both branches set the visibility and the
        // icon again.
        if (med_categories.get(position).equals("search")) {
        	nameView.setText(med_names.get(position));
        	nameView.setTextSize(18);
        	nameView.setTextColor(Color.parseColor("#00a28e"));
        	descriptionView.setVisibility(TextView.INVISIBLE);
        	categoryView.setVisibility(TextView.INVISIBLE);
        	googleButton.setBackgroundResource(R.drawable.rightarrow);
        }
        else {  
        	nameView.setText(med_names.get(position));
        	descriptionView.setText(med_descriptions.get(position));
        	categoryView.setText(med_categories.get(position));
        	nameView.setTextSize(18);
        	nameView.setTextColor(Color.parseColor("#004567"));
        	descriptionView.setVisibility(TextView.VISIBLE);
        	categoryView.setVisibility(TextView.VISIBLE);
        	googleButton.setBackgroundResource(R.drawable.search_button);
        	}
        
        // Each bind sets a new listener on the icon, so a recycled row searches for its current
        // position.
        googleButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				int modified_position = 0;
				
				// The loop ends on the last "(" found from index 1 on and stores the index just
				// after it. The cut at modified_position-2 also drops the character before the
				// bracket. For "Aspirin (Cardiprin)" the "(" is at 8, modified_position is 9 and
				// the name becomes "Aspirin".
				for (int i = 2;i < med_names.get(position).length(); i++){
					if (    med_names.get(position).substring(i-1 , i).equals("(")   ) {
						// snip off categories
						modified_position = i;
					}
				} 
				if (modified_position == 0) {
					// no bracket: keep the whole name after the cut below
					modified_position = med_names.get(position).length() + 2;
				}	
				
				String modified_name = med_names.get(position).substring(0, modified_position-2);
				
				String searchString;
				
				// For the search row the name is display text, so the raw terms kept in the
				// description are searched instead.
				if (med_categories.get(position).equals("search")){
					searchString = med_descriptions.get(position);
				}else{
					searchString = modified_name;
				}
				
				final String url = "http://www.google.com/search?q=" + Uri.encode(searchString);
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        mContext.startActivity(i);
			}});
        
        return rowView;
    }
    
    public boolean areAllItemsEnabled(){
    	return false;
    }
    
    /**
     * Names starting with "+" are disabled. An empty name would make substring throw.
     */
    public boolean isEnabled(int position){
    	if ((med_names.get(position).substring(0, 1)).equals("+"))
    		return false;
    	else
    		return true;
    }
}
