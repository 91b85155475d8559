/*
 * Tracks swipes in the image detail pager and keeps the activity's per-page state in step. Scroll
 * callbacks set the isFavorite/isSharing direction flags while a drag is in progress, and page
 * selection reads them to step shareCount up or down and upload it. Selection also refreshes
 * currentPosition, imageHashCode and the favorite button's state, which the share listeners read
 * later.
 */
package com.alvoria.emoji.android.view.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener
{

	final ImageDetailActivity	activity;

	ImagePageChangeListener(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Compares the pixel offset with the previous one to tell the swipe direction.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (activity.isDragging)
		{
			if (activity.lastOffsetPixels > positionOffsetPixels)
			{
				Log.e("bbbbbbbbbbb", "right");
				activity.isFavorite = true;
				activity.isSharing = false;
			}
			else if (activity.lastOffsetPixels < positionOffsetPixels)
			{
				Log.e("bbbbbbbbbbb", "left");
				activity.isFavorite = false;
				activity.isSharing = true;
			}
			else if (activity.lastOffsetPixels == positionOffsetPixels)
			{
				// Equal offsets clear both flags, so the next page selection leaves shareCount
				// alone.
				activity.isFavorite = activity.isSharing = false;
			}
		}
		// Saved on every call, dragging or not, so each comparison uses the offset from the
		// previous frame.
		activity.lastOffsetPixels = positionOffsetPixels;
	}

	@Override
	public void onPageSelected(int position)
	{
		Log.e("bbbbbbbbbb", "onPageSelected:" + position);
		activity.currentPosition = position;
		activity.imageHashCode = activity.imageModels.get(position).getHashCode();
		if (activity.imageDao.isFavorite(activity.imageHashCode))
		{
			activity.favButton.setSelected(true);
		}
		else
		{
			activity.favButton.setSelected(false);
		}

		// cycles through 0..5 depending on the swipe direction
		if (activity.isSharing)
		{
			// Example: shareCount 5 becomes 6 and wraps to 0; in the other branch, stepping down
			// from 0 gives -1, which wraps to 5.
			activity.shareCount++;
			if (activity.shareCount > 5)
			{
				activity.shareCount = 0;
			}
			activity.uploadShareCount(activity.shareCount);
		}
		else if (activity.isFavorite)
		{
			activity.shareCount--;
			if (activity.shareCount < 0)
			{
				activity.shareCount = 5;
			}
			activity.uploadShareCount(activity.shareCount);
		}

	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		// Idle and settling both clear the flag.
		if (state == ViewPager.SCROLL_STATE_DRAGGING)
		{
			activity.isDragging = true;
		}
		else
		{
			activity.isDragging = false;
		}
	}

}
