/*
 * Runs the app's main screen. On every resume it either starts a package scan, when the
 * first-install flag is set, or posts stage two to MainHandler; stage two starts the schedule
 * service, reads the scan lists from AppHub.database and fills the summary and privacy tables.
 * Scan results come back to the same handler, which may show the intro dialog; that dialog's yes
 * button posts stage two and its no button exits. Row clicks go to SummaryTableListener and
 * MainTableListener, which read summaryTitles and privateTitles by row index and call showPopup
 * when a notifier flag is off, so the title lists must be filled in row order before any click.
 */
package com.elvoro.antispy.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.f;
import com.elvoro.antispy.asset.permdb.PermissionInfo;
import com.elvoro.antispy.asset.service.ScheduleService;
import com.elvoro.antispy.asset.service.ScheduleTimerService;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.format.SystemUtils;
import com.elvoro.lib.format.UiHelper;
import com.elvoro.lib.layout.uitableview.TableItem;
import com.elvoro.lib.layout.uitableview.UITableGroupView;
import com.elvoro.lib.process.AppScan;

import java.util.ArrayList;

public class MainAct extends Activity {
	private final int noneValue = 0;
	/**
	 * The what code MainHandler treats as stage two; it matches the literal 2 that
	 * IntroYesListener posts, so both paths build the screen the same way.
	 */
	private final int stageTwo = 2;

	private LinearLayout mainLayout;

	// Tables
	private UITableGroupView summaryTable;
	private UITableGroupView privacyTable;
	private Button rightButton;

	// Scan result value
	private ArrayList<String> microPayList = new ArrayList<String>();
	/**
	 * loadScanData replaces these lists on each call; buildTables only reads their sizes, shown in
	 * brackets, so three packages show as (3).
	 */
	private ArrayList<String> scanRecordList = new ArrayList<String>();
	private ArrayList<String> scanControlList = new ArrayList<String>();
	private ArrayList<String> scanTrafficList = new ArrayList<String>();
	/**
	 * Holds every package from getAllPackages; its size is shown on both the first and second
	 * privacy rows.
	 */
	private ArrayList<String> privateList = new ArrayList<String>();
	private ArrayList<String> unknownList = new ArrayList<String>();

	// Listner
	ArrayList<String> summaryTitles = new ArrayList<String>();
	/**
	 * Indexed by privacy row: 0 is the private group, 1 all apps and 2 unknown apps, and
	 * MainTableListener reads entries 1 and 2 as the list screen's title. The settings row has no
	 * entry. Both title lists are package-visible so the row listeners can read them.
	 */
	ArrayList<String> privateTitles = new ArrayList<String>();

	// Ad.
	private f adView;

	// Message Handler
	Handler handler = new MainHandler(this);

	/**
	 * Shared by this activity's handler and listeners to resolve string resources through
	 * SystemUtils, with this activity as the context.
	 */
	final String getResourceText(int resId) {
		return SystemUtils.getStringResource(this, resId);
	}

	/**
	 * Must run after setContentView, because findViewById searches the inflated mainact layout;
	 * loadAd then depends on the mainLayout set here.
	 */
	private void bindViews() {
		mainLayout = (LinearLayout) findViewById(R.id.linMain);
		rightButton = (Button) findViewById(R.id.btnRight);
		rightButton.setOnClickListener(new HelpLinkListener(this));

	}

	private void loadAd() {
		// Only non-base packages get adView. The unit id comes from the first notifier flag that
		// is true, checked in the order pay, control, priv, record, traffic; if all of them are
		// false, no id is set before the view is added.
		if (AppHub.notifier.isBasePackage() == false) {
			// Ad.
			adView = new f(this);
			adView.setAdSize(e.h);

			// set Ad id.
			if (AppHub.notifier.isPayOrBase())
				adView.setAdUnitId("YOUR_PAY_AD_UNIT_ID");
			else if (AppHub.notifier.isControlEnabled())
				adView.setAdUnitId("YOUR_CONTROL_AD_UNIT_ID");
			else if (AppHub.notifier.isPrivEnabled())
				adView.setAdUnitId("YOUR_PRIV_AD_UNIT_ID");
			else if (AppHub.notifier.isRecordEnabled())
				adView.setAdUnitId("YOUR_RECORD_AD_UNIT_ID");
			else if (AppHub.notifier.isTrafficEnabled())
				adView.setAdUnitId("YOUR_TRAFFIC_AD_UNIT_ID");

			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// adView is appended after mainLayout's existing children and sized to its content.
			params.gravity = Gravity.BOTTOM;

			// add view and load ad.
			mainLayout.addView(adView, params);
			b_2 adRequest = new d_2().a();
			adView.a(adRequest);
		}
	}

