/*
 * Robolectric tests for the Guidelines lists and ViewDoc. Each list is started as the main screen
 * starts it, then checked for its title, its row count and the text of its first guideline and
 * first header. Rows starting with "+" are headers, and they are disabled. Each clickable row must
 * open ViewDoc with a path built from the list, an optional CAL folder and the row name, and that
 * asset must exist. The last part loads one document and calls its JavaScript interface directly.
 */
package com.example.cpgappalpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevik.CPGApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidelinesTest {

	/** Starts the list as the main screen does, from its button or menu item. */
	private static Guidelines openList(String list) {
		ATCPGApp app = Robolectric.buildActivity(ATCPGApp.class).setup().get();
		// Any name other than the three buttons' falls to the References menu item.
		switch (list) {
			case "Adult": app.goAdultGuidelines(null); break;
			case "Paed": app.goPaedGuidelines(null); break;
			case "Drugs": app.goDrugs(null); break;
			default: shadowOf(app).clickMenuItem(R.id.menu_ref);
		}
		Intent started = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(Guidelines.class, started).setup().get();
	}

	@Test
	public void eachListShowsItsTitleRowsAndDisabledHeaders() {
		// Each row holds the list key, the title, the row count, then the shown text of the first
		// guideline and of the first header.
		String[][] lists = { { "Adult", "Adult Guidelines", "54", "Clinical Approach", "Assessment" },
				{ "Paed", "Paediatric Guidelines", "24", "Paediatric Values", "Cardiac" },
				{ "Drugs", "Drug References", "49", "Acetylsalicylic Acid", "A" },
				{ "References", "Aditional Notes", "17", "Blood Reference Values", "Cardiology" } };
		for (String[] list : lists) {
			Guidelines guidelines = openList(list[0]);
			assertEquals(list[1], guidelines.getTitle());
			ListView listView = guidelines.getListView();
			ListAdapter adapter = listView.getAdapter();
			assertEquals(Integer.parseInt(list[2]), adapter.getCount());
			// The first row of each kind: a guideline that can be clicked, a header that can't.
			int[] firsts = { -1, -1 };
			for (int i = 0; i < adapter.getCount(); i++) {
				boolean header = ((String) adapter.getItem(i)).startsWith("+");
				assertEquals(!header, adapter.isEnabled(i));
				if (firsts[header ? 1 : 0] < 0) firsts[header ? 1 : 0] = i;
			}
			for (int kind = 0; kind < 2; kind++) {
				// The shown header text lacks the leading "+" that the adapter item carries.
				TextView shown = (TextView) adapter.getView(firsts[kind], null, listView).findViewById(R.id.guideline_name);
				assertEquals(list[3 + kind], shown.getText().toString());
			}
		}
	}

	@Test
	public void everyRowOpensItsDocumentWithTheJavaScriptInterface() throws Exception {
		for (String list : new String[] { "Adult", "Paed", "Drugs", "References" }) {
			Guidelines guidelines = openList(list);
			ListView listView = guidelines.getListView();
			// Tracks the latest header above each row, since CAL rows are told apart only by their
			// header.
			String header = "";
			for (int i = 0; i < listView.getCount(); i++) {
				String row = (String) listView.getItemAtPosition(i);
				if (row.startsWith("+")) {
					header = row;
					continue;
				}
				// A null view still reaches the list's click listener with the position.
				listView.performItemClick(null, i, i);
				Intent started = shadowOf(guidelines).getNextStartedActivity();
				assertEquals(ViewDoc.class.getName(), started.getComponent().getClassName());
				// The CAL Guidelines repeat some adult guidelines' names and open their own versions.
				String path = list + "/" + (header.equals("+CAL Guidelines") ? "CAL/" : "") + row;
				assertEquals(path, started.getStringExtra("EXTRA_MESSAGE"));
				// Opening the asset throws if the file is missing, which fails the test for that
				// row.
				guidelines.getAssets().open(path + ".html").close();
			}
		}

		Intent open = new Intent().putExtra("EXTRA_MESSAGE", "Drugs/Adrenaline");
		ViewDoc doc = Robolectric.buildActivity(ViewDoc.class, open).setup().get();
		WebView webView = (WebView) doc.findViewById(R.id.webview);
		// ViewDoc puts the asset folder in front of the extra and adds .html after it.
		assertEquals("file:///android_asset/Drugs/Adrenaline.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		// Gets the object registered as "Android" and calls it directly, as the page's script
		// would.
		JavaScriptInterface page = (JavaScriptInterface) shadowOf(webView).getJavascriptInterface("Android");
		// The value passed to openCalculator arrives in the new DrugCalculator's dosage field.
		page.openCalculator("10");
		Intent calculator = shadowOf(doc).getNextStartedActivity();
		DrugCalculator calc = Robolectric.buildActivity(DrugCalculator.class, calculator).setup().get();
		assertEquals("10", ((EditText) calc.findViewById(R.id.dosage)).getText().toString());
		page.goGuideline("Adult/Asthma");
		Intent next = shadowOf(doc).getNextStartedActivity();
		assertEquals(ViewDoc.class.getName(), next.getComponent().getClassName());
		assertEquals("Adult/Asthma", next.getStringExtra("EXTRA_MESSAGE"));
		// Following a guideline link starts a new ViewDoc and leaves the current one open.
		assertFalse(doc.isFinishing());
	}
}
