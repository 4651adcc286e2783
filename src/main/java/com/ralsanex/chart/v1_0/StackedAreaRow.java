/*
 * Builds the part for a stacked area chart by placing one AreaChartStack per column index side by
 * side along x, centred about zero. The first stack's sort tree is nested with each later stack's
 * tree under a new internal node. Every stack's 2D polygons and clickables are copied into this
 * part as it is built.
 */
package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.ClickableDrawable;
import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeInternal;
import com.ralsanex.chart.v1_0.graphics.SortTreeNode;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.AreaChartStack;
import com.ralsanex.chart.v1_0.parts.ChartPart;

import java.util.Vector;

/** Used to display the row of stacked area charts
	*/


class StackedAreaRow extends ChartPart {

	private static final double defaultDepth = 0.5;  	
	public StackedAreaRow(ChartProperties parameters, DataModel data, 
	Transform3D transform, ColorArray colorScheme){
		double depth = parameters.getProperty("PartDepth", defaultDepth);
		data.getRowCount();
		int columns = data.getColumnCount();
		// Centring offset: with 5 columns the first stack sits at x = -2, and each loop pass moves
		// the next stack one unit right.
		double xOffset = -(columns - 1)/2.;
		Transform3D transform3D = new Transform3D(transform, Transform3D.translate(xOffset, 0, 0));
		AreaChartStack stack = new AreaChartStack(parameters, data, 0, transform3D, depth, colorScheme);
		SortTreeNode sortTree = stack.getSortTree();
	Vector polygons2D = stack.get2DPolygons();
	 for(int j = 0; j<polygons2D.size(); j++)
	 add2DPolygons((Polygon3D[])polygons2D.elementAt(j));
	 Vector clickables = stack.get2DClickables();
	 for(int j = 0; j < clickables.size(); j++)
	 add2DClickable((ClickableDrawable)clickables.elementAt(j)); 
		// Adds stacks for column indices 1 through columns-2. Each new internal node takes the
		// tree built so far as its first child.
		for(int i=1; i < columns - 1; i++){
	        xOffset++;
			transform3D = new Transform3D(transform, Transform3D.translate(xOffset, 0, 0));
			stack = new AreaChartStack(parameters, data, i, transform3D, depth, colorScheme);
			Point3D testPoints[] = new Point3D[3];
			// The three test points lie in the plane x = 0 in stack coordinates, so after the
			// transform they sit at the new stack's x position.
			testPoints[0] = transform3D.transform(new Point3D(0, 0, 0)); 
			testPoints[1] = transform3D.transform(new Point3D(0, 0, 1));
			testPoints[2] = transform3D.transform(new Point3D(0, 1, 0)); 

			sortTree = new SortTreeInternal(sortTree, stack.getSortTree(), testPoints);
		 
			polygons2D = stack.get2DPolygons();
			for(int j=0; j<polygons2D.size(); j++)
			add2DPolygons((Polygon3D[])polygons2D.elementAt(j));		
		clickables = stack.get2DClickables();
			for(int j = 0; j < clickables.size(); j++)
			add2DClickable((ClickableDrawable)clickables.elementAt(j));
			
		}
		// The combined tree is installed once, after all stacks are built.
		setSortTree(sortTree);
	}
}
