/*
 * Drives the app end to end under Robolectric. launchMain builds Main and waits out the background
 * import, next builds the activity that the last action started from its recorded intent, and
 * click performs an item click. Each helper idles the main looper so posted work runs before the
 * asserts. The expected counts and texts come from the bundled assets, and the database persists
 * across launches within a test.
 */
package kaixin.jiri1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kaixin.jiri1.ui.Main;
import kaixin.jiri1.ui.PoetryDetail;
import kaixin.jiri1.ui.WriterDetail;
import kaixin.jiri1.ui.WriterPoetry;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Idles the main looper until the import thread's message has built the views. */
	private Main launchMain() throws InterruptedException {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Up to 500 rounds of 10 ms, about five seconds: sleeping lets the import thread run, and
		// idling delivers its message to the main thread.
		for (int i = 0; i < 500 && main.findViewById(R.id.loading).getVisibility() != View.GONE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last idle runs anything posted after the loading view was hidden, or after the loop
		// gave up.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private <T extends Activity> T next(Class<T> type) {
		// getNextStartedActivity takes the oldest recorded start, so calls must pair with starts
		// in order.
		T activity = Robolectric.buildActivity(type,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private void click(AbsListView list, int position) {
		// getChildAt indexes laid-out rows, which match adapter positions only while the list is
		// scrolled to its top.
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void launchesImportOnceAJsonId() throws Exception {
		// The second launch finds the data already stored; the counts stay the same because the
		// inserts replace by id.
		launchMain();
		Main main = launchMain();
		assertEquals("唐诗宋词元曲三百首合集(6)", text(main.findViewById(R.id.main_head_title)));
		assertEquals("古诗(2)", text(main.findViewById(R.id.frame_btn_tang_lastest)));
		assertEquals(6, ((AbsListView) main.findViewById(R.id.lvPoetry)).getCount());
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.showBannerButton)).getChildCount());
	}

	@Test
	public void kindButtonsFilterTheList() throws Exception {
		Main main = launchMain();
		View ci = main.findViewById(R.id.frame_btn_song_lastest);
		ci.performClick();
		assertEquals(1, ((AbsListView) main.findViewById(R.id.lvPoetry)).getCount());
		// The chosen kind's button stays disabled until another kind is chosen.
		assertFalse(ci.isEnabled());
		main.findViewById(R.id.frame_btn_tang_lastest).performClick();
		assertEquals(2, ((AbsListView) main.findViewById(R.id.lvPoetry)).getCount());
		assertTrue(ci.isEnabled());
	}

	@Test
	public void poemDetailShowsNotesAndReturns() throws Exception {
		click(launchMain().findViewById(R.id.lvPoetry), 0);
		PoetryDetail detail = next(PoetryDetail.class);
		assertEquals("唐代 · 李白", text(detail.findViewById(R.id.tv_writername)));
		assertEquals("疑：好像。", text(detail.findViewById(R.id.tv_info_content)));
		((ViewGroup) detail.findViewById(R.id.gv_info_title)).getChildAt(1).performClick();
		assertEquals("月光好像地上的霜。", text(detail.findViewById(R.id.tv_info_content)));
		detail.findViewById(R.id.btn_return_info).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void allPoemsButtonListsTheWritersPoems() throws Exception {
		click(launchMain().findViewById(R.id.lvPoetry), 0);
		next(PoetryDetail.class).findViewById(R.id.btn_all_poetry).performClick();
		AbsListView poems = next(WriterPoetry.class).findViewById(R.id.lv_writer_poetry);
		assertEquals(2, poems.getCount());
		// This detail comes from WriterPoetry with flag 1; the asserts check that it hides the
		// all-poems button and sets no notes adapter.
		click(poems, 1);
		PoetryDetail detail = next(PoetryDetail.class);
		assertEquals("早发白帝城", text(detail.findViewById(R.id.tv_title)));
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_all_poetry).getVisibility());
		assertNull(((AbsListView) detail.findViewById(R.id.gv_info_title)).getAdapter());
	}

	@Test
	public void dynastyRowShowsItsWritersInOrder() throws Exception {
		Main main = launchMain();
		AbsListView dynasties = main.findViewById(R.id.dynasty_left);
		ViewGroup writers = main.findViewById(R.id.writer_right);
		// Calling getView with a null parent reads a row's text regardless of which rows are laid
		// out; 6 is the dynasty id at that index.
		assertEquals("唐代(2)", text(dynasties.getAdapter().getView(6, null, null)));
		click(dynasties, 6);
		// A fresh view reflects selectedPosition, which shows that the click stored position 6.
		assertTrue(dynasties.getAdapter().getView(6, null, null).isActivated());
		assertEquals("李白刘禹锡", text(writers.getChildAt(0)) + text(writers.getChildAt(1)));
	}

	@Test
	public void writerDetailShowsNotesAndReturns() throws Exception {
		click(launchMain().findViewById(R.id.writer_right), 0);
		WriterDetail detail = next(WriterDetail.class);
		assertEquals("李白--唐代", text(detail.findViewById(R.id.tv_detail_writername)));
		assertEquals("字太白，唐代人。", text(detail.findViewById(R.id.tv_writersummary)));
		// Unlike the poem detail, writer notes switch through the list's item click.
		click(detail.findViewById(R.id.gv_writer_title), 1);
		assertEquals("有《李太白集》。", text(detail.findViewById(R.id.writer_info_content)));
		detail.findViewById(R.id.btn_return_writer).performClick();
		assertTrue(detail.isFinishing());
	}

	private void assertScreen(Main main, int screen, String title, int logo) {
		ViewGroup footer = main.findViewById(R.id.main_linearlayout_footer);
		// The footer child at the screen index must be checked, so footer order has to match
		// screen order.
		assertTrue(((CompoundButton) footer.getChildAt(screen)).isChecked());
		assertEquals(title, text(main.findViewById(R.id.main_head_title)));
		ImageView head = main.findViewById(R.id.main_head_logo);
		// Compares the resource id that Robolectric records for the drawable, not its pixels.
		assertEquals(logo, shadowOf(head.getDrawable()).getCreatedFromResId());
		View layout = main.findViewById(R.id.main_scrolllayout);
		// Screen n sits at scroll x equal to n times the width, so this checks which screen is
		// shown.
		assertEquals(screen * layout.getWidth(), layout.getScrollX());
	}

	@Test
	public void footerButtonsSwitchScreens() throws Exception {
		Main main = launchMain();
		main.findViewById(R.id.main_footbar_type).performClick();
		assertScreen(main, 3, "分类", R.drawable.frame_logo_type);
		main.findViewById(R.id.main_footbar_summary).performClick();
		assertScreen(main, 4, "简介", R.drawable.frame_logo_type);
		main.findViewById(R.id.main_footbar_poem).performClick();
		assertScreen(main, 0, "作品(6)", R.drawable.frame_logo_poem);
	}

	private void swipe(Main main, float fromX, float toX) {
		View layout = main.findViewById(R.id.main_scrolllayout);
		// One move straight to the end point and an up there, so the swipe distance is fromX minus
		// toX.
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 200, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void swipeSwitchesScreensAndShortMoveSnapsBack() throws Exception {
		Main main = launchMain();
		swipe(main, 300, 50);
		assertScreen(main, 1, "作者", R.drawable.frame_logo_writer);
		// A 40 px drag is expected to stay under a quarter of the width and snap back.
		swipe(main, 200, 160);
		assertScreen(main, 1, "作者", R.drawable.frame_logo_writer);
		swipe(main, 50, 300);
		assertScreen(main, 0, "作品(6)", R.drawable.frame_logo_poem);
	}
}
