/*
 * Owns one surface, one clock and a game's controllers keyed by integer id. Each local controller
 * is also registered as a key listener on the surface.
 */
package scm.graph;

import java.util.Hashtable;

public class ScmManager
{	Surface surface = new Surface();
	Clock clock = new Clock();
	Hashtable controllers = new Hashtable();

	public double rand()
	{	return Math.random();
		}

	public Surface getSurface()
	{	return surface;
		}

	public Clock getClock()
	{	return clock;
		}

	public void createLocalController(int id, int[] keyCodes)
	{	Controller c = new Controller(keyCodes);
		surface.addKeyListener(c);
		controllers.put(Integer.valueOf(id), c);
		}

	/**
	 * Returns null for an id that was never registered.
	 */
	public Controller getController(int id)
	{	return (Controller) controllers.get(Integer.valueOf(id));
		}
	}
