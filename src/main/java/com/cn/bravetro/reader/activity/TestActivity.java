/*
 * Runs one multiple-choice test or its review. onCreate loads the user's stored answers for the
 * cached test id, fetches the matching questions by those ids, sorts both so they pair by
 * position, restores the saved page index, and sets count to the question total. onResume binds
 * the views, picks test or review mode from the cache status (2 is review), attaches listeners and
 * calls refreshQuiz, which renders the question at index and either restores the chosen letter or
 * shows the full answer. onDestroy writes index back so the next visit resumes there.
 */
package com.cn.bravetro.reader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.data.ChannelInfo;
import com.cn.bravetro.helper.data.DownloadInfo;
import com.cn.bravetro.helper.data.ItemInfo;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.QuizService;
import com.cn.bravetro.helper.database.TestQuestionService;
import com.cn.bravetro.helper.database.TestService;
import com.cn.bravetro.helper.html.HtmlFactory;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

public class TestActivity extends Activity {

    private ImageView leftArrow;

    private ImageView rightArrow;

    private TextView pagesView;

    private RadioGroup choiceGroup;

    private Button playSoundButton;

    Button submitButton;

    private ScrollView scrollView;

    SysData sysData;

    TestService recordDao;

    private QuizService questionDao;

    // 试题回答表
    TestQuestionService answerDao;

    /**
     * Parallel to the answers list; index selects the same position in both.
     */
    List<ItemInfo> questions;

    ProgressDialog progressDialog;

    // 用户选择的答案
    private List<DownloadInfo> answers;

    // 当前试题
    ItemInfo currentQuiz;

    // 默认锁为打开状态
    int lockDrawable = R.drawable.open;

    // 试题号(从0开始)
    int index = 0;

    // 总试题数
    int count = 1000;
    //判断是否已显示广告
    boolean adShown = false;

    //单选按钮 a,b,c,d
    RadioButton choiceA;
    RadioButton choiceB;
    RadioButton choiceC;
    RadioButton choiceD;

    // 试题内容
    Spanned questionSpanned;

    // 试题、正确答案及用户的答案
    Spanned answerSpanned;
    //锁图标
    ImageView lockIcon;
    // 试题内容
    TextView contextView;
    // 得分
    private TextView scoreView;
    // 时间
    Chronometer timer;

    @SuppressLint("HandlerLeak")
    Handler handler = new TestCompletionHandler(this);

    /**
     * Returns null when no answers were loaded; otherwise an entry must exist at index or get
     * throws.
     */
    final DownloadInfo getAnswerAt(int index) {
        return answers == null ? null : answers.get(index);
    }

    // 选项标识
    static String[] choiceLabels() {
        // Labels in radio-button order A to D; a new array is returned on each call.
        return new String[]{"A", "B", "C", "D"};
    }

    private ItemInfo getCurrentQuiz() {
        return questions == null ? null : questions.get(index);
    }

