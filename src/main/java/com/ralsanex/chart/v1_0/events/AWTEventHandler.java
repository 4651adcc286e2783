/*
 * Declares one callback that takes an AWT Event and returns a boolean.
 */
package com.ralsanex.chart.v1_0.events;

import java.awt.Event;

public interface AWTEventHandler {
  boolean handleEvent(Event evt);
}
