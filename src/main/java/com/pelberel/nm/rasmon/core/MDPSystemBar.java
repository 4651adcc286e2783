/*
 * A white bar holding a single help ImageButton on its east side, with 2-pixel side insets.
 * Listeners added through addActionListener receive only that button's actions.
 */
package com.pelberel.nm.rasmon.core;

import gjt.ImageButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

class MDPSystemBar extends Container
    {
    public MDPSystemBar()
        {
        setLayout(new BorderLayout());
        setBackground(Color.white);

        // The image is loaded only while the static closeImage is null. helpImage is static and
        // shared by every bar, and it is loaded synchronously with waitForAll.
        if(closeImage == null)
            {
            Toolkit          toolkit = Toolkit.getDefaultToolkit();
            MediaTracker mediaTracker = new MediaTracker(this);

            // Get system bar button icon
            helpImage = toolkit.getImage("gifs/rasmon/helpbutton.gif");
            mediaTracker.addImage(helpImage, 0);
            try
                {
                mediaTracker.waitForAll();
                }
            catch(InterruptedException e)
                {
                // done
                }
            }

        // Place System Bar buttons
	Panel pan = new Panel();
        // Uses one row with two cells and a 2-pixel horizontal gap; only the help button is added
        // here.
        pan.setLayout(new GridLayout(1, 2, 2, 0));
	helpButton = new ImageButton(helpImage);
	helpButton.setBackground(Color.lightGray); // this is for the 
    	                                          // the ImageButton class.
	helpButton.setBubbleHelp("Help");
	pan.add(helpButton);
        add("East", pan);
        }

    public ImageButton getCloseButton()
        {
        return(closeButton);
        }

    public ImageButton getTearButton()
        {
        return(tearButton);
        }

    public ImageButton getHelpButton()
        {
        return(helpButton);
        }

    public Insets getInsets()
        {
        return(new Insets(0, 2, 0, 2));
        }

    public void addActionListener(ActionListener listener)
        {
        //filter out all actions other than the helpButton's
        helpButton.addActionListener(listener);
        }
    
    protected ImageButton closeButton;
    protected ImageButton tearButton;
    protected ImageButton helpButton;
    protected Label       titleString;

    static protected Image closeImage;
    static protected Image tearImage;
    static protected Image helpImage;
    }
