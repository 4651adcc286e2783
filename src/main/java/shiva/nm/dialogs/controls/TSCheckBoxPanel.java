package shiva.nm.dialogs.controls;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Vector;

import joltz.GroupPanel;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.primitives.Bool;

/**
 * Group box whose title is a tristate check box. With greyContents, the
 * contents are greyed while the box is unchecked (and usable when it is
 * checked or tristate).
 */
public class TSCheckBoxPanel extends GroupPanel implements JCItemListener
{
	static final int TITLE_X = 8;

	protected TSCheckbox checkBox;
	protected boolean greyContents;

	public TSCheckBoxPanel(String title, boolean greyContents)
	{
		super();
		this.greyContents = greyContents;
		// the box is drawn in the title and not added as a child: the caller's layout
		// manages the contents only
		checkBox = new TSCheckbox(title) {
			public void repaint()
			{
				TSCheckBoxPanel.this.repaint();
			}
		};
		checkBox.addItemListener(this);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public TSCheckbox getCheckBox()
	{
		return checkBox;
	}

	public boolean getState()
	{
		return checkBox.isTrue();
	}

	public void setState(boolean b)
	{
		checkBox.setState(b);
		followBox();
	}

	public boolean isTrue()
	{
		return checkBox.isTrue();
	}

	public boolean isTristate()
	{
		return checkBox.isTristate();
	}

	public void setTristate()
	{
		checkBox.setTristate();
		followBox();
	}

	public void setValue(Bool b)
	{
		checkBox.setValue(b);
		if (b == null)
			setEnabled(false);
		followBox();
	}

	public void getValue(Bool b)
	{
		checkBox.getValue(b);
	}

	public void intOn()
	{
		setState(true);
	}

	public void intOff()
	{
		setState(false);
	}

	/** Greys the title (the contents are the caller's). */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		checkBox.setEnabled(b);
		repaint();
	}

	public void itemStateChanged(JCItemEvent e)
	{
		followBox();
	}

	/** With greyContents, the contents are usable unless the box is unchecked. */
	protected void followBox()
	{
		if (greyContents)
			enableAll(this, isEnabled() && (checkBox.isTrue() || checkBox.isTristate()));
	}

	static void enableAll(Container c, boolean b)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			// a re-enabled parent reaches no field held in a lightweight control: it takes a change of its own
			if (b && c.isLightweight() && !children[i].isLightweight())
				children[i].setEnabled(false);
			children[i].setEnabled(b);
			if (children[i] instanceof TSCheckBoxPanel && ((TSCheckBoxPanel)children[i]).greyContents)
				((TSCheckBoxPanel)children[i]).followBox();
			else if (children[i] instanceof Container)
				enableAll((Container)children[i], b);
		}
		// a field guarded by a box of its own stays off while that box is unticked
		for (int i = 0; b && i < children.length; i++)
			if (children[i] instanceof TSCheckbox)
			{
				Vector listeners = ((TSCheckbox)children[i]).itemListeners;
				for (int j = 0; j < listeners.size(); j++)
					if (listeners.elementAt(j) instanceof TSGuidedComponent)
						((TSGuidedComponent)listeners.elementAt(j)).follow();
			}
	}

	Dimension titleSize()
	{
		return checkBox.getPreferredSize();
	}

	public Insets getInsets()
	{
		Insets in = super.getInsets();
		int top = Math.max(in.top, titleSize().height + 2);
		return new Insets(top, Math.max(in.left, 6), Math.max(in.bottom, 6), Math.max(in.right, 6));
	}

	public Dimension getMinimumSize()
	{
		Dimension d = super.getMinimumSize();
		return new Dimension(Math.max(d.width, titleSize().width + 2 * TITLE_X), d.height);
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		return new Dimension(Math.max(d.width, titleSize().width + 2 * TITLE_X), d.height);
	}

	protected void processMouseEvent(MouseEvent e)
	{
		Dimension t = titleSize();
		if (e.getID() == MouseEvent.MOUSE_RELEASED && checkBox.isEnabled()
			&& e.getX() >= TITLE_X && e.getX() < TITLE_X + t.width && e.getY() >= 0 && e.getY() < t.height)
			checkBox.userClick();
		super.processMouseEvent(e);
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Dimension t = titleSize();
		Graphics cg = g.create(TITLE_X, 0, t.width, t.height);
		cg.setColor(getBackground() != null ? getBackground() : Color.lightGray);
		cg.fillRect(0, 0, t.width, t.height);
		checkBox.setSize(t);
		checkBox.setFont(getFont());
		checkBox.paint(cg);
		cg.dispose();
	}
}
