/*
 * Declares an event type with no fields or methods, so it carries no data.
 */
package com.ralsanex.chart.v1_0.events;

public class PropertyUpdateEvent {
}
