/*
 * Opens the guide screen when the attached view is clicked, starting GuideActivity from the image
 * detail activity it holds.
 */
package com.alvoria.emoji.android.view.activity;

import android.content.Intent;
import android.view.View;

class GuideClickListener implements View.OnClickListener
{
	final ImageDetailActivity	activity;

	GuideClickListener(ImageDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, GuideActivity.class);
		activity.startActivity(intent);
	}
}
