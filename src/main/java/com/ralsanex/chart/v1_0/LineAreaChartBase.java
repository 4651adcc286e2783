package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.Drawable;
import com.ralsanex.chart.v1_0.graphics.Point3D;
import com.ralsanex.chart.v1_0.graphics.SortTreeInternal;
import com.ralsanex.chart.v1_0.graphics.SortTreeLeaf;
import com.ralsanex.chart.v1_0.graphics.SortTreeNode;
import com.ralsanex.chart.v1_0.graphics.StandardColors;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.BinScale;
import com.ralsanex.chart.v1_0.parts.ChartPart;
import com.ralsanex.chart.v1_0.parts.NumericGrid;
import com.ralsanex.chart.v1_0.parts.NumericScale;
import com.ralsanex.chart.v1_0.parts.Platform;
import com.ralsanex.chart.v1_0.parts.Spacer;

/**
 * Rows are placed one unit apart along z, centred on zero, with BasePad spare at front and back.
 * Subclasses supply each row and the model-to-chart row count.
 */
public abstract class LineAreaChartBase implements ChartBuilder {

    //-------------------------------------------------------------
    // Constant Parameters
    //-------------------------------------------------------------

    private static final double defaultDepth = 0.8;
    private static final double defaultBasePad = 0.25;
    private static final double defaultBaseHeight = 0.5;

    //-------------------------------------------------------------
    // Protected Methods
    //-------------------------------------------------------------

    /** Concrete versions will use this to create the rows for this
	chart. */
    protected abstract ChartPart makeRow(ChartProperties props, DataModel data,
					 int row, Transform3D trans, ColorArray colors);

    /** Since there may be more dimensions to the data than are
	eligible to be rows in the chart - this method helps handle
	converting them. */
    protected abstract int chartRows(int modelRows);

    //-------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------
    
    public boolean supports(int viewMode)
    {
	switch (viewMode) {
	case Chart.VIEW2D:
	case Chart.VIEW2PT5D:
	case Chart.VIEW3D:
	    return true;
	}
        return false;
    }
    
