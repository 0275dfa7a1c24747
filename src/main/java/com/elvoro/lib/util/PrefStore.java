/*
 * Wraps the app's default SharedPreferences with typed getters and setters. Each put opens its own
 * editor and commits it, so the value is written before the method returns. Named helpers keep a
 * first-install flag and two drive strings under fixed keys.
 */
package com.elvoro.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefStore {
/**
 * Wrapping utility to SharedPreferences, delegating most reading &amp; writing task from whole app lifecycle.
 */
	
	public SharedPreferences preferences;
	public final String firstInstallKey = "firstInstall";
	public final String driveAccountNameKey = "driveAccountName";
	public final String driveDocsIdKey = "driveDocsId";
	
	public PrefStore(Context c){
		this.preferences = PreferenceManager.getDefaultSharedPreferences(c);
	}
	
	public void putBoolean(String key, boolean value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// commit writes on the calling thread and returns a success flag, which is ignored here.
		editor.commit();
	}
	
	public void putString(String key, String value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public boolean getBooleanPref(String key, boolean defValue){
		return preferences.getBoolean(key, defValue);
	}
	
	public String getStringPref(String key){
		// A missing key returns an empty string rather than null.
		return preferences.getString(key, "");
	}
	
	/**
	 * SharedPreferences throws ClassCastException if the key holds a value of another type.
	 */
	public int getIntPref(String key, int defValue){
		return preferences.getInt(key, defValue);
	}
	
	public float getFloatPref(String key, float defValue){
		return preferences.getFloat(key, defValue);
	}
	
	public void putInt(String key, int value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public void putFloat(String key, float value){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	
	public void setFirstInstall(boolean val){
		putBoolean(firstInstallKey, val);
	}
	
	public boolean isFirstInstall(){
		// Defaults to true, so a fresh install reads true until setFirstInstall(false) is stored.
		return getBooleanPref(firstInstallKey, true);
	}
	
	public void setDriveAccountName(String accountName){
		putString(driveAccountNameKey, accountName);
	}
	
	public void setDriveDocsId(String docsId){
		putString(driveDocsIdKey, docsId);
	}
	
	public String getDriveAccountName(){
		return getStringPref(driveAccountNameKey);
	}
	
	public String getDriveDocsId(){
		return getStringPref(driveDocsIdKey);
	}
	
}
