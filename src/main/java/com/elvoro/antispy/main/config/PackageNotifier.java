/*
 * Works out which of the related app variants is running and posts notifications for scan
 * findings. The variant checks compare the running package name against fixed package constants,
 * and the base package passes every feature check. sendNotification picks the title, message and
 * target activity by type code. It opens the matching list screen when the running variant has
 * that feature and the main screen otherwise, then posts only if the package is not in the
 * database's package table. The alarm mode is read from AppHub.scanPrefs and the block list from
 * AppHub.database, so AppHub must be initialized before anything is sent.
 */
package com.elvoro.antispy.main.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvoro.antispy.main.MainAct;
import com.elvoro.antispy.traffic.R;
import com.elvoro.antispy.view.AppListAct;
import com.elvoro.lib.format.SystemUtils;
import com.elvoro.lib.notify.NotificationHelper;

public class PackageNotifier
{
	/**
	 * Product identifier placed in the collaboration URI that getUpgradeIntent builds.
	 */
	public static final String partnerId="<TSTORE_PRODUCT_ID>";
	/**
	 * The base build has every feature and is the target of the market fallback in
	 * getUpgradeIntent.
	 */
	public static final String basePackage="com.elvoro.antispy";
	public static final String payPackage="com.elvoro.antispy.pay";
	public static final String recordPackage="com.elvoro.antispy.record";
	public static final String controlPackage="com.elvoro.antispy.control";
	public static final String trafficPackage="com.elvoro.antispy.traffic";
	public static final String privPackage="com.elvoro.antispy.priv";

	private static final String logTag = "PackageMan : jdoe";
	/**
	 * Package of the external store app that getUpgradeIntent targets when it is installed and no
	 * installer is recorded.
	 */
	private static final String sktPackage = "com.skt.skaf.A000Z00040";

		private Context context;
	private String cachedPackage;

	public PackageNotifier(Context context)
	{
		this.context = context;
	}

	/**
	 * Returns cachedPackage when it holds a non-empty name; when it is null or empty, SystemUtils
	 * is asked for the running package on every call.
	 */
	private String resolvePackage()
	{
		if(cachedPackage == null)
			return SystemUtils.getPackageName2(context);
		else if(cachedPackage.length() == 0)
			return SystemUtils.getPackageName2(context);
		else
			return cachedPackage;
	}

	public boolean isBasePackage()
	{
		return resolvePackage().equals(basePackage);
	}

	/**
	 * Matches the six fixed names exactly; name must not be null because equals is called on it.
	 */
	public boolean isKnownPackage(String name)
	{
		return name.equals(basePackage) ||
				name.equals(payPackage) ||
				name.equals(recordPackage) ||
				name.equals(controlPackage) ||
				name.equals(trafficPackage) ||
				name.equals(privPackage);
	}

	/**
	 * Each feature check here and below is true for the base build or for its own variant; for
	 * example, a running record variant passes isRecordEnabled but fails isControlEnabled.
	 */
	public boolean isPayOrBase()
	{
		return resolvePackage().equals(basePackage) ||
				resolvePackage().equals(payPackage);
	}

	public boolean isRecordEnabled()
	{
		return resolvePackage().equals(basePackage) ||
				resolvePackage().equals(recordPackage);
	}

	public boolean isControlEnabled()
	{
		return resolvePackage().equals(basePackage) ||
				resolvePackage().equals(controlPackage);
	}

	public boolean isTrafficEnabled()
	{
		return resolvePackage().equals(basePackage) ||
				resolvePackage().equals(trafficPackage);
	}

	public boolean isPrivEnabled()
	{
		return resolvePackage().equals(basePackage) ||
				resolvePackage().equals(privPackage);
	}

	/**
	 * All five non-base packages are probed up front, then the running variant's own flag is left
	 * out of the OR. For example, running as traffic with only pay installed gives true, and
	 * running as base with none installed gives false. An unrecognised running package always
	 * gives false.
	 */
	public boolean hasOtherApp()
	{
		boolean bPay = SystemUtils.isPackageInstalled(context,payPackage);
		boolean bRecord = SystemUtils.isPackageInstalled(context,recordPackage);
		boolean bControl = SystemUtils.isPackageInstalled(context,controlPackage);
		boolean bTraffic = SystemUtils.isPackageInstalled(context,trafficPackage);
		boolean bPriv = SystemUtils.isPackageInstalled(context,privPackage);

		if(resolvePackage().equals(basePackage))
			return bPay || bRecord || bControl || bTraffic || bPriv;
		else if(resolvePackage().equals(payPackage))
			return bRecord || bControl || bTraffic || bPriv;
		else if(resolvePackage().equals(recordPackage))
			return bPay || bControl || bTraffic || bPriv;
		else if(resolvePackage().equals(controlPackage))
			return bPay || bRecord || bTraffic || bPriv;
		else if(resolvePackage().equals(trafficPackage))
			return bPay || bRecord || bControl || bPriv;
		else if(resolvePackage().equals(privPackage))
			return bPay || bRecord || bControl || bTraffic;
		else
			return false;
	}


