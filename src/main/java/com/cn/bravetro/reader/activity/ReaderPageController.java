/*
 * Drives a paged reader screen whose mode decides what a page is: one entry rendered as HTML, or a
 * list of labels or titles with eleven rows per page. The host passes its views to bindViews and
 * calls one load method to restore the saved page index and page count. It then calls
 * bindListeners to attach the listener classes and refreshView to style and render the first page.
 * The listeners change pageIndex and pageCount directly and call loadCurrentPage, and the save
 * methods persist pageIndex per mode. appData is set only by initServices, so a load method or
 * reloadServices must run before rendering, binding listeners or saving.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.app.SysData;
import com.cn.bravetro.helper.data.ChannelInfo;
import com.cn.bravetro.helper.data.FavoriteData;
import com.cn.bravetro.helper.data.TitleItem;
import com.cn.bravetro.helper.data.UserInfo;
import com.cn.bravetro.helper.html.HtmlFactory;
import com.cn.bravetro.helper.sound.ReaderCache;
import com.cn.bravetro.helper.database.AppendService;
import com.cn.bravetro.helper.database.BaseContentService;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.CustomContentService;
import com.cn.bravetro.helper.database.FavoriteService;
import com.cn.bravetro.helper.util.TextUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;
import net.sqlcipher.database.SQLiteDatabase;

public final class ReaderPageController {
    /**
     * Values for mode. Modes 0, 1, 2 and 4 show one entry per page, 3 and 5 list labels, and 7
     * lists titles; loadCurrentPage and updatePageText switch on these values.
     */
    static final int READER_TYPE_INDEX = 0;
    static final int READER_TYPE_FAVORITE = 1;
    static final int READER_TYPE_DETAIL = 2;
    static final int READER_TYPE_LABEL1 = 3;
    static final int READER_TYPE_LABEL_DETAIL = 4;
    static final int READER_TYPE_LABEL2 = 5;
    static final int READER_TYPE_TITLE_LIST = 7;

    /**
     * Rows per page in the label and title lists. Page counts there are rounded up, so 23 rows
     * give (23 + 10) / 11 = 3 pages.
     */
    private static final int ONE_PAGE_COUNT = 11;
    /**
     * Suffixes appended to the app name to build cache keys for each mode's saved page index and
     * for the cached label totals.
     */
    private static final String CURRENT_READ_PAGE_NUM = "CURRENT_READ_PAGE_NUM";
    private static final String CURRENT_LABEL1_PAGE_NUM = "CURRENT_LABEL1_PAGE_NUM";
    private static final String TOTAL_LABEL1_NUM = "TOTAL_LABEL1_NUM";
    private static final String CURRENT_LABEL2_PAGE_NUM = "CURRENT_LABEL2_PAGE_NUM";
    private static final String TOTAL_LABEL2_NUM = "TOTAL_LABEL2_NUM";
    private static final String CURRENT_TITLE_PAGE_NUM = "CURRENT_TITLE_PAGE_NUM";
    private static final String CURRENT_FAVORITE_PAGE_NUM = "CURRENT_FAVORITE_PAGE_NUM";

    int mode = 0;

    Activity activity;
    SysData appData;
    FavoriteService favoriteService;
    private CustomContentService contentService;
    private AppendService appendService;

    /**
     * Zero-based current page, written directly by the click listener classes. In single-entry
     * modes it indexes entries; in list modes it indexes pages of eleven rows.
     */
    int pageIndex;
    /**
     * In index mode this is the entry total, in favorites the favorite count, and in label detail
     * the count sent with the intent; in list modes it is rows divided by eleven, rounded up.
     */
    int pageCount;
    TitleItem currentEntity;
    private FavoriteData currentFavorite;
    private UserInfo currentExample;
    List<UserInfo> labelList;
    List<TitleItem> contentList;
    private String labelName;
    private int labelLevel;

    private Fragment fragment;
    ScrollView scrollView;
    private RelativeLayout adLayout;
    private TextView pageIndexView;
    private ImageView wallView;
    private TextView contentView;
    private ListView listView;

    /**
     * Drawable last set on lockIcon; updateContentText compares it with the open drawable to
     * choose between locked and full text.
     */
    int lockIconRes;

    /**
     * Full page HTML, and the title-only HTML shown while locked; both are rebuilt on each load in
     * single-entry modes.
     */
    private Spanned normalText;
    private Spanned lockedText;

    ImageView lockIcon;
    private ImageView prevButton;
    private ImageView toggleButton;
    private ImageView soundButton;
    /**
     * Becomes true the first time the banner starts, so the pending-task condition starts it only
     * once.
     */
    private boolean adShown;

    View pageJumpPanel;
    NumberPicker pagePicker;

    private Button jumpSubmitButton;
    private ImageView nextButton;

    private ImageView favoriteButton;

    /**
     * The picker is one-based with range 1..pages, so page index 0 shows as 1.
     */
    private void syncPicker(final int pages, final int index) {
        if (pagePicker != null) {
            pagePicker.setMaxValue(pages);
            pagePicker.setMinValue(1);
            pagePicker.setValue(index + 1);
            pagePicker.setFocusable(true);
            pagePicker.setFocusableInTouchMode(true);
        }
    }

    /**
     * Shows the position as a one-based index over the count. Because pageIndex + 1 is added as
     * ints before the concatenation, index 2 of 10 reads 3/10.
     */
    private void updatePageText() {
        if (pageIndexView == null) {
            return;
        }

        String text = "";

        switch (mode) {
            case READER_TYPE_INDEX:
            case READER_TYPE_FAVORITE:
            case READER_TYPE_DETAIL:
            case READER_TYPE_LABEL_DETAIL:
                if (currentEntity == null) {
                    pageIndexView.setText("");
                    return;
                } else {
                    text = pageIndex + 1 + "/" + pageCount;
                }

                break;
            case READER_TYPE_LABEL1:
            case READER_TYPE_LABEL2:
                if (labelList == null || labelList.size() == 0) {
                    pageIndexView.setText("");
                } else {
                    text = pageIndex + 1 + "/" + pageCount;
                }

                // label lists also go through the title list check
            case READER_TYPE_TITLE_LIST:
                if (contentList == null || contentList.size() == 0) {
                    pageIndexView.setText("");
                } else {
                    text = pageIndex + 1 + "/" + pageCount;
                }
                break;
        }

        pageIndexView.setText(text);
    }

    final void updateContentText() {
        if (contentView == null) {
            return;
        }

        // Locked text is used only when the configured sound mode is 1 and the lock icon is not
        // the open drawable; updateLockIcon sets the open drawable unless test mode is 1.
        if (appData.readerData.getConfig().getSoundMode() == 1 && lockIconRes != R.drawable.open) {
            contentView.setText(lockedText);
        } else {
            contentView.setText(normalText);
        }
    }

    /**
     * Playing needs a nonzero configured sound mode, an entity with a non-empty title, and a
     * non-empty file at the path derived from that title.
     */
    private boolean canPlaySound() {
        if (appData.readerData.getConfig().getSoundMode() == 0) {
            Log.d("ReaderHelper", "this does not support sound.");

            return false;
        }

        if (currentEntity == null || currentEntity.title.equals("")) {
            Log.d("ReaderHelper", "currentContentEntity is null");

            return false;
        }

        // Lowercasing with a fixed locale keeps the path stable across device locales; playSound
        // derives the same path, so the two derivations must stay in step.
        String path = appData.readerData.getSoundPath(currentEntity.title.toLowerCase(Locale.CHINA).trim());

        File file = new File(path);

        if (!file.exists() || file.length() == 0) {
            Log.d("ReaderHelper", "sound file does not exists, path: " + path);

            return false;
        }

        return true;
    }

    final void playSound() {
        if (!canPlaySound()) {
            return;
        }

        String soundPath = appData.readerData.getSoundPath(currentEntity.title.toLowerCase(Locale.CHINA).trim());

        ReaderCache.play(soundPath);
    }

    private void updateLockIcon() {
        if (lockIcon == null) {
            return;
        }

        // Test mode 1 shows the lock drawable; any other value shows the open drawable.
        if (SysData.getTestMode() == 1) {
            lockIconRes = R.drawable.lock;
        } else {
            lockIconRes = R.drawable.open;
        }

        lockIcon.setImageResource(lockIconRes);
    }

    private void initServices() {
        // The application object must be a SysData; the cast fails otherwise.
        appData = (SysData) activity.getApplication();

        contentService = new CustomContentService(appData.readerData.getConfig().getSummary(), appData.readerData.getContentType());
        favoriteService = new FavoriteService();
        appendService = new AppendService(appData.readerData.getConfig().getSummary());
    }

    public final void showAd() {
        AdHelper.initBannerAd(activity, adLayout);
    }

    public final void selectPage(final int index) {
        if (pagePicker != null) {
            pagePicker.setValue(index + 1);
        }
    }

    /**
     * Stores the host's views; most later uses check each one for null, so layouts can leave
     * controls out. When a jump panel exists, it counts a page view and starts the panel hidden,
     * so PanelToggleListener's first click shows it.
     */
    public final void bindViews(final int mode, final Fragment hostFragment, final Activity hostActivity, final RelativeLayout adLayout, final ScrollView readerScroll, final TextView pagePosition, final TextView readerText, final ImageView readerLock, final ImageView readerPrev, final ImageView readerToggle, final View readerJump, final NumberPicker readerNum, final Button readerJumpSubmit, final ImageView readerNext, final ImageView readerFavorite, final ImageView readerSound, final ImageView readerWall, final ListView readerList) {
        this.mode = mode;
        this.fragment = hostFragment;
        this.activity = hostActivity;
        this.adLayout = adLayout;
        this.scrollView = readerScroll;
        this.pageIndexView = pagePosition;
        this.contentView = readerText;
        this.lockIcon = readerLock;
        this.prevButton = readerPrev;
        this.toggleButton = readerToggle;
        this.pageJumpPanel = readerJump;
        this.pagePicker = readerNum;
        this.jumpSubmitButton = readerJumpSubmit;
        this.nextButton = readerNext;
        this.favoriteButton = readerFavorite;
        this.soundButton = readerSound;
        this.wallView = readerWall;

        if (contentView != null) {
            // Makes links in the rendered HTML clickable.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        this.listView = readerList;

        if (pageJumpPanel != null) {
            countPageView();
            pageJumpPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Every page view increments both pending counters in SysData. The banner is then started if
     * it has not yet been started on the pending-task condition, or whenever the banner is not
     * exposed.
     */
    public final void countPageView() {
        SysData.pendingAppTasks++;
        SysData.pendingUnionTasks++;

        if ((!adShown && SysData.hasPendingTasks()) || !AdHelper.isBannerExposed()) {
            adShown = true;

            AdHelper.initBannerAd(activity, adLayout);
        }
    }

    public final void refreshView() {

        Log.d("ReaderHelper", "-----customerSetView---type is:" + mode);

        // Skips the refresh while the page is not shown: its views were never bound, or its
        // fragment is not added to its activity.
        if (activity == null || (fragment != null && !fragment.isAdded())) {
            return;
        }

        if (lockIcon != null) {
            if (appData.readerData.getConfig().getSoundMode() == 1) {
                lockIcon.setVisibility(View.VISIBLE);

                updateLockIcon();
            } else {
                lockIcon.setVisibility(View.GONE);
            }
        }

        if (wallView != null) {
            SysData.isAdAllowed();

            wallView.setVisibility(View.VISIBLE);
        }

        if (contentView != null) {
            contentView.setTextColor(SysData.getTextColor());
            contentView.setTextSize(SysData.getFontSize());
        }

        if (listView != null) {
            listView.setBackgroundColor(SysData.getBackgroundColor());
        }

        loadCurrentPage();

        if (scrollView != null) {
            scrollView.setBackgroundColor(SysData.getBackgroundColor());
        }
    }

    /**
     * Fetches and renders the page at pageIndex for the current mode. Single-entry modes build
     * HTML into the text view; list modes replace the list adapter.
     */
    public final void loadCurrentPage() {

        switch (mode) {
            case READER_TYPE_INDEX:
            case READER_TYPE_FAVORITE:
            case READER_TYPE_DETAIL:
            case READER_TYPE_LABEL_DETAIL:
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }

                updateLockIcon();

                // Clamps the index into 0..pageCount-1. For example, index 7 with 5 entries
                // becomes 4; with 0 entries it first becomes -1 and then 0.
                if (pageIndex >= pageCount) {
                    pageIndex = pageCount - 1;
                }

                if (pageIndex < 0) {
                    pageIndex = 0;
                }

                switch (mode) {
                    case READER_TYPE_INDEX:
                        currentEntity = contentService.getByPosition(appData.readerData.getContentDb(), pageIndex);
                        break;
                    case READER_TYPE_FAVORITE: {
                        final SQLiteDatabase stateDb = appData.readerData.getUserDb();
                        final String readerKey = appData.readerData.getAppName();
                        FavoriteData favorite;

                        if (stateDb == null) {
                            favorite = null;
                        } else {
                            // In SQLite, limit offset,1 skips pageIndex rows and returns one.
                            // Index 3 therefore reads the fourth favorite for this app key; no row
                            // leaves currentEntity null.
                            String query = "select * from " + FavoriteData.favoriteTag + " where key = ? limit " + pageIndex + ",1";
                            Log.d("FavoriteService", query);

                            Cursor cursor = stateDb.rawQuery(query, new String[]{readerKey});

                            if (cursor.moveToNext()) {
                                favorite = new FavoriteData();
                                favorite.id = cursor.getInt(cursor.getColumnIndex("id"));
                                favorite.key = FavoriteService.getStringColumn(cursor, "key");
                                favorite.resId = cursor.getInt(cursor.getColumnIndex("resid"));
                            } else {
                                favorite = null;
                            }

                            cursor.close();
                        }

                        currentFavorite = favorite;

                        if (currentFavorite != null) {
                            currentEntity = contentService.getById(appData.readerData.getContentDb(), currentFavorite.resId);
                        } else {
                            currentEntity = null;
                        }
                        break;
                    }
                    case READER_TYPE_DETAIL:
                        // Detail mode ignores pageIndex and shows the entry whose id came with the
                        // intent, or id 1 if the extra is absent.
                        final int id = activity.getIntent().getIntExtra("id", 1);
                        Log.d("ReaderHelper", "detail id is:" + id);

                        currentEntity = contentService.getById(appData.readerData.getContentDb(), id);
                        break;
                    case READER_TYPE_LABEL_DETAIL:
                        currentEntity = contentService.getByLabel(appData.readerData.getContentDb(), pageIndex, labelName, labelLevel);
                        break;
                }

                // Example text needs example mode on and an entity; it is looked up by title with
                // append type 1.
                if (appData.readerData.getConfig().getExampleMode() != 0 && appendService != null && currentEntity != null) {
                    currentExample = appendService.queryAppend(appData.readerData.getContentDb(), 1, currentEntity.title);
                } else {
                    currentExample = null;
                }

                if (currentEntity == null) {
                    // Without an entity, locked and full text are the same, so the lock state
                    // changes nothing. Favorites mode shows a help string instead of blank text.
                    switch (mode) {
                        case READER_TYPE_INDEX:
                        case READER_TYPE_DETAIL:
                        case READER_TYPE_LABEL_DETAIL:
                            normalText = new SpannedString("");
                            break;
                        case READER_TYPE_FAVORITE:
                            normalText = new SpannedString(activity.getString(R.string.add_favorite_help));
                            break;
                    }

                    lockedText = normalText;
                } else {
                    final String exampleText = currentExample == null ? ""
                            : AppendService.prefixWithLineBreak(currentExample.value,
                            "<font color='#225a1f'><big>\u4e2d\u82f1\u4f8b\u53e5\uff1a</big></font><br />");
                    final TitleItem entity = currentEntity;

                    appData.readerData.getConfig().getContentOrder();
                    // The locked view shows only the title HTML.
                    lockedText = HtmlFactory.buildHtml(CustomContentService.buildTitleHtml(entity), appData.readerData.getResourcePath(), activity);

                    final int contentOrder = appData.readerData.getConfig().getContentOrder();
                    String bodyText;

                    if (entity == null) {
                        bodyText = "";
                    } else {
                        String answerText;

                        // When the cleaned answer is empty, the answer part is built from the
                        // content fields, the answer and the explanation. Otherwise it is built
                        // from the answer and explanation, each with its heading prefix.
                        if (TextUtil.cleanLabel(entity.answer).equals("")) {
                            answerText = BaseContentService.withLineBreak(entity.content) + BaseContentService.withLineBreak("" + entity.content2)
                                    + BaseContentService.withLineBreak(entity.answer)
                                    + BaseContentService.prefixWithLineBreak(entity.explanation, "<big>\u89e3\u6790\uff1a</big><br />");
                        } else {
                            answerText = BaseContentService.prefixWithLineBreak(entity.answer, "<big>\u7b54\u6848\uff1a</big><br />")
                                    + BaseContentService.prefixWithLineBreak(entity.explanation, "<big>\u89e3\u6790\uff1a</big><br />");
                        }

                        // Content order 0 puts the formatted entry before the answer part; any
                        // other value puts it after.
                        bodyText = contentOrder == 0 ? BaseContentService.formatContent(entity) + answerText : answerText + BaseContentService.formatContent(entity);
                    }

                    // Label mode 0 adds nothing. Otherwise the append HTML for label1 (type 2) and
                    // label2 (type 3) follows.
                    final String labelText = appData.readerData.getConfig().getLabelMode() == 0 ? ""
                            : appendService.queryAppendHtml(appData.readerData.getContentDb(), 2, currentEntity.label1)
                            + appendService.queryAppendHtml(appData.readerData.getContentDb(), 3, currentEntity.label2);

                    // The full text joins the body, example and labels, in that order.
                    normalText = HtmlFactory.buildHtml(bodyText + exampleText + labelText, appData.readerData.getResourcePath(), activity);
                }

                updatePageText();

                updateContentText();

                // The sound button is shown only when canPlaySound finds a usable file.
                if (canPlaySound()) {
                    soundButton.setVisibility(View.VISIBLE);
                } else {
                    soundButton.setVisibility(View.GONE);
                }

                // Autoplay follows SysData's own sound mode, which is separate from the configured
                // sound mode checked above.
                if (SysData.getSoundMode() == 1) {
                    playSound();
                }
                break;
            case READER_TYPE_LABEL1:
            case READER_TYPE_LABEL2:
                if (listView == null) {
                    return;
                }

                // Label1 lists use append type 2 and label2 lists type 3, the same types used
                // above for label HTML.
                final int appendType = mode == READER_TYPE_LABEL2 ? 3 : 2;
                labelList = appendService.listAppends(appData.readerData.getContentDb(), pageIndex, appendType);
                LabelListAdapter labelAdapter = new LabelListAdapter(activity, labelList);

                listView.setAdapter(labelAdapter);
                listView.scrollTo(0, 0);
                updatePageText();

                break;
            case READER_TYPE_TITLE_LIST:
                if (listView == null) {
                    return;
                }

                // Each list load replaces the adapter and scrolls back to the top, so a page
                // change starts at the first row.
                contentList = contentService.listPage(appData.readerData.getContentDb(), pageIndex);

                TitleItemAdapter titleListAdapter = new TitleItemAdapter(activity, contentList);
                listView.setAdapter(titleListAdapter);
                listView.scrollTo(0, 0);
                updatePageText();

                break;
        }
    }

    /**
     * Restores the saved index, saving 0 on first use. pageCount becomes the entry total because
     * index mode reads one entry per page by position; the picker is then synced.
     */
    public final void loadPageState() {
        initServices();

        final SQLiteDatabase readerDb = appData.readerData.getUserDb();
        final String readerName = appData.readerData.getAppName();

        ChannelInfo readerTemp = CacheService.getCache(readerDb, readerName + CURRENT_READ_PAGE_NUM);

        if (readerTemp == null) {
            CacheService.saveReadPage(readerDb, readerName, 0);
            pageIndex = 0;
        } else {
            // Integer.parseInt throws NumberFormatException on a non-numeric cached value.
            pageIndex = Integer.parseInt(readerTemp.value);
        }

        pageCount = contentService.getTotalCount(appData.readerData.getContentDb(), appData.readerData.getAppName(), appData.readerData.getUserDb());

        syncPicker(pageCount, pageIndex);

    }

    public final void loadLabel1Pages() {
        initServices();

        final SQLiteDatabase readerDb = appData.readerData.getUserDb();
        final String readerName = appData.readerData.getAppName();

        ChannelInfo readerTemp = CacheService.getCache(readerDb, readerName + CURRENT_LABEL1_PAGE_NUM);

        if (readerTemp == null) {
            CacheService.saveLabel1Page(readerDb, readerName, 0);
            pageIndex = 0;
        } else {
            pageIndex = Integer.parseInt(readerTemp.value);
        }

        final SQLiteDatabase contentDb = appData.readerData.getContentDb();
        final String readerName2 = appData.readerData.getAppName();

        final SQLiteDatabase appDb = appData.readerData.getUserDb();

        // The distinct label1 count is computed once with a grouped count and then cached. Later
        // calls read the cache and skip the query.
        ChannelInfo totalLabel1Temp = CacheService.getCache(appDb, readerName2 + TOTAL_LABEL1_NUM);

        int total = 0;

        if (totalLabel1Temp == null) {
            // With no content database the total stays 0, and 0 is cached, giving 0 pages.
            if (contentDb != null) {
                String query = "select count(*) num from (select label1 from " + contentService.getTableName() + " group by label1) t";
                Log.d("BaseContentService", query);

                Cursor dataCursor = contentDb.rawQuery(query, null);

                if (dataCursor.moveToNext()) {
                    total = dataCursor.getInt(dataCursor.getColumnIndex("num"));
                }

                dataCursor.close();
            }

            CacheService.putCache(appDb, readerName2 + TOTAL_LABEL1_NUM, String.valueOf(total));
        } else {
            total = Integer.parseInt(totalLabel1Temp.value.trim());
        }

        // Ceiling division: 11 labels give 1 page, 12 give 2, and 0 give 0.
        pageCount = (total + ONE_PAGE_COUNT - 1) / ONE_PAGE_COUNT;

    }

    /**
     * Same flow as loadLabel1Pages, but for label2 with its own saved-index and total keys.
     */
    public final void loadLabel2Pages() {
        initServices();

        final SQLiteDatabase readerDb = appData.readerData.getUserDb();
        final String readerName = appData.readerData.getAppName();

        ChannelInfo readerTemp = CacheService.getCache(readerDb, readerName + CURRENT_LABEL2_PAGE_NUM);

        if (readerTemp == null) {
            CacheService.saveLabel2Page(readerDb, readerName, 0);
            pageIndex = 0;
        } else {
            pageIndex = Integer.parseInt(readerTemp.value);
        }

        final SQLiteDatabase contentDb = appData.readerData.getContentDb();
        final String readerName2 = appData.readerData.getAppName();

        final SQLiteDatabase appDb = appData.readerData.getUserDb();

        ChannelInfo totalLabel2Temp = CacheService.getCache(appDb, readerName2 + TOTAL_LABEL2_NUM);

        int total = 0;

        if (totalLabel2Temp == null) {
            if (contentDb != null) {
                String query = "select count(*) num from (select label2 from " + contentService.getTableName() + " group by label2) t";
                Log.d("BaseContentService", query);

                Cursor dataCursor = contentDb.rawQuery(query, null);

                if (dataCursor.moveToNext()) {
                    total = dataCursor.getInt(dataCursor.getColumnIndex("num"));
                }

                dataCursor.close();
            }

            CacheService.putCache(appDb, readerName2 + TOTAL_LABEL2_NUM, String.valueOf(total));
        } else {
            total = Integer.parseInt(totalLabel2Temp.value.trim());
        }

        pageCount = (total + ONE_PAGE_COUNT - 1) / ONE_PAGE_COUNT;
    }

    public final void loadTitlePages() {
        initServices();

        final SQLiteDatabase readerDb = appData.readerData.getUserDb();
        final String readerName = appData.readerData.getAppName();

        ChannelInfo readerTemp = CacheService.getCache(readerDb, readerName + CURRENT_TITLE_PAGE_NUM);

        if (readerTemp == null) {
            CacheService.saveTitlePage(readerDb, readerName, 0);

            pageIndex = 0;
        } else {
            pageIndex = Integer.parseInt(readerTemp.value);
        }

        int total = contentService.getTotalCount(appData.readerData.getContentDb(), appData.readerData.getAppName(), appData.readerData.getUserDb());

        // Titles are paged eleven per page over the entry total, so 22 entries give 2 pages.
        pageCount = (total + ONE_PAGE_COUNT - 1) / ONE_PAGE_COUNT;
    }

    public final void bindListeners() {
        if (appData.readerData.getConfig().getSoundMode() != 0 && lockIcon != null) {
            updateLockIcon();

            lockIcon.setOnClickListener(new LockToggleListener(this));
        }

        if (prevButton != null) {
            prevButton.setOnClickListener(new PrevPageListener(this));
        }

        if (toggleButton != null) {
            toggleButton.setOnClickListener(new PanelToggleListener(this));
        }

        if (jumpSubmitButton != null) {
            jumpSubmitButton.setOnClickListener(new LastPageListener(this));
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(new NextPageListener(this));
        }

        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new FavoriteToggleListener(this));
        }

        if (soundButton != null && appData.readerData.getConfig().getSoundMode() == 1) {
            soundButton.setOnClickListener(new PlayClickListener(this));
        }

        if (wallView != null) {
            AdHelper.setWallView(SysData.isAdAllowed(), wallView, activity);
        }

        if (listView != null) {
            listView.setOnItemClickListener(new ReadListItemClickListener(this, activity));
        }
    }

    /**
     * Each save method writes pageIndex under the key its matching load method reads, so loads and
     * saves must be paired by mode.
     */
    public final void savePageState() {
        CacheService.saveReadPage(appData.readerData.getUserDb(), appData.readerData.getAppName(), pageIndex);
    }

    public final void saveLabel1Page() {
        CacheService.saveLabel1Page(appData.readerData.getUserDb(), appData.readerData.getAppName(), pageIndex);
    }

    public final void saveLabel2Page() {
        CacheService.saveLabel2Page(appData.readerData.getUserDb(), appData.readerData.getAppName(), pageIndex);
    }

    public final void saveTitlePage() {
        CacheService.saveTitlePage(appData.readerData.getUserDb(), appData.readerData.getAppName(), pageIndex);
    }

    public final void loadFavoritePages() {
        initServices();

        final SQLiteDatabase readerDb = appData.readerData.getUserDb();
        final String readerName = appData.readerData.getAppName();

        ChannelInfo readerTemp = CacheService.getCache(readerDb, readerName + CURRENT_FAVORITE_PAGE_NUM);

        if (readerTemp == null) {
            CacheService.saveFavoritePage(readerDb, readerName, 0);

            pageIndex = 0;
        } else {
            pageIndex = Integer.parseInt(readerTemp.value);
        }

        // Favorites mode shows one favorite per page, so the page count is the favorite count.
        pageCount = FavoriteService.countFavorite(appData.readerData.getUserDb(), appData.readerData.getAppName());

        syncPicker(pageCount, pageIndex);

    }

    /**
     * Recounts favorites, which may have changed since loading, then reloads the page. It returns
     * early when no load method has set appData.
     */
    public final void refreshContent() {
        Log.d("ReaderHelper", "-----refreshContent");

        if (appData == null) {
            Log.d("ReaderHelper", "readerPath is null");

            return;
        }

        pageCount = FavoriteService.countFavorite(appData.readerData.getUserDb(), appData.readerData.getAppName());

        loadCurrentPage();
    }

    public final void saveFavoritePage() {
        CacheService.saveFavoritePage(appData.readerData.getUserDb(), appData.readerData.getAppName(), pageIndex);
    }

    public final void reloadServices() {
        initServices();
    }

    public final void loadDetailLabelPages() {
        initServices();

        final Intent intent = activity.getIntent();

        // The label name and level come from the intent, with level 1 as the default.
        labelName = intent.getStringExtra("label");
        labelLevel = intent.getIntExtra("level", 1);

        final SQLiteDatabase readerDb = appData.readerData.getUserDb();
        final String readerName = appData.readerData.getAppName();

        // Level 2 uses the label2 key, level 1 the label1 key, and any other level the empty key.
        String label1Key = labelLevel == 1 ? CacheService.label1Key(readerName, labelName) : "";

        ChannelInfo readerTemp = CacheService.getCache(readerDb,
                labelLevel == 2 ? CacheService.label2Key(readerName, labelName) : label1Key);

        if (readerTemp == null) {
            CacheService.saveLabelPage(readerDb, readerName, labelName, 0, labelLevel);

            pageIndex = 0;
        } else {
            pageIndex = Integer.parseInt(readerTemp.value);
        }

        // The page count arrives as a string extra; parseInt throws if it is missing or not
        // numeric.
        pageCount = Integer.parseInt(intent.getStringExtra("num"));

        syncPicker(pageCount, pageIndex);
    }

    public final void saveLabelPage() {
        // Saves under the same label name and level that loadDetailLabelPages read from the
        // intent.
        CacheService.saveLabelPage(appData.readerData.getUserDb(), appData.readerData.getAppName(), labelName, pageIndex, labelLevel);
    }
}
