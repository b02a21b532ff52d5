/*
 * Keeps its own back stack of ActivityControllers, with a parallel stack of request codes, and
 * plays the system's part around each step. open pauses the screen on top, builds and resumes the
 * new one, gives it focus, and only then stops the one below. close runs the same order in reverse
 * and delivers a result when the screen was started for one. After every step, followTheApp drains
 * what the top screen started or finished, and show prints and pictures whatever is on top.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: the host's part of the app, under Robolectric. It starts the manifest's launcher
 * activity as the home screen would, on a landscape 16:9 screen, gives each screen it shows window
 * focus and performs the steps given as -Dtaps=step,step,...:
 * a view id name (play_with_pause, language, book1, ...) taps that view;
 * back is the system Back key (on the menu it closes the app; a later step opens it again from
 * its icon); leave sends the app to the background and brings it back (the Home key, then the
 * app's icon); fling is a finger's left-to-right swipe across the middle of the screen; wait lets
 * the story run for five seconds of its time (StoryClock).
 * -Dlocale=el starts the device in Greek. After each step it prints the screen's activity and
 * visible texts (a WebView as the text of its page, an intent that leaves the app as its URI), the
 * sounds played since the step before, and saves a PNG of the screen under target/launch/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = StoryClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/** How long a wait lets the story run, in its own time. */
	private static final long WAIT = 5000;

	/**
	 * The top is the screen in front; it is pushed and popped together with requestCodes, so the
	 * two always have the same length.
	 */
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/**
	 * A negative code marks a screen opened with startActivity or from the icon, and close
	 * delivers no result for it.
	 */
	private final Deque<Integer> requestCodes = new ArrayDeque<>();
	private int step = 0;

	@Test
	public void run() throws Exception {
		String locale = System.getProperty("locale", "");
		// A value such as el is added to the test's own qualifiers with a leading plus, before any
		// screen is built.
		if (!locale.isEmpty())
			RuntimeEnvironment.setQualifiers("+" + locale);
		System.out.println("step 0: start");
		openFromIcon();
		show("start");
		// Splits on runs of commas or spaces; an empty -Dtaps yields one empty string, which the
		// check below skips, so only the start is shown.
		for (String tap : System.getProperty("taps", "").split("[,\\s]+")) {
			if (tap.isEmpty())
				continue;
			System.out.println("step " + (++step) + ": " + tap);
			// A back on the menu closes the last screen, so the next step first reopens the app.
			if (screens.isEmpty()) {
				System.out.println("  (the app is opened again from its icon)");
				openFromIcon();
			}
			if (tap.equals("back"))
				screens.peek().get().onBackPressed();
			else if (tap.equals("leave"))
				leaveAndReturn();
			else if (tap.equals("wait"))
				waitForTimers();
			else if (tap.equals("fling"))
				fling();
			else
				tap(tap);
			// Runs before show, so the printout describes the screen a tap opened or closed, not
			// the one tapped.
			followTheApp();
			show(tap);
		}
	}

	/** Starts the activity that the manifest names for the launcher, as the home screen does. */
	private void openFromIcon() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(app.getPackageName(), launcher.activityInfo.name);
		open(intent, -1);
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent, int requestCode) {
		// The screen below is paused before the new one is created, and stopped only after the new
		// one has resumed and gained focus, the order the system uses.
		ActivityController<? extends Activity> below = screens.peek();
		if (below != null)
			below.windowFocusChanged(false).pause();
		Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
		screens.push(screen);
		requestCodes.push(requestCode);
		screen.windowFocusChanged(true);
		if (below != null)
			below.stop();
	}

	private void tap(String name) {
		Activity activity = screens.peek().get();
		// getIdentifier returns 0 for an unknown name; that, or a view hidden on this screen such
		// as the controls in non-stop play, is reported instead of failing the run.
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		View view = id == 0 ? null : activity.findViewById(id);
		if (view == null || !view.isShown())
			System.out.println("  (no " + name + " to tap on this screen)");
		else
			view.performClick();
	}

	/** A finger's left-to-right swipe across the middle of the screen, given to the window. */
	private void fling() {
		Activity activity = screens.peek().get();
		View root = activity.getWindow().getDecorView();
		// For a 1280 by 720 window this drags along y 360 from x 320 to 960: 640 px in 110 ms,
		// with no vertical drift, well past the swipe listener's 100 px and 100 px/s.
		float y = root.getHeight() / 2f;
		float from = root.getWidth() / 4f;
		float to = root.getWidth() * 3 / 4f;
		long down = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 5; i++)
			activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE,
					from + (to - from) * i / 5, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, to, y, 0));
	}

	private void leaveAndReturn() {
		ActivityController<? extends Activity> screen = screens.peek();
		// Follows the Home key order: lose focus, pause, stop; coming back restarts, resumes and
		// regains focus.
		screen.windowFocusChanged(false).pause().stop();
		System.out.println("  (the app is in the background)");
		screen.restart().resume().windowFocusChanged(true);
	}

	private void waitForTimers() {
		// The condition never holds, so the whole WAIT runs; calling followTheApp from it keeps
		// the stack in step with screens the story opens or finishes meanwhile.
		StoryClock.runUntil(() -> {
			followTheApp();
			return false;
		}, WAIT);
	}

	/** Opens what the app started, and closes what it finished, as the system would. */
	private void followTheApp() {
		// Idling the main looper first runs work the step posted, such as a start or a finish.
		shadowOf(Looper.getMainLooper()).idle();
		while (!screens.isEmpty()) {
			ActivityController<? extends Activity> top = screens.peek();
			ShadowActivity shadow = shadowOf(top.get());
			ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
			// Each pass handles one started intent or one finished screen; the loop repeats
			// because a new screen can start or finish another at once.
			if (started != null) {
				Intent intent = started.intent;
				if (intent.getComponent() != null
						&& intent.getComponent().getPackageName().equals(top.get().getPackageName()))
					open(intent, started.requestCode);
				else
					System.out.println("  opens outside the app: " + intent.toUri(0));
			} else if (top.get().isFinishing()) {
				close();
			} else {
				break;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void close() {
		ActivityController<? extends Activity> screen = screens.pop();
		int requestCode = requestCodes.pop();
		screen.windowFocusChanged(false).pause();
		ActivityController<? extends Activity> below = screens.peek();
		if (below != null) {
			below.restart();
			// Results go to the screen below after it restarts and before it resumes, as
			// onActivityResult comes before onResume.
			if (requestCode >= 0)
				shadowOf(below.get()).receiveResult(screen.getIntent(),
						shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
			below.resume().windowFocusChanged(true);
		} else {
			System.out.println("  (the app is closed)");
		}
		// The closed screen is stopped and destroyed only after the one below has resumed.
		screen.stop().destroy();
	}

	private void show(String what) throws Exception {
		if (screens.isEmpty())
			return;
		Activity activity = screens.peek().get();
		System.out.println("  screen: " + activity.getClass().getSimpleName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// The sound pool is a static of MainMenuActivity shared by every screen, so each R.raw
		// resource is checked against it, and the played list is cleared for the next step.
		ShadowSoundPool speaker = shadowOf(MainMenuActivity.soundPool);
		for (Field raw : R.raw.class.getFields())
			if (!speaker.getResourcePlaybacks(raw.getInt(null)).isEmpty())
				System.out.println("  sound: " + raw.getName());
		speaker.clearPlayed();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/launch", String.format("%02d-%s.png", step, what));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  picture: " + file);
	}

	/** The text with each coloured (highlighted) part in [brackets]. */
	private static String marked(CharSequence text) {
		StringBuilder out = new StringBuilder(text);
		if (text instanceof Spanned) {
			Spanned spanned = (Spanned) text;
			ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
			// Going from the last span to the first, each span's ']' is put in before its '[', so
			// the offsets still to be used stay valid: a span 1..3 of abcd gives a[bc]d.
			for (int i = spans.length - 1; i >= 0; i--) {
				out.insert(spanned.getSpanEnd(spans[i]), ']');
				out.insert(spanned.getSpanStart(spans[i]), '[');
			}
		}
		return out.toString();
	}

	private void printTexts(View view) {
		if (!view.isShown())
			return;
		// WebView is checked before ViewGroup because a WebView is itself a ViewGroup, and its
		// page would otherwise be walked as children.
		if (view instanceof WebView) {
			ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
			if (page != null)
				System.out.println("  page: " + page.data.replaceAll("(?s)<head>.*</head>", "")
						.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.toString().trim().length() > 0)
				System.out.println("  text: " + marked(text).replace('\n', ' '));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				printTexts(group.getChildAt(i));
		}
	}
}
