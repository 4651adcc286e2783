/*
 * Builds the 3D and 2D drawables for a pie chart of one row or one column of a DataModel. build
 * first calls calculateArcs, which turns the non-zero values into angles, sets the shared
 * _allZeros flag and records skipped indices in colorSkipScheme; build then reads both to colour
 * and label each slice. Each slice becomes a top polygon, a reversed bottom polygon and a ring of
 * side quads, added to a sort tree, while a rotated copy of the top goes into the 2D list. Outline
 * markings and bounds sampled around the circle are added last.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.ChartGraphics;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.Line3D;
import com.ralsanex.chart.v1_0.graphics.Markings3D;
import com.ralsanex.chart.v1_0.graphics.Markings3DDrawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3D;
import com.ralsanex.chart.v1_0.graphics.Polygon3DDrawable;
import com.ralsanex.chart.v1_0.graphics.SortTreeInternal;
import com.ralsanex.chart.v1_0.graphics.SortTreeLeaf;
import com.ralsanex.chart.v1_0.graphics.StandardColors;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.PointerLabel;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * Construct a Pie Chart.
 * Copes with, and ignores, data values of 0.
 *
 */
public class PieChartConstructor implements ChartConstructor {
    /**
     * Default palette; setColorScheme replaces it and rebuilds the skip scheme around the new one.
     */
    private ColorArray colorScheme = new StandardColors();
    private ColorSkipScheme colorSkipScheme;
    private boolean _allZeros;

    /**
     * When axis is ROW, index picks the row and slices run across its columns; when COLUMN, index
     * picks the column and slices run down its rows.
     */
    public PieChartConstructor(boolean axis, int index) {
	colorSkipScheme = new ColorSkipScheme(colorScheme);
	axis_ = axis;
	index_ = index;
    }

    public PieChartConstructor(int row) {
	this(ROW, row);
    }

    /**
     * View modes 0, 1 and 2 are accepted; any other value is refused.
     */
    public boolean supports(int viewMode) {
	switch(viewMode) {
	case 0:
	case 1:
	case 2:
	    return true;
	default:
	    return false;
	}	
    }

    public void setColorScheme(ColorArray newScheme) {
	colorScheme = newScheme;
	colorSkipScheme = new ColorSkipScheme(colorScheme);
    }

    private final static double defaultRadius = 0.5;
    private final static double defaultDepth = 0.15;	
    /**
     * Number of rim segments a full circle is split into, so a slice's edge count scales with its
     * angle.
     */
    private static int totalSegments_ = 36;
    private final static double TWO_PI = 2*Math.PI; 

