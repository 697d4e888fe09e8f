package Main;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Lines of text for a box of fixed height, made by Utils.createTextBox.
 */
public final class TextBox {

    /** Small plain system font used for text boxes. */
    static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * The lines, as Strings, top to bottom.
     */
    Vector lines = new Vector();

    private Font lineFont;

    /**
     * Height of the box that shows the lines.
     */
    private int boxHeight;

    TextBox(Font lineFont, int boxHeight) {
        this.lineFont = lineFont;
        this.boxHeight = boxHeight;
    }

    /**
     * How far the lines scroll up until the last one stands at the bottom of the box; 0 when
     * they all fit.
     */
    int maxScroll() {
        return Math.max(0, lines.size() * lineFont.getHeight() - boxHeight);
    }

    /**
     * Draws the lines in black with the first one's top left corner at x, y.
     */
    void draw(Graphics g, int x, int y) {
        g.setFont(lineFont);
        g.setColor(0, 0, 0);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), x, y + i * lineFont.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
