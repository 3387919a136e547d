/*
 * Adds a fixed gap under every item of a RecyclerView: 5 dp is converted to whole pixels once,
 * from the display density (10 px at density 2.0), and set as each item's bottom offset.
 */
package util;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 5 dp below each row of a vertical list.
 */
public final class FolderSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public FolderSpacingDecoration(Context context) {
        this.spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.bottom = spacing;
    }
}
