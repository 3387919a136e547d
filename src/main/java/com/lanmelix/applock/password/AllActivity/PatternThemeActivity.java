/*
 * Shows a two-column grid of downloadable pattern-lock themes. onCreate stores the pattern storage
 * folder in the static ThemePaths.patternDir, wires the views and calls loadThemes. loadThemes
 * either enqueues a ThemeResponseCallback request or shows the no-internet card. The callback
 * later fills themeList and displayList, creates the adapter and attaches mLayoutManager, so
 * adapter stays null until the first successful response. When ads load depends on the ad
 * response's show place: 0 loads them in onResume, 2 also loads them when request 1000 returns,
 * and any non-zero value loads them in onCreate.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.Mainutils.ThemePaths;
import com.lanmelix.applock.password.MyApplication;

import java.io.File;
import java.util.ArrayList;

import app.adapter.PatternThemeAdapter;
import ads.AdLoader2;
import ads.AdHelper;
import api.ThemeApiService;
import model.PatternThemeItem;

public class PatternThemeActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public PatternThemeAdapter adapter;
    /**
     * Created in onCreate, but it is only attached to recyclerView (and given a span lookup) by
     * ThemeResponseCallback.
     */
    public GridLayoutManager mLayoutManager;
    /**
     * Themes as received, with the built-in default theme first; rebuilt by ThemeResponseCallback
     * on every successful load.
     */
    public ArrayList<PatternThemeItem> themeList = new ArrayList();
    /**
     * What the adapter actually shows: themeList, possibly with "Ads" placeholder items inserted.
     */
    public ArrayList<PatternThemeItem> displayList = new ArrayList();
    /**
     * Static, so the last loaded base URL is shared across instances; set from the API response.
     */
    public static String themeBaseUrl = "";
    public CardView noInternetCard;
    public TextView retryText, exitText,noticeText;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pattern_theme);

        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() != 0) {
            new AdHelper().loadAds(this);
            if (MyApplication.instance.getAdResponse(PatternThemeActivity.this).getExtarParam11().equalsIgnoreCase("false")) {
                new NativeAdRouter().showNative(this, null);
            }
        }
        ImageView backimg = findViewById(R.id.img_back);

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // On API 30 and above, themes go straight under pattern/; older versions use the
        // .Applock/pattern/ subfolder. PatternThemePriviewActivity builds each theme folder from
        // this shared path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ThemePaths.patternDir = getThemeDirectory().getAbsolutePath() + "/pattern/";
        } else {
            ThemePaths.patternDir = getThemeDirectory().getAbsolutePath() + "/.Applock/pattern/";
        }
        if (!new File(ThemePaths.patternDir).exists()) {
            new File(ThemePaths.patternDir).mkdirs();
        }
        adContainer = findViewById(R.id.relative_ad);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Two columns; GridSpanSizeLookup makes ad rows span both of them.
        mLayoutManager = new GridLayoutManager(this, 2);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        /*Swipe to refresh and reload the themes*/
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override

            public void onRefresh() {
                // The banner container is hidden while reloading; the callback shows it again only
                // when ads are not placed inside the grid.
                adContainer.setVisibility(View.GONE);
                loadThemes();
            }
        });
        noInternetCard = findViewById(R.id.card_nointernet);
        noticeText = findViewById(R.id.txt_notice);
        exitText = findViewById(R.id.txt_exit);
        retryText = findViewById(R.id.txt_retry);

        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noInternetCard.setVisibility(View.GONE);
                loadThemes();
            }
        });

        loadThemes();
    }

    /**
     * Returns a "files" folder on external storage when storage is mounted and the folder exists
     * or can be made. Otherwise it returns the app's internal files directory. For example, with
     * storage unmounted, directory stays null and getFilesDir() is returned.
     */
    public File getThemeDirectory() {
        File directory = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory = new File(Environment.getExternalStorageDirectory(), "files");

            if (!directory.isDirectory()) {
                directory.mkdirs();
            }
        }

        // This also covers a failed mkdirs: a path that is still not a directory falls back to
        // internal storage.
        return (directory == null || !directory.isDirectory()) ? getFilesDir() : directory;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both operands are evaluated here; ads reload only for request 1000 with show place 2.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace() == 2) {
            AdHelper adHelper = new AdHelper();
            adHelper.loadAds(PatternThemeActivity.this);
            if (MyApplication.instance.getAdResponse(PatternThemeActivity.this).getExtarParam11().equalsIgnoreCase("false")) {
                new NativeAdRouter().showNative(this, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the first successful response, so rows are rebound on return
        // only after the grid has been filled.
        if (recyclerView != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            // Hide the navigation bar in immersive mode
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Show place 0 loads ads on every resume, rather than once in onCreate.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() == 0) {
            AdHelper adHelper = new AdHelper();
            adHelper.loadAds(PatternThemeActivity.this);
            if (MyApplication.instance.getAdResponse(PatternThemeActivity.this).getExtarParam11().equalsIgnoreCase("false")) {
                new NativeAdRouter().showNative(this, null);
            }
        }
    }

    /**
     * Hides the error card and starts the spinner, then sends the request asynchronously with the
     * ad response's base key. ThemeResponseCallback stops the spinner later. When offline, the
     * spinner is stopped here right away.
     */
    public void loadThemes() {
        noInternetCard.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        if (Constant.isNetworkConnected(PatternThemeActivity.this)) {
            ThemeApiService.getService(this).getPatternThemes(MyApplication.instance.getAdResponse(this).getBaseKey()).enqueue(new ThemeResponseCallback(this));
        } else {
            // Views of an activity that is already finishing are left alone.
            if (!isFinishing()) {
                noInternetCard.setVisibility(View.VISIBLE);
                noticeText.setText("Please check your internet connection\nOR\nDisable vpn proxy service to use app.");
            }

            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs from the ad's close callback, so leaving the screen waits for the back ad to
        // close.
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
