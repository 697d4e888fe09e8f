/*
 * MIDlet entry point: its constructor builds one GameScreen and makes it the current display,
 * while pauseApp and startApp forward to the canvas as hide and show notifications.
 */
package Main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The main MIDlet class.
 */
public class GameMID extends MIDlet {

    /**
     * Static and set in the constructor, so package code can reach the running MIDlet.
     */
    static GameMID instance;
    static GameScreen gameCanvas;

    private Display display;
    
    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
        if (gameCanvas != null) {
            gameCanvas.hideNotify();
        }
    }

    protected void startApp() {
        if (gameCanvas != null) {
            gameCanvas.showNotify();
        }
    }

    public GameMID() {
        instance = this;
        display = Display.getDisplay(this);
        
        gameCanvas = new GameScreen(false);
       
        display.setCurrent(gameCanvas);
       
    }
}
