package shiva.nm.dialogs.utils;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A plain dialog parented on a frame (the shared hidden frame when none is given).
 */
public class OurDialog extends Dialog
{
	public OurDialog(Frame parent, boolean modal)
	{
		super(DialogUtil.getFrame(parent), modal);
	}

	public OurDialog(Frame parent, String title, boolean modal)
	{
		super(DialogUtil.getFrame(parent), title, modal);
	}
}
