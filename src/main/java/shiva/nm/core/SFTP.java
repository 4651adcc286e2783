package shiva.nm.core;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

import shiva.nm.utilities.Trace;

/**
 * The configuration transfer line of a device: a TCP line protocol at the
 * port of setting shiva.nm.sftp.port. Commands are text lines (CR LF);
 * each answer line starts with "+" (done), "-" (refused) or "!" (ready for
 * data).
 * <ul>
 * <li><code>login &lt;user&gt; &lt;password&gt;</code>
 * <li><code>get &lt;file&gt;</code>: "+&lt;length&gt;" then that many bytes
 * <li><code>put &lt;file&gt; &lt;length&gt; [merge|replace]</code>: "!", the bytes, then "+"
 * <li><code>send</code>, <code>&lt;file&gt;</code>: "!", then text lines each answered "+" until
 * <code>done</code>
 * <li><code>done</code>: "+", the device closes the line
 * </ul>
 * Files: CONFIG_FILE (the configuration), USER_FILE (the user sections),
 * "slot_code" (a module image).
 */
public class SFTP extends CLI
{
	public static final String CONFIG_FILE = "config";
	public static final String USER_FILE = "users";
	/** ms an answer may take */
	static final int ANSWER_TIMEOUT = 15000;

	protected String error;

	/** Connects to host and logs in; true when the device accepted the login. */
	public boolean connect(String host, String user, String password)
	{
		transport = new ACLTransport(host, DevicePorts.sftp());
		transport.setReadTimeout(ANSWER_TIMEOUT);
		if (!transport.open(ANSWER_TIMEOUT))
			return false;
		sendCommand("login " + (user == null || user.length() == 0 ? "-" : user) + " "
			+ (password == null || password.length() == 0 ? "-" : password));
		if (!answer().startsWith("+")) {
			close();
			return false;
		}
		return true;
	}

	/** Sends one command line. */
	public boolean sendCommand(String command)
	{
		return transport != null && transport.send(command + "\r\n");
	}

	/** @return the next answer line, "-" when none came */
	protected String answer()
	{
		try {
			StringBuffer b = new StringBuffer();
			char c;
			while ((c = readChar()) != '\n')
				if (c != '\r')
					b.append(c);
			if (b.toString().startsWith("-"))
				error = b.toString();
			return b.toString();
		}
		catch (IOException e) {
			error = "-" + e.getMessage();
			return "-";
		}
	}

	/**
	 * Reads the device's whole answer line and shows it on the console, so
	 * that nothing of it is left for the next command.
	 * @return whether the answer starts with text
	 */
	public boolean lookFor(String text)
	{
		String a = answer();
		System.out.println(a);
		return a.startsWith(text);
	}

	/** @return the last refusal of the device, null when none */
	public String getError()
	{
		return error;
	}

	/** Fetches a file of the device; null when it failed. */
	public byte[] loadData(String name)
	{
		if (!sendCommand("get " + name))
			return null;
		String a = answer();
		if (!a.startsWith("+"))
			return null;
		try {
			int n = Integer.parseInt(a.substring(1).trim());
			byte[] b = new byte[n];
			for (int i = 0; i < n; i++)
				b[i] = (byte)transport.readChar();
			return b;
		}
		catch (NumberFormatException e) {
			return null;
		}
		catch (IOException e) {
			Trace.warning(this, "loadData: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Sends data as file name. mode: "merge" (the device replaces each
	 * section sent), "replace" (the data replaces the file), or null.
	 */
	public boolean saveData(String name, byte[] data, String mode)
	{
		if (!sendCommand("put " + name + " " + data.length + (mode == null ? "" : " " + mode)))
			return false;
		if (!answer().startsWith("!"))
			return false;
		StringBuffer b = new StringBuffer(data.length);
		for (int i = 0; i < data.length; i++)
			b.append((char)(data[i] & 0xff));
		if (!transport.send(b.toString()))
			return false;
		return answer().startsWith("+");
	}

	/**
	 * Sends header followed by the first length bytes of localFile as file
	 * name (parent: the window the transfer belongs to, may be null).
	 */
	public boolean saveData(String name, String localFile, int length, byte[] header, Frame parent)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if (header != null)
				out.write(header);
			FileInputStream in = new FileInputStream(localFile);
			try {
				byte[] buf = new byte[4096];
				int left = length, n;
				while (left > 0 && (n = in.read(buf, 0, Math.min(buf.length, left))) > 0) {
					out.write(buf, 0, n);
					left -= n;
				}
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			Trace.warning(this, "saveData: " + e.getMessage());
			return false;
		}
		return saveData(name, out.toByteArray(), null);
	}

	/** Ends the session and closes the line. */
	public void close()
	{
		if (transport == null)
			return;
		if (transport.isOpen() && sendCommand("done"))
			answer();
		transport.close();
	}
}
