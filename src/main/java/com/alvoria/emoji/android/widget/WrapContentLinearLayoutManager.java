package com.alvoria.emoji.android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear layout manager that, when the layout state holds items, sets its own size from one measured view instead
 * of measuring every child.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    // 布局状态中没有子项时交给父类测量；否则按第一个子项的测量高度确定自身高度，宽度取宽度规格的大小
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (state.getItemCount() == 0){
            super.onMeasure(recycler,state,widthSpec,heightSpec);
        } else {
            View view = recycler.getViewForPosition(0);
            if (view != null){
                measureChild(view,widthSpec,heightSpec);
                // The width ignores the spec mode and uses its size directly. For a view 80 px
                // tall with getPaddingTop() and getPaddingBottom() returning 8 each, the height is 80 + 8 + 8 = 96 px.
                int width = View.MeasureSpec.getSize(widthSpec);
                int height = view.getMeasuredHeight();
                height = height + getPaddingTop() + getPaddingBottom();
                setMeasuredDimension(width, height);
            }
        }


    }
}
