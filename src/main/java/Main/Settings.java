package Main;

/**
 * The game's settings. GameScreen declares a field of this type and nothing uses it yet, so it
 * holds nothing.
 */
public final class Settings {
}
