/*
 * Anything that can draw itself onto a given Graphics2D context.
 */
package scm.graph;

import java.awt.Graphics2D;

public interface Paintable
{	void paint(Graphics2D d);
	}
