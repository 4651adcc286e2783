/*
 * Contract a view supplies: availability check canViewShell and action viewShell.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ViewShellCommandIF extends CommandIF {
	
	public boolean canViewShell();
	
	public boolean viewShell();
	
}
