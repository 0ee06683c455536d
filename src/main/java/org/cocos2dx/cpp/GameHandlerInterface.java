/*
 * Methods that BridgeJNI calls, one for each of its static bridge methods, plus
 * loadHandlerPostMethod, which receives the Runnables BridgeJNI builds.
 */
package org.cocos2dx.cpp;

public interface GameHandlerInterface
{
	void showInterstritial(int nMinOverTime,int nInterval);
	void fetchNative();
	void showNative(float x, float y, float w, float h);
	void hideNative();
	void showVideo();
	boolean isVideoReady();
	boolean checkNotificationEnabled();
	void JumpToNotificationSetting();
	void rate(String strTitle, String strMsg, String strOk, String strCancel);
	void gotoMore();
	void gotoLink(String str);
	void showAds();
	void hideAds();
	void share(String locale,int score);
	void pushMessage(String strText, int nDelaySeconds);
	String getRandApp();
	String getMainApp();
	void GoogleItemBuy(String str);
	void GoogleItemInit(String str);
	boolean isAppInstalled(String strApp);
	void showLoading();
	void removeLoading();
	void GASend(String strCategory, String strAction);
	/**
	 * BridgeJNI passes every posted task here; when and on which thread it runs depends on the
	 * implementation.
	 */
	void loadHandlerPostMethod(Runnable task);
	void showUpltvInterstitial();
	void showUpltvVideo();
}
