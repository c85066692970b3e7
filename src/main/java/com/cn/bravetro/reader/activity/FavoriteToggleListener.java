/*
 * Adds or removes the reader's current entity in the favorites table of the user database on each
 * click. Outside favorite mode the click inserts a row keyed by app name and resource id; in
 * favorite mode it deletes that row. A toast reports the result, and in favorite mode the
 * controller then reloads its content so the list reflects the change.
 */
package com.cn.bravetro.reader.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.data.FavoriteData;

import net.sqlcipher.database.SQLiteDatabase;

// ====================================================================================================
// 处理收藏事件：添加或删除收藏
// ====================================================================================================
final class FavoriteToggleListener implements View.OnClickListener {

    final ReaderPageController reader;
    @Override
    public final void onClick(View v) {
        if (reader.currentEntity != null) {
            SQLiteDatabase db = reader.appData.readerData.getUserDb();
            String key = reader.appData.readerData.getAppName();
            int resId = reader.currentEntity.id;
            // The mode alone decides the action, so the same button adds from any list and removes
            // from the favorites list.
            boolean canAdd = reader.mode != ReaderPageController.READER_TYPE_FAVORITE;
            if (canAdd) {
                if (db != null) {
                    // The insert selects from a one-row derived table guarded by NOT EXISTS, so
                    // clicking again on an already saved resource adds no duplicate row.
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
                Toast.makeText(reader.scrollView.getContext(), reader.activity.getString(canAdd ? R.string.add_favorite_success : R.string.delete_favorite_success), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs even when there is no current entity, so every click in favorite mode reloads the
        // content.
        if (reader.mode == ReaderPageController.READER_TYPE_FAVORITE) {
            reader.refreshContent();
        }
    }

    FavoriteToggleListener(ReaderPageController reader) {
        this.reader = reader;
    }
}
