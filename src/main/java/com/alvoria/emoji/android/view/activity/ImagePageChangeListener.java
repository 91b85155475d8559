package com.alvoria.emoji.android.view.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.alvoria.emoji.android.bean.ImageModel;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener
{

	final ImageDetailActivity	activity;

	ImagePageChangeListener(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * arg2 is the pixel offset. lastPosition holds the previous offset, not a page index.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
		// Direction flags only change while a drag is in progress. While settling they keep their
		// last value.
		if (activity.isGuideShown)
		{
			if (activity.lastPosition > arg2)
			{
				Log.e("bbbbbbbbbbb", "right");
				activity.isFavorite = true;
				activity.isSharing = false;
			}
			else if (activity.lastPosition < arg2)
			{
				Log.e("bbbbbbbbbbb", "left");
				activity.isFavorite = false;
				activity.isSharing = true;
			}
			else if (activity.lastPosition == arg2)
			{
				activity.isFavorite = activity.isSharing = false;
			}
		}
		// Recorded on every call, so the first drag event compares against the latest offset.
		activity.lastPosition = arg2;
	}

	@Override
	public void onPageSelected(int position)
	{
		Log.e("bbbbbbbbbb", "onPageSelected:" + position);
		// Set before anything else, because share and favorite clicks read currentPosition and
		// imageHashCode.
		activity.currentPosition = position;
		activity.imageHashCode = ((ImageModel) activity.imageModels.get(position)).getHashCode();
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
	public void onPageScrollStateChanged(int arg0)
	{
		// 1 is ViewPager.SCROLL_STATE_DRAGGING. Idle and settling both clear the flag.
		if (arg0 == 1)
		{
			activity.isGuideShown = true;
		}
		else
		{
			activity.isGuideShown = false;
		}
	}

}
