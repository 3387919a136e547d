/*
 * A click listener that dismisses the bottom sheet it was given, which also fires that sheet's
 * dismiss listener if one is set.
 */
package com.lanmelix.applock.password.AllActivity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissButtonListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissButtonListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
