// Stand-in for the analytics service: it logs each event it is sent.
package org.cocos2dx.cpp;

import android.util.Log;

public class Analytics {
	public static void send(String category, String action) {
		Log.i("Analytics", category + " / " + action);
	}
}
