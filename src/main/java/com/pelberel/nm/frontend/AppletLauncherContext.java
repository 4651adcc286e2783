package com.pelberel.nm.frontend;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The context of an applet run stand-alone by {@link AppletLauncher}: the one applet, images and
 * sounds by URL, documents shown in the desktop's browser, the status line on the console.
 */
class AppletLauncherContext implements AppletContext
{
	private Applet applet;
	private Hashtable streams = new Hashtable();

	AppletLauncherContext(Applet applet)
	{
		this.applet = applet;
	}

	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/** The launched applet, when the name is its "name" parameter or its class name. */
	public Applet getApplet(String name)
	{
		if (name == null)
			return null;
		String own = applet.getParameter("name");
		if (name.equals(own) || name.equals(applet.getClass().getName()))
			return applet;
		return null;
	}

	public Enumeration getApplets()
	{
		Vector v = new Vector();
		v.addElement(applet);
		return v.elements();
	}

	public void showDocument(URL url)
	{
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target)
	{
		System.out.println("Show document : " + url + " (" + target + ")");
		try
		{
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(url.toURI());
		}
		catch (Exception e)
		{
			System.out.println("Cannot show " + url + " : " + e);
		}
	}

	public void showStatus(String status)
	{
		System.out.println(status);
	}

	public void setStream(String key, InputStream stream)
	{
		if (stream == null)
			streams.remove(key);
		else
			streams.put(key, stream);
	}

	public InputStream getStream(String key)
	{
		return (InputStream) streams.get(key);
	}

	public Iterator getStreamKeys()
	{
		return streams.keySet().iterator();
	}
}
