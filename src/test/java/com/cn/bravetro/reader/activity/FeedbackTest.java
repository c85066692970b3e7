package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cn.bravetro.helper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * The feedback form: its checks with their toasts, and the mail that reaches a local SMTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    static {
        // FeedbackMailTask reads the server when first used and properties outlive Robolectric's
        // sandboxes: one free port serves the whole JVM. A device writes the mail's text in UTF-8.
        if (System.getProperty("feedback.smtp.port") == null) {
            // The socket closes at once; only its port number is kept for GreenMail to bind.
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("feedback.smtp.port", String.valueOf(socket.getLocalPort()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("feedback.smtp.host", "localhost");
            System.setProperty("mail.mime.charset", "UTF-8");
        }
    }

    private Object greenMail;
    private FeedbackActivity form;

    /** Calls the public method of that name and arity; on a Class, the static one. */
    private static Object call(Object on, String name, Object... args) throws Exception {
        // Only public methods are searched, inherited ones included. The first match by name and
        // argument count wins, even among overloads.
        for (Method m : (on instanceof Class ? (Class<?>) on : on.getClass()).getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // A static method is called with a null receiver.
                return m.invoke(on instanceof Class ? null : on, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * GreenMail and the app would share javax.mail's process-wide default session, which javax.mail
     * refuses to share between a login and none; so GreenMail runs on its own copy of the classes.
     */
    @Before
    public void server() throws Exception {
        // One class from each jar GreenMail needs, used to locate that jar.
        String[] marks = {"com/icegreen/greenmail/util/GreenMail.class", "javax/mail/Session.class",
                "javax/activation/DataHandler.class", "org/slf4j/Logger.class"};
        URL[] jars = new URL[marks.length];
        for (int i = 0; i < marks.length; i++) {
            String url = getClass().getClassLoader().getResource(marks[i]).toString();
            // The URL has the form "jar:file:/m/g.jar!/a/B.class", and file:/m/g.jar is kept. A
            // class outside a jar would throw here.
            jars[i] = new URL(url.substring("jar:".length(), url.indexOf("!/")));
        }
        // With the platform loader as parent, this copy never sees the test classpath's
        // javax.mail.
        ClassLoader own = new URLClassLoader(jars, ClassLoader.getPlatformClassLoader());
        // The server listens on the same port the app was given above.
        Object setup = own.loadClass("com.icegreen.greenmail.util.ServerSetup")
                .getConstructor(int.class, String.class, String.class)
                .newInstance(Integer.getInteger("feedback.smtp.port"), "localhost", "smtp");
        // The app logs in with its placeholder account; this server takes any login.
        Object config = call(call(own.loadClass("com.icegreen.greenmail.configuration.GreenMailConfiguration"),
                "aConfig"), "withDisabledAuthentication");
        // Its classes come from another loader, so every call goes through reflection.
        greenMail = call(own.loadClass("com.icegreen.greenmail.util.GreenMail").getConstructor(setup.getClass())
                .newInstance(setup), "withConfiguration", config);
        call(greenMail, "start");
        // The form is built only after the server is up.
        form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        call(greenMail, "stop");
    }

    private String submit(String email, String content) {
        form.emailEdit.setText(email);
        form.contentEdit.setText(content);
        form.submitButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for count mails while the main looper runs; returns the subject and body of each. */
    private String[] mails(int count) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Each wait lasts 100 ms. Between waits the main looper runs so the app's sending can go
        // on. After ten seconds, whatever has arrived is returned.
        while (!(Boolean) call(greenMail, "waitForIncomingEmail", 100L, count) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object[] messages = (Object[]) call(greenMail, "getReceivedMessages");
        String[] mails = new String[messages.length];
        for (int i = 0; i < messages.length; i++) {
            // Each mail becomes "subject|body", with the body decoded as UTF-8 and trimmed.
            mails[i] = call(messages[i], "getSubject") + "|"
                    + new String(((InputStream) call(messages[i], "getInputStream")).readAllBytes(), "UTF-8").trim();
        }
        return mails;
    }

    @Test
    public void goodInputSendsTheMailClearsTheContentAndKeepsTheEmail() throws Exception {
        assertEquals(form.getString(R.string.feedback_success), submit("reader@example.com", "夜间模式很好"));
        // After a send the content is cleared, but the email is kept.
        assertEquals("", form.contentEdit.getText().toString());
        assertEquals("reader@example.com", form.emailEdit.getText().toString());

        String[] mails = mails(1);
        assertEquals(1, mails.length);
        assertEquals("应用问题反馈：" + form.getString(R.string.app_name)
                + "|反馈邮箱：reader@example.com\n反馈内容：夜间模式很好", mails[0]);
    }

    @Test
    public void aMissingEmailOrContentShowsItsToastAndSendsNothing() throws Exception {
        assertEquals(form.getString(R.string.feedback_email_error), submit("", "内容"));
        // A rejected email leaves the content in place.
        assertEquals("内容", form.contentEdit.getText().toString());
        assertEquals(form.getString(R.string.feedback_content_error), submit("reader@example.com", ""));
        // Half a second with no mail arriving.
        assertEquals(false, call(greenMail, "waitForIncomingEmail", 500L, 1));
    }

    @Test
    public void theEmailPatternTakesNamesAndBracketedAddressesOnly() throws Exception {
        // Each of these is rejected: no @, no dot after @, a one-letter or six-letter last part, a
        // space, or a doubled @.
        for (String email : new String[] {"reader", "reader@example", "reader@example.c", "reader@example.museum",
                "read er@example.com", "reader@@example.com"}) {
            assertEquals(email, form.getString(R.string.feedback_email_error), submit(email, "内容"));
        }
        for (String email : new String[] {"first.last-1_x@mail.example.cn", "reader@[10.0.0.1]", "a@b.info"}) {
            assertEquals(email, form.getString(R.string.feedback_success), submit(email, "内容"));
        }
        // Only the three accepted addresses sent mail.
        assertEquals(3, mails(3).length);
    }
}
