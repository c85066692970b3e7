/*
 * Shows the favourites reading page: one inflated view whose widgets are handed to a
 * ReaderPageController, which loads, redraws and saves the favourite pages. The view is inflated
 * once and cached in rootView. Later onCreateView calls detach it from its old parent and return
 * it again, so the controller keeps its place across tab switches. Each resume redraws and rebinds
 * listeners. The favourite page is saved when the fragment itself is destroyed, not when its view
 * is; the other lifecycle callbacks only log.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;

public final class FavoriteFragment extends Fragment {

    /**
     * Each fragment owns its own controller. It is public so the hosting activity can reach it, as
     * ReaderPageChangeListener does when this tab is selected.
     */
    public ReaderPageController controller = new ReaderPageController();

    /**
     * No arguments Bundle is set; all setup happens in onCreateView.
     */
    public static FavoriteFragment newInstance() {
        FavoriteFragment fragment = new FavoriteFragment();

        return fragment;
    }

    /**
     * Null until the first inflation, then reused by every later onCreateView call.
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
        Log.d("FavoriteFragment", "onCreateView");

        // A View can have only one parent, so a cached view still attached to an earlier container
        // must be removed first. Otherwise adding the returned view again would throw.
        if (rootView != null) {
            // 已有视图时先从父容器中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.reader_favorit, container, false);// 加载主界面
            RelativeLayout layout2 = (RelativeLayout) rootView.findViewById(R.id.favorit_adcontainer2);// 广告
            ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.favorit_scroll);// 滚动条
            TextView contextView = (TextView) rootView.findViewById(R.id.favorit_context);// 正文
            TextView pagesView = (TextView) rootView.findViewById(R.id.favorit_pages);// 页数
            ImageView preButton = (ImageView) rootView.findViewById(R.id.favorit_left);// 上一页
            ImageView nextButton = (ImageView) rootView.findViewById(R.id.favorit_right);// 下一页
            ImageView lockButton = (ImageView) rootView.findViewById(R.id.favorit_open_lock);// 锁
            ImageView favoritView = (ImageView) rootView.findViewById(R.id.favorit_favorit);// 书签
            ImageView gridWallView = (ImageView) rootView.findViewById(R.id.favorit_grid_wall);// 积分墙
            ImageView speakView = (ImageView) rootView.findViewById(R.id.favorit_sound);// 语音

            // Arguments are positional. The four nulls after preButton fill the jump button, jump
            // overlay, number picker and jump submit slots, and the last null fills the list view
            // slot; this layout has none of them.
            controller.bindViews(ReaderPageController.READER_TYPE_FAVORITE, this, getActivity(), layout2, scrollView,
                    pagesView, contextView, lockButton, preButton, null, null, null, null,
                    nextButton, favoritView, speakView, gridWallView, null);

            // Runs only on first inflation, so a reused view keeps whatever page the controller
            // already holds.
            controller.loadFavoritePages();
        }
        return rootView;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("FavoriteFragment", "onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("FavoriteFragment", "onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("FavoriteFragment", "onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("FavoriteFragment", "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("FavoriteFragment", "onResume");
        // Runs on every resume, including returns to the cached view, so the view shows what the
        // controller currently holds.
        controller.refreshView();
        controller.bindListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("FavoriteFragment", "onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("FavoriteFragment", "onStop");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("FavoriteFragment", "onDestroyView");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("FavoriteFragment", "onDestroy");
        // Saved in onDestroy rather than onDestroyView, unlike the label and reading fragments. A
        // view torn down while the fragment lives on does not save here.
        controller.saveFavoritePage();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("FavoriteFragment", "onDetach");
    }
}
