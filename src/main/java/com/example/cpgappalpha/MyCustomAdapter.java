/*
 * Shows an array of strings as list rows, where entries starting with "+" are headings and the
 * rest are guideline rows. Headings are shown without the "+", in a small grey style, and cannot
 * be selected. Other rows use a larger style on white and stay enabled.
 */
package com.example.cpgappalpha;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

class MyCustomAdapter extends ArrayAdapter<String> {
    private Context myContext;
    /**
     * The same array given to the superclass. getView and isEnabled index into it, and every entry
     * must be non-empty for substring(0, 1).
     */
    String[] list_items;

    public MyCustomAdapter(Context context, int textViewResourceId,
     String[] values) {
     super(context, textViewResourceId, values);
     myContext = context;
     list_items = values;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Rows are recycled, so both branches set every style property, or a reused row would keep
        // the look of its last use.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) myContext
             .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.guideline_list_row, null);
        }
        
        String valueToDisplay;
        TextView tv = (TextView) rowView.findViewById(R.id.guideline_name);
        
        
        if ((list_items[position].substring(0, 1)).equals("+")){
        	valueToDisplay = list_items[position].substring(1,list_items[position].length());
        	tv.setTextSize(12);
        	tv.setBackgroundColor(Color.LTGRAY);
        	tv.setTextColor(Color.parseColor("#00a28e"));
        	// This resource replaces the grey colour set two lines above.
        	tv.setBackgroundResource(R.drawable.shade_of_grey);
        	tv.setShadowLayer(1, 1, 1, 1);
        	tv.setPadding(20, 5, 0, 5);
        }
        else { // this is a guideline
        	valueToDisplay = list_items[position];
        	tv.setTextSize(22);
        	tv.setBackgroundColor(Color.WHITE);
        	tv.setTextColor(Color.parseColor("#004567"));
        	tv.setShadowLayer(1, 1, 1, 1);
        	tv.setPadding(5, 5, 0, 5);
        }
        
        tv.setText(valueToDisplay);
        
        return rowView;
    }
    
    /**
     * Returning false makes the ListView ask isEnabled for each row.
     */
    public boolean areAllItemsEnabled(){
    	return false;
    }
    
    public boolean isEnabled(int position){
    	if ((list_items[position].substring(0, 1)).equals("+"))
    		return false;
    	else
    		return true;
    }
}
