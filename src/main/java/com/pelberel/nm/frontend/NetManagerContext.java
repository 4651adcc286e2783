package com.pelberel.nm.frontend;

import java.applet.Applet;

/**
 * The context of the main window's applet when run as an application by {@link SNMJ}: the one
 * applet, images and sounds by URL, documents shown in the desktop's browser.
 */
class NetManagerContext extends AppletLauncherContext
{
	NetManagerContext(Applet applet)
	{
		super(applet);
	}
}
