/*
 * Opens the background theme preview once an interstitial ad has closed, passing the tapped item's
 * preview URL, name and premium flag as extras. The listener supplies the activity, and the static
 * helper logs the call before starting the preview for result under request code 1000.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.safedk.android.utils.Logger;

import ads.InterstitialAdHelper;

public final class BgThemeAdClosedListener implements InterstitialAdHelper.AdClosedListener {
   public final BgThemeActivity.ItemClickListener listener;
   /**
    * The position is captured at click time but read when the ad closes, so displayList must
    * still hold that index.
    */
   public final int position;

   @Override
   public final void onAdClosed() {
      Intent intent = new Intent(listener.activity, BGThemePriviewActivity.class);
      // The preview extra is the activity's static base URL with the item's preview value
      // appended, so both parts must be set for a usable address.
      intent.putExtra("priviewurl", BgThemeActivity.bgBaseUrl + listener.activity.displayList.get(position).getPreview());
      intent.putExtra("name", listener.activity.displayList.get(position).getName());
      intent.putExtra("isPremium", listener.activity.displayList.get(position).getIsPremium());
      startActivityForResultLogged(listener.activity, intent, 1000);
   }

   public BgThemeAdClosedListener(BgThemeActivity.ItemClickListener listener, int position) {
      this.listener = listener;
      this.position = position;
   }

   public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent == null) {
         return;
      }
      activity.startActivityForResult(intent, requestCode);
   }
}
