/*
 * Interface of GridBagConstraints constants, so a layout class implementing it can write BOTH or
 * NORTH without the class prefix; each equals the library value.
 */
package com.pelberel.tools;

import java.awt.GridBagConstraints;

/**
 * GridBagConstraints' constants under their short names, for classes laying out grids.
 */
public interface GridBagShortcuts
{
	/**
	 * In the library RELATIVE is -1 and REMAINDER is 0, so they pass straight to
	 * AWTUtil.constraints.
	 */
	int RELATIVE = GridBagConstraints.RELATIVE;
	int REMAINDER = GridBagConstraints.REMAINDER;

	int NONE = GridBagConstraints.NONE;
	int BOTH = GridBagConstraints.BOTH;
	int HORIZONTAL = GridBagConstraints.HORIZONTAL;
	int VERTICAL = GridBagConstraints.VERTICAL;

	int CENTER = GridBagConstraints.CENTER;
	int NORTH = GridBagConstraints.NORTH;
	int NORTHEAST = GridBagConstraints.NORTHEAST;
	int EAST = GridBagConstraints.EAST;
	int SOUTHEAST = GridBagConstraints.SOUTHEAST;
	int SOUTH = GridBagConstraints.SOUTH;
	int SOUTHWEST = GridBagConstraints.SOUTHWEST;
	int WEST = GridBagConstraints.WEST;
	int NORTHWEST = GridBagConstraints.NORTHWEST;
}
