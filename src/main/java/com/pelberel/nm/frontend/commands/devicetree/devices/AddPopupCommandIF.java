package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run addPopup and report availability through canAddPopup.
 */
public interface AddPopupCommandIF extends CommandIF {

	public boolean addPopup();

	public boolean canAddPopup();

}
