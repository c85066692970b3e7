/*
 * Builds the settings page. Its switches and seek bar are bound to listener classes that write the
 * night, test, sound and font size settings into SysData's static state and update the labels
 * here. The page is inflated once and reused; refreshColors() repaints it from SysData's colors
 * each time it resumes. onDestroyView() writes the four settings to the user database under the
 * app name. onCreate() must run before onCreateView(), because the view setup reads activity and
 * sysData.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.app.UiTool;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.ui.SwitchButton;

/**
 * @ClassName: SettingFragment
 * @Description: 设置页面
 */

public final class SettingFragment extends Fragment implements View.OnClickListener {
    /**
     * 分割线
     */
    private LinearLayout settingLine;
    /**
     * 测试模式开关
     */
    private SwitchButton testModeSwitch;
    /**
     * 夜间模式
     */
    private RelativeLayout nightModeLayout;
    /**
     * The Test mode layout.
     */
    private RelativeLayout testModeLayout;
    /**
     * The Font mode layout.
     */
    private RelativeLayout fontModeLayout;
    /**
     * The Sound mode layout.
     */
    private RelativeLayout soundModeLayout;
    /**
     * The Font size seek bar.
     */
    private SeekBar fontSizeSeekBar;
    /**
     * The Font mode layout 2.
     */
    private RelativeLayout fontModeLayout2;
    /**
     * The Feedback text.
     */
    private TextView feedbackText;
    /**
     * The Appstore text.
     */
    private TextView appstoreText;
    /**
     * The Update text.
     */
    private TextView updateText;
    /**
     * The About text.
     */
    private TextView aboutText;
    /**
     * The Update line.
     */
    private ImageView updateLine;
    /**
     * The Sys data.
     */
    private SysData sysData;
    /**
     * The Activity.
     */
    Activity activity;
    /**
     * The Font size text.
     */
    TextView fontSizeText;
    /**
     * The Setting dao.
     */
    private CacheService settingDao;
    /**
     * 阅读夜间模式
     */
    TextView nightModeText;
    /**
     * The Appstore button.
     */
    private View appstoreButton;
    /**
     * The Feedback button.
     */
    private View feedbackButton;
    /**
     * The Update button.
     */
    private View updateButton;
    /**
     * The About button.
     */
    private View aboutButton;
    /**
     * The Night mode switch.
     */
    private SwitchButton nightModeSwitch;
    /**
     * The Test mode text.
     */
    TextView testModeText;
    /**
     * The Sound mode text.
     */
    TextView soundModeText;
    /**
     * The Root view.
     */
    private View rootView;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static SettingFragment newInstance() {
        // All state is filled in by the lifecycle callbacks, so the instance needs no arguments.
        return new SettingFragment();
    }

    /**
     * Refresh colors.
     */
    public final void refreshColors() {
        // Only recolors while isAdded() is true and the view exists; settingLine is the check that the
        // other views have been found.
        if (isAdded()) {
            if (settingLine != null) {
                // Colors are read from SysData on every call, so calling this again after a theme
                // change applies the new colors. Layouts and buttons get the background color, and
                // labels get the text color.
                settingLine.setBackgroundColor(SysData.getBackgroundColor());
                nightModeLayout.setBackgroundColor(SysData.getBackgroundColor());
                nightModeText.setTextColor(SysData.getTextColor());
                testModeLayout.setBackgroundColor(SysData.getBackgroundColor());
                testModeText.setTextColor(SysData.getTextColor());
                soundModeLayout.setBackgroundColor(SysData.getBackgroundColor());
                soundModeText.setTextColor(SysData.getTextColor());
                fontModeLayout.setBackgroundColor(SysData.getBackgroundColor());
                fontModeLayout2.setBackgroundColor(SysData.getBackgroundColor());
                fontSizeText.setTextColor(SysData.getTextColor());
                appstoreButton.setBackgroundColor(SysData.getBackgroundColor());
                appstoreText.setTextColor(SysData.getTextColor());
                feedbackButton.setBackgroundColor(SysData.getBackgroundColor());
                feedbackText.setTextColor(SysData.getTextColor());
                updateButton.setBackgroundColor(SysData.getBackgroundColor());
                updateText.setTextColor(SysData.getTextColor());
                aboutButton.setBackgroundColor(SysData.getBackgroundColor());
                aboutText.setTextColor(SysData.getTextColor());
            }
        }
    }

