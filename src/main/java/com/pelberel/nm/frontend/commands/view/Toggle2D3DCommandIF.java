/*
 * Target contract: canToggle2D3D gates the command, and toggle2D3D performs it.
 */
package com.pelberel.nm.frontend.commands.view;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface Toggle2D3DCommandIF extends CommandIF {
	
	public boolean canToggle2D3D();
	
	public boolean toggle2D3D();
	
}
