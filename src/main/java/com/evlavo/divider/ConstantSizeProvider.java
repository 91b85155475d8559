/*
 * Returns one fixed size for every position; DividerDecoration uses it as the divider thickness
 * when no paint provider is set.
 */
package com.evlavo.divider;

import android.support.v7.widget.RecyclerView;

class ConstantSizeProvider
		implements BaseDecoration.SizeProvider {
	final BaseDecoration.Builder builder;

	ConstantSizeProvider(BaseDecoration.Builder decorationBuilder, int size) {
		builder = decorationBuilder;
		this.size = size;
	}

	final int size;

	@Override
	public int getValue(int position, RecyclerView parent) {
		return size;
	}
}
