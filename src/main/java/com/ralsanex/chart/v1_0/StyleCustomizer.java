package com.ralsanex.chart.v1_0;

/**
 * This is the interface extended by classes that modify
 * the graphical representation of other chart types.
 * 
 */

public interface StyleCustomizer extends Customizer {
	
}
