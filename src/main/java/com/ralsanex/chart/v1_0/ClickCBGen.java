package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.util.Callback;

/**
 * Default ClickCallbackGenerator for building ClickEventCallback
 * objects for interactive charts
 */
class ClickCBGen implements ClickCallbackGenerator {

    /**
     * Every callback built by this generator shares this helper.
     */
    ClickEventHelper ceh_;
    
    public ClickCBGen(ClickEventHelper ceh) {
        ceh_ = ceh;
    }
    
	/**
	 * Creates a click callback for the given rows and columns
	 */
    public Callback generateCallback(DataModel data, int[] rows, int[] cols) {
        // The row and column arrays are handed to the callback as passed.
        return new ClickEventCallback(ceh_, rows, cols);
    }
}
