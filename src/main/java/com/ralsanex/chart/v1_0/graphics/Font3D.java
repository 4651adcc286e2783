/*
 * Loads a stroke font from a file or a URL as a sequence of Font3DChar records, indexed from
 * character code 32 upward so chars_[c − 32] holds character c. While loading it tracks the union
 * of all glyph bounds, and the baseline is the largest y of the 'a' glyph. Text can be drawn onto
 * a Graphics in pixels or turned into a Vector of 3D stroke lines, either around a point under a
 * transform or scaled from a left baseline point. After a load failure, queries return 0 or an
 * empty Vector and drawing does nothing.
 */
package com.ralsanex.chart.v1_0.graphics;

import java.awt.Graphics;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/*
 * Class for Stroke-based 3-d font. <br>
 * Font data is loaded character by character from a stream.
 * See {@link com.ralsanex.chart.v1_0.graphics.Font3DChar} for details.
 */
public class Font3D {
  /**
   * Set by either constructor; true means the stream failed or too few glyphs were read.
   */
  boolean loadError_;
  int minX_, minY_, maxX_, maxY_, baseline_; 
  Font3DChar[] chars_;
  String name_;

  public Font3D(String fileName) {
    name_ = fileName;
    try {
      InputStream f = new FileInputStream(fileName);
      // loadFont returns the error flag, so a short font sets loadError_ without raising an
      // exception.
      loadError_ = loadFont(f);
      f.close();
    } catch (IOException e) {
      loadError_ = true;
      System.err.println("Font3D: WARNING: loading font from file "+fileName+" failed");
    }
  }

  public Font3D(URL baseURL, String fileName) {
    name_ = fileName;
    try { 
      URL font = new URL(baseURL,fileName);
      InputStream f = font.openStream();
      loadError_ = loadFont(f);
      f.close();
    } catch (IOException e) {
      loadError_ = true;
      System.err.println("Font3D: loading font from URL "+baseURL+"/"+fileName+" failed");
    }
  }

  boolean loadFont(InputStream f) {
    Font3DChar ch;
    int charCount = 0;
    Vector chars = new Vector();
    // Reads glyphs until loadChar returns null; the first glyph seeds the bounds and later ones
    // widen them.
    while ((ch = Font3DChar.loadChar(f)) != null) {
      charCount += 1;
      if (charCount == 1) {
	minX_ = ch.minX_;
	minY_ = ch.minY_;
	maxX_ = ch.maxX_;
	maxY_ = ch.maxY_;
      } else {
	if (ch.minX_<minX_) {
	  minX_ = ch.minX_;
	}
	if (ch.maxX_ > maxX_) {
	  maxX_ = ch.maxX_;
	}
	if (ch.minY_<minY_) {
	  minY_ = ch.minY_;
	}
	if (ch.maxY_ > maxY_) {
	  maxY_ = ch.maxY_;
	}
      }
      chars.addElement(ch);
    }
    chars_ = new Font3DChar[charCount];
    for (int i = 0; i < charCount; i++) {
      chars_[i] = (Font3DChar)chars.elementAt(i);
    }
    // 'a' is code 97, so aIndex is 65, and fewer than 66 glyphs counts as a partial font.
    int aIndex = ((int)'a')-32;
    if (aIndex >= chars_.length) {
      System.err.println("Font3D: full font not loaded, only "+chars_.length+" chars successfully loaded.");
      loadError_ = true;
    } else {
      // Glyph 0, the space at code 32, takes its bounds from 'a', which sets the advance used for
      // spaces.
      chars_[0].minX_ = chars_[aIndex].minX_;
      chars_[0].maxX_ = chars_[aIndex].maxX_;
      chars_[0].minY_ = chars_[aIndex].minY_;
      chars_[0].maxY_ = chars_[aIndex].maxY_;
    }
    return loadError_;
  }

  int getBaseline() {
    if (loadError_)
      return 0;
    return chars_[((int)'a')-32].maxY_;
  }

  int getMaxDescent() {
    if (loadError_)
      return 0;
    return maxY_-getBaseline();
  }

  int getMaxAscent() {
    if (loadError_)
      return 0;
    return getBaseline()-minY_;
  }

