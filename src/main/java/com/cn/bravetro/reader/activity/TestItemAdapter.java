/*
 * List adapter for the saved tests on the summary page. Each row shows a test's name with a suffix
 * for its type, plus its score, both in the app's current text colour. A null list behaves as an
 * empty one, and row views are reused when the list passes one back.
 */
package com.cn.bravetro.reader.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.data.DataCache;

import java.util.List;

public final class TestItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows and getView leaves the row untouched.
     */
    private List<DataCache> items;
    /**
     * These two hold the views of the most recently bound row only and are overwritten on each
     * getView call.
     */
    private TextView nameView;
    private TextView scoreView;

    public TestItemAdapter(Context context, List<DataCache> items) {
        this.context = context;
        this.items = items;
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int pos) {
        return items == null ? null : items.get(pos);
    }

    public final long getItemId(int pos) {
        // The row position doubles as the id, so an id names a place in the current list rather
        // than a particular test.
        return items == null ? 0 : pos;
    }

    @SuppressLint("InflateParams")
    public final View getView(int pos, View v, ViewGroup group) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.reader_test_item, null);
        }
        if (items != null) {
            DataCache item = items.get(pos) ;
            nameView = (TextView) v.findViewById(R.id.test_item_name);
            String name = item.name;
            // Types 2 to 5 get a label after a space; any other type shows the bare name.
            switch(item.type) {
                case 2:
                    name += " 模拟";
                    break;
                case 3:
                    name += " 真题";
                    break;
                case 4:
                    name += " 听力";
                    break;
                case 5:
                    name += " 发声";
                    break;
            }
            nameView.setText(name);
            scoreView = (TextView) v.findViewById(R.id.test_item_score);
            // The score is followed by 分, so a score of 85 reads 85分.
            scoreView.setText(item.score + "分");

            if (nameView != null && scoreView != null) {
                nameView.setTextColor(SysData.getTextColor());
                scoreView.setTextColor(SysData.getTextColor());
            }
        }
        return v;
    }
}