	/**
	 * Type 101 always targets MainAct, while 102 to 105 target AppListAct when the running variant
	 * has the matching feature and MainAct otherwise; any other type posts nothing. The type is
	 * also the notification id, except for 105, which is posted without one.
	 */
	public void sendNotification(Context context,int type,String pkgname)
	{
		if(type == 101)
		{
			Intent intent = new Intent(context, MainAct.class);
			String title = this.getString(context,R.string.packageman_scan_ticker);
			String msg = this.getString(context,R.string.packageman_scan);

			notifyWithIntent(context, type, pkgname, intent, title, msg);
		}
		else if(type == 102)
		{
			String title = this.getString(context,R.string.perminfo_sum_micro_pay_ticker);
			Intent intent;
			if(this.isPayOrBase())
			{
				intent = new Intent(context, AppListAct.class);
				// Type 102 sends mPermInfoName instead of mScanType, and both extras hold the same
				// localized string.
				intent.putExtra("mTitle", this.getString(context,R.string.perminfo_sum_micro_pay));
				intent.putExtra("mPermInfoName", this.getString(context,R.string.perminfo_sum_micro_pay));
			}
			else
				intent = new Intent(context, MainAct.class);

			String msg = this.getString(context,R.string.perminfo_sum_micro_pay);
			msg += " : " + SystemUtils.getAppLabel(context,pkgname);

			notifyWithIntent(context, type, pkgname, intent, title, msg);
		}
		else if(type == 105)
		{
			Intent intent;
			if(this.isTrafficEnabled())
			{
				// Traffic passes scan type 0, record passes 1 and control passes 2.
				intent = buildListIntent(
						context,
						this.getString(context,R.string.perminfo_scan_traffic),
						0);
			}
			else
				intent = new Intent(context, MainAct.class);

			String title = this.getString(context, R.string.perminfo_scan_traffic_ticker);
			String msg = this.getString(context, R.string.perminfo_scan_traffic);
			msg += " : " + SystemUtils.getAppLabel(context,pkgname);

			notifyPlain(context, pkgname, intent, title, msg);
		}
		else if(type == 103)
		{
			Intent intent;
			if(this.isRecordEnabled())
			{
				intent = buildListIntent(
						context,
						this.getString(context,R.string.perminfo_scan_record),
						1);
			}
			else
				intent = new Intent(context, MainAct.class);

			String title = this.getString(context,R.string.perminfo_scan_record_ticker);
			String msg = this.getString(context,R.string.perminfo_scan_record);
			msg += " : " + SystemUtils.getAppLabel(context,pkgname);

			notifyWithIntent(context, type, pkgname, intent, title, msg);
		}
		else if(type == 104)
		{
			Intent intent;
			if(this.isControlEnabled())
			{
				intent = buildListIntent(
						context,
						this.getString(context,R.string.perminfo_scan_control),
						2);
			}
			else
				intent = new Intent(context, MainAct.class);

			String title = this.getString(context,R.string.perminfo_scan_control_ticker);
			String msg = this.getString(context,R.string.perminfo_scan_control);
			msg += " : " + SystemUtils.getAppLabel(context,pkgname);

			notifyWithIntent(context, type, pkgname, intent, title, msg);
		}
	}

	/**
	 * Packages stored through DatabaseManager.blockNotification are skipped; any other package's
	 * notification is posted under notifyId.
	 */
	private void notifyWithIntent(Context cxt, int notifyId, String pkg, Intent intent, String title, String msg)
	{
		if(!AppHub.database.hasEntry(pkg))
		{
			NotificationHelper helper = buildNotification(cxt, intent, title, msg);
			helper.showNotificationById(notifyId);
		}
	}

	/**
	 * Uses the same block check as notifyWithIntent but posts through showNotification, with no id
	 * chosen by the caller.
	 */
	private void notifyPlain(Context context,String packageName,Intent intent,String title,String msg)
	{
		if(!AppHub.database.hasEntry(packageName))
		{
			NotificationHelper helper = buildNotification(context,intent,title,msg);
			helper.showNotification();
		}
	}

	private Intent buildListIntent(Context context,String title,int type)
	{
		Intent intent = new Intent(context,AppListAct.class);
		intent.putExtra("mTitle",title);
		intent.putExtra("mScanType",type);
		return intent;
	}

	/**
	 * The app name is passed as the default title next to the specific title, and the alarm mode
	 * comes from AppHub.scanPrefs, which must already exist.
	 */
	private NotificationHelper buildNotification(Context context,Intent intent,String title,String msg)
	{
		String defTitle = this.getString(context,R.string.app_name);
		return new NotificationHelper(context,
				AppHub.scanPrefs.getAlarmConfig(),
				R.drawable.icon_noti,
				title,
				defTitle,
				msg,
				intent);
	}

	private String getString(Context context, int resId) {
		return SystemUtils.getStringResource(context,resId);
	}

	public boolean isSktInstalled()
	{
		return SystemUtils.isPackageInstalled(context,sktPackage);
	}

	/**
	 * Uses the external store app only when SystemUtils reports no installer and that app is
	 * installed. Otherwise it returns an ACTION_VIEW intent on a market details URI for the base
	 * package.
	 */
	public Intent getUpgradeIntent()
	{
		if(!SystemUtils.hasInstaller(context) && SystemUtils.isPackageInstalled(context, sktPackage))
		{
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName(sktPackage, sktPackage + ".A000Z00040");
			intent.setAction("COLLAB_ACTION");
			// The URI extra is sent as the bytes of the PRODUCT_VIEW path with the product id, not
			// as a String.
			intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + partnerId +"/0").getBytes());
			intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
			return intent;
		}
		else
		{
			Uri uri = Uri.parse("market://details?id="+PackageNotifier.basePackage);
			return new Intent(Intent.ACTION_VIEW, uri);
		}
	}
}