    // 刷新试题显示内容
    final void refreshQuiz() {
        // 答案
        choiceGroup.clearCheck();
        // 页数
        pagesView.setText("" + (index + 1) + "/" + count);
        scrollView.scrollTo(0, 0);
        // Rendering proceeds only when index lies inside a non-empty list and its entry is
        // non-null; otherwise only the page label and cleared selection change.
        boolean canDisplayQuiz = questions != null && questions.size() > 0 && questions.size() > index
                && questions.get(index) != null;
        if (canDisplayQuiz) {
            // 非复习
            if (sysData.dataCache.status != 2) {
                // In test mode the stored letter is reapplied; a letter other than A to D leaves
                // all buttons unchecked, as cleared above.
                DownloadInfo answer = this.getAnswerAt(index);
                String letter = answer.userAnswerReadable;
                // 恢复用户的选择
                if ("A".equals(letter)) {
                    choiceA.setChecked(true);
                }
                if ("B".equals(letter)) {
                    choiceB.setChecked(true);
                }
                if ("C".equals(letter)) {
                    choiceC.setChecked(true);
                }
                if ("D".equals(letter)) {
                    choiceD.setChecked(true);
                }
            }
            // Cached in a field for hasSoundFile, which reads its title.
            currentQuiz = getCurrentQuiz();
            // 载入试题
            sysData.readerData.getConfig().getTestMode();
            // The second argument to toHtml is false only for test type 4; the answer view below
            // uses the same flag.
            questionSpanned = HtmlFactory.buildHtml(QuizService.toHtml(getCurrentQuiz(),
                    sysData.dataCache.type != 4), sysData.readerData.getResourcePath(), this);
            // 载入试题、正确答案及用户的答案
            ItemInfo quiz = getCurrentQuiz();
            // 用户选择
            DownloadInfo userAnswer = this.getAnswerAt(index);
            sysData.readerData.getConfig().getTestMode();
            String userDisplay = "";
            // The review text stacks the question HTML, the correct answer under its heading, then
            // the user's letter under its heading.
            if (quiz != null) {
                userDisplay += QuizService.toHtml(quiz, sysData.dataCache.type != 4);
                //正确答案说明
                userDisplay += QuizService.prefixWithLineBreak(quiz.answer,
                        "<font color='#225a1f'><big>正确答案：</big></font><br />");
                //显示输入的答案
                userDisplay += "<font color='#8552a1'><big>您的答案：</big></font><br />" + userAnswer.userAnswerReadable;
            }
            // Both spans are built on every refresh, but only one is shown: the answer span in
            // review mode (status 2), the question span otherwise.
            answerSpanned = HtmlFactory.buildHtml(userDisplay, sysData.readerData.getResourcePath(), this);
            // 复习模式
            if (sysData.dataCache.status == 2) {
                contextView.setText(answerSpanned);
            } else {
                contextView.setText(questionSpanned);
            }
            contextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // 当前试题的正确答案
    static String getCorrectAnswer(TestActivity activity) {
        // Returns an empty string instead of throwing when index is at or past the end, e.g. index
        // 10 with 10 questions.
        return activity.questions.size() <= activity.index ? "" : activity.questions.get(activity.index).answer;
    }

    // 当前试题是否有可播放的声音文件
    static boolean hasSoundFile(TestActivity activity) {
        boolean exists = false;
        // Sound mode 0 disables sound outright; otherwise the current title, lower-cased with the
        // Chinese locale and trimmed, names the sound file, which counts only if it exists and is
        // non-empty.
        if (activity.sysData.readerData.getConfig().getSoundMode() == 0) {
            Log.d("TestActivity", "this does not support sound.");
        } else if (activity.currentQuiz != null && !activity.currentQuiz.title.equals("")) {
            String path = activity.sysData.readerData.getSoundPath(activity.currentQuiz.title.toLowerCase(Locale.CHINA).trim());
            File file = new File(path);
            if (file.exists() && file.length() != 0L) {
                exists = true;
            } else {
                Log.d("TestActivity", "sound file does not exists, path: " + path);
            }
        } else {
            Log.d("TestActivity", "currentQuizEntity is null");
        }
        return exists;
    }

    // 显示广告
    static void showAd(TestActivity activity) {
        // The static counter rises on every call, even when no new banner is loaded.
        SysData.pendingTestTasks++;
        SysData.hasPendingTasks();
        // A banner is loaded on the first call, and afterwards only when AdHelper reports it as
        // not exposed.
        if (!activity.adShown || !AdHelper.isBannerExposed()) {
            activity.adShown = true;
            AdHelper.initBannerAd(activity, (RelativeLayout) activity.findViewById(R.id.test_adcontainer2));
        }
    }

    // ====================================================================
    //
    //                  Android生命周期方法
    // =================================================================开始===

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TestActivity", "onCreate");
        setContentView(R.layout.reader_test);
        sysData = (SysData) this.getApplication();
        // 测试数据
        recordDao = new TestService(sysData.readerData.getConfig().getSummary());
        answerDao = new TestQuestionService(sysData.readerData.getConfig().getSummary());
        questionDao = new QuizService(sysData.readerData.getConfig().getSummary());
        // 获取用户答案
        answers = answerDao.queryQuestions(sysData.readerData.getUserDb(), sysData.dataCache.id);
        // 获取试题清单
        String ids;
        // The id list always ends in 0, so it is never empty and needs no comma trimming: answers
        // for questions 12 and 15 give "12,15,0", and no answers give "0".
        if (answers == null) {
            ids = "0";
        } else {
            String joined = "";
            for (DownloadInfo answer : answers) {
                joined = joined + answer.questionId + ",";
            }
            ids = joined + "0";
        }
        // 题目放入question中
        questions = questionDao.queryQuizzes(sysData.readerData.getContentDb(), sysData.dataCache.type, ids);
        // Answers and questions are paired by position, so both go in question number order.
        if (answers != null) {
            answers.sort(Comparator.comparingInt(answer -> answer.questionId));
        }
        // questions is sorted without a null check, so queryQuizzes must return a list.
        questions.sort(Comparator.comparingInt(quiz -> quiz.num));

        // 重新获取页数
        SQLiteDatabase DB = sysData.readerData.getUserDb();
        String key = sysData.readerData.getAppName();
        String content = sysData.dataCache.id;
        int page = 0;

        // The page is cached under app name plus test id plus a fixed suffix; on a first visit 0
        // is stored and page stays 0.
        ChannelInfo userCache = CacheService.getCache(DB, key + content + "TEST_READ_PAGE_NUM");
        if (userCache == null) {
            CacheService.saveTestReadPage(DB, key, content, 0);
        } else {
            // The cached value must parse as a decimal integer.
            page = Integer.parseInt(userCache.value);
        }
        // If the saved index is past the end of questions, refreshQuiz's bounds check leaves that
        // page unrendered.
        index = page;
        // 总的回答试题页数
        count = questions.size();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves index for onCreate to restore; in review mode onResume has reset it to 0, so 0 is
        // what gets saved.
        Log.d("TestActivity", "onDestroy");
        //保存下当前的页数
        CacheService.saveTestReadPage(
                sysData.readerData.getUserDb(),
                sysData.readerData.getAppName(),
                sysData.dataCache.id,
                index);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("TestActivity", "onPause");
        // Dismisses the progress dialog only if one was created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("TestActivity", "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TestActivity", "onResume");
        // radio组件初始化
        choiceGroup = (RadioGroup) findViewById(R.id.test_choices);
        choiceA = (RadioButton) findViewById(R.id.test_choice_a);
        choiceB = (RadioButton) findViewById(R.id.test_choice_b);
        choiceC = (RadioButton) findViewById(R.id.test_choice_c);
        choiceD = (RadioButton) findViewById(R.id.test_choice_d);
        // 计时器
        timer = (Chronometer) findViewById(R.id.test_time_ch);
        //显示形式
        timer.setFormat("%s");
        // 得分
        scoreView = (TextView) findViewById(R.id.test_score);
        scrollView = (ScrollView) findViewById(R.id.test_scroll);
        //朗读
        playSoundButton = (Button) findViewById(R.id.test_play_sound_btn);
        //提交
        submitButton = (Button) findViewById(R.id.test_submit_btn);
        //左箭头
        leftArrow = (ImageView) findViewById(R.id.test_left);
        //右箭头
        rightArrow = (ImageView) findViewById(R.id.test_right);
        //锁图标
        lockIcon = (ImageView) findViewById(R.id.test_open_lock);

        //试题内容
        contextView = (TextView) findViewById(R.id.test_context);
        //页数
        pagesView = (TextView) findViewById(R.id.test_pages);

        //系统配置支持声音且测试类别为4时显示朗读按钮
        if (sysData.readerData.getConfig().getSoundMode() != 0 && sysData.dataCache.type == 4) {
            playSoundButton.setVisibility(View.VISIBLE);
        } else {
            playSoundButton.setVisibility(View.GONE);
        }
        // Status 2 selects review: answer controls and the lock are hidden, the timer is stopped
        // and shows the stored elapsed time, the score is shown, and index restarts at 0.
        if (sysData.dataCache.status == 2) {
            // 复习模式
            Log.d("TestActivity", "复习模式");
            submitButton.setVisibility(View.GONE);
            choiceGroup.setVisibility(View.GONE);
            lockIcon.setVisibility(View.GONE);
            timer.stop();
            timer.setVisibility(View.VISIBLE);
            timer.setText(sysData.dataCache.timeReadable);
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setText("分数:" + sysData.dataCache.score);
            index = 0;
        } else {
            // 测试模式
            Log.d("TestActivity", "测试模式");
            // Submit stays hidden in test mode too, although its click listener is still attached
            // below.
            submitButton.setVisibility(View.GONE);
            choiceGroup.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            timer.start();
        }
        // Colors and font size come from static SysData getters and are applied only when the
        // scroll view was found.
        if (scrollView == null) {
            Log.d("TestActivity", "scrollView == null");
        } else {
            // 阅读颜色与字号设置
            scrollView.setBackgroundColor(SysData.getBackgroundColor());
            contextView.setTextColor(SysData.getTextColor());
            contextView.setTextSize(SysData.getFontSize());
        }
        // 初始化
        choiceGroup.setOnCheckedChangeListener(new AnswerRadioListener(this));

        // 监听提交事件：复习模式则无
        if (sysData.dataCache.status != 2) {
            submitButton.setOnClickListener(new SubmitClickListener(this));
        }

        // 锁图标点击
        lockIcon.setOnClickListener(new LockToggleListener2(this));

        // 朗读事件
        playSoundButton.setOnClickListener(new SearchClickListener(this));

        //左箭头=》题目更新
        leftArrow.setOnClickListener(new PreviousTestPageListener(this));

        //右箭头=》题目更新
        rightArrow.setOnClickListener(new NextTestPageListener(this));

        // 刷新显示信息

        refreshQuiz();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("TestActivity", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("TestActivity", "onStop");
    }

    // ====================================================================
    //
    //                  Android生命周期方法
    // ==============================================================结束======

}
