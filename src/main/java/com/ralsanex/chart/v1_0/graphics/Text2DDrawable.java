package com.ralsanex.chart.v1_0.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * This class is used to draw a text string 
 * situated a distance abaove or below a specificed
 * point near the perspective projection of that point
 * on the viewing plane.
 */
public class Text2DDrawable implements Drawable
{
  /**
   * Justification codes. Any other value makes drawOn print a message and draw nothing.
   */
  public static final int BELOW   = 0;
  public static final int LEFTOF  = 1;
  public static final int RIGHTOF = 2;
  public static final int ABOVE   = 3;

  /**
   * Constructor for Text2DDrawable.
   * @param text the text string
   * @param origin where to draw the text.
   * @param justification where to position the text (BELOW, LEFTOF, RIGHTOF, ABOVE).
   */
  public Text2DDrawable(String text, Point3D origin, int justification)
  {
    text_     = text;
    origin_   = origin;
    position_ = justification;
    font_     = null;
    color_    = Color.black;
    // Pixel gap between the projected point and the nearest edge of the text.
    pad_      = 4;
  }

  /**
   * Constructor for Text2DDrawable.
   * @param text the text string
   * @param origin where to draw the text.
   * @param justification where to position the text (BELOW, LEFTOF, RIGHTOF, ABOVE).
   * @param font the font to use when displaying the text.
   * @param color the color to draw the text.
   */
  public Text2DDrawable(String text, Point3D origin, 
                        int justification, Font font,
			Color color)
  {
    text_     = text;
    origin_   = origin;
    position_ = justification;
    font_     = font;
    color_    = color;
    pad_      = 4;
  }
  /**
   * Draw the text as specficied in the constructor.
   */
  public void drawOn(Canvas3D canvas, Graphics g)
  {
    int x =0, y=0;

    // A null font is resolved again at every draw, so the text follows later changes to the canvas
    // font.
    if (font_ == null)
       g.setFont(canvas.getFont());
    else
       g.setFont(font_);

    g.setColor(color_);
    FontMetrics fm    = g.getFontMetrics();
    int         width = fm.stringWidth(text_);
    // Only the projected X and Y are used; both are truncated to int pixels.
    Point3D loc   = canvas.project(origin_);
    int     px    = (int)loc.X();
    int     py    = (int)loc.Y();

    switch(position_) 
    {
      case BELOW:
        // Centres the text on px, rounding to the nearest pixel: px 100, width 31 gives 100 - 15.5
        // + 0.5 = 85.
        x  = (int)((double)px - (double)width/2.0 + 0.5);
        // drawString takes the baseline, so moving it down by height minus max descent puts the
        // top of the text at py before the pad is added.
        y  = (int)((double)py + (fm.getHeight()-fm.getMaxDescent()) + 0.5);
	y += pad_;
      break;
      case RIGHTOF:
        x = px + pad_;
        // Half the same offset, so the baseline sits about half a line below py and the text lies
        // roughly centred on the point.
        y = (int)((double)py + (double)(fm.getHeight()-fm.getMaxDescent())/2.0 + 0.5);
      break;
      case LEFTOF:
        // The right edge of the text ends pad_ pixels left of the point.
        x  = px - width - pad_;
        y  = (int)((double)py + (double)(fm.getHeight()-fm.getMaxDescent())/2.0 + 0.5);
      break;
      case ABOVE:
        x  = (int)((double)px - (double)width/2.0 + 0.5);
        // The baseline is at the point itself, so the text extends upward from there.
        y  = (int)((double)py + 0.5);
        y -= pad_;
      break;
      // g keeps the font and colour already set above even though nothing is drawn.
      default:
        System.err.println("Text2DDrawable: Bad or unimplemented position specification");
	return;
    }
    g.drawString(text_,x,y);
  }
  /**
   * get the point where text will be drawn.
   * @return the origin point where text is drawn.
   */
  public Point3D getOrigin()
  {
    return origin_;
  }
  /**
   * get the text for this drawable.
   * @return the text used
   */
  public String  getText()
  {
    return text_;
  }
  /**
   * get the font used for drawing the text.
   * @return the font used
   */
  public Font    getFont()
  {
    return  font_;
  }
  /**
   * get the color used for drawing the text.
   * @return the color used
   */
  public Color   getColor()
  {
    return color_;
  }
  /**
   * set the text justification.
   * @param justification where to position the text (BELOW, LEFTOF, RIGHTOF, ABOVE).
   */
  public void setJustification(int justification)
  {
    position_ = justification;
  }

  String text_;
  Point3D origin_;
  int position_;
  Font font_;
  Color color_;
  int pad_;
}
