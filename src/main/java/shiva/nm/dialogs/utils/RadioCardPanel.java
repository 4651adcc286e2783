/*
 * Holds the pages of a RadioPanel in a card layout, showing the page chosen by name and painting a
 * shaded border that is open at the top.
 */
package shiva.nm.dialogs.utils;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class RadioCardPanel extends Panel
{
	CardLayout card = new CardLayout();
	int thickness = 2;

	RadioCardPanel()
	{
		setLayout(card);
	}
	
	void addPage(String pageName, Component c)
	{add(pageName, c);}
	
	void selectPage(String pageName)
	{
		card.show(this, pageName);
		repaint();
	}
	
	public void paint(Graphics g)
	{
		int w = getSize().width - 2;
		int h = getSize().height - 1;

		Color light = getBackground().brighter().brighter().brighter();
		Color dark = getBackground().darker().darker().darker();
		
		g.setColor(dark);
		// Starting at y=-3 with height h+2 puts the dark bottom edge at height-2, and the light
		// copy one row lower at height-1, so both bottom lines show, unlike RadioCard.
		g.drawRect(0,-3,w,h+2);
		g.setColor(light);
		g.drawRect(1,-2,w,h+2);
	}
	
	public Insets getInsets()
	{return new Insets(5,5,5,5);}
}
