/*
 * Keeps the app's SQLite database: an emergency contacts table, a one-row credentials table
 * holding a token, a medication list stored as three parallel columns, and a drug reference table
 * filled from a text file in the app's assets. SQLiteOpenHelper calls onCreate for a new database
 * and onUpgrade for an older one, so both must end with the same tables; drug_list is made only by
 * importData. Each method that touches db opens it itself except addContact and deleteContact, and
 * most close it before returning, so those two rely on getCursor having opened it with nothing
 * closing it since.
 */
package com.example.cpgappalpha;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

class DatabaseHelper extends SQLiteOpenHelper
{
	Cursor my_database;
	Context context;
	/**
	 * Shared handle reassigned by each query or write; it stays open only after getCursor, whose
	 * returned cursor still reads through it.
	 */
	SQLiteDatabase db;
	static final String DB_NAME = "CPGAppDB";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion.
	 */
	static final int DB_VERSION = 5;
	/**
	 * The drug data file in the app's assets: its version on the first line, then one drug a
	 * line with these six fields separated by semicolons.
	 */
	static final String DATA_FILE = "drug_data.txt";
	/**
	 * Column order matches the field order of each data file line and the order getItemByName
	 * returns values in.
	 */
	static final String DRUG_COLUMNS[] = new String[] { "title", "subtitle", "contraindications",
			"precautions", "side_effects", "dosages" };
	
	public DatabaseHelper(Context context)
	{ 
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}
	
	//Table to store emergency contacts
	public void onCreate(SQLiteDatabase db)
	{

		db.execSQL("CREATE TABLE emergency_contacts ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
				" name TEXT NOT NULL," +
				" ph_number TEXT NOT NULL)");		
		
		//added for db version 2
		db.execSQL("CREATE TABLE user_credentials ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
				" token TEXT," +
				" expires TEXT)");		
		// Seeds the single row with _id 1 that setToken updates and getToken reads, starting with
		// an empty token.
		db.execSQL("INSERT INTO user_credentials (_id, token, expires)" +
				" VALUES ('1', '', '')");
		
		//added for db version 3
		db.execSQL("CREATE TABLE med_list (_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
				" name TEXT," +
				" description TEXT," +
				" category TEXT)");
		
	}
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Each step runs when the stored version is below it, so a version 1 database gets both
		// tables while an upgrade from version 3 or later runs no statements; the steps repeat
		// onCreate's statements so both paths end with the same tables.
		if(oldVersion < 2)
		{
			// upgrade to version 2
			db.execSQL("CREATE TABLE user_credentials ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
					" token TEXT," +
					" expires TEXT)");		
			db.execSQL("INSERT INTO user_credentials (_id, token, expires)" +
					" VALUES ('1', '', '')");
		}
		