    public ChartGraphics build(ChartSettings settings, DataModel data)
    {
	
	double thickness, radius;
	thickness = defaultDepth;
	radius = defaultRadius;
	
	// Labels are off whenever settings is null, which keeps the later settings lookups inside the
	// labelsShown branches from touching a null reference.
	boolean labelsShown = settings != null && ((Boolean)settings.getSetting("LabelsShown", new Boolean(true))).booleanValue();
	Color labelColor = Color.black;
	Font labelFont		= null;

	if (labelsShown) {
	    labelColor = (Color)settings.getSetting("LabelColor", labelColor);
	    labelFont = (Font)settings.getSetting("LabelFont", labelFont);
	}

		
	ChartGraphics chartGraphics = new ChartGraphics();

	// A null model yields an empty ChartGraphics with no sort tree, drawables or bounds.
	if(data == null){
	    return chartGraphics;
	}

	SortTreeLeaf pie = new SortTreeLeaf();
	SortTreeLeaf labels = null;

	// With labels on, the pie and the label leaf sit under one internal sort node split by the
	// three test points.
	if(labelsShown){
	    labels = new SortTreeLeaf();
	    Point3D[] testPoints = new Point3D[3];
	    testPoints[0] = new Point3D(0.0, 0.0, 0.0);
	    testPoints[1] = new Point3D(1.0, 0.0, 0.0);
	    testPoints[2] = new Point3D(1.0, 0.0, 1.0);
	    chartGraphics.setSortTree(new SortTreeInternal(pie,labels,testPoints));
	}else{
	    chartGraphics.setSortTree(pie);
	}

	if(settings != null){
	    settings.addDrawables(pie);
	}
	
	Point3D[] testPoints = new Point3D[3];

	double bottom = -thickness;

	int slices = axis_ ? data.getColumnCount() : data.getRowCount();
	Vector topLines = new Vector();
	Vector topLines2D = new Vector();
	Vector bottomLines = new Vector();
	Transform3D rot82d = Transform3D.rotateX(-90);
	double[] arcs = calculateArcs( data, slices );
	// Zero values get no arc, and an all-zero series collapses to one arc, so the slice count
	// comes from the arc array.
	slices = arcs.length; // this may differ from the original

	for(int i = 0; i < slices; i++){
	}
		
	double arcPerSegment = TWO_PI/(double)totalSegments_;
	double startArc = 0.0;

	Polygon3D top=null, bot=null;

	Markings3DDrawable[] edgeMarkings = new Markings3DDrawable[slices];

	for(int s = 0; s < slices; s++){
	    Color sliceColour;
	    if ( _allZeros )
	    	sliceColour = Color.gray; // special case
	    else {
	    	sliceColour = colorSkipScheme.color(s);
		}
	    // A slice of 1.0 rad against a step of 2π/36 (about 0.1745) needs ceil(5.73) = 6 segments,
	    // each 1.0/6 rad wide.
	    int segments = (int)Math.ceil(arcs[s]/arcPerSegment);
	    double sliceArcSize = arcs[s]/(double)segments;
	    // Centre point plus segments+1 rim points.
	    top = new Polygon3D(segments+2, sliceColour); //add 2 for start and end point
	    top.setHighlight(false);
			
	    Point3D[] bottomPoints = new Point3D[segments+2]; //add 2 for start and end point
	
	    //set start point
	    top.addPoint( new Point3D( 0.0, 0.0, 0.0 ) );
	    // Bottom points are stored in reverse, centre last, so the bottom face is wound opposite
	    // to the top.
	    bottomPoints[segments+1] = new Point3D( 0.0, bottom, 0.0 );
	    double endArc = startArc + arcs[s];
	    PointerLabel label = null;
	    if(labelsShown){
		double midArc = startArc + arcs[s]/2.0;
		double innerRadius = radius*0.75;
		double outerRadius = radius*1.2;
		Point3D inPoint = new Point3D(innerRadius*Math.cos(midArc), 0.0, innerRadius*Math.sin(midArc));
		Point3D outPoint = new Point3D(outerRadius*Math.cos(midArc), 0.0, outerRadius*Math.sin(midArc));
		String labelString;
		if ( _allZeros ) {
			// settings is non-null here because labelsShown was false for null settings.
			labelString = (String)settings.getSetting("NoValuesLabel","(all zero)");
		} else {
			int row = s; // the data index colorSkipScheme.color(s) takes its colour from
			// Maps the packed slice index back to the data index: with index 1 skipped and s = 1,
			// i = 1 hits the skip and row becomes 2.
			for (int i = 0; i <= row; i++)
				if (colorSkipScheme.skip.contains(new Integer(i))) row++;
			labelString = axis_ ? 
				data.getColumnLabel(row) : data.getRowLabel(row);
		}
		label = new PointerLabel(labelString, inPoint, outPoint, labelColor, labelColor, labelFont);
		labels.addDrawable(label);
	    }

	    double xlast = 0.0, zlast = 0.0;
	    Polygon3D[] edges = new Polygon3D[segments]; 
	    for(int segment = 0; segment <= segments; segment++){
		// Rim points run from endArc back towards startArc, so segment 0 lies on the slice's end
		// and the last segment on its start.
		double x = radius*Math.cos(endArc - segment*sliceArcSize);
		double z = radius*Math.sin(endArc - segment*sliceArcSize);
		top.addPoint(new Point3D(x,0.0,z));
		bottomPoints[segments-segment] = new Point3D(x,bottom,z);

		// The radius at the end angle is the slice's dividing line, kept for the 3D top, the
		// rotated 2D top and the bottom outlines.
		if(segment == 0){ // leading edge
		    Line3D line = new Line3D(new Point3D(0.0, 0.0, 0.0), new Point3D(x, 0.0, z)); 
		    topLines.addElement(line);
		    topLines2D.addElement(line.transform(rot82d));//top outline
		    
		    bottomLines.addElement(new Line3D(new Point3D(0.0, bottom, 0.0), new Point3D(x, bottom, z)));//bottom outline
		    

		}else{
		    //make side polygons
		    Polygon3D edge = new Polygon3D(4,sliceColour.darker()); //color
		    edge.setHighlight(false);
		    edge.addPoint(new Point3D(xlast,0.0,zlast));
		    edge.addPoint(new Point3D(xlast,bottom,zlast));
		    edge.addPoint(new Point3D(x,bottom,z));
		    edge.addPoint(new Point3D(x,0.0,z));
		    edges[segment-1] = edge;
		    // The vertical line at the start angle is attached to that slice's last side quad.
		    if(segment == segments){ //add trailing edge to markings
			Vector lines = new Vector(1);
			lines.addElement(new Line3D(new Point3D(x,0.0,z), new Point3D(x,bottom,z)));
			Markings3DDrawable edgeLine = new Markings3DDrawable(new Markings3D(edge,lines), Color.black);
			edgeMarkings[s] = edgeLine;
		    }
		}
		xlast = x;
		zlast = z;

	    }

	    //plot top slice
	    pie.addDrawable(new Polygon3DDrawable(top));	    
	    // The 2D view is the top face rotated by rot82d; bottom and sides are 3D only.
	    chartGraphics.add2DDrawable(new Polygon3DDrawable(top.transform(rot82d)));

	    //plot bottom slice
	    bot = new Polygon3D(segments+2, sliceColour); //color
	    bot.setHighlight(false);
	    for(int i=0; i < bottomPoints.length; i++){
		bot.addPoint(bottomPoints[i]);
	    }
	    pie.addDrawable(new Polygon3DDrawable(bot));
			
	    // Advanced only after the slice is built, so the next slice begins where this one ended.
	    startArc += arcs[s];

	    //plot edges
	    for(int i = 0; i < edges.length; i++){
		pie.addDrawable(new Polygon3DDrawable(edges[i]));
	    }
	    if(label != null){
		chartGraphics.add2DDrawable(label.transform(rot82d));
	    }
	}

	// With a single slice there are no dividing lines, so no outline markings are added;
	// edgeMarkings is also read only here.
	if(slices>1){
	    // The shared line vectors are attached to the last slice's top and bottom polygons.
	    Markings3D markings = new Markings3D(top, topLines);
	    Markings3DDrawable dMarkings = new Markings3DDrawable(markings, Color.black); 
	    pie.addDrawable(dMarkings);	 
	    
	    markings = new Markings3D(top, topLines2D);
	    dMarkings = new Markings3DDrawable(markings, Color.black); 
	    chartGraphics.add2DDrawable(dMarkings);	
	    
	    markings = new Markings3D(bot, bottomLines);
	    dMarkings = new Markings3DDrawable(markings, Color.black);
	    pie.addDrawable(dMarkings);
	    for(int i = 0; i < slices; i++){
		pie.addDrawable(edgeMarkings[i]);
	    }
	}

	if(labelsShown){
	    // Widens the bounds to cover labels, whose outer points sit at 1.2 times the radius.
	    radius*=1.5;
	}

	//set up bounds
	int samples=8; 
	// Eight angles, each sampled on the top and bottom plane.
	Point3D[] bounds = new Point3D[2*samples];
	double arc = TWO_PI/samples;
	for(int i = 0; i < samples; i++){
	    double x = radius*Math.cos(i*arc);
	    double z = radius*Math.sin(i*arc);
	    bounds[2*i] = new Point3D(x,0.0,z);
	    bounds[2*i+1] = new Point3D(x,bottom,z);

	}
	chartGraphics.setBounds3D(bounds);
	
	Point3D[] bounds2D = new Point3D[samples];
	for(int i = 0; i < samples; i++){
	    // The 2D bounds use only the top-plane samples, rotated like the 2D drawables.
	    bounds2D[i] = rot82d.transform(bounds[2*i]);
	}
	chartGraphics.setBounds2D(bounds2D);
	
	return chartGraphics;
    }


