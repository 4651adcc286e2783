/*
 * Contract a view supplies: availability check canViewFile and action viewFile.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ViewFileCommandIF extends CommandIF {
	
	public boolean canViewFile();
	
	public boolean viewFile();
	
}
