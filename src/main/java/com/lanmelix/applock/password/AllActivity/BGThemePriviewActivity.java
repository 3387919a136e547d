/*
 * Previews a background theme behind a sample pattern or PIN lock screen, downloads the image when
 * it is not stored yet, and records it as the active lock background in shared preferences.
 * onCreate resolves the shared ThemePaths.bgDir, reads the URL, name and premium flag from the
 * intent, and picks the image source: a stored file, the bundled "bg_other" drawable, or the
 * remote URL. The apply button writes preference keys and leaves, or starts downloadTheme; a
 * premium ("1") theme first goes through a rewarded ad, whose callback returns through
 * downloadRewardedTheme. downloadTheme swaps the button for a progress bar and sets the label
 * again from whether the file exists once the download ends or fails.
 */
package com.lanmelix.applock.password.AllActivity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applock.fingerprint.password.lockapps.R;
import com.bumptech.glide.Glide;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.Mainutils.PatternLockView;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Mainutils.ThemePaths;
import com.lanmelix.applock.password.MyApplication;
import com.lanmelix.applock.password.pinlocklib.PinLockView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

import error.RequestException;

import download.DownloadRequest;

import ads.InterstitialAdHelper;

import applock.listeners.RewardAdLoadCallback;

import downloadlistener.DownloadListener;

import reward.RewardUnlockHelper;

import java.io.File;

public class BGThemePriviewActivity extends AppCompatActivity implements RewardAdLoadCallback.ThemeDownload {
    public String path;
    public String themename;
    public String isPremium;
    public PatternLockView patternLock;
    public LinearLayout pinLockLayout;
    public RoundedProgressBar progressBar;
    public TextView applyButton;
    public ImageView premiumBadge;

