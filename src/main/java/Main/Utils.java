package Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Static helpers: loading images, sleeping and wrapping text.
 */
public final class Utils {

    /**
     * Loads an image resource; a failure prints its stack trace and gives null. The stream is
     * read through this class, so that it works on any thread of the MIDlet.
     */
    static Image loadImage(String name) {
        try {
            return Image.createImage(Utils.class.getResourceAsStream(name));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sleeps for the given milliseconds; an interrupt ends the sleep early.
     */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Breaks text at spaces into lines no wider than width in the given font. A single word wider
     * than width stands alone on its line.
     */
    static TextBox createTextBox(Font font, int width, int height, String text) {
        TextBox box = new TextBox(font, height);
        String line = "";
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            start = end + 1;
            if (word.length() == 0) {
                continue;
            }
            if (line.length() == 0) {
                line = word;
            } else if (font.stringWidth(line + " " + word) <= width) {
                line = line + " " + word;
            } else {
                box.lines.addElement(line);
                line = word;
            }
        }
        if (line.length() > 0) {
            box.lines.addElement(line);
        }
        return box;
    }
}
