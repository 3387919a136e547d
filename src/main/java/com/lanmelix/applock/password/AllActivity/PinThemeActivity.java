/*
 * Shows PIN lock themes from a remote service in a two-column grid, with optional inline ad slots.
 * onCreate sets the shared ThemePaths.pinDir folder, wires the views and listeners, then calls
 * loadThemes. loadThemes checks connectivity and queues a request whose ThemeLoadCallback rebuilds
 * themeList and displayList and installs a fresh PinThemeAdapter. The callback writes straight
 * into this activity's public fields and the static baseUrl. Ads load in onCreate, onResume or
 * onActivityResult, chosen by getAdShowPlace.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

import app.adapter.PinThemeAdapter;
import ads.AdHelper;
import api.ThemeApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ads.AdLoader2;
import model.PinThemeItem;
import model.ThemeResponse;

public class PinThemeActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public PinThemeAdapter adapter;
    public GridLayoutManager layoutManager;
    public RelativeLayout adContainer;
    /**
     * Set from every theme response whose status is not "0". Being static, it outlives this
     * activity and can be read without an instance.
     */
    public static String baseUrl = "";
    /**
     * Holds the built-in item first, then the server's themes. displayList is the list the adapter
     * shows: the same items, with "Ads" placeholders mixed in when ExtarParam11 is "true". Both
     * lists are cleared on each accepted response.
     */
    public ArrayList<PinThemeItem> themeList = new ArrayList<>();
    public ArrayList<PinThemeItem> displayList = new ArrayList<>();
    public CardView noInternetCard;
    public TextView noticeText, exitText, retryText;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onResume() {
        super.onResume();

        // The adapter is null until the first accepted response. Rebinding on return lets items
        // redraw if state changed while another screen was on top.
        if (null != recyclerView) {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }

        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // Place 0 loads ads on every resume, while onCreate handles any other value. The native ad
        // is shown only when ExtarParam11 is "false", the same case in which the callback adds no
        // inline slots.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() == 0) {
            new AdHelper().loadAds(this);
            if (MyApplication.instance.getAdResponse(this).getExtarParam11().equalsIgnoreCase("false")) {
                new NativeAdRouter().showNative(this,null);
            }
        }
    }

    /**
     * The error card is hidden and the spinner started before the check. The offline path stops
     * the spinner at once, and the online path leaves it running until a callback ends it.
     * isFinishing guards the card update while the screen is closing.
     */
    public final void loadThemes() {
        noInternetCard.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        if (!Constant.isNetworkConnected(this)) {
            if (!isFinishing()) {
                noInternetCard.setVisibility(View.VISIBLE);
                noticeText.setText("Please check your internet connection\nOR\nDisable vpn proxy service to use app.");
            }
            swipeRefresh.setRefreshing(false);
        } else {
            // The request URL comes from the ad response's getBaseUrl, not from the static
            // baseUrl. That field only receives the value found in the theme response.
            ThemeApiService.getService(this).getThemes(MyApplication.instance.getAdResponse(this).getBaseUrl()).enqueue(new ThemeLoadCallback(this));
        }
    }

    /**
     * Static nested callback that reaches the activity only through themeActivity. Retrofit on
     * Android delivers onResponse and onFailure on the main thread, so both may touch views
     * directly.
     */
    public static final class ThemeLoadCallback implements Callback<JsonObject> {
        public final PinThemeActivity themeActivity;

        public ThemeLoadCallback(PinThemeActivity activity) {
            this.themeActivity = activity;

        }

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            ThemeResponse themeResponse = new Gson().fromJson(response.body(),
                    ThemeResponse.class);
            // An HTTP error answer has no body, and is shown as a failure.
            if (themeResponse == null) {
                onFailure(call, null);
                return;
            }
            // A status of "0" keeps the old lists and adapter, and only the spinner is stopped.
            if (!themeResponse.getStatus().equalsIgnoreCase("0")) {
                themeActivity.themeList.clear();
                themeActivity.displayList.clear();
                baseUrl = themeResponse.getBaseUrl();
                // The built-in "theme_pin_preview1" entry is always at index 0. The preview screen
                // maps this name to a bundled drawable.
                PinThemeItem pinThemeItem = new PinThemeItem();
                pinThemeItem.setName("theme_pin_preview1");
                themeActivity.themeList.add(pinThemeItem);
                themeActivity.themeList.addAll(themeResponse.getThemes());
                if (MyApplication.instance.getAdResponse(themeActivity).getExtarParam11().equalsIgnoreCase("true")) {
                    for (int i = 0; i < themeActivity.themeList.size(); ++i) {
                        // An ad slot goes before the third item and before every eighth one
                        if (i % 8 == 0 && i != 0 || i == 2) {
                            PinThemeItem themeItem = new PinThemeItem();
                            themeItem.setName("Ads");
                            themeActivity.displayList.add(themeItem);
                        }

                        themeActivity.displayList.add(themeActivity.themeList.get(i));
                    }
                    // The lookup stays on the reused layoutManager for later loads, because the
                    // else branch does not reset it.
                    themeActivity.layoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
                    themeActivity.adContainer.setVisibility(View.GONE);
                } else {
                    themeActivity.displayList.addAll(themeActivity.themeList);
                    themeActivity.adContainer.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on every accepted load, and it is the one that onResume
                // and ThemeSpanSizeLookup then read.
                themeActivity.adapter = new PinThemeAdapter(themeActivity, themeActivity.displayList,
                        new ThemeItemListener(this));
                themeActivity.recyclerView.setLayoutManager(themeActivity.layoutManager);
                themeActivity.recyclerView.setAdapter(themeActivity.adapter);
            }
            themeActivity.swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable th) {
            // onResponse also calls this with a null Throwable, so th must not be relied on here.
            if (!themeActivity.isFinishing()) {
                themeActivity.noInternetCard.setVisibility(View.VISIBLE);
                themeActivity.noticeText.setText("Api time out error !!");
            }
            themeActivity.swipeRefresh.setRefreshing(false);
        }

        /**
         * Reads the adapter through the callback at layout time, so it always follows whichever
         * adapter was installed most recently.
         */
        public static final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
            private final ThemeLoadCallback loadCallback;

            public ThemeSpanSizeLookup(ThemeLoadCallback loadCallback) {
                this.loadCallback = loadCallback;
            }

            // Items of view type 1 take the whole row
            @Override
            public int getSpanSize(int position) {
                // Returns 2 of the grid's 2 spans for type 1, and otherwise 1 span, which is half
                // a row.
                return loadCallback.themeActivity.adapter.getItemViewType(position) == 1 ? 2 : 1;
            }
        }

        /**
         * Passed to each new PinThemeAdapter as its click listener. It keeps the callback, and
         * through it the activity.
         */
        public static final class ThemeItemListener implements PinThemeAdapter.ThemeClickListener {
            public final ThemeLoadCallback loadCallback;

            public ThemeItemListener(ThemeLoadCallback loadCallback) {
                this.loadCallback = loadCallback;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pin_theme);
        // The complement of the place-0 branch in onResume, so the ads load either here or on
        // resume for a given place value.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() != 0) {
            new AdHelper().loadAds(this);
            if (MyApplication.instance.getAdResponse(this).getExtarParam11().equalsIgnoreCase("false")) {
                new NativeAdRouter().showNative(this,null);
            }
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        // On Android 11 (API 30) and above the folder is "<storage>/pin/", and below it is
        // "<storage>/.Applock/pin/". PinThemePriviewActivity builds its theme folders from this
        // static, so it relies on this screen having set it first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ThemePaths.pinDir
                    = getStorageDirectory().getAbsolutePath() + "/pin/";
        } else {
            ThemePaths.pinDir
                    = getStorageDirectory().getAbsolutePath() + "/.Applock/pin/";
        }

        if (!new File(ThemePaths.pinDir).exists()) {
            new File(ThemePaths.pinDir).mkdirs();
        }

        adContainer = findViewById(R.id.relative_ad);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Two columns match the span sizes returned by ThemeSpanSizeLookup.
        layoutManager = new GridLayoutManager(this, 2);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The callback shows the container again only when ExtarParam11 is not "true".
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
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                noInternetCard.setVisibility(View.GONE);
                loadThemes();
            }
        });
        loadThemes();
    }

    @Override
    public final void onBackPressed() {
        // The exit text and the back image both come here. The activity finishes only once the
        // back ad reports that it closed.
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public final void onAdClosed() {
                finish();
            }
        });
    }

    /**
     * Returns "files" under the external storage root when media is mounted and that folder exists
     * or can be created. Otherwise it returns the app-private getFilesDir(). For example, with
     * storage unmounted the result is getFilesDir() and nothing is created.
     */
    public final File getStorageDirectory() {
        File theme;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            theme = new File(Environment.getExternalStorageDirectory(), "files");

            if (!theme.isDirectory()) {

                theme.mkdirs();
            }
        } else {
            return getFilesDir();
        }

        return !theme.isDirectory() ? getFilesDir() : theme;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The single & evaluates both sides. getAdShowPlace() is unboxed for the comparison with
        // 2.
        if (1000 == requestCode & MyApplication.instance.getAdResponse(this).getAdShowPlace()==2) {
            new AdHelper().loadAds(this);
            if (MyApplication.instance.getAdResponse(this).getExtarParam11().equalsIgnoreCase("false")) {
                new NativeAdRouter().showNative(this,null);
            }
        }
    }
}
