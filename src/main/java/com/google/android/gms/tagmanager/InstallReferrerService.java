/*
 * Handles each incoming intent on IntentService's worker thread: it reads the "referrer" string
 * extra, picks a context, passes both to ay.a, then forwards the full intent to a
 * CampaignTrackingService. A non-null baseContext takes precedence over the application context.
 */
package com.google.android.gms.tagmanager;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingService;

public final class InstallReferrerService extends IntentService {
   Context baseContext;
   CampaignTrackingService campaignTrackingService;

   public InstallReferrerService() {
      super("InstallReferrerService");
   }

   public InstallReferrerService(String name) {
      super(name);
   }

   private void forwardToCampaignTracking(Context context, Intent intent) {
      // Created on first use, then reused for later intents handled by this instance.
      if(this.campaignTrackingService == null) {
         this.campaignTrackingService = new CampaignTrackingService();
      }

      this.campaignTrackingService.processIntent(context, intent);
   }

   @Override
   protected void onHandleIntent(Intent intent) {
      String referrer = intent.getStringExtra("referrer");
      Context context;
      if(this.baseContext != null) {
         context = this.baseContext;
      } else {
         context = this.getApplicationContext();
      }

      // ay.a runs before the campaign forwarding, and the referrer may be null if the extra is
      // absent.
      ay.a(context, referrer);
      this.forwardToCampaignTracking(context, intent);
   }
}
