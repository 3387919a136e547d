/*
 * Shows a screen whose terms text comes from a string resource with brace placeholders. The
 * placeholders are turned into HTML links to the policy URL from the ad response, and the text is
 * made tappable. On resume, when the ad response's full-screen switch is on, it sets system UI
 * visibility flags on the decor view.
 */
package com.lanmelix.applock.password.AllAds.AdsActivity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;

public class permissionActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);
        TextView textView = findViewById(R.id.txtTerms);
        String terms = getResources().getString(R.string.terms);
        String link = MyApplication.instance.getAdResponse(this).getPolicyUrl();
        // Order matters: the named placeholders are replaced first, and only then do any remaining
        // braces become angle brackets, so "{b}Hi{/b}" ends as "<b>Hi</b>". Both the privacy and
        // terms anchors point to the same policy URL.
        String content = terms.replace("{accept}", "Accept").replace("{privacy}", "<a href=\"" + link + "\">").replace("{/privacy}", "</a>").replace("{terms}", "<a href=\"" + link + "\">").replace("{/terms}", "</a>").replace("{", "<").replace("}", ">");
        // fromHtml with a flags argument exists from API 24; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(content));
        }
        textView.setClickable(true);
        // LinkMovementMethod makes the anchor spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.txt_allow).setOnClickListener(new PermissionClickListener());
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(4098);
        }
    }
}
