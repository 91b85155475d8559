/*
 * Adds the same padding, in pixels, to all four sides of every RecyclerView item, so two
 * neighbouring items end up twice that distance apart.
 */
package com.alvoria.emoji.android.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration{

    private int padding;

    public PaddingItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = padding;
        outRect.right = padding;
        outRect.bottom = padding;
        outRect.top = padding;
    }
}
