/*
 * Declares the single method that receives a PropertyUpdateEvent.
 */
package com.ralsanex.chart.v1_0.events;

public interface PropertyUpdateListener {
  public void propertyUpdate(PropertyUpdateEvent e);
}
