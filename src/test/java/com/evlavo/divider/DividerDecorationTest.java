package com.evlavo.divider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DividerDecorationTest {
    Activity activity;
    RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setPadding(16, 0, 24, 0);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
                params.setMargins(0, 3, 0, 7);
                item.setLayoutParams(params);
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
    }

    /** Adds the decoration, lays the list out and returns the lines it draws. */
    private List<Rect> drawn(DividerDecoration decoration) {
        list.addItemDecoration(decoration);
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        List<Rect> lines = new ArrayList<>();
        decoration.onDraw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float left, float top, float right, float bottom, Paint paint) {
                lines.add(new Rect((int) left, (int) top, (int) right, (int) bottom));
            }
        }, list, null);
        return lines;
    }

    private static int bottomOffset(DividerDecoration decoration, RecyclerView parent) {
        Rect offsets = new Rect();
        decoration.getItemOffsets(offsets, 0, parent);
        return offsets.bottom;
    }

    @Test
    public void eachItemLeavesTheSizeBelowItAndItsLineKeepsToMarginsAndPadding() {
        DividerDecoration decoration = new DividerDecoration.Builder(activity).color(Color.RED).size(4).margin(10, 20).build();
        List<Rect> lines = drawn(decoration);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View child = list.getChildAt(i);
            assertEquals(4, list.getLayoutManager().getBottomDecorationHeight(child));
            assertEquals(new Rect(16 + 10, child.getBottom() + 7 + 2, list.getWidth() - 24 - 20, child.getBottom() + 7 + 2), lines.get(i));
        }
    }

    @Test
    public void theSizeComesFromThePaintElseTheSizeElseTheDrawable() {
        Paint paint = new Paint();
        paint.setStrokeWidth(6);
        assertEquals(6, bottomOffset(new DividerDecoration.Builder(activity).paint(paint).build(), list));
        assertEquals(3, bottomOffset(new DividerDecoration.Builder(activity).color(Color.RED).size(3).build(), list));
        assertEquals(2, bottomOffset(new DividerDecoration.Builder(activity).color(Color.RED).build(), list));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(10, 5);
        assertEquals(5, bottomOffset(new DividerDecoration.Builder(activity).drawable(drawable).build(), list));
        assertThrows(IllegalArgumentException.class, () -> new DividerDecoration.Builder(activity).paint(paint).size(3).build());
    }

    @Test
    public void anItemWhoseDividerIsHiddenGetsNoneAndNoRoom() {
        DividerDecoration decoration = new DividerDecoration.Builder(activity).color(Color.RED)
                .visibilityProvider((position, parent) -> position == 1).build();
        List<Rect> lines = drawn(decoration);
        assertEquals(2, lines.size());
        assertEquals(list.getChildAt(2).getBottom() + 7 + 1, lines.get(1).top);
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(1)));
        assertEquals(2, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0)));
    }
}
