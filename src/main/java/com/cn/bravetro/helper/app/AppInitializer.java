/*
 * Runs first-launch setup behind a splash screen in one of three modes (1 reader, 2 union, 3
 * library). The constructor picks the mode and resolves that mode's splash views and raw resource
 * ids by name. startInit sizes the top image and checks free storage; if there is enough, it shows
 * a loading dialog and starts InitThread. performInit unpacks or downloads the data archives,
 * opens the databases, creates tables and indexes on first setup, loads saved settings into
 * SysData's static fields and posts INIT_DONE to uiHandler. jump leaves the splash screen only
 * once initialized is set and only once per initializer, and the ad helpers check the same jumped
 * flag.
 */
package com.cn.bravetro.helper.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.bravetro.helper.R;
import com.cn.bravetro.helper.ad.AdHelper;
import com.cn.bravetro.helper.data.AppConfig;
import com.cn.bravetro.helper.data.AppLabel;
import com.cn.bravetro.helper.data.ChannelInfo;
import com.cn.bravetro.helper.data.FavoriteData;
import com.cn.bravetro.helper.data.LabelKeys;
import com.cn.bravetro.helper.database.AppKeyService;
import com.cn.bravetro.helper.database.AppendService;
import com.cn.bravetro.helper.database.BaseContentService;
import com.cn.bravetro.helper.database.CacheService;
import com.cn.bravetro.helper.database.CustomContentService;
import com.cn.bravetro.helper.database.FavoriteService;
import com.cn.bravetro.helper.database.QuizService;
import com.cn.bravetro.helper.database.SecondaryTableService;
import com.cn.bravetro.helper.database.TableNames;
import com.cn.bravetro.helper.database.TertiaryTableService;
import com.cn.bravetro.helper.database.TestQuestionService;
import com.cn.bravetro.helper.database.TestService;
import com.cn.bravetro.helper.util.DateUtil;
import com.cn.bravetro.helper.util.FileUtil;
import com.cn.bravetro.helper.util.ResourceUtil;
import com.cn.bravetro.helper.util.StorageUtil;
import com.cn.bravetro.reader.activity.CircleViewMainActivity;
import com.cn.bravetro.reader.activity.NineBoxMainActivity;
import com.cn.bravetro.reader.activity.ReaderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.sqlcipher.database.SQLiteDatabase;

/*
 * 用于app首次运行时，显示初始化界面，并将资源文件从apk包中copy到相应文件目录，完成程序初始化。
 */
public final class AppInitializer {
	static String logTag = "AppInit";
	Activity activity;
	private int appMode;
	/**
	 * Holds readerData and unionData, whose paths and databases every setup step reads.
	 */
	private SysData sysData;
	/**
	 * Created by startInit only when storage suffices, so it stays null on the low-storage path.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Set by jump right after the next activity is started; jump and both ad helpers check it so
	 * none of them acts twice.
	 */
	boolean jumped = false;

	/**
	 * Receives INIT_DONE at the very end of performInit.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new UiHandler(this);
	/* 初始化是否已完成，未完成时不能跳转 */
	boolean initialized = false;

	/* 这个属性用来控制是否延迟跳转。 */
	public boolean jumpPending = false;
	/**
	 * Raw resource ids of the media and data archives; left at 0 in library mode, which downloads
	 * its archives instead.
	 */
	private int mediaRawResId, dataRawResId;
	private int topLayoutResId;
	private int iconResId;
	private int appNameResId;
	private int startIconResId;
	private int infoResId;
	private Class<?> targetActivityClass;
	/**
	 * Layout container into which showSplashAd places the splash ad.
	 */
	int adContainerResId;

