/*
 * Starts a two-player Aster game in a real window for each test instance and checks it through its
 * fields, synthetic key events and offscreen renders. Every test first waits 100 ms for the game
 * to settle.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import javax.swing.SwingUtilities;

import org.junit.Test;

import scm.game.Game;

public class AsterTest
{	Aster a = (Aster) Game.startLocalGame(Aster.class, "AsterWar", 2);

	/**
	 * Sends a press, and later a release, of one key to every listener on the surface so the game
	 * sees it held for ms.
	 */
	void hold(int code, long ms) throws Exception
	{	KeyListener[] ls = a.surf.getKeyListeners();
		KeyEvent e = new KeyEvent(a.surf, 0, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		for (int i = 0; i < ls.length; i++)
			ls[i].keyPressed(e);
		Thread.sleep(ms);
		for (int i = 0; i < ls.length; i++)
			ls[i].keyReleased(e);
		}

	/**
	 * Renders at the window's 800x600 size, so pixel positions match the on-screen layout.
	 */
	BufferedImage shot()
	{	BufferedImage img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		a.surf.paint(img.getGraphics());
		return img;
		}

	/**
	 * Counts pure black pixels; the missile test treats any count above zero as something drawn
	 * after firing.
	 */
	int black()
	{	BufferedImage img = shot();
		int n = 0;
		for (int x = 0; x < 800; x++)
			for (int y = 0; y < 600; y++)
				if (img.getRGB(x, y) == 0xff000000)
					n++;
		return n;
		}

	@Test
	public void startShowsRedAndGreenShipOnTheField() throws Exception
	{	Thread.sleep(100);
		assertEquals("AsterWar", ((Frame) SwingUtilities.getWindowAncestor(a.surf)).getTitle());
		BufferedImage img = shot();
		for (int i = 0; i < 2; i++)
		{	Aster.Ship s = a.ships[i];
			// Ship coordinates times 8 give pixels; player one's pixel must be pure red and player
			// two's pure green.
			assertEquals(i == 0 ? 0xff0000 : 0x00ff00, img.getRGB((int) (s.x*8), (int) (s.y*8)) & 0xffffff);
			}
		}

	@Test
	public void arrowsSteerPlayerOneAndWasdPlayerTwo() throws Exception
	{	Thread.sleep(100);
		Aster.Ship s = a.ships[0], t = a.ships[1];
		double dir = t.dir;
		hold(KeyEvent.VK_UP, 200);
		hold(KeyEvent.VK_A, 200);
		double r = s.dir*Math.PI/180;
		// With heading r, the first expression is velocity along the heading and must exceed 0.05,
		// while the sideways part must be zero.
		assertTrue(s.vx*Math.sin(r) - s.vy*Math.cos(r) > 0.05);
		assertEquals(0, s.vx*Math.cos(r) + s.vy*Math.sin(r), 1e-9);
		// Player two only turned, so its heading falls by over 10 degrees and its speed stays
		// zero.
		assertTrue(t.dir < dir - 10);
		assertEquals(0, t.vx*t.vx + t.vy*t.vy, 0);
		}

	@Test
	public void shipWrapsAtEdgesAndSpeedIsCapped() throws Exception
	{	Thread.sleep(100);
		Aster.Ship s = a.ships[0];
		s.vx = 3;
		s.vy = -4;
		s.x = 99.9;
		s.y = 0.1;
		Thread.sleep(50);
		// Starting at the right and top edges, the ship must reappear at the left and bottom, with
		// speed 5 cut to 1.
		assertTrue(s.x < 5 && s.y > 70 && s.y < 75);
		assertEquals(1, Math.hypot(s.vx, s.vy), 1e-9);
		}

	@Test
	public void missileFiresOncePerSecondAndHitShipComesBack() throws Exception
	{	Thread.sleep(100);
		Aster.Ship s = a.ships[0], t = a.ships[1];
		s.x = 10;
		s.y = 9.8;
		s.dir = 90;
		t.x = 30;
		t.y = 11.4;
		// The first shot leaves from y 9.8 and misses; the immediate second press from y 10 must
		// be ignored, or t.hit would become true.
		hold(KeyEvent.VK_CONTROL, 20);
		s.y = 10;
		hold(KeyEvent.VK_CONTROL, 20);
		Thread.sleep(100);
		assertTrue(black() > 0);
		Thread.sleep(700);
		assertEquals(0, black());
		assertFalse(t.hit);
		Thread.sleep(300);
		// More than a second after the first shot, a new press fires again and hits.
		hold(KeyEvent.VK_CONTROL, 20);
		Thread.sleep(300);
		assertTrue(t.hit);
		assertFalse(s.hit);
		Thread.sleep(1200);
		assertFalse(t.hit);
		// About 1.5 s after the hit, the ship is no longer marked hit and has left the spot where
		// it was struck.
		assertTrue(t.x != 30 || t.y != 11.4);
		}
	}
