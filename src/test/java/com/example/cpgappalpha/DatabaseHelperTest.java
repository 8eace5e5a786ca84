/*
 * Robolectric tests for DatabaseHelper. A new database gets all three tables and an empty token.
 * Databases built by hand at versions 1 and 2 are upgraded to DB_VERSION with the same tables.
 * Meds, contacts and the token are written and read back through the helper's own methods.
 */
package com.example.cpgappalpha;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static List<String> tables(SQLiteDatabase db) {
		List<String> names = new ArrayList<String>();
		// android_metadata is made by Android and sqlite_sequence by AUTOINCREMENT, not by the
		// helper, so both are left out; ORDER BY name lets lists compare directly.
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
				+ " AND name NOT IN ('android_metadata', 'sqlite_sequence') ORDER BY name", null);
		while (cursor.moveToNext()) names.add(cursor.getString(0));
		cursor.close();
		return names;
	}

	@Test
	public void schemaIsCreatedNewAndUpgradedFromOlderVersions() {
		// Must stay in alphabetical order to match the query's ORDER BY.
		List<String> all = Arrays.asList("emergency_contacts", "med_list", "user_credentials");
		DatabaseHelper fresh = new DatabaseHelper(context);
		assertEquals(all, tables(fresh.getReadableDatabase()));
		// With no credentials row yet, the token reads as an empty string rather than null.
		assertEquals("", fresh.getToken());
		fresh.close();

		// A version 1 database had only the contacts; version 2 added the credentials.
		String[][] olderTables = { { "1", "emergency_contacts" }, { "2", "emergency_contacts", "user_credentials" } };
		// Each row is a version number followed by the tables that version had. A row longer than
		// two also gets a token row, whose "kept" value must survive the upgrade.
		for (String[] older : olderTables) {
			// Deleting first makes the helper open this hand-built file, not one left from the
			// fresh check or the previous pass.
			context.deleteDatabase(DatabaseHelper.DB_NAME);
			SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DatabaseHelper.DB_NAME), null);
			old.execSQL("CREATE TABLE emergency_contacts ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " name TEXT NOT NULL, ph_number TEXT NOT NULL)");
			if (older.length > 2) {
				old.execSQL("CREATE TABLE user_credentials ( _id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT, expires TEXT)");
				old.execSQL("INSERT INTO user_credentials (_id, token, expires) VALUES ('1', 'kept', '')");
			}
			// The stored version is what sends the helper down its upgrade path from that number
			// instead of creating the schema anew.
			old.setVersion(Integer.parseInt(older[0]));
			old.close();

			DatabaseHelper upgraded = new DatabaseHelper(context);
			SQLiteDatabase db = upgraded.getWritableDatabase();
			assertEquals(DatabaseHelper.DB_VERSION, db.getVersion());
			assertEquals(all, tables(db));
			// Version 1 had no credentials table, so its token reads empty after the upgrade;
			// version 2's row is kept.
			assertEquals(older.length > 2 ? "kept" : "", upgraded.getToken());
		}
	}

	@Test
	public void medsContactsAndTokenAreStoredAndReadBack() {
		DatabaseHelper helper = new DatabaseHelper(context);
		// With nothing saved, getMeds gives three empty lists, one per column, rather than an
		// empty outer list.
		assertEquals(Arrays.asList(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()),
				helper.getMeds());
		ArrayList<ArrayList<String>> meds = new ArrayList<ArrayList<String>>();
		// The three lists are parallel columns of name, use and class, where each index is one
		// medicine.
		meds.add(new ArrayList<String>(Arrays.asList("Aspirin (Cartia)", "Prednisolone")));
		meds.add(new ArrayList<String>(Arrays.asList("Prevents blood clots", "Inflammation")));
		meds.add(new ArrayList<String>(Arrays.asList("Antiplatelet", "Corticosteroid")));
		helper.saveMeds(meds);
		assertEquals(meds, helper.getMeds());

		String[] columns = { "_id", "name", "ph_number" };
		assertEquals(0, helper.getCursor(columns).getCount());
		helper.addContact("Base", "000");
		Cursor contacts = helper.getCursor(columns);
		contacts.moveToFirst();
		assertEquals(1, contacts.getCount());
		assertEquals("Base", contacts.getString(1));
		assertEquals("000", contacts.getString(2));
		// Deletes by the _id read from the cursor, so the count dropping back to zero shows the id
		// round-trips.
		helper.deleteContact(contacts.getInt(0));
		assertEquals(0, helper.getCursor(columns).getCount());

		helper.setToken("abc123");
		assertEquals("abc123", helper.getToken());
	}
}
