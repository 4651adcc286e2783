/*
 * Shows one radio button per tab, all in a shared checkbox group, and keeps them in step with the
 * pages of the owning RadioPanel. A user click fires itemStateChanged, which asks the parent to
 * select that page; the parent then calls selectTab, and setting a checkbox's state from code
 * fires no item event in AWT.
 */
package shiva.nm.dialogs.utils;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

public class RadioRow extends Panel implements ItemListener
{
	CheckboxGroup group = new CheckboxGroup();
	RadioPanel parent;
	Vector tabNames = new Vector();
	int activeTab;

	public RadioRow(RadioPanel parent)
	{ this.parent = parent; }

	void addTab(String tabName)
	{
		Checkbox r = new Checkbox(tabName, group, false);
		r.addItemListener(this);
		r.setFont(new Font("Dialog", Font.PLAIN, 12));
		tabNames.addElement(r);
		add(r);
		repaint();
	}

	void selectTab(String tabName)
	{
		int i=0;
		Enumeration e = tabNames.elements();

		while (e.hasMoreElements())
		{
			Checkbox cb = (Checkbox)e.nextElement();
			// Comparing by reference first lets a null name match a null label; otherwise equals
			// decides.
			if (cb.getLabel() == tabName || (tabName != null && tabName.equals(cb.getLabel())))
			{
				// A box that is already checked is left alone so that no needless repaint is
				// queued.
				if (cb.getState() == false)
				{
					cb.setState(true);
					repaint();
				}
				return;
			}
			i++;
		}
	}

	public void paint(Graphics g)
	{
		//Paint rectangle around the lines
		int nButtons = tabNames.size(); //the number of buttons in the panel
		int x = 20;	//location of first (top left) coord for radio button region
		int y = 2;	//location of first (top left) coord for radio button region

		//Draw shading around rectangle
		Color light = getBackground().brighter().brighter().brighter();
		Color dark = getBackground().darker().darker().darker();
		int w = getSize().width - 2;
		int h = getSize().height;

		g.setColor(dark);
		// The rectangle's top starts at y=12 and it runs past the panel's bottom, so only the top
		// and side edges show.
		g.drawRect(0,y+10,w,h);
		g.setColor(light);
		g.drawRect(1,y+11,w,h);

		//Erase the area behind the buttons
		g.setColor(getBackground());
		// With x=20 and y=2 this clears a 20 by 22 area from x=15, breaking the border line where
		// the first button begins.
		g.fillRect(x-5, y, x, y+20);

		g.setColor(getForeground());

		for( int i=0; i<nButtons; i++ )
		{
			Checkbox cb = (Checkbox)tabNames.elementAt(i);
			Dimension s = new Dimension(cb.getMinimumSize().width, cb.getMinimumSize().height);
			// Buttons are placed during paint, left to right from x=20 at their minimum sizes;
			// buttons 60 and 70 wide land at x=20 and x=80.
			cb.setBounds(x, y, s.width, s.height);
			x += s.width;
		}
	}

	/**
	 * The size is fixed, whatever the number of tabs.
	 */
	public Dimension getMinimumSize()
	{ return new Dimension(50,25); }

	public Dimension getPreferredSize()
	{ return	getMinimumSize(); }

	/**
	Item listener: switch accordingly
	*/
	public void itemStateChanged(ItemEvent event)
	{
		Enumeration e = tabNames.elements();
		Checkbox cb;
	
		while (e.hasMoreElements())
		{
			cb = (Checkbox)e.nextElement();
			// The group lets only one box be checked, so the first checked box is the current
			// choice.
			if (cb.getState())
			{
				parent.selectPanel(cb.getLabel());
				repaint();
				break;
			}
		}
	}
}
