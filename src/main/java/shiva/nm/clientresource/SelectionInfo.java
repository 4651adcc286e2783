package shiva.nm.clientresource;

import shiva.nm.core.ResourceClientObject;
import shiva.nm.core.ResourceDeviceObject;
import shiva.nm.core.SelectedSlotsList;

/**
 * What is selected on the device's view: the selected slots
 * ("SelectedSlotsList"), read by the slot and card plug-ins.
 */
public class SelectionInfo extends ResourceClientObject
{
	public SelectionInfo(ResourceDeviceObject container)
	{
		super(container);
		addParam("SelectedSlotsList", new SelectedSlotsList());
	}

	public SelectionInfo()
	{
		this(null);
	}
}
