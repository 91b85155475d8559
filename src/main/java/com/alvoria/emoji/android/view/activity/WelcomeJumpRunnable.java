/*
 * Leaves the welcome screen for MainActivity; calling finish after startActivity takes the welcome
 * screen off the back stack.
 */
package com.alvoria.emoji.android.view.activity;

import android.content.Intent;

class WelcomeJumpRunnable implements Runnable
{
	final WelcomeActivity	activity;

	WelcomeJumpRunnable(WelcomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
