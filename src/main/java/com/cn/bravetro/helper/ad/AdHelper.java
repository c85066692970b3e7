/*
 * Wires the app's ad placements (banner, interstitial, splash and a grid app wall) to the com.qq.e
 * ads library. Each placement is created with its ids and a listener from this package. Listeners
 * report back only by writing the public static flags here, which callers poll for results. The
 * interstitial path runs showInsertAd, then InsertAdThread, then InterstitialHandler on the
 * handler's looper thread. All state is static, so every caller shares one set of flags.
 */
package com.cn.bravetro.helper.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.appwall.GridAPPWall;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.splash.SplashAD;

public final class AdHelper {

    /*************************** init *******************************/
    public static void init() {
        
    }

    /******************************* release *******************************/
    public static void release() {
        
    }

    /*************************** offer wall *********************************/

    public static boolean bannerReady = false;
    /**
     * Set by BannerAdListener when no banner is available; initBannerAd resets neither this nor
     * bannerReady, so a reload can leave an earlier value in place.
     */
    public static boolean bannerNoAd = false;

    public static boolean isBannerExposed() {
        return bannerExposed;
    }

    /**
     * Returns a fixed 10 and only logs; no balance is kept here.
     */
    public static int getPoints() {
        Log.d("gdt-AD","get points:");
        return 10;
    }

    /**
     * Always reports success without changing any balance.
     */
    public static boolean subtractPoints() {
        Log.d("gdt-AD", "sub points:");
        return true;
    }

    /**
     * The cast throws ClassCastException for any Context that is not an Activity, such as an
     * application context.
     */
    public static void showOffers(Context context) {
        showWall((Activity)context);
    }

    /***************************
     * banner view ad
     ***************************/
    private static BannerView bannerView;
    /**
     * BannerHandler passes this container to initBannerAd; it has no setter here, and if it is
     * null when a message arrives, only a failure is logged.
     */
    static ViewGroup bannerContainer;
    public static boolean bannerExposed = false;

    /**
     * Handler() binds to the Looper of the thread that initializes AdHelper and throws if that
     * thread has none, so the class must first be touched on a looper thread.
     */
    @SuppressLint("HandlerLeak")
    private static Handler bannerHandler = new BannerHandler();

    /**
     * Each call builds a new BannerView and clears the container first, so repeated calls replace
     * the banner rather than stacking views.
     */
    public static void initBannerAd(Activity act, ViewGroup container) {
        Log.d("gdt-AD", "initBannerAD");
        if (act != null && container != null) {
            bannerView = new BannerView(act, ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
            bannerView.setADListener(new BannerAdListener());
            container.removeAllViews();
            container.addView(bannerView);
            bannerView.loadAD();
        } else {
            Log.d("gdt-AD", "initBannerAD fail");
        }
    }

    /***************************
     * interstitial ad
     ****************************/
    static InterstitialAD interstitialAd;
    /**
     * Activity that InterstitialHandler shows the ad on; every showInsertAd call overwrites it,
     * even with null.
     */
    static Activity activity;
    static boolean insertAdReady = false;
    public static boolean interstitialExposed = false;
    public static boolean interstitialFailed = false;
    public static boolean insertAdPending = false;

    @SuppressLint("HandlerLeak")
    static Handler insertAdHandler = new InterstitialHandler();

    /**
     * Clears all four interstitial flags first, so pollers see only this attempt's outcome; a null
     * activity fails at once without starting the thread.
     */
    public static void showInsertAd(Activity act) {
    	Log.d("gdt-AD", "showInsertAD");
    	insertAdReady = false;
    	interstitialExposed = false;
    	interstitialFailed = false;
    	insertAdPending = false;
        AdHelper.activity = act;
        if (act == null) {
            Log.d("gdt-AD", "act is null.");
            interstitialFailed = true;
        } else {
            // The InterstitialAD is created once and then reused, so it stays bound to the
            // activity it was first built with.
            if (interstitialAd == null) {
                Log.d("gdt-AD", "interAd is null then init insert ad.");
                initInterstitialAD(activity);
            }
            new InsertAdThread().start();
        }
    }

    private static void initInterstitialAD(Activity act) {
        Log.d("gdt-AD", "initInsertAD");
        interstitialAd = new InterstitialAD(act, "YOUR_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
        interstitialAd.setADListener(new InterstitialAdListener());
        interstitialAd.loadAD();
    }
    
    /*************************** splash ad ****************************/

    public static boolean splashDismissed = false;
    public static boolean splashFailed = false;
    
    /**
     * Constructing SplashAD is the whole call; results arrive only through SplashAdListener
     * setting the two flags cleared above.
     */
    public static void showSplashAd(Activity act, RelativeLayout splashContainer) {
        Log.i("gdt-AD", "call splash ad");
        splashDismissed = false;
        splashFailed = false;
        SplashAD splashAD = new SplashAD(act, splashContainer, "YOUR_APP_ID", "YOUR_SPLASH_POS_ID", new SplashAdListener());
    }
    
    /*************************** offer walls ****************************/
    public static boolean wallShown = false;
    public static boolean wallHidden = false;

    public static void showWall(Activity act) {
        createWall(act).show();
        Log.d("gdt-AD", "show offers");
    }
    
    /**
     * Drag and click listeners are attached only when showing; hiding keeps any earlier ones. The
     * click listener makes the view clickable, so it keeps receiving move events after
     * DragTouchListener returns false on ACTION_DOWN.
     */
    public static void setWallView(boolean toShow, View wallView, Activity act) {
        Log.d("gdt-AD", "setWallView");
        if (toShow)
            wallView.setVisibility(View.VISIBLE);
        else
            wallView.setVisibility(View.GONE);
        if (toShow) {
            Log.d("gdt-AD", "inti wall");
            int displayWidth = act.getResources().getDisplayMetrics().widthPixels;
            int displayHeight = act.getResources().getDisplayMetrics().heightPixels;
            wallView.setOnTouchListener(new DragTouchListener(displayWidth, displayHeight));
            wallView.setOnClickListener(new WallClickListener(act));
        }
    }
    
    /**
     * Each call returns a new wall with its own WallListener; showWall and WallClickListener never
     * share one.
     */
    public static GridAPPWall createWall(Activity act) {
        String posId = "YOUR_WALL_POS_ID".equals("") ? "" : "YOUR_WALL_POS_ID";
        return new GridAPPWall(act, "YOUR_APP_ID", posId, new WallListener());
    }
}
