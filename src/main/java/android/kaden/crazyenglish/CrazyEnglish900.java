/*
 * Lists every sentence of the table named by the TABLE_NAME intent extra and reads a tapped
 * sentence's English text aloud through TextToSpeech. A long press opens a dialog that sets or
 * clears the row's bookmark, then reloads the whole table into a new adapter. The first visible
 * position is saved per table in the CrazyEnglish900 preference file on pause and restored on
 * resume. A mini ad is shown unless the close_ad flag is set.
 */
package android.kaden.crazyenglish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.waps.AppConnect;
import cn.waps.MiniAdView;

import java.util.List;
import java.util.Locale;

public class CrazyEnglish900 extends BaseActivity {

	List<Sentence> mSentenceList;
	SentenceAdapter mSentenceAdapter;
	TextToSpeech mSpeech;
	private String readEnglishText;
	String mTableName;
	ListView mListView;
	/**
	 * Static, so it holds the table name of the most recently created instance, and it serves as
	 * the preference key for the saved scroll position.
	 */
	private static String TAG_NAME;
	private static final String TAG = "CrazyEnglish900";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crazy_english);
		TAG_NAME = mTableName = getIntent().getStringExtra("TABLE_NAME");
		mSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					// The language is set inside onInit, because the engine reports its readiness
					// through this callback. A missing or unsupported language is only logged.
					int result = mSpeech.setLanguage(Locale.ENGLISH);
					if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
						Log.e("lanageTag", "not use");
					}
				}
			}

		});

		if (!CommonUtils.getConfig(this)) {
			LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.AdLinearLayout);
			AppConnect.getInstance(this).setAdForeColor(Color.BLACK);
			new MiniAdView(this, adLayout).DisplayAd(10);
		}

		mSentenceList = CommonUtils.getAllSentence(this, mTableName);
		mListView = (ListView) findViewById(R.id.lvSentence);
		mSentenceAdapter = new SentenceAdapter(CrazyEnglish900.this, mSentenceList);
		mListView.setAdapter(mSentenceAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				readEnglishText = mSentenceList.get(position).English;
				// Speaks only the text after the first '.' and turns '/' into spaces, so
				// "12.How/are you?" becomes "How are you?". With no '.', indexOf gives -1 and the
				// whole text is spoken. QUEUE_FLUSH drops anything still being spoken.
				mSpeech.speak(readEnglishText.substring(readEnglishText.indexOf(".") + 1).replaceAll("/", " "), TextToSpeech.QUEUE_FLUSH, null);
			}

		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// Passes the English text followed by the Chinese as the dialog message, plus the
				// row's current BookMarks value, which decides between add and remove.
				showAddBookMarksDialog(CrazyEnglish900.this,
						mSentenceList.get(position).English + mSentenceList.get(position).Chinese, mSentenceList.get(position).RowId, mSentenceList.get(position).BookMarks);
				return true;
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG, "onResume()");
		// getTags returns 0 the first time a table is opened, so the list then starts at the top.
		mListView.setSelection(CommonUtils.getTags(getApplicationContext(), "CrazyEnglish900", TAG_NAME));
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e(TAG, "onPause()");
		CommonUtils.setTags(getApplicationContext(), "CrazyEnglish900", TAG_NAME, mListView.getFirstVisiblePosition());
	}

	@Override
	protected void onDestroy() {
		AppConnect.getInstance(this).close();
		// Stopping and shutting down releases the speech engine held since onCreate.
		if (mSpeech != null) {
			mSpeech.stop();
			mSpeech.shutdown();
		}
		super.onDestroy();
	}

	private void showAddBookMarksDialog(final Context context, String message, final String rowId, final int isMarks) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		String msg;
		String titile;
		String okStr;
		// A value of 0 means the row is not bookmarked, so the dialog offers to add it; any other
		// value offers removal.
		if (isMarks == 0) {
			msg = "收藏如下句子：" + "\n";
			titile = "收藏句子";
			okStr = "收藏";
		} else {
			msg = "从收藏删除如下句子：" + "\n";
			titile = "收藏删除";
			okStr = "删除";
		}
		builder.setMessage(msg + message);

		builder.setTitle(titile);
		builder.setPositiveButton(okStr, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (isMarks == 0) {
					CommonUtils.updateBookMarks(context, rowId, 1, mTableName);
				} else {
					CommonUtils.updateBookMarks(context, rowId, 0, mTableName);
				}
				// Saves the scroll position before the adapter is replaced, because a new adapter
				// starts the list at the top, and the last line restores it.
				CommonUtils.setTags(getApplicationContext(), "CrazyEnglish900", TAG_NAME, mListView.getFirstVisiblePosition());
				mSentenceList = CommonUtils.getAllSentence(CrazyEnglish900.this, mTableName);
				mSentenceAdapter = new SentenceAdapter(context, mSentenceList);
				mListView.setAdapter(mSentenceAdapter);
				mListView.setSelection(CommonUtils.getTags(getApplicationContext(), "CrazyEnglish900", TAG_NAME));
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();

	}

}
