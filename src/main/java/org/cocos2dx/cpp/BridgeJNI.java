/*
 * Forwards each call to the same-named method of the GameHandlerInterface returned by
 * PublicService.getInstance().getGameHandler(). Every void method except JumpToNotificationSetting
 * copies its arguments into static fields, wraps the handler call in a Runnable that reads those
 * fields back, and passes the Runnable to loadHandlerPostMethod rather than calling the handler
 * itself. Methods that return a value, and JumpToNotificationSetting, call the handler directly on
 * the caller's thread. The native declarations at the end are entry points whose bodies live in
 * native code.
 */
package org.cocos2dx.cpp;

import android.util.Log;

public class BridgeJNI {
	/**
	 * Each static field holds the latest arguments of one bridge method so that its Runnable can
	 * read them when it runs. The Runnable reads the field, not the parameter, so every pending
	 * task of the same method sees the values of the most recent call.
	 */
	static int score_param = 0;
	static int pushMessage_nDelaySeconds = 0;
	static int showInterstritial_nMinOverTime = 0;
	static int showInterstritial_nInterval = 0;
    /**
     * The rectangle for showNative, passed through in whatever units the caller uses; nothing here
     * converts or range-checks it.
     */
    static float f_x = 0;
	static float f_y = 0;
	static float f_w = 0;
	static float f_h = 0;

	/**
	 * The four texts for rate(), written together in one call so the posted task reads a matching
	 * set.
	 */
	static String rate_strTitle;
	static String rate_strMsg;
	static String rate_strOk;
	static String rate_strCancel;

	static String gotoLink_str;
	static String share_locale;
	static String pushMessage_strText;
	static String isAppInstalled_strApp;
	static String GoogleItemBuy_str;
	static String GoogleItemInit_str;
	static String GASend_strCategory;
	static String GASend_strAction;

	/**
	 * Example: calls with (30, 60) and then (10, 20) before the first task runs hand the handler
	 * (10, 20) twice, because both tasks read the shared fields.
	 */
	public static void showInterstritial(int nMinOverTime,int nInterval) {
		showInterstritial_nMinOverTime = nMinOverTime;
		showInterstritial_nInterval = nInterval;
		Log.d("debug", "showInterstritial---- ");
		PublicService pubService = PublicService.getInstance();
		Log.d("debug", "showInterstritial----aaaaa ");
		Runnable r1 = new Runnable() {
			public void run() {
				Log.d("debug", "showInterstritial2222 ");
				// The service and handler are fetched again inside run(), so the task uses
				// whichever handler is registered when it executes, not the one that posted it.
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.showInterstritial(showInterstritial_nMinOverTime,showInterstritial_nInterval);
			}
		};
		Log.d("debug", "showInterstritial----bbbb ");
		// Posting uses the handler current at call time; if getGameHandler returns null, the
		// NullPointerException is thrown here on the caller's thread, before any task exists.
		pubService.getGameHandler().loadHandlerPostMethod(r1);
		Log.d("debug", "showInterstritial----cccc ");
	}
	/**
	 * Takes no arguments, so it needs no shared field; the Runnable only relays the call.
	 */
	public static void fetchNative() {
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.fetchNative();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}


	/**
	 * All four coordinates are stored before posting, so run() passes them as one rectangle in the
	 * same x, y, w, h order.
	 */
	public static void showNative(float x, float y, float w, float h) {
		f_x = x;
		f_y = y;
		f_w = w;
		f_h = h;
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.showNative(f_x, f_y, f_w, f_h);
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}

	
	public static void hideNative() {
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.hideNative();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}
	
	public static void showVideo() {//激励视频
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.showVideo();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}
	
	/**
	 * Queries bypass loadHandlerPostMethod: the handler is called synchronously and its boolean is
	 * returned unchanged, so the answer is ready when this returns.
	 */
	public static boolean isVideoReady() {
		PublicService pubService = PublicService.getInstance();
		GameHandlerInterface act = pubService.getGameHandler();
		return act.isVideoReady();
	}
	
	public static boolean checkNotificationEnabled() {
		PublicService pubService = PublicService.getInstance();
		GameHandlerInterface act = pubService.getGameHandler();
		return act.checkNotificationEnabled();
	}
	
	/**
	 * The only void method here that is not posted as a Runnable; the handler call happens on the
	 * caller's thread before this returns.
	 */
	public static void JumpToNotificationSetting() {
		PublicService pubService = PublicService.getInstance();
		GameHandlerInterface act = pubService.getGameHandler();
		act.JumpToNotificationSetting();
	}
	
	/**
	 * Strings are forwarded as given; null or empty values reach the handler unchanged.
	 */
	public static void rate(String strTitle, String strMsg, String strOk, String strCancel) {
		rate_strTitle = strTitle;
		rate_strMsg = strMsg;
		rate_strOk = strOk;
		rate_strCancel = strCancel;
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.rate(rate_strTitle, rate_strMsg, rate_strOk, rate_strCancel);
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}