	/**
	 * Any appMode other than 1, 2 or 3 leaves every resource id at 0; reader and union differ only
	 * in the name prefix of the splash view ids.
	 */
	public AppInitializer(Activity activity, SysData sd, int appMode, Class<?> targetActivity) {
		super();
		this.activity = activity;
		sysData = sd;
		this.appMode = appMode;
		this.targetActivityClass = targetActivity;
		switch (this.appMode) {
		case 1: // reader
			Log.d(logTag, "AppInit for reader");
			mediaRawResId = ResourceUtil.getResourceId(activity, "media", "raw");
			dataRawResId = ResourceUtil.getResourceId(activity, "data_android", "raw");
			topLayoutResId = ResourceUtil.getResourceId(activity, "reader_splash_app_top", "id");
			iconResId = ResourceUtil.getResourceId(activity, "reader_splash_app_icon", "id");
			appNameResId = ResourceUtil.getResourceId(activity, "reader_splash_app_name", "id");
			startIconResId = ResourceUtil.getResourceId(activity, "reader_splash_start_icon", "id");
			infoResId = ResourceUtil.getResourceId(activity, "reader_splash_info", "id");
			adContainerResId = ResourceUtil.getResourceId(activity, "reader_splash_rl", "id");
			Log.d(logTag, "initReaderTableName");
			break;
		case 2: // union
			Log.d(logTag, "AppInit for union");
			mediaRawResId = ResourceUtil.getResourceId(activity, "media", "raw");
			dataRawResId = ResourceUtil.getResourceId(activity, "data_android", "raw");
			topLayoutResId = ResourceUtil.getResourceId(activity, "union_splash_app_top", "id");
			iconResId = ResourceUtil.getResourceId(activity, "union_splash_app_icon", "id");
			appNameResId = ResourceUtil.getResourceId(activity, "union_splash_app_name", "id");
			startIconResId = ResourceUtil.getResourceId(activity, "union_splash_start_icon", "id");
			infoResId = ResourceUtil.getResourceId(activity, "union_splash_info", "id");
			adContainerResId = ResourceUtil.getResourceId(activity, "union_splash_rl", "id");
			break;
		case 3: // library
			Log.d(logTag, "AppInit for library");
			topLayoutResId = ResourceUtil.getResourceId(activity, "library_splash_app_top", "id");
			iconResId = ResourceUtil.getResourceId(activity, "library_splash_app_icon", "id");
			appNameResId = ResourceUtil.getResourceId(activity, "library_splash_app_name", "id");
			startIconResId = ResourceUtil.getResourceId(activity, "library_splash_start_icon", "id");
			infoResId = ResourceUtil.getResourceId(activity, "library_splash_info", "id");
			adContainerResId = ResourceUtil.getResourceId(activity, "library_splash_rl", "id");
			break;
		}
	}

