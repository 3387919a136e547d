/*
 * Opens the PIN theme preview after an interstitial ad closes, copying the tapped item's preview
 * and zip URLs, name, premium flag, and its text, delete button, filled dot and empty dot colors
 * into extras. The item is fetched from the theme activity's displayList by the position captured
 * at click time, so that list must still hold the index when the ad closes. The result returns to
 * the theme activity under request code 1000.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.safedk.android.utils.Logger;

import ads.InterstitialAdHelper;

public final class PinThemeAdClosedListener implements InterstitialAdHelper.AdClosedListener {
   public final PinThemeActivity.ThemeLoadCallback.ThemeItemListener listener;
   public final int position;

   @Override
   public final void onAdClosed() {
      Intent intent = new Intent(listener.loadCallback.themeActivity, PinThemePriviewActivity.class);
      // The preview and zip extras are both the static base URL with the item's path appended.
      intent.putExtra("priviewurl", PinThemeActivity.baseUrl + listener.loadCallback.themeActivity.displayList.get(position).getPreview());
      intent.putExtra("zippath", PinThemeActivity.baseUrl + listener.loadCallback.themeActivity.displayList.get(position).getZipPath());
      intent.putExtra("name", listener.loadCallback.themeActivity.displayList.get(position).getName());
      intent.putExtra("isPremium", listener.loadCallback.themeActivity.displayList.get(position).getIsPremium());
      intent.putExtra("textColor", listener.loadCallback.themeActivity.displayList.get(position).getTextColor());
      intent.putExtra("deletebtn_Color", listener.loadCallback.themeActivity.displayList.get(position).getDeleteBtnColor());
      intent.putExtra("filldot_color", listener.loadCallback.themeActivity.displayList.get(position).getFillDotColor());
      intent.putExtra("emptydot_color", listener.loadCallback.themeActivity.displayList.get(position).getEmptyDotColor());
      startActivityForResultLogged(listener.loadCallback.themeActivity, intent, 1000);
   }

   public PinThemeAdClosedListener(PinThemeActivity.ThemeLoadCallback.ThemeItemListener listener, int position) {
      this.listener = listener;
      this.position = position;
   }

   /**
    * Logs the call, then starts the activity for result; a null intent is skipped.
    */
   public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent == null) {
         return;
      }
      activity.startActivityForResult(intent, requestCode);
   }
}