    public SharedPrefsHelper prefs;
    public RewardedAd rewardedAd;
    /**
     * pinLockShown is true while the pattern view is visible and the label offers the PIN preview;
     * the toggle below flips it together with both views.
     */
    public boolean pinLockShown = true, adPending = false;
    public RewardUnlockHelper adDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgtheme_priview);
        // Android 11 and later keep backgrounds in "Bg/" under the preview directory, earlier
        // versions in ".Applock/Bg/". The trailing slash lets a theme name be appended directly,
        // e.g. a preview directory "/x/files" and theme "blue" give "/x/files/Bg/blue".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ThemePaths.bgDir = getPreviewDirectory().getAbsolutePath() + "/Bg/";
        } else {
            ThemePaths.bgDir = getPreviewDirectory().getAbsolutePath() + "/.Applock/Bg/";
        }
        if (!new File(ThemePaths.bgDir).exists())
            new File(ThemePaths.bgDir).mkdirs();
        Log.e("Save_Path--> : ", getPreviewDirectory().getAbsolutePath());
        Log.e("Save_Path--> : ", ThemePaths.bgDir);
        path = getIntent().getStringExtra("priviewurl");
        themename = getIntent().getStringExtra("name");
        isPremium = getIntent().getStringExtra("isPremium");
        prefs = SharedPrefsHelper.getInstance();
        RelativeLayout relativeLayer = findViewById(R.id.relative_layer);
        pinLockLayout = findViewById(R.id.lnr_pinlock);
        patternLock = findViewById(R.id.patternLockView);

        progressBar = findViewById(R.id.roundedProgressBar);
        ImageView imgMain = findViewById(R.id.imgThemebg);
        applyButton = findViewById(R.id.txtview_apply);
        premiumBadge = findViewById(R.id.img_primium);
        // A stored file means the theme was downloaded earlier, so it is shown from disk and
        // offered for applying rather than downloading.
        if (new File(ThemePaths.bgDir + themename).exists()) {
            applyButton.setText("Apply Now");
            Glide.with(this).
                    load(new File(ThemePaths.bgDir + themename))
                    .centerCrop()
                    .into(imgMain);
        } else {
            // "bg_other" is the bundled default background, so it never needs a download.
            if (themename.equalsIgnoreCase("bg_other")) {
                applyButton.setText("Apply Now");
                Glide.with(this).
                        load(R.drawable.bg_other)
                        .centerCrop()
                        .into(imgMain);
            } else {
                applyButton.setText("Download Now");
                // The premium badge is shown only for a premium theme that is not yet on disk.
                if (isPremium.equalsIgnoreCase("1"))
                    premiumBadge.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(path)
                        .centerCrop()
                        .into(imgMain);
            }
        }

        applyButton.setOnClickListener(view -> {
            // The file is checked again at click time, so a theme downloaded after onCreate can be
            // applied without reopening the screen.
            if (new File(ThemePaths.bgDir + themename).exists()) {
                // Saves the full file path and switches the lock screen to a custom background,
                // turning off custom pattern and PIN themes and resetting THEME_NO to 0.
                prefs.putString("THEME_BGG", ThemePaths.bgDir + themename);
                Toast.makeText(BGThemePriviewActivity.this, "Bg Apply sucessfully", Toast.LENGTH_SHORT).show();
                prefs.putInt("THEME_NO", 0);
                prefs.putBoolean("IS_CUSTOM_PATTERN", false);
                prefs.putBoolean("IS_CUSTOM_PIN", false);
                prefs.putBoolean("IS_CUSTOM_BG", true);
                // Goes through the overridden onBackPressed, so an interstitial may appear before
                // the screen closes.
                onBackPressed();
            } else {
                if (themename.equalsIgnoreCase("bg_other")) {
                    // Picking the default clears the stored path and turns IS_CUSTOM_BG off,
                    // leaving no custom background selected.
                    prefs.putString("THEME_BGG", "");
                    prefs.putBoolean("IS_CUSTOM_PATTERN", false);
                    prefs.putBoolean("IS_CUSTOM_PIN", false);
                    prefs.putBoolean("IS_CUSTOM_BG", false);
                    Toast.makeText(BGThemePriviewActivity.this, "Bg Apply sucessfully", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    if (isPremium.equalsIgnoreCase("1")) {
                        // The lambda reads the adDialog field when it runs and hands it to
                        // rewardAd.
                        adDialog = new RewardUnlockHelper(BGThemePriviewActivity.this, () -> rewardAd(adDialog));
                    } else {
                        downloadTheme(path, ThemePaths.bgDir, themename);
                    }
                }
            }
        });


        TextView goWithText = findViewById(R.id.txt_go_with);

        goWithText.setVisibility(View.VISIBLE);
        SpannableString initialLabel = new SpannableString("Check pin lock preview");
        initialLabel.setSpan(new UnderlineSpan(), 0, initialLabel.length(), 0);
        goWithText.setText(initialLabel);
        // With ISPATTREN set, the pattern preview starts visible and the label offers the PIN
        // view; otherwise the PIN pad is shown and the label offers the pattern.
        if (prefs.getBoolean("ISPATTREN")) {
            SpannableString pinLabel = new SpannableString("Check pin lock preview");
            pinLabel.setSpan(new UnderlineSpan(), 0, pinLabel.length(), 0);
            goWithText.setText(pinLabel);
            patternLock.setVisibility(View.VISIBLE);
            pinLockLayout.setVisibility(View.GONE);
            pinLockShown = true;
        } else {
            pinLockShown = false;
            SpannableString patternLabel = new SpannableString("Check pattern lock preview");
            patternLabel.setSpan(new UnderlineSpan(), 0, patternLabel.length(), 0);
            goWithText.setText(patternLabel);
            patternLock.setVisibility(View.GONE);
            pinLockLayout.setVisibility(View.VISIBLE);
        }

        goWithText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (pinLockShown) {
                    pinLockShown = false;
                    SpannableString patternLabel = new SpannableString("Check pattern lock preview");
                    patternLabel.setSpan(new UnderlineSpan(), 0, patternLabel.length(), 0);
                    goWithText.setText(patternLabel);
                    patternLock.setVisibility(View.GONE);
                    pinLockLayout.setVisibility(View.VISIBLE);
                } else {
                    SpannableString pinLabel = new SpannableString("Check pin lock preview");
                    pinLabel.setSpan(new UnderlineSpan(), 0, pinLabel.length(), 0);
                    goWithText.setText(pinLabel);
                    patternLock.setVisibility(View.VISIBLE);
                    pinLockLayout.setVisibility(View.GONE);
                    pinLockShown = true;
                }
            }
        });

        // Styles the sample pattern with the theme1 dot drawables for the normal, selected, error
        // and success states, a 50sdp dot size and a translucent white line.
        float dotSize = getResources().getDimension(R.dimen._50sdp);
        int lineColor = Color.parseColor("#a2ffffff");
        Drawable normalDrawable = getResources().getDrawable(R.drawable.ic_theme1_unselected);
        Drawable selectedDrawable = getResources().getDrawable(R.drawable.ic_theme1_selected);
        Drawable errorDrawable = getResources().getDrawable(R.drawable.ic_theme1_error);
        Drawable successDrawable = getResources().getDrawable(R.drawable.ic_theme1_success);
        patternLock.setThemeDrawables(normalDrawable, selectedDrawable, errorDrawable, successDrawable, dotSize, lineColor);
        PinLockView pinLockView = findViewById(R.id.pin_lock_view1);
        pinLockView.setmButtonBackgroundDrawabled(getResources().getDrawable(R.drawable.circlebutton_pressed));
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        pinLockView.setDeleteButtonColor(ContextCompat.getColor(this, R.color.white));
        pinLockView.setmButtonBackgroundDrawabled(getResources().getDrawable(R.drawable.circlebutton_pressed));
    }


    /**
     * Loads a rewarded ad with the video ad unit id from the app's ad response.
     * RewardAdLoadCallback receives this activity as its ThemeDownload and the dialog, so the
     * download can be started once the ad is done.
     */
    private void rewardAd(RewardUnlockHelper adDialog) {
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd.load(this, MyApplication.instance.getAdResponse(this).getAdmobVideoId(), request, new RewardAdLoadCallback(this, adDialog));
    }

    @Override
    public final void downloadRewardedTheme() {
        downloadTheme(path, ThemePaths.bgDir, themename);
    }

    /**
     * Uses a "files" folder on mounted external storage, creating it when needed, and otherwise
     * returns the app's internal files directory.
     */
    public final File getPreviewDirectory() {
        File directory = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.e("FileURL : ", "mounted");
            directory = new File(Environment.getExternalStorageDirectory(), "files");
            if (!directory.isDirectory())
                directory.mkdirs();
        } else {
            Log.e("FileURL : ", "Not mounted");
        }
        // Fall back to internal storage when external storage is missing or unusable
        if (directory == null || !directory.isDirectory()) {
            directory = getFilesDir();
        }
        return directory;
    }

    public final void downloadTheme(String fileUrl, String filePath, String fileName) {
        // Without a network the method returns after a toast, leaving the button and badge
        // unchanged.
        if (!Constant.isNetworkConnected(this)) {
            Toast.makeText(this, "Please check your internet connection !!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar replaces the button while downloading, so the download cannot be
        // started twice from this screen.
        progressBar.setVisibility(View.VISIBLE);
        applyButton.setVisibility(View.GONE);
        if (isPremium.equalsIgnoreCase("1")) premiumBadge.setVisibility(View.GONE);
        progressBar.setProgressPercentage(0, true);
        DownloadRequest.Builder fileLoaderBuilder = new DownloadRequest.Builder<>(fileUrl, filePath, fileName);
        DownloadRequest fileLoader = new DownloadRequest<>(fileLoaderBuilder);

        fileLoader.progressListener = (downloadedBytes, totalBytes) -> {
            // Turns bytes into a whole percent, e.g. 512000 of 2048000 bytes gives 25, and the
            // branches below keep the bar within 0 to 100.
            final int progress = (int) ((downloadedBytes * 100) / totalBytes);
            if (progress <= 0) {
                progressBar.setProgressPercentage(0, true);
            } else if (progress >= 100) {
                progressBar.setProgressPercentage(100, true);
            } else {
                progressBar.setProgressPercentage(progress, true);
            }
        };

        fileLoader.start(new DownloadListener() {
            @Override
            public final void onError(RequestException e) {
                Toast.makeText(BGThemePriviewActivity.this, "Downloading faild, Please try again !!", Toast.LENGTH_SHORT).show();
                // Deletes any partial file so the existence check below does not offer "Apply Now"
                // for an incomplete image.
                new File(filePath + fileName).delete();
                progressBar.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
                if (new File(filePath + fileName).exists()) {
                    applyButton.setText("Apply Now");
                } else {
                    applyButton.setText("Download Now");
                    if (isPremium.equalsIgnoreCase("1")) premiumBadge.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onDownloadComplete() {
                Log.e("FileURL", "Font : onDownloadComplete");
                progressBar.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
                Toast.makeText(BGThemePriviewActivity.this, "Download Complite !!", Toast.LENGTH_SHORT).show();
                // The label depends on whether the file is really on disk, not just on the
                // completion callback firing.
                if (new File(filePath + fileName).exists()) {
                    applyButton.setText("Apply Now");
                } else {
                    applyButton.setText("Download Now");
                    if (isPremium.equalsIgnoreCase("1")) premiumBadge.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Normal back handling runs only inside the ad helper's callback, so the activity stays
        // open until the helper invokes it.
        new InterstitialAdHelper().showInterstitial(BGThemePriviewActivity.this, () -> {
            super.onBackPressed();
        });
    }
}
