/*
 * Serves as the common base for the app's action-bar screens. onCreate turns on the Up affordance.
 * onCreateOptionsMenu inflates the shared menu and loads its share provider with a plain-text send
 * intent. onOptionsItemSelected routes Home, offers, Settings and About, then plays a slide-left
 * transition. Pressing Back finishes the screen with the matching slide-right transition.
 */
package android.kaden.crazyenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.waps.AppConnect;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;

public class BaseActivity extends SherlockActivity {

	/**
	 * Set only once the menu has been created and is null before then, which is why setShareIntent
	 * checks it.
	 */
	public ShareActionProvider mShareActionProvider;

	private void setShareIntent(final Intent shareIntent) {
		if (mShareActionProvider != null) {
			mShareActionProvider.setShareIntent(shareIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.action_bar_menu, menu);
		MenuItem shareItem = menu.findItem(R.id.menu_share);
		// The provider comes from the share item declared in action_bar_menu, so that item must
		// exist in the menu resource.
		mShareActionProvider = (ShareActionProvider) shareItem.getActionProvider();
		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享<Crazy English 900>");
		// The body is the share_message string, then a store link and a hashtag, each on its own
		// line.
		shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_message)
				+ "\n" + "https://play.google.com/store/apps/details?id=com.example.crazyenglish" +"\n"+"#Crazy English 900#");
		setShareIntent(shareIntent);
		mShareActionProvider.setShareIntent(shareIntent);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// On DashboardDesignActivity, Home does nothing, so that screen is never closed from
			// the action bar.
			if (!(this instanceof DashboardDesignActivity)) {
				finish();
			}
			break;
		case R.id.menu_recommand:
			AppConnect.getInstance(this).showTuanOffers(this);
			break;
		case R.id.menu_setting:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.menu_about:
			startActivity(new Intent(this, About.class));
			break;
		}
		// Runs for every selected item, whether or not it matched a case above.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

		return super.onOptionsItemSelected(item);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Must follow finish() directly so that the system uses these animations instead of
			// the default exit transition.
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
