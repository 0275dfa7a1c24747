package com.elvoro.lib.format;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.elvoro.lib.DrawableIds;

public final class AppLinks 
{
	private static final String collabPackage = "com.skt.skaf.A000Z00040";

	public static Intent blogIntent()
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/developer/"));
	}

	public static boolean isCollabInstalled(Context context) {
		return SystemUtils.isPackageInstalled(context, collabPackage);
	}
	
	public static Intent collabOrMarketIntent(Context context, String collabProductId, String marketProductId)
	{
		if (!SystemUtils.hasInstaller(context) && SystemUtils.isPackageInstalled(context, collabPackage)) {
			Intent intent = new Intent(); // open the product in T store
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName(collabPackage, collabPackage + ".A000Z00040");
			intent.setAction("COLLAB_ACTION");
			// The product reference is sent as the bytes of "PRODUCT_VIEW/<collabProductId>/0",
			// not as a string extra.
			intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + collabProductId + "/" + 0).getBytes());
			intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			return intent;
		}
		else { // use Google Play Store
			Uri marketUri = Uri.parse("market://details?id=" + marketProductId);
			return new Intent(Intent.ACTION_VIEW, marketUri);
		}
	}

	public static Menu addSupportMenu(Context context, Menu menu, boolean helpAvailable) {
		// Labels are Korean only when the locale language is exactly "ko"; the item ids are the
		// same in both branches.
		if (SystemUtils.getLocaleLanguage(context).equals("ko")) {
			menu.add(0, 0, 0, "개발자 정보").setIcon(DrawableIds.widget_menu_key);			
			if (helpAvailable)
				menu.add(0, 1, 0, "도움말").setIcon(DrawableIds.widget_menu_question);		
		}
		else {
			menu.add(0, 0, 0, "Support").setIcon(DrawableIds.widget_menu_key);			
			if (helpAvailable)
				menu.add(0, 1, 0, "Help").setIcon(DrawableIds.widget_menu_question);		
		}
		return menu;
	}

	public static boolean isSupportItem(MenuItem item) {
		return (item.getItemId() == 0);
	}

	public static boolean isHelpItem(MenuItem item) {
		return (item.getItemId() == 1);
	}

}
