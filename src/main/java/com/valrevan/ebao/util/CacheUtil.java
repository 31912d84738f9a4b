package com.valrevan.ebao.util;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the cache directories.
 */
public class CacheUtil {

	/**
	 * The total size of the files under dirs, e.g. "1.25MB". "" when there is nothing, which
	 * SettingActivity reads as nothing to clear.
	 */
	public static String getCacheSize(File... dirs) {
		long size = 0;
		for (File dir : dirs) {
			size += getSize(dir);
		}
		if (size == 0) {
			return "";
		}
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.2fKB", size / 1024.0);
		}
		if (size < 1024 * 1024 * 1024) {
			return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
		}
		return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
	}

	/**
	 * Deletes everything inside dir. dir itself stays, because the image loader keeps writing
	 * its disk cache there.
	 */
	public static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteDir(file);
			}
			file.delete();
		}
	}

	private static long getSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getSize(child);
			}
		}
		return size;
	}
}
