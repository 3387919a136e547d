/* Stand-in for OpenMediation's AdInfo (not served): a blank native ad, every asset absent. */
package com.openmediation.sdk.nativead;

import android.view.View;

public class AdInfo {
    public boolean isTemplateRender() {
        return false;
    }

    public View getView() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }
}
