/*
 * Dialog panel shown for a card that has no configuration: it displays an exclamation picture with
 * the empty-card message.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagLayout;

import shiva.nm.clientconfig.Slot;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;

/**
  * Dialog for editing an Empty Card.
  */
public class EmptyCardDialog extends DialogPanel
{
	protected PicturePanel picturePanel;

/**
  * Constructor.
  */
	public EmptyCardDialog(Device device, Slot sl)
	{
		// The device and slot are not used; only the help identifier goes to the superclass.
		super("IDH_NoConfigForCard");
	}
	
/**
  * Create the User Interface Controls.
  */
	public boolean	CreateControls()
	{
		// A single picture panel fills grid cell 0,0; returning true reports the controls were
		// created.
		setLayout(new GridBagLayout());
		picturePanel = new PicturePanel(DialogUtil.getImage("IDR_MBICONEXCLAMATION"), 
							ResUtil.get("IDS_EmptyCardMessage"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1);
		return true;
	}
	
}
