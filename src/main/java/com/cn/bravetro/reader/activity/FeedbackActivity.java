/*
 * Sets up the feedback form and hands the submit tap to FeedbackSubmitListener, which gets this
 * activity and with it the fields below.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.cn.bravetro.helper.R;

/**
 * The feedback form: the user's e-mail and the feedback, sent by mail.
 */
public class FeedbackActivity extends Activity {
    /**
     * Package-visible so the submit listener in the same package can reach them; set in onCreate.
     */
    EditText emailEdit;
    EditText contentEdit;
    Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        emailEdit = (EditText) findViewById(R.id.feedback_email);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        submitButton = (Button) findViewById(R.id.feedback_submit);
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }
}
