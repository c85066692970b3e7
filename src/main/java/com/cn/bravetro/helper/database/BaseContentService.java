/*
 * Serves the content rows of one table, each with titles, two content fields, five labels, an
 * answer and an explanation, which readContent cleans through TextUtil as it copies them into a
 * TitleItem. Lookups by id, by zero-based position and by position within a label value, as well
 * as paged listing and keyword search in pages of 11, all go through readContent. formatContent
 * and buildTitleHtml turn an entry into line-separated HTML. Subclasses pick the table by
 * overriding getTableName, and getTotalCount keeps the row count in the cache database passed in
 * through CacheService.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.data.ChannelInfo;
import com.cn.bravetro.helper.data.TitleItem;
import com.cn.bravetro.helper.util.TextUtil;

import net.sqlcipher.database.SQLiteDatabase;

public class BaseContentService extends BaseService {
	private String tableName = "data";
	private String tableName2 = "data";
	private String questionTable = "test_question";

	/**
	 * Every query here, and the cache key read in getTotalCount, uses this name, so a subclass
	 * override moves them all.
	 */
	@Override
	public String getTableName() {
		return tableName2;
	}

	/**
	 * Reads the current row without moving the cursor, so callers position it first with
	 * moveToNext.
	 */
	private static TitleItem readContent(final Cursor c) {
        final TitleItem content = new TitleItem();

		content.id = c.getInt(c.getColumnIndex("id"));
		content.title = TextUtil.cleanText(BaseService
                .getStringColumn(c, "title"));
		content.title2 = TextUtil.cleanText(BaseService
				.getStringColumn(c, "title2"));
		content.content = TextUtil.cleanText(BaseService
				.getStringColumn(c, "content"));
		content.content2 = TextUtil.cleanText(BaseService
				.getStringColumn(c, "content2"));
		content.label1 = TextUtil.cleanLabel(BaseService
				.getStringColumn(c, "label1"));
		content.label2 = TextUtil.cleanLabel(BaseService
				.getStringColumn(c, "label2"));
		content.label3 = TextUtil.cleanLabel(BaseService
				.getStringColumn(c, "label3"));
		content.label4 = TextUtil.cleanLabel(BaseService
				.getStringColumn(c, "label4"));
		content.label5 = TextUtil.cleanLabel(BaseService
				.getStringColumn(c, "label5"));
		content.answer = TextUtil.cleanText(BaseService
				.getStringColumn(c, "answer"));
		content.explanation = TextUtil.cleanText(BaseService
				.getStringColumn(c, "explanation"));

		return content;
	}

	/**
	 * An entry whose answer cleans to an empty string shows only its labels and titles; otherwise
	 * its content and content2 follow, each ending in "<br />" when non-empty.
	 */
	public static String formatContent(final TitleItem content) {
        String resp = "";
		if (content == null) {
			return resp;
		}

		if (TextUtil.cleanLabel(content.answer).equals("")) {
			resp = buildTitleHtml(content);
		} else {
			resp = buildTitleHtml(content) + withLineBreak(content.content) + withLineBreak("" + content.content2);
		}

		return resp;
	}

	/**
	 * The labels and titles of an entry, as formatContent shows a row without an answer; a null
	 * entry gives an empty string.
	 */
	public static String buildTitleHtml(final TitleItem content) {
		if (content == null) {
			return "";
		}

		return withLineBreak(content.label1) + withLineBreak(content.label2) + withLineBreak(content.label3)
				+ withLineBreak(content.label4) + withLineBreak(content.label5) + withLineBreak(content.title)
				+ withLineBreak(content.title2);
	}

	/**
	 * The keyword is wrapped as %keyword% and matched against title, content, label1 and label2,
	 * and a row counts once even if several columns match; for example "cat" counts rows where any
	 * of those four contains "cat".
	 */
	public final int countMatching(final SQLiteDatabase db, final String keyword) {
        int tableSize = 0;

		if(db == null) {
			return tableSize;
		}

		String sql = "select count(*) num from " + getTableName();

		sql = sql + " where title like ? or content like ? or label1 like ? or label2 like ?";

		Log.d("BaseContentService", sql);
		final Cursor c = db.rawQuery(sql, new String[] { "%" + keyword + "%",
				"%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%" });
		while (c.moveToNext()) {
			tableSize = c.getInt(c.getColumnIndex("num"));
		}
		c.close();

		return tableSize;
	}

	/**
	 * On a cache miss the table is counted with countAll and the figure stored; on a hit the
	 * stored text is trimmed and parsed, and a non-numeric value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public final int getTotalCount(final SQLiteDatabase db, final String appTag,
                                   final SQLiteDatabase cacheDatabase) {
        final ChannelInfo cachedTotal = CacheService.getCache(cacheDatabase, getTableName() + "TOTAL_CONTENT_NUM");

		int totalQuestion = 0;
		if (cachedTotal == null) {
			totalQuestion = this.countAll(db);
			
			CacheService.putCache(cacheDatabase, appTag+"TOTAL_CONTENT_NUM", String.valueOf(totalQuestion));
		} else {
			totalQuestion = Integer.parseInt(cachedTotal.value.trim());
		}
		
		return totalQuestion;
	}

	public final TitleItem getByPosition(final SQLiteDatabase db, final int position) {
        TitleItem article = null;
		
		if(db == null) {
			return article;
		}

		// The offset is zero-based: position 0 returns the first row, and a position past the end
		// returns null.
		String sql = "select * from " + getTableName() 
        + " limit " + position + ",1";
		Log.d("BaseContentService", sql);
		
		final Cursor c = db.rawQuery(sql, null);

		if (c.moveToNext()) {
			article = readContent(c);
		}

		c.close();

		return article;
	}

	public final TitleItem getByLabel(final SQLiteDatabase db, final int position, final String label, final int labelPos) {
        TitleItem article = null;
		
		if(db == null) {
			return article;
		}
		
		String labelColumn = "";
		
		// Only 1 and 2 choose a label column, label2 or label1; callers must pass one of them so
		// that the where clause names a column.
		if(labelPos == 2)
		{
			labelColumn = "label2";
		}
		else if(labelPos == 1)
		{
			labelColumn = "label1";
		}

		String sql = "select * from " + getTableName() + " where " + labelColumn + " = ? " 
        + " limit " + position + ",1";
		Log.d("BaseContentService", sql);
		
		final Cursor c = db.rawQuery(sql, new String[] { label });

		if (c.moveToNext()) {
			article = readContent(c);
		}

		c.close();

		return article;
	}

	public final java.util.List<TitleItem> searchPage(final SQLiteDatabase db, final String keyword, final int page) {
        java.util.List<TitleItem> articles = null;
		
		if(db == null) {
			return articles;
		}
		
		articles = new java.util.ArrayList<>();

		// Uses the same four-column match as countMatching, with pages of 11: page 1 covers
		// matches 11 to 21, counted from zero.
		String sql = "select * from " + getTableName()
				+ " where title like ? or content like ? or label1 like ? or label2 like ?"
        + " limit " + (page * 11) + ",11";

		Log.d("BaseContentService", sql);
		final Cursor c = db.rawQuery(sql, new String[] { "%" + keyword + "%",
				"%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%" });

		while (c.moveToNext()) {
			articles.add(readContent(c));
		}

		c.close();

		return articles;
	}

	public final TitleItem getById(final SQLiteDatabase db, final int id) {
        TitleItem article = null;
		
		if(db == null) {
			return article;
		}

		String sql = "select * from " + getTableName()
				+ " where id = " + id;
		Log.d("BaseContentService", sql);
		final Cursor c = db.rawQuery(sql, null);

		if (c.moveToNext()) {
			article = readContent(c);
		}

		c.close();

		return article;
	}

	/**
	 * Same 11-row paging as searchPage but over every row; a page past the end gives an empty
	 * list, and a null database gives null.
	 */
	public final java.util.List<TitleItem> listPage(final SQLiteDatabase db, final int page) {
        java.util.List<TitleItem> articles = null;

		if(db == null) {
			return articles;
		}

		articles = new java.util.ArrayList<>();
		
		String sql = "select * from " + getTableName()
				+ " limit " + (page * 11) + ",11";
		
		Log.d("BaseContentService", sql);
		final Cursor c = db.rawQuery(sql, null);

		while (c.moveToNext()) {
			articles.add(readContent(c));
		}

		c.close();

		return articles;
	}
}
