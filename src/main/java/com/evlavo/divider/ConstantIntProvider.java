/*
 * Supplies one integer, fixed at construction, for every item position and parent, so one builder
 * setting covers the whole list.
 */
package com.evlavo.divider;

import android.support.v7.widget.RecyclerView;

class ConstantIntProvider
		implements BaseDecoration.IntProvider {
	final BaseDecoration.Builder builder;

	ConstantIntProvider(BaseDecoration.Builder decorationBuilder, int value) {
		builder = decorationBuilder;
		this.value = value;
	}

	final int value;

	@Override
	public int getValue(int position, RecyclerView parent) {
		return value;
	}
}
