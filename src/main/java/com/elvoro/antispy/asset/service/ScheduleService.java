package com.elvoro.antispy.asset.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;

import com.elvoro.antispy.main.config.AppHub;
import com.elvoro.lib.process.AppScan;
import com.elvoro.lib.process.TrafficMonitorThread;
import com.elvoro.lib.format.DateUtils;
import com.elvoro.lib.format.FileUtils;
import com.elvoro.lib.format.SystemUtils;

import java.util.ArrayList;

/**
 * 주기적으로 검사하는 서비스
 */
public class ScheduleService extends Service {

	private static final String TAG			= "ScheduleService : jdoe";
	
	/**
	 * Packages in this list get no microphone notification (code 103); control notifications
	 * ignore it.
	 */
	static final String[] WHITELIST = new String[] {

		"com.google.android.apps.plus",		// Google +
		"com.kakao.talk",					// 카카오톡
		"com.elvoro.antispy",					// 안티스파이
		"com.nhn.android.ncamera",			// N카메라
		"com.nhn.android.nmap",				// Nmap 네이버지도
		"com.nhn.android.search",			// Naver, 검색
		"com.skt.ptrans",
		"net.daum.android.air",
		"net.daum.android.daum",			// Daum, 검색
		"net.daum.android.map",				// Daum 지도
		"net.daum.entertainment.music.android",	// Daum Music
		
		// C
		"com.android.chrome",
		
		// E
		"com.evernote",						// Evernote
		
		// S
		"com.springpad",					// Springpad
	};
	
	private final String RECORD_DIR		= "/AntiSpy";
	private final String RECORD_FILE	= "/record_test.3gp";
	private final int startFlag			= 0;
	
	ArrayList<AppScan>		appStates;
	/**
	 * Created eagerly; testMicrophone sets it to null after a clean stop and makes a new one on
	 * the next call.
	 */
	MediaRecorder			recorder	= new MediaRecorder();
	private String			recordPath;
	Handler					handler		= new ScheduleHandler(this);
	
	/**
	 * recordPath 해석
	 */
	private void resolveRecordPath() {
		// recordPath stays unset unless the external root exists and both the directory and the
		// file could be made.
		String rootPath = SystemUtils.getExternalStoragePath();
		if(rootPath != null) {
			if(FileUtils.makeDirectory(rootPath, RECORD_DIR)) {
				if(FileUtils.createFile(rootPath+RECORD_DIR, RECORD_FILE)) {
					recordPath = rootPath+RECORD_DIR+RECORD_FILE;
				}
			}
		}
	}
	
	/**
	 * 트래픽량 검사 스레드 시작
	 */
	private void startScanThread() {
		
		TrafficMonitorThread thread = new TrafficMonitorThread(this, handler, startFlag);
		thread.start();
	}
	
	/**
	 * 마이크 접근 검사. 녹음을 시작할 수 없으면 다른 앱이 마이크를 사용중인 것으로 본다.
	 */
	final boolean testMicrophone() {
		
		// With no record file there is nothing to test with, which says nothing of the microphone.
		if(recordPath == null) {
			return false;
		}
		try {
			if(recorder == null) {
				recorder = new MediaRecorder();
			} else {
				recorder.reset();
			}
			
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordPath);
			
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// Any failure in setup counts as the microphone being in use.
			return true;
		}
		
		if(recorder != null) {
			try {
				recorder.stop();
				recorder.release();
			} catch (Exception e) {
				// A failing stop or release leaves the recorder non-null, so the next call resets
				// it instead of making a new one.
				return false;
			}
			recorder = null;
		}
		
		return false;
	}

	public void stopScan() {
	}

	public void scheduleScan(boolean isService) {
		
		resolveRecordPath();
		startScanThread();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		
		AppHub.initialize(this);

		AppHub.logInfo(TAG, "onCreate()");
		
		// Runs on every create and every start, so each alarm tick starts another traffic thread.
		scheduleScan(true);
	}
	
	@Override
	public void onDestroy() {
		
		AppHub.logInfo(TAG, "onDestroy");
		stopScan();
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		
		AppHub.logInfo(TAG, DateUtils.todayString()+" onStart()....");
		
		AppHub.initialize(this);
		scheduleScan(false);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
