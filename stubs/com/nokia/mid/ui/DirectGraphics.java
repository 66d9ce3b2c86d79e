/*
 * Stand-in for the Nokia phone's com.nokia.mid.ui.DirectGraphics, which no
 * registry serves: only the members the game calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
	int FLIP_HORIZONTAL = 0x2000;
	/** Turns the image by 270 degrees counter-clockwise. */
	int ROTATE_270 = 270;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);

	void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
