package shiva.nm.clientresource;

import com.pelberel.nm.frontend.panes.device.DeviceViewPanel;

import shiva.nm.core.ResourceClientObject;
import shiva.nm.core.ResourceDeviceObject;
import shiva.nm.device.Device;

/**
 * The views of a device shown by the main window: graphic, text (file)
 * and icons. Each view is built once, on the device, when first asked
 * for, and kept as a parameter; a view whose class is not available (or
 * the shell view, which the device offers none of) is null.
 */
public class DeviceViews extends ResourceClientObject
{
	static final String GRAPHIC = "com.pelberel.nm.hypergraphics.HyperGraphic";
	static final String FILE = "com.pelberel.nm.deviceviews.fileview.FileView";
	static final String ICON = "com.pelberel.nm.deviceviews.iconview.IconView";

	public DeviceViews(ResourceDeviceObject container)
	{
		super(container);
	}

	public DeviceViews()
	{
		this(null);
	}

	public DeviceViewPanel getGraphicView()
	{
		return getView("GraphicView", GRAPHIC);
	}

	public DeviceViewPanel getFileView()
	{
		return getView("FileView", FILE);
	}

	public DeviceViewPanel getIconView()
	{
		return getView("IconView", ICON);
	}

	public DeviceViewPanel getShellView()
	{
		return (DeviceViewPanel)get("ShellView");
	}

	/** @return the view kept as ident, built from className on the device the first time */
	protected synchronized DeviceViewPanel getView(String ident, String className)
	{
		Object v = get(ident);
		if (v == null) {
			try {
				v = Device.construct(Class.forName(className), getDevice());
			}
			catch (Throwable e) {
				return null;
			}
			addParam(ident, v);
		}
		return (DeviceViewPanel)v;
	}
}
