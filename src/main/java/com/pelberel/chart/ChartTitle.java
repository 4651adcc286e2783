/*
 * Lays out and draws a chart title: the main title, the X title or the Y title, chosen by the
 * constructor's purpose string. Font, color, style and text come from XYChart keys, with the
 * current values as defaults. The calls must come in order: setGraphics supplies font metrics,
 * dataUpdate sets the text, getPreferredSize chooses the style and computes the size (and the
 * wrapped lines), and draw uses that layout. _modified collects font, color and text changes, so
 * drawRotated rebuilds the rotated image only after something changed.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.DataModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.StringTokenizer;
import java.util.Vector;

/***********************************************************************
 * Class: ChartTitle
 * Description:
 *   Title for a chart.
 ***********************************************************************/

public class ChartTitle implements ChartComponent, ChartShortcuts{
  
  XYChart _chart;
  DataModel _data;
  Font _font;
  Font _oldFont;
  Color _colour;  
  Color _oldColour;
  int _style;
  int _purpose;

  FontMetrics _fm;
  Graphics _graphics;

  Dimension _preferredSize;
  int _xMargin;
  int _yMargin; 

  //Layout data for wrapped and rotated titles
  Vector _vTitle;
  int _labelHeight;
  Image _rotatedTextImage;

  /**
   * This starts true so the first rotated draw builds the image. setGraphics, draw and dataUpdate
   * OR changes into it, and only drawRotated clears it, once an image exists.
   */
  boolean _modified;
  String _text;
  String _oldText;
  
  /**
   * These are purpose codes set once in the constructor and used to pick which chart keys to read.
   */
  static final int X = 0, Y = 1, MAIN = 2;

  private final boolean DEBUG=false;
  
  /**
   * Constructor
   * @param chart
   * @param purpose
   */
  public ChartTitle(XYChart chart, String purpose){
	// This placeholder text lasts until dataUpdate reads the real text from the chart.
	_text="Title";
	_colour = Color.black;
	_xMargin = 10;
	_yMargin = 10;
    _chart = chart;
    
    _font = new Font("Helvetica", Font.PLAIN, 12);
    if(purpose.equals(YTITLE)){
      _purpose = Y;
    } else if (purpose.equals(XTITLE)) {
      _purpose = X;
    } else {
      _purpose = MAIN;
    }
    
    if(_purpose==Y){
      _style = WRAPPED;
    } else {
      _style = NORMAL;
    }
    
    _modified = true;
  }

  public void setGraphics(Graphics g){
    _graphics = g;
    // The caller's font is saved so it can be restored after measuring, leaving g's font as it
    // was.
    Font f = g.getFont();

    _oldFont = _font;
    if(_purpose==X){
      _font = (Font)_chart.get(XTITLE_FONT, _font);
    } else if(_purpose==Y){
      _font = (Font)_chart.get(YTITLE_FONT, _font);
    } else {
      _font = (Font)_chart.get(TITLE_FONT, _font);
    }
    
    // This compares references, so a Font object equal to the old one but distinct from it still
    // counts as a change. The |= keeps any earlier pending change.
    _modified |= _font != _oldFont;
    g.setFont(_font);
    _fm = g.getFontMetrics();
    _labelHeight = _fm.getHeight();
    
    //reset the Graphics font.
    g.setFont(f);
  }

  public Dimension getPreferredSize(){    
    // The 100x100 size survives only when calcWrappedPreferredSize returns early for text with no
    // tokens.
    _preferredSize = new Dimension(100, 100);
    
    if(_purpose==X){
      _style = _chart.get(XTITLE_STYLE, _style);
    } else if(_purpose==Y){
    	_style = _chart.get(YTITLE_STYLE, _style);
    } else {
      _style = _chart.get(TITLE_STYLE, _style);
    }
    if(_style == NORMAL){
      calcNormalPreferredSize();
    }else if(_style == WRAPPED){
      calcWrappedPreferredSize();
    }else{ //ROTATED
      calcRotatedPreferredSize();
    }
    
    return _preferredSize;
  }

  public void calcNormalPreferredSize(){
	  // For example, text 80 px wide with a line height of 15 and margins of 10 gives a size of
	  // 100 x 35.
	  int width=_fm.stringWidth(_text) + 2 * _xMargin;
	  _preferredSize = new Dimension(width, _labelHeight + 2 * _yMargin);
  }

