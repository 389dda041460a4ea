/*
 * Adapter that shows each Sentence's English and Chinese text, with a star when the sentence is
 * bookmarked. It reads the list passed to its constructor; CrazyEnglishPage builds a new adapter
 * each time it reloads that list.
 */
package android.kaden.crazyenglish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SentenceAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * The row count and each row's content come from this list at draw time.
     */
    List<Sentence> mSentenceList;

    public SentenceAdapter(Context context, List<Sentence> sentenceList) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mSentenceList = sentenceList;
    }

    @Override
    public int getCount() {
        return mSentenceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Sentence; CrazyEnglishPage reads its own list to find the
        // tapped item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when none is recycled; the holder stored in its tag saves
        // repeated lookups and typeface setup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.sentence_list, null);
            holder.tvEnglish = (TextView) convertView.findViewById(R.id.tvEnlish);
            holder.tvEnglish.setTypeface(CommonUtils.getTypeFace(mContext));
            holder.tvChinese = (TextView) convertView.findViewById(R.id.tvChinese);
            holder.imgStar = (ImageView) convertView.findViewById(R.id.imgStar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvEnglish.setText(mSentenceList.get(position).English);
        holder.tvChinese.setText(mSentenceList.get(position).Chinese);
        // Only a BookMarks value of 1 shows the star; 0 or any other value hides it with GONE, so
        // it takes no space.
        if(mSentenceList.get(position).BookMarks == 1) {
            holder.imgStar.setVisibility(View.VISIBLE);
        } else {
            holder.imgStar.setVisibility(View.GONE);
        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView tvEnglish;
        public TextView tvChinese;
        public ImageView imgStar;
    }
}
