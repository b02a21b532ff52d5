/*
 * Stand-in for the page of the page-curl renderer, which is not part of these sources. It only
 * holds what the story puts on a page (a texture and a colour for each side) for CurlView to draw.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CurlPage {

	public static final int SIDE_FRONT = 1;
	public static final int SIDE_BACK = 2;
	public static final int SIDE_BOTH = SIDE_FRONT | SIDE_BACK;

	private Bitmap mTextureFront;
	private Bitmap mTextureBack;
	private int mColorFront = Color.WHITE;
	private int mColorBack = Color.WHITE;

	public void setTexture(Bitmap texture, int side) {
		if ((side & SIDE_FRONT) != 0)
			mTextureFront = texture;
		if ((side & SIDE_BACK) != 0)
			mTextureBack = texture;
	}

	public void setColor(int color, int side) {
		if ((side & SIDE_FRONT) != 0)
			mColorFront = color;
		if ((side & SIDE_BACK) != 0)
			mColorBack = color;
	}

	/** Forgets both sides, so the page can be filled again for another index. */
	public void recycle() {
		mTextureFront = null;
		mTextureBack = null;
		mColorFront = Color.WHITE;
		mColorBack = Color.WHITE;
	}

	Bitmap getFrontTexture() {
		return mTextureFront;
	}

	int getFrontColor() {
		return mColorFront;
	}
}