	// 判断当前手机是否有足够内存来安装APP，条件如下
	// A.有SD卡，内存>50M
	// B.没有SD卡，系统内存>50M
	public static boolean hasEnoughStorage() {
		// When external storage is mounted but has 50 or less free, the internal root is checked
		// next instead of failing at once.
		if (StorageUtil.isExternalMounted() && StorageUtil.getExternalFreeSize() > 50) {
			return true;
		} else if (StorageUtil.getRootFreeSize() > 50) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true always; the result carries nothing beyond the flag it sets.
	 */
	static boolean markInitialized(AppInitializer initializer) {
		initializer.initialized = true;
		return true;
	}

	/**
	 * Downloads the url to the given file path when external storage is
	 * mounted.
	 *
	 * @return true if the file was written completely
	 */
	private static boolean downloadFile(String urlString, String filePath) {
		InputStream is = null;
		FileOutputStream os = null;
		boolean downloadSucc = false;
		try {
			// Without mounted external storage no connection is opened and false is returned.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				URL url = new URL(urlString);
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.connect();
				long len = con.getContentLength();
				is = con.getInputStream();
				File of = new File(filePath);
				os = new FileOutputStream(of);
				// Copies in 1 KB chunks until read reports no more bytes.
				byte[] bs = new byte[1024];
				int readLen;
				while ((readLen = is.read(bs)) > 0) {
					// read to buf.
					os.write(bs, 0, readLen);
				}
				// Reached only after the whole body was copied; any exception skips it, so the
				// caller sees false.
				downloadSucc = true;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes output before input; a failure while closing is only logged and does not
			// change the result.
			try {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return downloadSucc;
	}

	static void waitToSetClickable(AppInitializer initializer) {
		Log.d(logTag, "waitToSetClickable");
		new ClickableWaitThread(initializer).start();
	}

	static void showInsertAd(AppInitializer initializer) {
		SysData.isAdAllowed();
		// After jump has run, nothing is shown and no ad thread is started.
		if (initializer.jumped) {
			Log.d(logTag, "have jump, will not show insert ad.");
		} else {
			AdHelper.showInsertAd(initializer.activity);
			new InsertAdThread(initializer).start();
		}
	}

	static void showSplashAd(AppInitializer initializer) {
		SysData.isAdAllowed();
		if (initializer.jumped) {
			Log.d(logTag, "have jump, will not show splash ad.");
		} else {
			// The ad goes into the container found by adContainerResId, then SplashAdThread is
			// started with this initializer.
			AdHelper.showSplashAd(initializer.activity,
					(RelativeLayout) initializer.activity.findViewById(initializer.adContainerResId));
			new SplashAdThread(initializer).start();
		}
	}

	/* The quiz tables of the user database, created once. */
	private void initTestDb() {
		// A cache flag keyed by app name plus TEST_DB_INIT tracks setup: when missing, 0 is saved;
		// a value of 0 triggers table creation, after which 1 is saved so later calls skip the
		// block.
		SQLiteDatabase db2 = sysData.readerData.getUserDb();
		String appName = sysData.readerData.getAppName();
		ChannelInfo tiTmp = CacheService.getCache(db2, appName + "TEST_DB_INIT");
		int iti = 0;
		if (tiTmp == null) {
			CacheService.saveTestDbInit(db2, appName,
					0);
		} else {
			iti = Integer.parseInt(tiTmp.value);
		}
		// 初始化测试数据表
		if (iti == 0) {
			Log.d(logTag, "test db have not init.");
			TestService testService = new TestService(sysData.readerData.getBookInfo().getSummary());
			db2 = sysData.readerData.getUserDb();
			// When the user database is null or closed the statement is skipped and only logged.
			if ((db2 != null) && db2.isOpen()) {
				String sql = "create table if not exists " + testService.getTableName()
						+ "(id text, name text, question_count integer, status integer, time integer, time_readable text, score integer, type integer)";
				Log.d("TestService", sql);
				db2.execSQL(sql);
			} else {
				Log.d("TestService", "db is null or not open.");
			}
			// Both services are built from the book summary and supply the table names used in the
			// create statements.
			TestQuestionService tqs = new TestQuestionService(sysData.readerData.getBookInfo().getSummary());
			db2 = sysData.readerData.getUserDb();
			if ((db2 != null) && db2.isOpen()) {
				String sql = "create table if not exists "
						+ tqs.getTableName()
						+ "(test_id text, question_id integer, user_answer text, user_answer_readable text, score integer)";
				Log.d("TestQuestionService", sql);
				db2.execSQL(sql);
			} else {
				Log.d("TestQuestionService", "db is null or not open.");
			}
			CacheService.saveTestDbInit(sysData.readerData.getUserDb(),
					sysData.readerData.getAppName(), 1);
			Log.d(logTag, "init test db done.");
		}
	}

	/* The union's table names, read from its row of the data that is now in place. */
	private void initUnionTableName() {
		Log.d(logTag, "initUnionTableName");
		// Every derived name shares the union summary as prefix: a summary s yields s_label,
		// s_label_app and s_favorite in the static name fields.
		String tn = sysData.unionData.getUnionInfo().getSummary();
		TableNames.tableName = tn;
		LabelKeys.labelTag = tn + "_label";
		AppLabel.labelAppTag = tn + "_label_app";
		FavoriteData.favoriteTag = tn + "_favorite";
	}

	/**
	 * 为内容表创建索引，教育类书籍为附加表创建索引，需要测试题的书籍为测试题表创建索引。
	 */
	private void initLibraryIndex() {
		Log.d(logTag, "initLibrayIndex");
		// Index names join the table name with a fixed suffix; performInit calls this only right
		// after unpacking a data archive.
		BaseContentService customContentService = new CustomContentService(
				sysData.readerData.getBookInfo().getSummary(), sysData.readerData.getContentType());
		SQLiteDatabase db = sysData.readerData.getContentDb();
		// A null content database skips the three content indexes but not the edu and quiz checks
		// that follow.
		if (null != db) {
			String sql = "CREATE INDEX idx_" + customContentService.getTableName()
					+ "_label1_20160117 on " + customContentService.getTableName() + " (label1)";
			Log.d("BaseContentService", sql);
			db.execSQL(sql);

			sql = "CREATE INDEX idx_" + customContentService.getTableName() + "_label2_20160117 on "
					+ customContentService.getTableName() + " (label2)";
			Log.d("BaseContentService", sql);
			db.execSQL(sql);

			sql = "CREATE INDEX idx_" + customContentService.getTableName() + "_favorit_20160117 on "
					+ customContentService.getTableName() + " (favorite)";
			Log.d("BaseContentService", sql);
			db.execSQL(sql);
		}

		// Only books whose type is exactly edu get the append_type index.
		boolean isEdu = sysData.readerData.getBookInfo().getType()
				.equals("edu");
		if (isEdu) {
			AppendService appendService = new AppendService(
					sysData.readerData.getBookInfo().getSummary());
			SQLiteDatabase appendDb = sysData.readerData.getContentDb();
			if (appendDb != null) {
				String sql = "CREATE INDEX idx_" + appendService.getTableName()
						+ "_level_20160117 on " + appendService.getTableName()
						+ " (append_type)";
				Log.d("AppendService", sql);
				appendDb.execSQL(sql);
			}
		}
		// 如果这本书需要做测试题，那么要为测试题数据加索引
		if (sysData.readerData.getBookInfo().getQuizFlag() == 1) {
			// Reached only when the quiz flag equals 1; the composite index orders by quiz_type,
			// then num.
			QuizService quizService = new QuizService(sysData.readerData.getBookInfo()
					.getSummary());
			SQLiteDatabase db2 = sysData.readerData.getContentDb();
			if (db2 != null) {
				String sql = "CREATE INDEX idx_" + quizService.getTableName()
						+ "_type_num on " + quizService.getTableName() + " (quiz_type,num)";
				Log.d("QuizService", sql);
				db2.execSQL(sql);
			}
		}
	}

	// 获取当前的字体大小，字体颜色，当前积分，当前日记数量，将这些信息放入SysData
	private void initReaderSettings() {
		// Each value is read from the user database under keys tied to the app name and copied
		// into SysData's static fields, so this must follow initDb.
		Log.d(logTag,
				"initReaderDb db file path is: "
						+ sysData.readerData.getDbFilePath());
		// 初始化缓存
		SysData.setTestMode(CacheService.getTestMode(sysData.readerData.getUserDb(), sysData.readerData.getAppName()));
		SysData.setThemeMode(CacheService.getNightMode(sysData.readerData.getUserDb(), sysData.readerData.getAppName()));
		SysData.setFontSize(CacheService.getFontSize(sysData.readerData.getUserDb(), sysData.readerData.getAppName()));
		SysData.setSetupDate(CacheService.getSetUpDate(sysData.readerData.getUserDb(), sysData.readerData.getAppName()));
		// 获取当前的用户积分
		SQLiteDatabase db = sysData.readerData.getUserDb();
		String appName = sysData.readerData.getAppName();
		ChannelInfo coinsTmp = CacheService.getCache(db, appName + "USER_POINTS");
		// On first setup no points are stored, so 10 is both saved and used; otherwise the stored
		// string is parsed as an integer.
		int icoins = 10;
		if (coinsTmp == null) {
			// Coins数据为空，第一次进入应用
			CacheService.saveUserPoints(db, appName,
					10);
		} else {
			icoins = Integer.parseInt(coinsTmp.value);
		}
		SysData.setPoints(icoins);
		// 获取上次退出的日期
		SysData.setExitDate(CacheService.getExitDate(sysData.readerData.getUserDb(), sysData.readerData.getAppName()));
		// 满足条件且积分不足5时，将积分补到5
		if (sysData.readerData.getBookInfo().getPointsRefill() == 1 && SysData.getExitDate() < DateUtil.getToday() && SysData.getPoints() < 5) {
			// Not saved back here. Example: refill enabled, last exit date lower than today's
			// value, 2 points, gives 5; with 7 points nothing changes.
			SysData.setPoints(5);
		}
		// 获取当前的音效设置
		SQLiteDatabase db2 = sysData.readerData.getUserDb();
		String appName2 = sysData.readerData.getAppName();
		ChannelInfo soundIsOnTmp = CacheService.getCache(db2, appName2 + "SETTING_SOUND_MODE");
		// Sound mode defaults to 1 and is saved on first setup, following the same pattern as the
		// points.
		int iSoundIsOn = 1;
		if (soundIsOnTmp == null) {
			// 音效数据为空，第一次进入应用
			CacheService.saveSoundMode(db2, appName2, 1);
		} else {
			iSoundIsOn = Integer.parseInt(soundIsOnTmp.value);
		}
		SysData.setSoundMode(iSoundIsOn);
	}

	/*
	 * @pre ui thread @desc check storage and start the init thread.
	 */
	public final void startInit() {
		// Top image width equals the screen width and height half of it, so 1080 pixels wide gives
		// 1080x540; skipped when the layout has no such view.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		ImageView iv = (ImageView) activity.findViewById(topLayoutResId);
		if (null != iv) {
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(dm.widthPixels, dm.widthPixels / 2);
			iv.setLayoutParams(rl);
		}

		// 校验制定存储空间是否够用
		if (!hasEnoughStorage()) {
			Toast.makeText(activity, activity.getString(R.string.not_enough_storage), Toast.LENGTH_SHORT).show();
			// On low storage no dialog or init thread starts; the message appears both as a toast
			// and in the info view.
			TextView info = (TextView) activity.findViewById(infoResId);
			info.setText(activity.getString(R.string.not_enough_storage));
		} else {
			loadingDialog = ProgressDialog.show(activity, activity.getString(R.string.init_title),
					activity.getString(R.string.init_content));
			new InitThread(this).start();
		}
	}

	/*
	 * copy data and init dirs.
	 */

	public final void performInit() {
		// SetupHelper decides per archive, from the raw resource, archive path and database path,
		// whether unpacking is needed.
		SetupHelper helper = new SetupHelper(activity, sysData);
		switch (this.appMode) {
		case 1: // reader
			sysData.readerData.prepareDirs();
			// The media archive is copied from the raw resource and unzipped into the data
			// directory only when required; it opens no database.
			if (helper.mustInitDbFile(mediaRawResId, sysData.readerData.getMediaZipPath(), sysData.readerData.getDbFilePath())) {
				helper.copyRawData(mediaRawResId, sysData.readerData.getMediaZipPath());
				FileUtil.unzipFile(sysData.readerData.getMediaZipPath(), sysData.readerData.getDataDir());
				SetupHelper.changePathPermissions(sysData.readerData.getDataDir());
			}
			// The data archive drives database setup: after unpacking, initDb opens it, then the
			// cache, favorite and test tables and the content indexes follow in that order; with
			// no unpack needed, initDb alone opens the existing files.
			if (helper.mustInitDbFile(dataRawResId, sysData.readerData.getDataZipPath(), sysData.readerData.getDbFilePath())) {
				helper.copyRawData(dataRawResId, sysData.readerData.getDataZipPath());
				FileUtil.unzipFile(sysData.readerData.getDataZipPath(), sysData.readerData.getDataDir());
				SetupHelper.changePathPermissions(sysData.readerData.getDbDir());
				sysData.readerData.initDb();
				Log.d(logTag, "initReaderIndex");
				CacheService.createCacheTable(sysData.readerData.getUserDb());
				// create favorite db
				FavoriteService.createFavoriteTable(sysData.readerData.getUserDb());
				initTestDb();

				initLibraryIndex();
			} else {
				sysData.readerData.initDb();
			}
			// 读取字体setting，背景Setting等缓存信息
			initReaderSettings();
			break;
		case 2: // union
			// Union archives unzip into the app storage root instead of a data directory.
			sysData.unionData.prepareDirs();
			if (helper.mustInitDbFile(mediaRawResId, sysData.unionData.getMediaZipPath(), sysData.unionData.getDbFilePath())) {
				helper.copyRawData(mediaRawResId, sysData.unionData.getMediaZipPath());
				FileUtil.unzipFile(sysData.unionData.getMediaZipPath(), sysData.getStoragePath());
			}
			if (helper.mustInitDbFile(dataRawResId, sysData.unionData.getDataZipPath(), sysData.unionData.getDbFilePath())) {
				helper.copyRawData(dataRawResId, sysData.unionData.getDataZipPath());
				FileUtil.unzipFile(sysData.unionData.getDataZipPath(), sysData.getStoragePath());

				// initUnionTableName runs after initDb on both branches, so the static table names
				// are set whenever the union database has been opened.
				sysData.unionData.initDb();
				initUnionTableName();
				Log.d(logTag, "initUnionDbIndex");
				CacheService.createCacheTable(sysData.unionData.getUserDb());
				// create favorite db
				FavoriteService.createFavoriteTable(sysData.unionData.getUserDb());
				initTestDb();
				String sql = null;
				// Three indexes follow on the content database, each skipped when it is null: the
				// app key table on the default key column, the tertiary table on name and hot, the
				// secondary table on label_name and app_name.
				AppKeyService appKeyService = new AppKeyService();
				SQLiteDatabase db2 = sysData.unionData.getContentDb();
				if (db2 != null) {
					sql = "CREATE INDEX idx_" + appKeyService.getTableName() + "_name on "
							+ appKeyService.getTableName() + " (" + AppConfig.getDefaultKey() + ")";
					Log.d("AppKeyService", sql);
					db2.execSQL(sql);
				}
				TertiaryTableService tertiaryTableService = new TertiaryTableService();
				db2 = sysData.unionData.getContentDb();
				if (db2 != null) {
					sql = "CREATE INDEX idx_" + tertiaryTableService.getTableName() + "_name_hot on "
							+ tertiaryTableService.getTableName() + " (name,hot)";
					Log.d("LabelService", sql);
					db2.execSQL(sql);
				}
				SecondaryTableService secondaryTableService = new SecondaryTableService();
				db2 = sysData.unionData.getContentDb();
				if (db2 != null) {
					sql = "CREATE INDEX idx_" + secondaryTableService.getTableName()
							+ "_app_label_name on " + secondaryTableService.getTableName()
							+ " (label_name,app_name)";
					Log.d("LabelAppService", sql);
					db2.execSQL(sql);
				}
			} else {
				sysData.unionData.initDb();
				initUnionTableName();
			}
			// 读取字体setting，背景Setting等缓存信息
			Log.d(logTag,
					"initUnionDb db file path is: " + sysData.unionData.getDbFilePath());
			// 初始化缓存
			SysData.setTestMode(CacheService.getTestMode(sysData.unionData.getUserDb(), sysData.readerData.getAppName()));
			// Settings are read from the union user database, with keys built from the reader's
			// app name.
			SysData.setThemeMode(CacheService.getNightMode(sysData.unionData.getUserDb(), sysData.readerData.getAppName()));
			SysData.setFontSize(CacheService.getFontSize(sysData.unionData.getUserDb(), sysData.readerData.getAppName()));
			SysData.setSetupDate(CacheService.getSetUpDate(sysData.unionData.getUserDb(), sysData.readerData.getAppName()));
			SysData.setExitDate(CacheService.getExitDate(sysData.unionData.getUserDb(), sysData.readerData.getAppName()));
			break;
		case 3: // library
			// Both flags start true, so when no download is required the checks below use whatever
			// files already sit at the archive paths.
			boolean mediaDownSucc = true;
			boolean dbDownSucc = true;
			// 需要下载数据包时先下载
			if (sysData.unionData.getUnionInfo().getLimit() == 1) {
				// 如果有文件包，必须先下载到文件路径才能判断是否需要初始化
				if (!sysData.readerData.getBookInfo().getType().equals("novel")) {
					sysData.readerData.getBookInfo().getType();
					// Novels skip the media download and keep mediaDownSucc true; each URL is
					// built from the book id and union level.
					String mediaUrl = CdnUrls.getMediaUrl(sysData.readerData.getBookInfo().getBookId(),
							sysData.unionData.getUnionInfo().getLevel());
					mediaDownSucc = downloadFile(mediaUrl, sysData.readerData.getMediaZipPath());
				}
				// The database archive is fetched only after a successful media step; a failed
				// media step marks both as failed.
				if (mediaDownSucc) {
					// MUST：需要先下载index包到内存才能够判断是否需要初始化。
					sysData.readerData.getBookInfo().getType();
					String dbUrl = CdnUrls.getDbUrl(sysData.readerData.getBookInfo().getBookId(),
							sysData.unionData.getUnionInfo().getLevel());
					dbDownSucc = downloadFile(dbUrl, sysData.readerData.getDataZipPath());
				} else {
					dbDownSucc = false;
				}
			}
			// 判断数据是否需要初始化
			if (dbDownSucc) {
				// A failed download skips all unpacking, yet initReaderSettings still runs after
				// this block.
				if (SetupHelper.mustInitReader(sysData.readerData.getMediaZipPath(), sysData.readerData.getDbFilePath())) {
					FileUtil.unzipFile(sysData.readerData.getMediaZipPath(), sysData.readerData.getDataDir());
					SetupHelper.changePathPermissions(sysData.readerData.getDataDir());
				}
				if (SetupHelper.mustInitReader(sysData.readerData.getDataZipPath(), sysData.readerData.getDbFilePath())) {
					// Library mode builds only the content indexes after unpacking, with no cache,
					// favorite or test tables as in reader mode.
					FileUtil.unzipFile(sysData.readerData.getDataZipPath(), sysData.readerData.getDataDir());
					SetupHelper.changePathPermissions(sysData.readerData.getDataDir());
					// the unpacked database takes the place of the open one, so it is opened anew
					sysData.readerData.initDb();
					initLibraryIndex();
				}
			}
			// 初始化当前的APP相关信息
			initReaderSettings();
			break;
		}
		/*
		 * 这个APP快捷方式还没有创建过才创建，如果已创建，不再继续创建。
		 */
		if (this.appMode != 3) {
			// Library mode never creates a shortcut; for the others the flag lives in the private
			// shortcut preferences.
			boolean iscreated = activity.getSharedPreferences("shortcut", Context.MODE_PRIVATE).getBoolean("iscreated",
					false);
			Log.d(logTag, "short cut iscreated: " + iscreated);

			if (!iscreated) {
				Log.d("Shortcut", "creatShortCut");
				Intent shortcutIntent = new Intent();
				shortcutIntent.setClass(activity, activity.getClass());
				shortcutIntent.setAction(Intent.ACTION_MAIN);
				shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

				// Sends the launcher install broadcast with duplicate false; the flag below is set
				// right after sending, whether or not a launcher acted on it.
				Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
				intent.putExtra("duplicate", false);
				intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_name));
				Parcelable icon = Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(), R.drawable.icon); // 获取快捷键的图标
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
				intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				activity.sendBroadcast(intent);

				// commit writes synchronously, so the flag is stored before INIT_DONE is posted.
				activity.getSharedPreferences("shortcut", Context.MODE_PRIVATE).edit()
						.putBoolean("iscreated", true).commit();
			}
		}
		// Posted in every mode and on every branch, including failed downloads.
		uiHandler.sendEmptyMessage(UiHandler.INIT_DONE);
	}

