/*
 * Launches a game subclass in a window. It builds the subclass reflectively through its
 * no-argument constructor, runs local setup and then start with a fresh manager, and shows the
 * manager's surface in an 800x600 frame. A Swing timer then repaints that surface every 20 ms.
 */
package scm.game;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.Timer;

import scm.graph.ScmManager;
import scm.graph.Surface;

public abstract class Game
{	public abstract void start(ScmManager mgr, int nPlayers);

	public abstract void initLocalGame(ScmManager mgr);

	public abstract void initNetworkGame(ScmManager mgr, int serverId, int nClients);

	public static Game startLocalGame(Class c, String title, int nPlayers)
	{	Game game;
		try
		{	game = (Game) c.getDeclaredConstructor().newInstance();
			}
		catch (Exception e)
		{	throw new RuntimeException(e);
			}
		ScmManager mgr = new ScmManager();
		final Surface surf = mgr.getSurface();
		// Local setup runs before start, and both finish before the window appears.
		game.initLocalGame(mgr);
		game.start(mgr, nPlayers);
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		surf.setPreferredSize(new Dimension(800, 600));
		frame.getContentPane().add(surf);
		frame.pack();
		frame.setVisible(true);
		// Focus goes to the surface because local controllers attach their key listeners to it.
		surf.requestFocus();
		// The timer only triggers repaints at about 50 per second; it never advances game state
		// itself.
		new Timer(20, new ActionListener()
		{	public void actionPerformed(ActionEvent e)
			{	surf.repaint();
				}
			}).start();
		return game;
		}
	}
