/*
 * Shows the about layout, labelling tvVersion with the app's version name.
 */
package android.kaden.crazyenglish;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's version name.
 */
public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// setContentView must come first, or the label is not found.
		TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
		tvVersion.setText(CommonUtils.getAppVersionName(this));
	}
}
