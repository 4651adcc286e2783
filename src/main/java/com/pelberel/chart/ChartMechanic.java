/*
 * Stores chart settings by name in a Hashtable, with int overloads that box values as Integer; the
 * three-argument constructor records drawer and scale codes plus fixed values for legend, titles
 * and canvas.
 */
package com.pelberel.chart;

import java.util.Hashtable;

public class ChartMechanic extends Hashtable implements ChartShortcuts {

	/////////////
	//  MAIN   //
	/////////////

	public ChartMechanic() {
	}
	
	public ChartMechanic(int drawer, int xScale, int yScale) {
		this.set("ChartDrawer", drawer);
		this.set("XAxisScale", xScale);
		this.set("YAxisScale", yScale);
		this.set("Legend", 1);
		this.set("Title", 1);
		this.set("XTitle", 1);
		this.set("YTitle", 1);
		this.set("Canvas", 0);
	}

	/////////////////
	//  ACCESSORS  //
	/////////////////

	public void set(String name, Object value) {
		this.put(name, value);
	}

	public void set(String name, int value) {
		this.put(name, new Integer(value));
	}

	public Object get(String name, Object defaultValue) {
		// This is the one-argument Hashtable.get, not a recursive call.
		Object o = this.get(name);
		if (o == null) {
			return defaultValue;
		}
		return o;
	}

	public int get(String name, int defaultValue) {
		// A missing name gives the default; a value under the name that is not an Integer throws
		// ClassCastException.
		return ((Integer)this.get(name, new Integer(defaultValue))).intValue();
	}
}
