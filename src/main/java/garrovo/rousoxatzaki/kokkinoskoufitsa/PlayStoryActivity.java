/*
 * Plays a story of 22 positions (0 to 21) in a page-curl view, with narration, word-by-word
 * highlighted captions and timed image changes for each page. The page buttons and the stop/play
 * button change the shared state: currentposition, paused, replay and the static MainMenuActivity
 * fields. They also drive the curl view with synthetic touch events. updatePage draws each page's
 * first image and, unless paused, starts sleeping worker threads for sound, captions, image frames
 * and the play-button reset. Delayed work records the position and the value of
 * MainMenuActivity.movecounter, and after its wait it goes ahead only if they still match, so any
 * action that increments the counter cancels everything pending. UI-thread Handlers then recheck
 * paused and nextActionStop before touching views, and playmode selects NON_STOP (auto-advance,
 * controls hidden), NO_SOUND (no narration, plain captions) or manual stepping.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

/**
 * Most state here is shared between the UI thread and many short-lived worker threads. The workers
 * only sleep, read fields and post Messages. Every view change happens in a Handler callback, and
 * those run on the UI thread because the Handlers are created while the activity object is being
 * constructed there.
 */
public class PlayStoryActivity extends Activity {

	/**
	 * The curl view that shows the pages. It receives its page content from PageProvider and is
	 * driven by both real touches and the synthetic MotionEvents that the button listeners and
	 * animHandler send to its onTouch.
	 */
	private CurlView mCurlView;
	/**
	 * Overlay whose background is set to white with a varying alpha by PageProvider's fadeHandler.
	 * Alpha 0 leaves it clear and 255 makes it solid white, which hides the page underneath during
	 * a fade.
	 */
	TextView fader;
	/**
	 * Holds captions that belong in the middle of the page: the title on position 1 and the
	 * closing line on position 21. textHandler also sends plain strings here whenever
	 * currentposition equals maxstate.
	 */
	TextView centertextview;

	/**
	 * Position of the page on screen, from 0 to maxstate. It changes only in the page button
	 * listeners. Worker threads compare the position they captured with it to detect that the user
	 * has moved on. updatePage copies it to MainMenuActivity.currentposition, and onCreate starts
	 * from that copy.
	 */
	int currentposition;
	/**
	 * Index of the last page. getPageCount returns maxstate+1, so 21 gives 22 positions, 0 through
	 * 21, and the forward listener only turns while currentposition is below 21.
	 */
	int maxstate=21;
	/**
	 * Set by the play branch of stopPlay and cleared by both page buttons when they turn. While
	 * true, animHandler draws frames onto oldPage instead of currentPage.
	 */
	boolean replay = false;
	
	/**
	 * When true, updatePage still sets the page image and clears the captions but starts no sound,
	 * no caption thread and no timer thread. Page 0 in NO_SOUND ignores it.
	 */
	boolean paused;
	/**
	 * Most recent caption-scheduling thread started by updatePage. Its run only spawns the delayed
	 * setter threads and then returns, so interrupting it afterwards leaves already scheduled
	 * captions in place. Those captions are dropped by the position, counter and paused checks in
	 * the setters and handlers instead. It is null until the first schedule, which is why every
	 * interrupt of it is wrapped in try/catch.
	 */
	Thread textthread;
	TextView text;
	ImageView pagebackward;
	ImageView pageforward;
	/**
	 * A single toggle button. MainMenuActivity.nextActionStop true means narration is running and
	 * a press stops it; false means a press starts the current page again. The icon follows the
	 * flag: stopselector with true, playselector with false.
	 */
	ImageView stopPlay;
	ImageView homeButton;
	/**
	 * updatePage moves the previous currentPage here before storing the page it was given.
	 * animHandler draws onto this page instead of currentPage while replay is true.
	 */
	CurlPage oldPage;
	CurlPage currentPage;
	
	Thread modifyStopPlayThread;
	Thread animation;
	/**
	 * Assigned by modifyPlayStop only in NON_STOP mode or for NO_SOUND position 0, and null until
	 * then. Every interrupt of it is wrapped in try/catch for that reason.
	 */
	Thread autoforwardThread;
	/**
	 * Per-page timer threads, reassigned by each updatePage case. Each one sleeps for a fixed time
	 * and then posts one Element to animHandler to swap the page image. Case 15 is the only one
	 * that fills animThread4. The buttons, onPause and onWindowFocusChanged interrupt all of them,
	 * and the interrupt is only seen after the sleep, where it makes the thread drop its message.
	 */
	Thread animThread0;
	Thread animThread1;
	Thread animThread2;
	Thread animThread3;
	Thread animThread4;
	Thread animThread5;
	
