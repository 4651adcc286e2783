package com.pelberel.util.debug;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The program's debug switch and logs (a singleton).
 * <p>
 * When on, debug messages are printed; a log file, when set, receives every message and crash
 * report. {@link #crashErrorMessage} reports an exception and, when fatal, also shows an error box;
 * it never exits.
 */
public class Debug
{
	private static Debug instance;

	private boolean on;
	private PrintStream logStream;
	private String outFile;

	private Debug(boolean on)
	{
		this.on = on;
	}

	/** The instance, created with debugging off if there is none yet. */
	public static synchronized Debug getInstance()
	{
		if (instance == null)
			instance = new Debug(false);
		return instance;
	}

	/** The instance, with debugging switched as given. */
	public static synchronized Debug getInstance(boolean on)
	{
		if (instance == null)
			instance = new Debug(on);
		else
			instance.on = on;
		return instance;
	}

	public boolean on()
	{
		return on;
	}

	/** Copies every message to the file (appended to, or started afresh). */
	public synchronized void setLogFile(String file, boolean append)
	{
		PrintStream ps = open(file, append);
		if (ps != null)
		{
			if (logStream != null)
				logStream.close();
			logStream = ps;
		}
	}

	/** Sends System.out to the file. */
	public void setSystemOut(String file, boolean append)
	{
		PrintStream ps = open(file, append);
		if (ps != null)
		{
			System.setOut(ps);
			outFile = file;
		}
	}

	/** Sends System.err to the file; the same file as System.out shares its stream. */
	public void setSystemErr(String file, boolean append)
	{
		if (file.equals(outFile))
		{
			System.setErr(System.out);
			return;
		}
		PrintStream ps = open(file, append);
		if (ps != null)
			System.setErr(ps);
	}

	private PrintStream open(String file, boolean append)
	{
		try
		{
			return new PrintStream(new FileOutputStream(file, append), true);
		}
		catch (IOException e)
		{
			System.out.println("Debug: cannot open " + file + " : " + e);
			return null;
		}
	}

	/** Prints a message, and copies it to the log file if one is set. */
	public synchronized void log(String message)
	{
		System.out.println(message);
		if (logStream != null)
			logStream.println(message);
	}

	/**
	 * Reports an exception with its context and stack trace. When fatal, an error box also shows
	 * the message. The program goes on in both cases.
	 */
	public void crashErrorMessage(Throwable t, String context, boolean fatal)
	{
		synchronized (this)
		{
			log((fatal ? "FATAL: " : "ERROR: ") + context + " : " + t);
			t.printStackTrace();
			if (logStream != null)
				t.printStackTrace(logStream);
		}
		if (fatal)
			showErrorBox(context, t);
	}

	private void showErrorBox(String context, Throwable t)
	{
		if (GraphicsEnvironment.isHeadless())
			return;
		try
		{
			Frame owner = new Frame();
			final Dialog d = new Dialog(owner, "Error", true);
			d.setLayout(new BorderLayout());
			d.add("North", new Label(context));
			d.add("Center", new Label(String.valueOf(t)));
			Panel p = new Panel();
			Button ok = new Button("OK");
			p.add(ok);
			d.add("South", p);
			ok.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { d.dispose(); }
			});
			d.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) { d.dispose(); }
			});
			d.pack();
			d.setVisible(true);
			owner.dispose();
		}
		catch (Throwable e)
		{
			System.out.println("Debug: cannot show the error box : " + e);
		}
	}
}