		if(oldVersion < 3)
		{
			// upgrade to version 3
			db.execSQL("CREATE TABLE med_list (_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
					" name TEXT," +
					" description TEXT," +
					" category TEXT)");
		}
	}
	
	public ArrayList<ArrayList<String>> getMeds()
	{
		ArrayList<String> name = new ArrayList<String>();
		ArrayList<String> description = new ArrayList<String>();
		ArrayList<String> category = new ArrayList<String>();
		db = this.getReadableDatabase();
		final String columns[] = new String[] { "name", "description", "category" };
		
		Cursor cursor = db.query(
				"med_list",
				columns,
				null,
				null,
				null,
				null,
				null);
		
		// On an empty table moveToFirst fails and getString throws on the invalid position; the
		// catch turns that into a jump to moveToNext, which also fails, so three empty lists come
		// back.
		cursor.moveToFirst();
		do
		{
			try
			{
				name.add(cursor.getString(0));
				description.add(cursor.getString(1));
				category.add(cursor.getString(2));
			}
			catch(RuntimeException e)
			{
				continue;
			}
		}
		while(cursor.moveToNext());
		
		cursor.close();
		db.close();
		
		// Outer index 0 holds names, 1 descriptions and 2 categories; the inner lists are
		// parallel, one entry per row.
		ArrayList<ArrayList<String>> med_list = new ArrayList<ArrayList<String>>();
		med_list.add(name);
		med_list.add(description);
		med_list.add(category);
		
		return med_list;
	}
	
	public void saveMeds(ArrayList<ArrayList<String>> meds)
	{
		// Expects the same three-list layout getMeds returns; description and category must be at
		// least as long as name, since name's size bounds the loop.
		ArrayList<String> name = meds.get(0);
		ArrayList<String> description = meds.get(1);
		ArrayList<String> category = meds.get(2);
		
		db = this.getWritableDatabase();
		// Dropping and recreating the table makes the lists passed in replace every stored
		// medication.
		db.execSQL("DROP TABLE med_list");
		db.execSQL("CREATE TABLE med_list (_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
				" name TEXT," +
				" description TEXT," +
				" category TEXT)");
		
		ContentValues cv = new ContentValues();
		final int size = name.size();
		
		for(int ndx = 0; ndx < size; ndx++)
		{
			cv.clear();
			cv.put("name", name.get(ndx));
			cv.put("description", description.get(ndx));
			cv.put("category", category.get(ndx));
			db.insert("med_list", null, cv);
		}
		
		db.close();
	}

	public void setToken(String token)
	{
		db = this.getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		String where[] = new String[] { "1" };

		cv.put("token", token);
		// Targets the seeded row _id 1, so each call overwrites the previous token instead of
		// adding a row.
		db.update("user_credentials", cv, "_id = ?", where);
		db.close();
	}
	
	public String getToken()
	{
		db = this.getReadableDatabase();
		final String columns[] = new String[] { "token" };
		String token = null;
		
		Cursor cursor = db.query(
				"user_credentials",
				columns,
				null,
				null,
				null,
				null,
				null);
		
		// Takes the first row's token; null is returned only when the table has no rows.
		if(cursor.moveToFirst())
		{
			token = cursor.getString(0);
		}
		
		cursor.close();
		db.close();
		
		return token;
	}
	
	public void addContact(String name, String ph_number)
	{
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("ph_number", ph_number);
		// Uses db as left by the last call, so getCursor must have opened it and no closing method
		// may have run since; deleteContact below has the same requirement.
		db.insert("emergency_contacts", null, cv);
	}
	
	public void deleteContact(int _id)
	{
		String where="_id = '"+_id+"'";
	    db.delete("emergency_contacts",where, null);
	}
	
	public Cursor getCursor(String[] data)
	{
		db = this.getWritableDatabase();
		// Left open because the returned cursor reads through this connection; the caller owns the
		// cursor and closes it.
		return db.query("emergency_contacts", data, null, null, null, null, null);
	}


	private BufferedReader openDataFile(Context context) throws IOException
	{
		// The caller must close the reader; the asset is decoded as UTF-8.
		return new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
	}
	
	public String getDataFileVersion(Context context)
	{
		// Returns "0" when the asset cannot be opened and null when the file is empty, since
		// readLine then returns null.
		String version = "0";
		try
		{
			BufferedReader reader = openDataFile(context);
			version = reader.readLine();
			reader.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return version;
	}
	
	public void importData(Context context)
	{
		db = this.getWritableDatabase();
		// The table is rebuilt on each import, so the file replaces all stored drugs.
		db.execSQL("DROP TABLE IF EXISTS drug_list");
		db.execSQL("CREATE TABLE drug_list (_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
				" title TEXT," +
				" subtitle TEXT," +
				" contraindications TEXT," +
				" precautions TEXT," +
				" side_effects TEXT," +
				" dosages TEXT)");
		
		String version = "0";
		ContentValues cv = new ContentValues();
		try
		{
			BufferedReader reader = openDataFile(context);
			// The first line is the version, not a drug, so it is consumed before the loop.
			version = reader.readLine();
			String line;
			while((line = reader.readLine()) != null)
			{
				// split drops trailing empty strings, so each line needs a non-empty sixth field:
				// "a;b;c;d;e;f" fills all six columns, while "a;b;c;d;e;" yields five fields and
				// fields[5] throws ArrayIndexOutOfBoundsException, which the IOException catch
				// does not handle; fields past the sixth are ignored.
				String fields[] = line.split(";");
				cv.clear();
				for(int ndx = 0; ndx < DRUG_COLUMNS.length; ndx++)
				{
					cv.put(DRUG_COLUMNS[ndx], fields[ndx]);
				}
				db.insert("drug_list", null, cv);
			}
			reader.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		db.close();
		
		// Saved even after an IOException, when it holds "0" or whatever first line had been read.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("fileVersion", version).commit();
	}
	
	public ArrayList<String> getList()
	{
		ArrayList<String> titles = new ArrayList<String>();
		db = this.getReadableDatabase();
		// drug_list exists only after importData has run; ordering by _ID returns titles in file
		// order, since lines are inserted in sequence.
		Cursor cursor = db.query("drug_list", new String[] { "title" }, null, null, null, null, "_ID");
		while(cursor.moveToNext())
		{
			titles.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return titles;
	}
	
	public ArrayList<String> getItemByName(String name)
	{
		ArrayList<String> item = new ArrayList<String>();
		db = this.getReadableDatabase();
		// Exact title match; only one row is read, and an unknown name yields an empty list.
		Cursor cursor = db.query("drug_list", DRUG_COLUMNS, "title = ?", new String[] { name }, null, null, null);
		if(cursor.moveToFirst())
		{
			for(int ndx = 0; ndx < DRUG_COLUMNS.length; ndx++)
			{
				item.add(cursor.getString(ndx));
			}
		}
		cursor.close();
		db.close();
		return item;
	}

}