  int getHeight() {
    if (loadError_)
      return 0;
    return maxY_-minY_;
  }

  public void drawString(Graphics g, String string, int left, int baseline) {
    if (loadError_)
      return;
    // Each glyph is drawn at baseline − (getBaseline() + 1); for example, baseline 100 with a font
    // baseline of 9 draws from y 90.
    baseline -= getBaseline()+1;
    for (int i = 0; i<string.length(); i++) {
      int x = (int)string.charAt(i);
      x -= 32;
      // Codes below 32 or beyond the loaded glyphs are skipped and take no width.
      if ((x >= 0) && (x < chars_.length)) {
	Font3DChar ch = chars_[x];
	ch.draw(g,left,baseline);
	// The advance is the inclusive glyph width, so minX 0 and maxX 5 move left by 6.
	left += ch.maxX_-ch.minX_+1;
      }
    }
  }

  /**
   * Sums the same advances drawString uses, so it matches the drawn width in pixels.
   */
  public int stringWidth(String string) {
    if (loadError_)
      return 0;
    int left = 0;
    for (int i = 0; i<string.length(); i++) {
      int x = (int)string.charAt(i);
      x -= 32;
      if ((x >= 0) && (x < chars_.length)) {
	Font3DChar ch = chars_[x];
	left += ch.maxX_-ch.minX_+1;
      }
    }
    return left;
  }

  /**
   * Advances an integer x offset in font units and lets each glyph place its strokes relative to
   * center under t.
   */
  public Vector stringLines(String string, Point3D center, Transform3D t) {
    Vector lines = new Vector();
    if (loadError_)
      return lines;
    int baseline = getBaseline();
    int xOff = 0;
    for (int i = 0; i<string.length(); i++) {
      int c = (int)string.charAt(i);
      c -= 32;
      if ((c >= 0) && (c < chars_.length)) {
        Font3DChar ch = chars_[c];
        Vector strokes = ch.lines(center,xOff,baseline,t);
        for (int j = 0; j < strokes.size(); j++) { 
	  lines.addElement(strokes.elementAt(j));
        }
	xOff += ch.maxX_-ch.minX_+1;
      }
    }
    return lines;
  }

  public Vector stringLines(String string, double leftX, double baselineY, double z,
		    double charWidth, double charHeight) {
    Vector lines = new Vector();
    if (loadError_)
      return lines;
    for (int i = 0; i<string.length(); i++) {
      int c = (int)string.charAt(i);
      c -= 32;
      if ((c >= 0) && (c < chars_.length)) {
        Font3DChar ch = chars_[c];
        Vector strokes = ch.lines(leftX,baselineY,z,getBaseline(),charWidth,charHeight);
        for (int j = 0; j < strokes.size(); j++) { 
	  lines.addElement(strokes.elementAt(j));
        }
	// The advance is scaled by charWidth, so leftX moves in the caller's units.
	leftX += (charWidth * (ch.maxX_-ch.minX_+1));
      }
    }
    return lines;
  }

  public Vector stringLines(String string, double leftX, double baselineY, double z,
		    double charHeight) {
    // The scale maps the font's ascent (baseline minus minY_) to charHeight; an ascent of 10 with
    // charHeight 0.5 gives 0.05 per font unit on both axes.
    double fontHeight = (getBaseline()-minY_);
    double scale = charHeight/fontHeight;
    return stringLines(string,leftX,baselineY,z,scale,scale);
  }

  public Vector stringLines(String string, double leftX, double baselineY, double z,
		    double charHeight, boolean topToBottom) {
    double fontHeight = (getBaseline()-minY_);
    double scale = charHeight/fontHeight;
    double yScale = scale;
    // Negating the y scale mirrors the strokes vertically while x spacing is unchanged.
    if (topToBottom) 
      yScale = -scale;
    return stringLines(string,leftX,baselineY,z,scale,yScale);
  }

  public String toString() {
    return name_+"(baseline="+getBaseline()+
	   ", maxAscent="+getMaxAscent()+
	   ", maxDescent="+getMaxDescent()+
	   ", height()="+getHeight()+")";
  }
}
