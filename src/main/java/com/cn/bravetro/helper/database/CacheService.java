/*
 * Stores app settings and counters as text in a two-column key-value table named caches, in
 * whatever database the caller passes. Keys are built by concatenating the app tag with a fixed
 * suffix, and sometimes a label name or table name, so each app keeps its own entries in a shared
 * table. Every write goes through putCache, which reads with getCache first to choose between
 * insert and update; createCacheTable must have run on the database before either is used. The
 * getters for night mode, font size, test mode, exit date and set-up date write a value back when
 * the key is missing.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.data.ChannelInfo;
import com.cn.bravetro.helper.util.DateUtil;

import net.sqlcipher.database.SQLiteDatabase;

public final class CacheService extends BaseService {
	/**
	 * Returns null for a null database or an absent key; otherwise a ChannelInfo whose name is the
	 * key and whose value is the stored text, or "" for a null value.
	 */
	public static ChannelInfo getCache(final SQLiteDatabase db, final String key) {
        ChannelInfo cache = null;

		if(db == null) {
			return cache;
		}
		
		String sql = "SELECT cache_value FROM caches WHERE cache_key = ?";
		
		Log.d("CacheService", sql);
		final Cursor c = db.rawQuery(sql, new String[] { key });

		if (c.moveToNext()) {
			cache = new ChannelInfo();
			cache.name = key;
			cache.value = BaseService.getStringColumn(c, "cache_value");
			
			Log.d("CacheService", "key:" + key + ";value:" + cache.value);
		}

		c.close();

        return cache;
	}
	
	public static ChannelInfo getQuizTotal(final SQLiteDatabase db, final String appTag,
                                           final String labelName, final int labelValue) {
        // The key combines appTag, labelName and labelValue, so each label value keeps its own
        // quiz total.
        return getCache(db, getQuizTotalKey(appTag, labelName, labelValue));
	}
	
	public static void saveQuizTotal(final SQLiteDatabase db, final String appTag,
                                     final String labelName, final int labelValue, final int totalValue) {
		putCache(db, getQuizTotalKey(appTag, labelName, labelValue), String.valueOf(totalValue));
	}	
	
	public static void saveTestReadPage(final SQLiteDatabase db, final String appTag,
										final String testTag, final int pageinit) {
		putCache(db, appTag + testTag + "TEST_READ_PAGE_NUM", String.valueOf(pageinit));
	}


	public static void saveReadPage(final SQLiteDatabase db, final String appTag, final int pageinit) {
		putCache(db, appTag + "CURRENT_READ_PAGE_NUM", String.valueOf(pageinit));
	}

	public static void saveFavoritePage(final SQLiteDatabase db, final String appTag, final int pageinit) {
		putCache(db, appTag + "CURRENT_FAVORITE_PAGE_NUM", String.valueOf(pageinit));
	}
	
	public static void saveRefreshTime(final SQLiteDatabase db, final String appTag, final long value) {
		putCache(db, appTag + "WEATHER_REFRESH_TIME", String.valueOf(value));
	}

	public static void saveTitlePage(final SQLiteDatabase db, final String appTag, final int pageinit) {
		putCache(db, appTag + "CURRENT_TITLE_PAGE_NUM", String.valueOf(pageinit));
	}

	public static void saveLabel1Page(final SQLiteDatabase db, final String appTag, final int pageinit) {
		putCache(db, appTag + "CURRENT_LABEL1_PAGE_NUM", String.valueOf(pageinit));
	}
	
	public static void saveLabel2Page(final SQLiteDatabase db, final String appTag, final int pageinit) {
		putCache(db, appTag + "CURRENT_LABEL2_PAGE_NUM", String.valueOf(pageinit));
	}
	
	/**
	 * labelPos 1 writes under label1Key and labelPos 2 under label2Key, both built from appTag and
	 * the table name.
	 */
	public static void saveLabelPage(final SQLiteDatabase db, final String appTag,
                                     final String tableName, final int pageinit, final int labelPos) {
        String key = "";
		if(labelPos == 1)
		{
			key = CacheService.label1Key(appTag, tableName);
		}
		
		if(labelPos == 2)
		{
			key = CacheService.label2Key(appTag, tableName);
		}
		
		putCache(db, key, String.valueOf(pageinit));
	}
	
	public static void saveSoundMode(final SQLiteDatabase db, final String appTag, final int soundMode)
	{
		putCache(db, appTag + "SETTING_SOUND_MODE", String.valueOf(soundMode));
	}
	
	public static void saveFontSize(final SQLiteDatabase db, final String appTag, final int sizeValue)
	{
		putCache(db, appTag + "SETTING_FONT_SIZE", String.valueOf(sizeValue));
	}
	
	public static void saveNightMode(final SQLiteDatabase db, final String appTag, final int nightModelValue)
	{
		putCache(db, appTag + "SETTING_NIGHT_MODE", String.valueOf(nightModelValue));
	}
	
	/**
	 * A missing entry is created as 0 and 0 is returned, so the first call both reads and
	 * initializes; a stored non-numeric value makes parseInt throw.
	 */
	public static int getNightMode(final SQLiteDatabase db, final String appTag)
	{
		final ChannelInfo channelInfo = getCache(db, appTag + "SETTING_NIGHT_MODE");
		
		if(channelInfo == null)
		{
			saveNightMode(db, appTag, 0);
		}
		else
		{
			return Integer.parseInt(channelInfo.value);
		}
		
		return 0;
	}	
	
	/**
	 * Same pattern as getNightMode with a default of 20, which is stored on the first call.
	 */
	public static int getFontSize(final SQLiteDatabase db, final String appTag)
	{
		final ChannelInfo channelInfo = getCache(db, appTag + "SETTING_FONT_SIZE");
		
		if(channelInfo == null)
		{
			saveFontSize(db, appTag, 20);
		}
		else
		{
			return Integer.parseInt(channelInfo.value);
		}
		
		return 20;
	}	
	
	public static void saveTestSummaryPage(final SQLiteDatabase db, final String appTag, final int pageinit)
	{
		putCache(db, appTag + "TEST_SUMMARY_READ_PAGE_NUM", String.valueOf(pageinit));
	}
	
	public static void saveTestDbInit(final SQLiteDatabase db, final String appTag, final int value)
	{
		putCache(db, appTag + "TEST_DB_INIT", String.valueOf(value));
	}
	
	public static void saveTestMode(final SQLiteDatabase db, final String appTag, final int testModelValue)
	{
		putCache(db, appTag + "SETTING_TEST_MODE", String.valueOf(testModelValue));
	}
	
	public static int getTestMode(final SQLiteDatabase db, final String appTag)
	{
		final ChannelInfo channelInfo = getCache(db, appTag + "SETTING_TEST_MODE");
		
		if(channelInfo == null)
		{
			saveTestMode(db, appTag, 0);
		}
		else
		{
			return Integer.parseInt(channelInfo.value);
		}
		
		return 0;
	}	
	
	/**
	 * Without a stored date, today's value from DateUtil.getToday is saved and returned; later
	 * calls return the stored one until saveExitDate overwrites it.
	 */
	public static int getExitDate(final SQLiteDatabase db, final String appTag)
	{
		final ChannelInfo exitdateInfo = getCache(db, appTag + "EXIT_DATE");
		
		if(exitdateInfo == null)
		{
			final int currDate = DateUtil.getToday();
			
			saveExitDate(db, appTag);
			
			return currDate;
		}
		
		return Integer.parseInt(exitdateInfo.value);
	}
	
	/**
	 * The first call records today's date as the set-up date, and later calls return it unchanged.
	 * If DateUtil.getToday gives 0, nothing is stored and 0 is returned, so the next call tries
	 * again.
	 */
	public static int getSetUpDate(final SQLiteDatabase db, final String appTag)
	{
		final ChannelInfo setUpDateInfo = getCache(db, appTag + "SET_UP_DATE");
		
		int dateValue = 0;
		if(setUpDateInfo == null)
		{
			dateValue = DateUtil.getToday();
			
			if(dateValue == 0)
			{
				Log.d("CacheService", "saveSetUpDate use error date");
			}
			else
			{
				putCache(db, appTag + "SET_UP_DATE", String.valueOf(dateValue));
			}
		}
		else
		{
			dateValue = Integer.parseInt(setUpDateInfo.value);
		}
		
		return dateValue;
	}	
	
	public static void saveUserPoints(final SQLiteDatabase db, final String appTag, final int points)
	{
		putCache(db, appTag + "USER_POINTS", String.valueOf(points));
	}
	
	public static void saveExitDate(final SQLiteDatabase db, final String appTag)
	{
		putCache(db, appTag + "EXIT_DATE", String.valueOf(DateUtil.getToday()));
	}

	
	/**
	 * The caches table has no unique constraint, so a plain insert would add a second row for the
	 * same key; reading first and updating an existing row keeps one row per key. A null database
	 * makes this a no-op.
	 */
	public static void putCache(final SQLiteDatabase db, final String key, final String value) {
		if(db == null) {
			return;
		}

        final ChannelInfo cache = getCache(db, key);

		if(cache == null)
		{
			String sql = "INSERT INTO caches (cache_key, cache_value)VALUES ( ?, ?)";
			
			Log.d("CacheService", sql);
			db.execSQL(sql, new String[] { key, value });			
		}
		else
		{
			String sql = "UPDATE caches SET cache_value = ? WHERE cache_key = ?";
			
			Log.d("CacheService", sql);
			db.execSQL(sql, new String[] { value, key });
		}
	}
	
	public static void createCacheTable(final SQLiteDatabase db) {
		if(db == null || !db.isOpen()) {
			Log.d("CacheService", "db is null or not open.");
			return;
		}

		// The if not exists clause lets this run on every start without touching an existing table
		// or its rows.
		String sql = "create table if not exists caches" + "(cache_key text, cache_value text)";
		Log.d("CacheService", sql);
        db.execSQL(sql);
	}

	/**
	 * Parts are joined without separators: appTag "x", labelName "lv" and labelValue 3 give "xlv3"
	 * followed by the fixed suffix.
	 */
	private static String getQuizTotalKey(final String appTag, final String labelName,
                                          final int labelValue) {
        return appTag + labelName + labelValue + "QUIZ_TOTLAL_TYPE_NUM";
	}
	
	public static String label2Key(final String appTag, final String labelType) {
        return appTag + labelType + "_label2_current_read_page_count";
	}
	
	public static String label1Key(final String appTag, final String labelType) {
        return appTag + labelType + "_label1_current_read_page_count";
	}
}
