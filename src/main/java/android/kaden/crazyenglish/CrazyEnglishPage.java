/*
 * Shows a list of sentences, taken either from the bookmarks or from a range of ids given by the
 * launching intent. Tapping a row speaks its English aloud, and a long press adds it to or removes
 * it from the bookmarks. onCreate picks the source from the BOOK_MARKS extra and fills a
 * SentenceAdapter; TAG_NAME, set there, is the key under which onPause stores and onResume
 * restores the first visible row. After a bookmark change the list is reloaded from the same
 * source and the saved row is restored. The TextToSpeech engine made in onCreate is stopped and
 * shut down in onDestroy.
 */
package android.kaden.crazyenglish;

import android.app.AlertDialog;
import android.app.Dialog;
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

public class CrazyEnglishPage extends BaseActivity {
    /**
     * Key for the saved scroll position; onCreate replaces it with "BookMarks" or the start id, so
     * each category and the bookmark list keep their own position.
     */
    private String TAG_NAME = "ENGLISH900";
    List<Sentence> mSentenceList;
    SentenceAdapter mSentenceAdapter;
    ListView mListView;
    private TextToSpeech mSpeech;
    private String readEnglishText;
    private static final String TAG = "CrazyEnglishPage";
    private String mBookMarks;
    private String mStartId;
    private String mEndId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crazy_english);

        // The mini ad is placed only when CommonUtils.getConfig returns false.
        if(!CommonUtils.getConfig(this)) {
            LinearLayout mAdContainer = (LinearLayout) findViewById(R.id.AdLinearLayout);
            AppConnect.getInstance(this).setAdForeColor(Color.BLACK);
            new MiniAdView(this, mAdContainer).DisplayAd(10);
        }

        // Set up Text to Speech
        mSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Initialization finishes asynchronously; a missing or unsupported English voice
                // is only logged, and the click handler still calls speak afterwards.
                if (status == TextToSpeech.SUCCESS) {
                    int result = mSpeech.setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("lanageTag", "not use");
                    }
                }
            }
        });

        mBookMarks = getIntent().getStringExtra("BOOK_MARKS");
        // Only the exact extra "BookMarks", sent by the dashboard's share button, selects bookmark
        // mode; any other value, including null, reads START_ID and END_ID and titles the page
        // with the ENGLISH and CHINESE extras.
        if("BookMarks".equals(mBookMarks)) {
            TAG_NAME = mBookMarks;
            mSentenceList = CommonUtils.getBookMarksSentenceList(this);
        } else {
            mStartId = getIntent().getStringExtra("START_ID");
            mEndId = getIntent().getStringExtra("END_ID");
            TAG_NAME = mStartId;
            mSentenceList = CommonUtils.getCategoryedSentenceList(this, mStartId, mEndId);
            setTitle(getIntent().getStringExtra("ENGLISH") + "\n" + getIntent().getStringExtra("CHINESE"));
        }

        mListView = (ListView)findViewById(R.id.lvSentence);

        mSentenceAdapter = new SentenceAdapter(this, mSentenceList);

        mListView.setAdapter(mSentenceAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Speaks only the text after the first dot, with slashes turned into spaces:
                // "5.Hello/there" becomes "Hello there"; with no dot, indexOf gives -1, so the
                // whole string is spoken. QUEUE_FLUSH cuts off any sentence still being read.
                readEnglishText = mSentenceList.get(position).English;
                mSpeech.speak(readEnglishText.substring(readEnglishText.indexOf(".")+1).replaceAll("/", " "),//substring - index of "." then after
                        TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the English and Chinese joined as the dialog text, and passes the row id,
                // current mark and table so the update goes to the table the sentence came from;
                // returning true consumes the long press, so no normal click follows.
                showAddBookMarksDialog(CrazyEnglishPage.this, mSentenceList.get(position).English + mSentenceList.get(position).Chinese, mSentenceList.get(position).RowId, mSentenceList.get(position).BookMarks, mSentenceList.get(position).TableName);
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume()");
        // Uses whatever getTags holds for this TAG_NAME, which onPause last stored.
        mListView.setSelection(CommonUtils.getTags(getApplicationContext(), TAG, TAG_NAME));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause()");
        // Saves the top visible row so that the list reopens at the same place.
        CommonUtils.setTags(getApplicationContext(),TAG, TAG_NAME, mListView.getFirstVisiblePosition());
    }

    @Override
    protected void onDestroy() {
        AppConnect.getInstance(this).close();
        // Stopping and shutting down releases the speech engine created in onCreate.
        if (mSpeech != null) {
            mSpeech.stop();
            mSpeech.shutdown();
        }
        super.onDestroy();
    }

    private void showAddBookMarksDialog(final Context context, final String word, final String rowId, final int isMarks, final String tableName) {
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        String msg = "";
        String msgTitle = "";
        String strOk = "";
        // A mark of 0 offers to add; any other value offers removal, and the positive button then
        // writes 1 or 0 respectively.
        if(isMarks == 0) {
            msg = "收藏如下句子：\n";
            msgTitle = "收藏句子";
            strOk = "收藏";
        } else {
            msg = "从收藏删除如下句子：\n";
            msgTitle = "收藏删除";
            strOk = "删除";
        }
        build.setMessage(msg + word);
        build.setTitle(msgTitle);
        build.setPositiveButton(strOk,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(isMarks == 0) {
                            CommonUtils.updateBookMarks(context, rowId, 1, tableName);
                        } else {
                            CommonUtils.updateBookMarks(context, rowId, 0, tableName);
                        }
                        // The position is saved before setAdapter, which returns the list to the
                        // top, and read back afterwards so the view stays where it was.
                        // mSentenceList is reassigned, not just the adapter, because the click
                        // handlers read that field to find the tapped sentence.
                        CommonUtils.setTags(getApplicationContext(),TAG, TAG_NAME, mListView.getFirstVisiblePosition());
                        if("BookMarks".equals(mBookMarks)) {
                            mSentenceList = CommonUtils.getBookMarksSentenceList(CrazyEnglishPage.this);
                        } else {
                            mSentenceList = CommonUtils.getCategoryedSentenceList(CrazyEnglishPage.this, mStartId, mEndId);
                        }
                        mSentenceAdapter = new SentenceAdapter(context, mSentenceList);
                        mListView.setAdapter(mSentenceAdapter);
                        mListView.setSelection(CommonUtils.getTags(getApplicationContext(), TAG, TAG_NAME));
                    }

                });
        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = build.create();
        dialog.show();
    }

}
