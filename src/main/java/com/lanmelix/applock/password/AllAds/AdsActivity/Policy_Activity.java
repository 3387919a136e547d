/*
 * Shows the terms text with working policy links and requires a ticked checkbox before going on.
 * On agree it saves the policy flag and sends the user to one of three screens: language
 * selection, pattern creation or the lock screen. Each route finishes this activity.
 */
package com.lanmelix.applock.password.AllAds.AdsActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllActivity.CreatePatternActivity;
import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.MyApplication;
import com.safedk.android.utils.Logger;
import config.ConfigHolder;

public class Policy_Activity extends AppCompatActivity {
    /**
     * Assigned in onCreate and read only inside the agree listener.
     */
    public SharedPrefsHelper lockPrefs;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy);
        TextView textView = findViewById(R.id.txtTerms);
        String terms = getResources().getString(R.string.terms);
        String policyUrl = MyApplication.instance.getAdResponse(this).getPolicyUrl();
        // Named placeholders are replaced before the braces in general; in the other order
        // "{privacy}" would become the tag "<privacy>". For example, "{privacy}Policy{/privacy}"
        // becomes an anchor to policyUrl, and "{b}" becomes "<b>". The privacy and terms links
        // both point to the same URL.
        String termsHtml = terms.replace("{accept}", "Accept").replace("{privacy}", "<a href=\"" + policyUrl + "\">").replace("{/privacy}", "</a>").replace("{terms}", "<a href=\"" + policyUrl + "\">").replace("{/terms}", "</a>").replace("{", "<").replace("}", ">");
        // API 24 and above needs the two-argument fromHtml; older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(termsHtml, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(termsHtml));
        }
        textView.setClickable(true);
        // Without LinkMovementMethod the anchors would render but not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        this.lockPrefs = SharedPrefsHelper.getInstance();
        CheckBox checkBox = findViewById(R.id.chkterms);
        findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The flag is not saved and the user does not move on until the box is ticked.
                if (!checkBox.isChecked()) {
                    Toast.makeText(Policy_Activity.this, "Please accept privacy policy first", Toast.LENGTH_SHORT).show();
                    return;
                }
                ConfigHolder.getStore().prefs.edit().putBoolean("ISPOLICYACCEPT", true).commit();
                // The language screen is shown only if no language was chosen yet and extra param
                // 1 parses as "true" in any case. Any other value, including null, skips straight
                // to the pattern check.
                if (!ConfigHolder.getStore().getBooleanWithDefault("ISLanguagesSelected", false) && Boolean.parseBoolean(MyApplication.instance.getAdResponse(Policy_Activity.this).getExtarParam1())) {
                    startActivityLogged(Policy_Activity.this, new Intent(Policy_Activity.this, Languages_Activity.class));
                    Policy_Activity.this.finish();
                } else if (!Policy_Activity.this.lockPrefs.getBoolean("PATTENRM_CREATED")) {
                    startActivityLogged(Policy_Activity.this, new Intent(Policy_Activity.this, CreatePatternActivity.class));
                    Policy_Activity.this.finish();
                } else {
                    Intent intent = new Intent(Policy_Activity.this, PatternScreenView_Activity.class);
                    intent.putExtra("lock_package_name", Policy_Activity.this.getPackageName());
                    intent.putExtra("lock_from", "lock_from_lock_main_activity");
                    // The lock-screen route passes the same package and origin extras as
                    // Languages_Activity does.
                    startActivityLogged(Policy_Activity.this, intent);
                    Policy_Activity.this.finish();
                }
            }
        });
    }

    // Logs the call through SafeDK and skips a null intent.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
