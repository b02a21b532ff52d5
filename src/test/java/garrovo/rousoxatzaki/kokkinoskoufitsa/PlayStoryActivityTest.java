/*
 * Robolectric tests that open the story from the real menu and drive it with StoryClock, the
 * shadow these tests use for the story's time. runUntil advances until a condition holds or the
 * given milliseconds pass, and reports which. Checks read the static sound pool, the
 * ForegroundColorSpan highlighting of the caption views, and pixels of the page picture. They also
 * read statics of MainMenuActivity such as currentposition, movecounter, nextActionStop and
 * paused, which outlive a single activity.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi", shadows = StoryClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayStoryActivityTest {

	private ActivityController<MainMenuActivity> menu;
	private ActivityController<PlayStoryActivity> controller;
	private PlayStoryActivity story;
	private ShadowSoundPool sounds;

	@Before
	public void setUp() {
		// The pool is a static of MainMenuActivity, so sounds from earlier tests are cleared
		// first.
		sounds = shadowOf(MainMenuActivity.soundPool);
		sounds.clearPlayed();
		menu = Robolectric.buildActivity(MainMenuActivity.class).setup().windowFocusChanged(true);
	}

	@After
	public void tearDown() throws InterruptedException {
		// A story left open is backed out of before StoryClock.settle, so it does not keep running
		// into the next test.
		if (story != null)
			story.onBackPressed();
		StoryClock.settle();
	}

	/** Taps a play button of the menu and opens the story as the system would. */
	private void play(int button) {
		// The story is built from the intent the menu's click started, so its mode comes from the
		// button tapped.
		controller = MainMenuActivityTest.open(menu.get(), button, PlayStoryActivity.class).windowFocusChanged(true);
		story = controller.get();
	}

	private void tap(int viewId) {
		story.findViewById(viewId).performClick();
	}

	private boolean played(int raw) {
		return sounds.wasResourcePlayed(raw);
	}

	private static boolean highlighted(TextView view) {
		CharSequence text = view.getText();
		// Any coloured span counts as a highlight; text without one does not.
		return text instanceof Spanned
				&& ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length > 0;
	}

	private int icon() {
		return shadowOf(((ImageView) story.findViewById(R.id.stop_play)).getDrawable()).getCreatedFromResId();
	}

	/** A point of the page's picture away from its label. */
	private static int colourAt(Bitmap bitmap) {
		// For a 1000 by 600 bitmap this samples (20, 60).
		return bitmap.getPixel(bitmap.getWidth() / 50, bitmap.getHeight() / 10);
	}

	private int pageColour() {
		// The page's texture and the decoded drawable are sampled at the same relative point, so
		// they may differ in size.
		return colourAt(story.currentPage.getFrontTexture());
	}

	private int colourOf(int drawable) {
		return colourAt(BitmapFactory.decodeResource(story.getResources(), drawable));
	}

	private void leaveAndComeBack() {
		controller.windowFocusChanged(false).pause().stop();
		// Sounds are cleared while the story is away, so only what plays after the return counts.
		sounds.clearPlayed();
		controller.restart().resume().windowFocusChanged(true);
	}

	@Test
	public void playWithPausePlaysEachPageInTheMenuLanguage() {
		// Tapping the language first makes this run in Greek, so the Greek narration files are the
		// ones expected below.
		menu.get().findViewById(R.id.language).performClick();
		play(R.id.play_with_pause);
		assertTrue(StoryClock.runUntil(() -> played(R.raw.intro_p1), 5000));

		tap(R.id.pageforward);
		assertEquals(1, story.currentposition);
		View fader = story.findViewById(R.id.fader);
		// The fader's alpha rising above 0 shows the page turn animating.
		assertTrue(StoryClock.runUntil(() -> ((ColorDrawable) fader.getBackground()).getAlpha() > 0, 6000));

		tap(R.id.pageforward);
		assertEquals(2, MainMenuActivity.currentposition);
		// Right after the tap the page shows its first picture; later one of its other two
		// replaces it.
		assertEquals(colourOf(R.drawable.page_2_a), pageColour());
		assertEquals(R.drawable.stopselector, icon());
		assertTrue(StoryClock.runUntil(() -> played(R.raw.kok_2), 3000));
		assertTrue(StoryClock.runUntil(() -> highlighted(story.text)
				&& story.text.getText().toString().equals("Η Κοκκινοσκουφίτσα φοράει κόκκινα ρούχα."), 4000));
		assertTrue(StoryClock.runUntil(() -> pageColour() == colourOf(R.drawable.page_2_b)
				|| pageColour() == colourOf(R.drawable.page_2_c), 6000));
		// The icon returns to play only when the page is done, and the story stays on page 2
		// rather than moving on.
		assertTrue(StoryClock.runUntil(() -> icon() == R.drawable.playselector, 9000));
		assertFalse(MainMenuActivity.nextActionStop);
		assertEquals(2, story.currentposition);
	}

	@Test
	public void stopSilencesAndClearsThePageAndPlayStartsItAgain() {
		play(R.id.play_with_pause);
		tap(R.id.pageforward);
		tap(R.id.pageforward);
		assertTrue(StoryClock.runUntil(() -> played(R.raw.en_02) && highlighted(story.text), 4000));

		tap(R.id.stop_play);
		// Stopping plays the empty sound and clears both caption views at once.
		assertTrue(played(R.raw.empty));
		assertEquals("", story.text.getText().toString());
		assertEquals("", story.centertextview.getText().toString());
		assertEquals(R.drawable.playselector, icon());
		sounds.clearPlayed();
		// Ten seconds with no narration and no text show that the timers set before the stop were
		// dropped.
		StoryClock.run(10000);
		assertFalse(played(R.raw.en_02));
		assertEquals("", story.text.getText().toString());

		tap(R.id.stop_play);
		assertEquals(R.drawable.stopselector, icon());
		assertTrue(StoryClock.runUntil(() -> played(R.raw.en_02) && highlighted(story.text), 4000));
		assertEquals(2, story.currentposition);
	}

	@Test
	public void theButtonsComeBack300msAfterTheLastPressNotAfterAnEarlierOne() throws InterruptedException {
		play(R.id.play_with_pause);
		View forward = story.findViewById(R.id.pageforward);
		tap(R.id.stop_play);
		// The two taps are 150 ms apart and the check comes 250 ms after the second: 400 ms after
		// the first press, but under 300 after the last, so the button must still be locked.
		Thread.sleep(150);
		tap(R.id.pageforward);
		Thread.sleep(250);
		assertFalse(forward.isClickable());
		// 300 ms more of story time then ends the lock.
		StoryClock.run(300);
		assertTrue(forward.isClickable());
	}

	@Test
	public void backFromPageOneStopsAtPageZeroAndHomeResetsThePosition() {
		play(R.id.play_with_pause);
		tap(R.id.pageforward);
		tap(R.id.pagebackward);
		assertEquals(0, story.currentposition);
		assertEquals(R.drawable.playselector, icon());
		tap(R.id.pagebackward);
		// Another back at page 0 stays there, and five seconds bring no intro narration.
		assertEquals(0, story.currentposition);
		StoryClock.run(5000);
		assertFalse(played(R.raw.en_intro_p1));

		tap(R.id.pageforward);
		assertEquals(1, MainMenuActivity.currentposition);
		tap(R.id.homebutton);
		assertTrue(story.isFinishing());
		// The menu is given the story's result by hand here, and that is what sets currentposition
		// back to 0 and clears paused.
		shadowOf(menu.get()).receiveResult(controller.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(0, MainMenuActivity.currentposition);
		assertFalse(MainMenuActivity.paused);
	}

	@Test
	public void leavingTheAppStopsThePageAndItComesBackStopped() {
		play(R.id.play_with_pause);
		assertTrue(StoryClock.runUntil(() -> played(R.raw.en_intro_p1), 5000));
		leaveAndComeBack();
		assertEquals(R.drawable.playselector, icon());
		// Fifteen seconds without the next intro part show the story came back stopped, not
		// playing.
		StoryClock.run(15000);
		assertFalse(played(R.raw.en_intro_p2));
		assertEquals(R.drawable.playselector, icon());
		assertEquals(0, story.currentposition);
	}

	@Test
	public void nonStopHidesTheControlsReplaysAfterABreakAndReachesTheLastPage() {
		play(R.id.play_non_stop);
		for (int control : new int[] {R.id.stop_play, R.id.pageforward, R.id.pagebackward})
			assertEquals(View.INVISIBLE, story.findViewById(control).getVisibility());
		assertTrue(StoryClock.runUntil(() -> played(R.raw.en_intro_p1), 5000));

		leaveAndComeBack();
		assertTrue(StoryClock.runUntil(() -> played(R.raw.en_intro_p1), 5000));
		// Allows up to 300000 ms of story time to reach page 21, then waits for the outro.
		assertTrue(StoryClock.runUntil(() -> story.currentposition == 21, 300000));
		assertTrue(StoryClock.runUntil(() -> played(R.raw.en_outro), 5000));
		for (int narration : new int[] {R.raw.en_intro_p1, R.raw.en_intro_p2, R.raw.en_01, R.raw.en_02,
				R.raw.en_03, R.raw.en_04, R.raw.en_05, R.raw.en_06, R.raw.en_07, R.raw.en_08, R.raw.en_09,
				R.raw.en_10, R.raw.en_11, R.raw.en_12, R.raw.en_13, R.raw.en_14, R.raw.en_15, R.raw.en_16,
				R.raw.en_17, R.raw.en_18, R.raw.en_19, R.raw.en_20_p1, R.raw.en_20_p2})
			assertTrue(played(narration));
	}

	@Test
	public void noSoundTurnsPageZeroByItselfWithPlainCaptionsAndBackStopsAtPageOne() {
		play(R.id.play_no_sound);
		assertTrue(StoryClock.runUntil(() -> story.currentposition == 1, 2000));
		tap(R.id.pageforward);
		// An array, because the lambda can't assign local variables.
		boolean[] seen = {false, false};
		StoryClock.runUntil(() -> {
			seen[0] |= story.text.getText().length() > 0;
			seen[1] |= highlighted(story.text) || highlighted(story.centertextview);
			return false;
		}, 8000);
		assertTrue(seen[0]);
		// Captions appear but never carry a highlight, and no narration plays.
		assertFalse(seen[1]);
		assertFalse(played(R.raw.en_intro_p1) || played(R.raw.en_01) || played(R.raw.en_02));
		tap(R.id.pagebackward);
		tap(R.id.pagebackward);
		// In this mode, two backs stop at page 1, not 0.
		assertEquals(1, story.currentposition);
	}

	@Test
	public void timersFromBeforeAMoveAreDropped() {
		play(R.id.play_with_pause);
		Message stale = new Message();
		// A counter one behind the current one marks messages made before the last move.
		stale.obj = new Element(MainMenuActivity.movecounter - 1, 0, 0, 0, 0);
		story.autoForwardHandler.handleMessage(stale);
		// The stale message leaves the page where it was, and the stale caption never shows.
		assertEquals(0, story.currentposition);
		story.setSpannedTextWithDelay(0, MainMenuActivity.movecounter - 1, Html.fromHtml("stale"), 0);
		StoryClock.run(1000);
		assertEquals("", story.text.getText().toString());

		Message current = new Message();
		current.obj = new Element(MainMenuActivity.movecounter, 0, 0, 0, 0);
		story.autoForwardHandler.handleMessage(current);
		// The same message with the current counter moves to page 1.
		assertEquals(1, story.currentposition);
		story.setSpannedTextWithDelay(1, MainMenuActivity.movecounter, Html.fromHtml("current"), 0);
		assertTrue(StoryClock.runUntil(() -> story.text.getText().toString().equals("current"), 1000));
	}

	@Test
	public void aPictureIsDrawnOnlyForTheCurrentPageOrTheOneBefore() {
		play(R.id.play_with_pause);
		tap(R.id.pageforward);
		CurlView curl = story.findViewById(R.id.curl);
		// With the story on page 1, index 5 gets a plain white picture, while index 0, the page
		// before, gets its photo.
		curl.setCurrentIndex(5);
		assertEquals(0xFFFFFFFF, pageColour());
		curl.setCurrentIndex(0);
		assertEquals(colourOf(R.drawable.rous_photo2), pageColour());
	}
}
