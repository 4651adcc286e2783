/*
 * Contract a view supplies for graphic viewing: a canViewGraphic check and the viewGraphic action.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ViewGraphicCommandIF extends CommandIF {
	
	public boolean canViewGraphic();
	
	public boolean viewGraphic();
	
}
