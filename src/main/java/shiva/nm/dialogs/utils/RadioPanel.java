package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Hashtable;

import shiva.nm.utilities.Trace;

/**
A class to display a set of panels based on which radio-button tab
is selected. This class combines the RadioRow and RadioCardPanel classes
and filters all layout and events so that the panels themselves can just
use them as they would if they stood alone.
*/
public class RadioPanel extends Panel
{
	RadioCardPanel cards;
	RadioRow tabs;
	protected Hashtable panels;
	String curPanel;
	Object parent;

	public RadioPanel()
	{
		setBackground(Color.lightGray);
		setLayout(new BorderLayout());
		cards = new RadioCardPanel();
		// The tab row keeps a reference back to this panel so that clicking a tab can call
		// selectPanel.
		tabs = new RadioRow(this);
		panels = new Hashtable();
		add("North", tabs);
		add("Center", cards);
	}

	/**
	Adds a tab with panelName and panel it switches to.

	@param panelName the name of the panel/tab
	@param newPanel the panel to switch to when the tab is selected
	*/
	public void addPanel(String panelName, Container newPanel)
	{
		tabs.addTab(panelName);
		cards.addPage(panelName, newPanel);
		panels.put(panelName, newPanel);

		// The first panel added becomes current, so once a known name reaches selectPanel there is
		// always a current panel to notify.
		if (curPanel == null)
			curPanel = new String(panelName);
	}

	/**
	Switch to the panel that is named panelName.

	@param panelName the name of the panel to switch to.
	*/
	public void selectPanel(String panelName)
	{
		// An unknown name is only logged; the tabs, the shown card and curPanel all stay as they
		// were.
		if (!panels.containsKey(panelName))
		{
			Trace.warning("The panel name '" + panelName +"' doesn't appear in this htable!");
			return;
		}
		tabs.selectTab(panelName);
		cards.selectPage(panelName);
		
		//Make sure the fields are all saved
		//and up-to-date.
		Container p = (Container) panels.get(curPanel);
		// The outgoing panel is told before the incoming one; selecting the current panel again
		// calls lostFocus and then gotFocus on that same panel.
		if (p instanceof FocusPanel) ((FocusPanel)p).lostFocus();
		
		p = (Container) panels.get(panelName);
		if (p instanceof FocusPanel) ((FocusPanel)p).gotFocus();
		
		curPanel = panelName;
	}

	/**
	Returns the current selected panel name.

	@return the name of the current panel being viewed
	*/		
	public String whichPanel()
	{		return curPanel;	}

	/**
	Sets the font. Invalidates the component and
	forces a repaint.
	*/
	public synchronized void setFont(Font f)
	{
		super.setFont(f);
		invalidate();
		repaint();
	}

	/**
	Intercept paint to stop the child classes being drawn.
	*/
	public void paint(Graphics g)
	{	}

	/**
	Force a repaint.
	*/
	public synchronized void setBackground(Color c)
	{
		super.setBackground(c);
		repaint();
	}

	/**
	Force a repaint.
	*/
	public synchronized void setForeground(Color c)
	{
		super.setForeground(c);
		repaint();
	}

	public Dimension getMinimumSize()
	{
		Dimension d1 = tabs.getMinimumSize();
		Dimension d2 = cards.getMinimumSize();
		// The parts are stacked, so the wider width is taken and the heights are summed; tabs of
		// 50x25 and cards of 300x200 give 300x225.
		return new Dimension(Math.max(d1.width, d2.width), d1.height+d2.height);
	}

	public Dimension getPreferredSize()
	{	return getMinimumSize();   }

	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
	}
}
