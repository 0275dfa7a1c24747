/*
 * Holds a parsed JSON reply in one of two forms, built by JsonParser: a list of string maps taken
 * from the array under a key, or one map of the whole object. isArray records which form was
 * filled.
 */
package com.elvoro.lib.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.elvoro.lib.format.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResult implements Serializable {
	private static final long serialVersionUID = 1L;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	HashMap<String, String> map;
	boolean isArray;

	public JsonResult() {
	}

	/**
	 * With a key, a JSONException from toList falls back to the map form with isArray false. If
	 * that fallback also fails, the error is only printed and map stays null.
	 */
	public JsonResult(JSONObject obj, String key) {
		try {
			if (key == null) {
				try {
					isArray = false;
					map = JsonParser.toMap(obj);
				} catch (JSONException e) {
					isArray = false;
					map = JsonParser.toMap(obj);
				}
			} else {
				try {
					isArray = true;
					list = JsonParser.toList(obj, key);
				} catch (JSONException e) {
					isArray = false;
					map = JsonParser.toMap(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getListValue(int i, String key) {
		return list.get(i).get(key);
	}

	public String getMapValue(String key) {
		return map.get(key);
	}

	public HashMap<String, String> getListItem(int i) {
		return list.get(i);
	}

	public boolean isArray() {
		return isArray;
	}

	public boolean isObject() {
		return !isArray;
	}

	public int size() {
		return list.size();
	}

}
