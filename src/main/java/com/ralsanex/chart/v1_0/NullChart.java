package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;

/** This builder builds a placeholder graphic that works with all
    the view types.
*/
    
public class NullChart implements ChartBuilder {
    
    public ChartGraphics build(ChartProperties props, DataModel data)
    {
	ChartGraphics res = new ChartGraphics();
	// One drawable is shared by both the 2D and 3D views.
	Drawable d = new JChartDrawable();
	res.add2DDrawable(d);
	res.add3DDrawable(d);
	// Unit bounds are used whatever the data, and the model is never read.
	Point3D bounds[] = new Point3D[2];
	bounds[0] = new Point3D(0,0,0);
	bounds[1] = new Point3D(1,1,1);
	res.setBounds2D(bounds);
	res.setBounds3D(bounds);
	return res;
    }

    public boolean supports(int viewMode) { return true; }
}