    /**
     * On create view view.
     *
     * @param inflater the inflater
     * @param viewGroup  the containerView
     * @return the view
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Log.d("SettingFragment", "-----onCreateView");
        // After the first inflate the same rootView is returned. It is removed from its old parent
        // first, because Android refuses to add a view that already has a parent. The fields and
        // listeners bound below stay attached to it.
        if (rootView != null) {
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
            return rootView;
        }
        View view = inflater.inflate(R.layout.reader_setting, viewGroup, false);
        rootView = view;
        Log.d("SettingFragment", "setNightMode");
        nightModeLayout = view.findViewById(R.id.night_mode_rl);
        nightModeText = view.findViewById(R.id.night_mode_text);
        nightModeSwitch = view.findViewById(R.id.night_mode_btn);
        // The listener is attached before setChecked, and the label is set explicitly just below.
        // The label therefore matches the stored mode whether or not setChecked calls the
        // listener.
        nightModeSwitch.setOnCheckedChangeListener(new NightModeCheckListener(this));
        // Theme mode 0 leaves the switch off (day label); any other value turns it on (night
        // label).
        nightModeSwitch.setChecked(SysData.getThemeMode() != 0);
        if (nightModeSwitch.isChecked()) {
            // activity was set in onCreate(); it supplies the resources for every label on this
            // page.
            nightModeText.setText(activity.getResources().getString(
                    R.string.action_night_mode));
        } else {
            nightModeText.setText(activity.getResources().getString(
                    R.string.action_day_mode));
        }

        Log.d("SettingFragment", "setTestMode");
        testModeLayout = view.findViewById(R.id.test_mode_rl);
        // 测试模式开关只在配置标志为1时显示
        if (sysData == null) {
            Log.d("SettingFragment", "sysData is null");
        } else {
            Log.d("SettingFragment", "sysData is not null");
        }
        if (sysData.readerData == null) {
            Log.d("SettingFragment", "sysData.readerPath is null");
        } else {
            Log.d("SettingFragment", "sysData.readerPath is not null");
        }
        // A local flag of exactly 1 shows the test mode row; any other value hides it. The sound
        // row at 890 follows the same flag.
        if (sysData.readerData.getConfig().getLocalFlag() == 1) {
            testModeLayout.setVisibility(View.VISIBLE);
        } else {
            testModeLayout.setVisibility(View.GONE);
        }
        testModeText = view.findViewById(R.id.test_mode_text);
        testModeSwitch = view.findViewById(R.id.test_mode_btn);
        // The test mode switch follows the same pattern as night mode: listener first, then
        // checked when getTestMode() is non-zero, then its label.
        testModeSwitch.setOnCheckedChangeListener(new TestModeCheckListener(this));
        testModeSwitch.setChecked(SysData.getTestMode() != 0);
        if (testModeSwitch.isChecked()) {
            testModeText.setText(activity.getResources().getString(
                    R.string.action_test_mode));
        } else {
            testModeText.setText(activity.getResources().getString(
                    R.string.action_read_mode));
        }
        Log.d("SettingFragment", "setFontSize");
        fontModeLayout = view.findViewById(R.id.font_mode_rl);
        fontModeLayout2 = view.findViewById(R.id.font_mode_rl2);
        fontSizeText = view.findViewById(R.id.setting_font_size_text);
        fontSizeSeekBar = view.findViewById(R.id.setting_font_size_seekbar);
        // The listener is attached before the progress is set, so the initial setProgress can call
        // it.
        fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
        Log.d("SettingFragment", "initFontSize");
        // Progress is the stored font size less 15, so the listener stores the same size back.
        fontSizeSeekBar.setProgress(SysData.getFontSize() - 15);
        // This label shows the font size, as the listener does.
        fontSizeText.setText(activity.getResources().getString(
                        R.string.setting_font_size)
                        + "("
                        + SysData.getFontSize() + ")");

        Log.d("SettingFragment", "setSoundMode");
        // The sound row has the same visibility rule as the test row, so on a build with local
        // flag 1 both rows appear together.
        soundModeLayout = view.findViewById(R.id.sound_mode_rl);
        if (sysData.readerData.getConfig().getLocalFlag() == 1) {
            soundModeLayout.setVisibility(View.VISIBLE);
        } else {
            soundModeLayout.setVisibility(View.GONE);
        }
        soundModeText = view.findViewById(R.id.sound_mode_text);
        // The sound switch is held only in a local variable; the rest of the page reaches the
        // sound setting through SysData and soundModeText.
        SwitchButton soundModeSwitch = view.findViewById(R.id.sound_mode_btn);
        soundModeSwitch.setOnCheckedChangeListener(new SoundModeCheckListener(this));
        Log.d("SettingFragment", "Default sound mode is:" + SysData.getSoundMode());
        // A non-zero sound mode checks the switch and shows the auto label; 0 shows the play
        // label.
        soundModeSwitch.setChecked(SysData.getSoundMode() != 0);
        if (soundModeSwitch.isChecked()) {
            soundModeText.setText(activity.getResources().getString(
                    R.string.action_sound_auto_mode));
        } else {
            soundModeText.setText(activity.getResources().getString(
                    R.string.action_sound_play_mode));
        }

        appstoreButton = view.findViewById(R.id.appstore_btn);
        feedbackButton = view.findViewById(R.id.feedback_btn);
        updateButton = view.findViewById(R.id.update_btn);
        updateLine = view.findViewById(R.id.update_line);
        aboutButton = view.findViewById(R.id.about_btn);
        appstoreText = view.findViewById(R.id.appstore_btn_text);
        feedbackText = view.findViewById(R.id.feedback_btn_text);
        updateText = view.findViewById(R.id.update_btn_text);
        aboutText = view.findViewById(R.id.about_btn_text);
        // The update button and its divider line are hidden every time the view is built.
        updateButton.setVisibility(View.GONE);
        updateLine.setVisibility(View.GONE);
        // UiTool attaches the click behavior for the about, feedback and app store buttons.
        UiTool.bindWebsite(activity, aboutButton);
        UiTool.bindFeedback(activity, feedbackButton);
        UiTool.bindAdClick(activity, appstoreButton);
        // settingLine is looked up last, after every view that refreshColors() touches. Its null
        // check there therefore passes only once all of them are assigned, so it must stay the
        // last lookup.
        settingLine = view.findViewById(R.id.setting_line);

        return view;
    }

    /**
     * On attach.
     * 当fragment与activity关联后调用
     *
     * @param context the context
     */
    @Override
    public final void onAttach(Activity context) {
        // Only logs; activity and sysData are set later, in onCreate().
        super.onAttach(context);
        Log.d("SettingFragment", "-----onAttach");
    }

