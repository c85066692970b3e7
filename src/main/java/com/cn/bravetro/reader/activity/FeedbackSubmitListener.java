/*
 * Validates the feedback form on a FeedbackActivity and starts sending it. The email is checked
 * before the content, and the first failure shows a toast and stops. On success a FeedbackMailTask
 * is executed with the app name, the content and the email; afterwards the content field is
 * cleared and the submit button re-enabled.
 */
package com.cn.bravetro.reader.activity;

import android.view.View;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.util.FeedbackMailTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public final void onClick(View v) {
		// An empty email counts as invalid without running the pattern.
		boolean invalidEmail = String.valueOf(activity.emailEdit.getText()).length() == 0;
		if (!invalidEmail) {
			String email = String.valueOf(activity.emailEdit.getText());
			// Needs a local part of letters, digits, underscore, hyphen or dot, then "@". After
			// that comes either one or more dotted labels or a bracketed three-number prefix, and
			// finally a 2 to 4 letter or 1 to 3 digit part. A value with no dot after "@" fails.
			Pattern p = Pattern
					.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
			Matcher m = p.matcher(email);
			invalidEmail = !m.matches();
		}

		if (invalidEmail) {
			Toast.makeText(activity, activity.getString(R.string.feedback_email_error), Toast.LENGTH_SHORT).show();
		} else if (String.valueOf(activity.contentEdit.getText()).length() == 0) {
			Toast.makeText(activity, activity.getString(R.string.feedback_content_error), Toast.LENGTH_SHORT).show();

		} else {
			// Disabled and then re-enabled within this same click call, so the button is off only
			// while the task is being started.
			activity.submitButton.setEnabled(false);

			try {
				// 执行反馈发送
				String[] params = new String[] { activity.getResources().getString(R.string.app_name),
						String.valueOf(activity.contentEdit.getText()), String.valueOf(activity.emailEdit.getText()) };
				FeedbackMailTask task = new FeedbackMailTask();
				// The success toast follows right after execute returns. The catch covers
				// exceptions thrown while building and starting the task.
				task.execute(params);

				Toast.makeText(activity, activity.getString(R.string.feedback_success), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(activity, activity.getString(R.string.net_connect_fail), Toast.LENGTH_SHORT).show();
			}

			// The content is cleared whether or not starting the task threw; the email field is
			// kept.
			activity.contentEdit.setText("");
			activity.submitButton.setEnabled(true);

		}
	}
}
