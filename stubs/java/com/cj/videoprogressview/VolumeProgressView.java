/* Stand-in for the volume indicator of the com.cj video-progress views (not served): the same bar in another colour. */
package com.cj.videoprogressview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class VolumeProgressView extends LightProgressView {

    public VolumeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.CYAN);
    }
}
