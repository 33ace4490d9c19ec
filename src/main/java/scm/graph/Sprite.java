/*
 * Draws one picture once for each attached transform, so a single shape can appear in several
 * places.
 */
package scm.graph;

import java.awt.Graphics2D;
import java.util.Vector;

public class Sprite implements Paintable
{	Paintable pic;
	Vector transes = new Vector();

	public Sprite(Paintable pic)
	{	this.pic = pic;
		}

	public Trans addTrans()
	{	Trans t = new Trans();
		transes.addElement(t);
		return t;
		}

	public void paint(Graphics2D d)
	{	Object[] all = transes.toArray();
		for (int i = 0; i < all.length; i++)
		{	Graphics2D g = (Graphics2D) d.create();
			// Each transform is read under its own lock, matching Trans's synchronized edits from
			// game threads.
			synchronized (all[i])
			{	g.transform(((Trans) all[i]).at);
				}
			pic.paint(g);
			g.dispose();
			}
		}
	}
