/*
 * Pads the bottom edge of every item, the last one included, by a fixed pixel amount chosen once
 * in the constructor.
 */
package adsl.com.aadhaarcard.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a space of the given height below each item.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        mVerticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only bottom is set, so in a vertical list the gaps fall between items and after the last
        // one.
        outRect.bottom = mVerticalSpaceHeight;
    }
}
