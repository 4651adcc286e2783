/*
 * Contract a view supplies: canViewStack gates the action, and viewStack performs it.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ViewStackCommandIF extends CommandIF {
	
	public boolean canViewStack();
	
	public boolean viewStack();
	
}
