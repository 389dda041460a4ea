/*
 * Stand-in for the WAPS ad SDK (no registry serves it): the offers wall, which would load the
 * ad service's page, shows a plain placeholder.
 */
package cn.waps;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class OffersWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView placeholder = new TextView(this);
		placeholder.setText("Offers");
		placeholder.setGravity(Gravity.CENTER);
		setContentView(placeholder);
	}
}
