/*
 * Stand-in for the Nokia phone's com.nokia.mid.ui.FullCanvas, which no registry
 * serves: a MIDP 2.0 Canvas that fills the whole screen, with the keypad's game
 * actions as the Nokia phone gives them.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
	/**
	 * Nokia's FullCanvas throws IllegalStateException on addCommand. This one inherits Canvas,
	 * which accepts commands.
	 */
	protected FullCanvas()
	{
		setFullScreenMode(true);
	}

	public int getGameAction(int keyCode)
	{
		switch(keyCode)
		{
			case KEY_NUM2: return UP;
			case KEY_NUM8: return DOWN;
			case KEY_NUM4: return LEFT;
			case KEY_NUM6: return RIGHT;
			case KEY_NUM5: return FIRE;
		}
		return super.getGameAction(keyCode);
	}
}
