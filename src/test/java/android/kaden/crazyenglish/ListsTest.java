/*
 * Checks the list screens over the bundled sentence database: Main's paged category list,
 * CrazyEnglishPage for a category or for bookmarks, and CrazyEnglish900 for the two sentence
 * tables. AppTest removes the copied database before each test.
 */
package android.kaden.crazyenglish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class ListsTest extends AppTest {

	@Test
	public void categoriesShowThirtyThenTheRestAndDropTheFooter() {
		Main main = click(home(), R.id.btn_home, Main.class);
		ListView list = main.listView;
		// 31 rows are 30 categories plus the one footer.
		assertEquals(31, list.getCount());
		assertEquals(1, list.getFooterViewsCount());
		// With 21 rows shown from row 10, the last visible row is 31, the full count, so the
		// footer is in view; going idle then loads the rest, 36 rows with no footer.
		main.onScroll(list, 10, 21, 31);
		main.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(36, list.getCount());
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void categoriesSurviveADatabaseThatCannotBeCopied() {
		File databases = new File("/data/data/android.kaden.crazyenglish/databases");
		// Without the folder the database is copied into, the copy fails; the screen still opens
		// with a single row and a toast.
		databases.delete();
		databases.getParentFile().delete();
		Main main = click(home(), R.id.btn_home, Main.class);
		assertEquals(1, main.listView.getCount());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Open database error:"));
	}

	@Test
	public void categoryOpensItsRangeAndSpeaksTheSentence() {
		Main main = click(home(), R.id.btn_home, Main.class);
		main.listView.performItemClick(null, 1, 1);
		CrazyEnglishPage page = next(main, CrazyEnglishPage.class);
		// Row 1 is the second category, whose page holds three sentences starting from number 4.
		assertEquals("Introductions\n介绍", page.getTitle().toString());
		assertEquals(3, page.mListView.getCount());
		assertEquals("4.My name is Tom.", page.mSentenceList.get(0).English);
		page.mListView.performItemClick(null, 1, 1);
		assertEquals("Nice to meet you.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
	}

	@Test
	public void sentenceListsReadTheirTableAndSpeakPastTheNumber() {
		assertEquals(108, click(home(), R.id.btn_list, CrazyEnglish900.class).mListView.getCount());
		CrazyEnglish900 blurt = click(home(), R.id.btn_blurtout, CrazyEnglish900.class);
		assertEquals(10, blurt.mListView.getCount());
		// Row 1 stores "2.Calm down./Take it easy.", and speech drops the number and turns the
		// slash into a space.
		blurt.mListView.performItemClick(null, 1, 1);
		assertEquals("Calm down. Take it easy.", shadowOf(blurt.mSpeech).getLastSpokenText());
	}

	@Test
	public void bookmarksFromBothTablesListAndDrop() {
		CrazyEnglish900 blurt = click(home(), R.id.btn_blurtout, CrazyEnglish900.class);
		longPressAndConfirm(blurt.mListView, 1);
		assertEquals(View.VISIBLE, blurt.mSentenceAdapter.getView(1, null, blurt.mListView).findViewById(R.id.imgStar).getVisibility());
		assertEquals(View.GONE, blurt.mSentenceAdapter.getView(0, null, blurt.mListView).findViewById(R.id.imgStar).getVisibility());

		Main main = click(home(), R.id.btn_home, Main.class);
		main.listView.performItemClick(null, 0, 0);
		// Row 2 of the first category is sentence index 2 in sentenceTable, which is cleared again
		// at the end.
		longPressAndConfirm(next(main, CrazyEnglishPage.class).mListView, 2);

		CrazyEnglishPage marks = click(home(), R.id.btn_share, CrazyEnglishPage.class);
		// sentenceTable marks are listed before blurtout900 ones.
		assertEquals(2, marks.mSentenceList.size());
		assertEquals("sentenceTable", marks.mSentenceList.get(0).TableName);
		assertEquals("2.Calm down./Take it easy.", marks.mSentenceList.get(1).English);
		longPressAndConfirm(marks.mListView, 0);
		assertEquals(1, marks.mListView.getCount());
		assertEquals("blurtout900", marks.mSentenceList.get(0).TableName);
		assertEquals(0, CommonUtils.getAllSentence(marks, "sentenceTable").get(2).BookMarks);
	}

	private static void longPressAndConfirm(ListView list, int position) {
		// The long press is fired through the listener with no view, and the confirm dialog's OK
		// runs once the looper is idled.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachListKeepsItsPositionAcrossPauseAndResume() {
		DashboardDesignActivity home = home();
		home.findViewById(R.id.btn_list).performClick();
		// Built from the started intent as a controller, so it can be paused and destroyed to save
		// the position.
		ActivityController<CrazyEnglish900> all = Robolectric.buildActivity(CrazyEnglish900.class, shadowOf(home).getNextStartedActivity()).setup();
		all.get().mListView.setSelection(40);
		// Idling lets the selection settle before pause records it.
		shadowOf(Looper.getMainLooper()).idle();
		all.pause().stop().destroy();
		// Each list keeps its own position: the blurt list opens at the top and the full list
		// returns to 40.
		assertEquals(0, firstVisible(click(home, R.id.btn_blurtout, CrazyEnglish900.class).mListView));
		assertEquals(40, firstVisible(click(home, R.id.btn_list, CrazyEnglish900.class).mListView));
	}

	private static int firstVisible(ListView list) {
		// Idle so the restored selection is laid out before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getFirstVisiblePosition();
	}
}
