/*
 * Handles the Facebook callbacks for a back-press interstitial that showBackInterstitial loads on
 * demand behind a non-cancelable dialog. A successful load closes the dialog, advances the
 * App_Back_Interval_count counter in ConfigHolder's store and shows the ad at once, while an error
 * closes the dialog and skips the ad. After a dismissal or an error, the static
 * InterstitialAdManager.closeCallback hands control back to the caller, and the manager is then
 * asked to preload the next interstitial, so the caller continues either way.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.lanmelix.applock.password.AllAds.Constant;

import config.ConfigHolder;

public final class BackInterstitialListener implements com.facebook.ads.InterstitialAdListener {
                            /**
                             * The dialog and ad are the ones showBackInterstitial just created.
                             * The dialog is null-checked before each use.
                             */
                            public BackInterstitialListener(InterstitialAdManager interstitialAdManager, android.app.Activity activity, android.app.Dialog dialog, com.facebook.ads.InterstitialAd interstitialAd){
                                this.manager = interstitialAdManager;
                                this.activity = activity;
                                this.dialog =dialog;
                                this.ad = interstitialAd;
                                                
                            }

                                public final InterstitialAdManager manager;
                                public final android.app.Activity activity;
                                public final android.app.Dialog dialog;
                                public final com.facebook.ads.InterstitialAd ad;

                            @Override
                            public final void onInterstitialDisplayed(Ad ad) {
                                Constant.logFacebook("FB_Back_InterAds : onInterstitialDisplayed At a Time");

                            }

                            @Override
                            public final void onInterstitialDismissed(Ad ad) {
                                Constant.logFacebook("FB_Back_InterAds : onInterstitialDismissed At a Time");
                                // This is the listener showBackIntervalInterstitial stored last.
                                // The null check lets the listener still run when no caller
                                // registered one.
                                if (InterstitialAdManager.closeCallback != null) {
                                    InterstitialAdManager.closeCallback.onAdClosed();
                                }
                                // Refills the manager's static preload slot, which holds a regular
                                // interstitial, not a back one, once this ad has ended.
                                this.manager.loadInterstitial(this.activity);
                            }

                            @Override
                            public final void onError(Ad ad, AdError adError) {
                                // The dialog cannot be cancelled by the user, so it must also be
                                // dismissed here or it would stay up after a failed load.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Reporting a failure as a close lets the caller carry on exactly
                                // as if the ad had been shown and closed.
                                if (InterstitialAdManager.closeCallback != null) {
                                    InterstitialAdManager.closeCallback.onAdClosed();
                                }
                                this.manager.loadInterstitial(this.activity);
                                Constant.logFacebook("FB_Back_InterAds : onError At a Time : " + adError.getErrorMessage());
                            }

                            @Override
                            public final void onAdLoaded(Ad ad) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Counts the shown back ad so the modulo test in
                                // showBackIntervalInterstitial skips the following calls. For
                                // example, with interval 2, count 4 becomes 5, so the next back
                                // press is skipped.
                                int counts = ConfigHolder.getStore().getInt("App_Back_Interval_count");
                                counts++;
                                ConfigHolder.getStore().putInt("App_Back_Interval_count", counts);
                                // The explicit this. is needed because the Ad parameter named ad
                                // shadows the field.
                                this.ad.show();
                                Constant.logFacebook("FB_Back_InterAds : onAdLoaded At a Time");

                            }

                            @Override
                            public final void onAdClicked(Ad ad) {

                            }

                            @Override
                            public final void onLoggingImpression(Ad ad) {
                            }
                        }
