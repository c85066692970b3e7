/*
 * Hosts the reader's tabbed main screen: a ViewPager of fragments under a row of tab labels with a
 * sliding underline. Config flags in the application's SysData decide which optional tabs exist,
 * and onCreate adds labels and fragments under the same conditions so tab index and page index
 * agree. updateView walks the fragment list in that order to refresh each page. The back key
 * finishes at once when adEnabled is set, and otherwise needs two presses, with a ReaderResetTask
 * scheduled after the first.
 */
package com.cn.bravetro.reader.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.bravetro.fragment.WeatherFragment;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.app.UiTool;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.sound.ReaderCache;

import java.util.ArrayList;
import java.util.Timer;

import net.sqlcipher.database.SQLiteDatabase;

//阅读器主类
public class ReaderActivity extends FragmentActivity {
    ViewPager viewPager;  //页卡内容
    private ImageView topHead;//顶部头图
    ImageView bottomLine; // 动画图片
    ArrayList<TextView> tabViews; // 头标
    Resources resources; // 资源对象
    int currentTab = 0; // 当前页签
    /**
     * Position of the favorites tab, which shifts with the number of optional tabs before it.
     */
    int favoriteTabIndex; //收藏夹页签的索引位置
    /**
     * Width of one tab slot in pixels, used to size the underline and to compute its animation
     * offsets.
     */
    int tabWidth;// 动画图片宽度
    /**
     * Static, so the double-press exit state is shared by every instance of this activity.
     */
    static Boolean exitPending = false;// 双击退出标志符
    private SysData sysData;//系统数据

    public ArrayList<Fragment> fragments;// Tab页面列表

    // 游标从一个页签移动到另一个页签，并切换页签文字颜色
    static void animateTabLine(ReaderActivity activity, int from, int to) {
        // Offsets are slot index times tabWidth: with tabWidth 120, moving from tab 1 to tab 3
        // animates from 120 to 360 px over 300 ms, and fill-after keeps the line at its end
        // position.
        Animation animation = new TranslateAnimation(activity.tabWidth * from, activity.tabWidth * to, 0.0F, 0.0F);
        activity.tabViews.get(from).setTextColor(activity.resources.getColor(R.color.lightwhite));
        activity.tabViews.get(to).setTextColor(activity.resources.getColor(R.color.white));
        animation.setFillAfter(true);
        animation.setDuration(300L);
        activity.bottomLine.startAnimation(animation);
    }

    // 判断报告是否开启
    private boolean IsOpenTestSum() {
        // Only the value 1 counts as open, and the flag is re-read on every call, so onCreate and
        // updateView must see the same config for their indices to line up.
        return sysData.readerData.getConfig().getTestSumOpen() == 1;
    }

    // 判断测试是否开启
    private boolean IsOpenTest() {
        return sysData.readerData.getConfig().getTestOpen() == 1;
    }


    //显示文字2是否开启
    private boolean ActivateLable2() {
        // An empty label2 disables the second label tab; a non-empty one enables it and also
        // supplies its text.
        return !sysData.readerData.getConfig().getLabel2().equals("");
    }

    //==================================================================================
    //
    //          Android生命周期方法
    //==================================================================================
    //创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ReaderActivity", "onCreate");
        //加载数据库
        SQLiteDatabase.loadLibs(this);

        //======================================================
        //
        //      InitData
        //======================================================
        Log.d("ReaderActivity", "init");
        setContentView(R.layout.reader_main);
        resources = getResources();
        // The application object must be SysData; its readerData config controls every optional
        // part of this screen.
        sysData = (SysData) getApplication();

        //======================================================
        //      初始化Tab文本：InitTextView
        //======================================================

        Log.d("ReaderActivity", "InitTextView");
        tabViews = new ArrayList<TextView>();
        // All nine labels are looked up, but only those added to tabViews get a click listener and
        // an index; the others are set GONE.
        TextView[] tv_tabs = new TextView[9];
        tv_tabs[0] = (TextView) findViewById(R.id.tv_tab_weather);
        tv_tabs[1] = (TextView) findViewById(R.id.tv_tab_read);
        tv_tabs[2] = (TextView) findViewById(R.id.tv_tab_test);
        tv_tabs[3] = (TextView) findViewById(R.id.tv_tab_title);
        tv_tabs[4] = (TextView) findViewById(R.id.tv_tab_label1);
        tv_tabs[5] = (TextView) findViewById(R.id.tv_tab_label2);
        tv_tabs[6] = (TextView) findViewById(R.id.tv_tab_favorit);
        tv_tabs[7] = (TextView) findViewById(R.id.tv_tab_search);
        tv_tabs[8] = (TextView) findViewById(R.id.tv_tab_setting);

