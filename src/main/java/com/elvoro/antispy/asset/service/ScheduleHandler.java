/*
 * Handles traffic lists posted to ScheduleService's handler and turns them into notifications
 * about apps that may be recording or controlling the device. For a message with what and arg2
 * both 0, it loads the stored per-app states, finds packages holding the record and control
 * permissions, runs both checks, and saves the states back. Each AppScan result field acts as a
 * once-only flag: a value of 2 means the app was already reported, so later passes skip the
 * notification but keep the flag.
 */
package com.elvoro.antispy.asset.service;

import android.os.Handler;
import android.os.Message;

import com.elvoro.antispy.asset.permdb.PermissionInfo;
import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.antispy.traffic.R;
import com.elvoro.lib.process.PackageTraffic;
import com.elvoro.lib.format.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;

class ScheduleHandler extends Handler {

	final ScheduleService service;

	ScheduleHandler(ScheduleService service) {
	
		super();
		this.service = service;
	}

	/**
	 * Matches each fresh traffic entry to the stored state with the same package name by a nested
	 * scan; packages with no stored state are never considered. An app counts as growth when its
	 * bytes rose by at least the threshold: with a threshold of 1000, stored 5000 and fresh 6200,
	 * the difference of 1200 qualifies.
	 */
	private ArrayList<PackageTraffic> findTrafficGrowthApps(ArrayList<PackageTraffic> packageTraffics) {

		ArrayList<PackageTraffic> growthApps = new ArrayList<PackageTraffic>();
		
		int trafficThreshold = AppHub.scanPrefs.getTrafficSize(); 
		
		for(int i=0; i<packageTraffics.size(); i++) {
			
			for(int j=0; j < service.appStates.size(); j++) {
				
				if(packageTraffics.get(i).getPackageName().equals(service.appStates.get(j).getPackageName())) {

					if((packageTraffics.get(i).getTrafficBytes() - service.appStates.get(j).getTrafficBytes()) >= trafficThreshold) {
						
						// Adds the stored AppScan, not the fresh traffic entry.
						growthApps.add(service.appStates.get(j));
						
						// Notification 105 goes out only on the first growth; setting the result
						// to 2 suppresses repeats.
						if(service.appStates.get(j).getTrafficResult() != 2) {
							
							AppHub.notifier.sendNotification(service, 105, service.appStates.get(j).getPackageName());
						}
						
						service.appStates.get(j).setTrafficResult(2);
					}
					
					// The stored byte count is updated for every matched app, growth or not, so
					// the next pass measures from this snapshot.
					service.appStates.get(j).setTrafficBytes(packageTraffics.get(i).getTrafficBytes());
				}
			}
		}
		
		return growthApps;
	}
	
	// 녹음 or 녹화여부 리포트
	private void reportRecordingApps(ArrayList<String> permissionApp, ArrayList<PackageTraffic> packageTraffic) {
		
		// Runs only when testMicrophone reports that a recording could not be started.
		if(service.testMicrophone()) {
			
			ArrayList<String> possibles = new ArrayList<String>();
			
			// 마이크 권한을 가진 앱 중 실행된 앱 검색
			for(int i=0; i<permissionApp.size(); i++) {
				
				for(int j=0; j<packageTraffic.size(); j++) {
				
					// A permission holder is a candidate only if it is also in the traffic list
					// and the notifier does not know it. It is added once per matching traffic
					// entry.
					if(permissionApp.get(i).equals(packageTraffic.get(j).getPackageName())) {

						boolean contained = false;
						
						if(AppHub.notifier.isKnownPackage(permissionApp.get(i))) {
							contained = true;
						}
						
						if(!contained) {
							possibles.add(permissionApp.get(i));
						}
					}
				}
			}
			
			// 사용중인 의심앱 노티피케이션
			for(int i=0; i<possibles.size(); i++) {
				for(int j=0; j<service.appStates.size(); j++) {
					if(possibles.get(i).equals(service.appStates.get(j).getPackageName())) {
						// Notifies with 103 only if the app is not yet reported and not
						// whitelisted. The flag is set to 2 even for whitelisted apps.
						if(service.appStates.get(j).getRecordResult() != 2) {
							if(!isWhitelisted(possibles.get(i))) {
								AppHub.notifier.sendNotification(service, 103, possibles.get(i));
							}
						}
						
						service.appStates.get(j).setRecordResult(2);
					}
				}
			}
			
			// 마이크 접근후 확인해서 알림을 못한 경우를 대비하여,
			// 최근에 사용한 어플리케이션을 검색해서 마이크 권한이 있고 노티피케이션을 안했다면 노티피케이션을 한다.
			ArrayList<HashMap<String, String>> taskList = SystemUtils.getRecentTaskList(service, 5);
			// Fallback over the five most recent tasks. The loop above already sets 2 on every
			// candidate with a stored state, so only candidates without one can pass here. The
			// first one found is notified and the whole search stops.
			taskLoop:for(int i=0; i<taskList.size(); i++) {
				
				for(int j=0; j<possibles.size(); j++) {
					if(taskList.get(i).get("packageName").equals(possibles.get(j))) {
						// An app already notified (record result 2) is not notified again.
						boolean notified = false;
						for(int k=0; k<service.appStates.size(); k++) {
							if(possibles.get(j).equals(service.appStates.get(k).getPackageName())
									&& service.appStates.get(k).getRecordResult() == 2) {
								notified = true;
							}
						}
						if(!notified && !isWhitelisted(possibles.get(j))) {
							AppHub.notifier.sendNotification(service, 103, possibles.get(j));
							break taskLoop;
						}
					}
				}
			}
		}
	}