  public void calcWrappedPreferredSize(){
    StringTokenizer st = new StringTokenizer(_text);

    // Blank text returns early and leaves _vTitle as it was, which is null or the lines from an
    // earlier call.
    if (st.countTokens() == 0)
      return; //do nothing

    //Create the list of words for word wrapping
    String[] tokens = new String[st.countTokens()];
    int[] widths = new int[st.countTokens()];
    int i;
    int widest;

    // The first token is read on its own so that widest starts from a real width.
    tokens[0] = st.nextToken();
    widths[0] = _fm.stringWidth(tokens[0]);
    widest = widths[0];
    for (i = 1; st.hasMoreTokens(); i++){
      tokens[i] = st.nextToken();
      widths[i] = _fm.stringWidth(tokens[i]);
      widest = Math.max(widest, widths[i]);
    }

    //Word wrap the lines in vTitle.
    _vTitle = new Vector();
    String str = tokens[0];
    int width = widths[0];
    int widSpace = _fm.stringWidth(" ");
    for (i = 1; i<tokens.length; i++){
      // Lines wrap at the width of the widest word, so no word is split. For example, with word
      // widths 30, 10 and 15 and a space of 4, the lines are "a" (30) and then "b c" (10+4+15=29).
      if (width + widSpace + widths[i] > widest){
        _vTitle.addElement(str);
        str = new String(tokens[i]);
        width = widths[i];
      }else{
        str += " "+tokens[i];
        width += (widSpace + widths[i]);
     }
    }
    _vTitle.addElement(str);
    
    int height = _vTitle.size() * _labelHeight + 2 * _yMargin;
    // The width is the widest word without _xMargin. drawWrapped centers each line within this
    // width.
    _preferredSize = new Dimension (widest, height);
  }

  public void calcRotatedPreferredSize(){
    calcNormalPreferredSize();
    // The width and height are swapped because rotated text runs vertically.
    _preferredSize = new Dimension(_preferredSize.height, _preferredSize.width);
  }

  public void draw(int x, int y){
    draw(_graphics, x, y);
  }
  
  public void draw(Graphics g, int x, int y){
    // Each draw style receives the corner inside the margins.
    int oX = x + _xMargin;
    int oY = y + _yMargin;
    
    g.setFont(_font);
    _oldColour = _colour;
    _colour = getColor();
    // A new color reference marks the title modified, so the rotated image is redrawn in the new
    // color.
    _modified |= _oldColour != _colour;
    g.setColor(_colour);
  
    if(_style==NORMAL){
      drawNormal(g, oX, oY);
    }else if(_style==WRAPPED){
      drawWrapped(g, oX, oY);
    }else{ //ROTATED
      drawRotated(g, oX, oY);
    }
  }

  public void drawNormal(Graphics g, int oX, int oY){
    // drawString places the baseline, so it sits one line height below the inner top.
    int y = oY + _labelHeight;
    g.drawString(_text, oX, y);      
  }

  public void drawWrapped(Graphics g, int oX, int oY){
    if (_vTitle == null)
      return; //do nothing.
    
    int y = oY;
    int x = 0, width = 0;
    for (int i = 0; i < _vTitle.size(); i++){
      y += _labelHeight;
      String s = (String)_vTitle.elementAt(i);
      width = _fm.stringWidth(s);
      // This undoes _xMargin, because the wrapped width has no margin. For example, with a width
      // of 100 and a line of 60, the line starts 20 px right of x.
      x = oX - _xMargin + (_preferredSize.width - width) / 2;
      g.drawString(s, x, y);
    }
  }

  public void drawRotated(Graphics g, int oX, int oY){
    //draw _rotatedTextImage
    if (_modified) {
      // The swapped size turns back into unrotated width by height. createRotatedTitle receives
      // this object, which offers getText for that purpose.
      _rotatedTextImage = _chart.createRotatedTitle
        (this, new Dimension(_preferredSize.height, _preferredSize.width));

      //still null?
      _modified = (_rotatedTextImage == null);
    }

    //y needs to be calculated from bottom of chart.
    if (_rotatedTextImage != null)
      g.drawImage(_rotatedTextImage, oX, _preferredSize.height-oY, null);
  }

  public Color getColor(){
  	if(_purpose==X){
  		// The current colour is the default, so a color the chart returns once stays in use.
  		return (Color)_chart.get(XTITLE_COLOR, _colour);
  	} else if(_purpose==Y){
  		return (Color)_chart.get(YTITLE_COLOR, _colour);
  	} else {
  		return (Color)_chart.get(TITLE_COLOR, _colour);
  	}
  }
  
  public String getText(){ //needed for creating a rotated title
    return _text;
  }
  
  public void dataUpdate(DataModel data){
      _data = data;
      // The previous text is kept so the change test below can compare it.
      _oldText = _text;
    if(_purpose==X){
      _text = (String)_chart.get(XTITLE_TEXT, "X-Axis");
    } else if(_purpose==Y){
    	_text = (String)_chart.get(YTITLE_TEXT, "Y-Axis");
    } else {
      _text = (String)_chart.get(TITLE_TEXT, "Title");
    }
    // A text change, like a font change, forces the rotated image to be rebuilt.
    _modified |= _text != _oldText && (_text == null || !_text.equals(_oldText));
  }
}
