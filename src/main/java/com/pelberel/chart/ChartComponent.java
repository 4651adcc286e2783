package com.pelberel.chart;

import com.ralsanex.chart.v1_0.DataModel;

/**  
 *  An Abstract Interface for a BaseComponent
 *  which is notified of data model updates.
 */

public interface ChartComponent {
	/**
	 * Called with the model whose data has changed.
	 */
	void dataUpdate(DataModel modelIn);
}
