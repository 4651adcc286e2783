package com.ralsanex.chart.v1_0.util;

/**
 * A general purpose callback interface which can be
 * extended or used in a decorator pattern.
 * */

public interface Callback {
    /**
     * Takes no arguments and returns nothing; any state must live in the implementer.
     */
    public void callback();
}
