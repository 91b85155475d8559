package com.evlavo.divider;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the item decorations that draw a divider under each item: with a paint, a colour or a
 * drawable (the theme's list divider when none is set). Subclasses place the divider and the
 * item offsets.
 */
public abstract class BaseDecoration
		extends RecyclerView.ItemDecoration {

	protected enum DividerType {
		DRAWABLE, PAINT, COLOR
	}

	protected DividerType type;
	protected PaintProvider paintProvider;
	protected IntProvider colorProvider;
	protected DrawableProvider drawableProvider;
	protected IntProvider sizeProvider;
	protected BooleanProvider visibilityProvider;
	private Paint paint;

	protected BaseDecoration(Builder builder) {
		if (builder.paintProvider != null) {
			type = DividerType.PAINT;
			paintProvider = builder.paintProvider;
		} else if (builder.colorProvider != null) {
			type = DividerType.COLOR;
			colorProvider = builder.colorProvider;
			paint = new Paint();
			sizeProvider = builder.sizeProvider != null ? builder.sizeProvider : new TwoIntProvider(this);
		} else {
			type = DividerType.DRAWABLE;
			if (builder.drawableProvider != null) {
				drawableProvider = builder.drawableProvider;
			} else {
				TypedArray attrs = builder.context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
				drawableProvider = new DecorationDrawableProvider(this, attrs.getDrawable(0));
				attrs.recycle();
			}
			sizeProvider = builder.sizeProvider;
		}
		visibilityProvider = builder.visibilityProvider;
	}

	/**
	 * The divider's bounds under child, the item at adapter position position.
	 */
	protected abstract Rect getDividerRect(int position, RecyclerView parent, View child);

	/**
	 * Hands the item's adapter position to getItemOffsets(Rect, int, RecyclerView), which
	 * subclasses override; a hidden divider takes no room.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		if (position == RecyclerView.NO_POSITION || visibilityProvider.isEnabled(position, parent)) {
			outRect.set(0, 0, 0, 0);
			return;
		}
		getItemOffsets(outRect, position, parent);
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position == RecyclerView.NO_POSITION || visibilityProvider.isEnabled(position, parent)) {
				continue;
			}
			Rect bounds = getDividerRect(position, parent, child);
			if (type == DividerType.DRAWABLE) {
				Drawable drawable = drawableProvider.getDrawable(position, parent);
				drawable.setBounds(bounds);
				drawable.draw(canvas);
			} else {
				Paint linePaint;
				if (type == DividerType.PAINT) {
					linePaint = paintProvider.getPaint(position, parent);
				} else {
					linePaint = paint;
					linePaint.setColor(colorProvider.getValue(position, parent));
					linePaint.setStrokeWidth(sizeProvider.getValue(position, parent));
				}
				canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, linePaint);
			}
		}
	}

	/** A divider's drawable for each item. */
	public interface DrawableProvider {
		Drawable getDrawable(int position, RecyclerView parent);
	}

	/** An int for each item: a divider's colour, or its size. */
	public interface IntProvider {
		int getValue(int position, RecyclerView parent);
	}

	/** A divider's size for each item. */
	public interface SizeProvider
			extends IntProvider {
	}

	/** A divider's paint for each item. */
	public interface PaintProvider {
		Paint getPaint(int position, RecyclerView parent);
	}

	/** True for each item whose divider is hidden. */
	public interface BooleanProvider {
		boolean isEnabled(int position, RecyclerView parent);
	}

	public static abstract class Builder<T extends Builder> {
		protected Context context;
		protected Resources resources;
		private PaintProvider paintProvider;
		private IntProvider colorProvider;
		private DrawableProvider drawableProvider;
		private SizeProvider sizeProvider;
		private BooleanProvider visibilityProvider = new FalseBooleanProvider(this);

		public Builder(Context context) {
			this.context = context;
			resources = context.getResources();
		}

		public T paint(Paint paint) {
			paintProvider = new ConstantPaintProvider(this, paint);
			return (T) this;
		}

		public T color(int color) {
			colorProvider = new ConstantIntProvider(this, color);
			return (T) this;
		}

		public T drawable(Drawable drawable) {
			drawableProvider = new BuilderDrawableProvider(this, drawable);
			return (T) this;
		}

		public T size(int size) {
			sizeProvider = new ConstantSizeProvider(this, size);
			return (T) this;
		}

		public T visibilityProvider(BooleanProvider provider) {
			visibilityProvider = provider;
			return (T) this;
		}

		/**
		 * A paint holds its own colour and width: neither a colour nor a size goes with it.
		 */
		protected void validate() {
			if (paintProvider != null && (colorProvider != null || sizeProvider != null)) {
				throw new IllegalArgumentException("a paint can't be set with a color or a size");
			}
		}
	}
}
