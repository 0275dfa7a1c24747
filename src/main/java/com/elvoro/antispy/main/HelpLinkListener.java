/*
 * Opens a fixed help page: the click handler for MainAct's right button builds an ACTION_VIEW
 * intent for the URL and starts it from the activity.
 */
package com.elvoro.antispy.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class HelpLinkListener implements OnClickListener {
	final MainAct activity;

	HelpLinkListener(MainAct main) {
		this.activity = main;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("http://www.app-help.example/help.html");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
