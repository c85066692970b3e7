/*
 * Base of the table services: it holds the default table name, counts the rows of whichever table
 * getTableName returns, and offers static helpers that read cursor text and build HTML line
 * breaks.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import net.sqlcipher.database.SQLiteDatabase;

public class BaseService {
	/**
	 * Reads the column as raw bytes and decodes them as UTF-8, trimming whitespace; a missing
	 * column or a null value gives "".
	 */
	public static String getStringColumn(final Cursor c, final String columnName) {
        int columnIndex = c.getColumnIndex(columnName);
		final byte[] bytes = columnIndex >= 0 ? c.getBlob(columnIndex) : null;

		return decodeUtf8(bytes);
	}
	
	private static String decodeUtf8(final byte[] bytes) {
        if (bytes != null)
			try {
				return (new String(bytes, "UTF-8")).trim();
			} catch (UnsupportedEncodingException e) {
                e.printStackTrace();
			}

		return "";
	}
	
	public int countAll(final SQLiteDatabase db) {
        int tableSize = 0;
		
		if(db == null) {
			return tableSize;
		}
		
		String sql = "select count(*) num from " + getTableName();
		
		Log.d("BaseService", sql);
		final Cursor c = db.rawQuery(sql, null);
		
		if (c.moveToNext()) {
			tableSize = c.getInt(c.getColumnIndex("num"));
		}
		
		c.close();
		
		return tableSize;
	}
	
	public String getTableName() {
		return this.tableName;
	}	

	/**
	 * Non-empty text gets "<br />" appended, so "ab" becomes "ab<br />"; null or "" gives "" and
	 * adds no blank line.
	 */
	public static String withLineBreak(final String text) {
		return text != null && !text.equals("") && text.length() > 0 ? text + "<br />"
				: "";
	}
	
	public static String prefixWithLineBreak(final String text, final String prefix) {
		return text != null && !text.equals("") && text.length() > 0 ? prefix + text + "<br />"
				: "";
	}

	private String tableName = "data";
}
