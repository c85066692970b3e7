package com.cn.bravetro.helper.app;

import com.cn.bravetro.helper.data.AppConfig;
import com.cn.bravetro.helper.database.AppKeyService;
import com.cn.bravetro.helper.database.DatabaseManager;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The reader's files and databases under the storage path: the data zips, the content database
 * that the data zip holds, the user database with the reader's state, images and sounds.
 */
public final class ReaderPath {
	private final SysData sysData;
	private SQLiteDatabase contentDb;
	private SQLiteDatabase userDb;
	private AppConfig config;
	private AppConfig bookInfo;

	public ReaderPath(SysData sysData) {
		this.sysData = sysData;
	}

	public void prepareDirs() {
		// mkdirs also creates the storage path above the db folder.
		new File(getDbDir()).mkdirs();
	}

	public String getDataDir() {
		return sysData.getStoragePath();
	}

	public String getDbDir() {
		return getDataDir() + File.separator + "db";
	}

	public String getDbFilePath() {
		return getDbDir() + File.separator + "content.db";
	}

	public String getUserDbPath() {
		return getDbDir() + File.separator + "user.db";
	}

	public String getMediaZipPath() {
		return getDataDir() + File.separator + "media.zip";
	}

	public String getDataZipPath() {
		return getDataDir() + File.separator + "data.zip";
	}

	/* The image folder that the content's HTML names its images in; it ends with a separator. */
	public String getResourcePath() {
		return getDataDir() + File.separator + "images" + File.separator;
	}

	public String getSoundPath(String word) {
		return getDataDir() + File.separator + "sound" + File.separator + word + ".mp3";
	}

	/* The prefix of every cache key this app stores in the user database. */
	public String getAppName() {
		return sysData.getPackageName();
	}

	/* Opens the content database (plain SQLite, empty key) and the user database. */
	public void initDb() {
		// The open user database is closed before it is replaced, so reopening leaves no second
		// handle on user.db.
		if (userDb != null && userDb.isOpen()) {
			userDb.close();
		}
		contentDb = DatabaseManager.openDatabase(getDbFilePath(), "");
		userDb = DatabaseManager.openDatabase(getUserDbPath(), "");
		// The cached rows came from the previous content database, so they are read again on next
		// use.
		config = null;
		bookInfo = null;
	}

	/* Opens the databases on first use when the content database is already in place. */
	private void openIfPresent() {
		// Opens only once content.db exists. Until then getContentDb and getUserDb can return
		// null.
		if ((contentDb == null || !contentDb.isOpen()) && new File(getDbFilePath()).exists()) {
			initDb();
		}
	}

	public SQLiteDatabase getContentDb() {
		openIfPresent();
		return contentDb;
	}

	public SQLiteDatabase getUserDb() {
		openIfPresent();
		return userDb;
	}

	/* The reader's switches and texts: this app's "reader" row of the app_key table. */
	public AppConfig getConfig() {
		// Queried once and kept until initDb. If the query returns null, the next call queries
		// again.
		if (config == null) {
			config = new AppKeyService().queryAppKey(getContentDb(), "reader", AppConfig.getChannelId());
		}
		return config;
	}

	/* The book this reader shows: this app's "book" row of the app_key table. */
	public AppConfig getBookInfo() {
		if (bookInfo == null) {
			bookInfo = new AppKeyService().queryAppKey(getContentDb(), "book", AppConfig.getChannelId());
		}
		return bookInfo;
	}

	/* The alias of the content table: the book's type. */
	public String getContentType() {
		return getBookInfo().getType();
	}
}
