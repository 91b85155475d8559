/*
 * Gives every divider the same start and end margins, fixed at construction.
 * DividerDecoration.Builder.margin creates it, and getDividerRect moves the left edge in by start
 * and the right edge in by end.
 */
package com.evlavo.divider;

import android.support.v7.widget.RecyclerView;

class FixedMarginProvider
		implements DividerDecoration.MarginProvider {
	final DividerDecoration.Builder builder;
	final int start;

	FixedMarginProvider(DividerDecoration.Builder decorationBuilder, int start, int end) {
		builder = decorationBuilder;
		this.start = start;
		this.end = end;
	}

	final int end;

	@Override
	public int getStart(int adapterPosition, RecyclerView parent) {
		return start;
	}

	@Override
	public int getEnd(int adapterPosition, RecyclerView parent) {
		return end;
	}
}
