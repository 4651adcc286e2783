/*
 * Holds one drop marker, either a rectangle or a triangle, and reports its top y and height or
 * paints it. Exactly one shape must be set; with both or neither, the getters return -1 and paint
 * draws nothing.
 */
package shiva.nm.dialogs.treeview;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 *   To show drop Location during drag
 *   in TreeViewCanvas.java
 */
class DropShape {
	Rectangle r;
	Triangle  t;
	
	DropShape (Rectangle r) {
		this.r = r;
	}
	DropShape (Triangle t) {
		this.t = t;
	}
	
	int getReferenceY () {
		if (r != null && t == null) {
			return r.y;
		}
		else if (r == null && t != null) {
			return t.getPoint1().y;
		}
		else {
			return -1;  // not valid, programming error
		}			
	}
	
	int getReferenceHeight () {
		if (r != null && t == null) {
			return r.height;
		}
		else if (r == null && t != null) {
			// Height is the vertical gap between points 2 and 3, so y values 20 and 8 give 12.
			return Math.abs(t.getPoint2().y - t.getPoint3().y);
		}
		else {
			return -1;  // not valid, programming error
		}
	}
	
	void paint (Graphics g) {
		if (r != null && t == null) {
			drawRectangle(g);
		}
		else if (r == null && t != null) {
			drawTriangle(g);
		}
	}
	
	private void drawRectangle (Graphics g) {
		g.drawRect(r.x, r.y, r.width, r.height);
	}
	
	private void drawTriangle (Graphics g) {
		t.drawTriangle(g);		
	}
	
}
