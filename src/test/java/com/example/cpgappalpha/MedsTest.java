/*
 * Robolectric tests for the Meds search screen against a local med list server. Each test routes
 * the app's HTTP traffic through the JVM proxy properties to a free local port, where
 * MedListServer or a hand-built HttpServer answers. tearDown stops the server and clears the
 * properties so later tests reach no stale proxy. A first start shows the first-run dialog and
 * downloads the list on a background task, saving it through DatabaseHelper; later starts load the
 * saved list. Searches ignore case and add a web search row, and a failed or cut-off download
 * keeps the saved list.
 */
package com.example.cpgappalpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrevik.CPGApp.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import medlist.MedListServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MedsTest {

	/**
	 * The file the local server sends; its 15 medicines are what the saved-list checks count.
	 */
	private static final File MED_LIST = new File("stubs/medlist/med_list.csv");

	private HttpServer server;

	/** Points the app at the med list server on this machine, through the JVM's proxy setting. */
	private static int useProxyOnFreePort() throws Exception {
		// Binding port 0 picks a free port, closed again at once so a server can take it; where no
		// server is started, nothing listens there and the download fails.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	@After
	public void tearDown() {
		if (server != null) server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static Meds open() {
		ATCPGApp app = Robolectric.buildActivity(ATCPGApp.class).setup().get();
		app.goMeds(null);
		return Robolectric.buildActivity(Meds.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private static String status(Meds meds) throws InterruptedException {
		TextView status = (TextView) meds.findViewById(R.id.med_status);
		// Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper so the download's
		// result reaches the status; it returns once the text no longer starts with "Downloading".
		for (int i = 0; i < 200 && status.getText().toString().startsWith("Downloading"); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return status.getText().toString();
	}

	@Test
	public void firstRunDownloadsAndSavesTheListAndALaterStartLoadsIt() throws Exception {
		server = MedListServer.start(useProxyOnFreePort(), MED_LIST);
		PausedExecutorService worker = new PausedExecutorService();
		// Background tasks go to the paused executor, so the download runs only at runAll and the
		// state can be checked in between.
		ShadowPausedAsyncTask.overrideExecutor(worker);
		Meds meds = open();
		AlertDialog firstRun = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Med Search", shadowOf(firstRun).getTitle());
		// The worker fills its own lists: the search's lists take them only when the download ends.
		worker.runAll();
		// Read before status idles the main looper, so the download's end has not yet been
		// delivered.
		assertEquals(0, meds.medName.size());
		assertEquals("Download Complete!", status(meds));
		ArrayList<ArrayList<String>> saved = new DatabaseHelper(RuntimeEnvironment.getApplication()).getMeds();
		// Index 9 of each parallel column is one medicine: its name, use and class.
		assertEquals(15, saved.get(0).size());
		assertEquals(Arrays.asList("Paracetamol (Panadol)", "Pain and fever", "Analgesic"),
				Arrays.asList(saved.get(0).get(9), saved.get(1).get(9), saved.get(2).get(9)));

		server.stop(0);
		server = null;
		// With the server stopped, only the saved list can be loaded; the empty status and the
		// same latest dialog show neither a download nor a new first-run dialog.
		Meds again = Robolectric.buildActivity(Meds.class).setup().get();
		assertEquals("", status(again));
		assertEquals(firstRun, ShadowAlertDialog.getLatestAlertDialog());
		((EditText) again.findViewById(R.id.med_search_box)).setText("sertra");
		// "sertra" matches two names regardless of case.
		assertEquals("Found 2", status(again));
	}

	@Test
	public void searchListsMatchesAndTheWebSearchRowThatOpenSearches() throws Exception {
		server = MedListServer.start(useProxyOnFreePort(), MED_LIST);
		Meds meds = open();
		status(meds);
		EditText search = (EditText) meds.findViewById(R.id.med_search_box);
		search.setText("OL");
		// "OL" matches six medicines in any case; the web search row makes the count 7.
		assertEquals("Found 7", status(meds));
		ListView list = meds.getListView();
		String[] expected = { "Metoprolol (Betaloc)", "Omeprazole (Losec)", "Paracetamol (Panadol)",
				"Prednisolone", "Salbutamol (Ventolin)", "Sertraline (Zoloft)", "Search Google for 'OL'." };
		for (int i = 0; i < expected.length; i++) {
			TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.med_name);
			assertEquals(expected[i], name.getText().toString());
		}

		// Position 6 is the web search row, which opens a view intent on the search URL with the
		// typed text.
		list.performItemClick(null, 6, 6);
		Intent web = shadowOf(meds).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.google.com/search?q=OL", web.getDataString());
		// A medicine row does nothing itself; its search button searches the name without the bracket.
		list.performItemClick(null, 2, 2);
		// A medicine row click starts nothing.
		assertEquals(null, shadowOf(meds).getNextStartedActivity());
		list.getAdapter().getView(2, null, list).findViewById(R.id.single_drug_search).performClick();
		// The name is cut before its bracket, so "Paracetamol (Panadol)" searches "Paracetamol"; a
		// name with no bracket is searched whole.
		assertEquals("http://www.google.com/search?q=Paracetamol",
				shadowOf(meds).getNextStartedActivity().getDataString());
		list.getAdapter().getView(3, null, list).findViewById(R.id.single_drug_search).performClick();
		assertEquals("http://www.google.com/search?q=Prednisolone",
				shadowOf(meds).getNextStartedActivity().getDataString());

		// Clearing empties the box and the list, and the status then counts zero.
		meds.doClear(null);
		assertEquals("", search.getText().toString());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("Found 0", status(meds));
	}

	@Test
	public void failedDownloadSaysSoAndTheMenuDownloadsAgain() throws Exception {
		// Nothing listens on this port yet, so the first-run download fails.
		int port = useProxyOnFreePort();
		Meds meds = open();
		assertEquals("Download Failed :(", status(meds));

		server = MedListServer.start(port, MED_LIST);
		// The menu item starts a new download, shown by the status text before the poll.
		shadowOf(meds).clickMenuItem(R.id.meds_do_download);
		assertTrue(((TextView) meds.findViewById(R.id.med_status)).getText().toString().startsWith("Downloading"));
		assertEquals("Download Complete!", status(meds));
		assertEquals(15, new DatabaseHelper(meds).getMeds().get(0).size());
	}

	@Test
	public void aRefusedOrCutDownloadKeepsTheSavedListAndABracketFirstNameSearches() throws Exception {
		ArrayList<ArrayList<String>> saved = new ArrayList<ArrayList<String>>();
		// One saved medicine whose name begins with its bracket, so cutting at the bracket would
		// leave nothing.
		for (String column : new String[] { "(Panadol)", "Pain", "Analgesic" }) {
			saved.add(new ArrayList<String>(Arrays.asList(column)));
		}
		new DatabaseHelper(RuntimeEnvironment.getApplication()).saveMeds(saved);
		Meds meds = open();
		((EditText) meds.findViewById(R.id.med_search_box)).setText("pan");
		ListView list = meds.getListView();
		list.getAdapter().getView(0, null, list).findViewById(R.id.single_drug_search).performClick();
		// With the bracket first, the whole name is searched.
		assertEquals("http://www.google.com/search?q=(Panadol)", shadowOf(meds).getNextStartedActivity().getDataString());

		// The handler lambda needs an effectively final holder to count requests.
		final int[] requests = { 0 };
		server = HttpServer.create(new InetSocketAddress("localhost", useProxyOnFreePort()), 0);
		// The first request gets 503 with no body; the second writes one line and then throws,
		// which ends the response midway.
		server.createContext(MedListServer.PATH, exchange -> {
			// An error status first, then a list cut off after its first line.
			if (++requests[0] == 1) {
				exchange.sendResponseHeaders(503, -1);
				exchange.close();
				return;
			}
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("Aspirin;Pain;Analgesic;\n".getBytes());
			exchange.getResponseBody().flush();
			throw new IOException("cut off");
		});
		server.start();
		// Both the refused and the cut download must report failure.
		for (int i = 0; i < 2; i++) {
			shadowOf(meds).clickMenuItem(R.id.meds_do_download);
			assertEquals("Download Failed :(", status(meds));
		}
		// The single saved medicine is still the whole list, so neither failed download replaced
		// it with the partial line.
		assertEquals(Arrays.asList("(Panadol)"), new DatabaseHelper(meds).getMeds().get(0));
	}
}
