package com.pelberel.nm.rasmon.core;

import gjt.ImageButton;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * RadioImageButtonArray is a simple radio button toolbar
 * in which at most one button is pressed at any one time.
 */

class RadioImageButtonArray extends ImageButton implements ActionListener {

    /**
     * create radio button array with number of blank buttons
     */
    public ImageButton[] create(int number) throws IllegalStateException {
	// Each array can be created only once; a second call throws IllegalStateException.
	if (buttons != null)
            throw new IllegalStateException("Already Initialized");
        // All the images are null, so the buttons are created without icons.
        Image[] img = new Image[number];
	return create(img);
    }

    /**
     * create radio button array with an array of images
     */
    public ImageButton[] create(Image[] images) throws IllegalStateException {
        if (buttons != null)
            throw new IllegalStateException("Already Initialized");
     
     	buttons = new ImageButton[images.length];
        for (int i=0; i<images.length; i++) {
            buttons[i] = new ImageButton(images[i], 
					ImageButton.getDefaultThickness(), 
					listen);
            // The array listens to all its buttons, so a press on one of them raises the others.
            buttons[i].addActionListener(this);
        }
        return buttons;
    }

    /**
     * simpleminded action performed algorithm -- if its not me, everyone
     * is raised.
     */
    public void actionPerformed(ActionEvent e) {
        // create() must have run first. An event from a source outside the array changes nothing,
        // and the source's own state is left alone.
        Object src = e.getSource();
        for (int i=0; i<buttons.length; i++) {
            if (src == buttons[i]) {
		for(int o=0; o<i; o++)
		    buttons[o].paintRaised();
		for(int o=i+1; o<buttons.length; o++)
		    buttons[o].paintRaised();
                
            }
        }
    }

    private ImageButton[] buttons;
    private RadioStickyImageButtonListener listen = new RadioStickyImageButtonListener();
}
