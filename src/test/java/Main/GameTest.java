/*
 * Every test shares one emulator session, started once by start before any test runs: the static
 * screen and display, the static GameBoard.phase and the shared GameConstants.progress carry over
 * from test to test, so toTitle puts them back before each one. Each helper sends events and then
 * waits, either with sync until the queued events are handled or with frames for a fixed time
 * while the game loop runs. The tests then check the fields those events should have changed.
 */
package Main;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Display;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Starts GameMID in MicroEmulator without a display and drives its canvas through the
 * emulator's key and pointer events, as a phone would.
 */
public class GameTest {

    static GameScreen screen;
    static DisplayAccess display;

    @BeforeClass
    public static void start() throws Exception {
        // The device is sized 360 by 640 to match the fixed ScreenSize values, so the coordinates
        // the tests compute from 360 and 640 land where the game draws.
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "360", "640", "Main.GameMID"});
        screen = GameMID.gameCanvas;
        display = MIDletBridge.getMIDletAccess(GameMID.instance).getDisplayAccess();
        // Polls at most 100 times, 50 ms apart, so about 5 seconds, for GameBoard.update to load
        // the four board images and move from phase 21 to the title's phase 20.
        for (int i = 0; i < 100 && GameBoard.phase != 20; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, screen.state);
        assertEquals(20, GameBoard.phase);
    }

    /** Each test begins on the title with the selection at 3 of 6. */
    @Before
    public void toTitle() {
        screen.state = 0;
        GameBoard.phase = 20;
        // With 3 of targetNumber 6, starting a round sets progress to 100 * 3 / 6 = 50, which
        // selectKeyOnTheTitleStartsARound checks.
        screen.game.selectedNumber = 3;
        GameConstants.progress.setProgress(0);
    }

    /** Waits until the emulator has handled every event sent so far. */
    static void sync() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(GameMID.instance).callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        // The 5 second bound turns a stalled event thread into a test failure instead of a hang.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    static void key(int code) throws InterruptedException {
        display.keyPressed(code);
        display.keyReleased(code);
        sync();
    }

    static void tap(int x, int y) throws InterruptedException {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        sync();
    }

    static void frames(int n) throws InterruptedException {
        // Waits n steps of 50 ms plus a 60 ms margin, so frames(2) sleeps 160 ms; unlike sync it
        // lets held keys act over time.
        Thread.sleep(n * 50 + 60);
    }

    /** Starts a round with the select key and opens the pause menu on the given row. */
    static void menu(int row) throws InterruptedException {
        key(-5);
        key(-6);
        for (int i = 0; i < row; i++) {
            // As the later tests use it, row 1 leads to the selection panel (state 13), row 2 to
            // the text box (state 14) and row 3 to exit.
            key(-2);
        }
    }

    @Test
    public void startsOnTheTitleWithItsImages() {
        assertNotNull(screen.menuImage);
        assertNotNull(GameScreen.numberImage);
        assertNotNull(screen.game.boardImage);
        assertNotNull(screen.game.markerImage);
        assertNotNull(screen.game.bottomBarImage);
        assertNotNull(screen.game.selectorImage);
    }

    @Test
    public void textBoxBreaksAtSpacesWithinTheWidth() {
        String text = "the quick brown fox jumps over the lazy dog and runs far away";
        // A width of 60 forces several lines; joining them with single spaces must rebuild the
        // text, so no word is lost or split.
        TextBox box = Utils.createTextBox(TextBox.font, 60, 30, text);
        assertTrue(box.lines.size() > 1);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < box.lines.size(); i++) {
            String line = (String) box.lines.elementAt(i);
            assertTrue(line, TextBox.font.stringWidth(line) <= 60);
            joined.append(i == 0 ? "" : " ").append(line);
        }
        assertEquals(text, joined.toString());
    }

    @Test
    public void selectKeyOnTheTitleStartsARound() throws Exception {
        key(-5);
        assertEquals(11, screen.state);
        assertEquals(11, screen.lastState);
        assertEquals(3, screen.player.status);
        assertEquals(50, GameConstants.progress.progress);
    }

    @Test
    public void aTapStartsARoundOnlyWhenItBeganOnTheTitle() throws Exception {
        // y 100 is above softKeyTop, so both press and release count as touches on the title and
        // startRound runs.
        tap(180, 100);
        assertEquals(11, screen.state);
        // The pause menu's selected row is exit: the press leaves play, the release lands on
        // the title.
        menu(3);
        int row = screen.menuImage.getHeight() / 4;
        // The menu image holds four rows; this is the middle of the fourth: (640 - H) / 2 + 3.5
        // rows for an image of height H.
        tap(180, (640 - screen.menuImage.getHeight()) / 2 + row * 3 + row / 2);
        assertEquals(0, screen.state);
    }

    @Test
    public void selectionPanelSetsTheNumberAndItsProgress() throws Exception {
        menu(1);
        key(-5);
        assertEquals(13, screen.state);
        assertEquals(2, GameBoard.phase);
        // Five presses from 3 would reach 8, so the test expects the count to stop at 6; eight
        // presses down likewise stop at 0.
        for (int i = 0; i < 5; i++) {
            key(-4);
        }
        assertEquals(6, screen.game.selectedNumber);
        for (int i = 0; i < 8; i++) {
            key(-3);
        }
        assertEquals(0, screen.game.selectedNumber);
        int w = screen.game.selectorImage.getWidth();
        // The middle of the fourth indicator, counting from 0 at index 3, sets the number to 4; y
        // 320 falls inside the centred row that drawBoard uses.
        tap((360 - 6 * w) / 2 + 3 * w + w / 2, 320);
        assertEquals(4, screen.game.selectedNumber);
        key(-6);
        assertEquals(1, screen.state);
        key(-7);
        assertEquals(11, screen.state);
        // 100 * 4 / 6 = 66 by integer division.
        assertEquals(66, GameConstants.progress.progress);
    }

    @Test
    public void textBoxScrollsWithinItsText() throws Exception {
        menu(2);
        key(-5);
        assertEquals(14, screen.state);
        assertEquals(4, GameBoard.phase);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 40; i++) {
            text.append("word ");
        }
        // Same width and height as the box GameBoard draws; 40 words need more lines than fit,
        // which the next assert checks.
        TextBox box = Utils.createTextBox(TextBox.font, GameBoard.boxWidth, screen.game.boxHeight, text.toString());
        screen.game.textBox = box;
        assertTrue(box.maxScroll() > 0);
        display.keyPressed(-2);
        frames(2);
        assertTrue(screen.game.scrollOffset > 0);
        frames(10);
        display.keyReleased(-2);
        // Twelve frames of down scrolling pass the end, so scroll clamps the offset at maxScroll.
        assertEquals(box.maxScroll(), screen.game.scrollOffset);
        display.pointerPressed(180, 300);
        display.pointerDragged(180, 310);
        display.pointerReleased(180, 310);
        sync();
        // The drag from 300 to 310 gives scroll(300 - 310), pulling the text back by 10.
        assertEquals(box.maxScroll() - 10, screen.game.scrollOffset);
        display.pointerPressed(180, 100);
        display.pointerDragged(180, 600);
        display.pointerReleased(180, 600);
        sync();
        // A drag of 500 downward would go below 0, so the offset clamps there.
        assertEquals(0, screen.game.scrollOffset);
        key(-7);
        assertEquals(1, screen.state);
    }

    @Test
    public void exitLeadsToTheTitleAndANewRound() throws Exception {
        menu(3);
        key(-5);
        assertEquals(0, screen.state);
        assertEquals(20, GameBoard.phase);
        assertEquals(1, screen.game.exitCode);
        assertEquals(0, GameConstants.progress.progress);
        PlayerState old = screen.player;
        key(-5);
        assertEquals(11, screen.state);
        // startRound builds a new PlayerState, so a new round does not reuse the old object.
        assertNotSame(old, screen.player);
    }

    @Test
    public void heldDirectionMovesUntilReleasedOrTheEdge() throws Exception {
        key(-5);
        PlayerState p = screen.player;
        int x = p.x;
        display.keyPressed(-4);
        frames(4);
        assertTrue(p.x >= x + 4);
        display.keyReleased(-4);
        sync();
        x = p.x;
        frames(3);
        assertEquals(x, p.x);
        // moveUp steps 2 pixels at a time and clamps at 0, so from 4 the player stops at 0 however
        // long up is held.
        p.y = 4;
        display.keyPressed(-1);
        frames(5);
        display.keyReleased(-1);
        sync();
        assertEquals(0, p.y);
    }

    @Test
    public void dragAcrossTheBoardMovesSideways() throws Exception {
        key(-5);
        int x = screen.player.x;
        display.pointerPressed(180, 320);
        drag(200);
        drag(205);
        assertEquals(x + 2, screen.player.x);
        drag(190);
        display.pointerReleased(190, 320);
        sync();
        assertEquals(x, screen.player.x);
    }

    /** The emulator merges drags that are queued together, so each one is handled alone. */
    static void drag(int x) throws InterruptedException {
        display.pointerDragged(x, 320);
        sync();
    }

    @Test
    public void selectAndTapScoreOnlyOnTheTarget() throws Exception {
        key(-5);
        PlayerState p = screen.player;
        // The overlap test in advance is strict: a gap of exactly iconSize does not score, one
        // pixel less does.
        p.targetX = p.x + GameConstants.iconSize;
        p.targetY = p.y;
        key(-5);
        tap(180, 320);
        assertEquals(0, p.score);
        p.targetX = p.x + GameConstants.iconSize - 1;
        key(-5);
        assertEquals(1, p.score);
        // A catch moves the target at random, so the test places it under the player again.
        p.targetX = p.x;
        p.targetY = p.y;
        tap(180, 320);
        assertEquals(2, p.score);
    }

    @Test
    public void pauseMenuTimeIsNotPlayTime() throws Exception {
        key(-5);
        int left = screen.player.secondsLeft();
        key(-6);
        assertEquals(1, screen.state);
        Thread.sleep(1500);
        key(-7);
        assertEquals(11, screen.state);
        assertTrue(screen.player.pausedTime >= 1500);
        // Play time excludes pausedTime, so the seconds left are the same as before the pause.
        assertEquals(left, screen.player.secondsLeft());
    }

    @Test
    public void roundEndsWhenItsTimeIsUp() throws Exception {
        key(-5);
        PlayerState p = screen.player;
        // Subtracting ROUND_TIME makes played exceed the round's length, so the next
        // PlayerState.update sees 0 seconds left and sets paused and locked.
        p.pausedTime = -PlayerState.ROUND_TIME;
        frames(2);
        assertTrue(p.paused && p.locked);
        int x = p.x;
        display.keyPressed(-4);
        frames(3);
        display.keyReleased(-4);
        p.targetX = p.x;
        p.targetY = p.y;
        key(-5);
        assertEquals(x, p.x);
        assertEquals(0, p.score);
        key(-6);
        assertEquals(11, screen.state);
        key(-7);
        assertEquals(0, screen.state);
    }

    @Test
    public void restartGivesAFreshRound() throws Exception {
        key(-5);
        PlayerState p = screen.player;
        int x = p.x;
        p.score = 5;
        p.x = 0;
        // This leaves about 10 seconds; reset must set pausedTime back to 0 for 59 or more seconds
        // to remain.
        p.pausedTime = 10000 - PlayerState.ROUND_TIME;
        key(-6);
        key(-5);
        assertEquals(11, screen.state);
        assertEquals(3, p.status);
        assertEquals(0, p.score);
        // reset centres the player again at (width - iconSize) / 2.
        assertEquals(x, p.x);
        assertTrue(p.secondsLeft() >= 59);
    }

    @Test
    public void systemPauseOpensTheMenuAndStartResumes() throws Exception {
        key(-5);
        // Calls the MIDlet's lifecycle methods directly, as the phone would on an interruption and
        // on return.
        MIDletBridge.getMIDletAccess(GameMID.instance).pauseApp();
        assertEquals(1, screen.state);
        MIDletBridge.getMIDletAccess(GameMID.instance).startApp();
        assertEquals(11, screen.state);
    }
}
