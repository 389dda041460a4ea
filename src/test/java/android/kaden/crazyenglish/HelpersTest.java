/*
 * Checks shared helpers: the about and TTS dialogs, the two flip animations and the network check.
 * Each test uses the home activity from AppTest as its context and reads dialogs back as
 * ShadowDialog's latest one.
 */
package android.kaden.crazyenglish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HelpersTest extends AppTest {

	@Test
	public void aboutDialogShowsTheVersion() {
		DialogUtils.showAboutDialog(home());
		assertEquals("1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion)).getText().toString());
	}

	@Test
	public void checkTtsDialogOffersTheInstallerUntilTicked() {
		Activity home = home();
		DialogUtils.showCheckTTSDialog(home);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Download starts the TTS installer but leaves the dialog up; only Cancel dismisses it.
		dialog.findViewById(R.id.btnDownload).performClick();
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(home).getNextStartedActivity().getAction());
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());

		DialogUtils.showCheckTTSDialog(home);
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(dialog, again);
		((CheckBox) again.findViewById(R.id.cbIsShow)).setChecked(true);
		((CheckBox) again.findViewById(R.id.cbIsShow)).setChecked(false);
		// Once cbIsShow has been ticked, a further call shows no new dialog, even if the box is
		// unticked again, so the latest is still again.
		DialogUtils.showCheckTTSDialog(home);
		assertSame(again, ShadowDialog.getLatestDialog());
	}

	@Test
	public void flipsRunToTheirEnd() {
		RelativeLayout layout = new RelativeLayout(home());
		CommonUtils.startMyAnimation(layout, 480, 800);
		runToEnd(layout.getAnimation());
		CommonUtils.finishAnimation(layout, 480, 800);
		runToEnd(layout.getAnimation());
	}

	private static void runToEnd(Animation animation) {
		assertTrue(animation instanceof Rotate3dAnimation);
		// Rotate3dAnimation makes its Camera in initialize, so without this call
		// applyTransformation would run with no camera.
		animation.initialize(480, 800, 480, 800);
		Transformation t = new Transformation();
		// The call at time 0 sets the start, so the call at getDuration() lands on the last frame
		// and ends the run.
		animation.getTransformation(0, t);
		animation.getTransformation(animation.getDuration(), t);
		assertTrue(animation.hasEnded());
	}

	@Test
	public void networkCheck() {
		Context context = home();
		// A null context counts as offline; Robolectric's default active network counts as online
		// until it is cleared.
		assertFalse(CommonUtils.isNetworkConnected(null));
		assertTrue(CommonUtils.isNetworkConnected(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(CommonUtils.isNetworkConnected(context));
	}
}
