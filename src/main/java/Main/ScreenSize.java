/*
 * Package-wide default screen dimensions, 360 by 640; neither field is final, so both can be
 * reassigned.
 */
package Main;

public final class ScreenSize {
	
	static int width = 360;
	static int height = 640;

}
