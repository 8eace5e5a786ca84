// Stand-in for Google Analytics' campaign tracking service (analytics, not served by any
// registry): it only logs the intent it is handed.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingService {

	public void processIntent(Context context, Intent intent) {
		Log.i("CampaignTrackingService", "Campaign intent: " + intent);
	}
}
