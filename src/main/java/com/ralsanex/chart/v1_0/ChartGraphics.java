package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.Canvas3D;
import com.ralsanex.chart.v1_0.graphics.ClickableDrawable;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeNode;
import com.ralsanex.chart.v1_0.parts.ChartPart;

import java.util.Vector;

/**
 * Holds the drawables, chart parts, sort tree and bounding boxes
 * built for a chart.
 */
public class ChartGraphics {

    /**
     * the sort tree of 3D elements
     */
    SortTreeNode stn_ = null;
    
    /**
     * the chart parts
     */
    ChartPart[] parts_ = null;
    
    /**
     *	drawables added in 2D mode
     */
    Vector twoDDrawables_ = new Vector();

    /**
     *	drawables added in 3D and 2.5D mode
     */
    Vector threeDDrawables_ = new Vector();
    
    /**
     * Set by the builder. If they stay null, Chart skips fitting to the window.
     */
    Point3D[]bounds2D_ = null;
    Point3D[]bounds3D_ = null;
    
    /**
     * Adds the 3D drawables and the sort tree to the canvas
     * @param canvas3D the Canvas3D object to be populated
     * @see com.ralsanex.chart.v1_0.graphics.Canvas3D
     */
    public void add3DTo(Canvas3D canvas3D) {
        Drawable temp;
        // Clickable drawables go through addClickable; all others are added as plain drawables.
        for(int i = 0; i < threeDDrawables_.size(); ++i) {
            temp = (Drawable) threeDDrawables_.elementAt(i);
            if(temp instanceof ClickableDrawable) {
                canvas3D.addClickable((ClickableDrawable) temp);
            } else {
                canvas3D.addDrawable(temp);
            }
        }
        // The sort tree is added after the 3D drawables, and only if the builder set one.
        if(stn_ != null) {
            stn_.addTo(canvas3D);
        }
    }
  
    /**
     * Adds the 2D drawables and the chart parts to the canvas
     * @param canvas3D the Canvas3D object to be populated
     * @see com.ralsanex.chart.v1_0.graphics.Canvas3D
     */
    public void add2DTo(Canvas3D canvas3D) {
        Drawable temp;
        for(int i = 0; i < twoDDrawables_.size(); ++i) {
            temp = (Drawable) twoDDrawables_.elementAt(i);
            if(temp instanceof ClickableDrawable) {
                canvas3D.addClickable((ClickableDrawable) temp);
            } else {
                canvas3D.addDrawable(temp);
            }
        }
        // parts_[0] is the last part added to the canvas.
        if(parts_ != null){
            // parts are added in reverse order
        	for(int i = parts_.length - 1; i >= 0; --i) {
            parts_[i].add2DTo(canvas3D);
        }
        }
        
    }

    /**
     * Sets the sort tree for the 3D drawables
     * @param sortTreeNode the root node of the 3D sort tree
     */
    public void setSortTree(SortTreeNode sortTreeNode) {
        stn_ = sortTreeNode;
    }   
  
    /**
     * Sets the ChartParts of this ChartGraphics object
     * @param parts the chart parts
     */
    public void setParts(ChartPart[] parts) {
        parts_ = parts;
    }
    
    /**
     * Adds a drawable shown in 2D mode
     * @param drawable the drawable to add
     */
    public void add2DDrawable(Drawable drawable) {
        twoDDrawables_.addElement(drawable);
    }
    
    /**
     * Adds a drawable shown in 3D and 2.5D mode
     * @param drawable the drawable to add
     */
    public void add3DDrawable(Drawable drawable) {
        threeDDrawables_.addElement(drawable);
    }
    
    /**
     * Clears the chart graphics
     */
    void clear() {
        // Returns to the state of a new instance: no sort tree, no parts, empty drawable lists.
        // The bounding boxes are left as they are.
        stn_ = null;
        parts_ = null;
        
        twoDDrawables_ = new Vector();
        threeDDrawables_ = new Vector();
    }
    
    /**
     * Returns the stored array itself, so callers share it with this object.
     */
    public Point3D[] get2DBoundingBox() {
       	return bounds2D_;
    }
    
    public Point3D[] get3DBoundingBox() {
        return bounds3D_;
    }
    
	/**
	 * Sets the bounding box of the 2D chart
	 * @param bounds the 2D bounding box
     */
    public void setBounds2D(Point3D[] bounds) {
        bounds2D_ = bounds;
    }
 
    /**
     * Sets the bounding box of the 3D chart
     * @param bounds the 3D bounding box
     */
    public void setBounds3D(Point3D[] bounds) {
        bounds3D_ = bounds;
    }
 
}
