/*
 * Tests the settings screen: the TTS check through activity results, the close-ads button decided
 * by AppConnect's point balance, and the feedback and own-apps buttons. Points are written into
 * AppConnect's private field, as AppConnect has no setter for them.
 */
package android.kaden.crazyenglish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Button;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import cn.waps.AppConnect;
import cn.waps.OffersWebView;

public class SettingsTest extends AppTest {

	/** Only test code raises the stand-in's balance. */
	private static void setPoints(int points) throws Exception {
		Field field = AppConnect.class.getDeclaredField("points");
		field.setAccessible(true);
		// getInstance ignores its context, so null yields the same shared instance the screen
		// reads.
		field.setInt(AppConnect.getInstance(null), points);
	}

	private static Settings settings() {
		return click(home(), R.id.btn_settings, Settings.class);
	}

	@Test
	public void ttsCheckSpeaksWhenDataPassesAndAsksForInstallWhenMissing() {
		// Lets Robolectric's TextToSpeech report US English as available.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		Settings settings = settings();
		settings.findViewById(R.id.btnTTS).performClick();
		ShadowActivity shadow = shadowOf(settings);
		Intent check = shadow.getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		// A passing check makes the screen create mSpeech; onInit is called by hand to finish the
		// engine's start-up before it speaks.
		shadow.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		shadowOf(settings.mSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("Text To Speech Engine is installed!", shadowOf(settings.mSpeech).getLastSpokenText());

		settings.findViewById(R.id.btnTTS).performClick();
		// Missing data instead starts the installer.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, null);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadow.getNextStartedActivity().getAction());
	}

	@Test
	public void belowThreeHundredPointsTheDialogOffersTheWall() throws Exception {
		// 299 is one short of the 300 that removes ads, so the button stays enabled and leads to a
		// dialog quoting the balance.
		setPoints(299);
		Settings settings = settings();
		assertEquals(settings.getString(R.string.ad_close_off), settings.btnCloseAd.getText().toString());
		assertTrue(settings.btnCloseAd.isEnabled());
		settings.btnCloseAd.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("299"));
		// OK opens the offers wall through AppConnect.showOffers, and ads stay on.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		next(settings, OffersWebView.class);
		assertFalse(CommonUtils.getConfig(settings));
	}

	@Test
	public void threeHundredPointsRemoveTheAds() throws Exception {
		// At 300 the ads go at once: a toast, no dialog, and close_ad stored.
		setPoints(300);
		Settings settings = settings();
		settings.findViewById(R.id.btnCloseAd).performClick();
		assertEquals(settings.getString(R.string.ad_closed), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(CommonUtils.getConfig(settings, "close_ad"));
		// A fresh screen reads the stored flag and shows the button disabled.
		Button closeAd = settings().btnCloseAd;
		assertEquals(settings.getString(R.string.ad_close_on), closeAd.getText().toString());
		assertFalse(closeAd.isEnabled());
	}

	@Test
	public void feedbackAndOwnAppsLeaveTheScreen() {
		Settings settings = settings();
		settings.findViewById(R.id.btnFeedBack).performClick();
		// Feedback wraps a mail intent with one address in a chooser.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "support@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		click(settings, R.id.btnOwnApp, OffersWebView.class);
	}
}
