/*
 * Robolectric tests that reach the screen only through the real menu buttons. They check the HTML
 * handed to the WebView, the home button, and which drags count as a back swipe.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BioAndBookActivityTest {

	private static BioAndBookActivity open(MainMenuActivity menu, int button) {
		// Going through the menu's click means the intent and its html extra are the menu's own,
		// not built here.
		return MainMenuActivityTest.open(menu, button, BioAndBookActivity.class).get();
	}

	private static String page(BioAndBookActivity screen) {
		// Reads the last HTML passed to loadDataWithBaseURL from the WebView's Robolectric shadow.
		return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void eachButtonOpensItsPageInTheMenuLanguage() {
		MainMenuActivity menu = MainMenuActivityTest.startMenu();
		assertTrue(page(open(menu, R.id.bio)).contains("<h1>The writer</h1>"));
		assertTrue(page(open(menu, R.id.thebook)).contains("<h1>Aesop</h1>"));
		assertTrue(page(open(menu, R.id.morebooks)).contains("<h1>For parents</h1>"));
		// One language tap turns the menu Greek, and the same three buttons then open the Greek
		// pages, so the asset chosen follows the menu language.
		menu.findViewById(R.id.language).performClick();
		assertTrue(page(open(menu, R.id.bio)).contains("<h1>Η συγγραφέας</h1>"));
		assertTrue(page(open(menu, R.id.thebook)).contains("<h1>Ο Αίσωπος</h1>"));
		assertTrue(page(open(menu, R.id.morebooks)).contains("<h1>Για τους γονείς</h1>"));
	}

	@Test
	public void homeGoesBack() {
		BioAndBookActivity screen = open(MainMenuActivityTest.startMenu(), R.id.bio);
		screen.findViewById(R.id.homebutton).performClick();
		assertTrue(screen.isFinishing());
	}

	/** A finger's drag across the screen from (x1, y1) to (x2, y2) in 100 ms, given to its window. */
	private static void fling(BioAndBookActivity screen, float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		// All events share one down time; the move comes at 50 ms, half way, and the up at 100 ms,
		// so a 250 px drag runs at about 2500 px/s.
		screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE,
				(x1 + x2) / 2, (y1 + y2) / 2, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@Test
	public void onlyALongLeftToRightFlingGoesBack() {
		MainMenuActivity menu = MainMenuActivityTest.startMenu();
		BioAndBookActivity screen = open(menu, R.id.thebook);
		// The first drag goes 200 px leftward and hits the empty branch, the second moves only 70
		// px, and the third drifts 200 px vertically, so none of the three finishes the screen.
		fling(screen, 250, 200, 50, 200);
		fling(screen, 50, 200, 120, 200);
		fling(screen, 50, 50, 300, 250);
		assertFalse(screen.isFinishing());
		fling(screen, 50, 200, 300, 220);
		assertTrue(screen.isFinishing());
	}
}
