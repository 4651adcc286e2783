/*
 * Contract a view supplies: canViewFront gates the action, and viewFront performs it.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ViewFrontCommandIF extends CommandIF {
	
	public boolean canViewFront();
	
	public boolean viewFront();
	
}
