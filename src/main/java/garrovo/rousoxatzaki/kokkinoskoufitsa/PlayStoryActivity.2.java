package garrovo.rousoxatzaki.kokkinoskoufitsa;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class PlayStoryActivity extends Activity {
	boolean paused;
	Thread autoforwardThread;
	int currentposition;
	private CurlView mCurlView;
	CurlPage p;
	CurlPage oldPage;
	TextView text;
	TextView fader;


	int maxstate = 21;
	boolean replay = false ;
	/*
	 * Auto-Forward Message calls the actual auto forward button.
	 */	
	final Handler autoForwardHandler = new Handler(){ 
		@Override
		public void handleMessage (Message msg){
			Element elem = (Element) msg.obj;
			// A forward queued before the user moved carries an older counter, so it is ignored
			// here.
			if (elem.movecounter == MainMenuActivity.movecounter) 
				pageforward.performClick();
		}
	};

	/*
	 * Modify handler switches the stop/play button back to play.
	 */	
	Handler modifyHandler = new Handler(){

		@Override
		public void handleMessage (Message msg){
			stopPlay.setImageResource(R.drawable.playselector);
			MainMenuActivity.nextActionStop = false;
		}	
	};

	/*
	 * Spanned Handler for setting text with delay
	 */	
	Handler spannedHandler = new Handler(){
		@Override
		public void handleMessage (Message msg){
			Spanned inputtext = (Spanned) msg.obj;
			// Same as "not paused and nextActionStop": text is set only while playing and not
			// paused.
			if(!(paused || !MainMenuActivity.nextActionStop)){
				text.setText(inputtext);
			}
		}
	};
	Handler centerspannedHandler = new Handler(){
		@Override
		public void handleMessage (Message msg){
			Spanned inputtext = (Spanned) msg.obj;
			if(!(paused || !MainMenuActivity.nextActionStop)){
				centertextview.setText(inputtext);
			}
		}
	};

	/*
	 * Switches the play button after a delay and auto-forwards the page if needed.
	 */
	public void modifyPlayStop(final int positionnow, final long movecounter, final int delay){
		Thread amodifyStopPlayThread = new Thread(new Runnable(){
			@Override
			public void run() {
				SystemClock.sleep(delay);
					// The button is reset only if the user has stayed on the same page, made no
					// move and not paused.
					if(positionnow == currentposition && movecounter == MainMenuActivity.movecounter && !paused){
						modifyHandler.sendEmptyMessage(2);}	
			}
		});
		amodifyStopPlayThread.setPriority(Thread.MAX_PRIORITY);
		amodifyStopPlayThread.start();
		// Auto-forward runs only in play mode 1, or in mode 3 on the first position.
		if(MainMenuActivity.playmode ==1 || (positionnow == 0 && MainMenuActivity.playmode ==3)){
			autoforwardThread = new Thread(new Runnable() {
				public void run() {
					// The counter is read when this thread starts. If the user moves during the
					// sleep, the message carries the older value and autoForwardHandler drops it.
					long movecounter = MainMenuActivity.movecounter;
						// Sleeps 50 ms longer than the stop/play switch, so the button returns to
						// play just before the page turns. With delay 3000 the button switches at
						// 3000 ms and the forward fires at 3050 ms.
						SystemClock.sleep(delay+50);
						Message msg = new Message();
						msg.obj = new Element(movecounter,0,0,0,positionnow);
						Thread.currentThread();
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
		//sound is skipped in play mode 3
		if(MainMenuActivity.playmode !=3){
			// SoundPool loads asynchronously, so the sound may not be playable yet. The loop below
			// retries until play returns a nonzero stream id.
			final int sound = MainMenuActivity.soundPool.load(this, rawSound, 1);
			final int delay = startDelay;
			final long _movecounter = movecounter;
			try{
				Thread soundPlayThread = new Thread(new Runnable(){
					@Override
					public void run() {
						//Only play the sound if the position is still the same!
						if(positionnow == currentposition){
							SystemClock.sleep(delay);
							AudioManager mgr = (AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE);

							// Get the current volume
							float streamVolumeCurrent =  mgr.getStreamVolume(AudioManager.STREAM_MUSIC);

							// Get the maximum volume
							float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

							// Compute the Volume ratio
							final float volume = 0.99f * streamVolumeCurrent / streamVolumeMax;
							int j = 0;
							// At most 1500 tries of 10 ms each, so the wait gives up after about
							// 15 s.
							int playCounter=1500;
							int sleepTime = 10;
							// Reset to 0 so the retry loop runs, since a nonzero id ends it.
							MainMenuActivity.streamID=0;
							// retry until the sound pool has loaded the sound and returns a stream
							while(positionnow==currentposition && MainMenuActivity.streamID==0 && j<playCounter){
								j++;
								long k = sleepTime;
								SystemClock.sleep(k);
								// While paused, stopped or after a move, no play is attempted, but
								// the loop keeps waiting until the position changes or the tries
								// run out.
								if(!paused && MainMenuActivity.nextActionStop && _movecounter == MainMenuActivity.movecounter)
									MainMenuActivity.streamID = MainMenuActivity.soundPool.play(sound, volume, volume, 0, 0, 1);
								if(positionnow!=currentposition)break;
							}
						}
					}
				});
				soundPlayThread.start();

			}	catch(Exception e){e.printStackTrace();}
		}
	}

	/*
	 * Sends the Spanned text to the spanned handler after a delay.
	 */
	public void setSpannedTextWithDelay(final int positionnow, final long movecounter, final Spanned inputtext, final int delay){
		final Spanned _inputtext = inputtext;
		final long _movecounter = movecounter;
		final int position = positionnow;
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				SystemClock.sleep(delay);
				Message msg = new Message();
				msg.obj = _inputtext;
				if(position == currentposition && _movecounter == MainMenuActivity.movecounter && !paused)
					spannedHandler.sendMessage(msg);
			}
		});
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}
	public void setSpannedTextWithDelayAtCenter(final int positionnow, final long movecounter, final Spanned inputtext, final int delay){
		final Spanned _inputtext = inputtext;
		final long _movecounter = movecounter;
		final int position = positionnow;
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				SystemClock.sleep(delay);
				Message msg = new Message();
				msg.obj = _inputtext;
				if(position == currentposition && _movecounter == MainMenuActivity.movecounter && !paused)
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
		final String _inputtext = inputtext;
		final long _movecounter = movecounter;
		final int position = positionnow;
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				SystemClock.sleep(delay);
				Message msg = new Message();
				msg.obj = _inputtext;
				if(position == currentposition && _movecounter == MainMenuActivity.movecounter && !paused)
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
		Handler whiteHandler ;
		Handler fadeHandler;
		/*
		 * The bitmap Ids table, indexed by image index, is initialized here.
		 * Also the animation handler is defined here. */
		private int[] bitmapIds = new int[107];
		{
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

		final Handler animHandler = new Handler(){ 
			@Override
			public void handleMessage (Message msg){ 
			// Frames are drawn only while playing. The refresh below runs even when the counter no
			// longer matches.
			if(!paused && (MainMenuActivity.nextActionStop)){
				Element elem = (Element) msg.obj;
					if (elem.movecounter == MainMenuActivity.movecounter){	
					// During replay the frame goes onto oldPage instead of p.
					if(!replay)
					loadBitmapCustomised(elem.movecounter, elem.w,elem.h,elem.index, p,elem.position);
					else
					loadBitmapCustomised(elem.movecounter, elem.w,elem.h,elem.index, oldPage,elem.position);}
				smallMovementThatCausesRefresh();
			}};			
		};

		@Override
		public int getPageCount() {
			// Positions run from 0 to maxstate, so 22 pages with maxstate 21.
			return maxstate+1;
		}

		private Bitmap cleanBitmap(int w, int h) {
			
			Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xFFFFFFFF);
			Canvas c = new Canvas(b);

			Drawable d = getResources().getDrawable(R.drawable.transp);

			int margin = 0;
			int border = 0;
			Rect r = new Rect(margin, margin, w - margin, h - margin);

			int imageWidth = r.width() - (border * 2);
			// Fits the drawable inside the rect while keeping its aspect ratio. For an 800x600
			// rect and a 400x400 image, the height 800 exceeds 600, so the image becomes 600x600
			// centered at left 100.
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
		private Bitmap loadBitmapCustomised(final long themovecounter,int width, int height, int index, final CurlPage page, final int position) {

			long movecounter = themovecounter;
			Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xFFFFFFFF);
			Canvas c = new Canvas(b);
			// Decodes only for the page on screen or the one just before it. The counter must be
			// current, or -1 for a page's first image.
			if(((position == currentposition||position == currentposition-1)&&(movecounter == MainMenuActivity.movecounter || movecounter == -1)))
			{
				// The resource is decoded again on every call.
				Drawable d = Drawable.createFromStream(getResources()
						.openRawResource(bitmapIds[index]), "image");

				int margin = 0;

				Rect r = new Rect(margin, margin, width - margin, height - margin);

				int imageWidth = r.width() ;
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
				page.setTexture(b, CurlPage.SIDE_FRONT);
				// The back side is white with alpha 0x55, so it shows as translucent.
				page.setColor(0x55FFFFFF, CurlPage.SIDE_BACK);
			}

			return b;


		}

		/**
		 *	Load First Image in each Page, ignoring the move counter
		 */

		public void loadFirstImageOfPage(final CurlPage cpage, int width, int height, int index, int position){
			loadBitmapCustomised(-1,width, height,index, cpage, position);
		}
		public void fadeInOut(final String inORout, final int ms, final int positionnow, final long movecounter, final int startDelay){
			final long _movecounter = movecounter;
			final int time = ms;
			// The fade is timed from the end of the start delay.
			final long startTime = SystemClock.uptimeMillis()+startDelay;
			final String type = inORout;
			int delay = startDelay;
			Thread thread = new Thread(new Runnable(){
				@Override
				public void run() {
						SystemClock.sleep(delay);
						long totaltime =startTime+ms;
						// Taken after the sleep, this is the time halfway between now and the end
						// of the fade.
						long middletime = SystemClock.uptimeMillis()+(totaltime-SystemClock.uptimeMillis())/2;
					// i advances 5 per 5 ms sleep and stands in for elapsed time. The loop stops
					// when the time is up, the page moves past positionnow+1, or the counter
					// changes.
					for(long i = startTime; i<startTime+time
							&&(positionnow == currentposition||currentposition == positionnow+1 )&&_movecounter == MainMenuActivity.movecounter; 
							i +=5){
						Message msg = new Message();
						String textTochange = null;
						if(type.equalsIgnoreCase("in")){
							// The overlay's alpha falls from 255 toward 0 and is capped at 220.
							// For ms 1000, 250 ms in gives 255 * 0.75 ≈ 191.
							float alpha = (255f*(1f-((float)(SystemClock.uptimeMillis()-startTime )/(float)time)));
							if(alpha >220)
								alpha =220;
							if(alpha<0)alpha=0;
							textTochange = (int)alpha+"";
						}
						else if(type.equalsIgnoreCase("out")){
							// Alpha rises from 0 toward 255 with no cap, so the overlay becomes
							// opaque white.
							float alpha = (255f*((float)(SystemClock.uptimeMillis()-startTime )/(float)time));
							if(alpha<0)alpha =0;
							textTochange = (int)alpha+"";
						}
						else if(type.equalsIgnoreCase("outin")){
							// The overlay rises to 255 at half time, holds at 255 for 5% of the
							// time on each side of middletime, then falls. For time 1000, alpha is
							// about 230 at 450 ms and 0 at 1000 ms.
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
								// The factor 510 makes the alpha reach 255 at half time. The
								// overlay falls toward clear, then rises again, capped at 220 both
								// ways.
								float alpha = (510f*((float)(SystemClock.uptimeMillis()-startTime )/(float)time));
								if(alpha >220)
									alpha =220;
								if(alpha<0)alpha=0;
								textTochange = (int)alpha+"";
							}
							else{

								float alpha = (510f*(1f-((float)(SystemClock.uptimeMillis()-startTime )/(float)time)));
								if(alpha >220)
									alpha =220;
								if(alpha<0)alpha=0;
								textTochange = (int)alpha+"";
							}
						}

						// On a page turn or a new move, the overlay is made fully clear and the
						// fade ends. A move to positionnow+1 therefore ends the fade at once, even
						// though the loop condition allows it.
						if(currentposition==positionnow+1||_movecounter != MainMenuActivity.movecounter){ 
							Log.e("Condition changed", "resetting Fade");
							textTochange = 0+"";
							msg.obj = textTochange;
							fadeHandler.sendMessage(msg);
							break;
						}	
						else{
							msg.obj = textTochange;
							fadeHandler.sendMessage(msg);
							int step = 5;
							long  sleepTime = step;
							try {
								Thread.sleep(sleepTime);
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
			long downTime = SystemClock.uptimeMillis();
			// A synthetic move at the bottom-right corner makes the curl view redraw the new
			// texture.
			long eventTime = SystemClock.uptimeMillis() + 100;
			int metaState = 0;
			MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_MOVE,
					getResources().getDisplayMetrics().widthPixels,getResources().getDisplayMetrics().heightPixels, 0.80f, 0.10f, metaState, 0.90f, 0.90f , 6, 0);
			mCurlView.onTouch(mCurlView, motionEvent);
		}

		private PageProvider() { 
			whiteHandler = new Handler(){ 
				@Override
				public void handleMessage (Message msg){
					String obj = (String) msg.obj;
					TextView fader = (TextView) findViewById(R.id.fader);
					// The message is ignored; the fader always becomes opaque white.
					fader.setBackgroundColor(Color.argb(255, 255, 255, 255));
				}
			};
			fadeHandler = new Handler(){ 
				@Override
				public void handleMessage (Message msg){
					String text = (String) msg.obj;
					String alpha = text;

					// The message holds the alpha as decimal text, from 0 (clear) to 255 (opaque
					// white).
					fader.setBackgroundColor(Color.argb(Integer.parseInt(alpha),255,255,255));
				}		
			};

		}}


}
