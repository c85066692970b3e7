/*
 * Creates and counts rows in the favorites table named by FavoriteData.favoriteTag, where each row
 * pairs a text key with a resid number.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.data.FavoriteData;

import net.sqlcipher.database.SQLiteDatabase;

public final class FavoriteService extends BaseService {

    /**
     * The table is created only if it is missing, with id as the integer primary key; callers run
     * this before countFavorite.
     */
    public static void createFavoriteTable(final SQLiteDatabase db) {
        if (db == null || !db.isOpen()) {
            Log.d("FavoriteService", "db is null or not open.");
            return;
        }

        String sql = "create table if not exists " + FavoriteData.favoriteTag + "(id INTEGER PRIMARY KEY,key text, resid INTEGER)";

        Log.d("FavoriteService", sql);
        db.execSQL(sql);
    }

    /**
     * Counts the rows whose key equals the bound key; a null database gives 0.
     */
    public static int countFavorite(final SQLiteDatabase db, final String key) {
        int totalRows = 0;

        if (db == null) {
            return totalRows;
        }

        String sql = "select count(*) num from " + FavoriteData.favoriteTag + " where key = ?";
        Log.d("FavoriteService", sql);
        final Cursor c = db.rawQuery(sql, new String[]{key});

        if (c.moveToNext()) {
            totalRows = c.getInt(c
                    .getColumnIndex("num"));
        }

        c.close();

        return totalRows;
    }

    @Override
    public final String getTableName() {
        return FavoriteData.favoriteTag;
    }

}
