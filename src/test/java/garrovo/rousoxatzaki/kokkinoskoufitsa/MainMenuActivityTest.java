/*
 * Robolectric tests of the menu screen, plus helpers the other test classes share. startMenu
 * builds a focused menu; open clicks a button and builds the activity it started from that very
 * intent. Within a test the default shared preferences persist, so a second startMenu behaves like
 * a restart that reads the saved language. The language is checked through the resource each image
 * was made from and through two label texts.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	static MainMenuActivity startMenu() {
		// Focus is given after setup, as a window gets it once shown.
		return Robolectric.buildActivity(MainMenuActivity.class).setup().windowFocusChanged(true).get();
	}

	/** Taps a menu button and opens the screen that it starts, as the system would. */
	static <T extends Activity> ActivityController<T> open(MainMenuActivity menu, int button, Class<T> type) {
		menu.findViewById(button).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Fails at once if a button starts a different activity from the one the caller expects.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built from the captured intent, so any extras the menu put on it reach the new screen.
		return Robolectric.buildActivity(type, intent).setup();
	}

	static int shown(MainMenuActivity menu, int viewId) {
		// Compares drawables by the resource id the shadow recorded, not by their pixels.
		return shadowOf(((ImageView) menu.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	static String text(MainMenuActivity menu, int viewId) {
		return ((TextView) menu.findViewById(viewId)).getText().toString();
	}

	static String savedLanguage() {
		// An empty string means nothing has been saved yet.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("language", "");
	}

	/** Each view of the menu with its Greek and its English image. */
	private static final int[][] IMAGES = {
			{R.id.language, R.drawable.greek_language, R.drawable.english_language},
			{R.id.title, R.drawable.title_gr, R.drawable.title_en},
			{R.id.play_with_pause, R.drawable.play_normal_selector, R.drawable.play_normal_selector_en},
			{R.id.play_no_sound, R.drawable.play_nosound_selector, R.drawable.play_nosound_selector_en},
			{R.id.play_non_stop, R.drawable.play_nonstop_selector, R.drawable.play_nonstop_selector_en},
			{R.id.morebooks, R.drawable.selector3, R.drawable.selector3_en},
			{R.id.book1, R.drawable.gourounakia, R.drawable.gourounakia_en},
			{R.id.book2, R.drawable.korakas, R.drawable.korakas_en},
			{R.id.book3, R.drawable.lagos, R.drawable.lagos_en},
			{R.id.book4, R.drawable.xionati, R.drawable.xionati_en}};

	private static void assertLanguage(MainMenuActivity menu, boolean greek) {
		for (int[] image : IMAGES)
			assertEquals(greek ? image[1] : image[2], shown(menu, image[0]));
		assertEquals(greek ? "Η συγγραφέας\nΆννα Δημητρίου" : "The writer\nAnna Dimitriou", text(menu, R.id.biotext));
		assertEquals(greek ? "Ο Αίσωπος" : "Aesop", text(menu, R.id.thebooktext));
	}

	@Test
	@Config(qualifiers = "el")
	public void firstStartOnAGreekDeviceShowsAndSavesGreek() {
		assertLanguage(startMenu(), true);
		// The saved value is the word greek, not the locale code.
		assertEquals("greek", savedLanguage());
	}

	@Test
	public void firstStartOnAnyOtherDeviceShowsAndSavesEnglish() {
		assertLanguage(startMenu(), false);
		assertEquals("english", savedLanguage());
	}

	@Test
	@Config(qualifiers = "el")
	public void aSavedLanguageWinsOverTheDeviceLocale() {
		// commit writes synchronously, so the value is in place before the menu reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("language", "english").commit();
		assertLanguage(startMenu(), false);
	}

	@Test
	public void theLanguageTapSwitchesEverythingAndARestartKeepsIt() {
		MainMenuActivity menu = startMenu();
		menu.findViewById(R.id.language).performClick();
		assertLanguage(menu, true);
		assertEquals("greek", savedLanguage());

		// A fresh activity in the same test reads the language saved by the tap above.
		MainMenuActivity restarted = startMenu();
		assertLanguage(restarted, true);
		restarted.findViewById(R.id.language).performClick();
		assertLanguage(restarted, false);
		assertEquals("english", savedLanguage());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void spacersLeaveA16by9BandAndLabelsTakeTheAssetFontAtItsSize() {
		MainMenuActivity menu = startMenu();
		// 1280 wide makes a band of 720, so 80 of the 800 are left: 40 above and 40 below.
		assertEquals(40, menu.findViewById(R.id.margintop).getLayoutParams().height);
		assertEquals(40, menu.findViewById(R.id.marginbottom).getLayoutParams().height);
		for (int label : new int[] {R.id.biotext, R.id.thebooktext, R.id.morebookstext}) {
			TextView view = menu.findViewById(label);
			// At mdpi one sp is one pixel, so each label's size in pixels equals 0.9 times
			// getFontSize.
			assertEquals(MainMenuActivity.getFontSize(menu) * 0.9f, view.getTextSize(), 0.01f);
			assertEquals("comic_sans_ms.ttf",
					((ShadowLegacyTypeface) shadowOf(view.getTypeface())).getFontDescription().getFamilyName());
		}
	}

	@Test
	@Config(qualifiers = "w640dp-h400dp-land-xxhdpi")
	public void fontSizeIsA32ndOfTheShortSideInSpCorrectedAwayFrom16by9InEitherOrientation() {
		// 1920x1200 at a scaled density of 3: 1200 / 32 / 3 * (0.5625 / 0.625 + (0.5625 - 0.625) * 2)
		assertEquals(9.6875f, MainMenuActivity.getFontSize(startMenu()), 0.001f);
		// In portrait the same 1200 px is the short side: 1200 / 32 / 3 = 12.5, and the ratio term
		// is 0.9 - 0.125 = 0.775, so 12.5 × 0.775 gives 9.6875 again.
		RuntimeEnvironment.setQualifiers("w400dp-h640dp-port");
		assertEquals(9.6875f, MainMenuActivity.getFontSize(startMenu()), 0.001f);
	}

	@Test
	public void eachCoverOpensItsOwnStoreListing() {
		MainMenuActivity menu = startMenu();
		int[] covers = {R.id.book1, R.id.book2, R.id.book3, R.id.book4};
		String[] books = {"tatriagourounakia", "korakaskaialepou", "lagoskaixelona", "xionati"};
		for (int i = 0; i < covers.length; i++) {
			// Each cover's click must start a view intent for a store listing whose package is the
			// app prefix plus that book's name.
			menu.findViewById(covers[i]).performClick();
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://details?id=garrovo.rousoxatzaki." + books[i], intent.getDataString());
		}
	}
}
