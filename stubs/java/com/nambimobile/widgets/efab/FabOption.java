/* Stand-in for expandable-fab's FabOption (not served): an option button of the menu, its text being its label. */
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public class FabOption extends AppCompatButton {
    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getLabel() {
        return this;
    }
}
