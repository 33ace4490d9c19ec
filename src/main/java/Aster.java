/*
 * A multi-player space shooter on a 100 by 75 virtual surface. start gives each player a ship, a
 * triangle sprite and a clock thread running service, which reads that player's controller keys,
 * then moves and wraps the ship every 10 ms. Firing starts another thread that flies a missile and
 * calls checkCollision, which starts a further thread for the struck ship's hit animation. The
 * ships' x, y, dir and hit fields are read and written across these threads.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.geom.Ellipse2D;

import scm.game.Game;
import scm.graph.Clock;
import scm.graph.Controller;
import scm.graph.Paintable;
import scm.graph.ScmManager;
import scm.graph.Sprite;
import scm.graph.Surface;
import scm.graph.Trans;

public class Aster extends Game
{

	/**
	 * Java % keeps the dividend's sign, so negatives are shifted up: wrap(-3, 100) gives -3 % 100
	 * = -3, then -3 + 100 = 97.
	 */
	double wrap(double a, double b)
	{	a = a % b;
		return a < 0 ? a + b : a;
		}

	ScmManager mgr;
	Surface surf;
	Clock clock;
	
	class Ship
	{	Trans pos;
		Controller ctrl;
		double x, y, vx, vy, dir;
		boolean hit;
		double nextFireTime;
		
		void reset()
		{	x = mgr.rand() * 100;
			y = mgr.rand() * 75;
			dir = mgr.rand() * 360;
			vx = vy = 0;
			}
		
		/**
		 * The hit flag makes repeated hits during the animation return at once; growth by 1.05 for
		 * 30 steps and shrinking by 0.9 for 70 steps take about a second of 10 ms sleeps.
		 */
		void doHit()
		{	if (hit) return;
			hit = true;
			for (int i = 0; i < 30; i++)
			{	pos.scale(1.05);
				clock.sleep(10);
				}
			for (int i = 0; i < 70; i++)
			{	pos.scale(0.9);
				clock.sleep(10);
				}
			hit = false;
			}

		void service()
		{	reset();
			while(true)
			{	if (hit)
				{	clock.sleep(1000);
					reset();
					}
				pos.clear();
				pos.translate(x, y);
				pos.rotate(dir);
				handleKeys();
				 
				x = wrap(x + 0.2*vx, 100);
				y = wrap(y + 0.2*vy, 75);
				// Speed is capped at 1, so a step moves at most 0.2 units.
				double v = Math.sqrt(vx*vx + vy*vy);
				if (v > 1)
				{	vx /= v;
					vy /= v;
					}
				clock.sleep(10);
				}
			}
			
		/**
		 * Key indices follow the key-code arrays in the init methods: thrust, reverse, turn left,
		 * turn right, fire; dir 0 points toward negative y.
		 */
		void handleKeys()
		{	if (ctrl.isKeyDown(0))
			{	vx += 0.005*Math.sin(dir*Math.PI/180);
				vy -= 0.005*Math.cos(dir*Math.PI/180);
				}
			if (ctrl.isKeyDown(1))
			{	vx -= 0.005*Math.sin(dir*Math.PI/180);
				vy += 0.005*Math.cos(dir*Math.PI/180);
				}
			if (ctrl.isKeyDown(2))
				dir -= 1;
			if (ctrl.isKeyDown(3))
				dir += 1;
			// Firing is limited to once per 1000 clock units.
			if (ctrl.isKeyDown(4) && clock.getTime() >= nextFireTime)
			{	nextFireTime = clock.getTime() + 1000;
				clock.startThread(new Runnable()
				{	public void run()
					{	fireMissle(x, y, dir);
						}
					});
				}
			}
		}
	
	/**
	 * At 1.1 units per step for up to 50 steps a missile travels at most 55 units.
	 */
	void fireMissle(double x, double y, double dir)
	{	Sprite sprite = new Sprite(new CirclePic());
		surf.addPic(sprite);
		Trans trans = sprite.addTrans();
		double v = 1.1;
		for (int i = 0; i < 50; i++)
		{	x = wrap(x + v*Math.sin(dir*Math.PI/180), 100);
			y = wrap(y - v*Math.cos(dir*Math.PI/180), 75);
			// The first four steps skip collision checks so the missile clears the firing ship.
			if (i > 3 && checkCollision(x, y))
				break;
			trans.clear();
			trans.translate(x, y);
			clock.sleep(10);
			}
		surf.removePic(sprite);
		}
		
	/**
	 * Every ship, the shooter included, is tested, and only the first one within 1.5 units is hit.
	 */
	boolean checkCollision(double x, double y)
	{	for (int i = 0; i < ships.length; i++)
		{	final Ship s = ships[i];
			double dx = x - s.x;
			double dy = y - s.y;
			if (Math.sqrt(dx*dx + dy*dy) <= 1.5)
			{	clock.startThread(new Runnable()
				{	public void run()
					{	s.doHit();
						}
					});
				return true;
				}
			}
		return false;
		}
		
	class CirclePic implements Paintable
	{	public void paint(Graphics2D d)
		{	d.setColor(Color.BLACK);
			d.fill(new Ellipse2D.Double(-0.3, -0.3, 0.6, 0.6));
			}
		}
		
	class TrianglePic implements Paintable
	{	int color;
		
		TrianglePic(int color)
		{	this.color = color;
			}
			
		/**
		 * Bits of color pick red, green and blue, so player 1 is red and player 2 green.
		 */
		public void paint(Graphics2D d)
		{	d.setColor(new Color(
				(color % 2)*255,
				((color/2)%2)*255,
				((color/4)%2)*255));
			d.fillPolygon(
				new int[] {0, 1, -1},
				new int[] {-2, 2, 2}, 3);
			}
		}
	
	Ship ships[];
	
	public void start(ScmManager mgr, int nPlayers)
	{	this.mgr = mgr;
		surf = mgr.getSurface();
		clock = mgr.getClock();
		surf.setVirtualRect(0, 0, 100, 75);
		ships = new Ship[nPlayers];
		for (int i = 1; i <= nPlayers; i++)
		{	final Ship ship = new Ship();
			ships[i-1] = ship;
			Sprite s = new Sprite(new TrianglePic(i));
			surf.addPic(s);
			ship.ctrl = mgr.getController(i);
			ship.pos = s.addTrans();
			clock.startThread(new Runnable()
			{	public void run()
				{	ship.service();
					}
				});
			}
		}

	/**
	 * Only the server's controller is created here, using the arrow keys and Control.
	 */
	public void initNetworkGame(ScmManager mgr, int serverId, int nClients)
	{	mgr.createLocalController(serverId, new int[] {
			KeyEvent.VK_UP,
			KeyEvent.VK_DOWN,
			KeyEvent.VK_LEFT,
			KeyEvent.VK_RIGHT,
			KeyEvent.VK_CONTROL
			});
		}
		
	public void initLocalGame(ScmManager mgr)
	{	mgr.createLocalController(1, new int[] {
			KeyEvent.VK_UP,
			KeyEvent.VK_DOWN,
			KeyEvent.VK_LEFT,
			KeyEvent.VK_RIGHT,
			KeyEvent.VK_CONTROL
			});
		mgr.createLocalController(2, new int[] {
			KeyEvent.VK_W,
			KeyEvent.VK_S,
			KeyEvent.VK_A,
			KeyEvent.VK_D,
			KeyEvent.VK_SHIFT
			});
		}
		
	public static void main(String args[])
	{	startLocalGame(Aster.class, "AsterWar", 2);
		}
	
	}
