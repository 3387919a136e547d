/*
 * Shows the background themes from a server in a two-column grid, putting the built-in "bg_other"
 * first and opening previews through the adapter's click listener. loadThemes starts the refresh
 * spinner and either enqueues the request with BgListCallback or shows the no-internet card, and
 * swipe-to-refresh and retry call it again. Each successful response rebuilds themeList and
 * displayList, sometimes with "Ads" placeholder rows, and installs a new adapter. getAdShowPlace
 * decides when banner and native ads load: a value of 0 loads them on each resume, and any other
 * value loads them in onCreate, with 2 also loading them after request code 1000 returns.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.BgThemeAdapter;

import ads.AdHelper;

import api.ThemeApiService;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ads.AdLoader2;

import model.BgThemeItem;
import model.BgThemeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class BgThemeActivity extends AppCompatActivity {
    public TextView txt_exit, txt_retry, txt_notice;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout relative_ad;
    public RecyclerView recyclerView;
    public BgThemeAdapter adapter;
    public CardView card_nointernet;
    public ArrayList<BgThemeItem> themeList = new ArrayList<>();
    /**
     * displayList is what the adapter shows: themeList as it is, or themeList with "Ads" rows in
     * between.
     */
    public ArrayList<BgThemeItem> displayList = new ArrayList<>();
    /**
     * Static so other code can read it without this activity; it is empty until a successful
     * response sets it from the server's base URL.
     */
    public static String bgBaseUrl = "";
    public GridLayoutManager gridLayoutManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgtheme);

        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() != 0) {
            AdHelper adHelper = new AdHelper();
            adHelper.loadAds(BgThemeActivity.this);
            // The native ad is shown only when ExtarParam11 is "false"; when it is "true", the
            // callback puts "Ads" rows into the grid.
            if (MyApplication.instance.getAdResponse(this).getExtarParam11().equalsIgnoreCase("false"))
                new NativeAdRouter().showNative(BgThemeActivity.this, null);
        }

        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        relative_ad = findViewById(R.id.relative_ad);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // One layout manager is reused for every adapter built later, so a span lookup set once
        // stays in place after later loads.
        gridLayoutManager = new GridLayoutManager(BgThemeActivity.this, 2);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The ad area is hidden during a refresh and shown again only by the response
                // branch that has no inline ads.
                relative_ad.setVisibility(View.GONE);
                loadThemes();
            }
        });

        card_nointernet = findViewById(R.id.card_nointernet);
        txt_notice = findViewById(R.id.txt_notice);
        txt_exit = findViewById(R.id.txt_exit);
        txt_retry = findViewById(R.id.txt_retry);
        txt_exit.setOnClickListener(view -> onBackPressed());
        txt_retry.setOnClickListener(view -> {
            card_nointernet.setVisibility(View.GONE);
            loadThemes();
        });
        loadThemes();
    }

    public final void loadThemes() {
        card_nointernet.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
        if (Constant.isNetworkConnected(BgThemeActivity.this)) {
            ThemeApiService.getService(BgThemeActivity.this).getBgThemes(MyApplication.instance.getAdResponse(BgThemeActivity.this).getBaseUrl()).enqueue(new BgListCallback());
        } else {
            // The card is not shown while the activity is finishing, but the spinner is always
            // stopped so it cannot spin forever.
            if (!isFinishing()) {
                card_nointernet.setVisibility(View.VISIBLE);
                txt_notice.setText("Please check your internet connection\nOR\nDisable vpn proxy service to use app.");
            }
            swipeRefresh.setRefreshing(false);
        }
    }

    public final class BgListCallback implements Callback<JsonObject> {

        @Override
        public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            BgThemeResponse themeResponse = new Gson().fromJson(response.body(), BgThemeResponse.class);
            // An HTTP error answer has no body, and is shown as a failure.
            if (themeResponse == null) {
                onFailure(call, null);
                return;
            }
            // Status "0" stops the refresh indicator and returns without changing the lists or the
            // adapter.
            if (themeResponse.getStatus().equalsIgnoreCase("0")) {
                swipeRefresh.setRefreshing(false);
                return;
            }
            // Both lists are cleared first so a refresh does not append a second copy of every
            // theme.
            themeList.clear();
            displayList.clear();
            bgBaseUrl = themeResponse.getBaseUrl();
            // The first entry is the built-in default background
            BgThemeItem otherItem = new BgThemeItem();
            otherItem.setName("bg_other");
            themeList.add(otherItem);
            themeList.addAll(themeResponse.getItems());
            if (MyApplication.instance.getAdResponse(BgThemeActivity.this).getExtarParam11().equalsIgnoreCase("true")) {
                // An "Ads" row goes before index 2 and before every nonzero multiple of 8. For
                // example, 10 themes (indexes 0 to 9) become 12 rows: 0, 1, Ads, 2 to 7, Ads, 8,
                // 9.
                for (int i = 0; i < themeList.size(); i++) {
                    int interval = 8;
                    if (i % interval == 0 && i != 0 || i == 2) {
                        BgThemeItem adItem = new BgThemeItem();
                        adItem.setName("Ads");
                        displayList.add(adItem);
                    }
                    displayList.add(themeList.get(i));
                }
                // Ad rows span the full grid width
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public final int getSpanSize(int position) {
                        // View type 1 takes both of the grid's two columns, and any other type
                        // takes one.
                        switch (adapter.getItemViewType(position)) {
                            case 1:
                                return 2;
                            default:
                                return 1;
                        }
                    }
                });
                relative_ad.setVisibility(View.GONE);
            } else {
                displayList.addAll(themeList);
                relative_ad.setVisibility(View.VISIBLE);
            }

            // A new adapter is built for every load, after the span lookup is set, because the
            // lookup queries the adapter field.
            adapter = new BgThemeAdapter(BgThemeActivity.this, displayList, new ItemClickListener(BgThemeActivity.this));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public final void onFailure(Call<JsonObject> call, Throwable t) {
            // This also runs with a null throwable when onResponse finds no body.
            if (!isFinishing()) {
                card_nointernet.setVisibility(View.VISIBLE);
                txt_notice.setText("Api time out error !!");
            }
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Keeps the activity, so a tapped tile can open its preview from it.
     */
    public static final class ItemClickListener implements BgThemeAdapter.ThemeClickListener {
        /**
         * The activity this listener was built with, which it needs to open a preview.
         */
        public final BgThemeActivity activity;

        public ItemClickListener(BgThemeActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final void onBackPressed() {
        AdLoader2 loader = new AdLoader2();
        // The activity finishes only when the back-ad helper invokes the callback.
        loader.showBackAd(BgThemeActivity.this, () -> {
            finish();
        });
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row when returning, so tiles can reflect changes made on the preview
        // screen.
        if (recyclerView != null && adapter != null)
            adapter.notifyDataSetChanged();
        // When the ad response enables full screen, the navigation bar is hidden in sticky
        // immersive mode, and this is reapplied on every resume.
        if (MyApplication.instance.getAdResponse(BgThemeActivity.this).getFullScreenOnOff())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() == 0) {
            AdHelper adHelper = new AdHelper();
            adHelper.loadAds(BgThemeActivity.this);
            if (MyApplication.instance.getAdResponse(this).getExtarParam11().equalsIgnoreCase("false"))
                new NativeAdRouter().showNative(BgThemeActivity.this, null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean shouldLoadAds = false;
        boolean isUpdateRequest = requestCode == 1000;
        boolean isUpdateMode = MyApplication.instance.getAdResponse(this).getAdShowPlace() == 2;
        // Both conditions are needed: e.g. request code 1000 returning while getAdShowPlace is 1
        // loads no ads here.
        if (isUpdateRequest & isUpdateMode) shouldLoadAds = true;
        if (shouldLoadAds) {
            AdHelper adHelper = new AdHelper();
            adHelper.loadAds(BgThemeActivity.this);
            if (MyApplication.instance.getAdResponse(this).getExtarParam11().equalsIgnoreCase("false"))
                new NativeAdRouter().showNative(BgThemeActivity.this, null);
        }
    }

}
