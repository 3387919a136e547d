/* Stand-in for LitePal's LitePalApplication (LitePal is not served): the app's Application base class. */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
