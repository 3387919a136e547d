/*
 * Previews one pattern theme described by intent extras, then downloads, unpacks and applies it.
 * onCreate builds themeDir from ThemePaths.patternDir plus the theme name and takes fileName from
 * the preview URL. It closes the screen if any derived path resolves outside its parent folder.
 * Whether themeFile exists locally decides the button: apply when present, otherwise download.
 * Free themes download directly; premium ones download after a rewarded ad, re-entering through
 * downloadRewardedTheme. downloadTheme fetches and unzips the archive into themeDir, and applying
 * stores a PatternThemeConfig JSON plus SharedPrefsHelper flags.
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

import ads.InterstitialAdHelper;
import applock.theme.PatternThemeConfig;
import download.DownloadRequest;
import downloadlistener.DownloadListener;
import downloadlistener.ProgressListener;
import error.RequestException;
import applock.listeners.RewardAdLoadCallback;
import reward.RewardUnlockHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PatternThemePriviewActivity extends AppCompatActivity implements RewardAdLoadCallback.ThemeDownload {
    public RoundedProgressBar progressBar;
    /**
     * Preview image URL and theme archive URL, both taken from intent extras.
     */
    public String priviewUrl, zipPath;
    public String themeName, isPremium;
    public TextView applyText;
    public ImageView premiumIcon;
    /**
     * themeDir is patternDir + themeName + "/", and fileName is the last segment of the preview
     * URL.
     */
    public String themeDir = "", fileName = "";
    /**
     * Local copy of the preview image. Its existence is the "downloaded" test used for the button
     * label and for the apply branch.
     */
    public File themeFile;
    public SharedPrefsHelper prefs;
    /**
     * Defaults, overridden by the "textColor" and "lineColor" extras when those are present.
     */
    public String textColor = "#FFFFFFFF", lineColor = "#a2ffffff";
    public boolean isRewardPending = false;
    /**
     * Read inside the onWatchAd listener, so it must be assigned before that listener fires.
     */
    public RewardUnlockHelper rewardAdHelper;
    public RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_patterntheme_priview);

        priviewUrl = getIntent().getStringExtra("priviewurl");
        zipPath = getIntent().getStringExtra("zippath");
        themeName = getIntent().getStringExtra("name");
        isPremium = getIntent().getStringExtra("isPremium");
        // getExtras() is dereferenced directly, so the intent must carry extras. Missing colour
        // keys keep the field defaults.
        textColor = getIntent().getExtras().getString("textColor", textColor);
        lineColor = getIntent().getExtras().getString("lineColor", lineColor);

        // For a URL ending in /blue.png, fileName is "blue.png". A URL with no '/' gives the whole
        // string, because lastIndexOf returns -1 and substring starts at 0.
        fileName = priviewUrl.substring(priviewUrl.lastIndexOf('/') + 1, priviewUrl.length());
        themeDir = ThemePaths.patternDir + themeName + "/";
        // Canonical paths resolve "..", so a themeName such as "../other" lands outside patternDir
        // and the screen closes before any folder is created or file written.
        if (!isInsideDir(new File(ThemePaths.patternDir), new File(themeDir))
                || !isInsideDir(new File(themeDir), new File(themeDir + fileName))
                || !isInsideDir(new File(themeDir), new File(themeDir + themeName + ".zip"))) {
            Toast.makeText(this, "Error !! Please try another theme", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (!new File(themeDir).exists()) {
            new File(themeDir).mkdirs();
        }

        themeFile = new File(themeDir + fileName);

        Log.e("getFile--> : ", "" + themeFile.getAbsolutePath());

        prefs = SharedPrefsHelper.getInstance();

        progressBar = findViewById(R.id.roundedProgressBar);
        ImageView bgImg = findViewById(R.id.imgThemebg);
        applyText = findViewById(R.id.txtview_apply);
        premiumIcon = findViewById(R.id.img_primium);
        // The label follows whether the theme is usable: an existing local preview or the bundled
        // default shows "Apply Now"; anything else shows "Download Now", with the premium badge
        // when isPremium is "1".
        if (themeFile.exists()) {
            applyText.setText("Apply Now");
            Glide.with(this)
                    .load(new File(themeDir + fileName)).centerCrop()
                    .into(bgImg);
        } else {
            // The built-in default theme that ThemeResponseCallback puts first; its preview is a
            // bundled drawable and it never downloads.
            if (themeName.equalsIgnoreCase("theme_pattern_preview1")) {
                applyText.setText("Apply Now");
                Glide.with(this)
                        .load(R.drawable.theme_pattern_preview1).centerCrop()
                        .into(bgImg);
            } else {
                applyText.setText("Download Now");
                if (isPremium.equalsIgnoreCase("1")) {
                    premiumIcon.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(priviewUrl).centerCrop()
                        .into(bgImg);
            }
        }

        applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An existing preview file is taken to mean the theme was downloaded and unpacked.
                if (themeFile.exists()) {
                    /*-----------Apply theme------------*/
                    if (!prefs.getBoolean("ISPATTERNCREATED")) {
                        new InterstitialAdHelper().showInterstitial(PatternThemePriviewActivity.this, new InterstitialAdHelper.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                Intent i = new Intent(PatternThemePriviewActivity.this, CreateSecificPattern_Activity.class);
                                i.putExtra("ISPATTREN", true);
                                startActivity(i);
                                Toast.makeText(PatternThemePriviewActivity.this, "Please create Pattern lock !!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Since & binds tighter than &&, this is (bg & normal) && (selected &
                        // error), so all four image files must exist in themeDir.
                        if (new File(themeDir + ThemePaths.themeBgFile).exists() &
                                new File(themeDir + ThemePaths.themeNormalFile).exists() &&
                                new File(themeDir + ThemePaths.themeSelectedFile).exists() &
                                new File(themeDir + ThemePaths.themeErrorFile).exists()) {

                            // Saved as a one-element JSON list under "response_data" in USER_PREF.
                            // dimenRes holds a dimension resource id, not a pixel size.
                            ArrayList<PatternThemeConfig> listItems = new ArrayList<>();

                            PatternThemeConfig item = new PatternThemeConfig();
                            item.backgroundUrl = themeDir + ThemePaths.themeBgFile;
                            item.normalPath = themeDir + ThemePaths.themeNormalFile;
                            item.selectedPath = themeDir + ThemePaths.themeSelectedFile;
                            item.errorPath = themeDir + ThemePaths.themeErrorFile;

                            item.textColorHex = textColor;
                            item.lineColorHex = lineColor;
                            item.dimenRes = R.dimen._65sdp;

                            listItems.add(item);

                            SharedPreferences sharedpreferences = getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("response_data", new Gson().toJson(listItems));
                            editor.apply();

                            // Marks the custom pattern as active, turns off the custom background
                            // and clears THEME_BGG; the pattern images are read from the JSON
                            // saved above.
                            prefs.putBoolean("ISPATTREN", true);
                            prefs.putBoolean("IS_CUSTOM_PATTERN", true);
                            prefs.putBoolean("IS_CUSTOM_BG", false);
                            prefs.putString("THEME_BGG", "");
                            prefs.putString("THEME_NAME", themeName);

                            Toast.makeText(PatternThemePriviewActivity.this, "Theme Apply Sucessfully !!", Toast.LENGTH_SHORT).show();
                        } else {
                            // If any image is missing, the flags fall back to the built-in default
                            // theme and an error is shown.
                            prefs.putBoolean("ISPATTREN", true);
                            prefs.putBoolean("IS_CUSTOM_PATTERN", false);
                            prefs.putBoolean("IS_CUSTOM_BG", false);
                            prefs.putString("THEME_BGG", "");
                            prefs.putString("THEME_NAME", "theme_pattern_preview1");
                            Toast.makeText(PatternThemePriviewActivity.this, "Error !! Please try another theme", Toast.LENGTH_SHORT).show();
                        }
                        // Reached after both outcomes, so the screen always leaves after an apply
                        // attempt.
                        onBackPressed();
                    }
                } else {
                    /*-----------Download theme------------*/
                    if (themeName.equalsIgnoreCase("theme_pattern_preview1")) {
                        // The default theme needs no download; it is applied by flags alone, once
                        // a pattern exists.
                        if (!prefs.getBoolean("ISPATTERNCREATED")) {
                            new InterstitialAdHelper().showInterstitial(PatternThemePriviewActivity.this, new InterstitialAdHelper.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent i = new Intent(PatternThemePriviewActivity.this, CreateSecificPattern_Activity.class);
                                    i.putExtra("ISPATTREN", true);
                                    startActivity(i);
                                    Toast.makeText(PatternThemePriviewActivity.this, "Please create Pattern lock !!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // Same flags as the fallback branch, but reported as a success.
                            prefs.putBoolean("ISPATTREN", true);
                            prefs.putString("THEME_BGG", "");
                            prefs.putString("THEME_NAME", "theme_pattern_preview1");
                            prefs.putBoolean("IS_CUSTOM_PATTERN", false);
                            prefs.putBoolean("IS_CUSTOM_BG", false);
                            Toast.makeText(PatternThemePriviewActivity.this, "Theme Apply Sucessfully !!", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        }
                    } else {
                        if (isPremium.equalsIgnoreCase("1")) {
                            // The helper invokes onWatchAd when the user chooses to watch. The
                            // load callback gets this activity as its
                            // RewardAdLoadCallback.ThemeDownload, the interface behind
                            // downloadRewardedTheme.
                            rewardAdHelper = new RewardUnlockHelper(PatternThemePriviewActivity.this, new RewardUnlockHelper.WatchAdListener() {
                                @Override
                                public void onWatchAd() {
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    RewardedAd.load(PatternThemePriviewActivity.this,
                                            MyApplication.instance.getAdResponse(PatternThemePriviewActivity.this).getAdmobVideoId(),
                                            adRequest, new RewardAdLoadCallback(PatternThemePriviewActivity.this, rewardAdHelper));
                                }
                            });

                        } else {
                            // The archive is saved as themeName + ".zip" inside themeDir, the path
                            // checked in onCreate.
                            downloadTheme(zipPath, themeDir, themeName + ".zip");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void downloadRewardedTheme() {
        downloadTheme(zipPath, themeDir, themeName + ".zip");
    }

    /**
     * When offline, only a toast is shown and the UI is untouched. Otherwise the button is swapped
     * for a progress bar starting at 0, and a DownloadRequest is started with progress and
     * completion listeners. Every failure path deletes the archive and restores the button.
     */
    public void downloadTheme(String urlString, String destinationPath, String fileName) {
        if (!Constant.isNetworkConnected(this)) {
            Toast.makeText(this, "Please check your internet connection !!", Toast.LENGTH_SHORT).show();

        } else {
            progressBar.setVisibility(View.VISIBLE);
            applyText.setVisibility(View.GONE);
            if (isPremium.equalsIgnoreCase("1")) {
                premiumIcon.setVisibility(View.GONE);
            }
            progressBar.setProgressPercentage(0, true);
            DownloadRequest.Builder request = new DownloadRequest.Builder<>(urlString, destinationPath, fileName);
            DownloadRequest downloader = new DownloadRequest<>(request);
            downloader.progressListener = new ProgressListener() {
                @Override
                public void onProgress(long downloaded, long total) {
                    // Computed in long arithmetic before the cast, so large byte counts don't
                    // overflow. For example, 512 of 2048 bytes gives 25, and the result is clamped
                    // to 0..100 below.
                    int per = (int) ((downloaded * 100) / total);
                    Log.e("FileURL", "Font : onProgress " + per);
                    if (per <= 0) {
                        progressBar.setProgressPercentage(0, true);
                    } else if (per >= 100) {
                        progressBar.setProgressPercentage(100, true);
                    } else {
                        progressBar.setProgressPercentage(per, true);
                    }
                }
            };

            downloader.start(new DownloadListener() {

                @Override
                public void onError(RequestException e) {
                    Log.e("FileURL", "onError: Font : " + e.getMessage());
                    Toast.makeText(PatternThemePriviewActivity.this, "Downloading faild, Please try again !!", Toast.LENGTH_SHORT).show();
                    // Removes the partial archive from destinationPath.
                    new File(destinationPath + fileName).delete();
                    progressBar.setVisibility(View.GONE);
                    applyText.setVisibility(View.VISIBLE);
                    if (themeFile.exists()) {
                        applyText.setText("Apply Now");
                    } else {
                        applyText.setText("Download Now");
                        if (isPremium.equalsIgnoreCase("1")) {
                            premiumIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onDownloadComplete() {
                    Log.e("FileURL", "Font : onDownloadComplete");

                    // The button reappears with its old "Download Now" text until the unzip
                    // listener relabels it.
                    progressBar.setVisibility(View.GONE);
                    applyText.setVisibility(View.VISIBLE);
                    Unzipper unzipper;
                    try {
                        unzipper = new Unzipper();
                        // Extracts into the theme folder itself, next to the archive. On success
                        // the archive is kept, and the label depends only on whether the preview
                        // file now exists there.
                        unzipper.unzip(destinationPath + fileName, destinationPath, new Unzipper.UnzipListener() {
                            @Override
                            public void onUnzipComplete() {
                                Toast.makeText(PatternThemePriviewActivity.this, "Download Complite !!", Toast.LENGTH_SHORT).show();
                                if (themeFile.exists()) {
                                    applyText.setText("Apply Now");
                                } else {
                                    applyText.setText("Download Now");
                                    if (isPremium.equalsIgnoreCase("1")) {
                                        premiumIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onUnzipFailed() {
                                // A failed extraction deletes the archive, just like a failed
                                // download.
                                Toast.makeText(PatternThemePriviewActivity.this, "Downloading faild, Please try again !!", Toast.LENGTH_SHORT).show();
                                new File(destinationPath + fileName).delete();

                                progressBar.setVisibility(View.GONE);
                                applyText.setVisibility(View.VISIBLE);
                                if (themeFile.exists()) {
                                    applyText.setText("Apply Now");
                                } else {
                                    applyText.setText("Download Now");
                                    if (isPremium.equalsIgnoreCase("1")) {
                                        premiumIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.e("FileURL", "IOException : " + e.toString());
                        e.printStackTrace();
                        Toast.makeText(PatternThemePriviewActivity.this, "Downloading faild, Please try again !!", Toast.LENGTH_SHORT).show();
                        new File(destinationPath + fileName).delete();

                        progressBar.setVisibility(View.GONE);
                        applyText.setVisibility(View.VISIBLE);
                        if (themeFile.exists()) {
                            applyText.setText("Apply Now");
                        } else {
                            applyText.setText("Download Now");
                            if (isPremium.equalsIgnoreCase("1")) {
                                premiumIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true when target is baseDir itself or lies under it. Appending the separator stops a
     * sibling prefix from matching: with base /x/pattern, /x/pattern2 fails. An IOException while
     * resolving counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        new InterstitialAdHelper().showInterstitial(this, new InterstitialAdHelper.AdClosedListener() {
            @Override
            public void onAdClosed() {
                // The real back navigation runs only after the interstitial closes.
                PatternThemePriviewActivity.super.onBackPressed();
            }
        });
    }
}