    /** Construct a chart from the supplied data and a default
	selection of properties.
    */
    public ChartGraphics build(ChartProperties props, DataModel data)
    {
        double basePad = props.getProperty("BasePad", defaultBasePad);
        props.getProperty("PlatformHeight", defaultBaseHeight);
        props.getProperty("PartDepth", defaultDepth);

        ChartGraphics res = new ChartGraphics();

	// Customize the size of the overall canvas.
	Customizer customizer;
	customizer = props.get2DStyleCustomizer();
	if (customizer != null)
	    res.add2DDrawable(customizer.getDrawable(props, data));
	
        customizer = props.get3DStyleCustomizer();
	if (customizer != null)
	    res.add3DDrawable(customizer.getDrawable(props, data));
	
        int rows = data.getRowCount();
        int columns = data.getColumnCount();

        // For example, 3 rows with BasePad 0.25 give depth 3.5, so zBack is 1.75 and the rows land
        // at z = -1.5, -0.5 and 0.5.
        int numRows = chartRows(rows);

	// This may be re-used down further beneath.
        ChartPart[] parts = new ChartPart[numRows];

        res.setParts(parts);

        // Compute the depth of the creation box.  We'll need to
        // reserve a little extra space at the front and back for the
        // base of the platform.
        double depth = numRows + 2*basePad;

        // where does the bounding box start?
        double zPos = -depth/2;
	// and finish?
	
        double zBack = depth/2.0;

	// Do this before we've done our padding, but it's where we'll
	// want our scales and highlighted rows.
	zPos += basePad;
	
	// ------------------------------------------------------------
	//
	// Generate the set of 3D and 2D Drawables that make up the set
	// of items in the frame.
	//

	// First populate the color array.  Values will be pulled from
	// it to assign each row or segment a consitent color.
	ColorArray colors = new StandardColors();

	// Only makeRow for row 0 is called here, so that part must draw every model row.
	if (numRows == 1 && rows > 1) {
	    // Means that we've committed to a multi-row chart and
	    // converted the separate rows into a single flat
	    // line across the base of the base.
	    parts[0] = makeRow(props, data, 0, Transform3D.translate(0,0,zPos),
				 colors);
	} else  {
	    for (int i = 0; i < numRows; i++) {
		parts[i] = makeRow(props, data, i, 
				   Transform3D.translate(0,0,zPos),
				   colors);
		zPos += 1.0;
	    }
	}

	customizer = new Platform(numRows);
	// The "3DPlatform" property replaces the default platform. getDrawable is called unguarded, so
	// it must not be null.
	customizer = (Customizer) props.getProperty("3DPlatform", customizer);
	Drawable platform = customizer.getDrawable(props, data);

	SortTreeLeaf stlPlatform = new SortTreeLeaf();

	stlPlatform.addDrawable(platform);
	
        // The column scale is common to the 2D chart.
        BinScale binScale = new BinScale(columns, 0, true, true, false);
        Drawable bscale = binScale.getDrawable(props, data);
	res.add2DDrawable(bscale);
	
        // Next we'll produce the scale and grid against that scale. By
        // providing the group with its own transformation matrix, we
        // can arrange to have the values rather than pixels assigned
        // to the grid locations.  The rest of this work relates to
        // determining a lowest scale divider and size.

	double step = 10;
	// For example, range 350 pushes step to 100, and 3.5 divisions is fewer than 5, so step halves
	// to 50, giving 7.
	double range = props.getDataRangeHigh()-props.getDataRangeLow();

	// Adjust the next range up so that the range will get broken into
	// less than 10 divisions.
	while ((range/step) > 10)
	    step *= 10.0;

	// Adjust the next range down so that more than 4 divisions
	// will be tried.
	while (range/step < 5)
	    step /= 2.0;

	// A "ScaleIncrement" property overrides the computed step.
	step = props.getProperty("ScaleIncrement", step);
	
	// The cast truncates toward zero, so low 37 with step 10 gives 30.
	double lowValue = (int) (props.getDataRangeLow()/step) * step;

	Spacer spacer = new Spacer(props, lowValue, step);

	// Back drop contains axis.
	SortTreeLeaf backDropNode = new SortTreeLeaf();

	int rightScaleAlignment = 2;

	// The grid sits on the back plane, behind every row.
	Transform3D trans = Transform3D.translate(0.0, 0.0, zBack);
        Customizer gridCustomizer = new NumericGrid(lowValue,
						    step, trans);

        Drawable grid = gridCustomizer.getDrawable(props, data);
	
	backDropNode.addDrawable(grid);

	// Add the horizontal (y axis) grid and scale into the 2D
	// drawy-ing.
	res.add2DDrawable(grid);

        // Put the left and right scales on the left and right edges
        // of the flattened bounding box, unless the properties
        // replace them.
	
        new Point3D(columns/2.0, 0, zBack);
	Customizer calc = new NumericScale(columns, lowValue, step,
					   zBack,
					   true, true);
	// Setting "3DRightScale" to null removes the right scale.
	calc = (Customizer) props.getProperty("3DRightScale", calc);
	
	// Turn off the scale if the client has installed a null built.
	if (calc != null) {
	    Drawable rightScale = calc.getDrawable(props, data);
	    backDropNode.addDrawable(rightScale);
	}

	// There is no left 3D scale unless the property supplies one.
	calc = (Customizer) props.getProperty("3DLeftScale", null);
	if (calc != null) {
	    Drawable leftScale = calc.getDrawable(props, data);
	    backDropNode.addDrawable(leftScale);
	}
	
	calc = new NumericScale(columns, lowValue, step, true);
	calc = (Customizer) props.getProperty("2DLeftScale", calc);
	
        // "2DLeftScale" is used unguarded, so it must not be null.
        Drawable leftScale = calc.getDrawable(props, data);
	res.add2DDrawable(leftScale);

	//-------------------------------------------------------------
	// Assemble the set of sorting hints for use in later
	// rendering.
	//
	
	// Now attach the sortable parts together.
	zPos = -depth/2 + basePad +1.0;
	// parts[0] is read unconditionally, so numRows must be at least 1.
	SortTreeNode lineRows = parts[0].getSortTree();

	// Each split is a constant-z plane through row i's position, ordering rows 0..i-1 against row
	// i.
	for (int i = 1; i < numRows; i++) {
	    Point3D[] testPoints = new Point3D[3];
	    testPoints[0] = new Point3D(0,0,zPos);
	    testPoints[1] = new Point3D(0,1,zPos);
	    testPoints[2] = new Point3D(1,0,zPos);	    
	    lineRows = new SortTreeInternal(lineRows, parts[i].getSortTree(),
					    testPoints);
	    zPos += 1.0;
	}

	// The plane y = 0 separates the platform from the rows.
	Point3D[] testPoints = new Point3D[3];
	testPoints[0] = new Point3D(0,0,0);
	testPoints[1] = new Point3D(1,0,0);
	testPoints[2] = new Point3D(0,0,1);	    

	SortTreeNode stn = new SortTreeInternal(stlPlatform, lineRows,
						   testPoints);
	
	testPoints = new Point3D[3];
	// The plane z = zBack separates the chart from the backdrop.
	testPoints[0] = new Point3D(0,0,zBack);
	testPoints[1] = new Point3D(0,1,zBack);
	testPoints[2] = new Point3D(1,0,zBack);	    
	res.setSortTree(new SortTreeInternal(stn, backDropNode, testPoints));
	
        res.setBounds3D(get3DBoundingBox(props, data, spacer));
	res.setBounds2D(get2DBoundingBox(props, data));
	
	return res;
    }

