package shiva.nm.core.tftp;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.utilities.Trace;

/**
 * Splits a firmware package (.pkg) into the files a device boots from.
 * A package is the line <code>PKG</code>, then its members, each a line
 * <code>kind types length</code> followed by length bytes; kind is vrom,
 * imag, conf or slot, types the device types it is for (numbers separated
 * by commas, or *). The members for one device type are written beside
 * the package as <i>package</i>.vrom, .imag, .conf and .slot.
 */
public class PKGSplitter
{
	public static final String[] KINDS = {"vrom", "imag", "conf", "slot"};

	protected String directory;
	protected String fileName;

	public PKGSplitter(String directory, String fileName)
	{
		this.directory = directory == null ? "" : directory;
		this.fileName = fileName;
	}

	/** Writes the members for device type devType; @return how many files were written, -1 for a bad package */
	public int decodeFiles(int devType)
	{
		return decodeFiles((long)devType, null);
	}

	/** As decodeFiles(int); a bad package is reported over parent (when not null). */
	public int decodeFiles(long devType, Frame parent)
	{
		if (fileName == null)
			return 0;
		File pkg = new File(directory, fileName);
		int written = 0;
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(pkg));
			try {
				if (!"PKG".equals(readLine(in)))
					throw new IOException("not a package: " + pkg);
				String header;
				while ((header = readLine(in)) != null) {
					if (header.trim().length() == 0)
						continue;
					String[] f = header.trim().split(" +");
					if (f.length != 3)
						throw new IOException("bad member header: " + header);
					int length = Integer.parseInt(f[2]);
					if (length < 0)
						throw new IOException("bad member header: " + header);
					byte[] data = new byte[length];
					in.readFully(data);
					if (!isFor(f[1], devType) || kind(f[0]) < 0)
						continue;
					FileOutputStream out = new FileOutputStream(new File(directory, fileName + "." + f[0]));
					try {
						out.write(data);
					}
					finally {
						out.close();
					}
					written++;
				}
			}
			finally {
				in.close();
			}
		}
		catch (IOException | NumberFormatException e) {
			Trace.warning(this, "package " + fileName + ": " + e.getMessage());
			if (parent != null)
				MessageBox.DoModal(parent, "Cannot split " + fileName + ": " + e.getMessage(), "TFTP", 4097);
			return -1;
		}
		return written;
	}

	static boolean isFor(String types, long devType)
	{
		if (types.equals("*"))
			return true;
		String[] t = types.split(",");
		for (int i = 0; i < t.length; i++)
			if (t[i].trim().equals(String.valueOf(devType)))
				return true;
		return false;
	}

	static int kind(String k)
	{
		for (int i = 0; i < KINDS.length; i++)
			if (KINDS[i].equals(k))
				return i;
		return -1;
	}

	/** @return one line (without its LF), null at the end */
	static String readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
			if (c != '\r')
				b.write(c);
		if (c == -1 && b.size() == 0)
			return null;
		return b.toString("ISO-8859-1");
	}
}
