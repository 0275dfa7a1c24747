/*
 * Holds a reply as a list of string maps or as a single map, with flags for validity, emptiness
 * and cache origin. Every field is public and keeps its default until it is assigned directly.
 */
package com.elvoro.lib.net;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class ParsedResponse {
	public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	public HashMap<String, String> map;
	public boolean isValid;
	public boolean isEmpty;
	public boolean fromCache;

	public ParsedResponse(Message message) {
		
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

	public boolean isValid() {
		return isValid;
	}

	public boolean isEmpty() {
		return isEmpty;
	}
	
	public boolean fromCache() {
		return fromCache;
	}

	public int size() {
		return list.size();
	}
}
