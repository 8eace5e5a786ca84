/*
 * Shows one drug's details. After the stub inflates, it looks up the name set through setDrugTitle
 * in the database and fills six text views from the first six entries of the result. The name must
 * be set before the view is created; MainActivity calls setDrugTitle before committing the
 * fragment.
 */
package com.example.cpgappalpha;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import java.util.ArrayList;

public class DrugViewerFragment extends Fragment {

	private String newDrugName;
	
	private View rootView;
	
	private Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		mContext = getActivity().getApplicationContext();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.show_drug, container, false);
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		
		WatchViewStub stub = (WatchViewStub) rootView.findViewById(R.id.show_drug_stub);
		stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
			@Override
			public void onLayoutInflated(WatchViewStub stub) {
					
				TextView newTitle = (TextView) stub.findViewById(R.id.mTitle);
				TextView newSubtitle = (TextView) stub.findViewById(R.id.mSubtitle);
				TextView newContras = (TextView) stub.findViewById(R.id.mContras);
				TextView newPrecautions = (TextView) stub.findViewById(R.id.mPrecautions);
				TextView newSideEffects = (TextView) stub.findViewById(R.id.mSideEffects);
				TextView newDosages = (TextView) stub.findViewById(R.id.mDosages);
				
				DatabaseHelper myDbHelper = new DatabaseHelper(mContext);
				// The result is read by position: 0 title, 1 subtitle, 2 contraindications, 3
				// precautions, 4 side effects and 5 dosages, matching the view ids above.
				ArrayList<String> drugInfo = myDbHelper.getItemByName(newDrugName);
				myDbHelper.close();
				// With fewer than six entries, an empty result included, only the title and
				// subtitle show an error and the size is logged; entries past the sixth are
				// ignored.
				if(drugInfo.size() < 6){
					
					newTitle.setText("An error occurred loading the item");
					newSubtitle.setText(":'(");
					Log.d("Error Displaying Item", Integer.toString(drugInfo.size()));
				}
				else{
					
					newTitle.setText(drugInfo.get(0));
					newSubtitle.setText(drugInfo.get(1));
					newContras.setText(drugInfo.get(2));
					newPrecautions.setText(drugInfo.get(3));
					newSideEffects.setText(drugInfo.get(4));
					newDosages.setText(drugInfo.get(5));
				}
			}
		});
	}
	
	/**
	 * Only stores the name, which is read when the stub inflates.
	 */
	public void setDrugTitle(String title){
		
		newDrugName = title;
	}
}
