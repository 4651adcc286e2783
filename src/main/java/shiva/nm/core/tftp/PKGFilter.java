/*
 * Accepts names ending in .pkg in any letter case, without looking at the folder.
 */
package shiva.nm.core.tftp;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts firmware packages (*.pkg).
 */
public class PKGFilter implements FilenameFilter
{
	public boolean accept(File dir, String name)
	{
		return name.toLowerCase().endsWith(".pkg");
	}
}
