/*
 * Carries only data, set once by the constructor; PlayStoryActivityTest shows autoForwardHandler
 * ignoring a message whose movecounter is one behind MainMenuActivity.movecounter.
 */
package garrovo.rousoxatzaki.kokkinoskoufitsa;

/**
 * A timed message for PlayStoryActivity's handlers: the move counter it was made under, the page
 * size, the picture index in PageProvider's bitmapIds, and the page position it belongs to.
 */
public class Element {
	long movecounter;
	int w;
	int h;
	int index;
	int position;

	public Element(long movecounter, int w, int h, int index, int position) {
		this.movecounter = movecounter;
		this.w = w;
		this.h = h;
		this.index = index;
		this.position = position;
	}
}
