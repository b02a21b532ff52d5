/*
 * Reads the asset name from the starting intent and sets the matching heading in the asset font,
 * at one and a half times MainMenuActivity.getFontSize. It then reads the whole asset into a
 * string and hands it to the WebView. Touches on the root layout go through the gestureDetector
 * field, which onCreate builds and the touch listener reads, to SwipeGestureListener. Both its
 * onFling and the home button end in onBackPressed. The detector is assigned before the listener
 * is attached, so no touch can reach a null detector.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the HTML asset named by the "html" extra under a title. The home button or a left-to-right
 * fling goes back.
 */
@SuppressLint("NewApi")
public class BioAndBookActivity extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio_book);
        
        // Kept so the swipe listener can be attached at the end of onCreate, once the detector
        // exists.
        RelativeLayout termsmainrelative = (RelativeLayout) findViewById(R.id.termsmainrelative);
        
        
        WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With built-in zoom off, the page can't be pinch-zoomed.
        webview.getSettings().setBuiltInZoomControls(false);
        
        // Required: if the extra is missing, the title check below throws NullPointerException.
        String thehtml = getIntent().getStringExtra("html");

        TextView title = (TextView) findViewById(R.id.title);
        // Loaded from the assets each time the screen opens; the menu's labels use the same font
        // file.
        Typeface tf = Typeface.createFromAsset(getAssets(), "comic_sans_ms.ttf");
        title.setTypeface(tf,Typeface.BOLD);
        // The cast truncates, so 11.25*1.5 = 16.875 becomes 16.
        title.setTextSize((int)(MainMenuActivity.getFontSize(BioAndBookActivity.this)*1.5));
        // Any other name leaves the layout's own title text in place.
        if(thehtml.equalsIgnoreCase("bio_rous.html"))
        	title.setText("Η Συγγραφέας");
        else if(thehtml.equalsIgnoreCase("the_book.html"))
        	title.setText("Το βιβλίο");
        else if(thehtml.equalsIgnoreCase("coming_soon.html"))
        	title.setText("Περισσότερα Βιβλία");
        

        
        try {
			 InputStream is = getAssets().open(thehtml);	 
	         // The buffer is sized by available() and filled by a single read call, and new String
	         // decodes it with the platform's default charset.
	         int size = is.available();
	         byte[] buffer = new byte[size];
	         is.read(buffer);
	         is.close();
	         String html = new String(buffer);
	         // Using the asset folder as the base URL lets relative links and images in the page
	         // load from assets. The transparent background lets the layout show through.
	         webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
	         webview.setBackgroundColor(Color.parseColor("#00000000"));
	    } catch (IOException e) {
				// On failure the WebView stays blank but the screen still opens.
				e.printStackTrace();
	    }  


        ImageView homeButton = (ImageView) findViewById(R.id.homebutton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        		// Going through onBackPressed puts the button on the same path as the Back key and
        		// the swipe; in the test it leaves the screen finishing.
        		BioAndBookActivity.this.onBackPressed();
            }
        });
        
        
        // initialize the gesture detector
        gestureDetector = new GestureDetector(this, new SwipeGestureListener());

        // on touch event, to intercept the screen gesture.
        gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the layout is fed to the detector, which calls onFling when a
                // finger lifts after a quick move; the detector's return value becomes the
                // listener's.
                return gestureDetector.onTouchEvent(event);
            }

        };
        termsmainrelative.setOnTouchListener(gestureListener); // attach the touch event

    }
    
    
	/**
	 * Built in onCreate and read by gestureListener on every touch; it keeps the down event that a
	 * later fling is measured from.
	 */
	private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    
    // Gesture detection
    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Distances are in pixels and the velocity in pixels per second, as GestureDetector
         * reports them. Take the test's drags: (50, 200) to (300, 220) moves 250 right and 20
         * down, so it goes back. (50, 200) to (120, 200) moves only 70. (50, 50) to (300, 250)
         * drifts 200 down and is rejected.
         */
        private static final int SWIPE_MIN_DISTANCE = 100;
        private static final int SWIPE_MAX_OFF_PATH = 100;
        private static final int SWIPE_THRESHOLD_VELOCITY = 100;
         
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Logs at error level on every fling, before any check.
            Log.e("onFling", "triggered");
            // Any exception inside is swallowed, and the method still returns false.
            try {
            	 // A vertical drift of more than 100 px is not treated as a horizontal swipe.
            	 if ( Math.abs(e1.getY()-e2.getY()) > SWIPE_MAX_OFF_PATH )
            		 return false;

            	 // right to left swipe
                 if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	 //left swipe
                 }else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	 //left to right swipe
                	 onBackPressed();
                 }
                  
            } catch (Exception e) {
            }
            // Always returns false, so the fling is never reported as consumed. Only a rightward
            // swipe of more than 100 px, faster than 100 px/s, does anything.
            return false;
        }
    }
    
    
}