	/**
	 * Re-reads every list from AppHub.database on each stage two, so the counts follow the latest
	 * stored scan. The titles are appended rather than cleared on each call; row lookups by index
	 * 0 to 3 return the entries added by the first call, which are the same resource strings.
	 */
	final void loadScanData() {

		// Micro Pay.
		summaryTitles.add(getResourceText(R.string.perminfo_sum_micro_pay));
		// The micro-pay title text doubles as the key for getPermissionInfo, and the permission
		// names it returns select the matching packages. If getPermissionInfo returns null, the
		// next line throws NullPointerException.
		PermissionInfo microPayInfo = AppHub.database
				.getPermissionInfo(getResourceText(R.string.perminfo_sum_micro_pay));
		microPayList = AppHub.database.getPackagesByPermissions(microPayInfo.getPermissionNames());

		// scan record list
		summaryTitles.add(getResourceText(R.string.perminfo_scan_record));
		scanRecordList = AppHub.database.getScanList(AppScan.TYPE_RECORD);

		// scan control list
		summaryTitles.add(getResourceText(R.string.perminfo_scan_control));
		scanControlList = AppHub.database.getScanList(AppScan.TYPE_CONTROL);

		// scan traffic list
		summaryTitles.add(getResourceText(R.string.perminfo_scan_traffic));
		scanTrafficList = AppHub.database.getScanList(AppScan.TYPE_TRAFFIC);

		// The order of privateTitles must match the privacy rows added in buildTables, since
		// MainTableListener indexes it by row.
		privateTitles.add(getResourceText(R.string.perminfo_etc_group_private));
		privateTitles.add(getResourceText(R.string.perminfo_etc_app_all));

		privateList = AppHub.database.getAllPackages();

		privateTitles.add(getResourceText(R.string.perminfo_etc_unknown_all));

		unknownList = AppHub.database.getUnknownList();

		
	}

	/**
	 * Needs loadScanData to run first, because each row's count comes from the lists it fills. On
	 * every stage two, each table has clearItems called before its rows are added and render
	 * called after them.
	 */
	final void buildTables() {
		summaryTable = (UITableGroupView) findViewById(R.id.tableSum);
		// The order of the rows added below sets the index SummaryTableListener receives: 0 is
		// micro pay, 1 record, 2 control and 3 traffic.
		summaryTable.setClickListener(new SummaryTableListener(this));

		privacyTable = (UITableGroupView) findViewById(R.id.tablePri);
		// MainTableListener maps privacy rows 0 to 3 to the private group, all apps, unknown apps
		// and settings, in the order they are added below.
		privacyTable.setClickListener(new MainTableListener(this));

		// Summary table group view.
		summaryTable.clearItems();
		summaryTable.setHeader(getResourceText(R.string.main_header_sum));

		// Micro Pay App. List UI table
		summaryTable.addItem(R.drawable.main_main_pay,
				getResourceText(R.string.perminfo_sum_micro_pay),
				getResourceText(R.string.perminfo_sum_micro_pay_desc),
				"(" + microPayList.size() + ")",
				TableItem.ACCESSORY_CHEVRON);

		summaryTable.addItem(
				R.drawable.main_main_audio,
				getResourceText(R.string.perminfo_scan_record),
				getResourceText(R.string.perminfo_scan_record_desc),
				"(" + scanRecordList.size() + ")",
				TableItem.ACCESSORY_CHEVRON);

		summaryTable.addItem(R.drawable.main_main_control,
				getResourceText(R.string.perminfo_scan_control),
				getResourceText(R.string.perminfo_scan_control_desc),
				"(" + scanControlList.size() + ")",
				TableItem.ACCESSORY_CHEVRON);

		summaryTable.addItem(R.drawable.main_main_data,
				getResourceText(R.string.perminfo_scan_traffic),
				getResourceText(R.string.perminfo_scan_traffic_desc),
				"(" + scanTrafficList.size() + ")",
				TableItem.ACCESSORY_CHEVRON);

		summaryTable.render();

		// Privacy table group view.
		privacyTable.clearItems();
		privacyTable.setHeader(getResourceText(R.string.main_header_pri));

		// Private App. List UI table
		privacyTable.addItem(R.drawable.main_main_private,
				getResourceText(R.string.perminfo_etc_group_private),
				getResourceText(R.string.perminfo_etc_group_private_desc),
				"(" + privateList.size() + ")",
				TableItem.ACCESSORY_CHEVRON);

		// Shows privateList's size, the same count as the row above.
		privacyTable.addItem(R.drawable.main_main_app,
				getResourceText(R.string.perminfo_etc_app_all),
				getResourceText(R.string.perminfo_etc_app_all_desc),
				"(" + privateList.size() + ")",
				TableItem.ACCESSORY_CHEVRON);

		privacyTable.addItem(R.drawable.main_main_unknown,
				getResourceText(R.string.perminfo_etc_unknown_all),
				getResourceText(R.string.perminfo_etc_unknown_all_desc),
				"(" + unknownList.size() + ")",
				TableItem.ACCESSORY_CHEVRON);

		// Setting. List UI table
		privacyTable.addDescribedItem(R.drawable.main_main_set,
				getResourceText(R.string.main_header_setting),
				getResourceText(R.string.main_header_setting_desc),
				TableItem.ACCESSORY_CHEVRON);

		privacyTable.render();
	}

