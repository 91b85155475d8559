/*
 * Closes the image detail screen on click by calling finish on the activity it was given.
 */
package com.alvoria.emoji.android.view.activity;

import android.view.View;

class ImageDetailCloseListener implements View.OnClickListener
{

	final ImageDetailActivity	activity;

	ImageDetailCloseListener(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
