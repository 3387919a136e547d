/*
 * Shows a theme menu with three entries: background, pattern and PIN. Each entry plays an
 * interstitial, then opens its theme screen with request code 1000. The stored ad configuration's
 * ad-show place decides when native ads load: on create, on resume, or after returning from a
 * theme screen. While developer options are enabled, a bottom sheet that reopens itself when
 * dismissed keeps asking the user to turn them off. Back navigation waits for a back ad to close
 * before finishing.
 */
package com.lanmelix.applock.password.AllActivity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.safedk.android.utils.Logger;

import ads.AdHelper;

import ads.AdLoader2;
import ads.InterstitialAdHelper;

public class AllThemeActivity extends AppCompatActivity {
    /**
     * Each call builds a new sheet, and the sheet's own dismiss listener calls this method again.
     * So the sheet keeps returning until developer options are off or the activity is finishing.
     */
    public final void showDeveloperDialog(int resultCode) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_sheet_dialog_splash);


        // Any dismissal re-checks the setting, whether from a button, back press or outside tap,
        // and opens a fresh sheet if it is still on. The & operator evaluates both checks every
        // time.
        dialog.setOnDismissListener(dialogInterface -> {
            boolean developerOptionsEnabled = Constant.isDeveloperOptionsEnabled(this);
            if (developerOptionsEnabled & (!this.isFinishing())) {
                showDeveloperDialog(402);
            }
        });
        TextView titleText = dialog.findViewById(R.id.txt_title);
        TextView descriptionText = dialog.findViewById(R.id.txt_des);

        ImageView imgError = dialog.findViewById(R.id.img_error);
        TextView mExitBtn = dialog.findViewById(R.id.btn_exit);
        TextView mRetryBtn = dialog.findViewById(R.id.btn_retry);
        titleText.setText("Developer Option !!");
        descriptionText.setText("Please Disable Developer Option to use app.");
        imgError.setImageResource(R.drawable.ic_developer_option);
        // The btn_exit button is labelled Retry and only dismisses the sheet, which hands the
        // re-check to the dismiss listener. The btn_retry button is labelled Disable.
        mExitBtn.setText("Retry");
        mRetryBtn.setText("Disable");
        mExitBtn.setOnClickListener(new DismissButtonListener(dialog));
        // Opening developer settings leaves the sheet showing, so after coming back the user
        // presses Retry to trigger the re-check.
        mRetryBtn.setOnClickListener(v -> {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        });
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three theme screens below are launched with request code 1000. Returning from any of
        // them with ad-show place 2 loads ads again. The & operator evaluates getAdResponse even
        // for other request codes.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace()==2) {
            new NativeAdRouter().showNative(this, null);
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alltheme);
        // Any nonzero ad-show place loads ads here, and place 0 loads them in onResume instead.
        if(MyApplication.instance.getAdResponse(this).getAdShowPlace()!=0) {
            new NativeAdRouter().showNative(this, null);
            new AdHelper().loadAds(this);
        }
        ImageView backArrowImage = findViewById(R.id.img_back);
        backArrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout bgLayout = findViewById(R.id.relative_Background);
        RelativeLayout patternLayout = findViewById(R.id.relative_Pattern);
        RelativeLayout pinLayout = findViewById(R.id.relative_pin);
        boolean developerOptionsEnabled = Constant.isDeveloperOptionsEnabled(this);
        // The three entries always get their listeners. While developer options are on, the
        // sheet blocks them until the option is off and Retry is pressed.
        if (developerOptionsEnabled) {
            // The isFinishing check keeps a dialog from being shown on an activity that is already
            // closing.
            if (!(this.isFinishing())) {
                showDeveloperDialog(402);
            }
        }
            bgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only inside the interstitial's close callback. Each entry
                    // sends its own Type extra, and all share request code 1000, the code
                    // onActivityResult checks.
                    new InterstitialAdHelper().showInterstitial(AllThemeActivity.this, new InterstitialAdHelper.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(AllThemeActivity.this, BgThemeActivity.class);
                            intent.putExtra("Type", "bg");
                            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
                            startActivityForResult(intent, 1000);
                        }
                    });
                }
            });
            patternLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new InterstitialAdHelper().showInterstitial(AllThemeActivity.this, new InterstitialAdHelper.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(AllThemeActivity.this, PatternThemeActivity.class);
                            intent.putExtra("Type", "pattern");
                            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
                            startActivityForResult(intent, 1000);
                        }
                    });
                }
            });
            pinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new InterstitialAdHelper().showInterstitial(AllThemeActivity.this, new InterstitialAdHelper.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(AllThemeActivity.this, PinThemeActivity.class);
                            intent.putExtra("Type", "pin");
                            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
                            startActivityForResult(intent, 1000);
                        }
                    });
                }
            });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Applied on each resume rather than once, so the bars are hidden again after returning to
        // this screen.
        if(MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // With place 0, ads load on every resume, including the first one right after onCreate.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace()==0){
            new NativeAdRouter().showNative( this , null );
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public final void onBackPressed() {
        // finish() is called only from the back ad's close callback, so the activity stays open
        // until AdLoader2 invokes it.
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
