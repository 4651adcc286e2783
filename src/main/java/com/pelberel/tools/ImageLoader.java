package com.pelberel.tools;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

/**
 * Images read from the class path (so they can ship in the jar), cached by file name.
 */
public class ImageLoader
{
	private static final Hashtable cache = new Hashtable();

	private ImageLoader() {}

	/**
	 * The image at that class path location (e.g. "gifs/netmanager/splashscreen/splash.gif"),
	 * as an Object; null when there is none.
	 */
	public static Object getImage(String file)
	{
		if (file == null)
			return null;
		synchronized (cache)
		{
			Object img = cache.get(file);
			if (img != null)
				return img;
			String name = file.replace('\\', '/');
			while (name.startsWith("/"))
				name = name.substring(1);
			URL url = ImageLoader.class.getClassLoader().getResource(name);
			if (url == null)
				return null;
			Image image = Toolkit.getDefaultToolkit().getImage(url);
			cache.put(file, image);
			return image;
		}
	}
}
