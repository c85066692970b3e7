/*
 * Robolectric tests drive the reader's pages through ReaderActivity's tabs on the shipped data:
 * reading, the title list, both label lists, favourites, search and settings. The static helpers
 * are shared, and QuizTest imports idle, text and root. tab() taps a tab and moves the pager on,
 * open() builds the next started activity from its intent, row() builds a list row through the
 * adapter, and playing() reads ReaderCache's player by reflection. Settings clicks change
 * SysData's static test and theme modes, so restore() sets both back to 0. Several tests call
 * start() a second time to check which page comes back.
 */
package com.cn.bravetro.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.bravetro.AppDevice;
import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.FavoriteService;
import com.cn.bravetro.helper.sound.ReaderCache;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The reader's pages driven from ReaderActivity's tabs, as a user does, on the shipped data.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderPagesTest {
    @Before
    public void device() throws Exception {
        AppDevice.prepare(AppDevice.ROOMY_MB);
    }

    @After
    public void restore() {
        // The read-tools test turns test mode on and the refresh test turns night mode on, so both
        // are reset for the next test.
        SysData.setTestMode(0);
        SysData.setThemeMode(0);
        ReaderCache.clear();
    }

    static ReaderActivity start() throws Exception {
        return AppDevice.follow(AppDevice.launch(), ReaderActivity.class);
    }

    static void idle() {
        // Runs every main-looper task that is due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a tab and returns the view of the page at that pager position. The frames a device
     * draws (Robolectric draws none) run the pager's scroll to its end, where it drops the pages
     * out of reach.
     */
    static View tab(ReaderActivity reader, int tabId, int position) {
        reader.findViewById(tabId).performClick();
        // The clock moves on a second, so the pager's scroll has run its length when computeScroll
        // is called by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reader.viewPager.computeScroll();
        reader.viewPager.computeScroll();
        idle();
        // Positions used by these tests: 1 read, 2 test, 3 titles, 4 label1, 5 label2, 6
        // favourites, 7 search, 8 settings.
        return reader.fragments.get(position).getView();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String row(View root, int listId, int position, int textId) {
        ListView list = (ListView) root.findViewById(listId);
        // A null convertView makes the adapter build a fresh row, so rows that are not laid out
        // can still be read. The position must be below the adapter's count.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Takes the next intent from the activity's started queue. If another activity was started
        // first, the class name check fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() creates, starts and resumes the activity. The controller is returned so a test
        // can pause it later.
        return Robolectric.buildActivity(type, next).setup();
    }

    static int rows(View root, int listId) {
        return ((ListView) root.findViewById(listId)).getAdapter().getCount();
    }

    static void tapRow(View root, int listId, int position) {
        // The shadow's item click calls the list's item listener for the given adapter position.
        shadowOf((ListView) root.findViewById(listId)).performItemClick(position);
        idle();
    }

    static int favourites(Activity activity) {
        SysData sysData = (SysData) activity.getApplication();
        // Counts the stored favourites under this app's name in the user database.
        return FavoriteService.countFavorite(sysData.readerData.getUserDb(), sysData.readerData.getAppName());
    }

    /** What ReaderCache's player is playing, or null. */
    static DataSource playing() throws Exception {
        // The player is a private static field, so it is read by reflection.
        Field field = ReaderCache.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(null);
        // Returns null when no player exists or it has stopped; otherwise returns the source it
        // was given.
        return player == null || !player.isPlaying() ? null : shadowOf(player).getDataSource();
    }

    @Test
    public void readPagesThroughTheEntriesAndJumps() throws Exception {
        View read = tab(start(), R.id.tv_tab_read, 1);

        // The shipped data reads as 30 pages, one entry each.
        assertEquals("1/30", text(read, R.id.read_pages));
        TextView body = (TextView) read.findViewById(R.id.read_context);
        assertTrue(body.getText().toString().startsWith("水果\n第1课\napple\n/ˈæp(ə)l/\nn. 苹果"));
        assertTrue(body.getText().toString().contains("例句：\nI eat an apple every day. 我每天吃一个苹果。\n\n2\n\n2"));
        Spanned page = (Spanned) body.getText();
        // The entry's first image is drawn 72 px wide. The clickable span over the image opens a
        // dialog.
        ImageSpan image = page.getSpans(0, page.length(), ImageSpan.class)[0];
        assertEquals(72, image.getDrawable().getBounds().width());
        page.getSpans(page.getSpanStart(image), page.getSpanEnd(image), ClickableSpan.class)[0].onClick(body);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(read, R.id.read_right);
        assertEquals("2/30", text(read, R.id.read_pages));
        assertTrue(text(read, R.id.read_context).contains("banana"));
        // Left twice from page 2 shows that page 1 is the lower bound: it stays at 1/30.
        click(read, R.id.read_left);
        click(read, R.id.read_left);
        assertEquals("1/30", text(read, R.id.read_pages));

        View panel = read.findViewById(R.id.read_jump_container);
        assertEquals(View.GONE, panel.getVisibility());
        // The jump button shows the hidden panel, and its picker spans pages 1 to 30 and starts at
        // the current page.
        click(read, R.id.read_jump);
        assertEquals(View.VISIBLE, panel.getVisibility());
        NumberPicker picker = (NumberPicker) read.findViewById(R.id.read_number_picker);
        assertEquals(1, picker.getMinValue());
        assertEquals(30, picker.getMaxValue());
        assertEquals(1, picker.getValue());
        picker.setValue(30);
        // Submitting jumps to the picked page and hides the panel. Right at 30/30 stays there.
        click(read, R.id.reed_jump_submit);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("30/30", text(read, R.id.read_pages));
        assertTrue(text(read, R.id.read_context).contains("library"));
        click(read, R.id.read_right);
        assertEquals("30/30", text(read, R.id.read_pages));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a device does
    public void anImageThatCannotBeDecodedIsLeftOutOfThePage() throws Exception {
        ReaderActivity reader = start();
        SysData sysData = (SysData) reader.getApplication();
        // Three bytes overwrite apple.png, so decoding the image fails.
        Files.write(new File(sysData.readerData.getResourcePath() + "apple.png").toPath(), new byte[] {1, 2, 3});
        View read = tab(reader, R.id.tv_tab_read, 1);
        // Moving right and back again rebuilds page 1 with the broken file, and its text must
        // still show.
        click(read, R.id.read_right);
        click(read, R.id.read_left);

        assertTrue(text(read, R.id.read_context).contains("n. 苹果"));
    }

    @Test
    public void readToolsLockFavouriteAndSound() throws Exception {
        ReaderActivity reader = start();
        // The settings button turns test mode on, and the read page then shows the entry only up
        // to its pronunciation.
        click(tab(reader, R.id.tv_tab_setting, 8), R.id.test_mode_btn);
        View read = tab(reader, R.id.tv_tab_read, 1);

        assertEquals(1, SysData.getTestMode());
        assertEquals("水果\n第1课\napple\n/ˈæp(ə)l/", text(read, R.id.read_context).trim());
        // Opening the lock brings back the example sentence.
        click(read, R.id.read_open_lock);
        assertTrue(text(read, R.id.read_context).contains("I eat an apple every day."));

        // Two favourite clicks leave one stored row, and the latest toast is the add-success text.
        click(read, R.id.read_favorit);
        click(read, R.id.read_favorit);
        assertEquals(reader.getString(R.string.add_favorite_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourites(reader));

        View sound = read.findViewById(R.id.read_sound);
        assertEquals(View.VISIBLE, sound.getVisibility());
        // Clearing first means playing() sees only the player that this click creates.
        ReaderCache.clear();
        click(read, R.id.read_sound);
        SysData sysData = (SysData) reader.getApplication();
        assertEquals(DataSource.toDataSource(sysData.readerData.getSoundPath("apple")), playing());
        // On the page reached after five steps right, the sound button is hidden.
        for (int i = 0; i < 5; i++) {
            click(read, R.id.read_right);
        }
        assertTrue(text(read, R.id.read_context).contains("blue"));
        assertEquals(View.GONE, sound.getVisibility());
    }

    @Test
    public void theReadPageComesBackAtTheNextStart() throws Exception {
        ReaderActivity reader = start();
        View read = tab(reader, R.id.tv_tab_read, 1);
        // Two steps right reach 3/30, and a fresh start of the app opens the read page there
        // again.
        click(read, R.id.read_right);
        click(read, R.id.read_right);
        tab(reader, R.id.tv_tab_title, 3);

        read = tab(start(), R.id.tv_tab_read, 1);
        assertEquals("3/30", text(read, R.id.read_pages));
        assertTrue(text(read, R.id.read_context).contains("cat"));
    }

    @Test
    public void titleListPagesAndOpensTheEntry() throws Exception {
        ReaderActivity reader = start();
        View titles = tab(reader, R.id.tv_tab_title, 3);

        // Titles are 11 a page: 11 + 11 + 8 = 30 entries over 3 pages. A third press right stays
        // on 3/3.
        assertEquals("1/3", text(titles, R.id.title_pages));
        assertEquals(11, rows(titles, R.id.title_list));
        assertEquals("apple", row(titles, R.id.title_list, 0, R.id.title_item_name));
        click(titles, R.id.title_right);
        assertEquals("2/3", text(titles, R.id.title_pages));
        assertEquals("teacher", row(titles, R.id.title_list, 0, R.id.title_item_name));
        click(titles, R.id.title_right);
        click(titles, R.id.title_right);
        assertEquals("3/3", text(titles, R.id.title_pages));
        assertEquals(8, rows(titles, R.id.title_list));
        click(titles, R.id.title_left);
        click(titles, R.id.title_left);
        // After going back to page 1, row 1 is banana, and tapping it opens DetailActivity.
        tapRow(titles, R.id.title_list, 1);

        DetailActivity detail = AppDevice.follow(reader, DetailActivity.class);
        assertTrue(text(root(detail), R.id.detail_context).contains("banana\n/bəˈnɑːnə/\nn. 香蕉"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_sound).getVisibility());
        // The detail page has its own sound, lock and favourite buttons, and back finishes it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_open_lock).getVisibility());
        click(root(detail), R.id.detail_favorit);
        assertEquals(1, favourites(detail));
        click(root(detail), R.id.detail_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void labelListsOpenTheirEntriesAndKeepThePage() throws Exception {
        ReaderActivity reader = start();
        View labels = tab(reader, R.id.tv_tab_label1, 4);

        // Labels make 2 pages of 11 and 4 rows, and each row shows the label's name and its entry
        // count.
        assertEquals("1/2", text(labels, R.id.label1_pages));
        assertEquals(11, rows(labels, R.id.label1_list));
        assertEquals("水果", row(labels, R.id.label1_list, 0, R.id.label1_item_name));
        assertEquals("2", row(labels, R.id.label1_list, 0, R.id.label1_item_num));
        click(labels, R.id.label1_right);
        assertEquals("2/2", text(labels, R.id.label1_pages));
        assertEquals(4, rows(labels, R.id.label1_list));
        // Row 0 of page 2 opens that label's 2 entries. Right at 2/2 stays.
        tapRow(labels, R.id.label1_list, 0);
        ActivityController<Label1ReadActivity> clothes = open(reader, Label1ReadActivity.class);
        View read = root(clothes.get());
        assertEquals("1/2", text(read, R.id.read_pages));
        assertTrue(text(read, R.id.read_context).contains("衣服\n第12课\nshirt"));
        click(read, R.id.read_right);
        click(read, R.id.read_right);
        assertEquals("2/2", text(read, R.id.read_pages));
        assertTrue(text(read, R.id.read_context).contains("hat"));
        // After a pause, the same row reopens at the page the reader last reached.
        clothes.pause();
        tapRow(labels, R.id.label1_list, 0);
        assertEquals("2/2", text(root(open(reader, Label1ReadActivity.class).get()), R.id.read_pages));

        // The lesson tab reuses the label1 ids, and its first row opens the first lesson at 1/2.
        View lessons = tab(reader, R.id.tv_tab_label2, 5);
        assertEquals("1/2", text(lessons, R.id.label1_pages));
        assertEquals("第1课", row(lessons, R.id.label1_list, 0, R.id.label1_item_name));
        tapRow(lessons, R.id.label1_list, 0);
        read = root(open(reader, Label1ReadActivity.class).get());
        assertEquals("1/2", text(read, R.id.read_pages));
        assertTrue(text(read, R.id.read_context).contains("apple"));
    }

    @Test
    public void favouritesShowOneAPageAndTheIconRemovesThem() throws Exception {
        ReaderActivity reader = start();
        View favourites = tab(reader, R.id.tv_tab_favorit, 6);
        assertEquals(reader.getString(R.string.add_favorite_help), text(favourites, R.id.favorit_context).trim());
        assertEquals("", text(favourites, R.id.favorit_pages));
        View read = tab(reader, R.id.tv_tab_read, 1);
        click(read, R.id.read_favorit);
        click(read, R.id.read_right);
        click(read, R.id.read_favorit);

        favourites = tab(reader, R.id.tv_tab_favorit, 6);
        assertEquals("1/2", text(favourites, R.id.favorit_pages));
        assertTrue(text(favourites, R.id.favorit_context).contains("apple"));
        click(favourites, R.id.favorit_right);
        assertEquals("2/2", text(favourites, R.id.favorit_pages));
        assertTrue(text(favourites, R.id.favorit_context).contains("banana"));
        click(favourites, R.id.favorit_favorit);
        assertEquals(reader.getString(R.string.delete_favorite_success), ShadowToast.getTextOfLatestToast());
        assertEquals("1/1", text(favourites, R.id.favorit_pages));
        assertTrue(text(favourites, R.id.favorit_context).contains("apple"));
        click(favourites, R.id.favorit_favorit);
        assertEquals(0, favourites(reader));
        assertEquals(reader.getString(R.string.add_favorite_help), text(favourites, R.id.favorit_context).trim());
    }

    @Test
    public void searchListsTheMatchesElevenAPage() throws Exception {
        ReaderActivity reader = start();
        View search = tab(reader, R.id.tv_tab_search, 7);
        EditText input = (EditText) search.findViewById(R.id.search_input);
        // "a" matches 17 entries, shown as 11 + 6 over 2 pages. Row 1 of page 2 opens hat.
        input.setText("a");
        click(search, R.id.search_search);

        assertEquals("1/2", text(search, R.id.search_pages));
        assertEquals(11, rows(search, R.id.search_list));
        assertEquals("apple", row(search, R.id.search_list, 0, R.id.title_item_name));
        click(search, R.id.search_right);
        assertEquals("2/2", text(search, R.id.search_pages));
        assertEquals(6, rows(search, R.id.search_list));
        tapRow(search, R.id.search_list, 1);
        DetailActivity detail = AppDevice.follow(reader, DetailActivity.class);
        assertTrue(text(root(detail), R.id.detail_context).contains("hat\n/hæt/"));

        // An empty search clears the list and the page counter.
        input.setText("");
        click(search, R.id.search_search);
        assertEquals(0, rows(search, R.id.search_list));
        assertEquals("", text(search, R.id.search_pages));
    }

    @Test
    public void listAndLabelPagesAreKeptEachUnderItsOwnKey() throws Exception {
        ReaderActivity reader = start();
        // Titles, labels and one lesson's reading page are each moved to their second page before
        // the restart.
        click(tab(reader, R.id.tv_tab_title, 3), R.id.title_right);
        click(tab(reader, R.id.tv_tab_label1, 4), R.id.label1_right);
        tapRow(tab(reader, R.id.tv_tab_label2, 5), R.id.label1_list, 0);
        ActivityController<Label1ReadActivity> lesson = open(reader, Label1ReadActivity.class);
        click(root(lesson.get()), R.id.read_right);
        lesson.pause();
        tab(reader, R.id.tv_tab_search, 7);

        reader = start();
        assertEquals("2/3", text(tab(reader, R.id.tv_tab_title, 3), R.id.title_pages));
        assertEquals("2/2", text(tab(reader, R.id.tv_tab_label1, 4), R.id.label1_pages));
        View lessons = tab(reader, R.id.tv_tab_label2, 5);
        // The lesson list itself is back at 1/2, since only that lesson's reading page was
        // changed.
        assertEquals("1/2", text(lessons, R.id.label1_pages));
        tapRow(lessons, R.id.label1_list, 0);
        View read = root(open(reader, Label1ReadActivity.class).get());
        assertEquals("2/2", text(read, R.id.read_pages));
        assertTrue(text(read, R.id.read_context).contains("banana"));
    }

    @Test
    public void searchPagesStopAtTheEndsAndTheCountIsCachedByWord() throws Exception {
        ReaderActivity reader = start();
        View search = tab(reader, R.id.tv_tab_search, 7);
        EditText input = (EditText) search.findViewById(R.id.search_input);
        input.setText("a");
        click(search, R.id.search_search);
        // Left at 1/2 and right at 2/2 both stay where they are.
        click(search, R.id.search_left);
        click(search, R.id.search_right);
        assertEquals("2/2", text(search, R.id.search_pages));
        click(search, R.id.search_right);
        click(search, R.id.search_left);
        assertEquals("1/2", text(search, R.id.search_pages));
        click(search, R.id.search_right);
        // "e" matches 11 entries, which fit on one page.
        input.setText("e");
        click(search, R.id.search_search);
        assertEquals("1/1", text(search, R.id.search_pages));
        assertEquals(11, rows(search, R.id.search_list));

        SysData sysData = (SysData) reader.getApplication();
        // The match count is cached under the app name, the word and "SEARCH_NUM".
        String key = sysData.readerData.getAppName() + "eSEARCH_NUM";
        assertEquals("11", CacheService.getCache(sysData.readerData.getUserDb(), key).value);
        // Changing the cached count to 12 gives 2 pages of 11 on the next search. The page count
        // comes from this cache, not from a new count of matches.
        CacheService.putCache(sysData.readerData.getUserDb(), key, "12");
        click(search, R.id.search_search);
        assertEquals("1/2", text(search, R.id.search_pages));
    }

    @Test
    public void aRefreshOfAllPagesPassesOverPagesNotYetShown() throws Exception {
        ReaderActivity reader = start();
        // The test page is shown and night mode is turned on before the label page has ever been
        // shown.
        tab(reader, R.id.tv_tab_test, 2);
        click(tab(reader, R.id.tv_tab_setting, 8), R.id.night_mode_btn);

        View labels = tab(reader, R.id.tv_tab_label1, 4);
        assertEquals("1/2", text(labels, R.id.label1_pages));
        // The label page opened afterwards still shows 1/2, and its list takes the current
        // background colour.
        assertEquals(SysData.getBackgroundColor(), ((ColorDrawable) labels.findViewById(R.id.label1_list).getBackground()).getColor());
    }
}