        if (IsOpenTestSum()) {
            tabViews.add(tv_tabs[0]);
        } else {
            tv_tabs[0].setVisibility(View.GONE);
        }
        tabViews.add(tv_tabs[1]);
        if (IsOpenTest()) {
            tabViews.add(tv_tabs[2]);
        } else {
            tv_tabs[2].setVisibility(View.GONE);
        }
        tabViews.add(tv_tabs[3]);
        // A non-empty label1 replaces the tab text, but the label1 tab is added whatever its text.
        if (! sysData.readerData.getConfig().getLabel1().equals("")) {
            tv_tabs[4].setText(sysData.readerData.getConfig().getLabel1());
        }
        //加载标题1
        tabViews.add(tv_tabs[4]);
        //加载标题2
        if (ActivateLable2()) {
            tv_tabs[5].setText(sysData.readerData.getConfig().getLabel2());
            tabViews.add(tv_tabs[5]);
        } else {
            tv_tabs[5].setVisibility(View.GONE);
        }
        // Read before the favorites label is added, so it equals its index: with weather, test and
        // label2 on the list holds six entries, giving 6, and with all three off it is 3.
        favoriteTabIndex = tabViews.size();
        Log.d("ReaderActivity", "favoritTabIndex is: " + favoriteTabIndex);
        tabViews.add(tv_tabs[6]);
        tabViews.add(tv_tabs[7]);
        tabViews.add(tv_tabs[8]);
        for (int i = 0; i < tabViews.size(); i++) {
            // Each listener carries its index i, which matches the pager position of the fragment
            // added in the same order below.
            tabViews.get(i).setOnClickListener(new ReaderPageClickListener(this, i));
        }

        //======================================================
        //      加载页卡内容：InitViewPager
        //======================================================
        Log.d("ReaderActivity", "InitViewPager");
        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList<Fragment>();
        // Fragments follow the tabs' conditions and order exactly; changing one list without the
        // other misaligns tab clicks, the underline and updateView's casts.
        if (IsOpenTestSum()) {
            //加载天气页
            fragments.add(WeatherFragment.newInstance());
        }
        //加载阅读内容
        fragments.add(ReadFragment.newInstance());
        if (IsOpenTest()) {
            //加载测试汇总
            fragments.add(TestSummaryFragment.newInstance());
        }
        //加载标题页
        fragments.add(TitleFragment.newInstance());
        //加载标题1
        fragments.add(Label1Fragment.newInstance());
        //加载标题2
        if (ActivateLable2()) {
            fragments.add(Label2Fragment.newInstance());
        }
        //加载收藏页面
        fragments.add(FavoriteFragment.newInstance());
        //加载搜索页面
        fragments.add(SearchFragment.newInstance());
        //加载设置页面
        fragments.add(SettingFragment.newInstance());
        //加载数据
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        //加载Tab页面变化监听
        viewPager.setOnPageChangeListener(new ReaderPageChangeListener(this));

        //======================================================
        //      加载横向滚动动画：InitImageView
        //
        //                      动画图片 即 下面的游标
        Log.d("ReaderActivity", "InitWidth");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取手机分辨率
        int screenW = dm.widthPixels;// 获取分辨率宽度
        int leftMargin = 0;
        // 50 px are reserved on the left only when getHeadShow is 1.
        if (sysData.readerData.getConfig().getHeadShow() == 1) {
            // 有头显示
            leftMargin += 50;
        }
        // Integer division drops the remainder: a 1080 px screen with the head shown and 9 pages
        // gives (1080 - 50) / 9 = 114 px per slot.
        tabWidth = (screenW - leftMargin) / fragments.size();
        bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.width = tabWidth;
        lp.height = 2;
        bottomLine.setLayoutParams(lp);
        // Places the line after the reserved margin; the translate animations move it relative to
        // this position.
        bottomLine.setX(leftMargin);

