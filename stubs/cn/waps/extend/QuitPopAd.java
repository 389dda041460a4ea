/*
 * Stand-in for the WAPS ad SDK (no registry serves it): the quit pop-up is a plain dialog with
 * no ad in it. Its confirm finishes the activity that showed it.
 */
package cn.waps.extend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class QuitPopAd {

	private static QuitPopAd instance;

	private AlertDialog dialog;

	public static QuitPopAd getInstance() {
		if (instance == null) {
			instance = new QuitPopAd();
		}
		return instance;
	}

	public void show(final Context context) {
		dialog = new AlertDialog.Builder(context)
				.setTitle("Quit")
				.setMessage("Quit the app?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						((Activity) context).finish();
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}

	public void close() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