	/**
	 * Receives the Element posted by modifyPlayStop's auto-forward thread. The counter check runs
	 * on the UI thread at delivery time. A button press or lifecycle change that happens after the
	 * thread's own position check therefore still cancels the turn.
	 */
	final Handler autoForwardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        	Element elem = (Element) msg.obj;
        	if(elem.movecounter == MainMenuActivity.movecounter)
        		pageforward.performClick();
            return;                        	
        }
    };
	/*
	 * Modify handler switches the stop/play button back to play.
	 */	
    Handler modifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        	stopPlay.setImageResource(R.drawable.playselector);
        	// With nextActionStop false, the next stopPlay press takes the play branch.
        	// spannedHandler, centerspannedHandler and animHandler also stop applying updates for
        	// this page.
        	MainMenuActivity.nextActionStop = false;
        	return;                        	
        }
    };
    /*
     * Re-enables the buttons on the UI thread. Each press drops the re-enable that an earlier
     * press queued, so the buttons come back 300 ms after the last press.
     */
    final Handler buttonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        	stopPlay.setClickable(true);
        	pageforward.setClickable(true);
        	pagebackward.setClickable(true);
        }
    };
    /**
     * Triggered by updatePage's message 3 in NON_STOP mode, where stopPlay is hidden. It waits one
     * second on a new thread and then asks autoReplayPressHandler to press stopPlay. The message's
     * what value is not read.
     */
    final Handler autoReplayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        	Thread thread0 = new Thread(new Runnable() {
				public void run() {
					// The counter and position are read when the thread starts, not when message 3
					// was sent. Any change during the one-second sleep therefore cancels the
					// press.
					final long movecounter = MainMenuActivity.movecounter;
					final int position = currentposition;
					SystemClock.sleep(1000);
					Element e0 = new Element(movecounter, 0, 0,0, position);
        			Message msg = new Message();
        			msg.obj = e0;
        			// Both values must still match after the sleep. Any button press, onPause,
        			// onResume or focus change increments movecounter and drops the press.
        			if(movecounter == MainMenuActivity.movecounter && position == currentposition)
        				autoReplayPressHandler.sendMessage(msg);
				}
			});
        	thread0.start();
        	return;                        	
        }
    };
    /**
     * Runs on the UI thread and presses stopPlay. When nextActionStop is still false, as
     * updatePage required before sending message 3, the listener's play branch runs. That branch
     * bumps the counter, clears paused, sets replay and sends an ACTION_UP to the curl view.
     */
    final Handler autoReplayPressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        	stopPlay.performClick();
        	return;                        	
        }
    };
	/*
	 * Spanned Handler for setting text with delay
	 */	
	Handler spannedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        		Spanned inputtext = (Spanned) msg.obj;
        		// The check runs again at delivery because the worker's own check happened before
        		// the message was queued. A stop press in between sets nextActionStop to false, so
        		// late captions are dropped even though their counter check already passed.
        		if(!paused && MainMenuActivity.nextActionStop)
        			text.setText(inputtext);
        		return;        					        	
        }
    };
    Handler centerspannedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        		Spanned inputtext = (Spanned) msg.obj;
        		// Same double check as spannedHandler, for the centred view used by positions 1
        		// and 21.
        		if(!paused && MainMenuActivity.nextActionStop)
        			centertextview.setText(inputtext);
        		return;        					        	
        }
    };
	/**
	 * Plain-string setter that updatePage uses to clear captions. It has no paused or
	 * nextActionStop check of its own; the only gate is the one in setTextWithDelay.
	 */
	Handler textHandler = new Handler(){
 			@Override
 			public void handleMessage(Message msg){
 				String inputtext = (String)msg.obj;
 				// The view is chosen by currentposition at delivery, not by the position the
 				// message was scheduled for. On the last position, 21, strings go to
 				// centertextview; on every other position they go to text.
 				if(currentposition!=maxstate)
 					text.setText(inputtext);
 				else
 					centertextview.setText(inputtext);
 			}
 	};	
	
	/** Called when the activity is first created. */
	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		// The same typeface is applied to both caption views. createFromAsset reads the font file
		// from the APK's assets folder and throws if it is missing.
		Typeface tf = Typeface.createFromAsset(getAssets(), "comic_sans_ms.ttf");

		text = ((TextView) findViewById(R.id.text));
		text.setTypeface(tf, Typeface.BOLD);
		// The size is a multiple of the menu's font size, truncated to int. If getFontSize returns
		// 15, this gives (int)22.5 = 22 here and (int)27.0 = 27 for the centred view below.
		text.setTextSize((int)(1.5*MainMenuActivity.getFontSize(this)));

		centertextview = ((TextView) findViewById(R.id.centertextview));
		centertextview.setTypeface(tf, Typeface.BOLD);
		centertextview.setTextSize((int)(1.8*MainMenuActivity.getFontSize(this)));

		// paused and currentposition are restored from the static copies, so a recreated activity
		// comes back on the same page and in the same paused state. onPause stores paused = true,
		// and updatePage keeps the position copy up to date.
		paused = MainMenuActivity.paused;
		currentposition = MainMenuActivity.currentposition;
		fader = (TextView) findViewById(R.id.fader);
		mCurlView = (CurlView) findViewById(R.id.curl);
		// The provider supplies the page images and the per-page timeline through updatePage.
		// setCurrentIndex then selects the restored page.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(currentposition);
		// 0xFF202830 is full alpha followed by red 0x20, green 0x28 and blue 0x30, a dark
		// blue-grey behind the pages.
		mCurlView.setBackgroundColor(0xFF202830);

		pageforward = (ImageView) findViewById(R.id.pageforward);
		pageforward.setClickable(true);
		pageforward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buttons stay disabled until the re-enable below runs, 300 ms after the last
				// press, so rapid taps cannot start overlapping turns.
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				// paused is cleared before the turn so that the next updatePage call schedules
				// sound and captions rather than only drawing the image.
				paused = false;
				stopPlay.setClickable(false);
				pagebackward.setClickable(false);
				pageforward.setClickable(false);
				try{
					textthread.interrupt();}
				catch(Exception e){
					e.printStackTrace();}
				// Turning only happens below maxstate. On position 21 the listener still stops the
				// sound, clears paused, interrupts textthread and locks the buttons for 300 ms,
				// but the page does not move.
				if (currentposition<maxstate) {
					// The old page's timers are interrupted so that, when their sleep ends,
					// Thread.interrupted() is true and they post nothing. A field that is still
					// null throws NullPointerException, which the empty catch swallows.
					try{ animThread0.interrupt();}
					catch(Exception e){}
					try{ animThread1.interrupt();}
					catch(Exception e){}
					try{ animThread2.interrupt();}
					catch(Exception e){}
					try{ animThread3.interrupt();}
					catch(Exception e){}
					try{ animThread4.interrupt();}
					catch(Exception e){}
					try{ animThread5.interrupt();}
					catch(Exception e){}
					try{ autoforwardThread.interrupt();}
					catch(Exception e){}
					// Incrementing the shared counter marks every delayed caption, sound, fade,
					// frame and play-button reset of the old page as outdated. Each of them
					// compares the counter value it captured with the live one before acting.
					MainMenuActivity.movecounter++;
					paused = false;
					replay = false;
					// currentposition changes before the drag events are sent. The position checks
					// in the old page's threads therefore already fail while the turn is still
					// being animated.
					currentposition++;
					mCurlView.startCurl(2);
					// The new page starts in the playing state. nextActionStop true lets the
					// caption and animation handlers apply updates, and the icon shows stop.
					MainMenuActivity.nextActionStop = true;
					stopPlay.setImageResource(R.drawable.stopselector);
					//eventloc x depends on which page depending on which corner
					//eventloc y depends on the point of the corner starting to drag
					float yuse = getResources().getDisplayMetrics().heightPixels;
					float eventloc = 0;
					long downTime = SystemClock.uptimeMillis();
					long eventtime = downTime;
					final float offset = 10f;
					// Worked example for a display 1000 pixels wide: x starts at about 960 and
					// drops by 10 per event while it is above 40. That gives about 92 ACTION_MOVE
					// events from 960 down to 50, then an ACTION_UP near 40. Event times step by
					// 16 ms, so the drag covers about 1472 ms of event time, although every event
					// is sent at once on the UI thread.
					eventloc = 0.96f*getResources().getDisplayMetrics().widthPixels;
					final int metaState = 0;
					// MotionEvent.ACTION_MOVE drags the corner across the page
					while(eventloc > 0.04f*getResources().getDisplayMetrics().widthPixels){
						eventtime += 16;
						// The arguments to MotionEvent.obtain are down time, event time, action,
						// x, y, pressure 0.8, size 0.1, meta state, x and y precision 0.9, device
						// ID 6 and edge flags 0.
						MotionEvent ev2 = MotionEvent.obtain(downTime, eventtime, 
								MotionEvent.ACTION_MOVE, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
						mCurlView.onTouch(mCurlView, ev2);
						eventloc -= offset;
					}
					// MotionEvent.ACTION_UP ends dragging the corner
					downTime = SystemClock.uptimeMillis();
					eventtime = SystemClock.uptimeMillis() + 16;
					MotionEvent ev2 = MotionEvent.obtain(downTime, eventtime, 
							MotionEvent.ACTION_UP, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
					mCurlView.onTouch(mCurlView, ev2);
					ev2.recycle();
				}
				buttonHandler.removeMessages(0);
				// The delayed message uses what 0, the same code that removeMessages clears. The
				// other two listeners end with the same pair of calls, so all three buttons share
				// one lock.
				buttonHandler.sendEmptyMessageDelayed(0, 300);
			}
		});

		// Previous button
		pagebackward = (ImageView) findViewById(R.id.pagebackward);
		pagebackward.setClickable(true);
		pagebackward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three buttons are locked first, even when the page cannot go back.
				// buttonHandler releases them 300 ms after the last press.
				stopPlay.setClickable(false);
				pageforward.setClickable(false);
				pagebackward.setClickable(false);
				try{
					textthread.interrupt();}
				catch(Exception e){}
				// Lowest position the backward button can reach. With 0 the check below allows
				// turning from 1 or higher; with 1, from 2 or higher.
				int stopposition = 0;
				// In NO_SOUND page 0 cannot be reached backwards.
				if(MainMenuActivity.playmode==MainMenuActivity.NO_SOUND)
					stopposition = 1;
				// From the lowest position only the button lock and the textthread interrupt
				// happen. The sound is not stopped, because that call is inside this branch.
				if (currentposition>stopposition) {
					MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
					// Captions are cleared here directly on the UI thread. updatePage's own clears
					// go through setTextWithDelay and setSpannedTextWithDelayAtCenter, which skip
					// their work when paused is true, as it will be below.
					text.setText("");
					centertextview.setText("");
					try{ animThread0.interrupt();}
					catch(Exception e){}
					try{ animThread1.interrupt();}
					catch(Exception e){}
					try{ animThread2.interrupt();}
					catch(Exception e){}
					try{ animThread3.interrupt();}
					catch(Exception e){}
					try{ animThread4.interrupt();}
					catch(Exception e){}
					try{ animThread5.interrupt();}
					catch(Exception e){}
					try{ autoforwardThread.interrupt();}
					catch(Exception e){}
					MainMenuActivity.movecounter++;
					currentposition--;
					// Going back always lands paused. updatePage then sets the previous page's
					// image and schedules no sound, captions or timers, and the stop/play icon
					// shows play.
					paused = true;
					replay = false;
					mCurlView.startCurl(1);
					MainMenuActivity.nextActionStop = false;
					stopPlay.setImageResource(R.drawable.playselector);
					//eventloc x depends on which page depending on which corner
					//eventloc y depends on the point of the corner starting to drag
					float yuse = getResources().getDisplayMetrics().heightPixels;
					float eventloc = 0;
					long downTime = SystemClock.uptimeMillis();
					long eventtime = downTime;
					final float offset = 10f;
					// The drag runs the opposite way from the forward button. On a 1000-pixel
					// display, x goes from about 40 up by 10 while it is below about 960. That
					// gives about 92 moves and an ACTION_UP near 960.
					final float initialtrigger = 0.04f*getResources().getDisplayMetrics().widthPixels;
					final float finaltrigger = 0.96f*getResources().getDisplayMetrics().widthPixels;
					eventloc = initialtrigger;
					final int metaState = 0;
					// MotionEvent.ACTION_MOVE drags the corner across the page
					while(eventloc < finaltrigger){
						eventtime += 16;
						MotionEvent ev2 = MotionEvent.obtain(downTime, eventtime, 
								MotionEvent.ACTION_MOVE, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
						mCurlView.onTouch(mCurlView, ev2);
						eventloc += offset;
					}
					// MotionEvent.ACTION_UP ends dragging the corner
					downTime = SystemClock.uptimeMillis();
					eventtime = SystemClock.uptimeMillis() + 16;
					MotionEvent ev2 = MotionEvent.obtain(downTime, eventtime, 
							MotionEvent.ACTION_UP, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
					mCurlView.onTouch(mCurlView, ev2);
					ev2.recycle();
				}
				buttonHandler.removeMessages(0);
				buttonHandler.sendEmptyMessageDelayed(0, 300);
			}
		});

		stopPlay = (ImageView) findViewById(R.id.stop_play);
		// The first icon follows the static nextActionStop, so the button matches the state stored
		// by onPause or left by the previous page.
		if(MainMenuActivity.nextActionStop)//Stop button
			stopPlay.setImageResource(R.drawable.stopselector);
		else
			stopPlay.setImageResource(R.drawable.playselector);
		stopPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only stopPlay is locked; the page buttons are enabled at once, so a stop can be
				// followed straight away by a turn. stopPlay itself comes back 300 ms after the
				// press.
				stopPlay.setClickable(false);
				pageforward.setClickable(true);
				pagebackward.setClickable(true);
				// True means the current page is playing, so this press stops it. False means it
				// is stopped, so this press replays the current page from its start.
				if(MainMenuActivity.nextActionStop)
				{
					MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
					// After the running stream is stopped, the empty raw sound is loaded and
					// played at the current volume. SoundPool.load works asynchronously, and play
					// returns 0 when it cannot start a stream, which is what the retry loop below
					// tests.
					int sound = MainMenuActivity.soundPool.load(PlayStoryActivity.this, R.raw.empty, 1);
					float streamVolumeCurrent = ((AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = ((AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Ratio of the music stream's current volume to its maximum, scaled by 0.99.
					// For example, current 7 of maximum 15 gives 0.99 × 7 / 15 ≈ 0.462 for both
					// channels.
					float volume = 0.99f*streamVolumeCurrent / streamVolumeMax;
					int tries = 0;
					int maxTries = 10;
					MainMenuActivity.streamID = 0;
					// The ten attempts run back to back with no pause between them, so the loop
					// ends quickly. If every attempt returns 0, streamID stays 0.
					while (MainMenuActivity.streamID == 0 && tries < maxTries){
						tries++;
						MainMenuActivity.streamID = MainMenuActivity.soundPool.play(sound, volume, volume, 0, 0, 1f);
					}
					// Captions are cleared directly, and every timer is interrupted so that no
					// further image changes are posted for this page.
					text.setText("");
					centertextview.setText("");
					try{
						textthread.interrupt();}
						catch(Exception e){}
					try{ animThread0.interrupt();}
					catch(Exception e){}
					try{ animThread1.interrupt();}
					catch(Exception e){}
					try{ animThread2.interrupt();}
					catch(Exception e){}
					try{ animThread3.interrupt();}
					catch(Exception e){}
					try{ animThread4.interrupt();}
					catch(Exception e){}
					try{ animThread5.interrupt();}
					catch(Exception e){}
					try{ autoforwardThread.interrupt();}
					catch(Exception e){}
					// Bumping the counter cancels every pending caption, sound and play-button
					// reset for this page. paused true and nextActionStop false also make the UI
					// handlers ignore anything that was already queued.
					MainMenuActivity.movecounter++;					
					paused = true;
					MainMenuActivity.nextActionStop = false;
					stopPlay.setImageResource(R.drawable.playselector);
				}
				else{
					// Play branch. A new counter value, paused false and nextActionStop true let
					// fresh work for the current page run, while anything queued before the stop
					// stays cancelled by its older counter value.
					MainMenuActivity.movecounter++;					
					paused = false;

					// replay makes animHandler draw frames on oldPage rather than currentPage
					// until a page button clears it.
					replay = true;
					MainMenuActivity.nextActionStop = true;
					// The same index is set again rather than a new one. It is followed only by
					// the single ACTION_UP below, at x 0 and full screen height, with no move
					// events before it.
					mCurlView.setCurrentIndex(currentposition);
					//eventloc x depends on which page depending on which corner
					//eventloc y depends on the point of the corner starting to drag
					float eventloc = 0;
					float yuse = getResources().getDisplayMetrics().heightPixels;
					long downTime = SystemClock.uptimeMillis();
					int metaState = 0;
					long eventtime = SystemClock.uptimeMillis() + 16;
					MotionEvent ev2 = MotionEvent.obtain(downTime, eventtime, 
							MotionEvent.ACTION_UP, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
					mCurlView.onTouch(mCurlView, ev2);
					ev2.recycle();
					
					// The icon switches to stop at once. modifyHandler sets it back to play when
					// the page's schedule reaches its end.
					stopPlay.setImageResource(R.drawable.stopselector);
				}
				buttonHandler.removeMessages(0);
				buttonHandler.sendEmptyMessageDelayed(0, 300);
			}
		});

		homeButton = (ImageView) findViewById(R.id.homebutton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routes through onBackPressed, so the same pause and sound stop run as for the
				// system back key.
				onBackPressed();
			}
		});

		// NON_STOP hides the manual controls and leaves only the home button.
		if(MainMenuActivity.playmode==MainMenuActivity.NON_STOP){
			stopPlay.setVisibility(View.INVISIBLE);
			pageforward.setVisibility(View.INVISIBLE);
			pagebackward.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * Switches the play button after a delay and auto-forwards the page if needed.
	 */
	public void modifyPlayStop(final int positionnow, final long movecounter, final int delay){
		Thread switchToPlayThread = new Thread(new Runnable(){
			@Override
			public void run() {
				// SystemClock.sleep ignores interrupts, so this thread always waits the full
				// delay. Only the checks after it can cancel the switch.
				SystemClock.sleep(delay);
					// positionnow and movecounter are the values updatePage passed in. A page
					// turn, stop press or lifecycle change in between makes one of the first two
					// comparisons fail.
					if(positionnow == currentposition && movecounter == MainMenuActivity.movecounter && !paused){
						// modifyHandler does not read the what value 2.
						modifyHandler.sendEmptyMessage(2);}	
			}
		});
		// Maximum priority is only a scheduling hint to the system; the delay is still a plain
		// sleep.
		switchToPlayThread.setPriority(Thread.MAX_PRIORITY);
		switchToPlayThread.start();
		// Auto-forward runs only in NON_STOP, or in NO_SOUND on the first position.
		if(MainMenuActivity.playmode==MainMenuActivity.NON_STOP || (positionnow == 0 && MainMenuActivity.playmode==MainMenuActivity.NO_SOUND)){
			// Worked example: NO_SOUND position 0 calls this with delay 50. The icon switch is
			// checked at 50 ms and the forward press is posted at 100 ms, which turns to position
			// 1.
			autoforwardThread = new Thread(new Runnable() {
				public void run() {
					// This local counter is read when the thread starts and shadows the parameter.
					// autoForwardHandler compares it with the live value before pressing forward.
					long movecounter = MainMenuActivity.movecounter;
						// delay+50 puts the forward press just after the icon switch above. An
						// interrupt during the sleep only takes effect through
						// Thread.interrupted() in the check that follows.
						SystemClock.sleep(delay+50);
						Message msg = new Message();
						msg.obj = new Element(movecounter,0,0,0,positionnow);
						//if the current position is still the same as when the forwarding should happen
						if(positionnow == currentposition && ! Thread.interrupted() ) 
							autoForwardHandler.sendMessage(msg);
				}
			});
			autoforwardThread.start();
		}
	}

	/*
	 * Play a sound from the SoundPool with a delay
	 */ 
	public void playSound(final long movecounter, final int rawSound, final int positionnow, final int startDelay){
		//sound is skipped in NO_SOUND
		if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
			// load returns a sound ID at once while decoding goes on in the background. That is
			// why the worker below retries play instead of calling it once.
			final int sound = MainMenuActivity.soundPool.load(this, rawSound, 1);
			try{
				Thread soundPlayThread = new Thread(new Runnable(){
					@Override
					public void run() {
						//Only play the sound if the position is still the same!
						if(positionnow == currentposition){
							SystemClock.sleep(startDelay);
							AudioManager mgr = (AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE);

							// Get the current volume
							float streamVolumeCurrent =  mgr.getStreamVolume(AudioManager.STREAM_MUSIC);

							// Get the maximum volume
							float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

							// Compute the Volume ratio
							final float volume = 0.99f * streamVolumeCurrent / streamVolumeMax;
							int j = 0;
							// 1500 tries with a 10 ms sleep each bound the wait to about 15000 ms
							// after startDelay.
							int maxTries=1500;
							int sleepTime = 10;
							// streamID is shared by every playSound call and by the stop button.
							// Positions 0 and 20 start two clips. The second clip's thread resets
							// streamID at its own start time and then stores its own stream, so
							// later stop calls act on that stream.
							MainMenuActivity.streamID=0;
							// retry until the sound pool has loaded the sound and returns a stream
							while(positionnow==currentposition && MainMenuActivity.streamID==0 && j<maxTries){
								j++;
								SystemClock.sleep(sleepTime);
								// play is only tried while the page is playing and the counter is
								// unchanged. After a stop press, the loop keeps sleeping without
								// playing until the tries run out or the page changes.
								if(!paused && MainMenuActivity.nextActionStop && movecounter == MainMenuActivity.movecounter)
									MainMenuActivity.streamID = MainMenuActivity.soundPool.play(sound, volume, volume, 0, 0, 1);
								if(positionnow!=currentposition)break;
							}
						}
					}
				});
				// The try/catch covers only creating and starting the thread; exceptions thrown
				// inside run are not caught here.
				soundPlayThread.start();

			}	catch(Exception e){e.printStackTrace();}
		}
	}

	/*
	 * Sends the Spanned text to the spanned handler after a delay.
	 */
	public void setSpannedTextWithDelay(final int positionnow, final long movecounter, final Spanned inputtext, final int delay){
		// One thread per caption step. It sleeps for delay ms, then posts to spannedHandler only
		// if the position and counter still match the values updatePage captured and paused is
		// false. Pages schedule every step at once, so a sentence with six highlight steps runs
		// six sleeping threads side by side, each timed from the same start.
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				SystemClock.sleep(delay);
				Message msg = new Message();
				msg.obj = inputtext;
				if(positionnow == currentposition && movecounter == MainMenuActivity.movecounter && !paused)
					spannedHandler.sendMessage(msg);
			}
		});
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}
	public void setSpannedTextWithDelayAtCenter(final int positionnow, final long movecounter, final Spanned inputtext, final int delay){
		// Same schedule and checks as setSpannedTextWithDelay, but it posts to
		// centerspannedHandler, so the text lands in the centred view used by positions 1 and 21.
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				SystemClock.sleep(delay);
				Message msg = new Message();
				msg.obj = inputtext;
				if(positionnow == currentposition && movecounter == MainMenuActivity.movecounter && !paused)
					centerspannedHandler.sendMessage(msg);
			}
		});
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}
	/*
	 * Modifies the text on Screen through the Text Handler.
	 */
	public void setTextWithDelay(final int positionnow, final long movecounter, final String inputtext, final int delay){
		// Posts a plain string through textHandler after delay ms, under the same position,
		// counter and paused checks. updatePage calls it with delay 0 and an empty string to clear
		// the caption when a page is set up. While paused, the clear is skipped.
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				SystemClock.sleep(delay);
				Message msg = new Message();
				msg.obj = inputtext;
				if(positionnow == currentposition && movecounter == MainMenuActivity.movecounter && !paused)
					textHandler.sendMessage(msg);
			}
		});
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}

	/*
	 * Supplies the page bitmaps and the animation handlers for the curl view.
	 */
	private class PageProvider implements CurlView.PageProvider {
		/**
		 * Hands the curl view its page content and runs the story timeline. updatePage is the
		 * per-page entry point. bitmapIds maps frame indices to drawables. animHandler and
		 * fadeHandler apply the frame and overlay changes that worker threads post.
		 */
		Handler whiteHandler ;
		Handler fadeHandler;
		/*
		 * The bitmap Ids table, indexed by image index, is initialized here.
		 * Also the animation handler is defined here. */
		private int[] bitmapIds = new int[107];
		{
			// Frames are indexed by 5 × page + frame, so page_8_c sits at 5 × 8 + 2 = 42. Slot 0
			// holds the opening photo. Slot 105 holds page_15_f because slots 75 to 79 are filled
			// by page 15's first five frames. Slot 106 holds the transparent image used as a
			// blank. Every index updatePage uses is one of the filled slots; the rest keep 0.
			bitmapIds[0] = R.drawable.rous_photo2;

			bitmapIds[5] = R.drawable.page_1_a;
			bitmapIds[6] = R.drawable.page_1_b;

			bitmapIds[10] = R.drawable.page_2_a;
			bitmapIds[11] = R.drawable.page_2_b;
			bitmapIds[12] = R.drawable.page_2_c;

			bitmapIds[15] = R.drawable.page_3_a;
			bitmapIds[16] = R.drawable.page_3_b;

			bitmapIds[20] = R.drawable.page_4_a;
			bitmapIds[21] = R.drawable.page_4_b;
			bitmapIds[22] = R.drawable.page_4_c;
			bitmapIds[23] = R.drawable.page_4_d;

			bitmapIds[25] = R.drawable.page_5_a;
			bitmapIds[26] = R.drawable.page_5_b;

			bitmapIds[30] = R.drawable.page_6_a;
			bitmapIds[31] = R.drawable.page_6_b;
			bitmapIds[32] = R.drawable.page_6_c;
			bitmapIds[33] = R.drawable.page_6_d;

			bitmapIds[35] = R.drawable.page_7_a;
			bitmapIds[36] = R.drawable.page_7_b;
			bitmapIds[37] = R.drawable.page_7_c;
			bitmapIds[38] = R.drawable.page_7_d;

			bitmapIds[40] = R.drawable.page_8_a;
			bitmapIds[41] = R.drawable.page_8_b;
			bitmapIds[42] = R.drawable.page_8_c;
			bitmapIds[43] = R.drawable.page_8_d;
			bitmapIds[44] = R.drawable.page_8_e;

			bitmapIds[45] = R.drawable.page_9_a;
			bitmapIds[46] = R.drawable.page_9_b;
			bitmapIds[47] = R.drawable.page_9_c;

			bitmapIds[50] = R.drawable.page_10_a;
			bitmapIds[51] = R.drawable.page_10_b;
			bitmapIds[52] = R.drawable.page_10_c;

			bitmapIds[55] = R.drawable.page_11_a;
			bitmapIds[56] = R.drawable.page_11_b;
			bitmapIds[57] = R.drawable.page_11_c;

			bitmapIds[60] = R.drawable.page_12_a;
			bitmapIds[61] = R.drawable.page_12_b;

			bitmapIds[65] = R.drawable.page_13_a;
			bitmapIds[66] = R.drawable.page_13_b;

			bitmapIds[70] = R.drawable.page_14_a;
			bitmapIds[71] = R.drawable.page_14_b;
			bitmapIds[72] = R.drawable.page_14_c;

			bitmapIds[75] = R.drawable.page_15_a;
			bitmapIds[76] = R.drawable.page_15_b;
			bitmapIds[77] = R.drawable.page_15_c;
			bitmapIds[78] = R.drawable.page_15_d;
			bitmapIds[79] = R.drawable.page_15_e;

			bitmapIds[80] = R.drawable.page_16_a;
			bitmapIds[81] = R.drawable.page_16_b;

			bitmapIds[85] = R.drawable.page_17_a;
			bitmapIds[86] = R.drawable.page_17_b;
			bitmapIds[87] = R.drawable.page_17_c;

			bitmapIds[90] = R.drawable.page_18_a;
			bitmapIds[91] = R.drawable.page_18_b;
			bitmapIds[92] = R.drawable.page_18_c;

			bitmapIds[95] = R.drawable.page_19_a;
			bitmapIds[96] = R.drawable.page_19_b;
			bitmapIds[97] = R.drawable.page_19_c;
			bitmapIds[98] = R.drawable.page_19_d;

			bitmapIds[100] = R.drawable.page_20_a;
			bitmapIds[101] = R.drawable.page_20_b;
			bitmapIds[102] = R.drawable.page_20_c;

			bitmapIds[105] = R.drawable.page_15_f;
			bitmapIds[106] = R.drawable.transp;

		}

		/**
		 * Runs on the UI thread for each frame posted by a page timer. The frame is drawn only
		 * while playing, and only if the Element's counter matches the live one. After that,
		 * smallMovementThatCausesRefresh is sent to the curl view whenever the page is playing,
		 * even if the counter check failed.
		 */
		final Handler animHandler = new Handler(){ 
			@Override
			public void handleMessage (Message msg){ 
			if(!paused && (MainMenuActivity.nextActionStop)){
				Element elem = (Element) msg.obj;
					if (elem.movecounter == MainMenuActivity.movecounter){	
					// During replay the frame goes onto oldPage instead of currentPage.
					if(!replay)
					loadBitmapCustomised(elem.movecounter, elem.w,elem.h,elem.index, currentPage,elem.position);
					else
					loadBitmapCustomised(elem.movecounter, elem.w,elem.h,elem.index, oldPage,elem.position);}
				smallMovementThatCausesRefresh();
			}};			
		};

		@Override
		public int getPageCount() {
			// 22 positions: 0 is the opening, 1 to 20 are the story pages and 21 is the closing
			// page.
			return maxstate+1;
		}

		/**
		 * Builds a white page of w × h with the transparent drawable fitted inside it. updatePage
		 * uses it as the first texture on both sides before drawing the real image.
		 */
		private Bitmap cleanBitmap(int w, int h) {
			
			Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xFFFFFFFF);
			Canvas c = new Canvas(b);

			Drawable d = getResources().getDrawable(R.drawable.transp);

			// margin and border are 0, so the fitting rectangle starts as the full bitmap and the
			// border arithmetic below adds nothing.
			int margin = 0;
			int border = 0;
			Rect r = new Rect(margin, margin, w - margin, h - margin);

			int imageWidth = r.width() - (border * 2);
			// Fits by width first and falls back to height if that overflows, keeping the
			// drawable's aspect ratio. Example: w 800 and h 600 with a 400 × 400 intrinsic size
			// gives 800 × 800, too tall, so the image becomes 600 × 600, centred at left 100 and
			// top 0.
			int imageHeight = imageWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth();
			if (imageHeight > r.height() - (border * 2)) {
				imageHeight = r.height() - (border * 2);
				imageWidth = imageHeight * d.getIntrinsicWidth() / d
						.getIntrinsicHeight();
			}


			r.left += ((r.width() - imageWidth) / 2) - border;
			r.right = r.left + imageWidth + border + border;
			r.top += ((r.height() - imageHeight) / 2) - border;
			r.bottom = r.top + imageHeight + border + border;

			Paint p = new Paint();
			p.setColor(0xFFFFFFFF);
			c.drawRect(r, p);

			r.left += border;
			r.right -= border;
			r.top += border;
			r.bottom -= border;

			d.setBounds(r);
			d.draw(c);


			return b;
		}


		/* MAIN BITMAP/TEXTURE DRAW FUNCTION*/
		/*
		 * Uses the Bitmap Id table to find the resource, and only loads it
		 * while its page is on the screen and the move counter is current (or -1).
		 */
		private Bitmap loadBitmapCustomised(final long movecounter,int width, int height, int index, final CurlPage page, final int position) {

			// Draws frame index onto page, scaled to fit and centred on white. The guard requires
			// the frame's position to be the current one or the one just before it, and
			// movecounter to match the live counter or be -1. When the guard fails, a plain white
			// bitmap is built and returned, but the page is not changed.
			Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xFFFFFFFF);
			Canvas c = new Canvas(b);
			if(((position == currentposition||position == currentposition-1)&&(movecounter == MainMenuActivity.movecounter || movecounter == -1)))
			{
				// The raw resource stream is decoded into a Drawable and closed right away; errors
				// on close are ignored.
				InputStream in = getResources().openRawResource(bitmapIds[index]);
				Drawable d = Drawable.createFromStream(in, "image");
				try{ in.close();}
				catch(Exception e){}

				int margin = 0;

				Rect r = new Rect(margin, margin, width - margin, height - margin);

				int imageWidth = r.width() ;
				// Same fit as cleanBitmap, without a border. Example: a 1000 × 700 page with a
				// 1024 × 768 image gives height 750, which is too tall. It becomes 700 high and
				// 700 × 1024 / 768 = 933 wide in integer division, centred at left 33.
				int imageHeight = imageWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth();
				if (imageHeight > r.height()) {
					imageHeight = r.height() ;
					imageWidth = imageHeight * d.getIntrinsicWidth() / d.getIntrinsicHeight();
				}

				r.left += ((r.width() - imageWidth) / 2) ;
				r.right = r.left + imageWidth ;
				r.top += ((r.height() - imageHeight) / 2) ;
				r.bottom = r.top + imageHeight ;

				Paint p = new Paint();
				p.setColor(0xFFFFFFFF);
				c.drawRect(r, p);
				if((position == currentposition||position == currentposition-1)&&(movecounter == MainMenuActivity.movecounter || movecounter == -1)){		

					d.setBounds(r);
					d.draw(c);

				}
			}
			if((position == currentposition||position == currentposition-1)&&(movecounter == MainMenuActivity.movecounter || movecounter == -1)){
				// The front side gets the picture. The back side gets 0x55FFFFFF, white at alpha
				// 0x55, which is 85 of 255.
				page.setTexture(b, CurlPage.SIDE_FRONT);
				page.setColor(0x55FFFFFF, CurlPage.SIDE_BACK);
			}

			return b;


		}

		/**
		 *	Load First Image in each Page, ignoring the move counter
		 */

		public void loadFirstImageOfPage(final CurlPage cpage, int width, int height, int index, int position){
			// -1 satisfies the counter half of the guard, so the page's first image is drawn
			// whatever the counter is. The position half of the guard still applies.
			loadBitmapCustomised(-1,width, height,index, cpage, position);
		}
		/**
		 * Animates the fader overlay on its own thread, sending a new alpha to fadeHandler about
		 * every 5 ms for time ms after startDelay. type is compared ignoring case with "in",
		 * "out", "outin" and "inout". In the code shown, only position 1 calls it, with "outin".
		 * The loop stops early if the counter changes or the page moves on.
		 */
		public void fadeInOut(final String type, final int time, final int positionnow, final long movecounter, final int startDelay){
			// startTime is fixed when the method is called, with the delay included. After the
			// thread's sleep the clock is close to startTime, so elapsed time is measured from the
			// moment the fade is meant to begin.
			final long startTime = SystemClock.uptimeMillis()+startDelay;
			Thread thread = new Thread(new Runnable(){
				@Override
				public void run() {
						SystemClock.sleep(startDelay);
						long totaltime =startTime+time;
						// middletime is the midpoint between now and the end, roughly startTime +
						// time/2 once the sleep has run its full length. For the call at 4700 with
						// time 500, that is about 4950 ms after the call.
						long middletime = SystemClock.uptimeMillis()+(totaltime-SystemClock.uptimeMillis())/2;
					// i counts from startTime in 5 ms steps while the thread also sleeps 5 ms per
					// pass, so i follows the clock only loosely and falls behind if the thread is
					// slow. The loop runs while the fade's own page or the one after it is shown
					// and the counter is unchanged.
					for(long i = startTime; i<startTime+time
							&&(positionnow == currentposition||currentposition == positionnow+1 )&&movecounter == MainMenuActivity.movecounter; 
							i +=5){
						Message msg = new Message();
						String textTochange = null;
						if(type.equalsIgnoreCase("in")){
							// "in": alpha falls from 255 toward 0 as time passes and is clipped to
							// between 0 and 220, so the overlay starts at 220 and clears.
							float alpha = (255f*(1f-((float)(SystemClock.uptimeMillis()-startTime )/(float)time)));
							if(alpha >220)
								alpha =220;
							if(alpha<0)alpha=0;
							textTochange = (int)alpha+"";
						}
						else if(type.equalsIgnoreCase("out")){
							// Alpha rises from 0 to 255 and holds there, so the overlay becomes
							// opaque white.
							float alpha = (255f*((float)(SystemClock.uptimeMillis()-startTime )/(float)time));
							if(alpha>255)alpha =255;
							if(alpha<0)alpha =0;
							textTochange = (int)alpha+"";
						}
						else if(type.equalsIgnoreCase("outin")){
							// Worked "outin" example for time 500: time/2 is 250 and 5% is 25. Up
							// to i = start+225 the alpha rises as 255 × (i − start) / 250 and
							// reaches 229. From start+230 to start+270 it holds 255. From
							// start+275 it falls as 255 + 255 × (1 − (i − start) / 250), from 229
							// down to 5 at start+495.
							if(i <= (middletime-(time*.05)) ){
								float alpha = 255f*((float)(i-startTime )/(time/2));
								if(alpha<0)alpha=0;
								textTochange = (int)alpha+"";
							}
							else if(i >= (middletime+(time*.05))){
								float alpha =(255f+(255f*(1f-((float)(i-startTime )/(time/2)))));
								if(alpha<0)alpha=0;
								textTochange = (int)alpha+"";
							}
							else{
								float alpha = 255f;
								textTochange = (int)alpha+"";
							}
						}
						else if(type.equalsIgnoreCase("inout")){

							if(SystemClock.uptimeMillis() > middletime){
								// The factor 510 makes the alpha reach 0 at half time and 255 at
								// the end. The overlay falls toward clear, then rises again, capped
								// at 220 both ways.
								float alpha = (510f*((float)(SystemClock.uptimeMillis()-startTime )/(float)time-0.5f));
								if(alpha >220)
									alpha =220;
								if(alpha<0)alpha=0;
								textTochange = (int)alpha+"";
							}
							else{

								float alpha = (510f*(0.5f-((float)(SystemClock.uptimeMillis()-startTime )/(float)time)));
								if(alpha >220)
									alpha =220;
								if(alpha<0)alpha=0;
								textTochange = (int)alpha+"";
							}
						}

						// A move to the next page or a new counter value ends the fade at once
						// with alpha 0, so the overlay is not left part-white. When the loop
						// instead runs out of time, the last alpha sent stays on the fader; for
						// "outin" that is near 0.
						if(currentposition==positionnow+1||movecounter != MainMenuActivity.movecounter){ 
							Log.e("Condition changed", "resetting Fade");
							textTochange = 0+"";
							msg.obj = textTochange;
							fadeHandler.sendMessage(msg);
							break;
						}	
						else{
							msg.obj = textTochange;
							fadeHandler.sendMessage(msg);
							try {
								// Thread.sleep, unlike SystemClock.sleep, throws when the thread
								// is interrupted. The catch prints the trace and the fade carries
								// on with its next step.
								Thread.sleep(5);
							} catch (Exception e) {
								e.printStackTrace();
							}}

					}
				}
			});

			thread.setPriority(Thread.MAX_PRIORITY);
			thread.start() ;

		}

		public void smallMovementThatCausesRefresh(){
			// Sends one synthetic ACTION_MOVE at the bottom-right corner of the display to the
			// curl view's touch handler, with an event time 100 ms after its down time.
			// animHandler calls it after each frame change.
			long downTime = SystemClock.uptimeMillis();
			long eventTime = SystemClock.uptimeMillis() + 100;
			int metaState = 0;
			MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_MOVE,
					getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels, 0.80f, 0.10f, metaState, 0.90f, 0.90f , 6, 0);
			mCurlView.onTouch(mCurlView, motionEvent);
		}

		private PageProvider() { 
			// The Handlers are created here, on the thread that builds the provider, which is the
			// UI thread during onCreate. Their callbacks can therefore change the fader view.
			whiteHandler = new Handler(){ 
				@Override
				public void handleMessage (Message msg){
					fader.setBackgroundColor(Color.argb(255, 255, 255, 255));
				}
			};
			fadeHandler = new Handler(){ 
				@Override
				public void handleMessage (Message msg){
					// The alpha arrives from fadeInOut as a decimal string and becomes the alpha
					// byte of a white background: "0" clears the overlay and "255" makes it solid
					// white.
					String alpha = (String) msg.obj;

					fader.setBackgroundColor(Color.argb(Integer.parseInt(alpha),255,255,255));
				}		
			};

		}

		@Override
		public void updatePage(CurlPage page, int width, int height, final int position) {

			// Receives the page object, its size in pixels and its position. It rotates oldPage
			// and currentPage, gives the page a white texture, possibly queues the NON_STOP
			// auto-replay, then runs the case for position. Most cases stop the stream, clear the
			// captions and draw the first frame. Unless paused, they also schedule narration from
			// 2000 ms, timed captions, the play-button reset through modifyPlayStop, and frame
			// timers.
			Bitmap blank;
			// oldPage must take currentPage before it is overwritten. After this line,
			// currentPage is always the page CurlView passed in for this call.
			oldPage= currentPage;
			currentPage=page;
			try{animation.interrupt();}catch(Exception e){e.printStackTrace();}
			currentPage.recycle();
			// The blank goes on both sides first, so the page is white even when the guard in
			// loadBitmapCustomised refuses to draw, for example for a position more than one
			// behind currentposition.
			blank=cleanBitmap(width, height);
			currentPage.setTexture(blank, CurlPage.SIDE_BOTH);
			// Message 3 goes to autoReplayHandler only when all three hold: playmode is NON_STOP,
			// nextActionStop is false and paused is true. The check runs before the page's own
			// work, whatever the position.
			if(MainMenuActivity.playmode==MainMenuActivity.NON_STOP && !MainMenuActivity.nextActionStop){
				// The what value 3 is not read. In NON_STOP the stop/play button is hidden, so
				// this automatic press is what restarts playback from a stopped, paused state.
				if(paused){autoReplayHandler.sendEmptyMessage(3);}
			}


			switch(position){
			case 0:
				// In NO_SOUND, page 0 loads image 106 and schedules modifyPlayStop after 50,
				// with no sound and no caption. This branch does not look at paused.
				if(MainMenuActivity.playmode==MainMenuActivity.NO_SOUND){
					MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
					setTextWithDelay(position, MainMenuActivity.movecounter, "", 0);
					// Image 106 is the transparent frame. In NO_SOUND, position 0 therefore shows
					// a blank white page for the 100 ms before auto-forward turns to position 1.
					loadFirstImageOfPage(currentPage, width, height, 106, position);

					final int pos=position;
					// modifyPlayStop's auto-forward rule covers this case exactly: the icon switch
					// at 50 ms and the forward press at 100 ms.
					modifyPlayStop(pos, MainMenuActivity.movecounter, 50);
				}
				else{
					MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
					setTextWithDelay(position, MainMenuActivity.movecounter,"",0);
					// Image numbers passed here follow 5 × position for pages 2 to 20, so page 8
					// passes 40. Page 0 passes 0 here and 106 in NO_SOUND. Pages 1 and 21 pass
					// 106.
					loadFirstImageOfPage(currentPage, width, height, 0, position);

					final int pos=position;
					// Both languages play two intro clips. Greek starts the second clip at 8580 ms
					// and resets the icon at 19000. English starts it at 12000 and resets at
					// 23820.
					if(!paused){

						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							//sound
							playSound(MainMenuActivity.movecounter, R.raw.intro_p1, position, 2000);
							playSound(MainMenuActivity.movecounter, R.raw.intro_p2, position, 8580);
						}
						else{
							//sound
							playSound(MainMenuActivity.movecounter, R.raw.en_intro_p1, position, 2000);
							playSound(MainMenuActivity.movecounter, R.raw.en_intro_p2, position, 12000);
						}

						//text
						textthread=new Thread(new Runnable() {

							@Override
							public void run() {
								// The empty HTML text clears the caption at 2000 ms; position 0
								// shows no words.
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml(""), 2000);
							}
						});
						textthread.start();

						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos, MainMenuActivity.movecounter, 19000);
						}
						else{
							modifyPlayStop(pos, MainMenuActivity.movecounter, 23820);
						}
					}
				}
				break;

			case 1:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter , Html.fromHtml(""), 0);
				// Image 106 is transparent, so the page starts blank while the centred title is
				// shown. The first real frame, index 5, comes from animThread0.
				loadFirstImageOfPage(currentPage, width, height, 106, position);
				if(!paused){

					//sound
					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_1_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_01, position, 2000);
					}

					final int pos=position;
					//text
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {

							// The fade is timed with the frame change. "outin" over 500 ms from
							// 4700 holds full white from about 4930 to 4970, and animThread0 posts
							// image 5 at 4935 (Greek) or 4950 (English), so the swap happens under
							// the white overlay. The centred title is cleared at 4950 or 4965,
							// inside the same window.
							fadeInOut("outin", 500, pos, MainMenuActivity.movecounter, 4700);

							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								// The centred title is shown at 1000 even in NO_SOUND. Only the
								// word highlighting after it depends on playmode.
								setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter , Html.fromHtml("Μια φορά κι έναν καιρό..."), 1000);
							}
							else{
								setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter , Html.fromHtml("Once upon a time..."), 1000);
							}

							// In NO_SOUND no highlight step is scheduled, so the plain title
							// stays until it is cleared.
							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter , Html.fromHtml("<font color=\"#A73B2B\">Μια</font> φορά κι έναν καιρό..."), 2517);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter , Html.fromHtml("Μια <font color=\"#A73B2B\">φορά</font> κι έναν καιρό..."), 3040);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter , Html.fromHtml("Μια φορά <font color=\"#A73B2B\">κι έναν</font> καιρό..."), 3650);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter , Html.fromHtml("Μια φορά κι έναν <font color=\"#A73B2B\">καιρό...</font>"), 3938);}
								else{
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter,Html.fromHtml("<font color=\"#A73B2B\">Once</font> upon a time..."), 2320);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Once <font color=\"#A73B2B\">upon</font> a time..."), 2824);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Once upon <font color=\"#A73B2B\">a time...</font>"), 3151);}
							}

							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter , Html.fromHtml(""), 4950);
							}
							else{
								setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter , Html.fromHtml(""), 4965);
							}

							// The bottom caption begins at 5013 (Greek) or 5030 (English), just
							// after the fade peak. Unlike the centred title, it is skipped
							// entirely in NO_SOUND.
							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> είναι ένα μικρό κορίτσι."), 5013);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">είναι ένα</font> μικρό κορίτσι."), 6600);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Η Κοκκινοσκουφίτσα είναι ένα <font color=\"#A73B2B\">μικρό</font> κορίτσι."), 7531);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Η Κοκκινοσκουφίτσα είναι ένα μικρό <font color=\"#A73B2B\">κορίτσι.</font>"), 8117);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Η Κοκκινοσκουφίτσα είναι ένα μικρό κορίτσι."), 9117);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood is a little girl."), 5030);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood is a little girl."), 5445);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> is a little girl."), 6001);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">is a</font> little girl."), 6392);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Red Riding Hood is a <font color=\"#A73B2B\">little</font> girl."), 6657);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("Red Riding Hood is a little <font color=\"#A73B2B\">girl.</font>"), 7155);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter,
											Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood is a little girl."), 7800);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// Greek resets the icon at 12000 ms and English at 11200. Neither branch
						// checks playmode here.
						modifyPlayStop(pos, MainMenuActivity.movecounter ,12000);
					}
					else{
						modifyPlayStop(pos, MainMenuActivity.movecounter ,11200);
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							// The counter is captured when the thread starts and carried in the
							// Element, so animHandler can discard the frame if anything has bumped
							// MainMenuActivity.movecounter since then.
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4935);
							}
							else{
								SystemClock.sleep(4950);
							}
							Message msg= new Message();
							// Frame 5 is page_1_a, the first real image on position 1.
							msg.obj=new Element( movecounter,width, height, 5, pos);
							// Thread.interrupted() tests this worker thread and clears its
							// interrupt flag. SystemClock.sleep never throws and never ends early;
							// if the thread is interrupted during the wait, it sets the flag again
							// once the full wait is over. An interrupt that arrives during the
							// 4935 or 4950 ms wait therefore shows up here, and the empty branch
							// drops the message. Every timer thread in this method uses the same
							// check.
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(6615);
							}
							else{
								SystemClock.sleep(6450);
							}
							Message msg= new Message();
							// Frame 6, page_1_b, follows 1680 ms (Greek) or 1500 ms (English)
							// after frame 5.
							msg.obj=new Element( movecounter, width, height, 6, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();
				}
				break;

			case 2:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 10 is page_2_a. The timers later show 11, 12 and then 11 again.
				loadFirstImageOfPage(currentPage, width, height, 10, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_2, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_02, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								// The plain sentence at 2000 ms is shown in every mode. Outside
								// NO_SOUND, the highlight steps then replace it word by word and
								// end with the plain sentence again.
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα φοράει κόκκινα ρούχα."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood wears red clothes."), 2000);
							}

							// In NO_SOUND only the plain sentence at 2000 is scheduled.
							// Highlighting steps are skipped.
							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									// Each step is a full copy of the sentence with one word
									// wrapped in a font tag with colour #A73B2B. The last step, at
									// 6000, drops the highlight.
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> φοράει κόκκινα ρούχα."), 2250);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">φοράει</font> κόκκινα ρούχα."), 3980);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα φοράει <font color=\"#A73B2B\">κόκκινα</font> ρούχα."), 4833);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα φοράει κόκκινα <font color=\"#A73B2B\">ρούχα.</font>"), 5350);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα φοράει κόκκινα ρούχα."), 6000);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood wears red clothes."), 2330);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood wears red clothes."), 2700);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> wears red clothes."), 3236);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">wears</font> red clothes."), 3640);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood wears <font color=\"#A73B2B\">red</font> clothes."), 4135);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood wears red <font color=\"#A73B2B\">clothes.</font>"), 4630);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood wears red clothes."), 5670);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// The icon resets at 8000 ms for Greek and 7670 for English, after the
						// last caption step at 6000 or 5670.
						modifyPlayStop(pos, MainMenuActivity.movecounter,8000);
					}
					else{
						modifyPlayStop(pos, MainMenuActivity.movecounter,7670);
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								// Greek frames come at 4843, 5033 and 5223 ms, 190 ms apart;
								// English frames at 4255, 4470 and 4685, 215 ms apart. The order
								// 11, 12, 11 ends back on page_2_b.
								SystemClock.sleep(4843);
							}
							else{
								SystemClock.sleep(4255);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 11, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5033);
							}
							else{
								SystemClock.sleep(4470);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 12, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5223);
							}
							else{
								SystemClock.sleep(4685);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 11, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();
				}
				break;

			case 3:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter,Html.fromHtml(""),0);
				// Frame 15 first, then a single change to 16 at 4000 ms (Greek) or 3900 (English).
				loadFirstImageOfPage(currentPage, width, height, 15, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_3, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_03, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα πάει στη γιαγιά της."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood goes to her grandmother."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> πάει στη γιαγιά της."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">πάει</font> στη γιαγιά της."), 3900);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα πάει <font color=\"#A73B2B\">στη</font> γιαγιά της."), 4300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα πάει στη <font color=\"#A73B2B\">γιαγιά</font> της."), 4600);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα πάει στη γιαγιά <font color=\"#A73B2B\">της.</font>"), 5000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα πάει στη γιαγιά της.<font color=\"#A73B2B\"></font>"), 5500);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood goes to her grandmother."), 2270);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood goes to her grandmother."), 2601);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> goes to her grandmother."), 3146);
									// In English, a plain sentence at 3430 briefly removes the
									// highlight between Hood at 3146 and goes at 3660.
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood goes to her grandmother."), 3430);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">goes</font> to her grandmother."), 3660);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood goes <font color=\"#A73B2B\">to her</font> grandmother."), 4100);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood goes to her <font color=\"#A73B2B\">grandmother.</font>"), 4507);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood goes to her grandmother."), 5500);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// Both languages reset the icon at 7500 ms.
						modifyPlayStop(pos,MainMenuActivity.movecounter, 7500);
					}
					else{
						modifyPlayStop(pos,MainMenuActivity.movecounter, 7500);
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4000);
							}
							else{
								SystemClock.sleep(3900);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 16, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									// This timer also compares the counter itself before posting;
									// animHandler repeats the check at delivery.
									if(movecounter==MainMenuActivity.movecounter){
										animHandler.sendMessage(msg);
									}
								}
							}
						}
					});
					animThread0.start();
				}
				break;

			case 4:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 20 first. Three timers then step through 21, 22 and 23, 500 ms apart,
				// starting at 3530 in Greek and 2700 in English.
				loadFirstImageOfPage(currentPage, width, height, 20, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_4_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_04, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η γιαγιά είναι άρρωστη."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Grandma is sick."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η γιαγιά</font> είναι άρρωστη."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η γιαγιά <font color=\"#A73B2B\">είναι</font> άρρωστη."), 3500);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η γιαγιά είναι <font color=\"#A73B2B\">άρρωστη.</font>"), 4190);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η γιαγιά είναι άρρωστη."), 5250);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Grandma</font> is sick."), 2300);
									// English has only two highlight steps. The plain sentence at
									// 3850 ends them.
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Grandma <font color=\"#A73B2B\">is sick.</font>"), 3010);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Grandma is sick."), 3850);
								}
							}
						}
					});
					textthread.start();

					// Pages 4, 7, 8, 11, 12, 14, 15, 16, 17, 18 and 20 choose a different
					// modifyPlayStop delay in NO_SOUND. Here it is 7250 instead of 8050 for
					// Greek, and 5850 instead of 8025 for English.
					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8050);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8025);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7250);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 5850);
						}
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3530);
							}
							else{
								SystemClock.sleep(2700);
							}
							Message msg= new Message();
							msg.obj=new Element(movecounter, width, height, 21, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4030);
							}
							else{
								SystemClock.sleep(3200);
							}
							Message msg= new Message();
							msg.obj=new Element(movecounter, width, height, 22, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4530);
							}
							else{
								SystemClock.sleep(3700);
							}
							Message msg= new Message();
							msg.obj=new Element(movecounter, width, height, 23, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();
				}
				break;

			case 5:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter,"",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 25 first, then 26 at 4870 ms (Greek) or 4050 (English), shortly after the
				// last word is highlighted at 4840 or 3950.
				loadFirstImageOfPage(currentPage, width, height, 25, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_5, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_05, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα κρατάει ένα καλάθι."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood has a basket."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> κρατάει ένα καλάθι."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">κρατάει</font> ένα καλάθι."), 3690);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα κρατάει <font color=\"#A73B2B\">ένα</font> καλάθι."), 4513);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα κρατάει ένα <font color=\"#A73B2B\">καλάθι.</font>"), 4840);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα κρατάει ένα καλάθι."), 5700);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood has a basket."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood has a basket."), 2686);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> has a basket."), 3190);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">has</font> a basket."), 3555);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood has <font color=\"#A73B2B\">a basket.</font>"), 3950);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood has a basket."), 5000);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// The icon resets at 7700 ms (Greek) or 7000 (English) in every mode.
						modifyPlayStop(pos,MainMenuActivity.movecounter, 7700);
					}
					else{
						modifyPlayStop(pos,MainMenuActivity.movecounter, 7000);
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4870);
							}
							else{
								SystemClock.sleep(4050);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 26, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();
				}
				break;

			case 6:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 30 first; frames 31, 32 and 33 follow as the listed items are highlighted.
				loadFirstImageOfPage(currentPage, width, height, 30, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_6, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_06, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Το καλάθι έχει μέσα μήλα, μπισκότα και ψωμί."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, there are apples, biscuits and bread."), 2000);
							}
							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Το καλάθι</font> έχει μέσα μήλα, μπισκότα και ψωμί."), 2277);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Το καλάθι <font color=\"#A73B2B\">έχει μέσα</font> μήλα, μπισκότα και ψωμί."), 2928);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Το καλάθι έχει μέσα <font color=\"#A73B2B\">μήλα,</font> μπισκότα και ψωμί."), 4346);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Το καλάθι έχει μέσα μήλα, <font color=\"#A73B2B\">μπισκότα</font> και ψωμί."), 5481);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Το καλάθι έχει μέσα μήλα, μπισκότα <font color=\"#A73B2B\">και</font> ψωμί."), 6737);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Το καλάθι έχει μέσα μήλα, μπισκότα και <font color=\"#A73B2B\">ψωμί.</font>"), 6893);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Το καλάθι έχει μέσα μήλα, μπισκότα και ψωμί."), 7800);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">In</font> the basket, there are apples, biscuits and bread."), 2400);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In <font color=\"#A73B2B\">the basket,</font> there are apples, biscuits and bread."), 2750);
									// English briefly drops the highlight at 3740, 5140 and 6840,
									// between the highlighted groups.
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, there are apples, biscuits and bread."), 3740);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, <font color=\"#A73B2B\">there are</font> apples, biscuits and bread."), 3900);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, there are <font color=\"#A73B2B\">apples,</font> biscuits and bread."), 4302);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, there are apples, biscuits and bread."), 5140);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, there are apples, <font color=\"#A73B2B\">biscuits</font> and bread."), 5700);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, there are apples, biscuits and bread."), 6840);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, there are apples, biscuits <font color=\"#A73B2B\">and</font> bread."), 6980);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the basket, there are apples, biscuits and <font color=\"#A73B2B\">bread.</font>"), 7370);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>In the basket, there are apples, biscuits and bread."), 8050);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// The icon resets at 9800 ms (Greek) or 10050 (English).
						modifyPlayStop(pos, MainMenuActivity.movecounter, 9800);
					}
					else{
						modifyPlayStop(pos,MainMenuActivity.movecounter, 10050);
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								// Each Greek frame lands 10 ms after its matching caption step:
								// 4346 then frame 31 at 4356, 5481 then 32 at 5491, 6893 then 33
								// at 6903. English frames trail their words by about 100 ms:
								// 4302/4406, 5700/5800 and 7370/7470.
								SystemClock.sleep(4356);
							}
							else{
								SystemClock.sleep(4406);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 31, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5491);
							}
							else{
								SystemClock.sleep(5800);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 32, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){animHandler.sendMessage(msg);}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(6903);
							}
							else{
								SystemClock.sleep(7470);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 33, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();
				}
				break;

			case 7:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter,Html.fromHtml(""),0);
				// Frame 35 first; 36, 37 and 38 follow at 4000, 4500 and 5000 ms in Greek, and at
				// 3900, 4450 and 5000 in English.
				loadFirstImageOfPage(currentPage, width, height, 35, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_7_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_07, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα περπατάει στο δάσος."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood walks through the forest."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> περπατάει στο δάσος."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">περπατάει</font> στο δάσος."), 3990);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα περπατάει <font color=\"#A73B2B\">στο δάσος.</font>"), 4650);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα περπατάει στο δάσος."), 5850);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood walks through the forest."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood walks through the forest."), 2607);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> walks through the forest."), 3222);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">walks</font> through the forest."), 3640);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood walks <font color=\"#A73B2B\">through</font> the forest."), 4388);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood walks through <font color=\"#A73B2B\">the forest.</font>"), 4820);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood walks through the forest."), 5750);
								}
							}
						}
					});
					textthread.start();

					// NO_SOUND resets the icon earlier, at 7850 or 7750 ms instead of 8700 or
					// 8500.
					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8700);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8500);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7850);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7750);
						}
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4000);
							}
							else{
								SystemClock.sleep(3900);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 36, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4500);
							}
							else{
								SystemClock.sleep(4450);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 37, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5000);
							}
							else{
								SystemClock.sleep(5000);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 38, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();
				}
				break;

			case 8:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 40 first. Four timers show 41 to 44 every 1300 ms, starting at 5710
				// (Greek) or 6600 (English).
				loadFirstImageOfPage(currentPage, width, height, 40, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_8_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_08, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά δέντρα, λουλούδια, ποτάμια και πουλιά."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, flowers, a river and birds."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Στο δάσος</font> έχει πολλά δέντρα, λουλούδια, ποτάμια και πουλιά."),2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος <font color=\"#A73B2B\">έχει πολλά</font> δέντρα, λουλούδια, ποτάμια και πουλιά."),3000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά <font color=\"#A73B2B\">δέντρα,</font> λουλούδια, ποτάμια και πουλιά."),3600);
									// Between highlighted items the plain sentence comes back, at
									// 4800, 6950 and 8850 in Greek, so each item is highlighted
									// and then released.
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά δέντρα, λουλούδια, ποτάμια και πουλιά."),4800);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά δέντρα, <font color=\"#A73B2B\">λουλούδια,</font> ποτάμια και πουλιά."),5970);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά δέντρα, λουλούδια, ποτάμια και πουλιά."),6950);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά δέντρα, λουλούδια, <font color=\"#A73B2B\">ποτάμια</font> και πουλιά."),8040);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά δέντρα, λουλούδια, ποτάμια και πουλιά."),8850);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά δέντρα, λουλούδια, ποτάμια <font color=\"#A73B2B\">και πουλιά.</font>"),9900);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Στο δάσος έχει πολλά δέντρα, λουλούδια, ποτάμια και πουλιά."),10600);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">In</font> the forest, there are many trees, flowers, a river and birds."),2600);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In <font color=\"#A73B2B\">the forest,</font> there are many trees, flowers, a river and birds."),2930);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, flowers, a river and birds."),3710);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, <font color=\"#A73B2B\">there are</font> many trees, flowers, a river and birds."),4060);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are <font color=\"#A73B2B\">many</font> trees, flowers, a river and birds."),4404);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many <font color=\"#A73B2B\">trees,</font> flowers, a river and birds."),4912);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, flowers, a river and birds."),5855);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, <font color=\"#A73B2B\">flowers,</font> a river and birds."),6840);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, flowers, a river and birds."),7945);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, flowers, <font color=\"#A73B2B\">a river</font> and birds."),8880);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, flowers, a river and birds."),9700);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, flowers, a river <font color=\"#A73B2B\">and</font> birds."),10300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("In the forest, there are many trees, flowers, a river and <font color=\"#A73B2B\">birds.</font>"),10800);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>In the forest, there are many trees, flowers, a river and birds."),11700);
								}
							}
						}
					});
					textthread.start();

					// For English the delay is 14700 in both modes. For Greek it drops from 14000
					// to 12600 in NO_SOUND.
					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 14000);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 14700);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 12600);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 14700);
						}
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5710);
							}
							else{
								SystemClock.sleep(6600);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 41, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(7010);
							}
							else{
								SystemClock.sleep(7900);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 42, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(8310);
							}
							else{
								SystemClock.sleep(9200);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 43, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();

					animThread3=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(9610);
							}
							else{
								SystemClock.sleep(10500);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 44, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread3.start();
				}
				break;

			case 9:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""), 0);
				// Frame 45, then 46 and 47, 500 ms apart: 3010 and 3510 in Greek, 3400 and 3900 in
				// English.
				loadFirstImageOfPage(currentPage, width, height, 45, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_9, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_09, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος βλέπει την Κοκκινοσκουφίτσα."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf sees Red Riding Hood."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Ο λύκος</font> βλέπει την Κοκκινοσκουφίτσα."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος <font color=\"#A73B2B\">βλέπει</font> την Κοκκινοσκουφίτσα."), 3000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος βλέπει <font color=\"#A73B2B\">την Κοκκινοσκουφίτσα.</font>"), 3500);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος βλέπει την Κοκκινοσκουφίτσα."), 5300);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">The wolf</font> sees Red Riding Hood."), 2350);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf <font color=\"#A73B2B\">sees</font> Red Riding Hood."), 3140);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf sees <font color=\"#A73B2B\">Red</font> Riding Hood."), 3787);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf sees Red <font color=\"#A73B2B\">Riding</font> Hood."), 4050);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf sees Red Riding <font color=\"#A73B2B\">Hood.</font>"), 4546);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>The wolf sees Red Riding Hood."), 4950);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// The icon resets at 8300 ms (Greek) or 8000 (English) in every play mode.
						modifyPlayStop(pos,MainMenuActivity.movecounter, 8300);
					}
					else{
						modifyPlayStop(pos,MainMenuActivity.movecounter, 8000);
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3010);
							}
							else{
								SystemClock.sleep(3400);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 46, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3510);
							}
							else{
								SystemClock.sleep(3900);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 47, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();
				}
				break;

			case 10:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 50, then 51 and 52: at 3110 and 4210 ms in Greek, 1100 apart, and at 3500
				// and 4700 in English, 1200 apart.
				loadFirstImageOfPage(currentPage, width, height, 50, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_10, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_10, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος πηγαίνει στο σπίτι της γιαγιάς."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf goes to her grandmother's house."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Ο λύκος</font> πηγαίνει στο σπίτι της γιαγιάς."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος <font color=\"#A73B2B\">πηγαίνει</font> στο σπίτι της γιαγιάς."), 3100);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος πηγαίνει <font color=\"#A73B2B\">στο</font> σπίτι της γιαγιάς."), 3800);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος πηγαίνει στο <font color=\"#A73B2B\">σπίτι</font> της γιαγιάς."), 4000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος πηγαίνει στο σπίτι <font color=\"#A73B2B\">της γιαγιάς.</font>"), 4800);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος πηγαίνει στο σπίτι της γιαγιάς."), 5600);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">The wolf</font> goes to her grandmother's house."), 2360);
									// English shows the plain sentence at 3180, between the
									// highlight on The wolf and the one on goes.
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf goes to her grandmother's house."), 3180);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf <font color=\"#A73B2B\">goes</font> to her grandmother's house."), 3350);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf goes <font color=\"#A73B2B\">to her</font> grandmother's house."), 3805);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf goes to her <font color=\"#A73B2B\">grandmother's</font> house."), 3926);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf goes to her grandmother's <font color=\"#A73B2B\">house.</font>"), 4922);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>The wolf goes to her grandmother's house."), 5720);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						modifyPlayStop(pos,MainMenuActivity.movecounter, 8350);
					}
					else{
						modifyPlayStop(pos,MainMenuActivity.movecounter, 8500);
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3110);
							}
							else{
								SystemClock.sleep(3500);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 51, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4210);
							}
							else{
								SystemClock.sleep(4700);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 52, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();
				}
				break;

			case 11:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 55, then 56 and 57, then back to 55, 500 ms apart: from 2500 in Greek and
				// from 3350 in English.
				loadFirstImageOfPage(currentPage, width, height, 55, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_11_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_11, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος τρώει τη γιαγιά."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf eats the grandma."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Ο λύκος</font> τρώει τη γιαγιά."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος <font color=\"#A73B2B\">τρώει</font> τη γιαγιά."), 2700);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος τρώει <font color=\"#A73B2B\">τη γιαγιά.</font>"), 3100);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος τρώει τη γιαγιά."), 3700);
								}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">The wolf</font> eats the grandma."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf <font color=\"#A73B2B\">eats</font> the grandma."), 3140);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf eats <font color=\"#A73B2B\">the grandma.</font>"), 3626);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>The wolf eats the grandma."), 4450);
								}
							}
						}
					});
					textthread.start();

					// The NO_SOUND reset comes at 5700 or 6450 ms instead of 6900 or 7700.
					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 6900);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7700);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 5700);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 6450);
						}
					}

					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(2500);
							}
							else{
								SystemClock.sleep(3350);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 56, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3000);
							}
							else{
								SystemClock.sleep(3850);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 57, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3500);
							}
							else{
								SystemClock.sleep(4350);
							}
							Message msg= new Message();
							// Index 55 again: the last timer restores page_11_a.
							msg.obj=new Element( movecounter, width, height, 55, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();
				}
				break;

			case 12:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 60, a change to 61, then back to 60 one second later: 3210 and 4210 ms in
				// Greek, 3640 and 4640 in English.
				loadFirstImageOfPage(currentPage, width, height, 60, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_12_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_12, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος φοράει τα ρούχα της γιαγιάς."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf puts on grandmother’s clothes."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Ο λύκος</font> φοράει τα ρούχα της γιαγιάς."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος <font color=\"#A73B2B\">φοράει</font> τα ρούχα της γιαγιάς."), 3050);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος φοράει <font color=\"#A73B2B\">τα ρούχα</font> της γιαγιάς."), 4100);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος φοράει τα ρούχα <font color=\"#A73B2B\">της</font> γιαγιάς."), 4750);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος φοράει τα ρούχα της <font color=\"#A73B2B\">γιαγιάς.</font>"), 5000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο λύκος φοράει τα ρούχα της γιαγιάς."), 5600);
								}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">The wolf</font> puts on grandmother’s clothes."), 2400);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf puts on grandmother’s clothes."), 3160);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf <font color=\"#A73B2B\">puts</font> on grandmother’s clothes."), 3490);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf puts <font color=\"#A73B2B\">on</font> grandmother’s clothes."), 3840);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf puts on <font color=\"#A73B2B\">grandmother’s</font> clothes."), 4175);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The wolf puts on grandmother’s <font color=\"#A73B2B\">clothes.</font>"), 4874);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>The wolf puts on grandmother’s clothes."), 5820);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8570);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8850);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7600);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7820);
						}
					}

					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3210);
							}
							else{
								SystemClock.sleep(3640);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 61, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4210);
							}
							else{
								SystemClock.sleep(4640);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 60, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();
				}
				break;

			case 13:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 65, then 66, 65 and 66 every 500 ms from 3570 (Greek) or 3800 (English),
				// so the page ends on page_13_b.
				loadFirstImageOfPage(currentPage, width, height, 65, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_13_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_13, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα χτυπάει την πόρτα."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood knocks on the door."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> χτυπάει την πόρτα."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">χτυπάει</font> την πόρτα."), 3500);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα χτυπάει <font color=\"#A73B2B\">την πόρτα.</font>"), 4250);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα χτυπάει την πόρτα."), 5500);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood knocks on the door."), 2400);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood knocks on the door."), 2711);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> knocks on the door."), 3168);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">knocks</font> on the door."), 3575);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood knocks <font color=\"#A73B2B\">on</font> the door."), 4186);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood knocks on <font color=\"#A73B2B\">the door.</font>"), 4467);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood knocks on the door."), 5050);}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// The icon resets at 7500 ms (Greek) or 7050 (English) in every mode.
						modifyPlayStop(pos,MainMenuActivity.movecounter, 7500);
					}
					else{
						modifyPlayStop(pos,MainMenuActivity.movecounter, 7050);
					}

					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3570);
							}
							else{
								SystemClock.sleep(3800);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 66, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4070);
							}
							else{
								SystemClock.sleep(4300);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 65, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4570);
							}
							else{
								SystemClock.sleep(4800);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 66, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();
				}
				break;

			case 14:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 70, then 71 and 72: at 3710 and 4610 ms in Greek, 3750 and 4900 in
				// English.
				loadFirstImageOfPage(currentPage, width, height, 70, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_14_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_14, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα μπαίνει στο σπίτι."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood goes inside the house."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> μπαίνει στο σπίτι."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">μπαίνει</font> στο σπίτι."), 3600);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα μπαίνει <font color=\"#A73B2B\">στο</font> σπίτι."), 4200);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα μπαίνει στο <font color=\"#A73B2B\">σπίτι.</font>"), 4500);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα μπαίνει στο σπίτι."), 5200);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood goes inside the house."), 2310);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood goes inside the house."), 2668);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> goes inside the house."), 3130);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">goes</font> inside the house."), 3530);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood goes <font color=\"#A73B2B\">inside</font> the house."), 4097);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood goes inside <font color=\"#A73B2B\">the house.</font>"), 4745);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood goes inside the house."), 5620);}
							}
						}
					});
					textthread.start();

					// NO_SOUND resets at 7200 or 7620 ms; with narration the reset waits until
					// 10500 or 10600.
					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 10500);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 10600);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7200);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7620);
						}
					}

					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3710);
							}
							else{
								SystemClock.sleep(3750);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 71, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4610);
							}
							else{
								SystemClock.sleep(4900);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 72, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();
				}
				break;

			case 15:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 75, then 76 to 79 every 500 ms and finally 105, page_15_f. The timers
				// start at 3000 in Greek or 3200 in English and end at 5000 or 5200. This is the
				// only case that uses animThread4.
				loadFirstImageOfPage(currentPage, width, height, 75, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_15_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_15, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα βλέπει τον λύκο στο κρεββάτι."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood sees the wolf in bed."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> βλέπει τον λύκο στο κρεββάτι."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">βλέπει</font> τον λύκο στο κρεββάτι."), 3300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα βλέπει <font color=\"#A73B2B\">τον λύκο</font> στο κρεββάτι."), 3800);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα βλέπει τον λύκο <font color=\"#A73B2B\">στο</font> κρεββάτι."), 4400);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα βλέπει τον λύκο στο <font color=\"#A73B2B\">κρεββάτι.</font>"), 4800);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα βλέπει τον λύκο στο κρεββάτι."), 5500);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood sees the wolf in bed."), 2280);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood sees the wolf in bed."), 2585);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> sees the wolf in bed."), 3060);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">sees</font> the wolf in bed."), 3425);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood sees <font color=\"#A73B2B\">the wolf</font> in bed."), 4055);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood sees the wolf <font color=\"#A73B2B\">in</font> bed."), 4540);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood sees the wolf in <font color=\"#A73B2B\">bed.</font>"), 4801);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood sees the wolf in bed."), 5230);}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8350);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8060);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7500);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7230);
						}
					}

					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3000);
							}
							else{
								SystemClock.sleep(3200);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 76, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3500);
							}
							else{
								SystemClock.sleep(3700);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 77, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4000);
							}
							else{
								SystemClock.sleep(4200);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 78, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();

					animThread3=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4500);
							}
							else{
								SystemClock.sleep(4700);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 79, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread3.start();

					animThread4=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5000);
							}
							else{
								SystemClock.sleep(5200);
							}
							Message msg= new Message();
							// Slot 105 holds page_15_f, the sixth frame of page 15, which does not
							// fit in the five slots 75 to 79.
							msg.obj=new Element( movecounter, width, height, 105, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread4.start();
				}
				break;

			case 16:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 80, then one change to 81 at 3210 ms (Greek) or 4000 (English).
				loadFirstImageOfPage(currentPage, width, height, 80, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_16_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_16, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα φωνάζει τον κυνηγό."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood calls to the hunter."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> φωνάζει τον κυνηγό."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">φωνάζει</font> τον κυνηγό."), 3100);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα φωνάζει <font color=\"#A73B2B\">τον κυνηγό.</font>"), 4000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα φωνάζει τον κυνηγό."), 5000);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood calls to the hunter."), 2500);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood calls to the hunter."), 2830);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> calls to the hunter."), 3264);
									// English clears the highlight at 3570 and highlights calls to
									// at 3690.
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood calls to the hunter."), 3570);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">calls to</font> the hunter."), 3690);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood calls to <font color=\"#A73B2B\">the hunter.</font>"), 4480);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>Red Riding Hood calls to the hunter."), 5330);}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7350);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8200);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7000);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7330);
						}
					}

					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3210);
							}
							else{
								SystemClock.sleep(4000);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 81, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();
				}
				break;

			case 17:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 85, then 86 and 87: at 4100 and 5000 ms in Greek, 3600 and 4600 in
				// English.
				loadFirstImageOfPage(currentPage, width, height, 85, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_17_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_17, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός πιάνει τον λύκο."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter catches the wolf."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Ο κυνηγός</font> πιάνει τον λύκο."), 2150);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός <font color=\"#A73B2B\">πιάνει</font> τον λύκο."), 3300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός πιάνει <font color=\"#A73B2B\">τον λύκο.</font>"), 3900);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός πιάνει τον λύκο."), 4700);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">The hunter</font> catches the wolf."), 2480);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter catches the wolf."), 3245);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter <font color=\"#A73B2B\">catches</font> the wolf."), 3405);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter catches <font color=\"#A73B2B\">the wolf.</font>"), 4108);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>The hunter catches the wolf."), 4840);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 9000);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 8850);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 6700);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 6840);
						}
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4100);
							}
							else{
								SystemClock.sleep(3600);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 86, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5000);
							}
							else{
								SystemClock.sleep(4600);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 87, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();
				}
				break;

			case 18:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 90, then 91 and 92: at 3000 and 3500 ms in Greek, 3600 and 4200 in
				// English.
				loadFirstImageOfPage(currentPage, width, height, 90, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_18_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_18, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός πετάει το λύκο πάνω στα χόρτα."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter throws the wolf onto the ground."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Ο κυνηγός</font> πετάει το λύκο πάνω στα χόρτα."), 2200);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός <font color=\"#A73B2B\">πετάει</font> το λύκο πάνω στα χόρτα."), 2900);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός πετάει <font color=\"#A73B2B\">το λύκο</font> πάνω στα χόρτα."), 3600);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός πετάει το λύκο <font color=\"#A73B2B\">πάνω</font> στα χόρτα."), 4400);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός πετάει το λύκο πάνω <font color=\"#A73B2B\">στα χόρτα.</font>"), 4800);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός πετάει το λύκο πάνω στα χόρτα."), 5700);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">The hunter</font> throws the wolf onto the ground."), 2500);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter <font color=\"#A73B2B\">throws</font> the wolf onto the ground."), 3228);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter throws <font color=\"#A73B2B\">the wolf</font> onto the ground."), 4000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter throws the wolf <font color=\"#A73B2B\">onto</font> the ground."), 4632);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter throws the wolf onto <font color=\"#A73B2B\">the ground.</font>"), 5049);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>The hunter throws the wolf onto the ground."), 5950);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 9200);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 9100);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7700);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 7950);
						}
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3000);
							}
							else{
								SystemClock.sleep(3600);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 91, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3500);
							}
							else{
								SystemClock.sleep(4200);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 92, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();
				}
				break;

			case 19:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 95, then 96, 97 and 98: every 1500 ms from 3010 in Greek, and at 3500,
				// 5050 and 6600 in English.
				loadFirstImageOfPage(currentPage, width, height, 95, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_19_new, position, 2000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_19, position, 2000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός δέρνει το λύκο και βγάζει τη γιαγιά από την κοιλιά του."), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf and pulls grandma out of his stomach."), 2000);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Ο κυνηγός</font> δέρνει το λύκο και βγάζει τη γιαγιά από την κοιλιά του."), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός <font color=\"#A73B2B\">δέρνει</font> το λύκο και βγάζει τη γιαγιά από την κοιλιά του."), 2900);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός δέρνει <font color=\"#A73B2B\">το λύκο</font> και βγάζει τη γιαγιά από την κοιλιά του."), 3500);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός δέρνει το λύκο <font color=\"#A73B2B\">και βγάζει</font> τη γιαγιά από την κοιλιά του."), 4400);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός δέρνει το λύκο και βγάζει <font color=\"#A73B2B\">τη γιαγιά</font> από την κοιλιά του."), 5300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός δέρνει το λύκο και βγάζει τη γιαγιά <font color=\"#A73B2B\">από</font> την κοιλιά του."), 5700);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός δέρνει το λύκο και βγάζει τη γιαγιά από <font color=\"#A73B2B\">την κοιλιά του.</font>"), 6100);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Ο κυνηγός δέρνει το λύκο και βγάζει τη γιαγιά από την κοιλιά του."), 7000);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">The hunter</font> beats the wolf and pulls grandma out of his stomach."), 2525);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter <font color=\"#A73B2B\">beats</font> the wolf and pulls grandma out of his stomach."), 3350);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats <font color=\"#A73B2B\">the wolf</font> and pulls grandma out of his stomach."), 3800);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf and pulls grandma out of his stomach."), 4440);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf <font color=\"#A73B2B\">and</font> pulls grandma out of his stomach."), 4580);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf and <font color=\"#A73B2B\">pulls</font> grandma out of his stomach."), 4873);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf and pulls <font color=\"#A73B2B\">grandma</font> out of his stomach."), 5246);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf and pulls grandma <font color=\"#A73B2B\">out</font> of his stomach."), 5826);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf and pulls grandma out <font color=\"#A73B2B\">of his</font> stomach."), 6202);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf and pulls grandma out of his <font color=\"#A73B2B\">stomach.</font>"), 6495);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("The hunter beats the wolf and pulls grandma out of his stomach."), 7250);
								}
							}
						}
					});
					textthread.start();

					// There is no NO_SOUND variant here: 9000 ms for Greek and 9250 for English.
					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						modifyPlayStop(pos,MainMenuActivity.movecounter, 9000);
					}
					else{
						modifyPlayStop(pos,MainMenuActivity.movecounter, 9250);
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(3010);
							}
							else{
								SystemClock.sleep(3500);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 96, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(4510);
							}
							else{
								SystemClock.sleep(5050);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 97, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(6010);
							}
							else{
								SystemClock.sleep(6600);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 98, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();
				}
				break;

			case 20:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Frame 100, then 101, 102, 101, 102: 400 ms apart from 5010 in Greek, and at
				// 5450, 6450, 6850 and 7250 in English.
				loadFirstImageOfPage(currentPage, width, height, 100, position);
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						playSound(MainMenuActivity.movecounter, R.raw.kok_20_p1_new, position, 2000);
						// The second narration part starts at 12000, 10000 after the first.
						// modifyPlayStop outside NO_SOUND waits until 24630 for Greek or 24740
						// for English.
						playSound(MainMenuActivity.movecounter, R.raw.kok_20_p2_new, position, 12000);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_20_p1, position, 2000);
						// English uses the same timing as Greek, with the second part at 12000 ms.
						playSound(MainMenuActivity.movecounter, R.raw.en_20_p2, position, 12000);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα και η γιαγιά φωνάζουν \"Ζήτω σωθήκαμε!\""), 2000);
							}
							else{
								setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood and Grandma shout: \"Hurray! We have been saved!\""), 2000);
							}
							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Η Κοκκινοσκουφίτσα</font> και η γιαγιά φωνάζουν \"Ζήτω σωθήκαμε!\""), 2300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα <font color=\"#A73B2B\">και</font> η γιαγιά φωνάζουν \"Ζήτω σωθήκαμε!\""), 3100);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα και <font color=\"#A73B2B\">η γιαγιά</font> φωνάζουν \"Ζήτω σωθήκαμε!\""), 3300);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα και η γιαγιά <font color=\"#A73B2B\">φωνάζουν</font> \"Ζήτω σωθήκαμε!\""), 4000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα και η γιαγιά φωνάζουν <font color=\"#A73B2B\">\"Ζήτω σωθήκαμε!\"</font>"), 5000);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Η Κοκκινοσκουφίτσα και η γιαγιά φωνάζουν \"Ζήτω σωθήκαμε!\""), 7500);}
								else{
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Red</font> Riding Hood and Grandma shout: \"Hurray! We have been saved!\""), 2340);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red <font color=\"#A73B2B\">Riding</font> Hood and Grandma shout: \"Hurray! We have been saved!\""), 2760);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding <font color=\"#A73B2B\">Hood</font> and Grandma shout: \"Hurray! We have been saved!\""), 3238);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood <font color=\"#A73B2B\">and Grandma</font> shout: \"Hurray! We have been saved!\""), 3576);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood and Grandma <font color=\"#A73B2B\">shout:</font> \"Hurray! We have been saved!\""), 4344);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood and Grandma shout: \"Hurray! We have been saved!\""), 4930);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood and Grandma shout: <font color=\"#A73B2B\">\"Hurray!</font> We have been saved!\""), 5250);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood and Grandma shout: \"Hurray! We have been saved!\""), 6055);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood and Grandma shout: \"Hurray! <font color=\"#A73B2B\">We have</font> been saved!\""), 6315);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood and Grandma shout: \"Hurray! We have <font color=\"#A73B2B\">been saved!\"</font>"), 6738);
									setSpannedTextWithDelay(pos, MainMenuActivity.movecounter, Html.fromHtml("Red Riding Hood and Grandma shout: \"Hurray! We have been saved!\""), 7800);}
							}
						}
					});
					textthread.start();

					// In NO_SOUND no clip plays, and the reset comes at 9500 or 9800 ms instead of
					// after the second clip.
					if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 24630);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 24740);
						}
					}
					else{
						if(MainMenuActivity.language.equalsIgnoreCase("greek")){
							modifyPlayStop(pos,MainMenuActivity.movecounter, 9500);
						}
						else{
							modifyPlayStop(pos,MainMenuActivity.movecounter, 9800);
						}
					}

					//animation-------------1
					animThread0=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5010);
							}
							else{
								SystemClock.sleep(5450);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 101, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread0.start();

					//animation-------------2
					animThread1=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5410);
							}
							else{
								SystemClock.sleep(6450);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 102, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread1.start();

					animThread2=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(5810);
							}
							else{
								SystemClock.sleep(6850);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 101, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread2.start();

					animThread3=new Thread(new Runnable() {

						@Override
						public void run() {
							long movecounter=MainMenuActivity.movecounter;
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								SystemClock.sleep(6210);
							}
							else{
								SystemClock.sleep(7250);
							}
							Message msg= new Message();
							msg.obj=new Element( movecounter, width, height, 102, pos);
							if(Thread.interrupted()){}
							else{
								if(pos==currentposition){
									animHandler.sendMessage(msg);
								}
							}
						}
					});
					animThread3.start();
				}
				break;

			case 21:
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter,"",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				// Image 106 is the transparent frame, so the closing page is blank white behind
				// the centred closing line.
				loadFirstImageOfPage(currentPage, width, height, 106, position);
				// This clear runs directly on the UI thread in every state, unlike the delayed
				// clears above, which are skipped while paused.
				text.setText("");
				if(!paused){

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// Narration starts earlier on this position, at 1200 ms, and the closing
						// line appears at 400.
						playSound(MainMenuActivity.movecounter, R.raw.kok_21, position, 1200);
					}
					else{
						playSound(MainMenuActivity.movecounter, R.raw.en_outro, position, 1200);
					}

					final int pos=position;
					textthread=new Thread(new Runnable() {

						@Override
						public void run() {
							if(MainMenuActivity.language.equalsIgnoreCase("greek")){
								// On this position textHandler also sends plain strings to
								// centertextview, because currentposition equals maxstate.
								setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Και ζήσαν αυτοί καλά κι εμείς καλύτερα!"), 400);
							}
							else{
								setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("And they lived happily ever after!"), 400);
							}

							if(MainMenuActivity.playmode!=MainMenuActivity.NO_SOUND){
								if(MainMenuActivity.language.equalsIgnoreCase("greek")){
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">Και ζήσαν</font> αυτοί καλά κι εμείς καλύτερα!"), 1700);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Και ζήσαν <font color=\"#A73B2B\">αυτοί</font> καλά κι εμείς καλύτερα!"), 2200);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Και ζήσαν αυτοί <font color=\"#A73B2B\">καλά</font> κι εμείς καλύτερα!"), 2400);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Και ζήσαν αυτοί καλά <font color=\"#A73B2B\">κι εμείς</font> καλύτερα!"), 2700);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Και ζήσαν αυτοί καλά κι εμείς <font color=\"#A73B2B\"></font>καλύτερα!"), 3200);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Και ζήσαν αυτοί καλά κι εμείς <font color=\"#A73B2B\">καλύτερα!</font>"), 4000);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("Και ζήσαν αυτοί καλά κι εμείς καλύτερα!"), 5500);}
								else{
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\">And</font> they lived happily ever after!"), 1450);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("And <font color=\"#A73B2B\">they lived</font> happily ever after!"), 1751);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("And they lived <font color=\"#A73B2B\">happily</font> ever after!"), 2103);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("And they lived happily <font color=\"#A73B2B\">ever</font> after!"), 2815);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("And they lived happily ever <font color=\"#A73B2B\">after!</font>"), 3165);
									setSpannedTextWithDelayAtCenter(pos, MainMenuActivity.movecounter, Html.fromHtml("<font color=\"#A73B2B\"></font>And they lived happily ever after!"), 3860);
								}
							}
						}
					});
					textthread.start();

					if(MainMenuActivity.language.equalsIgnoreCase("greek")){
						// The icon resets at 7500 ms (Greek) or 5860 (English). No frame timers
						// are started for this position.
						modifyPlayStop(pos,MainMenuActivity.movecounter, 7500);
					}
					else{
						modifyPlayStop(pos,MainMenuActivity.movecounter, 5860);
					}
				}
				break;

			default:
				// Reached only for positions outside 0 to 21. The caption is set directly to a
				// single space, and nothing is drawn over the blank texture.
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				setTextWithDelay(position, MainMenuActivity.movecounter, "",0);
				setSpannedTextWithDelayAtCenter(position, MainMenuActivity.movecounter, Html.fromHtml(""),0);
				text.setText(" ");
				break;
			}

			// This copies the activity's own currentposition field, not the position argument, and
			// it runs for every position, including default. onCreate reads it back.
			MainMenuActivity.currentposition=currentposition;
		}
	}

	/**
	 * Reapplies one-page mode and 0.1 margins on every side each time the curl view reports a new
	 * size.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
			mCurlView.setMargins(.1f, .1f, .1f, .1f);
		}
	}

	@Override
	public void onBackPressed() {
		// paused true makes the caption handlers and animHandler drop anything still queued.
		// nextActionStop is set to true here, but the onPause that follows when the activity
		// finishes sets it to false again.
		paused = true;
		MainMenuActivity.nextActionStop = true;
		MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
	    // super.onBackPressed finishes the activity, which leads to onPause.
	    super.onBackPressed();
	}


	@Override
	public void onPause() {
		// Every page timer is interrupted and the counter is bumped, so nothing from the current
		// page fires while the activity is paused.
		try{ animThread0.interrupt();}
		catch(Exception e){}
		try{ animThread1.interrupt();}
		catch(Exception e){}
		try{ animThread2.interrupt();}
		catch(Exception e){}
		try{ animThread3.interrupt();}
		catch(Exception e){}
		try{ animThread4.interrupt();}
		catch(Exception e){}
		try{ animThread5.interrupt();}
		catch(Exception e){}
		try{ autoforwardThread.interrupt();}
		catch(Exception e){}
		MainMenuActivity.movecounter++;					
		MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
		// onCreate and onWindowFocusChanged read these static values back. paused true keeps the
		// page silent until play is pressed, and nextActionStop false shows the play icon.
		MainMenuActivity.paused = true;
		MainMenuActivity.nextActionStop = false;
		super.onPause();
		// The curl view is paused after the activity's own onPause. onResume resumes it after
		// super.onResume.
		mCurlView.onPause();
	}

	@Override
	public void onResume() {
		// Stopping the stream and bumping the counter on resume drops anything scheduled before
		// the pause, even work whose position check would still pass.
		MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
		MainMenuActivity.movecounter++;					

		super.onResume();
		mCurlView.onResume();
	}

	 @Override
	  public void onWindowFocusChanged(boolean hasFocus) {
	    // This runs on both gaining and losing focus. Each time, the timers are interrupted and
	    // the counter is bumped.
	    try{ animThread0.interrupt();}
		catch(Exception e){}
		try{ animThread1.interrupt();}
		catch(Exception e){}
		try{ animThread2.interrupt();}
		catch(Exception e){}
		try{ animThread3.interrupt();}
		catch(Exception e){}
		try{ animThread4.interrupt();}
		catch(Exception e){}
		try{ animThread5.interrupt();}
		catch(Exception e){}
		try{ autoforwardThread.interrupt();}
		catch(Exception e){}
		MainMenuActivity.movecounter++;					
	    if(hasFocus){
	        // The local paused takes the stored value, and the static value is reset so a later
	        // focus change does not carry it again. After onPause the stored value is true, so the
	        // page stays silent.
	        paused = MainMenuActivity.paused;
			MainMenuActivity.paused = false;
	    	// When stopped, the icon is set to play. When the stored state says playing, only the
	    	// sound stream is stopped and the icon is left as it is.
	    	if(!MainMenuActivity.nextActionStop)
	    		stopPlay.setImageResource(R.drawable.playselector);
	    	else{
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);

	    	}
	    }
	    super.onWindowFocusChanged(hasFocus);
	  }
	
}
