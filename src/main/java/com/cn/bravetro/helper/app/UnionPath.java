package com.cn.bravetro.helper.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cn.bravetro.helper.data.AppConfig;
import com.cn.bravetro.helper.database.AppKeyService;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The union's files and databases. The union unzips the same data under the storage path as the
 * reader does, so its paths and databases are the reader's; it adds the union's own row of the
 * app_key table and the splash images.
 */
public final class UnionPath {
	private final SysData sysData;

	public UnionPath(SysData sysData) {
		this.sysData = sysData;
	}

	public void prepareDirs() {
		sysData.readerData.prepareDirs();
	}

	public String getMediaZipPath() {
		return sysData.readerData.getMediaZipPath();
	}

	public String getDataZipPath() {
		return sysData.readerData.getDataZipPath();
	}

	public String getDbFilePath() {
		return sysData.readerData.getDbFilePath();
	}

	public void initDb() {
		sysData.readerData.initDb();
	}

	public SQLiteDatabase getContentDb() {
		return sysData.readerData.getContentDb();
	}

	public SQLiteDatabase getUserDb() {
		return sysData.readerData.getUserDb();
	}

	/*
	 * This app's "union" row of the app_key table. Before the data is in place there is no row to
	 * read, and the union's settings are all empty.
	 */
	public AppConfig getUnionInfo() {
		// When there is no row, an empty AppConfig takes the place of null, so callers need no
		// null check.
		AppConfig info = new AppKeyService().queryAppKey(getContentDb(), "union", AppConfig.getChannelId());
		return info == null ? new AppConfig() : info;
	}

	/* An image of the image folder, or null when it is missing. */
	public Bitmap getBitmap(String name) {
		// The name is appended as is, so the resource path must end with a separator. decodeFile
		// gives null for a missing or undecodable file.
		return BitmapFactory.decodeFile(sysData.readerData.getResourcePath() + name);
	}

	public Bitmap loadTopImage(String type, String bookId) {
		// Example: type "a" and book "12" read a_12_top.png.
		return getBitmap(type + "_" + bookId + "_top.png");
	}

	public Bitmap loadLabelIcon(String bookId) {
		// Example: book "12" reads 12_icon.png.
		return getBitmap(bookId + "_icon.png");
	}
}