    /** Return the 3D bounding box for the chart.
     */
    public Point3D[] get3DBoundingBox(ChartProperties props, DataModel data,
				      Spacer spacer)
    {
	int rows = data.getRowCount();
    	int columns = data.getColumnCount();

    	// Extract information on the area we're being asked to draw
	// into.

    	double basePad = props.getProperty("BasePad", defaultBasePad);
    	double baseHeight = props.getProperty("PlatformHeight", defaultBaseHeight);

    	// This must repeat build's depth arithmetic so the box encloses the rows placed there.
    	int numRows = chartRows(rows);

    	// Compute the depth of the creation box.  We'll need to
    	// reserve a little extra space at the front and back for the
    	// base of the platform.
    	double depth = numRows + 2*basePad;

    	// where does the bounding box start?
    	double zFront = - depth/2;
	// and finish?
	
    	double zBack = depth/2.0;

	// This will be where the grid resides.
	int inc = spacer.valueCount();
	// The box top is raised to the highest grid value when the grid reaches above the chart
	// height.
	double gridMax = props.scaleY(spacer.getValue(inc-1));

        // These are the 8 corners of the bounding box.
	Point3D[] points = new Point3D[8];

	double left = -columns/2.0;
	// With 4 columns the box spans x from -2 to 3, one unit wider on the right than the 2D box.
	double right = columns/2.0+1;
	double bot = -baseHeight;
	double top = props.getChartHeight();
	if (gridMax > top)
	    top = gridMax;
	double front = zFront;
	double back = zBack;

	// Corners 0-3 form the left face and 4-7 the right face, in the same order.
	points[0] = new Point3D(left, bot, front);
	points[1] = new Point3D(left, bot, back);
	points[2] = new Point3D(left, top, back);
	points[3] = new Point3D(left, top, front);

	points[4] = new Point3D(right, bot, front);
	points[5] = new Point3D(right, bot, back);
	points[6] = new Point3D(right, top, back);
	points[7] = new Point3D(right, top, front);

	return points;
    }

    /** Return the 2D bounding box for the chart.
     */
    Point3D[] get2DBoundingBox(ChartProperties props, DataModel data)
    {
	int rows = data.getRowCount();
    	int columns = data.getColumnCount();

    	// Extract information on the area we're being asked to draw
	// into.

    	double basePad = props.getProperty("BasePad", defaultBasePad);
    	double baseHeight = props.getProperty("PlatformHeight", defaultBaseHeight);

    	int numRows = chartRows(rows);

    	// Compute the depth of the creation box.  We'll need to
    	// reserve a little extra space at the front and back for the
    	// base of the platform.
    	double depth = numRows + 2*basePad;

    	// where does the bounding box start?
    	double zFront = - depth/2;
	// and finish?
	
    	double zBack = depth/2.0;

        // These are the 4 corners of the bounding box.
	Point3D[] points = new Point3D[4];

	// A mark space for scale titles on the left side.
	double left = -columns/2.0 - 0.5;
	double right = columns/2.0;
	// The bottom extends below zero to take in the platform height.
	double bot = -baseHeight;
	double top = props.getChartHeight();
	// The 2D box lies flat on z = 0.
	double front = 0.0;

	points[0] = new Point3D(left, bot, front);
	points[1] = new Point3D(left, top, front);

	points[2] = new Point3D(right, bot, front);
	points[3] = new Point3D(right, top, front);

	return points;
    }
        
    //-------------------------------------------------------------
}
