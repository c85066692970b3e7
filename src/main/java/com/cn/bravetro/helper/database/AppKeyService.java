/*
 * Reads one configuration row, matched on product type and number, from the table named by
 * AppConfig.appKey and copies its columns into a fresh AppConfig. The numeric id is read with
 * getInt and every other column through BaseService.getStringColumn, so a null or absent text
 * column arrives as an empty string rather than null. A null database or an unmatched pair gives
 * null, so callers must check the result.
 */
package com.cn.bravetro.helper.database;

import android.database.Cursor;
import android.util.Log;

import com.cn.bravetro.helper.data.AppConfig;

import net.sqlcipher.database.SQLiteDatabase;

public class AppKeyService extends BaseService {
	@Override
	public String getTableName() {
		return AppConfig.appKey;
	}
	
	/**
	 * Both parameters are bound as arguments, not spliced into the SQL; for example productType
	 * "1" with num "7" returns the first row whose product_type is 1 and num is 7, or null.
	 */
	public final AppConfig queryAppKey(final SQLiteDatabase db, final String productType, final String num) {
        AppConfig app = null;

		if(db != null) {
			// Each text column is read below by name, so a string column dropped from this list
			// would be missing from the cursor and its field would come back as an empty string.
			String sql = "select id,product_type,num,key01,key02,key03,key04,key05,key06,key07,key10,key11,key13,key14,key15,key16,key17,key18,key19,key20,key22,key23,key24,key25,key27,key29,key30,key31,key32,key33,key08,key09,key12,key21,key26,key28,key72,key73,key75,key77,key78,key79,key80,key82,key84,key85,key86,key87,key121,key122 from "
					+ getTableName() + " a where a.product_type = ? and a.num = ?";

			Log.d("AppKeyService", sql);
			final Cursor c = db.rawQuery(sql, new String[] { productType, num });

			// Only the first matching row is used; further rows with the same product type and
			// number are ignored.
			if (c.moveToNext()) {
				app = new AppConfig();
				
				// The row id is kept through setTimeout and the two lookup columns through
				// setSessionToken and setSessionSecret, so these three setters carry the key
				// columns back to the caller.
				app.setTimeout(c.getInt(c.getColumnIndex("id")));
				app.setSessionToken(BaseService.getStringColumn(c, "product_type"));
				app.setSessionSecret(BaseService.getStringColumn(c, "num"));
				
				app.title = BaseService.getStringColumn(c, "key01");
				app.summary = BaseService.getStringColumn(c, "key02");
				app.url = BaseService.getStringColumn(c, "key08");
				app.maxRetry = BaseService.getStringColumn(c, "key09");
				app.pollInterval = BaseService.getStringColumn(c, "key12");
				app.extraValue = BaseService.getStringColumn(c,  "key21");
				app.pageSize = BaseService.getStringColumn(c, "key26");
				app.version = BaseService.getStringColumn(c, "key28");
				
				app.depth = BaseService.getStringColumn(c, "key72");
				app.level = BaseService.getStringColumn(c, "key73");
				app.language = BaseService.getStringColumn(c, "key75");
				app.port = BaseService.getStringColumn(c, "key77");
				app.host = BaseService.getStringColumn(c, "key78");
				app.limit = BaseService.getStringColumn(c, "key79");
				app.offset = BaseService.getStringColumn(c, "key80");
				app.total = BaseService.getStringColumn(c, "key82");
				app.rate = BaseService.getStringColumn(c, "key84");
				app.speed = BaseService.getStringColumn(c, "key85");
				app.threshold = BaseService.getStringColumn(c, "key86");
				app.quality = BaseService.getStringColumn(c, "key87");
				
				app.tag = BaseService.getStringColumn(c, "key121");
				app.note = BaseService.getStringColumn(c, "key122");

				// The reader screens' switches and texts, each over its own column.
				app.label1 = BaseService.getStringColumn(c, "key03");
				app.label2 = BaseService.getStringColumn(c, "key04");
				app.appIcon = BaseService.getStringColumn(c, "key05");
				app.type = BaseService.getStringColumn(c, "key06");
				app.bookId = BaseService.getStringColumn(c, "key07");
				app.testSumOpen = BaseService.getStringColumn(c, "key10");
				app.testOpen = BaseService.getStringColumn(c, "key11");
				app.headShow = BaseService.getStringColumn(c, "key13");
				app.iconShow = BaseService.getStringColumn(c, "key14");
				app.soundMode = BaseService.getStringColumn(c, "key15");
				app.contentOrder = BaseService.getStringColumn(c, "key16");
				app.labelMode = BaseService.getStringColumn(c, "key17");
				app.exampleMode = BaseService.getStringColumn(c, "key18");
				app.localFlag = BaseService.getStringColumn(c, "key19");
				app.simulateFlag = BaseService.getStringColumn(c, "key20");
				app.realFlag = BaseService.getStringColumn(c, "key22");
				app.listenFlag = BaseService.getStringColumn(c, "key23");
				app.speakFlag = BaseService.getStringColumn(c, "key24");
				app.pointsFlag = BaseService.getStringColumn(c, "key25");
				app.testMode = BaseService.getStringColumn(c, "key27");
				app.financeSwitch = BaseService.getStringColumn(c, "key29");
				app.tagSwitch = BaseService.getStringColumn(c, "key30");
				app.hotSwitch = BaseService.getStringColumn(c, "key31");
				app.quizFlag = BaseService.getStringColumn(c, "key32");
				app.pointsRefill = BaseService.getStringColumn(c, "key33");
				
			}
			
			// The cursor is closed whether or not a row matched, before the possibly null result
			// is returned.
			c.close();
		}
		
		return app;
	}
}