    /**
     * On create.
     * 在这里要关联数据和主activity
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SettingFragment", "-----onCreate");
        // The listener classes read settingFragment.activity for their strings, so it has to be
        // set before onCreateView() attaches them.
        activity = getActivity();
        // The cast succeeds only if the app's Application class is SysData; otherwise it throws
        // ClassCastException.
        sysData = (SysData) activity.getApplication();
        settingDao = new CacheService();
    }

    /**
     * On activity created.
     * 当主页面完成创建完成执行
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Only logs.
        super.onActivityCreated(savedInstanceState);
        Log.d("SettingFragment", "-----onActivityCreated");
    }

    /**
     * On start.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Log.d("SettingFragment", "-----onStart");
    }

    /**
     * On click.
     *
     * @param v the clicked view
     */
    @Override
    public final void onClick(View v) {
        // The view id picks the branch; none of the three ids triggers any action here.
        int id = v.getId();
        if (id == R.id.feedback_btn) {
        } else if (id == R.id.appstore_btn) {
        } else if (id == R.id.update_btn) {
        }
    }

    /**
     * On resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("SettingFragment", "-----onResume");
        // The page is repainted on every resume, so it shows SysData's current colors even if they
        // changed while the page was away.
        refreshColors();
    }

    /**
     * On pause.
     */
    @Override
    public final void onPause() {
        // Only logs.
        super.onPause();
        Log.d("SettingFragment", "-----onPause");
    }

    /**
     * On stop.
     */
    @Override
    public final void onStop() {
        // Only logs.
        super.onStop();
        Log.d("SettingFragment", "-----onStop");
    }

    /**
     * On destroy view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("SettingFragment", "-----onDestroyView");
        // The settings are saved when the view is torn down, not on each toggle. Until then,
        // changes exist only in SysData's static state. Each value is stored in the user database
        // under the app name.
        CacheService.saveTestMode(sysData.readerData.getUserDb(), sysData.readerData.getAppName(), SysData.getTestMode());
        CacheService.saveNightMode(sysData.readerData.getUserDb(), sysData.readerData.getAppName(), SysData.getThemeMode());
        CacheService.saveFontSize(sysData.readerData.getUserDb(), sysData.readerData.getAppName(), SysData.getFontSize());
        CacheService.saveSoundMode(sysData.readerData.getUserDb(), sysData.readerData.getAppName(), SysData.getSoundMode());
    }

    /**
     * On destroy.
     */
    @Override
    public final void onDestroy() {
        // Only logs.
        super.onDestroy();
        Log.d("SettingFragment", "-----onDestroy");
    }

    /**
     * On detach.
     */
    @Override
    public final void onDetach() {
        // Only logs.
        super.onDetach();
        Log.d("SettingFragment", "-----onDetach");
    }
}
