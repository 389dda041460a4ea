package android.kaden.crazyenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts each test from the bundled data, and opens screens the way the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshDatabase() {
		// On a device the installer makes /data/data/<package>; here the host's folder stands in.
		File databases = new File("/data/data/android.kaden.crazyenglish/databases");
		databases.mkdirs();
		new File(databases, "english900db.sqlite").delete();
	}

	static DashboardDesignActivity home() {
		return Robolectric.setupActivity(DashboardDesignActivity.class);
	}

	/** Builds the screen that the last startActivity of from asked for. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T click(Activity from, int viewId, Class<T> type) {
		from.findViewById(viewId).performClick();
		return next(from, type);
	}
}
