package com.cn.bravetro.helper.util;

import android.os.AsyncTask;
import android.util.Log;

public final class FeedbackMailTask extends AsyncTask<String, Void, Void>
{

    // initializing SMTP servers settings; the system properties point them at another server
    private static String smtpHost = System.getProperty("feedback.smtp.host", "smtp.163.com");
    private static String smtpPort = System.getProperty("feedback.smtp.port", "25");
    private static String username = "feedback@mailbox.example";
    private static String password = "YOUR_MAIL_PASSWORD";
    private static String mailFrom = username;
    private static String mailTo = username;

    private static String subjectPrefix = "应用问题反馈：";

    /**
     * Returns false for empty feedback or when sending fails. A null feedback throws
     * NullPointerException.
     */
    private static boolean sendFeedback(String title, String feedback, String contact)
    {
        boolean res = false;

        // no mail is sent for empty feedback
        if (feedback.length() != 0)
        {
            // Entering the email data into the mail config
            MailConfig mailconf = new MailConfig();
            mailconf.setHost(smtpHost);
            mailconf.setPort(smtpPort);
            mailconf.enableAuth();
            mailconf.setUsername(username);
            mailconf.setPassword(password);
            mailconf.setFrom(mailFrom);
            mailconf.setTo(mailTo);
            mailconf.setSubject(subjectPrefix + title);
            mailconf.setBody("反馈邮箱：" + contact + "\n反馈内容：" + feedback);

            try
            {
                // trying to send the mail
                res = MailSender.send(mailconf);
            }
            catch (Exception e)
            {
                // printing error to logcat if there is an error
                Log.e("mail", e.toString());
                e.printStackTrace();
            }
        }

        return res;
    }

    @Override
    protected Void doInBackground(String... params)
    {
        // Expects exactly three parameters, in the order title, feedback, contact. Fewer than
        // three throws ArrayIndexOutOfBoundsException.
        sendFeedback(params[0], params[1], params[2]);

        return null;
    }

}
