/*
 * Opens the pattern theme preview after an interstitial ad closes, forwarding the tapped item's
 * preview and zip URLs, name, premium flag, and text and line colors as extras. The listener
 * reaches the owning activity through its callback. The position is captured at click time, but
 * displayList is read only when the ad closes, so the list must still hold that index then.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.safedk.android.utils.Logger;

import ads.InterstitialAdHelper;

public final class PatternThemeAdClosedListener implements InterstitialAdHelper.AdClosedListener {
   public final ThemeItemClickListener listener;
   public final int position;

   @Override
   public final void onAdClosed() {
      Intent intent = new Intent(listener.callback.owner, PatternThemePriviewActivity.class);
      // Both URLs start with the activity's static base URL, followed by the item's preview or zip
      // path.
      intent.putExtra("priviewurl", PatternThemeActivity.themeBaseUrl + listener.callback.owner.displayList.get(position).getPreview());
      intent.putExtra("zippath", PatternThemeActivity.themeBaseUrl + listener.callback.owner.displayList.get(position).getZipPath());
      intent.putExtra("name", listener.callback.owner.displayList.get(position).getName());
      intent.putExtra("isPremium", listener.callback.owner.displayList.get(position).getIsPremium());
      intent.putExtra("textColor", listener.callback.owner.displayList.get(position).getTextColor());
      intent.putExtra("lineColor", listener.callback.owner.displayList.get(position).getLineColor());
      startActivityForResultLogged(listener.callback.owner, intent, 1000);
   }

   public PatternThemeAdClosedListener(ThemeItemClickListener listener, int position) {
      this.listener = listener;
      this.position = position;
   }

   /**
    * Logs the call, then starts the activity for result; a null intent starts nothing.
    */
   public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent == null) {
         return;
      }
      activity.startActivityForResult(intent, requestCode);
   }
}
