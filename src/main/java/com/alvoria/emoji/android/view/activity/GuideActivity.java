/*
 * Only displays the activity_guide layout; it reads no extras and returns nothing to its caller.
 */
package com.alvoria.emoji.android.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alvoria.emoji.android.R;

/**
 * How the detail screen is used.
 */
public class GuideActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
	}
}
