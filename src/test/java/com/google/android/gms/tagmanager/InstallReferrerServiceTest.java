/*
 * Checks that starting InstallReferrerService with an install-referrer intent whose referrer is
 * "utm_source=test" leaves entries in both the TagManager and CampaignTrackingService logs. logged
 * scans Robolectric's captured log for a tag.
 */
package com.google.android.gms.tagmanager;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceTest {

	private static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) return true;
		}
		return false;
	}

	@Test
	public void referrerReachesTagManagerAndCampaignTracking() throws InterruptedException {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
		Robolectric.buildService(InstallReferrerService.class, intent).create().startCommand(0, 1);

		// The service hands the intent on from its own worker thread.
		for (int i = 0; i < 500 && !logged("CampaignTrackingService", "INSTALL_REFERRER"); i++) {
			// Polls at most 500 times, 10 ms apart, so the worker has about five seconds before
			// the asserts run.
			Thread.sleep(10);
		}
		assertTrue(logged("TagManager", "Install referrer: utm_source=test"));
		assertTrue(logged("CampaignTrackingService", "INSTALL_REFERRER"));
	}
}
