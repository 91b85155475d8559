/*
 * Holds a drawable tied to a decoration, not a builder, and returns it unchanged for every item
 * position and parent.
 */
package com.evlavo.divider;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

class DecorationDrawableProvider
		implements BaseDecoration.DrawableProvider {
	final BaseDecoration owner;

	DecorationDrawableProvider(BaseDecoration decoration, Drawable drawable) {
		owner = decoration;
		this.drawable = drawable;
	}

	final Drawable drawable;

	@Override
	public Drawable getDrawable(int position, RecyclerView parent) {
		return drawable;
	}
}
