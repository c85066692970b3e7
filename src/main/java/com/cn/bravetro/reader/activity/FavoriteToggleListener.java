package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.data.FavoriteData;
import com.cn.bravetro.helper.database.FavoriteService;

import net.sqlcipher.database.SQLiteDatabase;

// ====================================================================================================
// 处理收藏事件：添加或删除收藏
// ====================================================================================================
final class FavoriteToggleListener implements View.OnClickListener {

    final ReaderPageController fragment;
    @Override
    public final void onClick(View v) {
        if (fragment.currentEntity != null) {
            FavoriteService favoriteDao = fragment.favoriteService;
            SQLiteDatabase db = fragment.appData.readerData.getUserDb();
            String key = fragment.appData.readerData.getAppName();
            int resId = fragment.currentEntity.id;
            // Mode 1 means deleting; every other mode adds.
            boolean canAdd = fragment.mode != 1;
            if (canAdd) {
                if (db != null) {
                    // The insert only runs when no row with the same key and resource id exists,
                    // so repeated taps never duplicate a favorite.
                    String sql = "INSERT INTO " + FavoriteData.favoriteTag + " (key,resid) select ?," + resId + " from  (select 1) t where not exists ( select null from " + FavoriteData.favoriteTag + " t2 where t2.key = ? and t2.resid = ?) limit 1";
                    Log.d("FavoriteService", sql);
                    db.execSQL(sql, new Object[]{key, key, resId});
                }
            } else {
                if (db != null) {
                    String sql = "DELETE FROM " + FavoriteData.favoriteTag + " WHERE key=? and resid=?";
                    Log.d("FavoriteService", sql);
                    db.execSQL(sql, new Object[]{key, resId});
                }
            }
            // 提示收藏结果
            if (db != null) {
                Toast.makeText(fragment.scrollView.getContext(), fragment.activity.getString(fragment.mode != 1 ? R.string.add_favorite_success : R.string.delete_favorite_success), 0).show();
            }
        }
        // Only the delete mode reloads the list, so the removed entry disappears.
        if (fragment.mode == 1) {
            fragment.refreshContent();
        }
    }

    FavoriteToggleListener(ReaderPageController fragment) {
        this.fragment = fragment;
    }
}
