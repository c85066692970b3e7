/*
 * Stand-in for SQLCipher's SQLiteDatabase. SQLCipher ships as native Android libraries that cannot
 * load on the JVM, so each member the app calls is handed on to Android's own SQLiteDatabase. The
 * shipped database is plain SQLite and is opened with an empty key; no key is applied.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

import java.io.File;

public final class SQLiteDatabase {
	private final android.database.sqlite.SQLiteDatabase db;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	/** SQLCipher loads its native libraries here; Android's SQLite needs nothing loaded. */
	public static void loadLibs(Context context) {
	}

	/**
	 * The password is ignored here, unlike SQLCipher, which keys the database with it.
	 */
	public static SQLiteDatabase openOrCreateDatabase(String path, String password,
			android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
		return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(new File(path), factory));
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public void execSQL(String sql, Object[] bindArgs) {
		db.execSQL(sql, bindArgs);
	}

	public boolean isOpen() {
		return db.isOpen();
	}

	public void close() {
		db.close();
	}
}
