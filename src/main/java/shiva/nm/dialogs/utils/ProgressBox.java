package shiva.nm.dialogs.utils;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.utilities.Trace;

import symantec.itools.multimedia.ImageViewer;

/**
A non-modal progress dialog box, which shows a message and an optional
cancel button.
**/
public class ProgressBox extends Dialog implements ActionListener
{
	String message;
	String title;
	int type;
	ImageViewer icon;
	Applet applet;
	ButtonPanel buttonPanel = new ButtonPanel();
	Label msgPanel;
	Button btncancel;
	int nResult;

	// the space between the icon and the text
	private static final int extraSpace = 6;	

	/**
	Creates a progress box and puts it in the center of its parent
	*/
	public ProgressBox(Frame parent, String message, String title, boolean canCancel)
	{
		// Passing false makes this dialog non-modal, so the caller keeps running while the
		// progress message is shown.
		super(parent, false);
		this.message = message;
		this.title = title;
		this.type = type;
		this.applet = applet;

		initialize(message, title, canCancel);
	}

	protected void initialize(String message, String title, boolean canCancel)
	{
		setBackground(Color.lightGray);
		setFont(new Font("Dialog", Font.PLAIN, 12));		// force font and size
		setTitle(title);	// add title before it is shown
		
		// add the cancel button if cancelling is allowed
		if (canCancel)
		{
			btncancel = buttonPanel.add(StringTable.get("ID_CANCEL"));
			btncancel.addActionListener(this);
		}

		setLayout(new BorderLayout());
		msgPanel = new Label(message);
		add("Center", msgPanel);
		if (canCancel) add("South", btncancel);

		// pack must come before the centring below, because getSize only holds the real dialog
		// size once the layout has sized it.
		pack();

		Dimension frameSize = getParent().getSize ();
		Point frameLoc = getParent ().getLocation ();
		int x,y;
		Dimension mySize = getSize ();

		//Position us in the middle of the window
		x = frameLoc.x + frameSize.width / 2 - mySize.width / 2;
		// For a parent at (100,50) sized 400x300 and a dialog of 200x100, x = 100 + 200 - 100 =
		// 200 and y = 50 + 150 - 50 = 150.
		y = frameLoc.y + frameSize.height / 2 - mySize.height / 2;

		setBounds (x, y, getSize().width, getSize().height);
	}

	/**
	Show an image loaded relative to the applet's code base
	
	@param strImage the image path relative to the code base
	*/
	protected void initImage(String strImage)
	{
		icon = new ImageViewer();

		try
		{
			icon.setCenterMode(true);
			// strImage is appended as plain text to the code base string, so any path separator
			// must already be in the base or at the start of strImage.
			icon.setURL(new URL(applet.getCodeBase().toExternalForm()+strImage));
		}
		catch (MalformedURLException e)
		{
			// A null icon makes getMinimumSize leave the icon out of the computed size.
			icon = null;
			Trace.debug(e.getMessage());
		}
		catch (Exception e)
		{
			icon = null;
			Trace.debug(e.getMessage());
		}
	}

	/**
	The user hit the cancel button. Notify the parent if it is
	a DialogClient.

	ActionListener implementation.
	*/
	public void actionPerformed (ActionEvent event)
	{
		// let the parent dialog know that the dialog was dismissed
		if (getParent() instanceof DialogClient)
			((DialogClient)getParent()).dialogDismissed(this);
	}

	/**
	Return the ID of the button that was hit. */
	protected int result()
	{
		return nResult;
	}

	/**
	Calculates the minimum size for the frame from the size of the text
	(msgPanel), the icon if present, and the buttons.
	*/
	public Dimension getMinimumSize()
	{
		Dimension d1 = msgPanel.getMinimumSize();
		Dimension d2 = buttonPanel.getMinimumSize();
		// With text 200x20, an icon of 32x32 and buttons of 80x30, the width is max(200+32+12, 80)
		// = 244 and the height is max(20, 44) + 30 + 12 = 86.
		Dimension d3 = new Dimension(0,0);

		// update d3 if there is an icon present
		if (icon != null)
		{
			d3 = icon.getMinimumSize();
			// add the vertical gap between the text and the buttons to the height
			// of the icon.
			d3.height += 12;
		}

		// width:  maximum( msgPanel.width + icon.width + 12, buttonPanel.width )
		// height: maximum( msgPanel.height, icon.height ) + buttonPanel.height + 12
		return new Dimension( Math.max(d1.width+d3.width+12, d2.width),
								Math.max(d1.height, d3.height) + d2.height + 12 );
	}

	public Dimension getPreferredSize()
	{
		// Preferred and minimum sizes are the same, so pack gives the dialog exactly the size from
		// getMinimumSize.
		return getMinimumSize();
	}
}
