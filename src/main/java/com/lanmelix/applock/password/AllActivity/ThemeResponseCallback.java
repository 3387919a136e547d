/*
 * Retrofit callback for the request sent by PatternThemeActivity.loadThemes. It writes directly
 * into the activity's public fields (lists, base URL, adapter, layout manager) through owner. On
 * success it rebuilds both lists with the built-in default theme first, and may insert ad
 * placeholders spanning the full grid width. It then replaces the adapter, so every refresh builds
 * a fresh one. Failures, including empty bodies, show the activity's error card.
 */
package com.lanmelix.applock.password.AllActivity;

import android.view.View;

import app.adapter.PatternThemeAdapter;
import com.lanmelix.applock.password.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import model.PatternThemeItem;
import model.ThemeResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the theme grid from the API response. A status of "0" leaves the current lists and grid
 * unchanged; either way the refresh spinner stops.
 */
public final class ThemeResponseCallback implements Callback<JsonObject> {
    /**
     * The activity's views must already be inflated, since both callbacks touch them directly.
     */
    public final  PatternThemeActivity owner;

    public ThemeResponseCallback(PatternThemeActivity patternThemeActivity) {
        this.owner = patternThemeActivity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        ThemeResponse themeResponse = new Gson().fromJson(response.body(), ThemeResponse.class);
        // An HTTP error answer has no body, and is shown as a failure.
        if (themeResponse == null) {
            onFailure(call, null);
            return;
        }
        if (!themeResponse.getStatus().equalsIgnoreCase("0")) {
            // Both lists are cleared first, so a refresh replaces entries instead of adding
            // duplicates.
            owner.themeList.clear();
            owner.displayList.clear();
            // Assigns the activity's static field, shared by every instance.
            owner.themeBaseUrl = themeResponse.getBaseUrl();
            PatternThemeItem item = new PatternThemeItem();
            item.setName("theme_pattern_preview1");
            // The built-in default theme always occupies index 0 of themeList.
            item.applyDefaultFlags();
            item.applyDefaultPaths();
            owner.themeList.add(item);
            owner.themeList.addAll(themeResponse.getData());
            if (MyApplication.instance.getAdResponse(owner).getExtarParam11().equalsIgnoreCase("true")) {
                // With themes T0..T9 the display list becomes T0, T1, Ads, T2..T7, Ads, T8, T9.
                // Index 0 is excluded from the multiple-of-8 rule, and index 2 always gets an ad.
                for (int i = 0; i < owner.themeList.size(); i++) {
                    // An ad entry goes before position 2 and before every 8th theme
                    if ((i % 8 != 0 || i == 0) && i != 2) {
                        owner.displayList.add(owner.themeList.get(i));
                    } else {
                        PatternThemeItem adItem = new PatternThemeItem();
                        adItem.setName("Ads");
                        owner.displayList.add(adItem);
                        owner.displayList.add(owner.themeList.get(i));
                    }
                }
                // Only this branch installs the span lookup, which widens the "Ads" rows to both
                // columns.
                owner.mLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(ThemeResponseCallback.this));
                // Ads shown inside the grid replace the banner container; without them the banner
                // is shown instead.
                owner.adContainer.setVisibility(View.GONE);
            } else {
                owner.displayList.addAll(owner.themeList);
                owner.adContainer.setVisibility(View.VISIBLE);
            }
            owner.adapter = new PatternThemeAdapter(owner, owner.displayList, new ThemeItemClickListener(ThemeResponseCallback.this));
            owner.recyclerView.setLayoutManager(owner.mLayoutManager);
            owner.recyclerView.setAdapter(owner.adapter);
        }
        owner.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        // An error card is not shown on an activity that is already finishing.
        if (!owner.isFinishing()) {
            owner.noInternetCard.setVisibility(View.VISIBLE);
            owner.noticeText.setText("Api time out error !!");
        }
        // Stops the spinner whether the call failed or returned an empty body.
        owner.swipeRefreshLayout.setRefreshing(false);
    }
}
