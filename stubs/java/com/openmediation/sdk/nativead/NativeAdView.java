/* Stand-in for OpenMediation's NativeAdView (not served): the frame a native ad is laid in. */
package com.openmediation.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class NativeAdView extends RelativeLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setTitleView(View view) {
    }

    public void setDescView(View view) {
    }

    public void setAdIconView(AdIconView view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setMediaView(MediaView view) {
    }
}
