package Main;

import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The round played in state 11: the player's square chases a target square on the board for a
 * fixed time, and each catch scores one.
 */
public final class PlayerState {

    /**
     * Length of a round in milliseconds of play.
     */
    static final long ROUND_TIME = 60000;

    /**
     * 3 while the round is in play.
     */
    int status;

    /**
     * Set when the round's time is up: the system pause then leaves the round alone.
     */
    boolean paused;

    /**
     * Set when the round's time is up: moves and taps leave the round alone.
     */
    boolean locked;

    /**
     * Held directions move the player only after this time.
     */
    long nextMoveTime;

    /**
     * Time spent outside play since reset, in milliseconds.
     */
    long pausedTime;

    /**
     * The board, centred on the screen.
     */
    int top = (ScreenSize.height - GameConstants.boardHeight) / 2;
    int left = (ScreenSize.width - GameConstants.boardWidth) / 2;
    int width = GameConstants.boardWidth;
    int height = GameConstants.boardHeight;

    /**
     * The soft keys' touch area: it starts boxY down and boxX in from either side, boxExtra
     * apart.
     */
    int boxX;
    int boxY;
    int boxExtra;

    /**
     * Positions of the player and the target on the board.
     */
    int x;
    int y;
    int targetX;
    int targetY;

    int score;

    private long startTime;

    private Random random = new Random();

    PlayerState(Image bottomBarImage) {
        boxX = bottomBarImage.getWidth();
        boxY = ScreenSize.height - bottomBarImage.getHeight() / 3;
        boxExtra = ScreenSize.width - 2 * boxX;
    }

    void reset() {
        x = (width - GameConstants.iconSize) / 2;
        y = (height - GameConstants.iconSize) / 2;
        placeTarget();
        score = 0;
        startTime = System.currentTimeMillis();
        pausedTime = 0;
        paused = false;
        locked = false;
    }

    /**
     * Scores when the player's square overlaps the target, which then moves elsewhere.
     */
    void advance() {
        if (!locked && Math.abs(x - targetX) < GameConstants.iconSize
                && Math.abs(y - targetY) < GameConstants.iconSize) {
            score++;
            placeTarget();
        }
    }

    /**
     * Ends the round once its time is used up.
     */
    void update() {
        if (secondsLeft() <= 0) {
            paused = true;
            locked = true;
        }
    }

    void moveUp() {
        y = Math.max(0, y - 2);
        nextMoveTime = System.currentTimeMillis() + 30;
    }

    void moveDown() {
        y = Math.min(height - GameConstants.iconSize, y + 2);
        nextMoveTime = System.currentTimeMillis() + 30;
    }

    void move(int dx) {
        x = Math.max(0, Math.min(width - GameConstants.iconSize, x + dx));
        nextMoveTime = System.currentTimeMillis() + 30;
    }

    /**
     * Seconds of play left, rounded up.
     */
    int secondsLeft() {
        long played = System.currentTimeMillis() - startTime - pausedTime;
        return (int) Math.max(0, (ROUND_TIME - played + 999) / 1000);
    }

    /**
     * Draws the board, the target, the player, the progress bar under the board, and above it
     * the score on the left and the seconds left on the right.
     */
    void draw(Graphics g) {
        g.setColor(0x808080);
        g.fillRect(left, top, width, height);
        g.setColor(0x00C000);
        g.fillRect(left + targetX, top + targetY, GameConstants.iconSize, GameConstants.iconSize);
        g.setColor(0x0000FF);
        g.fillRect(left + x, top + y, GameConstants.iconSize, GameConstants.iconSize);
        GameConstants.progress.draw(g, left, top + height + GameConstants.padding, width, GameConstants.padding * 2);
        int digitH = GameScreen.numberImage.getHeight();
        String time = String.valueOf(secondsLeft());
        drawNumber(g, String.valueOf(score), left, top - digitH - GameConstants.padding);
        drawNumber(g, time, left + width - time.length() * GameScreen.numberImage.getWidth() / 10,
                top - digitH - GameConstants.padding);
    }

    private void drawNumber(Graphics g, String digits, int drawX, int drawY) {
        Image image = GameScreen.numberImage;
        int digitW = image.getWidth() / 10;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(i) - '0';
            g.setClip(drawX + i * digitW, drawY, digitW, image.getHeight());
            g.drawImage(image, drawX + (i - digit) * digitW, drawY, Graphics.TOP | Graphics.LEFT);
        }
    }

    private void placeTarget() {
        targetX = random.nextInt(width - GameConstants.iconSize + 1);
        targetY = random.nextInt(height - GameConstants.iconSize + 1);
    }
}
