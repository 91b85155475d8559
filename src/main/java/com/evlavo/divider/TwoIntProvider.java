/*
 * Returns the integer 2 for every item position and parent, whatever decoration it belongs to.
 */
package com.evlavo.divider;

import android.support.v7.widget.RecyclerView;

class TwoIntProvider
		implements BaseDecoration.IntProvider {
	final BaseDecoration owner;

	TwoIntProvider(BaseDecoration decoration) {
		owner = decoration;
	}

	@Override
	public int getValue(int position, RecyclerView parent) {
		return 2;
	}
}
