/*
 * onCreate wires the three tab views to this activity, shows tab 0, sends a version check and
 * starts Myservice. Tabs and fragments are matched by index across the two arrays, and only
 * showTab changes which fragment is visible.
 */
package com.alvoria.emoji.android.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alvoria.emoji.android.R;
import com.alvoria.emoji.android.config.AppConfig;
import com.alvoria.emoji.android.http.HttpClient;
import com.alvoria.emoji.android.service.Myservice;
import com.alvoria.emoji.android.view.fragment.HomeFragment;
import com.alvoria.emoji.android.view.fragment.MineFragment;
import com.alvoria.emoji.android.view.fragment.TypeFragment;
import com.loopj.android.http.RequestParams;

/**
 * The three tabs: Home, Type and Mine. A tab's fragment is added when it is first shown and kept,
 * hidden, after that.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener
{
	/**
	 * Created with the activity and reused for its whole life, so each tab keeps its fragment's
	 * state between switches.
	 */
	final Fragment[]	fragments	= {new HomeFragment(), new TypeFragment(), new MineFragment()};
	View[]				tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_type), findViewById(R.id.tab_mine)};
		for (View tab : tabs)
		{
			tab.setOnClickListener(this);
		}
		showTab(0);
		checkVersion();
		startService(new Intent(this, Myservice.class));
	}

	@Override
	public void onClick(View v)
	{
		// Views are compared by identity; a click on a view that is not a tab does nothing.
		for (int i = 0; i < tabs.length; i++)
		{
			if (tabs[i] == v)
			{
				showTab(i);
			}
		}
	}

	private void showTab(int index)
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++)
		{
			tabs[i].setSelected(i == index);
			if (i == index)
			{
				// For example, the first tap on Type adds fragment 1 to R.id.content and hides
				// Home; a later tap on Home shows fragment 0 again instead of adding it twice.
				if (fragments[i].isAdded())
				{
					transaction.show(fragments[i]);
				}
				else
				{
					transaction.add(R.id.content, fragments[i]);
				}
			}
			else if (fragments[i].isAdded())
			{
				transaction.hide(fragments[i]);
			}
		}
		// commitNow applies the change at once, so isAdded is already true by the next showTab
		// call.
		transaction.commitNow();
	}

	/**
	 * Sends the app's versionCode; VersionCheckResponseHandler offers a newer version.
	 */
	private void checkVersion()
	{
		try
		{
			RequestParams params = new RequestParams();
			params.put("versionCode", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
			HttpClient.postJson(AppConfig.NEW_VERSION_URL, params, new VersionCheckResponseHandler(this));
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
	}
}
