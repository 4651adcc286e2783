package com.pelberel.chart;

import com.ralsanex.chart.v1_0.graphics.ColorArray;

import java.awt.Color;
import java.util.Vector;

/***********************************************************************
 * Class: ColorSkipScheme
 * Description:
 *   A color scheme (ColorArray object) that allows the
 *   programmer to skip colors. All skips should be performed before
 *   using, otherwise confusion may erupt since the original color 2
 *   may have been skipped after color 3 is retrieved, and thus
 *   colorSkipScheme.color(1) does not have to equal
 *   colorSkipScheme.color(1) at later points in the program.
 ***********************************************************************/

public class ColorSkipScheme implements ColorArray{

  ColorArray colorScheme;
  Vector skip = new Vector();

  public ColorSkipScheme(ColorArray newColorScheme){
    colorScheme = newColorScheme;
  }

  public void skipColor(int toBeSkipped){
    // A duplicate skip is stored again but counts once, since color() only checks contains.
    skip.addElement(new Integer(toBeSkipped));
  }

  public void clearSkips(){
    skip = new Vector();
  }

  /**
   * c is shifted past each skipped index up to it, and because c grows inside the loop, later
   * skips are counted too. Example: with 0 and 1 skipped, color(1) steps c from 1 to 3 and returns
   * base color 3.
   */
  public Color color(int c){
    for(int i = 0 ; i <= c; i++)
      if(skip.contains(new Integer(i))) c++;
    return colorScheme.color(c);
  }
}
