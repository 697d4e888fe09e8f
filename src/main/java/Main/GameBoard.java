package Main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The title screen, the selection panel and the text box: what GameScreen draws in states 0, 13
 * and 14.
 */
public final class GameBoard {

    /**
     * 21 loads the images, 20 is the title, 2 the selection panel and 4 the text box.
     */
    static int phase;

    static int boxWidth = GameConstants.panelWidth;

    int boxHeight = GameConstants.panelHeight;

    /**
     * Text shown in phase 4.
     */
    TextBox textBox;

    /**
     * How far the text box's lines are scrolled up.
     */
    int scrollOffset;

    /**
     * Indicators lit on the selection panel, out of targetNumber.
     */
    int selectedNumber = 3;

    int targetNumber = 6;

    int exitCode;

    /**
     * Background of the whole screen.
     */
    Image boardImage;

    /**
     * Pause menu marker: two frames side by side.
     */
    Image markerImage;

    /**
     * Soft key labels: three stacked.
     */
    Image bottomBarImage;

    /**
     * Selection panel indicator: lit frame over unlit frame.
     */
    Image selectorImage;

    private GameScreen screen;

    /**
     * Last y of a touch, for dragging the text box.
     */
    private int touchY;

    /**
     * Whether the current touch began on the title above the soft keys.
     */
    private boolean titleTouched;

    GameBoard(GameScreen screen) {
        this.screen = screen;
    }

    void handleKey(int key) {
        if (phase != 20) {
            return;
        }
        switch (key) {
            case -5:
            case GameCanvas.KEY_NUM5:
            case -6:
                startRound();
                break;
            case -7:
                GameMID.instance.notifyDestroyed();
                break;
        }
    }

    void update(int keyState) {
        if (phase == 21) {
            boardImage = Utils.loadImage("/board.png");
            markerImage = Utils.loadImage("/marker.png");
            bottomBarImage = Utils.loadImage("/softkeys.png");
            selectorImage = Utils.loadImage("/selector.png");
            phase = 20;
        } else if (phase == 4) {
            if ((keyState & GameCanvas.UP_PRESSED) != 0) {
                scroll(-GameConstants.lineHeight);
            }
            if ((keyState & GameCanvas.DOWN_PRESSED) != 0) {
                scroll(GameConstants.lineHeight);
            }
        }
    }

    void drawBackground(Graphics g) {
        g.drawImage(boardImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    void drawBoard(Graphics g) {
        if (phase == 2) {
            // The same row that GameScreen.pointerPressed hit-tests in state 13.
            int selW = selectorImage.getWidth();
            int selH = selectorImage.getHeight() / 2;
            int startX = (ScreenSize.width - selW * 6) / 2;
            int startY = (ScreenSize.height - selH) / 2;
            for (int i = 0; i < 6; i++) {
                int x = startX + i * selW;
                g.setClip(x, startY, selW, selH);
                g.drawImage(selectorImage, x, i < selectedNumber ? startY : startY - selH, Graphics.TOP | Graphics.LEFT);
            }
        } else if (phase == 4) {
            int boxX = (ScreenSize.width - boxWidth) / 2;
            int boxY = (ScreenSize.height - boxHeight) / 2;
            g.setClip(boxX, boxY, boxWidth, boxHeight);
            g.setColor(255, 255, 255);
            g.fillRect(boxX, boxY, boxWidth, boxHeight);
            textBox.draw(g, boxX, boxY - scrollOffset);
        }
    }

    /**
     * Draws the soft keys as GameScreen does: label 1 on the left on the title and the selection
     * panel, label 2 on the right on the title and the text box.
     */
    void drawForeground(Graphics g) {
        int softW = bottomBarImage.getWidth();
        int softPart = bottomBarImage.getHeight() / 3;
        int softY = ScreenSize.height - softPart;
        if (phase != 4) {
            g.setClip(0, softY, softW, softPart);
            g.drawImage(bottomBarImage, 0, softY - softPart, Graphics.TOP | Graphics.LEFT);
        }
        if (phase != 2) {
            int softRightX = ScreenSize.width - softW;
            g.setClip(softRightX, softY, softW, softPart);
            g.drawImage(bottomBarImage, softRightX, softY - softPart * 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    void handlePointerPressed(int x, int y) {
        touchY = y;
        titleTouched = phase == 20 && y < softKeyTop();
    }

    void handlePointerReleased(int x, int y) {
        if (titleTouched && phase == 20 && y < softKeyTop()) {
            startRound();
        }
        titleTouched = false;
    }

    void handlePointerDragged(int y) {
        if (phase == 4) {
            scroll(touchY - y);
            touchY = y;
        }
    }

    /**
     * Top of the soft keys' touch area, as GameScreen.pointerPressed measures it.
     */
    private int softKeyTop() {
        return ScreenSize.height - bottomBarImage.getHeight() / 3;
    }

    private void scroll(int dy) {
        scrollOffset = Math.max(0, Math.min(textBox.maxScroll(), scrollOffset + dy));
    }

    /**
     * Starts a fresh round in play, as GameScreen's restart does.
     */
    private void startRound() {
        screen.player = new PlayerState(bottomBarImage);
        screen.player.reset();
        screen.player.status = 3;
        screen.state = 11;
        screen.lastState = 11;
        GameConstants.progress.setProgress(100 * selectedNumber / targetNumber);
    }
}
