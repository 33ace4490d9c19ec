/*
 * A Swing component that clears to white and then draws its registered pictures inside a virtual
 * rectangle stretched to fill the component.
 */
package scm.graph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;
import javax.swing.JComponent;

public class Surface extends JComponent
{	Vector pics = new Vector();
	double x, y, w, h;

	public void setVirtualRect(double x, double y, double w, double h)
	{	this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		}

	public void addPic(Paintable p)
	{	pics.addElement(p);
		}

	public void removePic(Paintable p)
	{	pics.removeElement(p);
		}

	protected void paintComponent(Graphics g)
	{	Graphics2D d = (Graphics2D) g;
		d.setColor(Color.WHITE);
		d.fillRect(0, 0, getWidth(), getHeight());
		// For example, a virtual width of 100 on an 800-pixel component scales by 8. A width or
		// height still zero would give an infinite scale.
		d.scale(getWidth()/w, getHeight()/h);
		d.translate(-x, -y);
		// Painting works on a snapshot, so pictures can be added or removed during a frame.
		Object[] all = pics.toArray();
		for (int i = 0; i < all.length; i++)
			((Paintable) all[i]).paint(d);
		}
	}
