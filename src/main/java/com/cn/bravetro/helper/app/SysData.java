/*
 * An Application subclass that loads SQLCipher's native libraries when created and keeps
 * process-wide state in static fields. That state covers counters of running tasks and the theme,
 * test, sound, font size, points and date values that AppInitializer loads from the cache tables.
 * It also holds a storage root chosen lazily on first request. The instance fields readerData and
 * unionData supply the per-mode paths and databases and are built with this application as their
 * context.
 */
package com.cn.bravetro.helper.app;

import android.app.Application;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import com.cn.bravetro.helper.data.DataCache;
import com.cn.bravetro.helper.util.StorageUtil;
import net.sqlcipher.database.SQLiteDatabase;

public class SysData extends Application {
	/*
	 * 当前正在执行的任务,这些任务是影响app关闭的重要任务
	 */
	public static int pendingReaderTasks = 0;
	public static int pendingUnionTasks = 0;
	public static int pendingLibraryTasks = 0;
	public static int pendingAppTasks = 0;
	public static int pendingIndexTasks = 0;
	public static int pendingSyncTasks = 0;
	public static int pendingTestTasks = 0;
	public static int pendingUpdateTasks = 0;
	/* 是否允许插屏广告等 */
	public static boolean adEnabled = false;

	/**
	 * Chosen once by getStoragePath and kept for the process; being static, it is shared by every
	 * instance.
	 */
	private static String storagePath = null;
	public DataCache dataCache;
	public ReaderPath readerData = new ReaderPath(this);
	public UnionPath unionData = new UnionPath(this);

	// 当前主题，0日间，1夜间
	private static int themeMode = 0;
	// 测试模式
	private static int testMode = 0;
	// 当前音效设置
	private static int soundMode = 1;
	// 当前字体大小
	private static int fontSize = 0;
	// 当前拥有的积分
	private static int points = 0;
	// 上次退出的日期
	private static int exitDate = 0;
	// 安装日期
	private static int setupDate = 0;

	public static void setThemeMode(int themeMode) {
		SysData.themeMode = themeMode;
	}

	public static void setTestMode(int testMode) {
		SysData.testMode = testMode;
	}

	/**
	 * True when any of the eight counters is above zero; a negative counter counts as idle.
	 */
	public static boolean hasPendingTasks() {
		return pendingReaderTasks > 0 || pendingUnionTasks > 0 || pendingLibraryTasks > 0 || pendingAppTasks > 0
				|| pendingIndexTasks > 0 || pendingSyncTasks > 0 || pendingTestTasks > 0 || pendingUpdateTasks > 0;
	}

	public static int getThemeMode() {
		return themeMode;
	}

	public static void setSoundMode(int soundMode) {
		SysData.soundMode = soundMode;
	}

	public static int getTestMode() {
		return testMode;
	}

	public static void setFontSize(int fontSize) {
		SysData.fontSize = fontSize;
	}

	public static int getSoundMode() {
		return soundMode;
	}

	public static void setPoints(int points) {
		SysData.points = points;
	}

	public static int getFontSize() {
		return fontSize;
	}

	public static void setExitDate(int exitDate) {
		SysData.exitDate = exitDate;
	}

	public static int getPoints() {
		return points;
	}

	public static void setSetupDate(int setupDate) {
		SysData.setupDate = setupDate;
	}

	public static int getExitDate() {
		return exitDate;
	}

	public static void spendPoint() {
		// Clamps at zero: 0 becomes -1 and is reset to 0.
		points--;
		if (points < 0) {
			points = 0;
		}
	}

	/**
	 * themeMode 0 keeps #DDDED6 and any other value gives #1A1A1A; getTextColor tests for 1
	 * instead, so for modes 0 and 1 the two colors are swapped.
	 */
	public static int getBackgroundColor() {
		String color = "#DDDED6"; // ddded6,1a1a1a
		if (themeMode == 0) {
		} else {
			color = "#1A1A1A";
		}

		return Color.parseColor(color);
	}

	public static int getTextColor() {
		String color = "#DDDED6"; // ddded6,1a1a1a
		if (themeMode == 1) {
		} else {
			color = "#1A1A1A";
		}

		return Color.parseColor(color);
	}

	public static boolean isAdAllowed() {
		return true;
	}

	/**
	 * Built as /data followed by the data directory and package name; with the usual /data data
	 * directory this gives /data/data/ plus the package.
	 */
	private String buildInternalDataPath() {
		// 设置数据存储路径为系统目录
		String path = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath() + File.separator
				+ getPackageName();

		return path;
	}

	/*
	 * get app path.
	 */
	public final String getStoragePath() {
		if (storagePath == null) {
			// External storage is used only when mounted with more than 10 free as StorageUtil
			// measures it and the package folder exists or can be created; otherwise the internal
			// path is used.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					&& StorageUtil.getExternalFreeSize() > 10) {
				Log.d("SysData", "this phone have sdcard, data will install in sdcard storage.");
				String path = Environment.getExternalStorageDirectory().toString() + File.separator + getPackageName();
				File f = new File(path);
				boolean okey = true;
				if (!f.exists()) {
					Log.d("SysData", "sdcard path does not exists, create it. path: " + path);
					okey = f.mkdirs();
				}
				if (okey) {
					storagePath = path;
				} else {
					Log.d("SysData",
							"this phone have sdcard, but create foloder failed. so data will install in internal storage.");
					storagePath = buildInternalDataPath();
				}
			} else {
				Log.d("SysData", "this phone do not have sdcard, data will install in internal storage.");
				storagePath = buildInternalDataPath();
			}
		}

		return storagePath;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// SQLCipher needs its native libraries loaded before any encrypted database is opened.
		SQLiteDatabase.loadLibs(this);
		Log.d("SysData", "onCreate");
	}
}
