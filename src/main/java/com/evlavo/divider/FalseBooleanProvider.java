/*
 * Reports false for every item position and parent, giving a constant answer to a per-item
 * yes-or-no setting.
 */
package com.evlavo.divider;

import android.support.v7.widget.RecyclerView;

class FalseBooleanProvider
		implements BaseDecoration.BooleanProvider {
	final BaseDecoration.Builder builder;

	FalseBooleanProvider(BaseDecoration.Builder decorationBuilder) {
		builder = decorationBuilder;
	}

	@Override
	public boolean isEnabled(int position, RecyclerView parent) {
		return false;
	}
}
