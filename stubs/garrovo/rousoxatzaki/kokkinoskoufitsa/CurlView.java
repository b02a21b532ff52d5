/*
 * Stand-in for the page-curl view, an OpenGL renderer that is not part of these sources. It draws
 * no curl and uses no GL: it shows the current page's front texture flat inside the margins, over
 * its background colour, and asks the PageProvider for the page at the moments the real view
 * would: when its surface comes up (the view has its size and its window has focus, first after
 * creation and again after each onPause), when the index is set, and when a curl ends.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CurlView extends View implements View.OnTouchListener {

	public static final int SHOW_ONE_PAGE = 1;

	private static final int CURL_NONE = 0;
	private static final int CURL_LEFT = 1;
	private static final int CURL_RIGHT = 2;

	/** Supplies the pages to show. */
	public interface PageProvider {
		int getPageCount();

		/** Fills page for the given index; width and height are the page area in pixels. */
		void updatePage(CurlPage page, int width, int height, int index);
	}

	/** Told of each size change, before the pages are asked for. */
	public interface SizeChangedObserver {
		void onSizeChanged(int width, int height);
	}

	private PageProvider mPageProvider;
	private SizeChangedObserver mSizeChangedObserver;
	private final CurlPage mPage = new CurlPage();
	private final RectF mMargins = new RectF();
	private final RectF mPageRect = new RectF();
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int mCurrentIndex = 0;
	private int mCurlState = CURL_NONE;
	private boolean mSurfaceUp = false;

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageProvider(PageProvider pageProvider) {
		mPageProvider = pageProvider;
	}

	public void setSizeChangedObserver(SizeChangedObserver observer) {
		mSizeChangedObserver = observer;
	}

	/** Only one page is ever shown, so the mode changes nothing here. */
	public void setViewMode(int viewmode) {
	}

	/** Margins as fractions of the view's width and height. */
	public void setMargins(float left, float top, float right, float bottom) {
		mMargins.set(left, top, right, bottom);
		invalidate();
	}

	public void setCurrentIndex(int index) {
		mCurrentIndex = clamp(index);
		if (getWidth() > 0 && getHeight() > 0)
			updatePage();
	}

	/** Begins a curl of the left (1) or the right (2) page; the next ACTION_UP ends it. */
	public void startCurl(int page) {
		mCurlState = page;
	}

	@Override
	public boolean onTouch(View view, MotionEvent me) {
		switch (me.getAction()) {
		case MotionEvent.ACTION_MOVE:
			invalidate();
			break;
		// This stub ignores ACTION_DOWN and the pointer's position: a curl begins only through
		// startCurl, and ACTION_UP or ACTION_CANCEL always turns the page. The real view begins a
		// curl itself on ACTION_DOWN from where the touch lands. On release it turns the page or
		// lets it fall back, depending on where the pointer is let go.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mCurlState == CURL_RIGHT)
				mCurrentIndex = clamp(mCurrentIndex + 1);
			else if (mCurlState == CURL_LEFT)
				mCurrentIndex = clamp(mCurrentIndex - 1);
			else
				break;
			mCurlState = CURL_NONE;
			updatePage();
			break;
		}
		return true;
	}

	/** The GL surface goes away: the page is asked for again when it comes back. */
	public void onPause() {
		mSurfaceUp = false;
	}

	/** The surface comes back with the window's focus, in onWindowFocusChanged. */
	public void onResume() {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mSizeChangedObserver != null)
			mSizeChangedObserver.onSizeChanged(w, h);
		surfaceUp();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		surfaceUp();
	}

	private void surfaceUp() {
		if (mSurfaceUp || !hasWindowFocus() || getWidth() == 0 || getHeight() == 0)
			return;
		mSurfaceUp = true;
		updatePage();
	}

	private int clamp(int index) {
		int last = mPageProvider == null ? index : mPageProvider.getPageCount() - 1;
		return Math.max(0, Math.min(index, last));
	}

	private void updatePage() {
		updatePageRect();
		int width = Math.round(mPageRect.width());
		int height = Math.round(mPageRect.height());
		if (mPageProvider != null && width > 0 && height > 0)
			mPageProvider.updatePage(mPage, width, height, mCurrentIndex);
		invalidate();
	}

	private void updatePageRect() {
		mPageRect.set(getWidth() * mMargins.left, getHeight() * mMargins.top,
				getWidth() * (1 - mMargins.right), getHeight() * (1 - mMargins.bottom));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		updatePageRect();
		mPaint.setColor(mPage.getFrontColor());
		canvas.drawRect(mPageRect, mPaint);
		Bitmap front = mPage.getFrontTexture();
		mPaint.setAlpha(255);
		if (front != null && !front.isRecycled())
			canvas.drawBitmap(front, null, mPageRect, mPaint);
	}
}
