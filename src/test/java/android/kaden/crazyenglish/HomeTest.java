/*
 * Drives the home dashboard and what it leads to: buttons, ad bar, slide wall, the ads-removed
 * setting, the action bar's share and menu, back handling and rotation. Screens are reached as
 * AppTest does, by a click and then the started intent.
 */
package android.kaden.crazyenglish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.waps.OffersWebView;
import cn.waps.extend.SlideWall;

public class HomeTest extends AppTest {

	/**
	 * Every test passes this straight to onKeyDown, with no key dispatch.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void launcherShowsSixButtonsAndAdsWithoutUpArrow() {
		DashboardDesignActivity home = home();
		int[] buttons = { R.id.btn_home, R.id.btn_list, R.id.btn_share, R.id.btn_blurtout, R.id.btn_about, R.id.btn_settings };
		for (int id : buttons) {
			assertTrue(home.findViewById(id).isShown());
		}
		assertEquals(0, home.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP);
		// One child matches a single DisplayAd call, which adds one placeholder TextView.
		assertEquals(1, ((LinearLayout) home.findViewById(R.id.AdLinearLayout)).getChildCount());
		assertTrue(home.slidingDrawerView.isShown());
	}

	@Test
	public void removedAdsLeaveNoBarNorWall() {
		// Stored before home() so the screen being built already sees ads as removed.
		CommonUtils.setConfig(true, RuntimeEnvironment.getApplication());
		DashboardDesignActivity home = home();
		assertEquals(0, ((LinearLayout) home.findViewById(R.id.AdLinearLayout)).getChildCount());
		assertNull(home.slidingDrawerView);
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// Without the wall or ads, back finishes at once and no quit dialog appears.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(home.isFinishing());
	}

	@Test
	public void aboutShowsTheVersion() {
		About about = click(home(), R.id.btn_about, About.class);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
	}

	@Test
	public void actionBarSharesAndOpensScreens() throws Exception {
		CrazyEnglish900 list = click(home(), R.id.btn_list, CrazyEnglish900.class);
		// Creating the menu by hand sets up the share provider whose intent is read next.
		list.onCreateOptionsMenu(new MenuBuilder(list));
		// The share intent sits in ActionBarSherlock's ActivityChooserModel for share_history.xml,
		// read by reflection.
		Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
		Method get = model.getMethod("get", Context.class, String.class);
		Method getIntent = model.getMethod("getIntent");
		get.setAccessible(true);
		getIntent.setAccessible(true);
		Intent share = (Intent) getIntent.invoke(get.invoke(null, list, "share_history.xml"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(list.getString(R.string.share_message)));

		shadowOf(list).clickMenuItem(R.id.menu_setting);
		assertEquals(R.anim.slide_left_in, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
		// next pops the started intent, so it must follow each click in turn.
		next(list, Settings.class);
		shadowOf(list).clickMenuItem(R.id.menu_about);
		next(list, About.class);
		shadowOf(list).clickMenuItem(R.id.menu_recommand);
		next(list, OffersWebView.class);
		shadowOf(list).clickMenuItem(android.R.id.home);
		assertTrue(list.isFinishing());

		DashboardDesignActivity home = home();
		shadowOf(home).clickMenuItem(android.R.id.home);
		assertFalse(home.isFinishing());
	}

	@Test
	public void backSlidesOutOfAScreen() {
		Main main = click(home(), R.id.btn_home, Main.class);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(main.isFinishing());
		assertEquals(R.anim.slide_right_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void backOnHomeClosesTheWallThenAsksToQuit() {
		DashboardDesignActivity home = home();
		// SlideWall is a singleton whose getView replaces slideWallDrawer, so this is the drawer
		// the home screen just built.
		SlideWall.Drawer drawer = SlideWall.getInstance().slideWallDrawer;
		// Child 0 is the Apps handle; a click shows the panel, which is what isOpened checks.
		drawer.getChildAt(0).performClick();
		assertTrue(drawer.isOpened());
		// The first back only closes the open wall, with no quit dialog.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertFalse(drawer.isOpened());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		AlertDialog quit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's listener runs via a message on the main looper, so the looper is idled
		// first.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void rotationKeepsHomeAndRebuildsTheWall() {
		ActivityController<DashboardDesignActivity> controller = Robolectric.buildActivity(DashboardDesignActivity.class).setup();
		DashboardDesignActivity home = controller.get();
		View wall = home.slidingDrawerView;
		// With the wall closed, this back shows the quit dialog that the rotation must dismiss.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		Configuration landscape = new Configuration(home.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// Same object after the change, so the screen handles rotation itself instead of being
		// recreated.
		assertSame(home, controller.get());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The wall is rebuilt as a new view and the old one is detached from its parent.
		assertNotSame(wall, home.slidingDrawerView);
		assertNull(wall.getParent());
		assertTrue(home.slidingDrawerView.isShown());
	}

	@Test
	public void offersScreenShowsItsWall() {
		CommonAdView offers = Robolectric.setupActivity(CommonAdView.class);
		ViewGroup content = offers.findViewById(android.R.id.content);
		assertEquals("Offers", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
