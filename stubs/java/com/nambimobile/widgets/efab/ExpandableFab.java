/* Stand-in for expandable-fab's ExpandableFab (a floating menu library that is not served): a column that holds its FabOptions. */
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableFab extends LinearLayout {
    public ExpandableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
