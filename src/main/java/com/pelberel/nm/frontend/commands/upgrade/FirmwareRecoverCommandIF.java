package com.pelberel.nm.frontend.commands.upgrade;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Target of FirmwareRecoverCommand; canFirmwareRecover decides whether the command is enabled.
 */
public interface FirmwareRecoverCommandIF extends CommandIF {
	public boolean canFirmwareRecover();
	public boolean firmwareRecover();
}
