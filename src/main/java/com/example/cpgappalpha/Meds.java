/*
 * Lets the user search a list of medicines by name. Each medicine is kept as a name, a description
 * and a category in three parallel lists. These lists are loaded from DatabaseHelper at start and
 * replaced by a download from downloadURL when the stored list is empty or the menu asks for it.
 * Each edit of the search box rebuilds the three searched lists with the names that contain the
 * typed text, plus a final row that opens a Google search, and MyMedsAdapter draws those searched
 * lists. MedDownloadTask fetches and splits the file off the UI thread, then adds the entries to
 * the med lists on the UI thread and saves them through DatabaseHelper.
 */
package com.example.cpgappalpha;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Meds extends ListActivity {

	/**
	 * The activity itself, kept so the download task's saveData can open a DatabaseHelper.
	 */
	Context mContext;
    TextView statusText;
    EditText searchText;
    ArrayAdapter<String> mArrayAdapter;
    
    /**
     * Full list, where index i of each of these three lists describes the same medicine. loadData
     * replaces these references with the lists DatabaseHelper returns.
     */
    ArrayList<String> medName;
    ArrayList<String> medDescription;
    ArrayList<String> medCategory;
    
    /**
     * Filtered rows on screen. The adapter holds these exact list objects, so they are cleared and
     * refilled in place and never reassigned.
     */
    ArrayList<String> searchedName;
    ArrayList<String> searchedDescription;
    ArrayList<String> searchedCategory;
    
    private static String downloadURL = "http://www.medlist.example/CPGApp/med_list.csv";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.meds);
		setTitle("Med Search");
		
		medName = new ArrayList<String>();
		medDescription = new ArrayList<String>();
		medCategory = new ArrayList<String>();
		
		searchedName = new ArrayList<String>();
		searchedDescription = new ArrayList<String>();
		searchedCategory = new ArrayList<String>();
		
		mContext = this;
		// Built over the still-empty searched lists, so the screen shows no rows until the user
		// types.
		mArrayAdapter = new MyMedsAdapter(this, R.layout.forum_list_row, searchedName, 
				searchedDescription, searchedCategory);
		this.setListAdapter(mArrayAdapter);
		
		searchText = (EditText) findViewById(R.id.med_search_box);
		statusText = (TextView) findViewById(R.id.med_status);
		
		loadData();
		
		// An empty stored list starts a download and shows the intro dialog, so the dialog appears
		// on every start until a download has been saved.
		if (medName.size()==0){
			doDownload();
			
			showFirstRun();
			}
		 
		 searchText.addTextChangedListener(new TextWatcher() {
	    		public void afterTextChanged(Editable s) {
	    	        searchedName.clear();
	    	        searchedDescription.clear();
	    	        searchedCategory.clear();
	    	        
	    	        int list_size = medName.size();
	    	        int search_length = s.length();
	    	        String search_terms = s.toString();
	    	        // An empty box leaves all three searched lists empty, so the status reads
	    	        // "Found 0".
	    	        if (search_length > 0) {
	    	        
	    	        // Each window of the name as long as the search text is compared ignoring
	    	        // case. For "par" and "Paracetamol" the window at j=0 matches. The break adds
	    	        // a name at most once, and a name shorter than the text is skipped because the
	    	        // inner loop's bound is negative.
	    	        for(int i = 0; i < list_size; i++) {
	    	        	String comparator = medName.get(i);
	    	        	for (int j = 0;j <= comparator.length()-search_length;j++) {
	    	        		if (search_terms.equalsIgnoreCase(comparator.substring(j, j+search_length))){

	                    		// matches, add to searched listview
	                    		searchedName.add(medName.get(i));
	                    		searchedDescription.add(medDescription.get(i));
	                    		searchedCategory.add(medCategory.get(i));
	                    		break;
	                    	} 
	    	        		
	    	        	}	
	    	        }
	            	// After the matches comes one extra row with category "search" that carries
	            	// the raw text in its description. onListItemClick and MyMedsAdapter both pick
	            	// it out by that category.
	            	searchedName.add("Search Google for '" + search_terms + "'.");
	            	searchedDescription.add(search_terms);
	            	searchedCategory.add("search");  
	            	
	    	        }
	    	        
	    	        String searchSize = "0";
	    	        
                	if (searchedName.size() >= 0) {
                		searchSize = String.valueOf(searchedName.size());
                	}
	    			statusText.setText("Found " + searchSize);
	    	        
	            	// The adapter reads the searched lists directly, so it has to be told after
	            	// they change.
	            	mArrayAdapter.notifyDataSetChanged();
	    		}
	    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	    		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	    	});	
		
	}
	
	private void loadData() {
		DatabaseHelper dbHelper = new DatabaseHelper(this);
		ArrayList<ArrayList<String>> loadedLists = dbHelper.getMeds();
		dbHelper.close();
		
		// getMeds hands back names, descriptions and categories at indices 0, 1 and 2, the same
		// order saveData writes them. These replace the lists made in onCreate.
		medName = loadedLists.get(0);
		medDescription = loadedLists.get(1);
		medCategory = loadedLists.get(2);
	}
	
	/**
	 * Emptying the box fires the search watcher, which clears the results and the count.
	 */
	public void doClear(View v) {
	searchText.setText("");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.meds_main_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int whichOne = item.getItemId();

		if (whichOne == R.id.meds_do_download) {
			doDownload();
		}

		return false;
	}
	
	@Override
	protected void onListItemClick(ListView parent, View v, int position, long id) {
		super.onListItemClick(parent, v, position, id);
		
		// Only the trailing search row responds to a tap. Uri.encode escapes the typed text for
		// the query string.
		if (searchedCategory.get(position).equals("search")) {
			final String url = "http://www.google.com/search?q=" + Uri.encode(searchedDescription.get(position));
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(url));
	        startActivity(i);
		}
		
		}
	
	private void doDownload() 
	{
		// Clearing first means onPostExecute fills the lists from empty. Results already on screen
		// stay until the next edit of the search box.
		medName.clear();
		medDescription.clear();
		medCategory.clear();
		statusText.setText("Downloading List. Please Wait...");
		new MedDownloadTask().execute();
	}
	

	public void showFirstRun(){
	    AlertDialog alert;
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Med Search")
				.setMessage("This appears to be the first time that you have used the Med Search feature."
						+"\nHere you can search through a database of medication names and quickly see which class of drug they are. You can then do a web search for more information online. Searches that you perform are recorded and used to improve the master list.")
				.setCancelable(true)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							 	dialog.cancel();
							}
						});
		alert = builder.create();
		alert.show(); 
	}
	
	/**
	 * The download and parse run off the UI thread. The worker appends into the task's own lists,
	 * which onPostExecute hands to the activity's med lists on the UI thread, where the search
	 * watcher reads them.
	 */
	class MedDownloadTask extends AsyncTask<String, Integer, Long> {  
		
		/**
		 * Empty unless a step failed. It is set on the worker thread and read in onPostExecute,
		 * which runs after doInBackground has finished.
		 */
		String mErrors;
		/**
		 * Filled by decodeLine on the worker thread and kept apart from the activity's lists until
		 * onPostExecute.
		 */
		ArrayList<String> downloadedName = new ArrayList<String>();
		ArrayList<String> downloadedDescription = new ArrayList<String>();
		ArrayList<String> downloadedCategory = new ArrayList<String>();
			
			public MedDownloadTask() {
				Log.d("DownloadTask", "Begin...");
				mErrors = "";
			}
        /**
         * The urls argument is ignored, and the data always comes from downloadURL.
         */
        protected Long doInBackground(String...urls) {
                    // find the download stream and parse to Strings
                	streamToString();
                    
                    // The result is not used. Success is judged by mErrors and by the size of the
                    // med lists.
                    return 1L;
        }
        
        protected void onPostExecute(Long result) {
        	// A read that failed partway keeps nothing of the partial list.
        	if (mErrors.equals("")) {
        		medName.addAll(downloadedName);
        		medDescription.addAll(downloadedDescription);
        		medCategory.addAll(downloadedCategory);
        	}
        	// An empty list after the download counts as failure.
        	if ( medName.size() == 0)
        			statusText.setText(mErrors);
        	else {
        		
        		// Saving happens only when at least one medicine is present, so a failed download
        		// leaves the stored list as it was.
        		statusText.setText("Download Complete!");
        		saveData();
        		
        	}
        	Log.d("Download", "medName: " + medName.size() + ", medDescription: " + medDescription.size() + ", medCategory: " + medCategory.size());

        }
        
        /**
         * Returns the open response body, or null after a failure, with mErrors then set.
         */
        private InputStream getDataStream(){
        	//Connect to internet and get data stream  
        	InputStream dataInputStream = null;
            try {
         		URL url = new URL( downloadURL );
            	HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
               	
         		httpConnection.connect();
         		// A status other than 200 returns null.
         		if ( httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK ){
         			Log.d("getDataStream()", "No HTTP_OK Received");
         			mErrors = "Download Failed :(";
         			httpConnection.disconnect();
         			return null;
         		}
         		dataInputStream = httpConnection.getInputStream();

         	} catch (IOException e){
         		// runs on the background thread, so the message is shown in onPostExecute
         		mErrors = "Download Failed :(";
         	}
           	   
         	return dataInputStream;      	
        }
        
        private void streamToString(){
        	InputStream contentStream = getDataStream();
        	// if download was successful
        	if (contentStream != null)
        	{
        		BufferedReader reader = new BufferedReader ( new InputStreamReader (contentStream));
        		
        		// we are now ready to read line by line
        		String tempReadString;  
        		try{
	        		// Each line is decoded as soon as it is read. An IOException keeps the lines
	        		// decoded so far but sets mErrors, so onPostExecute discards them.
	        		while    (( tempReadString   =   reader.readLine())    !=   null    ){ 
	        			decodeLine(tempReadString);
	        			Log.d("streamToString()", tempReadString);
	        		}
        		 } catch ( IOException e ){
  					 mErrors = "Download Failed :(";
  					 e.printStackTrace();
  					 Log.d("streamToString()", "IOException");
      			 }
  			
        	}
        	// try to release connection to web page
  			try {
  				// When getDataStream returned null, this call throws NullPointerException, which
  				// the second catch absorbs.
  				contentStream.close();
  			} catch (IOException e) 
  			{ e.printStackTrace();
  			}catch (NullPointerException e){
  				e.printStackTrace();
  				Log.d("close contentStream", "Null pointer exception");
  			}
        }
        
        // splits a line on semicolons into name, description and category
        private void decodeLine(String lineToDecode){
        	// Each semicolon closes one field: the first goes to name, the second to description
        	// and the third to category. Text after the third semicolon is dropped. For "A;B;C;"
        	// each list gains one entry. Every line needs three semicolons to keep the lists
        	// aligned by index.
        	int lineLength = lineToDecode.length();
        	int last_semicolon = 0;	
        	int column_number = 0;
    		for (int y = 0; y < lineLength; y++){
    			if (lineToDecode.substring(y, y+1).equals(";")){
    				switch (column_number) {
    				case 0:
    					downloadedName.add(lineToDecode.substring(last_semicolon, y));
    					break;
    				case 1:
    					downloadedDescription.add(lineToDecode.substring(last_semicolon, y));
    					break;
    				case 2:
    					downloadedCategory.add(lineToDecode.substring(last_semicolon, y));
    					break;
    				}
    				column_number++;
    				last_semicolon = y+1;
    			}
    		}
        }
        
        /**
         * Writes the whole med lists, not only the downloaded part, through saveMeds in the order
         * name, description, category.
         */
        private void saveData() {
        	DatabaseHelper dbHelper = new DatabaseHelper(mContext);
        	ArrayList<ArrayList<String>> saveLists = new ArrayList<ArrayList<String>>();
        	saveLists.add(medName);
        	saveLists.add(medDescription);
        	saveLists.add(medCategory);
        	
        	dbHelper.saveMeds(saveLists);
        	dbHelper.close();
        }
  
	}

}
