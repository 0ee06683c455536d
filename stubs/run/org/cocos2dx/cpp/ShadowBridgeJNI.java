// Stand-in for the native game (C++, absent here): records and prints each native callback.
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BridgeJNI.class)
public class ShadowBridgeJNI {
	public static final List<String> calls = new ArrayList<String>();

	static void record(Object... args) {
		calls.add(Thread.currentThread().getStackTrace()[2].getMethodName() + Arrays.toString(args).replace('[', '(').replace(']', ')'));
		System.out.println("native <- " + calls.get(calls.size() - 1));
	}

	@Implementation protected static void OnRateOk() { record(); }
	@Implementation protected static void OnBackPressed() { record(); }
	@Implementation protected static void OnUnitAdsVideoFinished(boolean b) { record(b); }
	@Implementation protected static void OnUpltvVideoFinished(boolean b) { record(b); }
	@Implementation protected static void OnUpltvInterstitialFinished(boolean b) { record(b); }
	@Implementation protected static void OnHeyzapInterstitialAdFinished(boolean b) { record(b); }
	@Implementation protected static void OnGoogleItemBuyOk(String item) { record(item); }
	@Implementation protected static void OnGoogleItemOwned(String item) { record(item); }
	@Implementation protected static void OnGoogleItemBuyFailed() { record(); }
	@Implementation protected static void OnGoogleItemRestore() { record(); }
}
