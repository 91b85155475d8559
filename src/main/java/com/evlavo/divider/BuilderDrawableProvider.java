/*
 * Supplies the single drawable given at construction for every item position and parent, so each
 * divider gets the same image.
 */
package com.evlavo.divider;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

class BuilderDrawableProvider
		implements BaseDecoration.DrawableProvider {
	final BaseDecoration.Builder builder;

	BuilderDrawableProvider(BaseDecoration.Builder decorationBuilder, Drawable drawable) {
		builder = decorationBuilder;
		this.drawable = drawable;
	}

	final Drawable drawable;

	@Override
	public Drawable getDrawable(int position, RecyclerView parent) {
		return drawable;
	}
}
