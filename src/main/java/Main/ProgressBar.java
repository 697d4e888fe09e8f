package Main;

import javax.microedition.lcdui.Graphics;

/**
 * A horizontal bar filled to a percentage.
 */
public final class ProgressBar {

    /**
     * The percentage, 0 to 100.
     */
    int progress;

    void setProgress(int percent) {
        progress = percent;
    }

    /**
     * Draws the outline of the bar and fills it from the left to the percentage.
     */
    void draw(Graphics g, int x, int y, int width, int height) {
        g.setColor(0, 0, 0);
        g.drawRect(x, y, width - 1, height - 1);
        g.fillRect(x, y, width * progress / 100, height);
    }
}
