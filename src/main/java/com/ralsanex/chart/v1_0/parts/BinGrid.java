/*
 * Builds the flat grid of cell borders drawn under a bar chart. It is an outer rectangle at height
 * y_ plus one line between each pair of neighbouring rows and each pair of neighbouring columns.
 * Every line is passed through trans_, and the lines are wrapped in a GridDrawable. When multiRow_
 * is false, the grid is one row deep whatever the model's row count.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Transform3D;

public class BinGrid implements Customizer {
    boolean multiRow_;
    /**
     * Extra depth added beyond the rows at both the front and the back edge.
     */
    double pad_;
    double y_;
    Transform3D trans_;
    
    public BinGrid(boolean multiRow, double pad, double y,
		  Transform3D trans) {
	multiRow_ = multiRow;
	pad_ = pad;
	y_ = y;
	trans_ = trans;
    }

    /**
     * Defaults to a pad of .25, a grid at height 0 and an identity transform.
     */
    public BinGrid(boolean multiRow) {
	this(multiRow, .25, 0., new Transform3D());
    }

    public Drawable getDrawable(ChartProperties props, DataModel model) {
	int rows = multiRow_ ? model.getRowCount() : 1;
	int columns = model.getColumnCount();
	// The depth reaches pad_ past the rows on each side. The width has no pad, so the column lines
	// end exactly on the outer edges.
	double halfDepth = rows/2.0+pad_;
	double halfWidth = columns/2.0;
	// Four outer edges plus rows-1 and columns-1 inner lines: 3 rows and 5 columns give 4+2+4 =
	// 10. The count assumes at least one row and one column.
	Line3D[] lines = new Line3D[4+(rows-1)+(columns-1)];
	int index = 0;
	lines[index++] = new Line3D(
				    new Point3D(-halfWidth, y_, -halfDepth), 
				    new Point3D(-halfWidth, y_, +halfDepth))
	.transform(trans_);
	lines[index++] = new Line3D(
				    new Point3D(-halfWidth, y_, +halfDepth), 
				    new Point3D(+halfWidth, y_, +halfDepth))
	    .transform(trans_);
	lines[index++] = new Line3D(
				    new Point3D(+halfWidth, y_, +halfDepth),
				    new Point3D(+halfWidth, y_, -halfDepth))
	    .transform(trans_);
	lines[index++] = new Line3D(
				    new Point3D(+halfWidth, y_, -halfDepth),
				    new Point3D(-halfWidth, y_, -halfDepth))
	    .transform(trans_);
	// Row lines are measured from the edge of the rows, not from the edge of the pad: 3 rows give
	// lines at z = -0.5 and 0.5.
	double z = -rows/2.0+1.0;
	for(int i=1;i<rows;i++) {
	    lines[index++] = new Line3D(
					new Point3D(-halfWidth, y_, z), 
					new Point3D(halfWidth, y_, z))
	    .transform(trans_);
	    z+=1.0;
	}
	// Column lines follow the same pattern: 4 columns give lines at x = -1, 0 and 1.
	double x = -halfWidth+1.0;
		for(int i=1;i<columns;i++) {
	    lines[index++] = new Line3D(
					new Point3D(x, y_, -halfDepth), 
					new Point3D(x, y_, +halfDepth))
	    .transform(trans_);
	    x+=1.0;
	}
	return new GridDrawable(lines);	
    }
}
