/* Stand-in for Meta Audience Network's NativeAdLayout (not served): the frame a native ad is laid in. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
