// Stand-in for the ad networks: a placeholder view, or a dialog watched to its end if closed, not cancelled.
package org.cocos2dx.cpp;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.TextView;

public class AdNetwork {
	public interface Listener {
		void onFinished(boolean finished);
	}

	public static View makeView(Context context, int color) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setBackgroundColor(color);
		return view;
	}

	public static void show(Activity activity, String name, final Listener listener) {
		new AlertDialog.Builder(activity).setTitle(name).setMessage("Ad")
			.setPositiveButton("Close", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.onFinished(true);
				}
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					listener.onFinished(false);
				}
			}).show();
	}
}
