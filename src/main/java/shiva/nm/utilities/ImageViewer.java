package shiva.nm.utilities;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ImageViewer extends Canvas
{                                // This subclass displays a stored image
  Image image;                                // in any available space.
                                  // The size and location of 
  int preferredWidth = 10;                        // the canvas may be changed, but
  int preferredHeight = 10;                      // the image's size is fixed.

  public void setImage(Image im)              // Changes the displayed image
  {                                  // and asks for it to be repainted.
    image = im;
    repaint();
  }

  public void paint(Graphics g)                // This method is called in response
  {                                  // to system repaint events.  If
    if(image != null)                        // there is an image, it is displayed.
    {
      Dimension dim=size();                      // The canvas has recorded its size
      // Keeps the image from drawing outside the canvas bounds.
      g.clipRect(0,0,dim.width,dim.height);                // in "dim".  The image is always
      int x = 0, y = 0;
      // Passing the canvas as observer lets AWT report further loading of the image.
      g.drawImage(image, x, y, this);                    // drawn at (0,0) at the top left corner.
    }
  }

  public void setPreferredSize(Dimension d)              // Stores the size reported
  {                                  // while no image is set.
    preferredHeight = d.height;
    preferredWidth = d.width;
  }

  public Dimension preferredSize()              // Establishes the canvas's preferred
  {                                  // size, which may be changed later.
    // AWT returns -1 for a dimension that is not yet known while the image loads.
    if(image != null && image.getWidth(this) >= 0 && image.getHeight(this) >= 0)
      return new Dimension(image.getWidth(this), image.getHeight(this));
    return new Dimension(preferredWidth, preferredHeight);
  }

  /**
   * A minimum equal to the preferred size keeps layouts from shrinking the canvas below the image.
   */
  public Dimension minimumSize() { return preferredSize(); }
}
