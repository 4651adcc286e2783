/*
 * Double-buffers Canvas3D painting: update clears an offscreen image to the background colour,
 * paints the frame into it, then copies it to the screen with one drawImage. The image is rebuilt
 * by init whenever it is missing or the component size has changed. paint routes through update,
 * so both paths are buffered. With buffering disabled, frames go straight to the supplied
 * Graphics.
 */
package com.ralsanex.chart.v1_0.graphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class BufferedCanvas3D extends Canvas3D {
    Image buffer_;  
    Dimension bufferSize_; 
    Graphics imageGraphics_; 
    boolean bufferDisabled_ = false;
    
    protected void init(Graphics g) { 
      bufferSize_ = size(); 
      buffer_ = createImage(bufferSize_.width, bufferSize_.height); 
      // createImage returns null while the component is not displayable, and init then keeps the
      // previous image Graphics.
      if (buffer_ == null) { 
        System.err.println("BufGrid.init: buffer == null"); 
        return; 
      } 
      // Releases the old image's Graphics before replacing it, since each rebuild allocates a new
      // one.
      if (imageGraphics_ != null) {
        imageGraphics_.dispose();
      }
      imageGraphics_ = buffer_.getGraphics(); 
      imageGraphics_.setFont(g.getFont()); 
    }
    
    public void update(Graphics g) { 
      if (bufferDisabled_) { 
        paintFrame(g); 
        return; 
      } 
      Dimension currentSize = size(); 
      if ((buffer_ == null) || (currentSize.width != bufferSize_.width) || 
	  (currentSize.height != bufferSize_.height)) { 
        init(g); 
      } 
      imageGraphics_.setColor(getBackground()); 
      imageGraphics_.fillRect(0, 0, bufferSize_.width, bufferSize_.height); 
      System.currentTimeMillis();
      paintFrame(imageGraphics_); 
      System.currentTimeMillis();
      g.drawImage(buffer_, 0, 0, null);
      System.currentTimeMillis();
    } 
    
    public void paint(Graphics g) { 
      update(g); 
    }
    
    public void disableBuffering() {
      bufferDisabled_ = true;
    }
    
    public void disableBuffering(boolean flag) {
      bufferDisabled_ = flag;
    }
    
    public void enableBuffering() {
      bufferDisabled_ = false;
    }
}
