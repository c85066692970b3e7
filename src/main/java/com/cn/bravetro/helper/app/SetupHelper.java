package com.cn.bravetro.helper.app;

import android.app.Activity;
import android.util.Log;

import com.cn.bravetro.helper.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the data zips out of the app's raw resources and tells when the data must be installed.
 */
public final class SetupHelper {
	private final Activity activity;
	private final SysData sysData;

	public SetupHelper(Activity activity, SysData sysData) {
		this.activity = activity;
		this.sysData = sysData;
	}

	/*
	 * The data must be installed when the database is missing, or when the copied zip is missing
	 * or differs in size from the one the app carries (a new version of the app).
	 */
	public boolean mustInitDbFile(int rawId, String zipPath, String dbPath) {
		File zip = new File(zipPath);
		if (!new File(dbPath).exists() || !zip.exists()) {
			return true;
		}
		// Only the size is compared, so a new zip with the same byte count as the copied one
		// counts as unchanged.
		return zip.length() != rawLength(rawId);
	}

	/**
	 * Counts the resource's bytes by reading it through, 64 KiB at a time. On a read error it
	 * returns the count so far.
	 */
	private long rawLength(int rawId) {
		long length = 0;
		try {
			InputStream is = activity.getResources().openRawResource(rawId);
			byte[] buffer = new byte[64 * 1024];
			int read;
			// Stops at end of stream (-1). read returns 0 only for an empty buffer, so the test
			// never stops early.
			while ((read = is.read(buffer)) > 0) {
				length += read;
			}
			is.close();
		} catch (IOException e) {
			Log.e("SetupHelper", "can not read raw resource " + rawId + ": " + e);
		}
		return length;
	}

	public void copyRawData(int rawId, String zipPath) {
		Log.d("SetupHelper", "copy raw data to " + zipPath + " under " + sysData.getStoragePath());
		FileUtil.copyStream(activity.getResources().openRawResource(rawId), zipPath);
	}

	/* Lets every user read and write what was unpacked under the folder. */
	public static void changePathPermissions(String dir) {
		File file = new File(dir);
		// The false argument grants the permission to every user, not just the owner.
		file.setReadable(true, false);
		file.setWritable(true, false);
		// listFiles gives null for a plain file or an unreadable folder, which ends the recursion
		// there.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				changePathPermissions(child.getPath());
			}
		}
	}

	/* A downloaded zip must be unpacked when it is newer than the database, or there is none. */
	public static boolean mustInitReader(String zipPath, String dbPath) {
		File zip = new File(zipPath);
		File db = new File(dbPath);
		// A missing zip never asks for unpacking. A present zip with no database always does.
		return zip.exists() && (!db.exists() || zip.lastModified() > db.lastModified());
	}
}
