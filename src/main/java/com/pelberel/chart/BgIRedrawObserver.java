package com.pelberel.chart;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * To force a redraw when an image background finally arrives
 */
class BgIRedrawObserver implements ImageObserver {
    Component component_;
    
    public BgIRedrawObserver(Component component) {
        component_ = component;
    }

    public boolean imageUpdate(Image img, int infoflags, 
                               int x, int y, int width, int height) {
        // Repaints on every notification, including partial loads. Always returning true keeps
        // this observer receiving updates.
        component_.repaint();
        return true;
    }
}
