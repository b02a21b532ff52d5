/*
 * Runs the app's main menu. It fits the layout into a 16:9 band, chooses and saves the display
 * language, and opens the story player, the info pages or store listings. Each play button resets
 * the playback state in the public static fields, sets the play mode, then starts
 * PlayStoryActivity for a result. onActivityResult clears the position and pause flag again when
 * that screen returns. The language comes from the saved "language" preference or, on first run,
 * from the device locale. Each toggle swaps every localized image and text and saves the choice.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Playback state lives in static fields, so it outlives any one instance of this activity and
 * stays reachable through the class.
 */
public class MainMenuActivity extends Activity {

	//MODES
	public static final int NON_STOP = 1;
	public static final int PAUSABLE = 2;
	public static final int NO_SOUND = 3;
	
	/**
	 * Set back to 0 by every play button and by onActivityResult, so each playback starts from the
	 * beginning.
	 */
	public static int currentposition = 0;
	/**
	 * Holds one of the three mode constants, assigned only in the play button handlers; until one
	 * is pressed it keeps the default 0, which matches no mode.
	 */
	public static int playmode;
	public static boolean paused = false;
	/**
	 * Created once when the class loads; a maximum of 1 stream means only one sound can play
	 * through this pool at a time.
	 */
	public static SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
	public static int streamID = 0;
	public static long movecounter = 0;
	/**
	 * Set to true by each play button before the story screen starts.
	 */
	public static boolean nextActionStop = true;
	/**
	 * After onCreate this is "greek" or "english"; the click handlers test it case-insensitively
	 * and treat anything but "greek" as English.
	 */
	public static String language;
	SharedPreferences settings;
    
	ImageView play_with_pause,play_no_sound,play_non_stop,bio,thebook,title,book1,book2,book3,book4,morebooks,changelanguage;
	TextView  biotext,thebooktext,morebookstext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        
    	Typeface tf = Typeface.createFromAsset(getAssets(), "comic_sans_ms.ttf");
    	
    	//var id
    	biotext = (TextView) findViewById(R.id.biotext);
    	thebooktext = (TextView) findViewById(R.id.thebooktext);
    	morebookstext = (TextView) findViewById(R.id.morebookstext);
    	
    	//αναλογιση με ευρος
    	float newheight = ((float)getResources().getDisplayMetrics().widthPixels/getResources().getDisplayMetrics().heightPixels/1.77778f)*getResources().getDisplayMetrics().heightPixels;
    	// newheight reduces to width/1.77778, the height of a 16:9 band at full width, and margin
    	// is half of what is left. For example, 1080x2400 gives newheight 607.5 and margin 896.25,
    	// cast to 896 px.
    	float margin = (getResources().getDisplayMetrics().heightPixels-newheight)/2.0f;
    	
    	
    	// These spacer views above and below the content take the margin as their height, so the
    	// content sits centred vertically in the band.
    	TextView margintop = (TextView) findViewById(R.id.margintop);
    	TextView marginbottom = (TextView) findViewById(R.id.marginbottom);
    	
    	ViewGroup.LayoutParams params = margintop.getLayoutParams();
    	params.height=(int) margin;
    	margintop.setLayoutParams(params);
    	
    	params = marginbottom.getLayoutParams();
    	params.height=(int) margin;
    	marginbottom.setLayoutParams(params);
    	
    	biotext.setTypeface(tf,Typeface.BOLD);
    	thebooktext.setTypeface(tf,Typeface.BOLD);
    	morebookstext.setTypeface(tf,Typeface.BOLD);
    	// Each label gets 90% of the size from getFontSize, which rereads the display metrics on
    	// every call.
    	biotext.setTextSize(getFontSize(MainMenuActivity.this)*0.9f);
    	thebooktext.setTextSize(getFontSize(MainMenuActivity.this)*0.9f);
    	morebookstext.setTextSize(getFontSize(MainMenuActivity.this)*0.9f);
        	
