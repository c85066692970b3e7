/*
 * Shows the second label list page. It inflates the same layout and looks up the same widget ids
 * as Label1Fragment, but binds its controller as READER_TYPE_LABEL2 and loads and saves the Label2
 * pages. The view is cached after the first inflation. Each resume redraws and rebinds listeners,
 * and the page is saved whenever the view is destroyed.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.bravetro.helper.R;

public final class Label2Fragment extends Fragment {

    /**
     * Each fragment owns its own controller, separate from Label1Fragment's even though they share
     * a layout.
     */
    public ReaderPageController controller = new ReaderPageController();

    /**
     * Null until the first inflation, then reused.
     */
    private View rootView;

    /**
     * No arguments Bundle is set; setup happens in onCreateView.
     */
    public static Label2Fragment newInstance() {
        Label2Fragment fragment = new Label2Fragment();
        return fragment;
    }

    /**
     * 刷新视图
     */
    public final void refresh() {
        // Does the same redraw as onResume, for callers outside the lifecycle.
        controller.refreshView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Label2Fragment", "onCreateView");

        // A View can have only one parent, so the cached view is detached from any earlier
        // container before being returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Reuses the label1 layout and ids; only the reader type and load and save calls below
            // tell this page apart.
            rootView = inflater.inflate(R.layout.reader_label1, container, false);// 加载主界面
            RelativeLayout layout2 = (RelativeLayout) rootView.findViewById(R.id.label1_adcontainer2);// 广告
            ImageView preButton = (ImageView) rootView.findViewById(R.id.label1_left);// 上一页
            ImageView nextButton = (ImageView) rootView.findViewById(R.id.label1_right);// 下一页
            TextView pageView = (TextView) rootView.findViewById(R.id.label1_pages);// 页数
            ListView listView = (ListView) rootView.findViewById(R.id.label1_list);// 标签

            // Sets the same slots as Label1Fragment: ad container, page counter, previous and next
            // buttons and list, with every other widget slot null.
            controller.bindViews(ReaderPageController.READER_TYPE_LABEL2, this, getActivity(), layout2, null,
                    pageView, null, null, preButton, null, null, null, null, nextButton, null,
                    null, null, listView);
            // Runs only on first inflation; a reused view keeps the controller's current page.
            controller.loadLabel2Pages();
        }
        return rootView;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("Label2Fragment", "-----onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Label2Fragment", "onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Label2Fragment", "onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("Label2Fragment", "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("Label2Fragment", "onResume");
        // Runs on every resume, including returns to the cached view.
        controller.refreshView();
        controller.bindListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("Label2Fragment", "onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("Label2Fragment", "onStop");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("Label2Fragment", "onDestroyView");
        // Saved on each view teardown, as in Label1Fragment.
        controller.saveLabel2Page();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("Label2Fragment", "onDestroy");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("Label2Fragment", "onDetach");
    }
}
