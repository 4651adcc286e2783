/*
 * Combines background, title and legend into one clickable drawable, and any of the three may be
 * null. The background is drawn first so the title and legend paint over it.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.ClickableDrawable;
import com.ralsanex.chart.v1_0.graphics.Drawable;

import java.awt.Graphics;

class DefaultStyleCustomizerDrawable implements ClickableDrawable {
    Drawable title_;
    Drawable legend_;
    Drawable background_;

    public DefaultStyleCustomizerDrawable(Drawable title,
					  Drawable legend,
					  Drawable background) {
	title_ = title;
	legend_ = legend;
	background_ = background;
    }

    public void drawOn(Canvas3D c, Graphics g) {
	if(background_ != null)
	    background_.drawOn(c, g);
	if(title_ != null)
	    title_.drawOn(c, g);
	if(legend_ != null)
	    legend_.drawOn(c, g);
    }

    /**
     * Reports a hit when any clickable member is hit, testing background, then title, then legend.
     * Members that are not clickable never count.
     */
    public boolean isOn(Canvas3D c, int mx, int my) {
	if(background_ instanceof ClickableDrawable &&
	   ((ClickableDrawable) background_).isOn(c, mx, my))
	    return true;
	if(title_ instanceof ClickableDrawable && 
	   ((ClickableDrawable) title_).isOn(c, mx, my))
	    return true;
	if(legend_ instanceof ClickableDrawable &&
	   ((ClickableDrawable) legend_).isOn(c, mx, my))
	    return true;
	return false;
    }

    /**
     * Forwards the click to every clickable member, whether or not that member contains the
     * position.
     */
    public void clicked(int mx, int my) {
	if(background_ instanceof ClickableDrawable)
	    ((ClickableDrawable) background_).clicked(mx, my);
	if(title_ instanceof ClickableDrawable)
	    ((ClickableDrawable) title_).clicked(mx, my);
	if(legend_ instanceof ClickableDrawable)
	    ((ClickableDrawable) legend_).clicked(mx, my);
    }
}