	/**
	 * 서비스 마이크,카메라 사용의 화이트리스트 여부 검사. 
	 */
	private boolean isWhitelisted(String packageName) {
		
		// Exact-string linear scan over ScheduleService.WHITELIST; the loop keeps going after a
		// hit without changing the result.
		boolean whiteListed = false;
		
		for(int i=0; i<ScheduleService.WHITELIST.length; i++) {
			if(ScheduleService.WHITELIST[i].equals(packageName)) {
				whiteListed = true;
			}
		}
		
		return whiteListed;
	}
	
	// 제어 어플리케이션 리포트
	private void reportControlApps(ArrayList<String> permissionApp, ArrayList<PackageTraffic> packageTraffic) {
		
		ArrayList<String> possibles = new ArrayList<String>();
			
		// 제어 권한을 가진 앱 중 실행된 앱 검색
		for(int i=0; i<permissionApp.size(); i++) {
			
			for(int j=0; j<packageTraffic.size(); j++) {
			
				// Unlike the recording check, known packages are not filtered out and no whitelist
				// applies. packageTraffic here is the growth list, so only apps whose traffic rose
				// past the threshold qualify.
				if(permissionApp.get(i).equals(packageTraffic.get(j).getPackageName())) {
					possibles.add(permissionApp.get(i));
				}
			}
		}
		
		// 제어 권한을 가진 의심앱 노티 
		for(int i=0; i<possibles.size(); i++) {
			
			for(int j=0; j<service.appStates.size(); j++) {
				
				if(possibles.get(i).equals(service.appStates.get(j).getPackageName())) {
					
					// Notification 104 is sent once per app; the flag of 2 suppresses later
					// repeats.
					if(service.appStates.get(j).getControlResult() != 2) {
						AppHub.notifier.sendNotification(service, 104, possibles.get(i));
					}
					
					service.appStates.get(j).setControlResult(2);
				}
			}
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// Only what 0 with arg2 0 is processed; any other message goes straight to the default
		// handling below.
		if(msg.what == 0) {

			if(msg.arg2 == 0) {
				
				try {
					// appStates must be loaded before findTrafficGrowthApps and the report methods,
					// which read it.
					service.appStates = AppHub.database.getAppStates();
					
					
					// 녹화 or 녹음 ---------------------------------------------------------
					
					PermissionInfo pi = AppHub.database.getPermissionInfo(SystemUtils.getStringResource(service, R.string.perminfo_scan_record));	// 마이크 권한 정보
					// Both permission sets come from database lookups keyed by string resources,
					// not from the package manager.
					ArrayList<String> recordAppPkgs = AppHub.database.getPackagesByPermissions(pi.getPermissionNames());								// 마이크권한 가진 리스트 
					
					// 제어 ---------------------------------------------------------------
					
					pi = AppHub.database.getPermissionInfo(SystemUtils.getStringResource(service, R.string.perminfo_scan_control));
					ArrayList<String> controlAppPkgs = AppHub.database.getPackagesByPermissions(pi.getPermissionNames());
					
					// If msg.obj is not an ArrayList, the cast throws ClassCastException, which
					// the catch below absorbs.
					@SuppressWarnings("unchecked")
					ArrayList<PackageTraffic> packageTraffics = (ArrayList<PackageTraffic>) msg.obj;
					
					// 마이크 사용여부
					reportRecordingApps(recordAppPkgs, packageTraffics);
					
					// 제어 프로그램 사용여부
					reportControlApps(controlAppPkgs, findTrafficGrowthApps(packageTraffics));
					
					// Reached only when every step succeeded. After an exception the save is
					// skipped, so the flags and byte counts from this pass are dropped, and the
					// next pass reloads the older states.
					AppHub.database.saveAppStates(service.appStates);
					
				} catch (Exception e) {
					// The error is only printed; the message still gets the default handling
					// below.
					e.printStackTrace();
				}
			}
		}
		super.handleMessage(msg);
	}
}
