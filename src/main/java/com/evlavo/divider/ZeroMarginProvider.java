/*
 * Gives zero start and end margins for every item, so dividers span the parent's full width inside
 * its padding. DividerDecoration.Builder uses it until a margin is set.
 */
package com.evlavo.divider;

import android.support.v7.widget.RecyclerView;

class ZeroMarginProvider
		implements DividerDecoration.MarginProvider {
	final DividerDecoration.Builder builder;

	ZeroMarginProvider(DividerDecoration.Builder decorationBuilder) {
		builder = decorationBuilder;
	}

	@Override
	public int getStart(int adapterPosition, RecyclerView parent) {
		return 0;
	}

	@Override
	public int getEnd(int adapterPosition, RecyclerView parent) {
		return 0;
	}
}
