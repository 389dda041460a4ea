/*
 * Subclasses the waps offers web view, and its onCreate only delegates to the parent.
 */
package android.kaden.crazyenglish;

import android.os.Bundle;

import cn.waps.OffersWebView;

public class CommonAdView extends OffersWebView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
