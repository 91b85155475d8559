package com.alvoria.emoji.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.db.DbHelper;
import com.alvoria.emoji.android.task.TaskRunner;

/**
 * The launcher: shows the welcome screen while the database opens, then moves on to MainActivity.
 */
public class WelcomeActivity extends Activity
{
	static final long	DELAY_MILLIS	= 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		TaskRunner.execute(new OpenDatabaseTask(getApplicationContext()));
		new Handler().postDelayed(new WelcomeJumpRunnable(this), DELAY_MILLIS);
	}

	/**
	 * Opens the database, so that a first run creates its tables and the default folder.
	 */
	static class OpenDatabaseTask extends AsyncTask<Void, Void, Void>
	{
		final Context	context;

		OpenDatabaseTask(Context context)
		{
			this.context = context;
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			DbHelper.getInstance(context).getWritableDatabase();
			return null;
		}
	}
}
