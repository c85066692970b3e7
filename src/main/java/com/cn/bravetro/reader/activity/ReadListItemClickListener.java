/*
 * Handles taps on a reader list item. Based on the controller's mode it opens Label1ReadActivity
 * for a label, with the label, its count and level 1 or 2, or DetailActivity for an item's id. It
 * uses the controller's labelList or contentList, chosen by that same mode.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cn.bravetro.helper.data.UserInfo;

final class ReadListItemClickListener implements AdapterView.OnItemClickListener {
    final ReaderPageController host;
    final Activity activity;

    ReadListItemClickListener(ReaderPageController controller, Activity activity) {
        host = controller;
        this.activity = activity;
    }

    /**
     * 根据当前模式打开分类阅读页面或者详情页面
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The page view is counted before the mode is checked, so every tap is counted, including
        // taps in a mode that opens nothing.
        host.countPageView();
        switch (host.mode) {
            case ReaderPageController.READER_TYPE_LABEL1:
            // Both label modes fall through to one block and differ only in the level extra set at
            // 241.
            case ReaderPageController.READER_TYPE_LABEL2: {
                Intent intent = new Intent(activity,
                        Label1ReadActivity.class);
                // position indexes labelList directly, so in the label modes the list adapter must
                // show labelList in the same order.
                UserInfo data = host.labelList
                        .get(position);
                intent.putExtra("label", data.label);
                intent.putExtra("num", data.value);
                // LABEL1 sends level 1; LABEL2, the only other mode that reaches this block, sends
                // level 2.
                if (host.mode == ReaderPageController.READER_TYPE_LABEL1) {
                    intent.putExtra("level", 1);
                } else {
                    intent.putExtra("level", 2);
                }
                activity.startActivity(intent);
            }
            break;

            // In title mode the same position indexes contentList instead, and only the item's id
            // is passed on.
            case ReaderPageController.READER_TYPE_TITLE_LIST: {
                Intent intent = new Intent(activity,
                        DetailActivity.class);
                intent.putExtra("id",
                        host.contentList.get(position).id);
                activity.startActivity(intent);
            }
            break;
            // Any other mode opens no screen.
            default:
                break;
        }
    }
}
