/*
 * Opens or creates an encrypted SQLCipher database file with the given password.
 */
package com.cn.bravetro.helper.database;

import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

public final class DatabaseManager {
	public static String logTag = "DatabaseManager";
	
    /**
     * Any exception is logged and yields null instead of propagating, so callers must check the
     * result before use.
     */
    public static SQLiteDatabase openDatabase(final String path, final String password) {
        SQLiteDatabase database = null;
        try {
			Log.d(logTag, "openDatabase dbPath is: " + path);
			database = SQLiteDatabase.openOrCreateDatabase(path, password, null);
		} catch (Exception e) {
			Log.e(logTag, "openDatabase dbPath is: " + path + ";exception is:" + e.toString());
			e.printStackTrace();
		}
		return database;
	}	
	
}
