/*
 * Shows the result of a finished test. On resume it picks a face image and a message by the score
 * in the shared data cache, writes the elapsed time and score as HTML into the message view, and
 * gives the confirm button a close listener. The back key just finishes the activity. All values
 * are read from the application's SysData.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.html.HtmlFactory;

public class TestResultActivity extends Activity {

    //系统参数
    private SysData sysData;
    //结果图片
    private ImageView statusView;
    //结果消息
    private TextView messageView;
    //确认按钮
    private Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TestResultActivity", "onCreate");
        setContentView(R.layout.reader_test_result);
        // The application object must be SysData; onResume reads its data cache and resource path.
        sysData = (SysData)this.getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TestResultActivity", "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        Log.d("TestResultActivity", "onKeyDown");
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("TestResultActivity", "onPause");
    }
    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("TestResultActivity", "onRestart");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d("TestResultActivity", "onResume");
        statusView = (ImageView)this.findViewById(R.id.test_result_status);
        messageView = (TextView)this.findViewById(R.id.test_result_message);
        confirmButton = (Button)this.findViewById(R.id.test_result_confirm_btn);

        int imageRes,
            messageRes;

        // Score bands: below 60 is sad, 60 to 79 is ok, 80 and above is happy; a score of 75 fails
        // the first test and passes the second, giving the ok face.
        if (sysData.dataCache.score < 60) {
            // 低于60分
            imageRes = R.drawable.face_sad;
            messageRes = R.string.test_result_sad;
        } else if (sysData.dataCache.score < 80) {
            // 60分以上至80分
            imageRes = R.drawable.face_ok;
            messageRes = R.string.test_result_ok;
        } else {
            // 80分以上
            imageRes = R.drawable.face_happy;
            messageRes = R.string.test_result_happy;
        }

        statusView.setImageResource(imageRes);
        // Time and score sit in colored font tags, followed by the band's message string from
        // resources.
        messageView.setText(HtmlFactory.buildHtml("您用时:<font color='#005831'>" + sysData.dataCache.timeReadable + "</font><br />您的成绩:<font color='#f26522'>"
                + sysData.dataCache.score + "</font><br />" + this.getResources().getString(messageRes), sysData.readerData.getResourcePath(), this));
        confirmButton.setOnClickListener(new TestResultCloseListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("TestResultActivity", "onStart");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d("TestResultActivity", "onStop");
    }
}
