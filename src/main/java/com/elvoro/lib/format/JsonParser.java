package com.elvoro.lib.format;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON replies into the string maps that JsonResult holds.
 */
public class JsonParser {

	/**
	 * Each key of the object with its value as text.
	 */
	public static HashMap<String, String> toMap(JSONObject obj) throws JSONException {
		HashMap<String, String> map = new HashMap<String, String>();
		// The map keeps keys in hash order, not the object's order.
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, obj.getString(key));
		}
		return map;
	}

	/**
	 * The array under key, each of its objects as a map.
	 */
	public static ArrayList<HashMap<String, String>> toList(JSONObject obj, String key) throws JSONException {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// Throws JSONException when key is missing or an element is not an object. No partial list
		// is returned.
		JSONArray array = obj.getJSONArray(key);
		for (int i = 0; i < array.length(); i++)
			list.add(toMap(array.getJSONObject(i)));
		return list;
	}
}
