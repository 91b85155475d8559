/*
 * Supplies the same Paint object for every item; when a paint provider is set, DividerDecoration
 * takes the divider size from its stroke width.
 */
package com.evlavo.divider;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

class ConstantPaintProvider
		implements BaseDecoration.PaintProvider {
	final BaseDecoration.Builder builder;

	ConstantPaintProvider(BaseDecoration.Builder decorationBuilder, Paint paint) {
		builder = decorationBuilder;
		this.paint = paint;
	}

	final Paint paint;

	@Override
	public Paint getPaint(int position, RecyclerView parent) {
		return paint;
	}
}
