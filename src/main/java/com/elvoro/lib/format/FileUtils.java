package com.elvoro.lib.format;

import java.io.File;
import java.io.IOException;

/**
 * Makes the directories and files that recordings are written to.
 */
public class FileUtils {

	/**
	 * True when root + dir is a directory, made here if it was missing.
	 */
	public static boolean makeDirectory(String root, String dir) {
		// Joined as plain text, so root must end with a separator or dir must start with one.
		File f = new File(root + dir);
		return f.isDirectory() || f.mkdirs();
	}

	/**
	 * True when dir + file exists, made here empty if it was missing.
	 */
	public static boolean createFile(String dir, String file) {
		File f = new File(dir + file);
		try {
			// An existing file is left as it is, not emptied.
			return f.exists() || f.createNewFile();
		} catch (IOException e) {
			return false;
		}
	}
}
