/*
 * Lays out a panel of status items, each wrapped in a one-pixel inset ThreeDBorder and stored
 * under a string id so later calls can change it by id. The update overloads look the wrapper up
 * by id and change its component: they set text, font style and colour on a Label, or progress on
 * a ProgressBar. The panel's insets and the lazily made etched border both use the thickness and
 * gap fields.
 */
package com.pelberel.nm.rasmon.core;

import gjt.Border;
import gjt.DrawnRectangle;
import gjt.EtchedRectangle;
import gjt.ThreeDBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Hashtable;

import symantec.itools.awt.util.ProgressBar;

public class StatusBar extends Panel {
  /**
   * Holds the ThreeDBorder wrappers, not the raw components, keyed by id; adding a repeated id
   * points later lookups at the newest wrapper.
   */
  protected Hashtable barList;
  protected EtchedRectangle border;
  protected int thickness;
  protected int gap;
  protected static int defaultThickness = 2;
  protected static int defaultGap = 0;

  public StatusBar() {
    this(defaultThickness, defaultGap);
  }

  public StatusBar(int thickness, int gap) {
    this.thickness = thickness;
    this.gap = gap;
    setLayout(new GridBagLayout());
	barList = new Hashtable(3);
  }

  /**
   * The wrapper is what gets the constraints and is added to the panel, so getItem returns the
   * border and callers reach the item through getComponent.
   */
  public void addItem(Component newItem, String id, GridBagConstraints gbc) {
	ThreeDBorder itemWithBorder = new ThreeDBorder(newItem, 1);
	itemWithBorder.inset();	
	barList.put(id, itemWithBorder);
	((GridBagLayout)getLayout()).setConstraints(itemWithBorder, gbc);
    add(itemWithBorder);
  }

  public void addItem(String textLabel, String id, GridBagConstraints gbc) {
	addItem(textLabel, id, gbc, Label.LEFT);
  }

  public void addItem(String textLabel, String id, GridBagConstraints gbc, int alignment) { 
	Label newItem = new Label(textLabel, alignment);
	newItem.setFont(new Font("SansSerif", Font.PLAIN, 10));
	addItem(newItem, id, gbc);
  }

  
  /**
   * Inserts at the given child index and sets no GridBag constraints, so the layout uses its
   * default constraints for this item.
   */
  public void setItem(Component newItem, String id, int position) {
	ThreeDBorder itemWithBorder = new ThreeDBorder(newItem, 1);
	itemWithBorder.inset();	
    barList.put(id, itemWithBorder);
	add(itemWithBorder, position);
  }

  public ThreeDBorder getItem(String id){
	return (ThreeDBorder)barList.get(id);
  }

  public void paint(Graphics g) {
    super.paint(g);
  }

  /**
   * Each side is thickness plus gap; with the defaults (2 and 0) that is 2 pixels all round.
   */
  public Insets getInsets() {
    return new Insets(thickness + gap, thickness + gap, 
	thickness + gap, thickness + gap);

  }

  public Rectangle getInnerBounds() {
    return ((DrawnRectangle)border()).getInnerBounds();
  }

  public void setSize(int w, int h) {
    Point location = getLocation();
    setBounds(location.x, location.y, w, h);
  }

  /**
   * Resizes the etched border along with the panel; border() creates it on first use.
   */
  public void setBounds(int x, int y, int w, int h) {
    super.reshape(x, y, w, h);
    ((Rectangle)border()).setSize(w, h);
  }

  protected EtchedRectangle border() {
    if (border == null) {
      border = new EtchedRectangle(this, thickness);
    }
    return border;
  }

  /**
   * The id must name an added item, because an unknown id makes getItem return null and the next
   * line throws NullPointerException. Only a Label changes: it keeps its font name and size, takes
   * the new style, and is repainted within 1000 ms.
   */
  public void update(String id, String text, boolean flashing,
  					 int style, Color c){
    Component comp = null;
    ThreeDBorder t = null;
	t = getItem(id);
	comp = t.getComponent();
    if (comp instanceof Label){
      Label l = (Label)comp;
      Font currentFont = l.getFont();
      Font newFont = new Font(currentFont.getName(), style, 
      						  currentFont.getSize());
      l.setFont(newFont);
      l.setForeground(c);
      l.setText(text);
      ((Component)t).repaint(1000);
    }
  }

  public void update(String id, String text){
	update(id, text, false, Font.PLAIN, Color.black);
  }

  /**
   * Items that are not ProgressBars are silently ignored.
   */
  public void update(String id, int value){
    Component c = null;
    ThreeDBorder t = null;
	t = getItem(id);
	c = t.getComponent();
    if (c instanceof ProgressBar) update((ProgressBar)c, value);
  }

  /**
   * Any exception from updateProgress is discarded, so progress errors never reach the caller.
   */
  public void update(ProgressBar pb, int value){
    try{
      pb.updateProgress(value);
    }catch(Exception e){}
  }

}
