/*
 * Summary page that lists saved tests, with buttons to start a simulated, real, listening or
 * speaking test and to get points. initViews reads the app-wide SysData, sizes or hides the start
 * buttons from the config flags, restores the stored page index and computes the page count;
 * refreshList then loads one page of tests into a TestItemAdapter. The listeners in this package
 * reach into the package-private fields and call showAd and refreshList, so those fields must be
 * set before onResume attaches them. The page index is written back to the user database in
 * onDestroy.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.data.ChannelInfo;
import com.cn.bravetro.helper.data.DataCache;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.QuizService;
import com.cn.bravetro.helper.database.TestService;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public final class TestSummaryFragment extends Fragment implements View.OnClickListener {

    private ImageView prevArrow;
    private ImageView nextArrow;
    private Button newButton;
    private Button newTrueButton;
    private Button newSoundButton;
    private Button regenButton;
    private Button getPointsButton;
    private Button newSoundMatchButton;
    private TextView pagesView;
    private ListView listView;
    /**
     * Inflated once and kept for the fragment's lifetime; onCreateView hands back this same view
     * after detaching it from its old parent.
     */
    View rootView;
    /**
     * The host's Application object cast to SysData in initViews, shared with every click
     * listener.
     */
    SysData sysData;
    private TestItemAdapter adapter;
    /**
     * Tests on the page now shown; TestSummaryItemClickListener picks the clicked one by list
     * position.
     */
    List<DataCache> items;

    /**
     * Set by each start-test listener from QuizService.countQuizzes just before it calls
     * createTest.
     */
    int maxId;
    //test summary read page number
    int pageIndex = 0;
    //total page
    int totalPages = 1000;
    /**
     * Becomes true once the banner has been requested; see showAd.
     */
    private boolean adShown = false;
    /**
     * Both services are built from the config summary in initViews.
     */
    TestService testStore;
    QuizService recordStore;

    static TestSummaryFragment newInstance() {
        TestSummaryFragment fragment = new TestSummaryFragment();
        return fragment;
    }

    /**
     * Counts another user action in SysData.pendingIndexTasks, then maybe requests the banner.
     * Because && binds tighter than ||, the banner is loaded when none was requested yet and
     * SysData reports pending tasks, or whenever AdHelper says the banner is not exposed, even if
     * it was requested before.
     */
    final void showAd() {
        SysData.pendingIndexTasks++;
        if (!this.adShown && SysData.hasPendingTasks() || !AdHelper.isBannerExposed()) {
            this.adShown = true;
            AdHelper.initBannerAd(getActivity(), (RelativeLayout) this.rootView.findViewById(R.id.test_summary_adcontainer2));
        }
    }

    private void initViews() {
        // Requires the fragment to be attached, since the host activity's Application is cast to
        // SysData here.
        this.sysData = (SysData)this.getActivity().getApplication();

        this.newButton = (Button) this.rootView.findViewById(R.id.test_summary_new);
        this.newTrueButton = (Button) this.rootView.findViewById(R.id.test_summary_new_true);
        this.newSoundButton = (Button)this.rootView.findViewById(R.id.test_summary_new_sound);
        this.newSoundMatchButton = (Button)this.rootView.findViewById(R.id.test_summary_new_sound_match);

        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // Counts the enabled start buttons so each visible one gets an equal share of the screen
        // width; 1080 px with simulate, real and listen enabled gives 360 px each. With none
        // enabled the width stays 0 and the division is skipped.
        int totalButtonAmount = 0;
        if (this.sysData.readerData.getConfig().getSimulateFlag() == 1) totalButtonAmount++;
        if (this.sysData.readerData.getConfig().getRealFlag() == 1) totalButtonAmount++;
        if (this.sysData.readerData.getConfig().getListenFlag() == 1) totalButtonAmount++;
        // the speak test flag is read but does not count towards the button width
        this.sysData.readerData.getConfig().getSpeakFlag();
        int buttonWidth = 0;
        if (totalButtonAmount > 0) {
            buttonWidth = screenWidth/totalButtonAmount;
        }
        Log.d("TestSummaryFragment", "screenWidth is:" + screenWidth + ";buttonWidth is:" + buttonWidth);
        if (this.sysData.readerData.getConfig().getSimulateFlag() == 1) {
            this.newButton.getLayoutParams().width = buttonWidth;
        } else {
            this.newButton.setVisibility(View.GONE);
        }
        if (this.sysData.readerData.getConfig().getRealFlag() == 1) {
            this.newTrueButton.getLayoutParams().width = buttonWidth;
        } else {
            this.newTrueButton.setVisibility(View.GONE);
        }
        if (this.sysData.readerData.getConfig().getListenFlag() == 1) {
            this.newSoundButton.getLayoutParams().width = buttonWidth;
        } else {
            this.newSoundButton.setVisibility(View.GONE);
        }
        this.sysData.readerData.getConfig().getSpeakFlag();
        // The speak-test button is hidden whatever the speak flag says.
        this.newSoundMatchButton.setVisibility(View.GONE);

        this.getPointsButton = (Button) this.rootView.findViewById(R.id.test_summary_get_points);
        this.regenButton = (Button) this.rootView.findViewById(R.id.test_summary_regen_question);
        // The regenerate button is always hidden.
        this.regenButton.setVisibility(View.GONE);
        this.prevArrow = (ImageView) this.rootView.findViewById(R.id.test_summary_left);
        this.nextArrow = (ImageView) this.rootView.findViewById(R.id.test_summary_right);
        this.pagesView = (TextView) this.rootView.findViewById(R.id.test_summary_pages);
        this.listView = (ListView) this.rootView.findViewById(R.id.test_summary_list);

        this.testStore = new TestService(this.sysData.readerData.getConfig().getSummary());
        this.recordStore = new QuizService(this.sysData.readerData.getConfig().getSummary());

        SQLiteDatabase db = this.sysData.readerData.getUserDb();
        String appName = this.sysData.readerData.getAppName();
        //set default page
        ChannelInfo summaryPageInfo = CacheService.getCache(db, (appName + "TEST_SUMMARY_READ_PAGE_NUM"));
        if (summaryPageInfo == null) {
            CacheService.saveTestSummaryPage(db, appName, 0);
            this.pageIndex = 0;
        } else {
            // The cached string is parsed as an int; a non-numeric value throws
            // NumberFormatException.
            this.pageIndex = Integer.parseInt(summaryPageInfo.value);
        }
        // Pages hold 11 tests, so this is the test count divided by 11 rounded up: 23 tests give
        // (23 + 10) / 11 = 3 pages, 22 give 2, and 0 give 0.
        this.totalPages = (this.testStore.countAll(this.sysData.readerData.getUserDb()) + 11 - 1) / 11;
        Log.d("TestSummaryFragment", "totalPageNum is: " + this.totalPages);

        if (this.sysData.readerData.getConfig().getPointsFlag() == 1) {
            // The label shows the SysData and AdHelper balances added together; balances of 3 and
            // 2 append (5).
            this.getPointsButton.setText(this.getString(R.string.test_get_points) + "(" + (SysData.getPoints() + AdHelper.getPoints()) + ")");
        }

        // Runs only after every view above has been found, because refreshSummary touches the
        // points button and the list.
        this.refreshSummary();
        if (this.sysData.readerData.getConfig().getPointsFlag() == 1) {
            SysData.isAdAllowed();
            AdHelper.init();
        }
    }

    /**
     * Reloads the page at pageIndex: sets the 1-based n/total label, queries that page from
     * TestService, and installs a fresh adapter and item listener each time. The page listeners
     * call this only after bounds-checking pageIndex.
     */
    final void refreshList() {
        this.pagesView.setText((this.pageIndex + 1) + "/" + this.totalPages);
        this.items = this.testStore.queryTests(this.sysData.readerData.getUserDb(), this.pageIndex);
        this.adapter = new TestItemAdapter(this.rootView.getContext(), this.items);
        this.listView.setAdapter(this.adapter);
        // Returns the list to its top so the new page starts at its first row.
        this.listView.scrollTo(0, 0);
        listView.setOnItemClickListener(new TestSummaryItemClickListener(this));
    }

    /**
     * Shows or hides the points button according to the points flag, then reloads the list once
     * the list view exists. A page the pager has not built yet is skipped.
     */
    public final void refreshSummary() {
        if (!isAdded()) {
            return;
        }
        if (this.sysData.readerData.getConfig().getPointsFlag() == 1) {
            SysData.isAdAllowed();
            getPointsButton.setVisibility(View.VISIBLE);
        } else {
            getPointsButton.setVisibility(View.GONE);
        }

        if (this.listView != null) {
            this.listView.setBackgroundColor(SysData.getBackgroundColor());
            this.refreshList();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("TestSummaryFragment", "onCreateView");
        // On a repeat call the kept view is detached first, because Android does not allow a view
        // to be added under a second parent; initViews runs here only on the first inflation.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null)
                parent.removeView(this.rootView);
        } else {
            this.rootView = inflater.inflate(R.layout.reader_test_summary, container, false);
            this.initViews();
        }
        return this.rootView;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("TestSummaryFragment", "onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TestSummaryFragment", "onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("TestSummaryFragment", "onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("TestSummaryFragment", "onStart");
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("TestSummaryFragment", "onResume");
        // initViews also runs on each resume, so config flags, button widths, the stored page
        // index and the page count are reloaded and the list refreshed before listeners are
        // attached.
        this.initViews();
        // New listener objects are attached on every resume; each holds this fragment to read and
        // change its fields.
        this.newButton.setOnClickListener(new SimulateTestClickListener(this));
        this.newTrueButton.setOnClickListener(new RealTestClickListener(this));
        this.newSoundButton.setOnClickListener(new ListenTestClickListener(this));
        this.newSoundMatchButton.setOnClickListener(new SpeakTestClickListener(this));
        this.getPointsButton.setOnClickListener(new GetPointsClickListener(this));
        this.prevArrow.setOnClickListener(new PreviousSummaryPageListener(this));
        this.nextArrow.setOnClickListener(new NextSummaryPageListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("TestSummaryFragment", "onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("TestSummaryFragment", "onStop");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("TestSummaryFragment", "onDestroyView");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("TestSummaryFragment", "onDestroy");
        // Saves the current page so the next initViews restores it; this needs sysData, which
        // initViews sets.
        CacheService.saveTestSummaryPage(this.sysData.readerData.getUserDb(),
                this.sysData.readerData.getAppName(), this.pageIndex);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("TestSummaryFragment", "onDetach");
    }

}
