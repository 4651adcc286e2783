package com.pelberel.chart;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** A 3D canvas that draws itself into an off-screen image
 *  when requested, not every time a paint occurs.
 */

public class Canvas3DBuffered extends Canvas3D {
    Image buffer_;   
    Dimension bufferSize_;
    Graphics imageGraphics_;
    boolean upToDate = false;
    private final boolean DEBUG = false;
    
    public Canvas3DBuffered() {
        // A resize marks the image stale; checkBuffer separately reallocates it for the new size.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent event) {
                upToDate = false; 
            }
        }); 
    } 

    protected void init(Graphics g) {
        bufferSize_ = getSize();

        // createImage returns null while the component isn't displayable; both null and exceptions
        // end in the early return below.
        try {
            buffer_ = createImage(bufferSize_.width, bufferSize_.height);        
        } catch (Exception e) {
            buffer_ = null;
        }

        if (buffer_ == null) {
            System.err.println("BufGrid.init: buffer == null");
            return;
        }
   
        if (imageGraphics_ != null) imageGraphics_.dispose();
        imageGraphics_ = buffer_.getGraphics();
        // The buffer takes the screen font so that text drawn off-screen measures the same.
        imageGraphics_.setFont(g.getFont());
        upToDate = false;
    }
    
    public void setUpToDate(boolean isUpToDate) {
        upToDate = isUpToDate;
        // The repaint makes a stale flag take effect on the next update.
        repaint();
    }

    /** Checks to see if the size of the component has changed since last draw, 
    *  or if there is no buffer yet, and if so initializes.  
    *  Sets the values of bufferSize_ and buffer_.
    */

    public void checkBuffer(Graphics g) {
        Dimension size = getSize();

        if(buffer_ == null || size.width != bufferSize_.width || size.height != bufferSize_.height)         
            init(g); 
    }
   
    /**
     * Overridden so AWT doesn't clear the component first; paint delegates here, so both paths
     * draw from the buffer.
     */
    public void update(Graphics g) {
        checkBuffer(g);
   
        if (! upToDate) {
            // Without a buffer nothing is drawn, not even a previous image.
            if (imageGraphics_ == null) return;
            imageGraphics_.setColor(getBackground());
            imageGraphics_.fillRect(0, 0, bufferSize_.width, bufferSize_.height);
            paintFrame(imageGraphics_);
            upToDate = true;
        }
        g.drawImage(buffer_, 0, 0, null);
    }

    public void paint(Graphics g) {
        update(g);
    }
}
