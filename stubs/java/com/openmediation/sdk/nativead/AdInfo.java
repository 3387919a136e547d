/* Stand-in for OpenMediation's AdInfo (not served): a blank native ad, every asset absent, or the
 * template-rendered view a test has set in StandIn.templateView. */
package com.openmediation.sdk.nativead;

import android.view.View;

import com.openmediation.sdk.StandIn;

public class AdInfo {
    private final View templateView = StandIn.templateView;

    public boolean isTemplateRender() {
        return templateView != null;
    }

    public View getView() {
        return templateView;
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
