/* Stand-in for SafeDK's DexBridge (an ad-monitoring SDK that is not served): it monitors nothing. */
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