	public final void setClickListeners() {
		Log.d(logTag, "start set clickable.");
		// Each listener is attached only when its view exists in the current layout, and each
		// receives this initializer.
		ImageView top = ((ImageView) activity.findViewById(topLayoutResId));
		if (null != top) {
			top.setOnClickListener(new SplashTopClickListener(this));
		}
		ImageView icon = ((ImageView) activity.findViewById(iconResId));
		if (null != icon) {
			icon.setOnClickListener(new SplashIconClickListener(this));
		}
		TextView name = ((TextView) activity.findViewById(appNameResId));
		if (null != name) {
			name.setOnClickListener(new SplashNameClickListener(this));
		}
		ImageView startIcon = ((ImageView) activity.findViewById(startIconResId));
		if (null != startIcon) {
			startIcon.setOnClickListener(new SplashStartIconClickListener(this));
		}
	}

	public final void jump() {

		Log.d(logTag, "jump");
		// These two guards let jump be called from several triggers: before setup it does nothing,
		// and after the first jump every call returns at once.
		if (!this.initialized) {
			Log.d(logTag, "have not init, can not jump.");
			return;
		}
		if (jumped) {
			Log.d(logTag, "have jump, do not jump again.");
			return;
		}

		Class<?> destination = null;

		if (this.targetActivityClass == null) {
			// Without an explicit target the constant TYPE_DEFAULT selects the screen: 0 and any
			// unlisted value give ReaderActivity, 1 CircleViewMainActivity, 2 NineBoxMainActivity,
			// and 3 leaves destination null.
			int type = AppConstants.TYPE_DEFAULT;

			switch (type) {
			case 0:
				destination = ReaderActivity.class;
				break;
			case 1:
				destination = CircleViewMainActivity.class;
				break;
			case 2:
				destination = NineBoxMainActivity.class;
				break;
			case 3:
				break;
			default:
				destination = ReaderActivity.class;
				break;
			}
		} else {
			destination = this.targetActivityClass;
		}

		Intent intent = new Intent();
		intent.setClass(activity, destination);
		activity.startActivity(intent);
		// The flag is set right after starting the activity and before the splash activity
		// finishes.
		jumped = true;

		activity.finish();

	}

