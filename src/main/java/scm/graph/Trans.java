/*
 * Holds one affine transform whose edits are synchronized against painting; rotation takes
 * degrees, and each call composes onto earlier ones.
 */
package scm.graph;

import java.awt.geom.AffineTransform;

public class Trans
{	AffineTransform at = new AffineTransform();

	public synchronized void clear()
	{	at.setToIdentity();
		}

	public synchronized void translate(double x, double y)
	{	at.translate(x, y);
		}

	public synchronized void rotate(double degrees)
	{	at.rotate(degrees*Math.PI/180);
		}

	public synchronized void scale(double factor)
	{	at.scale(factor, factor);
		}
	}
