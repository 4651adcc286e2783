package shiva.nm.monitor.charts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.StyleCustomizer;
import com.ralsanex.chart.v1_0.graphics.Drawable;

/*
 * As you can probably guess, this class just returns instances of
 * ShivaCustomizerDrawable to JClass upon request.  Aside from this
 * essential task, it's also possible to use the passed-on ChartProperties
 * and data arguments to do more elaborate customizations.  This version
 * just ignores the values and uses a modified ChartDrawable instead.
 *
 * @see    ShivaCustomizerDrawable
 */
public class ShivaCustomizer implements StyleCustomizer 
{
    // this method just returns ShivaCustomizerDrawables upon request
    public Drawable getDrawable(ChartProperties chartProperties, DataModel dataModel)
	{        
		// A new instance for each request, so the 2D and 3D customizers set in PieChartPanel share
		// nothing.
		return new ShivaCustomizerDrawable();
	}
}
