/*
 * List adapter for title rows: each row shows the item's title, or a shortened preview of its
 * content when the title is empty, in the app's current text colour. A null list is treated as
 * empty, and row views are reused when the list supplies one.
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
import com.cn.bravetro.helper.data.TitleItem;

import java.util.List;

public final class TitleItemAdapter extends BaseAdapter {

    private Context context;
    private List<TitleItem> items;
    /**
     * Holds the view of the last bound row only; each getView call replaces it.
     */
    private TextView titleView;

    public TitleItemAdapter(Context context, List<TitleItem> items) {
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
        return items == null ? 0 : pos;
    }

    @SuppressLint("InflateParams")
    public final View getView(int pos, View v, ViewGroup group) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.reader_title_item, null);
        }
        if (items != null) {
            TitleItem item = items.get(pos);
            this.titleView = (TextView) v.findViewById(R.id.title_item_name);
            String name = item.title;
            String content = item.content;
            // An empty title falls back to the content. Content longer than 30 characters keeps
            // its first 29 plus ..., so 40 characters show as 32, while 30 or fewer are shown
            // whole.
            if (name.length() == 0) {
                if (content.length() > 30) {
                    content = content.substring(0, 29) + "...";
                }
                name = content;
            }
            this.titleView.setText(name);

            if (this.titleView != null) {
                this.titleView.setTextColor(SysData.getTextColor());
            }
        }
        return v;
    }
}
