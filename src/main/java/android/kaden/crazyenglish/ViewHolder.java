package android.kaden.crazyenglish;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the English text, Chinese text and star image views of one row.
 */
final class ViewHolder {
	public TextView tvEnglish;
	public TextView tvChinese;
	public ImageView imgStar;
}
