/*
 * Runs a full-screen canvas with its own render thread that updates and draws whichever screen the
 * integer state selects: 0 for the board screen handled by GameBoard, 1 for a four-row pause menu,
 * 11 for live play driven by PlayerState, 13 for a number picker and 14 for a text box. Key
 * presses and pointer events both end up in keyPressed, using the same negative soft-key and
 * direction codes, so a touch and a key change state the same way. The event handlers set the
 * direction flags and state, and the render thread reads them each frame. Hiding the canvas or
 * turning it sideways opens the pause menu through pauseGame, and showing it again or turning it
 * back closes that menu through resumeGame.
 */
package Main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends GameCanvas implements Runnable {

    /**
     * Pause menu image
     */
    Image menuImage;

    /**
     * Shared by all instances, and replaced on every loadImages call.
     */
    static Image numberImage;

    /**
     * Column offset
     */
    private int[] columnOffsets;

    /**
     * Screen width
     */
    private int screenWidth = ScreenSize.width;

    /**
     * Screen height
     */
    private int screenHeight = ScreenSize.height;

    /**
     * Current state
     */
    int state;

    /**
     * Menu selection
     */
    private int menuSelection = 0;

    /**
     * The board supplies the images drawn here (boardImage, markerImage, bottomBarImage,
     * selectorImage) and the selectedNumber and targetNumber used for the progress percentage.
     */
    GameBoard game = new GameBoard(this);

    /**
     * The time spent in the pause menu
     */
    private long elapsedMs = -1;

    /**
     * Time the pause menu was opened
     */
    private long startTime = -1;

    /**
     * Held-direction flags, set in keyPressed and cleared in keyReleased only while state is 11.
     * The render thread applies each held flag at most once per frame, and only after
     * player.nextMoveTime has passed.
     */
    private boolean upPressed = false;
    private boolean downPressed = false;
    private boolean leftPressed = false;
    private boolean rightPressed = false;

    /**
     * State to return to from the pause menu.
     */
    int lastState = 0;

    /**
     * Start time of the current frame.
     */
    private long lastFrameTime = 0;

    /**
     * Assigned outside this class, while the state 11 paths in run and in the pointer handlers use
     * it directly, so it must be set before state becomes 11.
     */
    PlayerState player;

    static Settings settings;

    /**
     * Start of the current touch during play; -999 marks that no touch is active, which
     * pointerDragged detects because touchY is then negative.
     */
    private int touchX = -999;
    private int touchY = -999;
    /**
     * Set once a touch has moved sideways by more than screenWidth / 30 pixels; while it is set,
     * releasing the touch is not treated as a tap.
     */
    private boolean dragging = false;

    /**
     * hidden follows hideNotify and showNotify, and suspended marks a pause that pauseGame opened,
     * so resumeGame closes only that kind of pause.
     */
    private boolean hidden = false;
    private boolean suspended = false;

    /**
     * The suppressKeyEvents argument is ignored, and super(false) keeps keyPressed and keyReleased
     * delivered. The thread starts last, after loadImages and the initial state and phase are set,
     * because run begins drawing at once.
     */
    protected GameScreen(boolean suppressKeyEvents) {
        super(false);
        this.setFullScreenMode(true);
        // Load images
        loadImages();
        state = 0;
        GameBoard.phase = 21;
        Thread t = new Thread(this);
        t.start();
    }

    protected final void keyPressed(int keyCode) {
        int key = mapKeyCode(keyCode);
        switch (state) {
            case 0:
                // Index game state
                game.handleKey(key);
                break;
            case 1:
                // Pause menu
                switch (key) {
                    // Menu rows 0 to 3 wrap around: moving down from row 3 gives row 0, and moving
                    // up from row 0 gives row 3.
                    case -2:
                    case KEY_NUM8:
                        // Move down menu
                        if (menuSelection < 3) {
                            menuSelection++;
                        } else {
                            menuSelection = 0;
                        }
                        break;
                    case -1:
                    case KEY_NUM2:
                        // Move up menu
                        if (menuSelection > 0) {
                            menuSelection--;
                        } else {
                            menuSelection = 3;
                        }
                        break;
                    // Row 1 opens the number picker (state 13). Row 2 opens the text box (state
                    // 14) with single-space text and the scroll at the top. Row 0 resets the
                    // player and returns to play, and row 3 leaves to the board screen.
                    case -6:
                    case -5:
                    case KEY_NUM5:
                        if (menuSelection == 1) {
                            GameBoard.phase = 2;
                            state = 13;
                        } else if (menuSelection == 2) {
                            GameBoard.phase = 4;
                            game.textBox = Utils.createTextBox(TextBox.font, GameBoard.boxWidth, game.boxHeight, " ");
                            game.scrollOffset = 0;
                            state = 14;
                        } else if (menuSelection == 0) {
                            // Restart and go back
                            player.reset();
                            // Status 3 is the value the play code here checks before it moves,
                            // pauses or draws the soft key, so after the reset the player
                            // continues as active play.
                            player.status = 3;
                            GameConstants.progress.setProgress(100 * game.selectedNumber / game.targetNumber);
                            setState(lastState);
                        } else if (menuSelection == 3) {
                            // Exit
                            resetToMenu();
                        }
                        break;
                    case -7:
                        // Back to the previous state
                        setState(lastState);
                        break;
                }
                break;
            case 11:
                // Game running state
                switch (key) {
                    case -1:
                    case KEY_NUM2:
                        upPressed = true;
                        break;
                    case -2:
                    case KEY_NUM8:
                        downPressed = true;
                        break;
                    case -3:
                    case KEY_NUM4:
                        leftPressed = true;
                        break;
                    case -4:
                    case KEY_NUM6:
                        rightPressed = true;
                        break;
                    // During play the centre key and its keyboard letter go straight to
                    // player.advance; pointerReleased also reaches this case through
                    // keyPressed(-5) when a touch counts as a tap.
                    case -5:
                    case KEY_NUM5:
                        player.advance();
                        break;
                    // Pausing clears the held directions because their releases would arrive while
                    // state is 1, where keyReleased ignores them. startTime lets setState later
                    // add the length of the pause to player.pausedTime.
                    case -6:
                        if (player != null && player.status == 3 && !player.paused) {
                            // Pause
                            menuSelection = 0;
                            upPressed = downPressed = leftPressed = rightPressed = false;
                            startTime = System.currentTimeMillis();
                            GameConstants.progress.setProgress(0);
                            state = 1;
                        }
                        break;
                    // -7 leaves to the board screen only when no active, unpaused play is running;
                    // during active play it does nothing.
                    case -7:
                        if (player == null || player.status != 3 || player.paused) {
                            // Back to menu
                            resetToMenu();
                        }
                        break;
                }
                break;
            // In the number picker, -4 and -3 step selectedNumber within 0 to 6, and -6 returns to
            // the pause menu without resetting the selection.
            case 13:
                if (key == -6) {
                    state = 1;
                } else if (key == -4) {
                    if (game.selectedNumber < 6) {
                        game.selectedNumber++;
                        break;
                    }
                } else if (key == -3) {
                    if (game.selectedNumber > 0) {
                        game.selectedNumber--;
                        break;
                    }
                }
                break;
            // On the text box screen only -7 returns to the pause menu; other input reaches the
            // board through the game.update polling in run and through the pointer handlers.
            case 14:
                if (key == -7) {
                    state = 1;
                }
                break;
        }
    }

    protected final void keyReleased(int keyCode) {
        // Releases outside state 11 are ignored. Pausing and resetToMenu clear the directions, so
        // none stays set while its key is released elsewhere.
        if (state != 11) {
            return;
        }
        switch (mapKeyCode(keyCode)) {
            case -1:
            case KEY_NUM2:
                upPressed = false;
                return;
            case -2:
            case KEY_NUM8:
                downPressed = false;
                return;
            case -3:
            case KEY_NUM4:
                leftPressed = false;
                return;
            case -4:
            case KEY_NUM6:
                rightPressed = false;
                return;
            default:
                return;
        }
    }

    /**
     * Used by menu row 3 and by -7 during play. Phase 20 and exitCode 1 are left for GameBoard to
     * act on once state is 0.
     */
    private void resetToMenu() {
        upPressed = downPressed = leftPressed = rightPressed = false;
        GameConstants.progress.setProgress(0);
        GameBoard.phase = 20;
        game.exitCode = 1;
        state = 0;
    }

    /**
     * Measures the time since startTime, the moment the pause menu opened, and adds it to
     * player.pausedTime only when the new state is 11.
     */
    private void setState(int newState) {
        state = newState;
        // Calculate elapsed time
        elapsedMs = System.currentTimeMillis() - startTime;
        if (state == 11) {
            player.pausedTime += elapsedMs;
        }
        // Example: selectedNumber 3 and targetNumber 6 give 100 * 3 / 6 = 50; multiplying first
        // stops integer division from turning 3 / 6 into 0.
        int pct = 100 * game.selectedNumber / game.targetNumber;
        GameConstants.progress.setProgress(pct);
    }

    /**
     * Maps letter keys of a keyboard onto the number keys.
     */
    private int mapKeyCode(int keyCode) {
        // Any other code, including the negative soft-key and direction codes, passes through
        // unchanged. For example, 'T' becomes KEY_NUM2, which keyPressed treats as up.
        switch (keyCode) {
            case 'r':
            case 'R':
                keyCode = KEY_NUM1;
                break;
            case 't':
            case 'T':
                keyCode = KEY_NUM2;
                break;
            case 'y':
            case 'Y':
                keyCode = KEY_NUM3;
                break;
            case 'f':
            case 'F':
                keyCode = KEY_NUM4;
                break;
            case 'g':
            case 'G':
                keyCode = KEY_NUM5;
                break;
            case 'h':
            case 'H':
                keyCode = KEY_NUM6;
                break;
            case 'b':
            case 'B':
                keyCode = KEY_NUM8;
                break;
        }
        return keyCode;
    }

    public final void run() {
        Graphics g = getGraphics();
        g.setFont(GameConstants.font);
        while (true) {
            // Both branches store the same time, which marks the start of this frame for the sleep
            // calculation at the end of the loop.
            if (this.lastFrameTime == 0) {
                lastFrameTime = System.currentTimeMillis();
            } else {
                lastFrameTime = System.currentTimeMillis();
            }

            // Update the state
            g.setColor(0, 0, 0);
            // The whole canvas is cleared to black first, so any area outside the screenWidth by
            // screenHeight game area stays black.
            g.setClip(0, 0, this.getWidth(), this.getHeight());
            g.fillRect(0, 0, this.getWidth(), this.getHeight());

            // The game area is taller than it is wide, so this branch fires when the canvas
            // reports a height no greater than its width. The message is then laid out in a box
            // screenHeight wide and screenWidth tall, which is why the clip uses the swapped
            // sizes.
            g.setClip(0, 0, screenHeight, screenWidth);
            if (screenHeight > screenWidth && this.getHeight() <= this.getWidth()) {
                // The screen is horizontal and prompts.
                if (!suspended) {
                    pauseGame();
                }
                g.setFont(GameConstants.font);
                g.setColor(0xFFFFFF);
                String str1 = "This game doesn\u2019t support horizontal";
				String str2 = "screen mode, please change to";
				String str3 = " vertical screen mode.";
                // Centres the three lines as one block: x comes from the width of the first line
                // and y from three font heights.
                int sX = (screenHeight - GameConstants.font.stringWidth(str1)) / 2;
                int sY = (screenWidth - GameConstants.font.getHeight() * 3) / 2;
                g.drawString(str1, sX, sY, Graphics.TOP | Graphics.LEFT);
                sY = sY + GameConstants.font.getHeight();
                g.drawString(str2, sX, sY, Graphics.TOP | Graphics.LEFT);
                sY = sY + GameConstants.font.getHeight();
                g.drawString(str3, sX, sY, Graphics.TOP | Graphics.LEFT);
                // Flush Double buffer
                flushGraphics();
                // All updates and normal drawing are skipped until the orientation turns back.
                Utils.sleep(100);
                continue;
            } else {
                // Resumes only once the canvas is visible again; while it is hidden, showNotify
                // does the resume instead.
                if (suspended && !hidden) {
                    // Resume game
                    resumeGame();
                }
            }
            // Handle command polls,
            // check for the pressed button and handle it respectively.
            int keyState = getKeyStates();
			switch (state) {
				case 11 :
					// Game state
					if (player.status == 3) {
						// Held directions act only after player.nextMoveTime has passed and while
						// the player is not locked, so holding a key repeats at the pace
						// PlayerState sets; player.update still runs every frame.
						if (!player.locked && player.nextMoveTime < System.currentTimeMillis()) {
							if (upPressed) player.moveUp();
							if (downPressed) player.moveDown();
							if (leftPressed) player.move(-2);
							if (rightPressed) player.move(2);
						}
						player.update();
					}
					break;
				case 0 :
					// Index game state
					game.update(keyState);
					break;
				case 14 :
					game.update(keyState);
					break;
			}
			// Handle game states and draw them.
            g.setClip(0, 0, screenWidth, screenHeight);
            // Fills the game area white; in states 13, 1 and 11 no per-frame update runs beyond
            // the case above.
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);
            if (state == 0 || state == 13 || state == 14) {
                game.drawBackground(g);
                game.drawBoard(g);
                game.drawForeground(g);
            } else {
                try {
					g.setClip(0, 0, screenWidth, screenHeight);
					// boardImage is the backdrop for the menu and for play whenever the player is
					// not in status 3; during active play only player.draw paints over the white
					// fill.
					if (state != 11 || player.status != 3) {
						g.drawImage(game.boardImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					}
					switch (state) {
						case 1 :
							// Menu with a marker on both sides of the selected row
							int menuW = menuImage.getWidth();
							int menuH = menuImage.getHeight();
							int drawX = (screenWidth - menuW) / 2;
							int drawY = (screenHeight - menuH) / 2;
							g.setClip(drawX, drawY, menuW, menuH);
							g.drawImage(menuImage, drawX, drawY, Graphics.TOP | Graphics.LEFT);
							// The menu image is treated as four equal rows, and selRowCentered
							// centres the marker vertically within the selected row. Example:
							// menuH 80 gives rowH 20, so with drawY 64 and row 2 selected the row
							// starts at 104.
							int rowH = menuH / 4;
							int selY = drawY + rowH * menuSelection;
							int selRowCentered = selY + (rowH - game.markerImage.getHeight()) / 2;
							// markerImage holds two frames side by side, and iconW is one frame.
							// The right marker is drawn iconW further left, so its clip shows the
							// second frame.
							int iconW = game.markerImage.getWidth() / 2;
							int iconH = game.markerImage.getHeight();
							// Example: drawX 10 and iconW 8 give iconLeft 10 - 12 = -2, one and a
							// half frames left of the menu; the row's columnOffsets value then
							// shifts the marker right.
							int iconLeft = drawX - 3 * iconW / 2;
							g.setClip(iconLeft + columnOffsets[menuSelection], selRowCentered, iconW, iconH);
							g.drawImage(game.markerImage, iconLeft + columnOffsets[menuSelection], selRowCentered, Graphics.TOP | Graphics.LEFT);
							// This works out to drawX + menuW + iconW / 2, half a frame past the
							// menu's right edge, mirroring iconLeft; subtracting the row offset
							// shifts the right marker left.
							int iconRight = iconLeft + (menuImage.getWidth() + 2 * iconW);
							g.setClip(iconRight - columnOffsets[menuSelection], selRowCentered, iconW, iconH);
							g.drawImage(game.markerImage, iconRight - columnOffsets[menuSelection] - iconW, selRowCentered, Graphics.TOP | Graphics.LEFT);
							break;
						case 11 :
							player.draw(g);
							break;
					}
					// Draw Soft keys
					int softW = game.bottomBarImage.getWidth();
					// bottomBarImage holds three strips, each softPart high. Each soft key clips
					// to one strip-sized slot in a bottom corner and shifts the image up to pick a
					// strip: a shift of 0 shows the first strip, softPart the second and 2 *
					// softPart the third. Example: an image height of 60 gives softPart 20, and
					// with screenHeight 208 softY is 188.
					int softPart = game.bottomBarImage.getHeight() / 3;
					int softY = screenHeight - softPart;

					// Left soft key
					g.setClip(0, softY, softW, softPart);
					switch (state) {
						case 1 :
						case 13 :
							g.drawImage(game.bottomBarImage, 0, softY - softPart, Graphics.TOP | Graphics.LEFT);
							break;
						case 11 :
							// During play the left slot shows the first strip only in active,
							// unpaused play, the same condition under which -6 can pause.
							if (player != null && player.status == 3 && !player.paused) {
								g.drawImage(game.bottomBarImage, 0, softY, Graphics.TOP | Graphics.LEFT);
							}
							break;
					}
					int softRightX = screenWidth - softW;
					// Right soft key
					g.setClip(softRightX, softY, softW, softPart);
					switch (state) {
						case 1 :
						case 14 :
							g.drawImage(game.bottomBarImage, softRightX, softY - softPart * 2, Graphics.TOP
									| Graphics.LEFT);
							break;
						case 11 :
							// The right slot shows the second strip only while the active player
							// is paused, which is one of the cases in which -7 leaves to the board
							// screen.
							if (player != null && player.status == 3 && player.paused) {
								g.drawImage(game.bottomBarImage, softRightX, softY - softPart, Graphics.TOP | Graphics.LEFT);
							}
							break;
					}
				} catch (Exception e) {
                    e.printStackTrace();
                }
            }
            flushGraphics();
            // Each frame takes at least 50 ms: a 20 ms frame sleeps 30 ms more, while a frame of
            // 50 ms or longer still sleeps a full 50 ms.
            long wait = System.currentTimeMillis() - lastFrameTime;
            if (50 > wait) {
                Utils.sleep(50 - wait);
            } else {
                Utils.sleep(50);
            }
        }
    }

    final void loadImages() {
        menuImage = Utils.loadImage("/gamemenustr.png");
        // Calculate the column transverse offset of each item
        if (columnOffsets == null) {
            columnOffsets = new int[4];
            int imageW = menuImage.getWidth();
            int imageH = menuImage.getHeight();
            int pixels[] = new int[imageW * imageH];
            menuImage.getRGB(pixels, 0, imageW, 0, 0, imageW, imageH);
            for (int i = 0; i < 4; i++) {
                // Samples the middle row of each quarter of the image; for imageH 80 these are
                // rows 10, 30, 50 and 70.
                int y = imageH * (i * 2 + 1) / 8;
                // The leftmost pixel of the row serves as the background. The first x whose pixel
                // differs becomes that row's offset, and the offset stays 0 if the whole row
                // matches.
                int rgb = pixels[y * imageW];
                for (int x = 0; x < imageW; x++) {
                    if (pixels[y * imageW + x] != rgb) {
                        columnOffsets[i] = x;
                        break;
                    }
                }
            }
        }
        numberImage = Utils.loadImage("/numB2.png");
    }

    protected final void pointerPressed(int x, int y) {
        if (state == 0 || state == 14) {
            game.handlePointerPressed(x, y);
        } else if (state == 1) {
            // Handle pause menu area detection
            int menuW = menuImage.getWidth();
            int menuH = menuImage.getHeight();
            int rowH = menuH / 4;
            int drawX = (screenWidth - menuW) / 2;
            int drawY = (screenHeight - rowH * 4) / 2;
            // The hit test uses rowH * 4 as the menu height, so every hit maps to a row index from
            // 0 to 3. Tapping the selected row confirms it through keyPressed(-5), and tapping
            // another row only selects it.
            if (x > drawX && x < (drawX + menuW) && y > drawY && y < (drawY + rowH * 4)) {
                int selectIndex = (y - drawY) / rowH;
                if (selectIndex == menuSelection) {
                    keyPressed(-5);
                } else if (selectIndex >= 0 && selectIndex <= 3) {
                    menuSelection = selectIndex;
                }
            }
        } else if (state == 11) {
            if (player.status == 3) {
                // Records where the touch began; pointerReleased and pointerDragged measure
                // sideways movement from this point.
                touchY = y;
                touchX = x;
                if (!player.locked && !dragging && touchY > player.top && x < player.left + player.width
                        && y < player.top + player.height && Math.abs(x - touchX) < 5
                        && (x >= player.boxX || y <= player.boxY) && x > player.boxX + player.boxExtra && y > player.boxY) {
                }
            }
        } else if (state == 13) {
            // Handle selection panel touches
            int selW = game.selectorImage.getWidth();      // width of each indicator frame
            int selH = game.selectorImage.getHeight() / 2;  // height of single frame (image contains two frames)
            int rowW = selW * 6;                           // total width of 6 indicators
            int startX = (screenWidth - rowW) / 2;
            int startY = (screenHeight - selH) / 2;
            if (x > startX && x < (startX + rowW) && y > startY && y < (startY + selH)) {
                // Determine which indicator is tapped
                int selectorIndex = (x - startX) / selW + 1;
                game.selectedNumber = selectorIndex;
            } else if (x < startX && y > startY && y < (startY + selH)) {
                // Navigate backward
                keyPressed(-3);
            } else if (x > (startX + rowW) && y > startY && y < (startY + selH)) {
                // Navigate forward
                keyPressed(-4);
            }
        }
        // Convert touches to keypresses of the left soft key and right soft key
        if (game.bottomBarImage != null) {
            // Left soft key
            int lSW = game.bottomBarImage.getWidth();
            int lSH = game.bottomBarImage.getHeight() / 3;
            int lSX = 0;
            int lSY = screenHeight - lSH;
            if (x > lSX && x < (lSX + lSW) && y > lSY && y < (lSY + lSH)) {
                keyPressed(-6);
            }
            // Right soft key
            int rSW = game.bottomBarImage.getWidth();
            int rSH = game.bottomBarImage.getHeight() / 3;
            int rSX = screenWidth - rSW;
            int rSY = screenHeight - rSH;
            if (x > rSX && x < (rSX + rSW) && y > rSY && y < (rSY + rSH)) {
                keyPressed(-7);
            }
        }
    }

    protected final void pointerReleased(int x, int y) {
        // Reset state and convert touches to keypresses
        if (state == 0 || state == 14) {
            game.handlePointerReleased(x, y);
        } else if (state == 1) {
        } else if (state == 11) {
            if (player.status == 3) {
                if (!player.locked) {
                    if (!dragging) {
                        // A release counts as a tap only if the touch began below player.top, ends
                        // left of player.left + player.width and moved less than 5 pixels
                        // sideways. Releases in the two regions beside the box and below boxY are
                        // ignored; any other tap advances the player like the centre key.
                        if (touchY > player.top && x < player.left + player.width
                                && Math.abs(x - touchX) < 5) {
                            if (x < player.boxX && y > player.boxY
                                    || x > player.boxX + player.boxExtra && y > player.boxY) {
                            } else {
                                keyPressed(-5);
                            }
                        }
                    }
                }
                // Reset after every release during active play, so the next press starts a fresh
                // tap or drag.
                dragging = false;
                touchY = -999;
                touchX = -999;
            }
        }
    }

    protected final void pointerDragged(int x, int y) {
        // Drag the drawing bar
        if (state == 0 || state == 14) {
            game.handlePointerDragged(y);
        } else if (state == 1) {
        } else if (state == 11) {
            if (player.status == 3) {
                // touchY >= 0 means a press was recorded; the -999 left by a release blocks drags
                // that have no start point.
                if (!player.locked && touchY >= 0) {
                    if (dragging) {
                        // Once dragging, each event moves the player one step toward the drag and
                        // puts touchX one pixel behind x. Another event at the same x therefore
                        // steps again in the same direction, and only a move back of at least two
                        // pixels reverses the direction.
                        if (x - touchX > 0) {
                            player.move(2);
                            touchX = x - 1;
                        } else if (touchX - x > 0) {
                            player.move(-2);
                            touchX = x + 1;
                        }
                    } else if (Math.abs(x - touchX) > screenWidth / 30) {
                        dragging = true;
                    }
                }
            }
        }
    }

    protected final void hideNotify() {
        System.out.println("pause");
        hidden = true;
        // hidden is set before the pause, so run does not resume the game while the canvas stays
        // hidden.
        pauseGame();
    }

    private void pauseGame() {
        // Suspends the game when it is hidden or interrupted
        if (state == 11) {
            // Only active, unpaused play is paused. It goes through the same -6 path as the soft
            // key, so startTime is set and the directions are cleared just as in a manual pause,
            // and suspended marks the pause for resumeGame.
            if (player.status == 3 && !player.paused) {
                keyPressed(-6);
                GameConstants.progress.setProgress(0);
                suspended = true;
            }
        }
    }

    protected final void showNotify() {
        System.out.println("resume");
        // Nothing resumes here unless hideNotify ran first.
        if (hidden) {
            // Resume the game.
            resumeGame();
            hidden = false;
        }
    }

    private void resumeGame() {
        if (suspended) {
            // Sends -7, which in state 1 returns through setState; a pause the user opened stays
            // open because suspended is false for it.
            keyPressed(-7);
            suspended = false;
            GameConstants.progress.setProgress(100 * game.selectedNumber / game.targetNumber);
        }
    }
}
