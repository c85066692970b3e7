/*
 * Reads entries of a per-app append table, each holding a numeric type, a key and a text value.
 * readAppend turns the current cursor row into a UserInfo for both the single lookup and the paged
 * listing, and queryAppendHtml wraps the single lookup's value in line breaks for display.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.data.UserInfo;
import com.cn.bravetro.helper.util.TextUtil;

import net.sqlcipher.database.SQLiteDatabase;

public final class AppendService extends BaseService {
	private String tableName = "append";
	
	@Override
	public final String getTableName() {
		return tableName;
	}
	
	/**
	 * The table name is fixed here from appTag, replacing the field's default; for example "news"
	 * gives "news_append".
	 */
	public AppendService(final String appTag) {
		super();
		tableName = appTag + "_append";
	}	
	
	private static UserInfo readAppend(final Cursor c) {
        final UserInfo append = new UserInfo();
		
		append.id = c.getInt(c.getColumnIndex("id"));
		
		append.type = c.getInt(c.getColumnIndex("append_type"));

		
		append.label = BaseService.getStringColumn(c, "append_key");
		// Only the value column goes through TextUtil.cleanText; the key is kept as read.
		append.value = TextUtil.cleanText(BaseService.getStringColumn(c, "append_value"));
		
		return append;
	}
	
	public final UserInfo queryAppend(final SQLiteDatabase db, final int appendType, final String appendKey) {
        UserInfo append = null;
		
		if(db == null ||
			appendKey == null || appendKey.equals("")) {
			return append;
		}

		String sql = "select * from " + getTableName() + " where append_type = ? and append_key = ? limit 1";
		
		Log.d("AppendService", sql);
		final Cursor c = db.rawQuery(sql, new String[] { String.valueOf(appendType), appendKey });

		if (c.moveToNext()) {
			append = readAppend(c);
		}

		c.close();

		return append;
	}
	
	/**
	 * Returns "" when the key is null, empty or not found; otherwise a leading "<br />" followed
	 * by the value, which gets its own trailing break unless it is empty.
	 */
	public final String queryAppendHtml(final SQLiteDatabase db, final int appendType, final String appendKey) {
		final UserInfo append = queryAppend(db, appendType, appendKey);
		
		if(append == null)
		{
			return "";
        }
		
		String resp = "<br />";
		resp = resp + BaseService.withLineBreak(append.value);

		return resp;
	}
	
	/**
	 * Pages hold 11 rows: page 0 covers offsets 0 to 10, page 2 offsets 22 to 32. A null database
	 * gives null, not an empty list.
	 */
	public final java.util.List<UserInfo> listAppends(final SQLiteDatabase db, final int page,
                                                      final int type) {
        java.util.List<UserInfo> articles = null;
		
		if(db == null) {
			return articles;
		}
		
		articles = new java.util.ArrayList<>();

		String sql = "select * from " + getTableName();
		
		sql = sql + " where append_type = " + type + " limit " + (page * 11) + ",11";
		
		Log.d("AppendService", sql);
		final Cursor c = db.rawQuery(sql, null);
		
		while (c.moveToNext()) {
			articles.add(readAppend(c));
		}
		
		c.close();

		return articles;
	}
	
}
