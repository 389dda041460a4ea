/*
 * Shows the category list, and opens a category's sentences in CrazyEnglishPage when it is tapped.
 * All categories are read into list at once, but the inner SentenceAdapter shows them in pages of
 * 30. onScroll tracks the last visible row; when the loading footer is reached and scrolling
 * stops, onScrollStateChanged raises the adapter's count and removes the footer once every row is
 * shown. The inner adapter reads the activity's list directly instead of holding its own.
 */
package android.kaden.crazyenglish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.MiniAdView;

import java.util.List;

public class Main extends BaseActivity implements AbsListView.OnScrollListener {

    ListView listView;
    SentenceAdapter adapter;
    /**
     * Index of the last visible row, footer included, updated on every scroll.
     */
    int lastItem = 0;
    LinearLayout loadingLayout;
    ProgressBar progressBar;
    int mProgressStatus = 0;
    DisplayMetrics mDisplayMetrics;
    RelativeLayout mRelativeLayout;
    int screenWidth, screenHeight;

    List<Sentence> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        if(!CommonUtils.getConfig(this)) {
            LinearLayout mAdContainer = (LinearLayout) findViewById(R.id.AdLinearLayout);
            AppConnect.getInstance(this).setAdForeColor(Color.BLACK);
            new MiniAdView(this, mAdContainer).DisplayAd(10);
        }

        list = CommonUtils.getCategoryList(this);

        listView = (ListView) findViewById(R.id.lvCategory);

        // This is Main's inner SentenceAdapter, not the shared class of the same name, so it reads
        // list directly.
        adapter = new SentenceAdapter(this);

        //loading layout for listview footer


        LinearLayout.LayoutParams mLayoutParams;

        // Builds the footer: a spinner and a "Loading..." text side by side, centred.
        LinearLayout searchLayout = new LinearLayout(this);
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        progressBar = new ProgressBar(this);
        progressBar.setPadding(0, 0, 15, 0);
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        searchLayout.addView(progressBar, mLayoutParams);

        TextView textView = new TextView(this);
        textView.setText("Loading...");
        textView.setGravity(Gravity.CENTER_VERTICAL);
        mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        searchLayout.addView(textView, mLayoutParams);
        searchLayout.setGravity(Gravity.CENTER);

        loadingLayout = new LinearLayout(this);
        loadingLayout.addView(searchLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingLayout.setGravity(Gravity.CENTER);

        // Passing false makes the footer unselectable, so taps on it don't reach the item click
        // handler.
        listView.addFooterView(loadingLayout, null, false);

        registerForContextMenu(listView);
        listView.setOnScrollListener(this);

        listView.setAdapter(adapter);


        listView.setClickable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Pages holds the range as start-end; for example, "1-30" gives start "1" and end
                // "30", which CrazyEnglishPage uses to load those sentences.
                String[] arr = list.get(position).Pages.split("-");
                String startId = arr[0];
                String endId = arr[1];
                String english = list.get(position).English;
                String chinese = list.get(position).Chinese;

                Intent intent = new Intent(Main.this,
                        CrazyEnglishPage.class);
                // Any value but "BookMarks" puts CrazyEnglishPage in category mode.
                intent.putExtra("BOOK_MARKS", "CATEGORY");

                intent.putExtra("START_ID", startId);
                intent.putExtra("END_ID", endId);
                intent.putExtra("ENGLISH", english);
                intent.putExtra("CHINESE", chinese);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // With rows 0 to 29 loaded, the footer sits at index 30, so lastItem equals count exactly
        // when the footer comes into view.
        lastItem = (firstVisibleItem + visibleItemCount) - 1;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the footer is reached, show the next 30 rows or the rest
        if (lastItem == adapter.count && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Integer division picks the step. With 100 rows, count goes from 30 to 60 (70/30=2),
            // then to 90 (40/30=1), then to 100 (10/30=0, so the remainder is taken), and at 100
            // the footer is removed.
            if ((list.size() - adapter.count) / 30 == 0)
                adapter.count = list.size();
            else
                adapter.count += 30;
            adapter.notifyDataSetChanged();
            if (adapter.count == list.size())
                listView.removeFooterView(loadingLayout);

        }
    }

    @Override
    protected void onDestroy() {
        AppConnect.getInstance(this).close();
        super.onDestroy();
    }

    public class SentenceAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        private final Context mContext;
        /**
         * Rows shown so far; starts at one page of 30 and is raised by onScrollStateChanged.
         */
        public int count = 30;

        public SentenceAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getCount() {

            // Never more rows than the list holds, e.g. none when the database could not be read.
            return Math.min(count, list.size());
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the category; the click handler reads list itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated once and then reused; the holder keeps the looked-up views, so
            // recycled rows skip findViewById and the typeface setup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.category_list, null);
                holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
                holder.tvNum.setTypeface(CommonUtils.getTypeFace(mContext));
                holder.tvEnglish = (TextView) convertView.findViewById(R.id.tvEnlish);
                holder.tvEnglish.setTypeface(CommonUtils.getTypeFace(mContext));
                holder.tvChinese = (TextView) convertView.findViewById(R.id.tvChinese);
                holder.tvPageNum = (TextView) convertView.findViewById(R.id.tvPageNum);
                holder.tvPageNum.setTypeface(CommonUtils.getTypeFace(mContext));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // RowId and Pages are Strings, so setText shows them as text rather than treating them
            // as resource ids.
            holder.tvNum.setText(list.get(position).RowId);
            holder.tvEnglish.setText(list.get(position).English);
            holder.tvChinese.setText(list.get(position).Chinese);
            holder.tvPageNum.setText(list.get(position).Pages);


            return convertView;
        }
    }

    public final class ViewHolder {
        public TextView tvNum;
        public TextView tvEnglish;
        public TextView tvChinese;
        public TextView tvPageNum;
    }
}
