package shiva.nm.dialogs;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.Vector;

import com.pelberel.nm.frontend.AppletLauncher;

import shiva.nm.dialogs.utils.ModalBox;
import shiva.nm.dialogs.utils.OCHPanel;

/**
 * Runs a launcher the way its command line does (AppletLauncher with name=value parameters) on a
 * copy of a configuration template, and answers the message boxes its checks open. The launchers
 * end the process when their dialog closes: that exit is caught and reported as Exit.
 */
public class LaunchHarness
{
	public static class Exit extends SecurityException
	{
		public final int status;
		Exit(int status)	{ super("exit " + status); this.status = status; }
	}

	/** Exits are caught only while a launcher runs. */
	static volatile boolean trap;

	static {
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}
			public void checkPermission(Permission p, Object context) {}
			public void checkExit(int status) { if (trap) throw new Exit(status); }
		});
	}

	/** A copy of config_templates/<dir>/<name> in a temporary file. */
	public static File template(String dir, String name) throws IOException
	{
		File f = File.createTempFile("h15-", ".config");
		f.deleteOnExit();
		Files.copy(new File("config_templates/" + dir + "/" + name).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return f;
	}

	public static File accessSwitch() throws IOException
	{
		return template("accessswitch", "factory_def_v5_e.config");
	}

	/** The working folder's files that a main window started in a test reads and writes. */
	static final String[] RUNTIME = { "snmj.ini", "snm.dev" };

	/**
	 * Moves the working folder's snmj.ini and snm.dev aside and writes snmj.ini with ini.
	 * @return the folder they are kept in, for restoreRuntime
	 */
	public static File keepRuntimeAside(String ini) throws IOException
	{
		File saved = Files.createTempDirectory("snmjsaved").toFile();
		for (int i = 0; i < RUNTIME.length; i++) {
			File f = new File(RUNTIME[i]);
			if (f.exists())
				Files.move(f.toPath(), new File(saved, RUNTIME[i]).toPath());
		}
		Files.write(new File("snmj.ini").toPath(), ini.getBytes());
		return saved;
	}

	/** Puts back the files keepRuntimeAside kept in saved; the ones the test left are dropped. */
	public static void restoreRuntime(File saved) throws IOException
	{
		for (int i = 0; i < RUNTIME.length; i++) {
			File f = new File(RUNTIME[i]);
			f.delete();
			File s = new File(saved, RUNTIME[i]);
			if (s.exists())
				Files.move(s.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * A second stand-in device (the 6.0 access switch template) at 127.0.0.2, at the same ports
	 * {snmp, acl, sftp, telnet} as the first, with password pw; started.
	 */
	public static standin.device.StandinDevice secondStandin(int[] ports, String pw) throws IOException
	{
		standin.device.StandinDevice d = new standin.device.StandinDevice(
			standin.device.StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config"));
		d.setAddress("127.0.0.2");
		d.setPorts(ports[0], ports[1], ports[2], ports[3]);
		d.setPassword(pw);
		d.start();
		return d;
	}

	public static String read(File f) throws IOException
	{
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	public static AppletLauncher launch(String launcher, String[] params)
	{
		String[] args = new String[params.length + 1];
		args[0] = launcher;
		System.arraycopy(params, 0, args, 1, params.length);
		trap = true;
		return new AppletLauncher(args);
	}

	public static Component find(Container c, Class type)
	{
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (type.isInstance(cs[i]))
				return cs[i];
			if (cs[i] instanceof Container) {
				Component r = find((Container)cs[i], type);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	public static OCHPanel panel(Frame f)
	{
		return (OCHPanel)find(f, OCHPanel.class);
	}

	/** Presses OK; the exit status the launcher asked for, or -1 when the dialog stayed open. */
	public static int ok(OCHPanel p)
	{
		try {
			p.OKClicked();
			return -1;
		}
		catch (Exit e) {
			return e.status;
		}
	}

	/**
	 * Starts a launcher that is to end at start: the exit status it asked for, or -1 when it opened.
	 * No frame of it stays open.
	 */
	public static int exitStatus(String launcher, String[] params)
	{
		try {
			close(launch(launcher, params));
			return -1;
		}
		catch (Exit e) {
			return e.status;
		}
		finally {
			close(null);
			Frame[] frames = Frame.getFrames();
			for (int i = 0; i < frames.length; i++)
				if (frames[i] instanceof AppletLauncher)
					frames[i].dispose();
		}
	}

	public static void close(Window w)
	{
		trap = false;
		if (w != null)
			w.dispose();
	}

	/** Keeps what any thread throws uncaught until finish(), which puts the handler before back. */
	public static class Thrown extends Vector implements Thread.UncaughtExceptionHandler
	{
		final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

		public Thrown()	{ Thread.setDefaultUncaughtExceptionHandler(this); }
		public void uncaughtException(Thread t, Throwable e)	{ addElement(e); }
		public void finish()	{ Thread.setDefaultUncaughtExceptionHandler(before); }
	}

	/**
	 * Answers every message box that opens: presses the button with the given result bit (the first
	 * button when 0); an error box is closed. Its text (with an error box's list) is kept after that,
	 * so that a wait for the texts ends once the box is answered.
	 */
	public static class Boxes extends Thread
	{
		public final Vector texts = new Vector();
		public int answer;
		volatile boolean done;

		public Boxes()
		{
			setDaemon(true);
			start();
		}

		public void run()
		{
			while (!done) {
				Window[] ws = Window.getWindows();
				for (int i = 0; i < ws.length; i++)
					if (ws[i] instanceof ModalBox && settled(ws[i]))
						press((ModalBox)ws[i]);
					else if (ws[i] instanceof Dialog && "Error".equals(((Dialog)ws[i]).getTitle()) && settled(ws[i]))
						close((Dialog)ws[i]);
				try { Thread.sleep(30); } catch (InterruptedException e) { return; }
			}
		}

		/**
		 * Whether a box is still up a moment after it was seen: a box closed while its show() is
		 * still entering the modal loop would leave that loop waiting for ever.
		 */
		public static boolean settled(Window w)
		{
			if (!w.isVisible())
				return false;
			try { Thread.sleep(300); } catch (InterruptedException e) { return false; }
			return w.isVisible();
		}

		void press(ModalBox box)
		{
			StringBuffer sb = new StringBuffer();
			text(box, sb);
			Button b = null;
			Vector buttons = new Vector();
			collect(box, buttons);
			for (int i = 0; i < buttons.size() && b == null; i++)
				if (answer == 0 || label((Button)buttons.elementAt(i), answer))
					b = (Button)buttons.elementAt(i);
			if (b == null)
				b = (Button)buttons.elementAt(0);
			box.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
			texts.addElement(sb.toString().trim());
			try { Thread.sleep(100); } catch (InterruptedException e) {}
		}

		/** The error box an exception opens (Debug): closed, then its text kept. */
		void close(Dialog box)
		{
			StringBuffer sb = new StringBuffer("Error: ");
			text(box, sb);
			box.dispose();
			texts.addElement(sb.toString().trim());
		}

		static boolean label(Button b, int bit)
		{
			String l = b.getLabel();
			return (bit == ModalBox.OK && l.equals("OK")) || (bit == ModalBox.YES && l.equals("Yes"))
				|| (bit == ModalBox.NO && l.equals("No")) || (bit == ModalBox.CANCEL && l.equals("Cancel"));
		}

		public static void text(Container c, StringBuffer sb)
		{
			Component[] cs = c.getComponents();
			for (int i = 0; i < cs.length; i++) {
				if (cs[i] instanceof Label)
					sb.append(((Label)cs[i]).getText()).append(' ');
				else if (cs[i] instanceof java.awt.TextArea)
					sb.append(((java.awt.TextArea)cs[i]).getText()).append(' ');
				else if (cs[i] instanceof Container)
					text((Container)cs[i], sb);
			}
		}

		static void collect(Container c, Vector v)
		{
			Component[] cs = c.getComponents();
			for (int i = 0; i < cs.length; i++) {
				if (cs[i] instanceof Button)
					v.addElement(cs[i]);
				else if (cs[i] instanceof Container)
					collect((Container)cs[i], v);
			}
		}

		/** Every text shown so far, joined. */
		public String all()
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < texts.size(); i++)
				sb.append(texts.elementAt(i)).append('\n');
			return sb.toString();
		}

		public void finish()
		{
			done = true;
		}
	}
}
