// Stand-in for the native game's driver: starts AppActivity, makes the calls of -Dcalls (README).
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.*;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NativeGame {
	private AppActivity activity;
	private NotificationManager notifications;
	private final Set<Notification> seen = new HashSet<>();

	@Test
	public void run() throws Exception {
		ShadowAlarmManager.setAutoSchedule(true);
		ShadowLog.stream = System.out;
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		notifications = activity.getSystemService(NotificationManager.class);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			System.out.println("> " + line);
			call(line.split("\\|"));
			shadowOf(Looper.getMainLooper()).idle();
			report();
		}
	}

	private void call(String[] words) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (words[0].equals("ok") || words[0].equals("cancel")) {
			dialog.getButton(words[0].equals("ok") ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
		} else if (words[0].equals("back")) {
			Window.Callback target = dialog != null && dialog.isShowing() ? dialog : activity;
			target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (words[0].equals("wait")) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
		} else if (words[0].equals("notifications")) {
			shadowOf(notifications).setNotificationsEnabled(Boolean.parseBoolean(words[1]));
		}
		for (Method method : BridgeJNI.class.getDeclaredMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(words[0]) && types.length == words.length - 1) {
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					args[i] = types[i] == int.class ? Integer.valueOf(words[i + 1]) : types[i] == float.class ? (Object) Float.valueOf(words[i + 1]) : words[i + 1];
				}
				Object result = method.invoke(null, args);
				if (method.getReturnType() != void.class) {
					System.out.println("returned " + result);
				}
			}
		}
	}

	private void report() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog showing: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		}
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
			Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("started: " + intent.toInsecureString() + " " + intent.getExtras() + (shared == null ? "" : " " + shared.getExtras()));
		}
		for (Notification posted : shadowOf(notifications).getAllNotifications()) {
			if (seen.add(posted)) {
				System.out.println("notification: " + posted.extras.get(Notification.EXTRA_TEXT));
			}
		}
		System.out.println("views:" + views(activity.findViewById(android.R.id.content)));
	}

	private static String views(View view) {
		String text = "";
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text += views(((ViewGroup) view).getChildAt(i));
			}
		} else if (view.getVisibility() == View.VISIBLE) {
			Rect bounds = new Rect();
			view.getHitRect(bounds);
			text = " " + view.getClass().getSimpleName() + bounds.toShortString();
		}
		return text;
	}
}
