/*
 * Stand-in for the WAPS ad SDK (no registry serves it): shows a plain "Ad" placeholder in the
 * given layout instead of a served banner.
 */
package cn.waps;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MiniAdView {

	private final Context context;
	private final LinearLayout layout;

	public MiniAdView(Context context, LinearLayout layout) {
		this.context = context;
		this.layout = layout;
	}

	/** The refresh interval is unused: the placeholder never changes. */
	public void DisplayAd(int refreshSeconds) {
		TextView ad = new TextView(context);
		ad.setText("Ad");
		ad.setGravity(Gravity.CENTER);
		ad.setPadding(0, 16, 0, 16);
		ad.setBackgroundColor(0xFFE0E0E0);
		ad.setTextColor(AppConnect.getInstance(context).getAdForeColor());
		layout.addView(ad);
	}
}