	public final void jumpWhenFocused() {
		// Acts only while a jump is pending: with window focus it jumps, without it the pending
		// flag stays set for a later call.
		if (this.jumpPending) {
			// 已准备就绪，且未跳转，跳转；
			// 或取消准备跳转
			Log.d(logTag, "this.hasWindowFocus():" + activity.hasWindowFocus());
			if (!activity.hasWindowFocus()) {
				this.jumpPending = true;
			} else {
				jump();
			}
		}
	}

	public final void updateSplashViews() {
		// 上半部的图宽为屏幕宽度，高为宽度的一半。
		ImageView top = (ImageView) activity.findViewById(topLayoutResId);
		// An offset of 0 hides both the top image and the icon; otherwise they are filled from
		// union data by book type and id, the top image sized as in startInit. The name always
		// shows the book title.
		if (sysData.unionData.getUnionInfo().getOffset() == 0) {
			top.setVisibility(View.GONE);
		} else {
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			top.setImageBitmap(
					sysData.unionData.loadTopImage(sysData.readerData.getBookInfo().getType(),
							sysData.readerData.getBookInfo().getBookId()));
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(dm.widthPixels, dm.widthPixels / 2);
			top.setLayoutParams(rl);
		}
		ImageView icon = (ImageView) activity.findViewById(iconResId);
		if (sysData.unionData.getUnionInfo().getOffset() == 0) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setImageBitmap(sysData.unionData.loadLabelIcon(sysData.readerData.getBookInfo().getBookId()));
		}
		TextView name = (TextView) activity.findViewById(appNameResId);
		name.setText(sysData.readerData.getBookInfo().getTitle());
	}
}
