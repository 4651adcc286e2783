package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.util.Callback;

/**
 * The interface for classes which can generate callbacks
 * for user interaction events
 */
public interface ClickCallbackGenerator {
    /**
     * rows and cols name the data cells that a clickable drawable stands for.
     */
    public Callback generateCallback(DataModel data, int[] rows, int[] cols);
}
