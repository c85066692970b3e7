/*
 * Robolectric tests drive the reader's test tab, the TestActivity quiz screen, TestResultActivity
 * and the tests stored through TestService and TestQuestionService. Most tests call openTestTab to
 * launch the app and take the tab's view. They then click views, build each started activity with
 * AppDevice.follow, and compare what is shown with rows read back from the user database.
 * SysData's pending task counters and AdHelper.bannerNoAd are static, so they are saved before
 * each test and written back after it. After a test writes to the database directly, it calls
 * comeBack so that the tab shows the new rows.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cn.bravetro.reader.activity.ReaderPagesTest.idle;
import static com.cn.bravetro.reader.activity.ReaderPagesTest.root;
import static com.cn.bravetro.reader.activity.ReaderPagesTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cn.bravetro.AppDevice;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.data.AppConfig;
import com.cn.bravetro.helper.data.DataCache;
import com.cn.bravetro.helper.data.DownloadInfo;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.TestQuestionService;
import com.cn.bravetro.helper.database.TestService;
import com.cn.bravetro.helper.sound.ReaderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The test tab, the test screen, its result screen and the review of a finished test.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * The radio button ids in letter order, so index i matches position i in "ABCD". choiceOf and
     * the stored-choice checks depend on this order.
     */
    private static final int[] CHOICES = {R.id.test_choice_a, R.id.test_choice_b, R.id.test_choice_c, R.id.test_choice_d};
    /**
     * Copies of SysData's static counters, taken in device() and put back in restore(), because
     * static fields outlive a single test.
     */
    private int indexTasks, testTasks;
    private boolean bannerNoAd;
    /**
     * Set by openTestTab. Tests that never open the tab leave these null.
     */
    private ReaderActivity reader;
    private SysData sysData;

    @Before
    public void device() throws Exception {
        AppDevice.prepare(AppDevice.ROOMY_MB);
        indexTasks = SysData.pendingIndexTasks;
        testTasks = SysData.pendingTestTasks;
        bannerNoAd = AdHelper.bannerNoAd;
    }

    @After
    public void restore() {
        SysData.pendingIndexTasks = indexTasks;
        SysData.pendingTestTasks = testTasks;
        AdHelper.bannerNoAd = bannerNoAd;
        // ReaderCache keeps its player in a static field (ReaderPagesTest.playing reads it), so
        // the listening test's player is dropped here.
        ReaderCache.clear();
    }

    /** Starts the app and opens the test tab; returns the tab's view. */
    private View openTestTab() throws Exception {
        // Follows the activity that the launch starts until it reaches ReaderActivity, and builds
        // it.
        reader = AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        sysData = (SysData) reader.getApplication();
        reader.findViewById(R.id.tv_tab_test).performClick();
        // Runs the work the tab click posted, so the test page exists before position 2 of
        // reader.fragments is read.
        idle();
        return reader.fragments.get(2).getView();
    }

    /** The reader comes back to the front, as when a test screen closes. */
    private void comeBack() {
        // Pausing and then resuming through the instrumentation runs the same callbacks as a
        // screen on top closing. idle() then flushes what onResume posts.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(reader);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(reader);
        idle();
    }

    private static int choiceOf(String letter) {
        // "ABCD".indexOf turns "C" into 2, which selects test_choice_c. Any other letter gives -1
        // and an ArrayIndexOutOfBoundsException.
        return CHOICES["ABCD".indexOf(letter)];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the timer runs only in a window that is drawn
    public void aNewTestAnsweredAndSubmittedReachesTheResultAndIsListed() throws Exception {
        View tab = openTestTab();
        // The three new-test buttons each take a third of the display width, for example 360 px on
        // a 1080 px screen. The sound-match button stays hidden.
        int width = tab.findViewById(R.id.test_summary_new).getLayoutParams().width;
        assertEquals(reader.getResources().getDisplayMetrics().widthPixels / 3, width);
        assertEquals(width, tab.findViewById(R.id.test_summary_new_true).getLayoutParams().width);
        assertEquals(width, tab.findViewById(R.id.test_summary_new_sound).getLayoutParams().width);
        assertEquals(View.GONE, tab.findViewById(R.id.test_summary_new_sound_match).getVisibility());

        // The click starts TestActivity, and follow builds it from the reader's next started
        // intent.
        tab.findViewById(R.id.test_summary_new).performClick();
        TestActivity test = AppDevice.follow(reader, TestActivity.class);
        assertEquals("1/20", text(root(test), R.id.test_pages));
        assertEquals(View.GONE, test.findViewById(R.id.test_play_sound_btn).getVisibility());
        assertTrue(text(root(test), R.id.test_context).contains(test.questions.get(0).title));
        // 13 right answers of 20, then wrong ones; each pick is graded at once.
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            assertEquals(View.GONE, test.submitButton.getVisibility());
            String right = test.questions.get(i).answer;
            // Wrong picks drop the right letter from "ABCD" and take the first letter left. A
            // right answer of "A" gives "BCD" and so "B"; "C" gives "ABD" and so "A".
            String pick = i < 13 ? right : "ABCD".replace(right, "").substring(0, 1);
            test.findViewById(choiceOf(pick)).performClick();
            picked.add(pick);
            // The pick is scored as soon as it is clicked, before any page change or submit.
            assertEquals(i < 13 ? 1 : 0, test.getAnswerAt(i).score);
            // The last question has no next page, so the right arrow is pressed only 19 times.
            if (i < 19) {
                test.findViewById(R.id.test_right).performClick();
                idle();
                assertEquals((i + 2) + "/20", text(root(test), R.id.test_pages));
                // A non-zero height shows the new page was laid out after the change.
                assertTrue(test.findViewById(R.id.test_scroll).getHeight() > 0);
            }
        }
        // The submit button was hidden after every earlier pick and shows only once all 20
        // questions are answered.
        assertEquals(View.VISIBLE, test.submitButton.getVisibility());
        RadioGroup group = (RadioGroup) test.findViewById(R.id.test_choices);
        // Stepping back and forward again checks the radio buttons that match the stored picks.
        test.findViewById(R.id.test_left).performClick();
        assertEquals(choiceOf(picked.get(18)), group.getCheckedRadioButtonId());
        test.findViewById(R.id.test_right).performClick();
        assertEquals(choiceOf(picked.get(19)), group.getCheckedRadioButtonId());

        // Moves the clock on 65 seconds so the timer reads 01:05 at submit. This needs the native
        // graphics mode set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // Submit shows a dialog first. Once the result screen is built, the dialog is gone and the
        // test screen is finishing.
        test.submitButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestResultActivity result = AppDevice.follow(test, TestResultActivity.class);
        assertFalse(dialog.isShowing());
        assertTrue(test.isFinishing());
        String message = text(root(result), R.id.test_result_message);
        // 13 right answers of 20 give 65, that is 5 points each, and the elapsed time appears as
        // 01:05.
        assertTrue(message, message.contains("01:05") && message.contains("65"));
        assertTrue(message.contains(result.getString(R.string.test_result_ok)));
        // 65 falls in the band that eachScoreBandHasItsFaceAndMessage checks from 60 to 79.
        assertEquals(R.drawable.face_ok, faceOf(result));

        // The config's summary string names the table that both services read.
        String table = sysData.readerData.getConfig().getSummary();
        DataCache stored = new TestService(table).queryTests(sysData.readerData.getUserDb(), 0).get(0);
        // Status 2 is the value that the review test below writes to mark a test finished.
        assertEquals(2, stored.status);
        assertEquals(65, stored.score);
        assertEquals("01:05", stored.timeReadable);
        List<DownloadInfo> answers = new TestQuestionService(table).queryQuestions(sysData.readerData.getUserDb(), stored.id);
        // Each answer is stored under the id of the question it was given to.
        assertEquals(20, answers.size());
        // The stored order need not match the screen order, so each answer finds its question by
        // matching questionId to num.
        for (DownloadInfo answer : answers) {
            int i = 0;
            while (test.questions.get(i).num != answer.questionId) {
                i++;
            }
            assertEquals(picked.get(i), answer.userAnswerReadable);
            assertEquals(i < 13 ? 1 : 0, answer.score);
        }

        // Confirm finishes the result screen, and comeBack then refreshes the tab underneath it.
        result.findViewById(R.id.test_result_confirm_btn).performClick();
        assertTrue(result.isFinishing());
        comeBack();
        ListView list = (ListView) tab.findViewById(R.id.test_summary_list);
        assertEquals("1/1", text(tab, R.id.test_summary_pages));
        assertEquals(1, list.getChildCount());
        // The row's name is the stored name followed by the label for a test started from the
        // new-test button.
        assertEquals(stored.name + " 模拟", text(list.getChildAt(0), R.id.test_item_name));
        assertEquals("65分", text(list.getChildAt(0), R.id.test_item_score));
    }

    @Test
    public void theListShowsElevenTestsAPageWithPreviousAndNext() throws Exception {
        View tab = openTestTab();
        // Twelve tests are written straight to the database, bypassing the tab, which shows them
        // only after comeBack.
        for (int i = 0; i < 12; i++) {
            new TestService(sysData.readerData.getConfig().getSummary()).createTest(sysData.readerData.getUserDb(), 24, 2);
        }
        comeBack();
        ListView list = (ListView) tab.findViewById(R.id.test_summary_list);
        // At 11 tests a page, 12 tests make two pages of 11 and 1. A second press of the same
        // arrow stays on the last or first page.
        int[] arrows = {R.id.test_summary_right, R.id.test_summary_right, R.id.test_summary_left, R.id.test_summary_left};
        String[] pages = {"2/2", "2/2", "1/2", "1/2"};
        assertEquals("1/2", text(tab, R.id.test_summary_pages));
        assertEquals(11, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            tab.findViewById(arrows[i]).performClick();
            assertEquals(pages[i], text(tab, R.id.test_summary_pages));
            assertEquals(pages[i].startsWith("2") ? 1 : 11, list.getAdapter().getCount());
        }
    }

    @Test
    public void aTappedTestReopensWithItsStoredChoicesAndOnceFinishedInReview() throws Exception {
        View tab = openTestTab();
        String table = sysData.readerData.getConfig().getSummary();
        DataCache done = new TestService(table).createTest(sysData.readerData.getUserDb(), 24, 3);
        TestQuestionService questions = new TestQuestionService(table);
        List<DownloadInfo> stored = questions.queryQuestions(sysData.readerData.getUserDb(), done.id);
        // TestActivity shows questions in questionId order, so after sorting, index i here is page
        // i on the screen.
        stored.sort(Comparator.comparingInt(answer -> answer.questionId)); // the screen's order
        for (int i = 0; i < 20; i++) {
            // The stored choices cycle by i % 4. For example, i = 5 stores "B".
            stored.get(i).userAnswerReadable = "ABCD".substring(i % 4, i % 4 + 1);
            questions.updateAnswer(sysData.readerData.getUserDb(), stored.get(i));
        }
        comeBack();
        ListView list = (ListView) tab.findViewById(R.id.test_summary_list);
        assertEquals(done.name + " 真题", text(list.getChildAt(0), R.id.test_item_name));
        // An unfinished test reopens in TestActivity with its stored choices checked, which is A
        // to D on the first four pages.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestActivity test = AppDevice.follow(reader, TestActivity.class);
        for (int i = 0; i < 4; i++) {
            assertEquals(CHOICES[i], ((RadioGroup) test.findViewById(R.id.test_choices)).getCheckedRadioButtonId());
            test.findViewById(R.id.test_right).performClick();
        }

        // Marking the test finished with a score and time makes the next tap open it in review.
        done.status = 2;
        done.score = 45;
        done.timeReadable = "02:30";
        new TestService(table).updateTest(sysData.readerData.getUserDb(), done);
        comeBack();
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestActivity review = AppDevice.follow(reader, TestActivity.class);
        // In review the choices and the submit button are hidden, and the stored time and score
        // are shown.
        assertEquals(View.GONE, review.findViewById(R.id.test_choices).getVisibility());
        assertEquals(View.GONE, review.submitButton.getVisibility());
        assertEquals("02:30", text(root(review), R.id.test_time_ch));
        assertEquals("分数:45", text(root(review), R.id.test_score));
        for (int i = 0; i < 2; i++) {
            String shown = text(root(review), R.id.test_context);
            assertTrue(shown, shown.contains(review.questions.get(i).title));
            // Each review page shows the question, the correct answer and the stored answer, each
            // after its own label.
            assertTrue(shown, shown.contains("正确答案：\n" + review.questions.get(i).answer));
            assertTrue(shown, shown.contains("您的答案：\n" + review.getAnswerAt(i).userAnswerReadable));
            review.findViewById(R.id.test_right).performClick();
        }
    }

    @Test
    public void aListeningTestPlaysTheWordAndGetPointsOpensTheWall() throws Exception {
        View tab = openTestTab();
        // The listening-test button sets dataCache.type to 4, and the word itself is left out of
        // the page text.
        tab.findViewById(R.id.test_summary_new_sound).performClick();
        TestActivity test = AppDevice.follow(reader, TestActivity.class);
        assertEquals(4, sysData.dataCache.type);
        String word = test.currentQuiz.title;
        assertFalse(text(root(test), R.id.test_context).contains(word));
        // The shipped sounds cover a few words only: the device gets one for this word.
        File sound = new File(sysData.readerData.getSoundPath(word));
        // The "red" sound is copied to the word's path when no file exists there, so the play
        // button has something to play.
        if (!sound.exists()) {
            Files.copy(new File(sysData.readerData.getSoundPath("red")).toPath(), sound.toPath());
        }
        List<DataSource> played = new ArrayList<>();
        // The provider records every data source the shadow player is given and reports a 1000 ms
        // duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        View play = test.findViewById(R.id.test_play_sound_btn);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // One click plays exactly one file, the sound for the current word.
        assertEquals(Arrays.asList(DataSource.toDataSource(sound.getPath())), played);

        // The get-points button shows up only as a "show offers" log line under the "gdt-AD" tag.
        tab.findViewById(R.id.test_summary_get_points).performClick();
        assertTrue(ShadowLog.getLogsForTag("gdt-AD").stream().anyMatch(l -> l.msg.equals("show offers")));
    }

    @Test
    public void pointsAreSpentAndSavedAndAZeroBalanceWarns() throws Exception {
        View tab = openTestTab();
        // A fresh device starts with 10 points.
        assertEquals(10, SysData.getPoints());
        SysData.setPoints(3);
        int[] buttons = {R.id.test_summary_new, R.id.test_summary_new_true, R.id.test_summary_new_sound, R.id.test_summary_new};
        for (int i = 0; i < 4; i++) {
            tab.findViewById(buttons[i]).performClick();
            // Each new test costs a point, so 3 becomes 2, 1, 0 in turn. The fourth click finds 0
            // and spends nothing, so max(2 - i, 0) is 0 for i = 3.
            assertEquals(Math.max(2 - i, 0), SysData.getPoints());
            // The balance is also written to the cache under the app name plus "USER_POINTS", as a
            // string.
            assertEquals("" + SysData.getPoints(), CacheService.getCache(sysData.readerData.getUserDb(),
                    sysData.readerData.getAppName() + "USER_POINTS").value);
            // Only the click made at zero points shows a toast.
            assertEquals(i < 3 ? 0 : 1, ShadowToast.shownToastCount());
        }
        assertEquals(reader.getString(R.string.test_point_zero), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFlagsChooseTheButtonsAndWhetherPointsAreSpent() throws Exception {
        View tab = openTestTab();
        AppConfig config = sysData.readerData.getConfig();
        // With both flags "0", the real-test and get-points buttons are hidden and the sound
        // button takes half the width.
        config.realFlag = "0";
        config.pointsFlag = "0";
        comeBack();
        assertEquals(View.GONE, tab.findViewById(R.id.test_summary_new_true).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.test_summary_get_points).getVisibility());
        assertEquals(reader.getResources().getDisplayMetrics().widthPixels / 2,
                tab.findViewById(R.id.test_summary_new_sound).getLayoutParams().width);
        tab.findViewById(R.id.test_summary_new).performClick();
        // Points are left at 10 with pointsFlag "0", and a plain new test sets type 2.
        assertEquals(10, SysData.getPoints());
        assertEquals(2, sysData.dataCache.type);
    }

    @Test
    public void eachScoreBandHasItsFaceAndMessage() {
        SysData app = (SysData) RuntimeEnvironment.getApplication();
        // Each row is a score, its face and its message: 59 is sad, 60 and 79 are ok, 80 is happy.
        int[][] bands = {{59, R.drawable.face_sad, R.string.test_result_sad}, {60, R.drawable.face_ok, R.string.test_result_ok},
                {79, R.drawable.face_ok, R.string.test_result_ok}, {80, R.drawable.face_happy, R.string.test_result_happy}};
        for (int[] band : bands) {
            // TestResultActivity reads the score from the application's dataCache, so a new one is
            // set before each build.
            app.dataCache = new DataCache();
            app.dataCache.score = band[0];
            TestResultActivity result = Robolectric.buildActivity(TestResultActivity.class).setup().get();
            assertEquals(band[1], faceOf(result));
            assertTrue(text(root(result), R.id.test_result_message).contains(result.getString(band[2])));
        }
    }

    @Test
    public void aNewTestDrawsTwentyDistinctQuestionsWithinItsType() throws Exception {
        openTestTab();
        String table = sysData.readerData.getConfig().getSummary();
        // The question ids of the new test, gathered into a set, must be exactly 1 to 20. A new
        // test has status 0.
        DataCache test = new TestService(table).createTest(sysData.readerData.getUserDb(), 20, 5);
        Set<Integer> ids = new TreeSet<>();
        for (DownloadInfo answer : new TestQuestionService(table).queryQuestions(sysData.readerData.getUserDb(), test.id)) {
            ids.add(answer.questionId);
        }
        Set<Integer> all = new TreeSet<>();
        for (int i = 1; i <= 20; i++) {
            all.add(i);
        }
        assertEquals(all, ids);
        assertEquals(0, test.status);
    }

    private static int faceOf(TestResultActivity result) {
        // Returns the resource id that the status image's drawable was created from, as recorded
        // by its shadow.
        return shadowOf(((ImageView) result.findViewById(R.id.test_result_status)).getDrawable()).getCreatedFromResId();
    }
}
