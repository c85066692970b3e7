/*
 * Maps a tapped cell in the nine-box grid to an action. The set of visible cells depends on the
 * finance, tag and hot switches in the reader config, so the position is matched against a counter
 * i. That counter advances by one for each cell that is shown, in grid order. Matched cells open
 * the wall, feedback or share, or pass a channel index to the activity.
 */
package com.cn.bravetro.reader.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.UiTool;

/**
 * 九宫格图标点击
 */
final class NineBoxItemClickListener implements AdapterView.OnItemClickListener {
    final NineBoxMainActivity activity;

    NineBoxItemClickListener(NineBoxMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        int position = arg2;

        // With all three switches on, the positions are: finance 0, tag 1, theme 2, hot 3, ranking
        // 4, girls 5, boys 6, new books 7, wall 8, feedback 9, share 10, settings 11.
        int i = 0;

        // 金融榜
        if (activity.sysData.readerData.getConfig().getFinanceSwitch() == 1) {
            // When it is shown, the finance cell takes position 0 and the tap does nothing.
            if (position == i) {
                return;
            }
            i++;
        }
        // tag
        int index;
        // The tag cell counts only when its switch is on. Either way index starts at 3, the value
        // used if no later cell matches.
        if (activity.sysData.readerData.getConfig().getTagSwitch() == 1) {
            if (position == i++) {
                index = 2;
            } else {
                index = 3;
            }
        } else {
            index = 3;
        }
        // 主题
        if (position == i++) {
            index = 3;
        }
        // 热点
        if (activity.sysData.readerData.getConfig().getHotSwitch() == 1) {
            if (position == i++) {
                index = 4;
            }
        }
        // 排行榜
        if (position == i++) {
            index = 5;
        }
        // 女生排行
        if (position == i++) {
            index = 6;
        }
        // 男生排行
        if (position == i++) {
            index = 7;
        }
        // 新书速递
        if (position == i++) {
            index = 8;
        }
        // With all switches off, positions run theme 0, ranking 1, girls 2, boys 3, new books 4,
        // wall 5, feedback 6 and share 7.
        if (position == i++) {// 精彩墙
            AdHelper.showWall(activity);
        } else if (position == i++) {// 帮助与反馈
            Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);
        } else if (position == i++) {// 立即分享
            UiTool.shareApp(activity);
        } else {
            // Settings sits right after share, for example position 8 with all switches off. A
            // position beyond it reaches toChannel with index 3.
            if (position == i) {// 设置
                index = 9;
            }
            activity.toChannel(index);
        }
    }
}
