/*
 * Previews one PIN theme described by intent extras and lets the user download, unlock or apply
 * it. onCreate builds the theme folder under ThemePaths.pinDir from the theme name, closes if that
 * folder would fall outside pinDir, and sets the button label by whether the preview file is
 * already on disk. The apply button either applies a theme that is on disk, applies the built-in
 * theme, starts a rewarded ad for premium themes, or calls downloadTheme. downloadTheme fetches a
 * zip into the theme folder and unzips it there, restoring the button on each failure path.
 * Applying requires the ISPINCREATED flag; without it the user is sent to create a PIN.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Mainutils.ThemePaths;
import com.lanmelix.applock.password.Mainutils.Unzipper;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import download.DownloadRequest;
import downloadlistener.DownloadListener;
import downloadlistener.ProgressListener;
import error.RequestException;
import ads.InterstitialAdHelper;
import applock.listeners.RewardAdLoadCallback;
import applock.theme.PinThemeConfig;
import reward.RewardUnlockHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PinThemePriviewActivity extends AppCompatActivity implements RewardAdLoadCallback.ThemeDownload {
    /**
     * Whether a theme counts as downloaded is judged by this file. It is the preview URL's last
     * path segment inside themeDir, present after an unzip only if the archive holds a file of
     * that name.
     */
    public File themeFile;
    public String priviewUrl, zipPath, themeName, isPremium;

    public String themeDir = "";
    public String themeFileName = "";
    public ImageView premiumIcon;
    public RewardUnlockHelper rewardedAdHelper;
    public RewardedAd rewardedAd;
    public boolean rewardLoaded = false;

    public RoundedProgressBar progressBar;
    public TextView applyButton;
    public SharedPrefsHelper prefs;
    /**
     * Hex colour strings in #AARRGGBB form. On apply they are copied into the PinThemeConfig.
     */
    public String textColor = "#FFFFFFFF";
    public String deleteColor = "#FFFFFFFF";
    public String filledDotColor = "#FFFFFFFF";
    public String emptyDotColor = "#ffaaaaaa";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_patterntheme_priview);

        priviewUrl = getIntent().getStringExtra("priviewurl");
        zipPath = getIntent().getStringExtra("zippath");
        themeName = getIntent().getStringExtra("name");
        isPremium = getIntent().getStringExtra("isPremium");
        // A color extra that is missing or null keeps the default above.
        textColor = getIntent().getExtras().getString("textColor", textColor);
        deleteColor = getIntent().getExtras().getString("deletebtn_Color", deleteColor);
        filledDotColor = getIntent().getExtras().getString("filldot_color", filledDotColor);
        emptyDotColor = getIntent().getExtras().getString("emptydot_color", emptyDotColor);


        // Takes the text after the last '/', so "a/b/preview.png" gives "preview.png". A URL with
        // no '/' gives lastIndexOf -1, and the whole string is kept.
        themeFileName = priviewUrl.substring(priviewUrl.lastIndexOf('/') + 1, priviewUrl.length());
        // For example, pinDir ".../pin/" and name "blue" give ".../pin/blue/".
        themeDir = ThemePaths.pinDir + themeName + "/";

        // A name such as "../other" canonicalises to a path outside pinDir. The screen then closes
        // before any folder is created.
        if (!isInsideDir(ThemePaths.pinDir, themeDir)) {
            finish();
            return;
        }

        if (!new File(themeDir).exists()) {
            new File(themeDir).mkdirs();
        }

        themeFile = new File(themeDir + themeFileName);

        prefs = SharedPrefsHelper.getInstance();
        progressBar = findViewById(R.id.roundedProgressBar);
        ImageView bgView = findViewById(R.id.imgThemebg);
        applyButton = findViewById(R.id.txtview_apply);
        premiumIcon = findViewById(R.id.img_primium);

        // The label is "Apply Now" when the file is on disk or the theme is built in, and
        // "Download Now" otherwise. The premium badge is shown only in the download case.
        if (themeFile.exists()) {
            applyButton.setText("Apply Now");
            Glide.with(PinThemePriviewActivity.this).load(new File(themeDir + themeFileName)).centerCrop().into(bgView);
        } else {
            if (themeName.equalsIgnoreCase("theme_pin_preview1")) {
                applyButton.setText("Apply Now");

                Glide.with(PinThemePriviewActivity.this).load(R.drawable.theme_pin_preview1).centerCrop().into(bgView);
            } else {
                applyButton.setText("Download Now");

                if (isPremium.equalsIgnoreCase("1")) {
                    premiumIcon.setVisibility(View.VISIBLE);
                }
                Glide.with(PinThemePriviewActivity.this).load(priviewUrl).centerCrop().into(bgView);
            }
        }

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (themeFile.exists()) {
                    // Without a PIN, the theme is not applied. After the interstitial closes, the
                    // creation screen opens with ISPATTREN false and request code 1000.
                    if (!prefs.getBoolean("ISPINCREATED")) {
                        new InterstitialAdHelper().showInterstitial(PinThemePriviewActivity.this, new InterstitialAdHelper.AdClosedListener() {
                            @Override
                            public final void onAdClosed() {
                                Intent intent = new Intent(PinThemePriviewActivity.this, CreateSecificPattern_Activity.class);
                                intent.putExtra("ISPATTREN", false);
                                startActivityForResult(intent, 1000);
                                Toast.makeText(PinThemePriviewActivity.this, "Please create Pin lock !!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Needs both the background and the normal-button files from the unzipped
                        // theme. The single & makes both exists() checks run.
                        if (new File(themeDir + ThemePaths.themeBgFile).exists() & new File(themeDir + ThemePaths.themeNormalFile).exists()) {
                            ArrayList<PinThemeConfig> pinThemeConfigs = new ArrayList<>();
                            PinThemeConfig pinThemeConfig = new PinThemeConfig();
                            pinThemeConfig.backgroundUrl = themeDir + ThemePaths.themeBgFile;
                            pinThemeConfig.buttonBackgroundPath = themeDir + ThemePaths.themeNormalFile;
                            pinThemeConfig.textColorHex = textColor;
                            pinThemeConfig.deleteColorHex = deleteColor;
                            pinThemeConfig.dotFilledColorHex = filledDotColor;
                            pinThemeConfig.dotEmptyColorHex = emptyDotColor;
                            pinThemeConfigs.add(pinThemeConfig);
                            // The config is stored as a one-element JSON list under
                            // "response_data_pin"; apply writes in the background.
                            SharedPreferences.Editor edit = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
                            edit.putString("response_data_pin", new Gson().toJson(pinThemeConfigs));
                            edit.apply();
                            // Turns IS_CUSTOM_PIN on, resets IS_CUSTOM_BG, ISPATTREN and
                            // THEME_BGG, and records the theme name. The other branches reset the
                            // same keys.
                            prefs.putBoolean("IS_CUSTOM_PIN", true);
                            prefs.putBoolean("IS_CUSTOM_BG", false);
                            prefs.putBoolean("ISPATTREN", false);
                            prefs.putString("THEME_BGG", "");
                            prefs.putString("THEME_NAME", themeName);
                            Toast.makeText(PinThemePriviewActivity.this, "Theme Apply Sucessfully !!", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else {
                            // A theme folder missing either image falls back to the built-in
                            // theme's settings, matching the built-in apply branch. The screen
                            // stays open.
                            prefs.putBoolean("IS_CUSTOM_PIN", false);
                            prefs.putBoolean("IS_CUSTOM_BG", false);
                            prefs.putBoolean("ISPATTREN", false);
                            prefs.putString("THEME_BGG", "");
                            prefs.putString("THEME_NAME", "theme_pin_preview1");
                            Toast.makeText(PinThemePriviewActivity.this, "Error !! Please try another theme", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // The built-in theme has no file on disk, so it is applied from prefs alone
                    // once a PIN exists.
                    if (themeName.equalsIgnoreCase("theme_pin_preview1")) {
                        if (!prefs.getBoolean("ISPINCREATED")) {
                            new InterstitialAdHelper().showInterstitial(PinThemePriviewActivity.this, new InterstitialAdHelper.AdClosedListener() {
                                @Override
                                public final void onAdClosed() {
                                    Intent intent = new Intent(PinThemePriviewActivity.this, CreateSecificPattern_Activity.class);
                                    intent.putExtra("ISPATTREN", false);
                                    startActivityForResult(intent, 1000);
                                    Toast.makeText(PinThemePriviewActivity.this, "Please create Pin lock !!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            prefs.putString("THEME_BGG", "");
                            prefs.putString("THEME_NAME", "theme_pin_preview1");
                            prefs.putBoolean("IS_CUSTOM_PIN", false);
                            prefs.putBoolean("IS_CUSTOM_BG", false);
                            prefs.putBoolean("ISPATTREN", false);
                            Toast.makeText(PinThemePriviewActivity.this, "Theme Apply Sucessfully !!", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    } else {
                        if (isPremium.equalsIgnoreCase("1")) {

                            // No download starts here. This activity is passed to
                            // RewardAdLoadCallback as the ThemeDownload whose
                            // downloadRewardedTheme starts the download. The rewarded ad is loaded
                            // with the ad response's getAdmobVideoId.
                            rewardedAdHelper = new RewardUnlockHelper(PinThemePriviewActivity.this, new RewardUnlockHelper.WatchAdListener() {
                                @Override
                                public final void onWatchAd() {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    RewardedAd.load(PinThemePriviewActivity.this, MyApplication.instance.getAdResponse(PinThemePriviewActivity.this).getAdmobVideoId(), adRequest, new RewardAdLoadCallback(PinThemePriviewActivity.this, rewardedAdHelper));
                                }
                            });
                        } else {
                            // Free themes are saved as "<name>.zip" inside themeDir.
                            downloadTheme(zipPath, themeDir, themeName + ".zip");
                        }
                    }
                }
            }
        });
    }

    /**
     * Both paths are canonicalised and given a trailing separator, so a sibling like "/x/pinball/"
     * does not match the base "/x/pin/". For example, "/x/pin/blue/" passes, while "/x/pin/../a/"
     * becomes "/x/a/" and fails. An IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath() + File.separator;
            String target = new File(path).getCanonicalPath() + File.separator;
            return target.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Uses the same arguments as the free-theme path in the click listener.
     */
    @Override
    public final void downloadRewardedTheme() {
        downloadTheme(zipPath, themeDir, themeName + ".zip");
    }

    /**
     * When offline it only shows a toast and returns before any view changes. Otherwise the button
     * is swapped for the progress bar, starting at 0.
     */
    public final void downloadTheme(String path, String themeDir, String fileName) {
        if (!Constant.isNetworkConnected(this)) {
            Toast.makeText(this, "Please check your internet connection !!", Toast.LENGTH_SHORT).show();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        applyButton.setVisibility(View.GONE);
        // The badge is hidden during the download and shown again by the failure paths.
        if (isPremium.equalsIgnoreCase("1")) {
            premiumIcon.setVisibility(View.GONE);
        }

        progressBar.setProgressPercentage(0.0, true);

        DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder<>(path, themeDir, fileName);

        DownloadRequest fileDownloader = new DownloadRequest<>(requestBuilder);
        // The listener is assigned before start is called.
        fileDownloader.progressListener = new ProgressListener() {
            @Override
            public final void onProgress(long bytesDownloaded, long totalBytes) {

                // Multiplying before dividing keeps integer precision. For example, 512 of 2048
                // bytes gives 51200 / 2048 = 25, whereas 512 / 2048 would give 0. The branches
                // below clamp the result to 0–100.
                int progress = (int) ((bytesDownloaded * 100) / totalBytes);
                Log.e("FileURL", "Font : onProgress " + progress);
                if (progress <= 0) {
                    progressBar.setProgressPercentage(0.0, true);
                } else if (progress >= 100) {
                    progressBar.setProgressPercentage(100.0, true);
                } else {
                    progressBar.setProgressPercentage(progress, true);
                }
            }
        };
        fileDownloader.start(new DownloadListener() {
            @Override
            public final void onError(RequestException error) {
                Toast.makeText(PinThemePriviewActivity.this, "Downloading faild, Please try again !!", Toast.LENGTH_SHORT).show();
                new File(themeDir + fileName).delete();
                progressBar.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);

                if (themeFile.exists()) {
                    applyButton.setText("Apply Now");
                } else {
                    applyButton.setText("Download Now");

                    if (isPremium.equalsIgnoreCase("1")) {
                        premiumIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public final void onDownloadComplete() {
                Log.e("FileURL", "Font : onDownloadComplete");
                progressBar.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);

                try {
                    Unzipper unzipper = new Unzipper();
                    unzipper.unzip(themeDir + fileName, themeDir, new Unzipper.UnzipListener() {
                        @Override
                        public final void onUnzipComplete() {
                            Toast.makeText(PinThemePriviewActivity.this, "Download Complite !!", Toast.LENGTH_SHORT).show();
                            if (themeFile.exists()) {
                                applyButton.setText("Apply Now");
                            } else {
                                applyButton.setText("Download Now");
                                if (isPremium.equalsIgnoreCase("1")) {
                                    premiumIcon.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public final void onUnzipFailed() {
                            Toast.makeText(PinThemePriviewActivity.this, "Downloading faild, Please try again !!", Toast.LENGTH_SHORT).show();
                            new File(themeDir + fileName).delete();
                            progressBar.setVisibility(View.GONE);
                            applyButton.setVisibility(View.VISIBLE);
                            if (themeFile.exists()) {
                                applyButton.setText("Apply Now");
                            } else {
                                applyButton.setText("Download Now");
                                if (isPremium.equalsIgnoreCase("1")) {
                                    premiumIcon.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PinThemePriviewActivity.this, "Downloading faild, Please try again !!", Toast.LENGTH_SHORT).show();
                    new File(themeDir + fileName).delete();
                    progressBar.setVisibility(View.GONE);
                    applyButton.setVisibility(View.VISIBLE);
                    if (themeFile.exists()) {
                        applyButton.setText("Apply Now");
                    } else {
                        applyButton.setText("Download Now");
                        if (isPremium.equalsIgnoreCase("1")) {
                            premiumIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // The screen closes only after the interstitial reports that it closed. Because the apply
        // paths call onBackPressed, an ad can appear right after applying.
        new InterstitialAdHelper().showInterstitial(PinThemePriviewActivity.this, new InterstitialAdHelper.AdClosedListener() {
            @Override
            public final void onAdClosed() {
                PinThemePriviewActivity.super.onBackPressed();
            }
        });
    }
}
