/*
 * A container that can paint a background image at its top-left corner beneath its children. When
 * it has an image, it takes that image's size as its preferred and minimum size and uses zero
 * insets.
 */
package com.pelberel.nm.rasmon.core;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;

public class MDPClientArea extends Container
    {
    /**
     * Loads the image from a file name and blocks until MediaTracker finishes. An interrupt is
     * swallowed, so the image may be incomplete and its width and height may still read as -1.
     */
    MDPClientArea(String name)
        {
        Toolkit          toolkit = Toolkit.getDefaultToolkit();
        MediaTracker mediaTracker = new MediaTracker(this);

        // Load the background image
        bkImage = toolkit.getImage(name);
        mediaTracker.addImage(bkImage, 0);

        try
            {
            mediaTracker.waitForID(0);
            }
        catch(InterruptedException e)
            {
            // done
            }
        }

    /**
     * Without an image, bkImage stays null and the inherited sizing applies.
     */
    MDPClientArea()
        {
        }

    public void paint(Graphics g)
	{
        if(bkImage != null)
            {        
	    g.drawImage(bkImage, 0, 0, this);
            }
        // Runs after drawImage so child components paint over the background.
        super.paint(g);
	}

    public Dimension getPreferredSize()
        {
        if(bkImage == null)
            return(super.getPreferredSize());
        else
            return(bkDimension());
        }

    public Dimension getMinimumSize()
        {
        if(bkImage == null)
            return(super.getMinimumSize());
        else
            return(bkDimension());
        }

    public Insets getInsets()
        {
        // do not allow insets when we're siting on a picture
        return(new Insets(0, 0, 0, 0));
        }

    protected Dimension bkDimension()
        {
        if(bkImage == null)
            return(new Dimension(0, 0));
        else
            return(new Dimension(bkImage.getWidth(this),
                                 bkImage.getHeight(this)));
        }

    protected Image bkImage;
    }
