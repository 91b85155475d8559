/*
 * Adds a fixed right offset, in pixels, to every RecyclerView item and leaves the other three
 * sides of the offset rectangle unchanged.
 */
package com.alvoria.emoji.android.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RightOffsetItemDecoration extends RecyclerView.ItemDecoration{

    private int rightOffset;

    public RightOffsetItemDecoration(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = rightOffset;
    }
}
