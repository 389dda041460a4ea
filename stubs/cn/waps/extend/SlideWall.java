/*
 * Stand-in for the WAPS ad SDK (no registry serves it): the slide wall is a plain drawer, a
 * handle on the screen's right edge that opens and closes a placeholder panel.
 */
package cn.waps.extend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlideWall {

	private static SlideWall instance;

	public Drawer slideWallDrawer;

	public static SlideWall getInstance() {
		if (instance == null) {
			instance = new SlideWall();
		}
		return instance;
	}

	public View getView(Activity activity) {
		slideWallDrawer = new Drawer(activity);
		return slideWallDrawer;
	}

	public void closeSlidingDrawer() {
		if (slideWallDrawer != null) {
			slideWallDrawer.close();
		}
	}

	public static class Drawer extends LinearLayout {

		private final TextView panel;

		Drawer(Context context) {
			super(context);
			setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			Button handle = new Button(context);
			handle.setText("Apps");
			handle.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					panel.setVisibility(isOpened() ? GONE : VISIBLE);
				}
			});
			addView(handle);
			panel = new TextView(context);
			panel.setText("More apps");
			panel.setPadding(48, 48, 48, 48);
			panel.setBackgroundColor(0xFFE0E0E0);
			panel.setTextColor(Color.BLACK);
			panel.setVisibility(GONE);
			addView(panel);
		}

		public boolean isOpened() {
			return panel.getVisibility() == VISIBLE;
		}

		public void close() {
			panel.setVisibility(GONE);
		}
	}
}
