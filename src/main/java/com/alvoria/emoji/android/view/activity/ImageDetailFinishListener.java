/*
 * Finishes the held image detail activity whenever the attached view is clicked.
 */
package com.alvoria.emoji.android.view.activity;

import android.view.View;

class ImageDetailFinishListener implements View.OnClickListener
{
	final ImageDetailActivity	activity;

	ImageDetailFinishListener(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
