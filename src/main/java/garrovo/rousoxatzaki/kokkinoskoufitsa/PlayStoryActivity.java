package garrovo.rousoxatzaki.kokkinoskoufitsa;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PlayStoryActivity extends Activity {

	private CurlView mCurlView;
	TextView fader;
	TextView centertextview;

	int currentposition;
	int maxstate=21;
	boolean replay = false;
	
	boolean paused;
	Thread textthread;
	TextView text;
	ImageView pagebackward;
	ImageView pageforward;
	ImageView stopPlay;
	ImageView homeButton;
	CurlPage oldPage;
	CurlPage p;
	
	Thread modifyStopPlayThread;
	Thread animation;
	Thread autoforwardThread;
	Thread animThread0;
	Thread animThread1;
	Thread animThread2;
	Thread animThread3;
	Thread animThread4;
	Thread animThread5;
	
	/**
	 * Delivers an auto-advance only if MainMenuActivity.movecounter still equals the count stored
	 * in the Element. Every button press and lifecycle event increments the counter, so a message
	 * queued before any such event is dropped.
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
    Handler modifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        	stopPlay.setImageResource(R.drawable.playselector);
        	MainMenuActivity.nextActionStop = false;
        	return;                        	
        }
    };
    final Handler autoReplayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        	// The wait runs on a worker thread so the UI thread is not blocked for the 1000 ms.
        	Thread thread0 = new Thread(new Runnable() {
				public void run() {
					// Both values are captured before the sleep. The replay fires only if no
					// action bumped the counter and the page did not change while sleeping.
					final long movecounter = MainMenuActivity.movecounter;
					final int position = currentposition;
					SystemClock.sleep(1000);
					Element e0 = new Element(movecounter, 0, 0,0, position);
        			Message msg = new Message();
        			msg.obj = e0;
        			if(movecounter == MainMenuActivity.movecounter && position == currentposition)
        				autoReplayHandler2.sendMessage(msg);
				}
			});
        	thread0.start();
        	return;                        	
        }
    };
    final Handler autoReplayHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg){
        	// Simulates a press on the stop/play button, which resumes playback when
        	// nextActionStop is false.
        	stopPlay.performClick();
        	return;                        	
        }
    };
	Handler spannedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        		Spanned inputtext = (Spanned) msg.obj;
        		// Text arriving after a stop or pause is discarded, so a late message cannot
        		// refill a cleared view.
        		if(!paused && MainMenuActivity.nextActionStop)
        			text.setText(inputtext);
        		return;        					        	
        }
    };
    Handler centerspannedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
        		Spanned inputtext = (Spanned) msg.obj;
        		if(!paused && MainMenuActivity.nextActionStop)
        			centertextview.setText(inputtext);
        		return;        					        	
        }
    };
	Handler textHandler = new Handler(){
 			@Override
 			public void handleMessage(Message msg){
 				String inputtext = (String)msg.obj;
 				// The last page (maxstate) shows its text centred instead of in the normal text
 				// view.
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

		Typeface tf = Typeface.createFromAsset(getAssets(), "comic_sans_ms.ttf");

		text = ((TextView) findViewById(R.id.text));
		text.setTypeface(tf, Typeface.BOLD);
		// Scaled from the menu's font size, so 20 gives 30 here and 36 for the centred view.
		text.setTextSize((int)(1.5*MainMenuActivity.getFontSize(this)));

		centertextview = ((TextView) findViewById(R.id.centertextview));
		centertextview.setTypeface(tf, Typeface.BOLD);
		centertextview.setTextSize((int)(1.8*MainMenuActivity.getFontSize(this)));

		// Restores playback state that onPause stored in MainMenuActivity.
		paused = MainMenuActivity.paused;
		currentposition = MainMenuActivity.currentposition;
		fader = (TextView) findViewById(R.id.fader);
		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(currentposition);
		mCurlView.setBackgroundColor(0xFF202830);

		pageforward = (ImageView) findViewById(R.id.pageforward);
		pageforward.setClickable(true);
		pageforward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buttons stay disabled until the 300 ms thread below re-enables them, so rapid
				// taps cannot start overlapping turns.
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
				paused = false;
				stopPlay.setClickable(false);
				pagebackward.setClickable(false);
				pageforward.setClickable(false);
				try{
					textthread.interrupt();}
				catch(Exception e){
					e.printStackTrace();}
				// On the last page only the sound and text thread are stopped; the page does not
				// turn.
				if (currentposition<maxstate) {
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
					// Invalidates every delayed message still queued for the old page.
					MainMenuActivity.movecounter++;
					paused = false;
					replay = false;
					currentposition++;
					mCurlView.startCurl(2);
					MainMenuActivity.nextActionStop = true;
					stopPlay.setImageResource(R.drawable.stopselector);
					//eventloc x depends on which page depending on which corner
					//eventloc y depends on the point of the corner starting to drag
					float yuse = (float) getResources().getDisplayMetrics().heightPixels;
					float eventloc = 0;
					long eventduration = SystemClock.uptimeMillis();
					long eventtime = eventduration;
					final float offset = (float) 10;
					// Synthetic drag from 96% to 4% of the width in 10 px steps with event times
					// 16 ms apart. With a width of 1000 that is 92 moves (960 down to 50), then
					// the up event at 40.
					eventloc = 0.96f*getResources().getDisplayMetrics().widthPixels;
					final int metaState = 0;
					// MotionEvent.ACTION_MOVE drags the corner across the page
					while(eventloc > 0.04f*getResources().getDisplayMetrics().widthPixels){
						eventtime += 16;
						MotionEvent ev2 = MotionEvent.obtain(eventduration, eventtime, 
								MotionEvent.ACTION_MOVE, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
						mCurlView.onTouch(mCurlView, ev2);
						eventloc -= offset;
					}
					// MotionEvent.ACTION_UP ends dragging the corner
					eventduration = SystemClock.uptimeMillis();
					eventtime = SystemClock.uptimeMillis() + 16;
					MotionEvent ev2 = MotionEvent.obtain(eventduration, eventtime, 
							MotionEvent.ACTION_UP, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
					mCurlView.onTouch(mCurlView, ev2);
					ev2.recycle();
				}
				new Thread(new Runnable() {
					public void run() {
						try{
							Thread.sleep(300);}
						catch(Exception e){
							e.printStackTrace();}
						stopPlay.setClickable(true);
						pageforward.setClickable(true);
						pagebackward.setClickable(true);
					}
				}).start();
			}
		});

		// Previous button
		pagebackward = (ImageView) findViewById(R.id.pagebackward);
		pagebackward.setClickable(true);
		pagebackward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopPlay.setClickable(false);
				pageforward.setClickable(false);
				pagebackward.setClickable(false);
				try{
					textthread.interrupt();}
				catch(Exception e){}
				int stopposition = 0;
				// In play mode 3 page 0 cannot be reached backwards.
				if(MainMenuActivity.playmode == 3)
					stopposition = 1;
				if (currentposition>stopposition) {
					MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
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
					// Going back always leaves playback stopped, with the play icon shown.
					paused = true;
					replay = false;
					mCurlView.startCurl(1);
					MainMenuActivity.nextActionStop = false;
					stopPlay.setImageResource(R.drawable.playselector);
					//eventloc x depends on which page depending on which corner
					//eventloc y depends on the point of the corner starting to drag
					float yuse = (float) getResources().getDisplayMetrics().heightPixels;
					float eventloc = 0;
					long eventduration = SystemClock.uptimeMillis();
					long eventtime = eventduration;
					final float offset = (float) 10;
					// Mirror of the forward drag: from 4% to 96% of the width, left to right.
					final float initialtrigger = (float) 0.04*getResources().getDisplayMetrics().widthPixels;
					final float finaltrigger = (float) 0.96*getResources().getDisplayMetrics().widthPixels;
					eventloc = initialtrigger;
					final int metaState = 0;
					// MotionEvent.ACTION_MOVE drags the corner across the page
					while(eventloc < finaltrigger){
						eventtime += 16;
						MotionEvent ev2 = MotionEvent.obtain(eventduration, eventtime, 
								MotionEvent.ACTION_MOVE, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
						mCurlView.onTouch(mCurlView, ev2);
						eventloc += offset;
					}
					// MotionEvent.ACTION_UP ends dragging the corner
					eventduration = SystemClock.uptimeMillis();
					eventtime = SystemClock.uptimeMillis() + 16;
					MotionEvent ev2 = MotionEvent.obtain(eventduration, eventtime, 
							MotionEvent.ACTION_UP, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
					mCurlView.onTouch(mCurlView, ev2);
					ev2.recycle();
				}
				new Thread(new Runnable() {
					public void run() {
						try{
							Thread.sleep(300);}
						catch(Exception e){
							e.printStackTrace();}
						stopPlay.setClickable(true);
						pagebackward.setClickable(true);
						pageforward.setClickable(true);
					}
				}).start();
			}
		});

		stopPlay = (ImageView) findViewById(R.id.stop_play);
		if(MainMenuActivity.nextActionStop)//Stop button
			stopPlay.setImageResource(R.drawable.stopselector);
		else
			stopPlay.setImageResource(R.drawable.playselector);
		stopPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopPlay.setClickable(false);
				pageforward.setClickable(true);
				pagebackward.setClickable(true);
				// nextActionStop true means playback is running, so this press stops it.
				if(MainMenuActivity.nextActionStop)
				{
					MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
					// Replaces the current stream with R.raw.empty. play() returns 0 on failure,
					// for example while the new sample is still loading, so it is retried up to 10
					// times.
					int sound = MainMenuActivity.soundPool.load(PlayStoryActivity.this, R.raw.empty, 1);
					float streamVolumeCurrent = (float) ((AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = (float) ((AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Follows the music stream volume, so current 7 of max 15 gives about 0.46.
					float volume = (float)0.99*streamVolumeCurrent / streamVolumeMax;
					int counteruse = 0;
					int maxcountuse = 10;
					MainMenuActivity.streamID = 0;
					while (MainMenuActivity.streamID == 0 && counteruse < maxcountuse){
						counteruse++;
						MainMenuActivity.streamID = MainMenuActivity.soundPool.play(sound, volume, volume, 0, 0, 1f);
					}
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
					MainMenuActivity.movecounter++;					
					paused = true;
					MainMenuActivity.nextActionStop = false;
					stopPlay.setImageResource(R.drawable.playselector);
				}
				else{
					// Resume: the page is reset to currentposition and a single up event is sent
					// at x = 0.
					MainMenuActivity.movecounter++;					
					paused = false;

					replay = true;
					MainMenuActivity.nextActionStop = true;
					mCurlView.setCurrentIndex(currentposition);
					//eventloc x depends on which page depending on which corner
					//eventloc y depends on the point of the corner starting to drag
					float eventloc = 0;
					float yuse = (float) getResources().getDisplayMetrics().heightPixels;
					long eventduration = SystemClock.uptimeMillis();
					int metaState = 0;
					long eventtime = SystemClock.uptimeMillis() + 16;
					MotionEvent ev2 = MotionEvent.obtain(eventduration, eventtime, 
							MotionEvent.ACTION_UP, eventloc, yuse, 0.8f, 0.1f, metaState, 0.9f, 0.9f, 6, 0);
					mCurlView.onTouch(mCurlView, ev2);
					ev2.recycle();
					
					stopPlay.setImageResource(R.drawable.stopselector);
				}
				new Thread(new Runnable() {
					public void run() {
						try{Thread.sleep(300);}
						catch(Exception e){e.printStackTrace();}
						stopPlay.setClickable(true);
						pageforward.setClickable(true);
						pagebackward.setClickable(true);
					}
				}).start();
			}
		});

		homeButton = (ImageView) findViewById(R.id.homebutton);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Play mode 1 hides the manual controls and leaves only the home button.
		if(MainMenuActivity.playmode == 1){
			stopPlay.setVisibility(View.INVISIBLE);
			pageforward.setVisibility(View.INVISIBLE);
			pagebackward.setVisibility(View.INVISIBLE);
		}
	}

	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			// Runs on every size change, so view mode and the 10% margins are set again after each
			// resize.
			mCurlView.setViewMode(1);
			mCurlView.setMargins(.1f, .1f, .1f, .1f);	
		}
	}

	@Override
	public void onBackPressed() {
		// Sets nextActionStop to true before leaving, which differs from onPause.
		paused = true;
		MainMenuActivity.nextActionStop = true;
		MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
	    super.onBackPressed();
	}


	/**
	 * Stores paused and stopped in MainMenuActivity, so onCreate and a later focus gain restore a
	 * stopped state with the play icon.
	 */
	@Override
	public void onPause() {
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
		MainMenuActivity.paused = true;
		MainMenuActivity.nextActionStop = false;
		super.onPause();
		// The curl view is paused after the activity's own pause.
		mCurlView.onPause();
	}

	@Override
	public void onResume() {
		MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);
		// Bumping the counter here drops messages left over from before the pause.
		MainMenuActivity.movecounter++;					

		super.onResume();
		mCurlView.onResume();
	}

	 /**
	  * Any focus change, gained or lost, cancels running animation threads and pending
	  * auto-advances.
	  */
	 @Override
	  public void onWindowFocusChanged(boolean hasFocus) {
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
	        // Takes the paused flag stored by onPause, then clears it so it is used only once.
	        paused = MainMenuActivity.paused;
			MainMenuActivity.paused = false;
	    	if(!MainMenuActivity.nextActionStop)
	    		stopPlay.setImageResource(R.drawable.playselector);
	    	else{
				MainMenuActivity.soundPool.stop(MainMenuActivity.streamID);

	    	}
	    }
	    super.onWindowFocusChanged(hasFocus);
	  }
	
}
