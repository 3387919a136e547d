/*
 * Click listener with an empty onClick; permissionActivity sets it on the txt_allow view.
 */
package com.lanmelix.applock.password.AllAds.AdsActivity;

import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
