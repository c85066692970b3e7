package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.data.ChannelInfo;
import com.cn.bravetro.helper.data.TitleItem;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.CustomContentService;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * @ClassName: SearchFragment
 * @Description: 搜索页面fragment
 */

public final class SearchFragment extends Fragment {

    /**
     * The root view.
     * 根视图
     */
    View rootView;
    /**
     * The Result list.
     */
    private ListView resultList;
    /**
     * The Search button.
     */
    Button searchButton;
    /**
     * The Page text.
     */
    private TextView pageText;
    /**
     * The Left button.
     * 向左分页的图标
     */
    private ImageView leftButton;
    /**
     * The Right button.
     * 向右分页的图标
     */
    private ImageView rightButton;
    /**
     * The Search input.
     */
    EditText searchInput;
    /**
     * The Results.
     */
    List<TitleItem> results;
    /**
     * The Page index.
     */
    int pageIndex = 0;
    /**
     * The Page count.
     */
    int pageCount = 0;
    /**
     * The Sys data.
     */
    private SysData sysData;
    /**
     * The Search dao.
     */
    private CustomContentService searchDao;
    /**
     * The Zone layout.
     */
    private RelativeLayout zoneLayout;
    /**
     * The Ad shown.
     * 广告是否已经展示
     */
    boolean adShown = false;

    /**
     * Gets instance.
     * 获取搜索页面碎片实例
     *
     * @return the instance
     */
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Load results.
     * 填充搜索结果
     */
    final void loadResults() {
        //获取所有本地的查询结果
        String input = String.valueOf(searchInput.getText());
        // Empty input clears the results and the page label; the adapter is still rebuilt below
        // with a null list.
        if (input.length() == 0) {
            results = null;
            pageText.setText("");
        } else {
            SQLiteDatabase db = sysData.readerData.getContentDb();
            String appName = sysData.readerData.getAppName();
            SQLiteDatabase cache_db = sysData.readerData.getUserDb();
            int num;
            // The match count is cached per app name and input, so repeating a search skips the
            // count query.
            ChannelInfo info = CacheService.getCache(cache_db, appName + input + "SEARCH_NUM");
            if (info == null) {
                num = searchDao.countMatching(db, input);
                CacheService.putCache(cache_db, appName + input + "SEARCH_NUM", String.valueOf(num));
            } else {
                // A cached count is stored as text and parsed back; a value that does not parse
                // throws NumberFormatException.
                num = Integer.parseInt(info.value.trim());
            }
            // 按每页11条计算页数
            pageCount = (num + 11 - 1) / 11;
            // Clamp to the last page first; with 0 pages this leaves -1, which the next check
            // raises to 0.
            if (pageIndex >= pageCount) {
                pageIndex = pageCount - 1;
            }
            if (pageIndex < 0) {
                pageIndex = 0;
            }
            if (num > 0) {
                pageText.setText((pageIndex + 1) + "/" + pageCount);
            } else {
                pageText.setText("");
            }
            // The page is fetched even when the count is 0, always with the clamped index.
            results = searchDao.searchPage(sysData.readerData.getContentDb(), input, pageIndex);
        }
        TitleItemAdapter mAdapter = new TitleItemAdapter(rootView.getContext(), results);
        resultList.setAdapter(mAdapter);
        // Jump back to the top so a new page does not keep the previous scroll offset.
        resultList.scrollTo(0, 0);
    }

    /**
     * Refresh view.
     * 重新对搜索页面进行排版
     */
    public final void refreshView() {
        Log.d("SearchFragment", "customerSetView");
        // Only relayout while isAdded() is true and the views exist; before the view is created the
        // fields are still null.
        if (isAdded()) {
            if (resultList != null && zoneLayout != null) {
                resultList.setBackgroundColor(SysData.getBackgroundColor());
                zoneLayout.setBackgroundColor(SysData.getBackgroundColor());
                loadResults();
            }
        }
    }

    /**
     * On create view.
     *
     * @param inflater  the inflater
     * @param container the container
     * @return the view
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SearchFragment", "onCreateView");
        // The inflated view is reused across view recreations; it is detached from any old parent
        // first, since a view can have only one parent.
        if (rootView != null) {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
            return rootView;
        }

        View view = inflater.inflate(R.layout.reader_search, container, false);
        rootView = view;

        searchButton = view.findViewById(R.id.search_search);
        leftButton = view.findViewById(R.id.search_left);
        rightButton = view.findViewById(R.id.search_right);
        pageText = view.findViewById(R.id.search_pages);
        searchInput = view.findViewById(R.id.search_input);
        resultList = view.findViewById(R.id.search_list);
        zoneLayout = view.findViewById(R.id.search_zone);
        return view;
    }

    /**
     * On attach.
     *
     * @param context the context
     */
    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        Log.d("SearchFragment", "onAttach");
    }


    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SearchFragment", "onCreate");
        // The application object is expected to be SysData; the content service is built from its
        // config.
        sysData = (SysData) getActivity().getApplication();
        searchDao = new CustomContentService(
                sysData.readerData.getConfig().getSummary(),
                sysData.readerData.getContentType());
    }

    /**
     * On activity created.
     * 当主页面完成创建完成执行
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("SearchFragment", "onActivityCreated");
    }


    /**
     * On start.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Log.d("SearchFragment", "onStart");
    }

    /**
     * On resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("SearchFragment", "onResume");
        // refreshView may already call loadResults, so results can load twice on resume.
        refreshView();
        loadResults();
        // Listeners are rebuilt on every resume so they always point at this fragment.
        this.resultList.setOnItemClickListener(new SearchItemClickListener(this));
        this.searchButton.setOnClickListener(new SearchButtonClickListener(this));
        this.leftButton.setOnClickListener(new PrevPageClickListener(this));
        this.rightButton.setOnClickListener(new NextPageClickListener(this));
    }

    /**
     * On pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        Log.d("SearchFragment", "onPause");
    }

    /**
     * On stop.
     */
    @Override
    public final void onStop() {
        super.onStop();
        Log.d("SearchFragment", "onStop");
    }

    /**
     * On destroy view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("SearchFragment", "onDestroyView");
    }

    /**
     * On destroy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("SearchFragment", "onDestroy");
    }

    /**
     * On detach.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("SearchFragment", "onDetach");
    }
}