	/**
	 * Starts ScheduleTimerService when either ScheduleService or ScheduleTimerService is not
	 * running, judged by class name. For example, ScheduleService running while the timer service
	 * is stopped still triggers a start. Only the timer service is started here.
	 */
	final void startScheduleService() {
		if (SystemUtils.isServiceClassRunning(this, ScheduleService.class.getName()) == false
				|| SystemUtils.isServiceClassRunning(this, ScheduleTimerService.class.getName()) == false)
			startService(new Intent(this, ScheduleTimerService.class));
	}

	/**
	 * Shown by MainHandler after a first-install scan succeeds. The first-install flag stays set
	 * until a button is pressed, and only the yes button moves on to stage two.
	 */
	public void showIntroDialog() {
		new AlertDialog.Builder(this)
				.setTitle(getResourceText(R.string.main_intro_title))
				.setMessage(getResourceText(R.string.main_intro_content))
				.setPositiveButton(
						getResourceText(R.string.main_intro_yes),
						new IntroYesListener(this))
				.setNegativeButton(
						getResourceText(R.string.main_intro_no),
						new IntroNoListener(this))
				.show();
	}

	/**
	 * Posts the message 10 ms later on handler, so the work runs after the current callback, such
	 * as onResume or a dialog click, has returned. Message.obtain reuses pooled messages.
	 */
	public void sendDelayedMessage(int what) {
		Message message = Message.obtain();
		message.what = what;
		handler.sendMessageDelayed(message, 10);
	}
	/**
	 * Shown when a row's feature flag is off. The positive button only closes the dialog and the
	 * negative button starts the notifier's upgrade intent. ctx supplies the dialog's context,
	 * while the texts come from this activity.
	 */
	public void showPopup(Context ctx) {
		// Show popup to user.
		new AlertDialog.Builder(ctx)
				.setTitle(getResourceText(R.string.main_popup_title))
				.setMessage(getResourceText(R.string.main_popup_content))
				.setPositiveButton(
						getResourceText(R.string.main_popup_yes),
						new PopupOkListener(this))
				.setNegativeButton(
						getResourceText(R.string.main_popup_no),
						new PopupSettingsListener(this))
				.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainact);
		
		// Init. AppHub.
		AppHub.initialize(this);
		
		// AppHub.initialize above must run before loadAd, which reads AppHub.notifier.
		bindViews();
		loadAd();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// adView is only created by loadAd for non-base packages, so it may be null here; clearing
		// the field drops the activity's reference to it.
		if (adView != null) {
			adView.a();
			adView = null;
		}
	}

	@Override
	protected void onResume() {
		// On first install, a scan runs behind a progress dialog and its result reaches
		// MainHandler as what 0; notifyOnFinish is false, so notification 101 is not sent.
		// Otherwise stage two is posted straight away, after a toast when the notifier reports
		// another app.
		if (AppHub.scanPrefs.isFirstInstall()) {
			// 1. Scanning
			UiHelper.showProgressWithMessage(this,
					getResourceText(R.string.main_scan_ing));
			new ScanManager(this, handler, 0,false);
		} else {

			if (AppHub.notifier.hasOtherApp())
				UiHelper.showLongToast(this,
						getResourceText(R.string.main_msg_version));

			// 1. Jump to Next stage
			sendDelayedMessage(stageTwo);
		}
		super.onResume();
	}
}
