/*
 * Package-wide static layout settings: a small plain system font, tile sizes, reference screen
 * sizes, grid counts and one shared ProgressBar reference.
 */
package Main;

import javax.microedition.lcdui.Font;

public final class Layout {
	static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	static int tileSize = 8;
	static int tileSizeLarge = 16;
	static int screenWidthSmall = 140;
	static int screenWidthMedium = 220;
	static int screenWidthLarge = 360;
	static int screenHeightLarge = 580;
	static int columns = 5;
	static int rows = 19;
	static int countMax = 15;
	static int step = 10;
	static ProgressBar view;
}
