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
	 * Returns null when db is null or no row matches product_type and num; only the first matching
	 * row is read.
	 */
	public final AppConfig queryAppKey(final SQLiteDatabase db, final String channelName, final String channelValue) {
        AppConfig app = null;

		if(db != null) {
			String sql = "select id,product_type,num,key01,key02,key08,key09,key12,key21,key26,key28,key72,key73,key75,key77,key78,key79,key80,key82,key84,key85,key86,key87,key121,key122 from "
					+ getTableName() + " a where a.product_type = ? and a.num = ?";

			Log.d("AppKeyService", sql);
			final Cursor c = db.rawQuery(sql, new String[] { channelName, channelValue });

			if (c.moveToNext()) {
				app = new AppConfig();
				
				// The setter names do not match the columns they read: timeout gets id, session
				// token gets product_type, and session secret gets num.
				app.setTimeout(c.getInt(c.getColumnIndex("id")));
				app.setSessionToken(BaseService.getStringColumn(c, "product_type"));
				app.setSessionSecret(BaseService.getStringColumn(c, "num"));
				
				// Each keyNN column goes into a named field by fixed position, so changing the
				// column list means changing these lines too.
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
				
			}
			
			c.close();
		}
		
		return app;
	}
}
