/*
 * Robolectric tests for the info screen, opened from the menu's info button. Its credit text
 * follows the menu language. Its buttons start view intents whose URIs are read from the shadow
 * instead of being launched.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GarroVoActivityTest {

	/** The info button of a menu started in English, tapped language times first. */
	private static GarroVoActivity openInfo(int languageTaps) {
		MainMenuActivity menu = MainMenuActivityTest.startMenu();
		// The menu starts in English on this default device and each tap flips it, so one tap
		// gives Greek.
		for (int i = 0; i < languageTaps; i++)
			menu.findViewById(R.id.language).performClick();
		return MainMenuActivityTest.open(menu, R.id.info, GarroVoActivity.class).get();
	}

	private static String opened(GarroVoActivity info, int viewId) {
		info.findViewById(viewId).performClick();
		// Only the latest started intent is taken, so each call must follow exactly one click that
		// starts something.
		return shadowOf(info).getNextStartedActivity().getDataString();
	}

	@Test
	public void infoShowsTheCreditInTheMenuLanguage() {
		assertEquals("Developed by", ((TextView) openInfo(0).findViewById(R.id.createdby)).getText().toString());
		assertEquals("Μια εφαρμογή από την",
				((TextView) openInfo(1).findViewById(R.id.createdby)).getText().toString());
	}

	@Test
	public void facebookOpensTheAppLinkWhereAnAppHandlesItElseTheWebPage() {
		GarroVoActivity info = openInfo(0);
		// With nothing on the device handling the app scheme, the button falls back to the web
		// address.
		assertEquals("https://www.facebook.com/pages/100000000000001", opened(info, R.id.facebook));

		ComponentName app = new ComponentName("com.example.social", "com.example.social.PageActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("fb");
		// An activity registered with a default-category VIEW filter for the fb scheme lets the
		// package manager resolve the app link, and the same button then starts that link instead.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
		assertEquals("fb://page/100000000000001", opened(info, R.id.facebook));
	}

	@Test
	public void siteOpensTheStudioSiteAndHomeGoesBack() {
		GarroVoActivity info = openInfo(0);
		assertEquals("http://www.studio.example/", opened(info, R.id.site));
		info.findViewById(R.id.homebutton).performClick();
		assertTrue(info.isFinishing());
	}
}
