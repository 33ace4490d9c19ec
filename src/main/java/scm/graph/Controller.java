/*
 * Tracks which keys of a fixed list are currently held, using press and release events from the
 * component it listens to.
 */
package scm.graph;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class Controller extends KeyAdapter
{	int[] keyCodes;
	boolean[] down;

	Controller(int[] keyCodes)
	{	this.keyCodes = keyCodes;
		down = new boolean[keyCodes.length];
		}

	public boolean isKeyDown(int i)
	{	return down[i];
		}

	public void keyPressed(KeyEvent e)
	{	setKey(e.getKeyCode(), true);
		}

	public void keyReleased(KeyEvent e)
	{	setKey(e.getKeyCode(), false);
		}

	/**
	 * A code listed twice updates each matching slot, and unlisted codes are ignored.
	 */
	void setKey(int code, boolean isDown)
	{	for (int i = 0; i < keyCodes.length; i++)
			if (keyCodes[i] == code)
				down[i] = isDown;
		}
	}
