/*
 * List adapter that shows one row per UserInfo, with its label and its value as text. Both are
 * drawn in the theme text colour from SysData. A null list acts as empty: the count is 0 and no
 * row data is set.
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
import com.cn.bravetro.helper.data.UserInfo;

import java.util.List;

/**
 * Description:标签一列表适配器
 */
public final class LabelListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so changes to the caller's list show up after the list is next redrawn.
	 */
	private List<UserInfo> items;
	/**
	 * Together with num, holds the views of the row last bound. Both are reassigned on every
	 * getView call.
	 */
	private TextView label;// 名称文本
	private TextView num;// 数量文本

	public LabelListAdapter(Context context, List<UserInfo> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		// A position outside the list throws from get.
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position itself serves as the row id.
		return items == null ? 0 : position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		// A recycled row view is reused as it is; only a missing one is inflated.
		if (view == null)// 每一个条目视图(ListView中的每一行)
		{
			// 通过LayoutInflater将一个布局文件转换为View对象
			view = LayoutInflater.from(context).inflate(R.layout.reader_label1_item, null);
		}

		if (items != null) {// 设置每一行的视图上控件的数据
			// 得到每一行中的数据包装类
			UserInfo userInfo = items.get(position);
			// 设置标签 string
			label = (TextView) view.findViewById(R.id.label1_item_name);
			label.setText(userInfo.label);
			// 设置数量 int
			num = (TextView) view.findViewById(R.id.label1_item_num);
			// value is converted to a string first. A bare int would be read as a resource id by
			// setText.
			num.setText(String.valueOf(userInfo.value));
			// 主题字体颜色
			if (label != null && num != null) {
				// The colour is set on every bind, so a recycled row never keeps an earlier
				// colour.
				label.setTextColor(SysData.getTextColor());
				num.setTextColor(SysData.getTextColor());
			}
		}
		return view;
	}
}