    boolean axis_;
    int index_;
    public static final boolean ROW = true;
    public static final boolean COLUMN = false;

    private double[] calculateArcs( DataModel data, int slices ) 
    {
		double total = 0.0;
		// One index stays fixed at index_ while the other steps from 0.
		int row = axis_ ? index_ : 0;
		int column = !axis_ ? index_ : 0;
		int rowInc = !axis_ ? 1 : 0;
		int columnInc = axis_ ? 1 : 0;
		int skipZero = 0;
	
		for (int i = 0; i < slices; i++) {
			/* Add this slice to the total */
			double value = data.getValue(row, column);
			if ( value == 0.0 )
				skipZero++;
			total += value;
			row += rowInc;
			column += columnInc;
		}
	
		// Values 0 and 0 give total 0, so the pie becomes one grey full circle labelled from the
		// NoValuesLabel setting.
		if (total == 0.0) { // special case - all zeros
			_allZeros = true;
			double[] arcs = new double[1]; // just one full circle
			arcs[0] = 2*Math.PI;
			return arcs;
		}
	
		_allZeros = false;
	
		/* 2nd pass calculates size of arcs */
		if ( axis_ )
			column = 0;
		else
			row = 0;
				
		// Values 2, 0, 6 give total 8 and one zero, so arcs holds π/2 and 3π/2 and colour index 1
		// is skipped.
		double arcs[] = new double[slices-skipZero];
		int skip = 0;
		// Skips are rebuilt on every call, so indices from a previous build do not carry over.
		colorSkipScheme.clearSkips();
		for (int i = 0; i < slices; i++) {
			double d = data.getValue(row, column);
			if ( d != 0.0 )
				arcs[i - skip] = (d*2*Math.PI)/total;
			else { // skip zero values
				colorSkipScheme.skipColor(i);
				skip++;
			}
	
			row += rowInc;
			column += columnInc;
		}
		return arcs;
    }

}
