package org.cocos2dx.cpp;

import android.app.*;
import android.content.*;

/**
 * Posts the message of a pushMessage alarm that went off, as a notification that opens the game.
 */
public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		String name = context.getString(R.string.app_name);
		manager.createNotificationChannel(new NotificationChannel("push", name, NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, AppActivity.class), PendingIntent.FLAG_IMMUTABLE);
		manager.notify(intent.getIntExtra("id", 0), new Notification.Builder(context, "push")
			.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(name)
			.setContentText(intent.getStringExtra("text")).setContentIntent(open).build());
	}
}
