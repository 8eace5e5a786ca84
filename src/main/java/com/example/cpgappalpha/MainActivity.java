/*
 * Hosts the list and detail fragments in one container and drives an on-screen back button.
 * Tapping a list row calls returnToParent, which swaps in a viewer for that title and sets the
 * button to go back to the menu; showMainMenu swaps in a fresh list and sets the button to exit.
 * impendingBackState records which of the two the next back press does, and the system back key is
 * routed through the same button.
 */
package com.example.cpgappalpha;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.wearable.view.WatchViewStub;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.melrevik.CPGApp.R;

public class MainActivity extends FragmentActivity implements DrugListFragment.Listener {

	private DrugListFragment mListFragment;
	private DrugViewerFragment mViewerFragment;
	private ImageView mBackBtn;
	private Context mContext;
	
	final int EXIT_ON_BACK = 0;
	final int MAIN_MENU_ON_BACK = 1;
	/**
	 * Holds either EXIT_ON_BACK or MAIN_MENU_ON_BACK; each show method sets it together with the
	 * button's visibility.
	 */
	private int impendingBackState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mContext = this;
		impendingBackState = EXIT_ON_BACK;
		
	
		WatchViewStub stub = (WatchViewStub) findViewById(R.id.main_stub);
		stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
			
			@Override
			public void onLayoutInflated(WatchViewStub stub) {
				
				mBackBtn = (ImageView) findViewById(R.id.back_btn);
				// Draws the button above its siblings, so fragment content does not cover it.
				mBackBtn.bringToFront();
				
				// The first list is shown only after inflation, because mBackBtn, which
				// showMainMenu hides, is found only then.
				showMainMenu();
			
				mBackBtn.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						
						switch(impendingBackState){
						
						case EXIT_ON_BACK:
							finish();
							break;
						case MAIN_MENU_ON_BACK:
							showMainMenu();
							break;
						}
					}
				});
			}
		});
	}
	
	@Override
	public void returnToParent(final String title){
		
		Log.d("MainActivity", "Clicked: " + title);
		showDrugView(title);
	}
	
	@Override
	public void onBackPressed(){
		
		// The system back key does what the on-screen back button does.
		mBackBtn.performClick();
	}
	
	private void showMainMenu(){
		
		// A new list fragment each time means its stub callback runs again and reloads the titles
		// from the database.
		mListFragment = new DrugListFragment();
		mListFragment.setListener(this);
		// Drops the drug view's back stack entry, so that no later pop brings back an old list.
		getSupportFragmentManager().popBackStack();
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.main_fragment, mListFragment);
		ft.commit();
		
		impendingBackState = EXIT_ON_BACK;
		mBackBtn.setVisibility(View.GONE);
	}
	
	private void showDrugView(final String newDrugName){
		
		mViewerFragment = new DrugViewerFragment();
		mViewerFragment.setDrugTitle(newDrugName);
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.main_fragment, mViewerFragment);
		// showMainMenu pops this entry again; both the system back key and the on-screen button
		// go by impendingBackState.
		ft.addToBackStack("Why is this even here?");
		ft.commit();
		
		impendingBackState = MAIN_MENU_ON_BACK;
		mBackBtn.setVisibility(View.VISIBLE);
	}
}
