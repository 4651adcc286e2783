/*
 * Contract a view supplies: canViewRear guards the action, and viewRear carries it out.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ViewRearCommandIF extends CommandIF {
	
	public boolean canViewRear();
	
	public boolean viewRear();
	
}
