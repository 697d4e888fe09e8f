package Main;

import javax.microedition.lcdui.Font;

/**
 * Static game constants: default font and UI dimensions.
 */
public final class GameConstants {

    /** Default font used throughout the game for text drawing. */
    static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * These pixel sizes are fixed values and do not follow the screen size that GameScreen reads
     * from ScreenSize.
     */
    static int lineHeight = 8;

    static int panelHeight = 65;

    static int panelWidth = 200;

    static int boardWidth = 120;

    static int boardHeight = 208;

    static int padding = 5;

    static int rowHeight = 19;

    static int iconSize = 15;

    static int gap = 10;

    /** Takes a percentage value. */
    static ProgressBar progress = new ProgressBar();
}
