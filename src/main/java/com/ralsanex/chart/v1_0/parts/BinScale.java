/*
 * Produces the labels along one edge of a bar chart, one per column, or one per row when
 * columnScale_ is false, each centered on its cell. The auto-positioning constructor leaves the
 * origin and orientation to getDrawable, which takes them from the model size and chart
 * properties. The other constructors fix these values. Labels come from a LabelGenerator, either
 * 2D text or 3D stroke lines, which a property can replace. They are collected into a
 * CompoundDrawable that sets the scale font.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Text2DDrawable;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

import java.awt.Font;
import java.util.Vector;

public class BinScale implements Customizer {
    private static Font defaultScaleFont = new Font("TimesRoman", Font.BOLD, 14); 
    Point3D origin_;
    boolean autoPosition_;
    boolean multiRow_;
    boolean vertical_;
    boolean drawTicks_;
    boolean use3DFont_;
    boolean columnScale_;
    
    public BinScale(Point3D origin, boolean vertical, boolean drawTicks) {
	origin_ = origin;
	vertical_ = vertical;
	drawTicks_ = drawTicks;
	use3DFont_ = false;
	autoPosition_ = false;
	multiRow_ = true;
	columnScale_ = true;
    }

    /**
     * Puts the origin at the left end of a scale of the given width, at depth z.
     */
    public BinScale(double width, double z, boolean vertical, boolean drawTicks) {
	this(new Point3D(-width/2, 0., z), vertical, drawTicks);
    }
    
    public BinScale(double width, double z, boolean vertical, boolean drawTicks,
		    boolean threeDFont) {
	this(new Point3D(-width/2, 0., z), vertical, drawTicks);
	use3DFont_ = threeDFont;
    }
    
    /**
     * Leaves origin_ null. Because autoPosition_ is true, getDrawable sets it.
     */
    public BinScale(boolean multiRow, boolean columnScale,
		    boolean drawTicks, boolean threeDFont) {
	autoPosition_ = true;
	multiRow_ = multiRow;
	drawTicks_ = drawTicks;
	use3DFont_ = threeDFont;
	origin_ = null;
	vertical_ = true;
	columnScale_ = columnScale;
    }

    public Drawable getDrawable(ChartProperties props, DataModel data) {
	Transform3D yRot = new Transform3D();
	if(autoPosition_) {
	    double bp = props.getProperty("BasePad", 0.25);
	    // A column scale starts at the left edge of the columns, so 6 columns give x = -3. A row
	    // scale starts at the edge of the rows.
	    double x = columnScale_ ?-data.getColumnCount()/2.0 :-data.getRowCount()/2.0;
	    // A column scale sits past the rows by the BasePad gap: 4 rows with a pad of 0.25 give z =
	    // -2.25. A row scale sits at the edge of the columns.
	    double z = columnScale_ ?-(multiRow_ ? data.getRowCount() : 1)/2.0-bp :-data.getColumnCount()/2.0;
	    // A row scale runs along z, so its labels are turned 90 degrees about y.
	    if(!columnScale_)
		yRot = Transform3D.rotateY(90.0);
	    origin_ = new Point3D(x, 0.0, z);
	    // This runs on every call, so the ChartOrientation property (default true) replaces any
	    // vertical_ value set by a constructor.
	    vertical_ = ((Boolean)props.getProperty("ChartOrientation", 
						    new Boolean(true))).booleanValue();
	}
	Boolean use3DFont = new Boolean(use3DFont_);
	// When True3DLabels is set, it overrides the font choice made in the constructor.
	use3DFont = (Boolean)props.getProperty("True3DLabels", 
						use3DFont);
	Transform3D t;
	int labelOrientation; 
	// Upright charts place labels below their anchors. Otherwise the scale is turned -90 degrees
	// about z and labels sit to the left.
	if(vertical_) {
	    t = new Transform3D();
	    labelOrientation = Text2DDrawable.BELOW;
	} else {
	    t = Transform3D.rotateZ(-90.);
	    labelOrientation = Text2DDrawable.LEFTOF;
	}
	LabelGenerator labelGen;
	if(use3DFont.booleanValue()) {
	    double d = props.getProperty("Scale3DFontHeight", 0.4);
	    labelGen = new LabelGenerator3D(d);
	}else {
	    labelGen = new LabelGenerator2D();
	    // For 2D row labels the y rotation is folded into t, which moves only the anchor points.
	    // 3D row labels are rotated as line sets inside the loop instead.
	    if(!columnScale_)
		t = new Transform3D(yRot, t);
	}
	labelGen = (LabelGenerator) props.getProperty("BinLabelGenerator", 
						      labelGen);

	Vector drawables = new Vector();
	int labels = columnScale_ ? data.getColumnCount() : data.getRowCount();
	for(int i=0; i<labels; i++) {
	    String str = columnScale_ ? data.getColumnLabel(i) : data.getRowLabel(i);
	    // Each cell's center lies half a unit along x from its own start: an origin at x = -3
	    // gives centers at -2.5, -1.5 and so on, before t is applied.
	    Point3D center = t.transform(origin_.plus(new Point3D(i + 0.5,
								    0.0, 
								    0.)));
	    drawables.addElement(labelGen.getLabel(str, center, labelOrientation));
	    // lastElement is the label just added. A 3D row label is turned as a whole because its
	    // stroke lines, not only its anchor, must follow the rotation.
	    if(!columnScale_ && drawables.lastElement() instanceof Label3DDrawable) 
		((Label3DDrawable)drawables.lastElement()).transform(yRot);
	}
	Font f = (Font)props.getProperty("ScaleFont", 
					 defaultScaleFont);
	return new CompoundDrawable(drawables, f);
    }
}
