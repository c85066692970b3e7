/*
 * Starts the app from its launcher under Robolectric in union mode (2) and library mode (3), and
 * checks the tag names, tables and downloads that result. Each test gets roomy storage from
 * AppDevice. The library tests first run a reader start through bookInPlace, then serve the app's
 * own raw zip resources from a local HTTP server whose address reaches the app through the
 * cdn.base.url property. The after-step sets back the statics a union start switches, clears that
 * property and stops the server, so a later test starts from the same names.
 */
package com.cn.bravetro.helper.app;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.cn.bravetro.AppDevice;
import com.cn.bravetro.helper.data.AppLabel;
import com.cn.bravetro.helper.data.FavoriteData;
import com.cn.bravetro.helper.data.LabelKeys;
import com.cn.bravetro.helper.database.TableNames;
import com.cn.bravetro.helper.database.TestService;
import com.cn.bravetro.reader.activity.ReaderActivity;
import com.cn.bravetro.reader.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Start-up in union mode (2) on an empty device and in library mode (3) after a first start has
 * put the book in place, each from the launcher with the mode on its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherModesTest {
    /**
     * The started app's application object, set by bookInPlace or by the union test itself before
     * any query reads it.
     */
    private SysData sysData;
    /**
     * Stays null unless serve ran, and restore stops it only in that case.
     */
    private HttpServer server;
    /**
     * Paths the local server received, in arrival order; the library tests compare it with the
     * exact list of downloads they expect.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void device() throws Exception {
        AppDevice.prepare(AppDevice.ROOMY_MB);
    }

    /**
     * A reader-mode start followed into ReaderActivity unpacks the book, so a later library start
     * finds one in place.
     */
    private void bookInPlace() throws Exception {
        ReaderActivity reader = AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
        sysData = (SysData) reader.getApplication();
    }

    @After
    public void restore() {
        // A union start changes these names, as the union test's asserts show; without this reset
        // a later test would run under the union_ names.
        TableNames.tableName = null;
        LabelKeys.labelTag = "label";
        AppLabel.labelAppTag = "label_app";
        FavoriteData.favoriteTag = "favorite";
        System.clearProperty("cdn.base.url");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Reads the int in the first column of the first row, which is all a count(*) query returns;
     * the cursor is closed before returning.
     */
    private int count(net.sqlcipher.database.SQLiteDatabase db, String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        c.moveToNext();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void unionStartOnAnEmptyDeviceReachesTheReaderUnderTheUnionsNames() throws Exception {
        // The union test runs no bookInPlace, so sysData comes from the splash's application,
        // which the same run's reader also uses.
        SplashActivity splash = AppDevice.launch(2);
        sysData = (SysData) splash.getApplication();
        AppDevice.follow(splash, ReaderActivity.class);

        assertEquals("union_label", LabelKeys.labelTag);
        assertEquals("union_favorite", FavoriteData.favoriteTag);
        assertEquals(1, count(sysData.unionData.getContentDb(),
                "select count(*) from sqlite_master where name = ?", "idx_union_label_name_hot"));
        assertEquals(1, count(sysData.unionData.getUserDb(),
                "select count(*) from sqlite_master where name = ?", "union_favorite"));
        // The test table's name comes from TestService built on the reader config's summary, and
        // it must exist in the union's user database.
        assertEquals(1, count(sysData.unionData.getUserDb(), "select count(*) from sqlite_master where name = ?",
                new TestService(sysData.readerData.getConfig().getSummary()).getTableName()));
    }

    /**
     * Answers every path: one ending in media.zip gets the raw media resource, any other gets
     * data_android. With status 200 the zip goes out with its length; with any other status, for
     * example 404, the headers carry -1 and no body is written.
     */
    private void serve(int status) throws Exception {
        bookInPlace();
        // Port 0 lets the system pick a free port, read back when the property is set below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            String name = exchange.getRequestURI().getPath().endsWith("media.zip") ? "media" : "data_android";
            byte[] zip;
            try (InputStream in = sysData.getResources().openRawResource(
                    sysData.getResources().getIdentifier(name, "raw", sysData.getPackageName()))) {
                zip = in.readAllBytes();
            }
            // A length of -1 tells HttpServer that the response has no body.
            exchange.sendResponseHeaders(status, status == 200 ? zip.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (status == 200) {
                    out.write(zip);
                }
            }
        });
        server.start();
        // The app's downloads reach this server through this property; restore clears it after
        // each test.
        System.setProperty("cdn.base.url", "http://localhost:" + server.getAddress().getPort());
        // The library's union row asks for the book to be downloaded.
        sysData.readerData.getContentDb().execSQL("update app_key set key79 = ? where product_type = ?",
                new Object[] { "1", "union" });
        File db = new File(sysData.readerData.getDbFilePath());
        db.setLastModified(db.lastModified() - 60000);
    }

    /**
     * A library start with the union row asking for the book fetches media first, then the data,
     * and the new database's union row has a limit of 0.
     */
    @Test
    public void libraryDownloadsTheBookUnpacksAndIndexesIt() throws Exception {
        serve(200);
        AppDevice.follow(AppDevice.launch(3), ReaderActivity.class);

        assertEquals(List.of("/1/word/media.zip", "/1/word/data_android.zip"), requests);
        // The downloaded database took the place of the one whose union row asked for it.
        assertEquals(0, sysData.unionData.getUnionInfo().getLimit());
        assertEquals(1, count(sysData.readerData.getContentDb(),
                "select count(*) from sqlite_master where name = ?", "idx_word_label1_20160117"));
    }

    @Test
    public void failedDownloadLeavesTheBookAsItWas() throws Exception {
        // The 404 on media.zip ends the download before the data is asked for, so one path is
        // recorded and the old union row, with limit 1, stays.
        serve(404);
        AppDevice.follow(AppDevice.launch(3), ReaderActivity.class);

        assertEquals(List.of("/1/word/media.zip"), requests);
        // Without the download the book stays as it was, union row included.
        assertEquals(1, sysData.unionData.getUnionInfo().getLimit());
    }
}
