/*
 * Handles the update button of the version dialog: it closes the dialog, then opens the url from
 * the version reply with an ACTION_VIEW intent started from the main activity.
 */
package com.alvoria.emoji.android.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateClickListener implements View.OnClickListener
{
	final VersionCheckResponseHandler	parent;
	final AlertDialog					dialog;
	final String						url;

	UpdateClickListener(VersionCheckResponseHandler parent, AlertDialog dialog, String url)
	{
		this.parent = parent;
		this.dialog = dialog;
		this.url = url;

	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		Uri uri = Uri.parse(url);
		// If no installed app handles the url, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		parent.activity.startActivity(intent);
	}
}
