/*
 * Collects the app's static helpers. Sentence data lives in a SQLite file that is copied once from
 * a raw resource into the app's databases folder. Each query method calls openDatabase for a fresh
 * handle, walks a cursor into Sentence objects and closes both in finally. An SQLException becomes
 * a toast and leaves an empty or partial list. Boolean flags and per-screen list positions are
 * kept in SharedPreferences, and the remaining helpers cover the version name, two
 * Rotate3dAnimation effects, the asset font and a connectivity check.
 */
package android.kaden.crazyenglish;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

	private static final String DATABASE_FILENAME = "english900db.sqlite";
	private static final String OLD_DATABASE_FILENAME = "english900db.db";

	
	/**
	 * Takes the anonymous class name, such as android.kaden.crazyenglish.CommonUtils$1, and cuts
	 * it at the last '$', leaving the enclosing class name android.kaden.crazyenglish.CommonUtils.
	 */
	static String clazzName = new Object() {
		public String getClassName() {
			String clazzName = this.getClass().getName();
			return clazzName.substring(0, clazzName.lastIndexOf('$'));
		}
	}.getClassName();

	private static final String TAG = "CommonHelper";
	/**
	 * Cutting the class name at its last '.' gives the package, so the path becomes
	 * /data/data/android.kaden.crazyenglish/databases/.
	 */
	private static final String DATABASE_PATH = "/data/data/" + clazzName.substring(0, clazzName.lastIndexOf(".")) + "/databases/";

	/**
	 * Returns an open handle on the copied database, or null after a toast if any step throws. Each
	 * call opens a new handle, and the caller must close it.
	 */
	public static SQLiteDatabase openDatabase(Context context) {

		SQLiteDatabase db = null;
		try {
			String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
			String oldDatabaseFilename = DATABASE_PATH + "/" + OLD_DATABASE_FILENAME;
			File dir = new File(DATABASE_PATH);
			Log.e(TAG, clazzName.substring(0, clazzName.lastIndexOf(".")));
			// mkdir makes only the final folder. If that fails, opening the output stream below
			// throws and the catch shows the toast.
			if (!dir.exists()) {
				dir.mkdir();
			}
			// 删掉老版本
			File oldFile = new File(oldDatabaseFilename);
			// The old-named file is checked on every open, so it never stays beside the current
			// database.
			if (oldFile.exists()) {
				oldFile.delete();
			}
			// The copy happens only when the target file is absent, so bookmarks written into an
			// existing copy survive later opens.
			if (!(new File(databaseFilename)).exists()) {

				// 获得raw资源中数据库文件的InputStream对象
				InputStream isInputStream = context.getResources().openRawResource(R.raw.english900db);
				// The copy gets its name only once complete, so an interrupted copy is made again.
				File tmpFile = new File(databaseFilename + ".tmp");
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(tmpFile);
					byte[] buffer = new byte[8192];
					int count = 0;
					// 开始复制db文件
					while ((count = isInputStream.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} finally {
					if (fos != null) {
						fos.close();
					}
					// The input stream is closed even when a write throws, after the output stream
					// has been closed.
					isInputStream.close();
				}
				tmpFile.renameTo(new File(databaseFilename));
			}
			db = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "Open database error:" + e.toString(), Toast.LENGTH_LONG).show();
		}

		return db;
	}

	/**
	 * Reads every Category row as a Sentence whose first field is the rowid and whose fourth field
	 * is Pages rather than a bookmark flag. It returns an empty list when the database can't be
	 * opened.
	 */
	public static List<Sentence> getCategoryList(Context context) {
		List<Sentence> listSentence = new ArrayList<Sentence>();

		SQLiteDatabase db = openDatabase(context);
		if (db == null) {
			return listSentence;
		}
		Cursor c = null;
		try {
			String[] columns = { "rowid", "Chinese", "English", "Pages" };
			c = db.query("Category", columns, null, null, null, null, null);
			// The loop stops once moveToNext steps past the last row, where the position equals
			// the count.
			c.moveToFirst();
			int i = 1;
			while (c.getPosition() != c.getCount()) {
				String index = null;
				// Pads the index of the first nine rows read with a space on each side, so rowid
				// "3" becomes " 3 ". From the tenth row on, i stays at 10 and the rowid is used as
				// is. The padding depends on read order, not on the rowid's value.
				if (i < 10) {
					index = " " + c.getString(0) + " ";
					i++;
				} else {
					index = c.getString(0);
				}
				listSentence.add(new Sentence(index, c.getString(1), c.getString(2), c.getString(3)));
				c.moveToNext();
			}

		} catch (SQLException ex) {
			Toast.makeText(context, "Read record error:" + ex.toString(), Toast.LENGTH_LONG).show();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db.isOpen()) {
				db.close();
			}
		}
		return listSentence;

	}

	/**
	 * Sets BookMarks to value on one row. Returns the number of rows changed, which is 0 when the
	 * rowid is absent, the update throws or the database cannot be opened.
	 */
	public static int updateBookMarks(Context context, String rowid, int value, String tableName) {
		int rows = 0;
		SQLiteDatabase db = openDatabase(context);
		if (db == null) {
			return rows;
		}
		try {
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("BookMarks", value);
			// The rowid is bound as a selection argument, while tableName is placed into the
			// statement as given.
			rows = db.update(tableName, contentvalues, "rowid=?", new String[] { rowid });

		} catch (SQLException ex) {
			Toast.makeText(context, "updateBookMarks error:" + ex.toString(), Toast.LENGTH_LONG).show();
			System.out.println("updateBookMarks error:" + ex.toString());
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}
		return rows;

	}

	/**
	 * Gathers bookmarked rows (BookMarks=1) from sentenceTable first, then from blurtout900. Each
	 * Sentence is tagged with the table it came from, which is the value updateBookMarks needs as
	 * tableName. Rows with any other BookMarks value are left out.
	 */
	public static List<Sentence> getBookMarksSentenceList(Context context) {
		List<Sentence> listSentence = new ArrayList<Sentence>();

		SQLiteDatabase db = openDatabase(context);
		if (db == null) {
			return listSentence;
		}
		Cursor c = null;
		Cursor c1 = null;
		try {
			String[] columns = { "rowid", "Chinese", "English", "BookMarks" };
			c = db.query("sentenceTable", columns, "BookMarks=1", null, null, null, null);

			c.moveToFirst();

			while (c.getPosition() != c.getCount()) {
				listSentence.add(new Sentence(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), "sentenceTable"));
				c.moveToNext();
			}

			// If this second query throws, the rows already added from sentenceTable stay in the
			// returned list.
			c1 = db.query("blurtout900", columns, "BookMarks=1", null, null, null, null);

			c1.moveToFirst();

			while (c1.getPosition() != c1.getCount()) {
				listSentence.add(new Sentence(c1.getString(0), c1.getString(1), c1.getString(2), c1.getInt(3), "blurtout900"));
				c1.moveToNext();
			}

		} catch (SQLException ex) {
			Toast.makeText(context, "Read record error:" + ex.toString(), Toast.LENGTH_LONG).show();
		} finally {
			if (c != null) {
				c.close();
			}
			if (c1 != null) {
				c1.close();
			}
			if (db.isOpen()) {
				db.close();
			}
		}
		return listSentence;

	}

	/**
	 * Both bounds are inclusive, so startRowid "1" and endRowid "10" give rows 1 through 10 of
	 * sentenceTable. It returns an empty list when the database can't be opened.
	 */
	public static List<Sentence> getCategoryedSentenceList(Context context, String startRowid, String endRowid) {
		List<Sentence> listSentence = new ArrayList<Sentence>();
		SQLiteDatabase db = openDatabase(context);
		if (db == null) {
			return listSentence;
		}
		Cursor c = null;
		try {
			String[] columns = { "rowid", "Chinese", "English", "BookMarks" };
			String selection = "rowid>=? and rowid<=?";
			c = db.query("sentenceTable", columns, selection, new String[] { startRowid, endRowid }, null, null, null);

			c.moveToFirst();

			while (c.getPosition() != c.getCount()) {
				listSentence.add(new Sentence(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), "sentenceTable"));
				c.moveToNext();
			}

		} catch (SQLException ex) {
			Toast.makeText(context, "Read record error:" + ex.toString(), Toast.LENGTH_LONG).show();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db.isOpen()) {
				db.close();
			}
		}
		return listSentence;

	}

	/**
	 * Unlike the bookmark and range readers, this builds each Sentence without a table name.
	 */
	public static List<Sentence> getAllSentence(Context context, String tableName) {
		List<Sentence> listSentence = new ArrayList<Sentence>();

		SQLiteDatabase db = openDatabase(context);
		if (db == null) {
			return listSentence;
		}
		Cursor c = null;
		try {
			String[] columns = { "rowid", "Chinese", "English", "BookMarks" };
			c = db.query(tableName, columns, null, null, null, null, null);
			c.moveToFirst();
			while (c.getPosition() != c.getCount()) {
				listSentence.add(new Sentence(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)));
				c.moveToNext();
			}
		} catch (SQLException ex) {
			Toast.makeText(context, "Read record error:" + ex.toString(), Toast.LENGTH_LONG).show();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db.isOpen()) {
				db.close();
			}
		}
		return listSentence;

	}

	/**
	 * Returns an empty string when the version name is null or empty, or when the package lookup
	 * throws.
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		return versionName;
	}

	public static void startMyAnimation(RelativeLayout layout, int screenWidth, int screenHeight) {
		// The center values are the screen's right edge and its vertical middle, for example 480
		// and 400.0 on a 480x800 screen.
		final float centerX = screenWidth;
		final float centerY = screenHeight / 2.0f;

		Rotate3dAnimation rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 300, false);
		rotation.setDuration(800);
		// Fill-after keeps the layout at the final angle after the 800 ms run ends, instead of
		// snapping back.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());

		layout.startAnimation(rotation);
	}

	public static void finishAnimation(RelativeLayout layout, int screenWidth, int screenHeight) {
		final float centerY = screenHeight / 2.0f;

		// Runs from 0 to 270 over 2800 ms, with the x center at 0 and the y center at mid-height,
		// for example 400.0 on an 800-pixel-high screen.
		Rotate3dAnimation rotation = new Rotate3dAnimation(0, 270, 0, centerY, 360, true);
		rotation.setDuration(2800);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		layout.startAnimation(rotation);
	}

	/**
	 * Reads the close_ad flag from the crazy_english preferences and returns false if it was never
	 * set.
	 */
	public static boolean getConfig(Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences("crazy_english", Context.MODE_PRIVATE);
		return mySharedPreferences.getBoolean("close_ad", false);
	}

	public static void setConfig(boolean isClosed, Context context) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences("crazy_english", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean("close_ad", isClosed);
		// commit writes synchronously, so the flag is stored before the method returns.
		editor.commit();
	}

	/**
	 * Uses the same preference file as the close_ad pair, but for any boolean key, again
	 * defaulting to false.
	 */
	public static boolean getConfig(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("crazy_english", Context.MODE_PRIVATE);
		return preferences.getBoolean(key, false);
	}

	public static void setConfig(boolean isClosed, Context context, String key) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences("crazy_english", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean(key, isClosed);
		editor.commit();
	}

	public static Typeface getTypeFace(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/comicbd.ttf");
	}

	/**
	 * Each activeName gets its own preference file holding one int per tag, and getTags returns 0
	 * for a tag that was never stored.
	 */
	public static void setTags(Context context, String activeName, String tag, int position) {
		SharedPreferences preferences = context.getSharedPreferences(activeName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(tag, position);
		editor.commit();
	}

	public static int getTags(Context context, String activeName, String tag) {
		SharedPreferences preferences = context.getSharedPreferences(activeName, Context.MODE_PRIVATE);
		return preferences.getInt(tag, 0);
	}

	/**
	 * Returns false for a null context or when there is no active network, and otherwise reports
	 * whether that network is available.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

}