    	ImageView info = (ImageView) findViewById(R.id.info);
    	info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), GarroVoActivity.class);
                startActivity(i);
            }
        });
    	
    	play_with_pause = (ImageView) findViewById(R.id.play_with_pause);
    	play_with_pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Resets the shared playback state before launch so no pause or position carries
            	// over from an earlier session; only the mode differs between the three play
            	// buttons.
            	currentposition = 0;
            	paused = false;
            	movecounter = 0;
            	nextActionStop = true;
            	playmode = PAUSABLE;
            	Intent i = new Intent(getApplicationContext(), PlayStoryActivity.class);
            	// The request code 101 is not checked: onActivityResult runs the same reset for
            	// any code or result.
            	startActivityForResult(i,101);
            }
        });
    	
    	play_no_sound = (ImageView) findViewById(R.id.play_no_sound);
    	play_no_sound.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	currentposition = 0;
            	paused = false;
            	movecounter = 0;
            	nextActionStop = true;
            	playmode = NO_SOUND;
            	Intent i = new Intent(getApplicationContext(), PlayStoryActivity.class);
            	startActivityForResult(i,101);
            }
        });
    	
    	play_non_stop = (ImageView) findViewById(R.id.play_non_stop);
    	play_non_stop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	currentposition = 0;
            	paused = false;
            	movecounter = 0;
            	nextActionStop = true;
            	playmode = NON_STOP;
            	Intent i = new Intent(getApplicationContext(), PlayStoryActivity.class);
            	startActivityForResult(i,101);
            }
        });
    	
    	bio = (ImageView) findViewById(R.id.bio);
    	bio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent i = new Intent(getApplicationContext(), BioAndBookActivity.class);
            	// Picks the HTML page that BioAndBookActivity receives under the "html" extra; any
            	// language value other than "greek" gets the English file.
            	if(language.equalsIgnoreCase("greek"))
            		i.putExtra("html", "bio_rous_gr.html");
            	else
            		i.putExtra("html", "bio_rous_en.html");
        		startActivity(i);
            }
        });
    	
    	thebook = (ImageView) findViewById(R.id.thebook);
    	thebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent i = new Intent(getApplicationContext(), BioAndBookActivity.class);
            	if(language.equalsIgnoreCase("greek"))
            		i.putExtra("html", "aesop_gr.html");
            	else
            		i.putExtra("html", "aesop_en.html");
        		startActivity(i);
            }
        });
    	
    	morebooks = (ImageView) findViewById(R.id.morebooks);
    	morebooks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent i = new Intent(getApplicationContext(), BioAndBookActivity.class);
            	if(language.equalsIgnoreCase("greek"))
            		i.putExtra("html", "parents_gr.html");
            	else
            		i.putExtra("html", "parents_en.html");
        		startActivity(i);
            }
        });
    	
    	title = (ImageView) findViewById(R.id.title);
    	
    	book1 = (ImageView) findViewById(R.id.book1);
    	book2 = (ImageView) findViewById(R.id.book2);
    	book3 = (ImageView) findViewById(R.id.book3);
    	book4 = (ImageView) findViewById(R.id.book4);
    	changelanguage = (ImageView) findViewById(R.id.language);
    	changelanguage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Flips the language and reapplies every localized resource. This block mirrors
            	// the startup block below, so a new localized view must be added to both or it
            	// will show the wrong language after a toggle.
            	if(language.equalsIgnoreCase("greek")){	
            		language = "english";
            		changelanguage.setImageResource(R.drawable.english_language);
            		title.setImageResource(R.drawable.title_en);
            		play_with_pause.setImageResource(R.drawable.play_normal_selector_en);
            		play_no_sound.setImageResource(R.drawable.play_nosound_selector_en);
            		play_non_stop.setImageResource(R.drawable.play_nonstop_selector_en);
                	morebooks.setImageResource(R.drawable.selector3_en);
                	biotext.setText("The writer\nAnna Dimitriou");
                	thebooktext.setText("Aesop");
                	book1.setImageResource(R.drawable.gourounakia_en);
                	book2.setImageResource(R.drawable.korakas_en);
                	book3.setImageResource(R.drawable.lagos_en);
                	book4.setImageResource(R.drawable.xionati_en);
            	}else{
            		language = "greek";
            		changelanguage.setImageResource(R.drawable.greek_language);
            		title.setImageResource(R.drawable.title_gr);
            		play_with_pause.setImageResource(R.drawable.play_normal_selector);
            		play_no_sound.setImageResource(R.drawable.play_nosound_selector);
            		play_non_stop.setImageResource(R.drawable.play_nonstop_selector);
                	morebooks.setImageResource(R.drawable.selector3);
                	biotext.setText("Η συγγραφέας\nΆννα Δημητρίου");
                	thebooktext.setText("Ο Αίσωπος");
                	book1.setImageResource(R.drawable.gourounakia);
                	book2.setImageResource(R.drawable.korakas);
                	book3.setImageResource(R.drawable.lagos);
                	book4.setImageResource(R.drawable.xionati);
            	}
            	
            	// Saves the new choice with commit(), which writes synchronously, so the next
            	// onCreate reads the toggled value.
            	settings = PreferenceManager.getDefaultSharedPreferences(MainMenuActivity.this);
    			SharedPreferences.Editor editor = settings.edit();
    			editor.putString("language", language);
    			editor.commit();
            }
        });
    	
    	
    	// An empty default marks a first run with no saved language.
    	settings = PreferenceManager.getDefaultSharedPreferences(this);
		language = settings.getString("language", "");
		if(language.equalsIgnoreCase("")){
			// getDisplayName() is rendered in the device's default locale, so this matches when
			// the locale's name contains the Greek word for Greek, as a Greek locale's own name
			// does; every other locale falls back to English.
			if(getResources().getConfiguration().locale.getDisplayName().contains("Ελληνικά"))
				language = "greek";
			else
				language = "english";
			
			// The detected language is saved at once, so later launches skip locale detection.
			settings = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("language", language);
			editor.commit();
		}
    	
    	
       	// Applies the resolved language to all localized views, using the same resources as the
       	// toggle handler.
       	if(language.equalsIgnoreCase("greek")){
    		changelanguage.setImageResource(R.drawable.greek_language);
            title.setImageResource(R.drawable.title_gr);
            play_with_pause.setImageResource(R.drawable.play_normal_selector);
    		play_no_sound.setImageResource(R.drawable.play_nosound_selector);
    		play_non_stop.setImageResource(R.drawable.play_nonstop_selector);
        	morebooks.setImageResource(R.drawable.selector3);
        	biotext.setText("Η συγγραφέας\nΆννα Δημητρίου");
        	thebooktext.setText("Ο Αίσωπος");
        	book1.setImageResource(R.drawable.gourounakia);
    		book2.setImageResource(R.drawable.korakas);
    		book3.setImageResource(R.drawable.lagos);
    		book4.setImageResource(R.drawable.xionati);
    	}else{
    		changelanguage.setImageResource(R.drawable.english_language);
            title.setImageResource(R.drawable.title_en);
            play_with_pause.setImageResource(R.drawable.play_normal_selector_en);
    		play_no_sound.setImageResource(R.drawable.play_nosound_selector_en);
    		play_non_stop.setImageResource(R.drawable.play_nonstop_selector_en);
        	morebooks.setImageResource(R.drawable.selector3_en);
        	biotext.setText("The writer\nAnna Dimitriou");
        	thebooktext.setText("Aesop");
        	book1.setImageResource(R.drawable.gourounakia_en);
        	book2.setImageResource(R.drawable.korakas_en);
        	book3.setImageResource(R.drawable.lagos_en);
        	book4.setImageResource(R.drawable.xionati_en);
    	}
    	
    	book1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(Intent.ACTION_VIEW);
        		// A market: URI opens the store app's listing. If no app handles that scheme,
        		// startActivity throws ActivityNotFoundException and the tap is ignored.
        		intent.setData(Uri.parse("market://details?id=garrovo.rousoxatzaki.tatriagourounakia"));
        		try{ startActivity(intent);}
        		catch(ActivityNotFoundException e){}
            }
        });
    	
    	// Same store-link pattern as book1, using this book's package id.
    	book2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(Intent.ACTION_VIEW);
        		intent.setData(Uri.parse("market://details?id=garrovo.rousoxatzaki.korakaskaialepou"));
        		try{ startActivity(intent);}
        		catch(ActivityNotFoundException e){}
            }
        });
    	
    	// Same store-link pattern as book1, using this book's package id.
    	book3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(Intent.ACTION_VIEW);
        		intent.setData(Uri.parse("market://details?id=garrovo.rousoxatzaki.lagoskaixelona"));
        		try{ startActivity(intent);}
        		catch(ActivityNotFoundException e){}
            }
        });
    	
    	// Same store-link pattern as book1, using this book's package id.
    	book4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intent = new Intent(Intent.ACTION_VIEW);
        		intent.setData(Uri.parse("market://details?id=garrovo.rousoxatzaki.xionati"));
        		try{ startActivity(intent);}
        		catch(ActivityNotFoundException e){}
            }
        });
    	
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request and result code. Only the pause flag and position are reset here;
        // movecounter and nextActionStop are reset only by the play buttons.
        super.onActivityResult(requestCode, resultCode, data);
    	paused = false;
    	currentposition = 0;
    }
    
    
    /**
     * Takes 1/32 of the screen's shorter side in pixels and divides it by scaledDensity to get sp
     * units, as setTextSize(float) expects. It then scales by 0.5625/r + (0.5625 - r)*2, where r
     * is short side over long side. At 1080x1920 with scaledDensity 3, r = 0.5625, the factor is 1
     * and the result is 11.25. At 1080x2400, r = 0.45, the factor is 1.25 + 0.225 = 1.475 and the
     * result is about 16.6, so narrower screens get larger text.
     */
    public static float getFontSize(Activity activity){
    	float fontSize;
    	DisplayMetrics dMetrics = new DisplayMetrics ();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
        float width = activity.getResources().getDisplayMetrics().widthPixels;
		float height = activity.getResources().getDisplayMetrics().heightPixels;
		// Landscape uses height as the short side, so the same screen gives the same size in
		// either orientation.
		if(width<height)
        	fontSize = (width/32f)/dMetrics.scaledDensity*(0.5625f/(width/height)+(0.5625f-width/height)*2);
        else
        	fontSize = (height/32f)/dMetrics.scaledDensity*(0.5625f/(height/width)+(0.5625f-height/width)*2);
    	return fontSize;
    }
        
}