	public static void gotoMore(){
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.gotoMore();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}

	/**
	 * The target string is stored in gotoLink_str and forwarded untouched; no parsing or
	 * validation happens here.
	 */
	public static void gotoLink(String str){
		gotoLink_str = str;
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.gotoLink(gotoLink_str);
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
		
	}
	
	public static void showAds() {//显示banner
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.showAds();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}
	
	public static void hideAds() {//隐藏banner
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.hideAds();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}

	/**
	 * Locale and score travel through share_locale and score_param and reach the handler in the
	 * same order.
	 */
	public static void share(String locale,int score) {
		share_locale = locale;
		score_param = score;
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.share(share_locale,score_param);
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}

	/**
	 * The delay is passed as given; negative or zero values are not checked here.
	 */
	public static void pushMessage(String strText, int nDelaySeconds) {
		pushMessage_strText = strText;
		pushMessage_nDelaySeconds = nDelaySeconds;
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.pushMessage(pushMessage_strText, pushMessage_nDelaySeconds);
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}
	
	/**
	 * Returns the handler's string directly, including null if that is what the handler returns.
	 */
	public static String getRandApp() {
		PublicService pubService = PublicService.getInstance();
		GameHandlerInterface act = pubService.getGameHandler();
		return act.getRandApp();
	}

	public static String getMainApp() {
		PublicService pubService = PublicService.getInstance();
		GameHandlerInterface act = pubService.getGameHandler();
		return act.getMainApp();
	}

	/**
	 * The item string is relayed as is; results come back through the native OnGoogleItem
	 * callbacks only if the handler invokes them.
	 */
	public static void GoogleItemBuy(String str){
		GoogleItemBuy_str = str;
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.GoogleItemBuy(GoogleItemBuy_str);
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);	
	}
	
	public static void GoogleItemInit(String str){
		// Logs the raw argument before storing it; a null str reaches Log.d.
		Log.d("123", str);
		
		GoogleItemInit_str = str;
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.GoogleItemInit(GoogleItemInit_str);
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);	
	}
	
	/**
	 * Synchronous like the other queries: the field is written and read on the same thread, and
	 * the handler's answer is returned directly.
	 */
	public static boolean isAppInstalled(String strApp){ //查看包名
		isAppInstalled_strApp = strApp;
		PublicService pubService = PublicService.getInstance();
		GameHandlerInterface act = pubService.getGameHandler();
		return act.isAppInstalled(isAppInstalled_strApp);
	}
	
	public static void showLoading(){
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.showLoading();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);	
	}
	
	public static  void removeLoading(){
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.removeLoading();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);	
	}
	
	/**
	 * Category and action are stored as a pair and sent together when the task runs.
	 */
	public static void GASend(String strCategory, String strAction){
		GASend_strCategory = strCategory;
		GASend_strAction = strAction;
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.GASend(GASend_strCategory, GASend_strAction);
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);		
	}

	
	/**
	 * Takes no arguments, so the task only relays the call with nothing to store.
	 */
	public static void showUpltvInterstitial(){
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.showUpltvInterstitial();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}
	
	public static void showUpltvVideo(){
		PublicService pubService = PublicService.getInstance();
		Runnable r1 = new Runnable() {
			public void run() {
				PublicService pubService = PublicService.getInstance();
				GameHandlerInterface act = pubService.getGameHandler();
				act.showUpltvVideo();
			}
		};
		pubService.getGameHandler().loadHandlerPostMethod(r1);
	}
	

	

	/**
	 * JNI binds these native declarations by class and method name, so renaming a method, changing
	 * its parameters or moving the class breaks the link and calls fail with UnsatisfiedLinkError.
	 */
	public static native void OnRateOk();

	public static native void OnBackPressed();

	
	public static native void OnUnitAdsVideoFinished(boolean bFinished);

	public static native void OnVungleVideoFinished(boolean bFinished);
	public static native void OnUpltvVideoFinished(boolean bFinished);
	public static native void OnUpltvInterstitialFinished(boolean bFinished);
	
	public static native void OnHeyzapInterstitialAdFinished(boolean bFinished);
	
	/**
	 * These callbacks carry the item string; OnGoogleItemBuyFailed passes nothing, so the native
	 * side cannot tell from this call which item failed.
	 */
	public static native void OnGoogleItemBuyOk(String strItem);
	public static native void OnGoogleItemOwned(String strItem);
	public static native void OnGoogleItemBuyFailed();

	public static native void OnGoogleItemRestore();
	
	public static native void OnAdsImageDownloadOk(String strImage,String strUrl);
}
