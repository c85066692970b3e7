/*
 * Shows the main reading page. Its inflated view supplies the text, scroll view, paging buttons,
 * lock, bookmark, voice and wall icons, and a jump overlay with a number picker. All of these are
 * passed to a ReaderPageController of type READER_TYPE_INDEX. The view is inflated once and
 * cached, and saved page state is loaded only on that first inflation. Each resume redraws and
 * rebinds listeners.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Description:阅读界面
 */
public final class ReadFragment extends Fragment {

    /**
     * Each fragment owns its own controller; it is public for outside callers.
     */
    public ReaderPageController controller = new ReaderPageController();

    /**
     * No arguments Bundle is set; all setup happens in onCreateView.
     */
    public static ReadFragment newInstance() {
        ReadFragment fragment = new ReadFragment();

        return fragment;
    }

    /**
     * Null until the first inflation, then returned by every later onCreateView call.
     */
    private View rootView;

    /**
     * 刷新视图
     */
    public final void refresh() {
        // Does the same redraw as onResume, for callers outside the lifecycle.
        controller.refreshView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("ReadFragment", "onCreateView");

        // A View can have only one parent, so the cached view is detached from any earlier
        // container before being returned; adding it again while still attached would throw.
        if (rootView != null) {
            // 已有视图时先从父容器中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.reader_read, container, false);// 加载主界面
            RelativeLayout layout2 = (RelativeLayout) rootView.findViewById(R.id.read_adcontainer2);// 广告
            ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.read_scroll);// 滚动条
            ImageView preButton = (ImageView) rootView.findViewById(R.id.read_left);// 上一页
            ImageView nextButton = (ImageView) rootView.findViewById(R.id.read_right);// 下一页
            ImageView lockButton = (ImageView) rootView.findViewById(R.id.read_open_lock);// 锁
            ImageView favoritView = (ImageView) rootView.findViewById(R.id.read_favorit);// 书签
            ImageView widgetView = (ImageView) rootView.findViewById(R.id.read_grid_wall);// 积分墙
            ImageView speakView = (ImageView) rootView.findViewById(R.id.read_sound);// 语音
            TextView contextView = (TextView) rootView.findViewById(R.id.read_context);// 正文
            TextView pagesView = (TextView) rootView.findViewById(R.id.read_pages);// 页数
            ImageView jumpButton = (ImageView) rootView.findViewById(R.id.read_jump);// 跳转图标
            View jumpLayout = rootView.findViewById(R.id.read_jump_container);// 跳转浮层
            NumberPicker numPicker = (NumberPicker) rootView
                    .findViewById(R.id.read_number_picker);// 数字选择器
            Button jumpButton2 = (Button) rootView.findViewById(R.id.reed_jump_submit);// 跳转按钮

            // This fills every widget slot except the last one, the list view, which only the
            // label pages use. It is the only fragment here that supplies the jump icon, overlay,
            // picker and submit button.
            controller.bindViews(ReaderPageController.READER_TYPE_INDEX, this, getActivity(), layout2, scrollView,
                    pagesView, contextView, lockButton, preButton, jumpButton, jumpLayout,
                    numPicker, jumpButton2, nextButton, favoritView, speakView, widgetView, null);

            // Runs only on first inflation, so a reused view keeps the controller's current
            // position.
            controller.loadPageState();
        }
        return rootView;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("ReadFragment", "onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ReadFragment", "onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("ReadFragment", "onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("ReadFragment", "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("ReadFragment", "onResume");
        // Runs on every resume, including returns to the cached view.
        controller.refreshView();
        controller.bindListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("ReadFragment", "onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("ReadFragment", "onStop");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("ReadFragment", "onDestroyView");
        // The reading page is saved when the view is destroyed, like the other pages.
        controller.savePageState();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("ReadFragment", "onDestroy");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("ReadFragment", "onDetach");
    }
}
