/*
 * Settings screen that lets the user check the text-to-speech engine, open the ad SDK's app list,
 * send feedback mail, and spend 300 points to turn off ads. Taps arrive in onClick. The TTS check
 * goes out as an activity for result and comes back in onActivityResult; on success that method
 * builds a TextToSpeech, whose onInit speaks a test sentence. Points are requested in onResume and
 * arrive asynchronously in getUpdatePoints, which stores them in mPointTotal for the close-ad
 * button to read. The close_ad config flag is set in onClick and read in onResume to label and
 * enable that button.
 */
package android.kaden.crazyenglish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.waps.AppConnect;
import cn.waps.MiniAdView;
import cn.waps.UpdatePointsNotifier;

import java.util.Locale;

public class Settings extends BaseActivity implements TextToSpeech.OnInitListener, View.OnClickListener
, UpdatePointsNotifier{

	private static final String TAG = "Settings";
	/**
	 * Request code tying the TTS data check started in onClick to its result in onActivityResult.
	 */
	private static final int REQ_TTS_STATUS_CHECK = 1;
	Button btnCloseAd;
	/**
	 * Stays 0 until getUpdatePoints first reports a total, so a tap before then is treated as too
	 * few points.
	 */
	private int mPointTotal;
	TextToSpeech mSpeech;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Only when CommonUtils.getConfig(this) returns false is a mini ad shown in
		// AdLinearLayout.
		if (!CommonUtils.getConfig(this)) {
			LinearLayout layout = (LinearLayout)findViewById(R.id.AdLinearLayout);
			AppConnect.getInstance(this).setAdForeColor(Color.BLACK);
			new MiniAdView(this,layout).DisplayAd(10);
		}
		Button btnCheckTTS = (Button)findViewById(R.id.btnTTS);
		btnCheckTTS.setOnClickListener(this);
		btnCloseAd = (Button)findViewById(R.id.btnCloseAd);
		btnCloseAd.setOnClickListener(this);
		Button btnFeedBack = (Button)findViewById(R.id.btnFeedBack);
		btnFeedBack.setOnClickListener(this);
		Button btnOwnApp = (Button)findViewById(R.id.btnOwnApp);
		btnOwnApp.setOnClickListener(this);
	}
	@Override
	protected void onDestroy() {
		AppConnect.getInstance(this).close();
		if (mSpeech != null) {
			mSpeech.stop();
			mSpeech.shutdown();
		}
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 每个startActivityForResult都会返回一个resultCode，-3到1，都要处理
		if (requestCode == REQ_TTS_STATUS_CHECK) {
			switch (resultCode) {
			case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:
				// Shuts down any engine from an earlier check before replacing it, so repeated
				// checks do not leave the old engine running.
				if (mSpeech != null) {
					mSpeech.shutdown();
				}
				mSpeech = new TextToSpeech(this, this);// 这里之所以用this创建对象，是因为实现了OnInitListener接口
				Log.v(TAG, "TTS Engine is installed!");
				break;
			// Each of these three results sends the user to the system screen that installs TTS
			// data.
			case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
			case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
			case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
				// missing data, install it
				Log.v(TAG, "Need language stuff:" + resultCode);
				Intent installIntent = new Intent();
				installIntent.setAction(
						TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
				break;
			default:
				Log.v(TAG, "Got a failure. TTS apparently not available");
				break;
			}
		}
	}
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// onInit reads mSpeech, so it depends on the field assigned in onActivityResult; the
			// test sentence is spoken only if US English is usable.
			int result = mSpeech.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.v(TAG, "Language is not available");
			}else{
				mSpeech.speak("Text To Speech Engine is installed!", TextToSpeech.QUEUE_ADD, null);
			}
		}
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTTS:
			Intent checkIntent = new Intent();//启动系统的intent
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, REQ_TTS_STATUS_CHECK);//startActivityForResult可以有返回值
			break;
		case R.id.btnOwnApp:
			AppConnect.getInstance(this).showMore(this);
			break;
		case R.id.btnCloseAd:
			// With 350 points and close_ad unset, 300 points are spent and close_ad becomes true,
			// so the next check is skipped.
			if (mPointTotal >= 300 && !CommonUtils.getConfig(this, "close_ad")) {
				Log.i(TAG, "setConfig close_ad");
				AppConnect.getInstance(this).spendPoints(300, this);
				Toast.makeText(this, getResourceString(R.string.ad_closed), Toast.LENGTH_SHORT).show();
				CommonUtils.setConfig(true, this, "close_ad");
			}
			// With 120 points and close_ad unset, the first branch is skipped and this dialog
			// shows 120 against the 300 needed.
			if (!CommonUtils.getConfig(this, "close_ad") && mPointTotal < 300) {
				DialogUtils.showPointDialog(this, mPointTotal, 300);
				CommonUtils.setConfig(false, this, "close_ad");
			}
			break;
		case R.id.btnFeedBack:
			String[] reciver = new String[]{"support@mail.example"};
			String mySbuject = "主题";
			String mybody = "邮件内容";
			Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
			myIntent.setType("plain/text");
			myIntent.putExtra(android.content.Intent.EXTRA_EMAIL, reciver);
			myIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mySbuject);
			myIntent.putExtra(android.content.Intent.EXTRA_TEXT, mybody);
			startActivity(Intent.createChooser(myIntent, "发送邮件"));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// 获得可用积分
		AppConnect.getInstance(this).getPoints(this);
		// The button is disabled once close_ad is set, so points cannot be spent twice from here.
		if (!CommonUtils.getConfig(this, "close_ad")) {
			btnCloseAd.setText(getResourceString(R.string.ad_close_off));
			btnCloseAd.setEnabled(true);
		}else{
			btnCloseAd.setText(getResourceString(R.string.ad_close_on));
			btnCloseAd.setEnabled(false);
		}
		super.onResume();
	}
	
	private String getResourceString(int id){
		return getResources().getString(id);
	}
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		mPointTotal = pointTotal;
		Log.e(TAG, "pointTotal = " + pointTotal);
	}
	@Override
	public void getUpdatePointsFailed(String error) {
		Log.e(TAG, error);
	}
}
