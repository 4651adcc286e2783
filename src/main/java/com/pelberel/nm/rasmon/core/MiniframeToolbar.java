package com.pelberel.nm.rasmon.core;

import gjt.ImageButton;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * MiniframeToolbar - Toolbar that sits underneath our Miniframe title bar.
 * 
 * The only function of the MiniframeToolbar is to control the view of the Miniframe.
 */

class MiniframeToolbar extends Container {

    // ------------------------
    // Constructor
    // ------------------------

    MiniframeToolbar () {

	setBackground (Color.lightGray);
	setLayout(new FlowLayout(FlowLayout.LEFT));
	

	add(new Label("View:", Label.CENTER)); 

	
	Toolkit          toolkit = Toolkit.getDefaultToolkit();
	MediaTracker mediaTracker = new MediaTracker(this);
	// Icon order fixes the button order: 0 backplane, 1 sessions, 2 alarms.
	icon[0] = toolkit.getImage("graphics/backplaneicon.gif");
	icon[1] = toolkit.getImage("graphics/sessionsicon.gif");
	icon[2] = toolkit.getImage("graphics/alarmicon.gif");

        mediaTracker.addImage(icon[0], 0);
	mediaTracker.addImage(icon[1], 1);
	mediaTracker.addImage(icon[2], 2);
        try
            {
            // The icons finish loading before the buttons are built from them.
            mediaTracker.waitForAll();
            }
        catch(InterruptedException e)
            {
            // done
            }

	// Add radio buttons (backplane, session, alarm)
	buttons = radioArray.create(icon);
	add(buttons[0]); 
	add(buttons[1]); 
 	add(buttons[2]); 

	// Make Bubble Help for each button
	buttons[0].setBubbleHelp("Backplane");
	buttons[1].setBubbleHelp("Sessions");
	buttons[2].setBubbleHelp("Alarms");

	// set backplane as default view...
	buttons[0].paintInset();
    }
    
    // ------------------------
    // Paint method
    // ------------------------

    public void paint(Graphics g) {

	g.setColor(Color.lightGray);
	// Width and height are reduced by 1 so the 3D border stays inside the component. The children
	// are painted over it after.
	g.draw3DRect(0, 0, getSize().width - 1, getSize().height - 1, true);

	super.paint(g);

    }

    // ------------------------
    // Protected Data Members
    // ------------------------

    protected ImageButton buttons[];    // toolbar buttons
    /**
     * Each toolbar needs its own array, because an array's create() throws if it is called a
     * second time.
     */
    protected RadioImageButtonArray radioArray = new RadioImageButtonArray();
    
    protected Image       icon[] = new Image[3]; // toolbar button icons

}