        //======================================================
        //      InitHead
        //======================================================
        Log.d("ReaderActivity", "initTitleView;SysData.READER is:" + SysData.adEnabled);
        // With adEnabled the title bar shows the configured title, the icon and a close button;
        // otherwise the whole title bar is hidden.
        if (SysData.adEnabled) {
            // 显示标题
            TextView titleText = (TextView) findViewById(R.id.reader_app_title_tv);
            titleText.setText(sysData.readerData.getConfig().getTitle());
            ImageView logo = (ImageView) findViewById(R.id.reader_app_icon);
            // An icon-show value of 0 hides the logo; any other value loads the configured app
            // icon bitmap through unionData.
            if (sysData.unionData.getUnionInfo().getIconShow() == 0) {
                logo.setVisibility(View.GONE);
            } else {
                logo.setImageBitmap(sysData.unionData.getBitmap(sysData.readerData.getConfig().getAppIcon()));
            }
            //关闭按钮
            Log.d("ReaderActivity", "setBackIcon");
            this.findViewById(R.id.reader_back_icon).setOnClickListener(new ReaderCloseListener(this));
        } else {
            //隐藏标题
            findViewById(R.id.reader_title_rl).setVisibility(View.GONE);
        }

        //======================================================
        //      InitCallback
        //======================================================
        Log.d("ReaderActivity", "initView");
        Log.d("ReaderActivity", "bindEvent");
        topHead = (ImageView) this.findViewById(R.id.top_head);
        // A head-show value of 0 hides the top image; any other value binds UiTool's feedback
        // handler to it.
        if (sysData.readerData.getConfig().getHeadShow() == 0) {
            topHead.setVisibility(View.GONE);
        } else {
            UiTool.bindFeedbackSys(this, sysData, topHead);
        }
    }

    //更新内容
    public final void updateView() {
        Log.d("ReaderActivity", "updateView");
        // count advances past each optional page only when its flag is on, so each cast lands on
        // the right type: with weather on, test and label2 off, the order is weather 0, read 1,
        // title 2, label1 3, favorite 4, search 5, setting 6.
        int count = 0;
        if (IsOpenTestSum()) {
            // The weather slot is only stepped over here; its refresh goes through the static
            // method.
            fragments.get(count++);
            WeatherFragment.refresh();
        }
        ((ReadFragment) fragments.get(count++)).refresh();
        if (IsOpenTest()) {
            ((TestSummaryFragment) fragments.get(count++)).refreshSummary();
        }
        ((TitleFragment) fragments.get(count++)).refresh();
        ((Label1Fragment) fragments.get(count++)).refresh();
        if (ActivateLable2()) {
            ((Label2Fragment) fragments.get(count++)).refresh();
        }
        ((FavoriteFragment) fragments.get(count++)).refresh();
        ((SearchFragment) fragments.get(count++)).refreshView();
        ((SettingFragment) fragments.get(count++)).refreshColors();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ReaderActivity", "onDestroy");
        // Saves the exit date and closes the content database only when a content database exists.
        if (sysData.readerData.getContentDb() != null) {
            CacheService.saveExitDate(sysData.readerData.getUserDb(), sysData.readerData.getAppName());
            sysData.readerData.getContentDb().close();
        }

        //清除缓存
        ReaderCache.clear();

        AdHelper.init();
    }

    //退出标志程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("ReaderActivity", "onKeyDown");
        // Only the back key is handled, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SysData.adEnabled) {
                Log.d("ReaderActivity", "union finish onKeyDown");
                finish();
            } else {
                Log.d("ReaderActivity", "exitBy2Click");
                // The first press sets the static flag, shows the exit tip and schedules a
                // ReaderResetTask for 2000 ms later; a press while the flag is still set finishes
                // the activity and ends the process with System.exit(0).
                if (!exitPending) {
                    exitPending = true; // 准备退出
                    Toast.makeText(this, getString(R.string.exit_tips), Toast.LENGTH_SHORT).show();
                    Timer t = new Timer();
                    // 给有延迟的退出方法，实现两次点击退出
                    t.schedule(new ReaderResetTask(this), 2000);
                } else {
                    finish();
                    super.onDestroy();
                    System.exit(0);
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("ReaderActivity", "onPause");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("ReaderActivity", "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ReaderActivity", "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("ReaderActivity", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("ReaderActivity", "onStop");
    }
}
