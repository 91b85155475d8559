package com.evlavo.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>Item decoration that can draw a line between list items
 */
public class DividerDecoration
		extends BaseDecoration {
	/**
	 * Comes from the builder, which defaults to zero start and end margins.
	 */
	private MarginProvider marginProvider;

	protected DividerDecoration(Builder builder) {
		super(builder);
		marginProvider = builder.marginProvider;
	}

	@Override
	protected Rect getDividerRect(int position,
	                              RecyclerView parent,
	                              View child) {
		Rect bounds = new Rect(0, 0, 0, 0);
		final int translationX = (int) ViewCompat.getTranslationX(child);
		final int translationY = (int) ViewCompat.getTranslationY(child);
		final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
		// translationX is added to both left and right, so it shifts the divider without changing
		// its width. For example, width 1080, padding 16/16 and margins 0/0 give left 16 and right
		// 1064.
		bounds.left = parent.getPaddingLeft() + marginProvider.getStart(position, parent)
				+ translationX;
		bounds.right = parent.getWidth() - parent.getPaddingRight() - marginProvider.getEnd(position, parent) + translationX;
		final int dividerSize = getDividerSize(position, parent);
		// With size 4, child bottom 200 and bottomMargin 0, a drawable gets 200..204. Paint gets a
		// zero-height rect at 202.
		if (type == DividerType.DRAWABLE) {
			// drawable is drawn inside the bounds so that it won't overlap the actual item bounds.
			bounds.top = child.getBottom() + params.bottomMargin + translationY;
			bounds.bottom = bounds.top + dividerSize;
		} else // paint or color
		{
			// paint width is given at the center of the bounds so that it won't extend to item's bounds.
			bounds.top = child.getBottom() + params.bottomMargin + (dividerSize / 2) + translationY;
			bounds.bottom = bounds.top;
		}
		return bounds;
	}

	@Override
	public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
		// Only a bottom offset is reserved, and it equals the divider size.
		outRect.set(0, 0, 0, getDividerSize(position, parent));
	}

	/**
	 * Paint stroke width wins, then the size provider, then the drawable's intrinsic height. A
	 * stroke width of 2.5 becomes 2, and a drawable with no intrinsic height gives -1. With no
	 * provider set, this throws.
	 */
	private int getDividerSize(int position, RecyclerView parent) {
		int dividerSize;
		if (paintProvider != null) {
			dividerSize = (int) paintProvider.getPaint(position, parent).getStrokeWidth();
		} else if (sizeProvider != null) {
			dividerSize = sizeProvider.getValue(position, parent);
		} else if (drawableProvider != null) {
			dividerSize = drawableProvider.getDrawable(position, parent).getIntrinsicHeight();
		} else {
			throw new RuntimeException("failed to get size");
		}
		return dividerSize;
	}

	/**
	 * Queried for every item in getDividerRect, so margins can differ from one position to
	 * another.
	 */
	public interface MarginProvider {
		/**
		 * Called for each item.
		 *
		 * @param adapterPosition the index of the view for which the offset will be queried
		 * @param parent          the parent view
		 * @return the starting (left in LTR) margin of the divider.
		 */
		int getStart(int adapterPosition, RecyclerView parent);

		/**
		 * Called for each item.
		 *
		 * @param adapterPosition the index of the view for which the offset will be queried
		 * @param parent          the parent view
		 * @return the ending (right in LTR) margin of the divider.
		 */
		int getEnd(int adapterPosition, RecyclerView parent);
	}

	public static class Builder
			extends BaseDecoration.Builder<Builder> {
		private MarginProvider marginProvider = new ZeroMarginProvider(this);

		public Builder(Context context) {
			super(context);
		}

		/**
		 * Sets start and end margins of Dividers.
		 *
		 * @param start Start margin, left in LTR layouts.
		 * @param end   End margin, right in LTR layouts.
		 * @return this
		 */
		public Builder margin(int start, int end) {
			// Replaces any earlier margin provider, so the last margin call wins.
			return marginProvider(new FixedMarginProvider(this, start, end));
		}

		/**
		 * Sets start and end margins of Dividers.
		 *
		 * @param args Start and end margin.
		 * @return this
		 */
		public Builder margin(int args) {
			return margin(args, args);
		}

		/**
		 * Sets start and end margins of Dividers.
		 *
		 * @param startRes Start margin resource, left in LTR layouts.
		 * @param endRes   End margin resource, right in LTR layouts.
		 * @return this
		 */
		public Builder marginRes(@DimenRes int startRes, @DimenRes int endRes) {
			// Resource values are read and converted to pixels when this is called, not when the
			// divider is drawn.
			return margin(resources.getDimensionPixelSize(startRes), resources.getDimensionPixelSize(endRes));
		}

		/**
		 * Sets start and end margins of Dividers.
		 *
		 * @param args Start and end margin resource.
		 * @return this
		 */
		public Builder marginRes(@DimenRes int args) {
			return marginRes(args, args);
		}

		/**
		 * Sets margin provider for the Divider offsets. See {@link MarginProvider}
		 *
		 * @param provider MarginProvider instance.
		 * @return this
		 */
		public Builder marginProvider(MarginProvider provider) {
			this.marginProvider = provider;
			return this;
		}

		public DividerDecoration build() {
			// validate() runs before the decoration copies the builder's settings.
			validate();
			return new DividerDecoration(this);
		}
	}
}
