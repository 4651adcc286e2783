/*
 * Runs T1 line autodetection for one WAN interface over a telnet CLI session and reports progress
 * to the model as numeric state codes. doJob runs the steps in a fixed order: doConnect,
 * doSendCommand, doReceiveLayer1, doReceiveSignalling, doClose. It checks isFinished after each
 * step. The nested watcher listens to the session, collects the echoed text and, on each known
 * phrase, calls setState or stopDetection. setState raises the _stateChanged flag that ends the
 * read loops, while stopDetection ends the session and marks the thread finished. On success the
 * parsed framing, coding, LBO and signalling are written into the interface's configuration
 * objects.
 */
package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import com.pelberel.nm.frontend.dialogs.views.ControllerThread;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;

import java.io.IOException;
import java.net.SocketException;
import java.util.StringTokenizer;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.CLI;
import shiva.nm.core.CLITransportEvent;
import shiva.nm.core.CLITransportListenerAdapter;
import shiva.nm.core.ShivOSTelnet;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * The timer armed in doConnect reaches processTimerEvent, which acts only in the connecting (108)
 * and closing (107) states.
 */
public final class T1AutoDetectThread extends ControllerThread implements TimerListener
{
	
	/**
	 * Matching is a substring search of the whole lowercased buffer, so patterns must be
	 * lowercase. A phrase, once received, keeps matching on every later character until the buffer
	 * is reset. The first matching test in the order below wins, which is why the broad "error"
	 * test comes after the more specific messages.
	 */
	static final class DetectSessionWatcher extends CLITransportListenerAdapter
	{
		public DetectSessionWatcher(T1AutoDetectThread owner) { 
			this.owner = owner; 
			_detectingInProgress = true; 
			_stringSoFar = (newStringBuffer());
		}
		/**
		 * Spinner characters only update the in-progress flag. Every other character, line breaks
		 * included, is appended before the phrase tests run, so a phrase is seen on the character
		 * that completes it. Each test returns at once, so at most one outcome is acted on per
		 * character.
		 */
		public void charReceived(CLITransportEvent e)
		{
			char c = e.getReceivedChar();
			setDetectInProgress(c);
			if (!detectInProgress())
				_stringSoFar.append(c);
				
			if (stringReceived("????"))
			{
				owner.stopDetection(104);
				return;
			}
			if (stringReceived("already in autodetect mode"))
			{
				owner.stopDetection(126);
				return;
			}
			// Both words must appear somewhere in the buffer, not necessarily next to each other.
			if (stringReceived("too many") && stringReceived("shell"))
			{
				owner.stopDetection(117);
				return;
			}
			if (stringReceived("is disabled"))
			{
				owner.stopDetection(120);
				return;
			}
			if (stringReceived("only available on shiva t1 cards") || stringReceived("only available on t1 cards"))
			{
				owner.stopDetection(122);
				return;
			}
			if (stringReceived("unknown command"))
			{
				owner.stopDetection(101);
				return;
			}
			if (stringReceived("detect layer 1 parameters?"))
			{
				owner.stopDetection(125);
				return;
			}
			if (stringReceived("slot number must be between"))
			{
				owner.stopDetection(123);
				return;
			}
			if (stringReceived("error"))
			{
				owner.stopDetection(117);
				return;
			}
			// Layer 1 is done but signalling is still pending. Clearing the buffer stops this
			// phrase from matching again, and state 119 ends the first read loop in
			// doReceiveLayer1.
			if (stringReceived("layer 1 parameters detected"))
			{
				_stringSoFar = (newStringBuffer());
				owner.setState(119);
				return;
			}
			// The watcher detaches itself before parsing, so no further characters reach it. The
			// final code depends on whether state 119 came first: after "layer 1 parameters
			// detected" the result is 103, otherwise 127.
			if (stringReceived("detection completed"))
			{
				( (CLI)owner.getTelnetSession()).removeTransportListener(this);
				owner.parseLayer1Parameters(owner.getInterface(), getStringSoFar());
				owner.parseSignallingType(owner.getInterface(), getStringSoFar());
				owner.stopDetection(owner.getLastState() == 119
					? 103 
					: 127);	
				return ;
			}
			// State 115 is not one of the codes (103, 119) that stopDetection counts as completed.
			if (stringReceived("failed to autodetect layer 1 parameters"))
			{
				( (CLI)owner.getTelnetSession()).removeTransportListener(this);
				owner.stopDetection(115);
				return ;
			}
			// Layer 1 values are still applied. Stopping with 119 makes stopDetection mark the job
			// completed even though no signalling type was found.
			if (stringReceived("failed to autodetect signaling"))
			{
				owner.parseLayer1Parameters(owner.getInterface(), getStringSoFar());
				owner.stopDetection(119);
				return;
			}
		}
		/**
		 * Only a failed open is handled; a successful open leaves the state unchanged.
		 */
		public void sessionOpened(CLITransportEvent e)
		{
			boolean b = e.getResult();
			if (!b)
			{
				owner.stopDetection(105);
				return ;
			}
		}
		/**
		 * Returns "" rather than null when no buffer exists.
		 */
		public String getStringSoFar()
		{
			return _stringSoFar == null ? "" : _stringSoFar.toString();
		}
		public synchronized boolean detectInProgress()
		{
			return _detectingInProgress;
		}
		// Spinner characters are echoed while the card is still detecting
		private synchronized void setDetectInProgress(char c)
		{
			_detectingInProgress =  (c == '|' || c == '\\' || c == '-' 
										|| c == '/' || c == '\b');
		}
		private final StringBuffer newStringBuffer()
		{
			StringBuffer buff = new StringBuffer();
			buff.ensureCapacity(1024);
			return buff;
		}
		/**
		 * Lowercases a copy of the whole buffer on each call, so every phrase test rescans all
		 * text received so far.
		 */
		private final boolean stringReceived(String s)
		{
			String b = getStringSoFar().toLowerCase();
			return b.indexOf(s) != -1;
		}
		private boolean _detectingInProgress;
		private StringBuffer _stringSoFar;
		private T1AutoDetectThread owner;
	}
	
	private boolean _completed = false;
	/**
	 * Raised by setState and cleared by the read loops before they wait; the watcher's setState
	 * calls are what end those loops.
	 */
	private boolean _stateChanged = false;
	private int _lastState;
	/**
	 * An attempt that ends finished without an exception is followed by a RETRY_DELAY pause. Four
	 * such attempts therefore add 28 seconds on top of the connection timeouts.
	 */
	private static final int MAX_LOGRETRY = 4;
	private static final long RETRY_DELAY = 7000L;
	private DetectSessionWatcher _sessionWatcher;
	private ShivOSTelnet _telnetSession;
	private static final String DETECT_RESOURCE = "IDS_T1AutoDetect_Command";
	/**
	 * Runs at the lowest thread priority so detection yields to other threads.
	 */
	T1AutoDetectThread(ThreadGroup tGroup, String name, IFT1AutoDetectModel model)
	{
		super(tGroup, name, model);
		setPriority(Thread.MIN_PRIORITY);
	}
	
	/**
	 * Returns false, with no state change, when there is no current interface.
	 */
	protected boolean doJob()
	{
		if (getCurrentObject() == null)
			return false;
		else
			return doJob(new T1AutoDetectDeviceInfo( (WANInterface)getCurrentObject()));
	}
	
	/**
	 * Returns true when detection succeeded, including when only layer 1 was detected (state 119).
	 * Each early failure first reports a code through stopDetection so the model sees why it
	 * stopped.
	 */
	private boolean doJob(T1AutoDetectDeviceInfo deviceInfo)
	{

		if (deviceInfo.deviceIP() == null)
		{
			stopDetection(114);
			return false;
		}
		if (!deviceInfo.supportsDetect() )
		{
			stopDetection(101);
			return false ;
		}
				
		WANInterface wi = (WANInterface)getCurrentObject();
		String detectCommand = newDetectCommand(deviceInfo);
		if (detectCommand == null)
		{
			stopDetection(116);
			return false;
		}
		
		try
		{
			doConnect(deviceInfo);
			// stopDetection sets finished whether the caller is this method, the watcher or the
			// timer, so these checks end the sequence right after any failure.
			if (isFinished()) return false;
			doSendCommand(detectCommand);
			if (isFinished()) return false;
			doReceiveLayer1(wi);
			// Finishing during the layer 1 phase is normal when the watcher sees "detection
			// completed" or a signalling failure. The result therefore follows the last state: 103
			// or 119 count as success.
			if (isFinished())
			{
				return (getLastState() == 103 
						|| getLastState() == 119);
			}
			// Reached only if the layer 1 phase ended by a state change that did not stop
			// detection.
			int detectState = doReceiveSignalling(wi);
			if (isFinished()) return false;
			doClose(deviceInfo, detectState);
			setCompleted(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			setFinished(true);
			return false;
		}
		setFinished(true);
		return true;
	}
	
	/**
	 * Each attempt builds a fresh session and watcher, so nothing from a failed attempt carries
	 * over. setFinished(false) clears the flag a previous attempt's stopDetection left set.
	 */
	private void doConnect(T1AutoDetectDeviceInfo deviceInfo)
	{
		int logRetries = 0;
		for (; logRetries < MAX_LOGRETRY ; logRetries++)
		{
			// Drops the previous attempt's timer so only one is armed at a time.
			TimerManager.removeTimerListener(this);
			setFinished(false);
			setState(108);
			_telnetSession = new ShivOSTelnet(deviceInfo.addressInfo());
			_telnetSession.setExceptionEnabled(true);
			( (CLI)_telnetSession).addTransportListener( (_sessionWatcher = new DetectSessionWatcher(this)));
			TimerManager.addTimerListener(this, deviceInfo.connectionTimeout());
			_telnetSession.startSession(-1);
			try
			{
				( (CLI)_telnetSession).responseUntil("\r\n");
			}
			catch (Exception e)
			{
				// A failed first response tears the session down and moves straight to the next
				// attempt, without the retry pause.
				stopDetection(105);
				continue;
			}
			// Finished here means the timer or watcher stopped this attempt after the response
			// arrived, so the loop waits before retrying.
			if (isFinished())
			{
				try
				{
					Thread.sleep(RETRY_DELAY);
				}
				catch (InterruptedException e)
				{
					stopDetection(105);
					return ;
				}
			}
			else
			{
				break;
			}
		}
		
		TimerManager.removeTimerListener(this);
		// All four attempts failed. Returning matters here: stopDetection has set _telnetSession
		// to null, so the next line would fail.
		if (logRetries == MAX_LOGRETRY)
		{
			stopDetection(105);
			return ;
		}
		
		// Exceptions stay enabled only while waiting in responseUntil.
		_telnetSession.setExceptionEnabled(false);
	}
	
	/**
	 * Waits for "|/", two of the spinner characters, as the sign that detection has begun. On an
	 * exception it stops with the text of the current state, without recording a new state code.
	 */
	private void doSendCommand(String detectCommand)
	{
		setState(113);
		System.out.println( "Sending command : " + detectCommand);
		_telnetSession.send(detectCommand);
		_telnetSession.setExceptionEnabled(true);
		try
		{
			( (CLI)_telnetSession).responseUntil("|/");
		}
		catch (Exception e)
		{
			stopDetection(T1AutoDetectStateUpdate.getStateString(getLastState()));
			return ;
		}
		if (isFinished())
		{
			return ;
		}
		else
		{
			_telnetSession.setExceptionEnabled(false);
		}
	}
	
	/**
	 * Reads characters until the watcher changes the state; if that change was 119 it reads again
	 * until the next change. SocketException is caught before its superclass IOException: it maps
	 * to 124, other I/O errors to 104.
	 */
	private void doReceiveLayer1(WANInterface wi)
	{
		setState(106);
		setStateChanged(false);
		try
		{
			while (!stateChanged())
				( (CLI)_telnetSession).readChar();
			if (getLastState() == 119)
			{
				setStateChanged(false);
				while (!stateChanged() )
					( (CLI)_telnetSession).readChar();
				if (isFinished())
					return ;
			}
		}
		catch (SocketException e)
		{
			stopDetection(124);
			return ;
		}
		catch (IOException e)
		{
			stopDetection(104);
			return ;
		}
	}
	
	/**
	 * Uses the same read loop as layer 1. Returns the state code that ended the loop, or the error
	 * code it stopped with, for doClose to report.
	 */
	private int doReceiveSignalling(WANInterface wi)
	{
		setState(118);
		setStateChanged(false);
		try
		{
			while (!stateChanged() )
				( (CLI)_telnetSession).readChar();
		}
		catch (SocketException e)
		{
			stopDetection(124);
			return 124;
		}
		catch (IOException e)
		{
			stopDetection(104);
			return 104;
		}
		return _lastState;
	}
	
	/**
	 * Reports 107 while the session closes, then detectState, so detectState is the model's final
	 * state.
	 */
	private void doClose(T1AutoDetectDeviceInfo deviceInfo, int detectState)
	{
		setState(107);
		_telnetSession.endSession();
		setState(detectState);
		setCompleted(true);
	}
	
	/**
	 * Does nothing without a current interface: neither the model, _lastState nor the change flag
	 * is updated.
	 */
	private void setState(int stateCode)
	{
		if (getCurrentObject() != null)
		{
			getModel().setState( (WANInterface)getCurrentObject(), stateCode);
			_lastState = stateCode;
			setStateChanged(true);
		}
	}
	
	private int getLastState()
	{
		return _lastState;
	}
	
	private void setStateChanged(boolean changed)
	{
		_stateChanged = changed;
	}
	
	private boolean stateChanged()
	{
		return _stateChanged;
	}
	
	protected void cleanUp()
	{
		super.cleanUp();
	}
	
	protected boolean completed()
	{
		return _completed;
	}
	
	private void setCompleted(boolean completed)
	{
		_completed = completed;
	}
	
	public final void setFinished(boolean finished)
	{
		super.setFinished(finished);
	}
	
	/**
	 * The code-only overload looks up the code's text. The two-argument overload records the code
	 * before tearing down. The text-only overload leaves the code unchanged.
	 */
	protected void stopDetection(int state)
	{
		stopDetection(state, T1AutoDetectStateUpdate.getStateString(state));
	}
	
	private void stopDetection(int state, String reason)
	{
		setState(state);
		stopDetection(reason);
	}
	
	/**
	 * Errors from endSession are ignored so teardown always reaches setFinished. Completion is
	 * judged from the last recorded state, where only 103 and 119 count.
	 */
	private void stopDetection(String reason)
	{
		TimerManager.removeTimerListener(this);
		if (_telnetSession != null)
		{
			_telnetSession.setExceptionEnabled(false);
			if (_sessionWatcher != null)
				( (CLI)_telnetSession).removeTransportListener(_sessionWatcher);
			try
			{
				_telnetSession.endSession();
			}
			catch (Exception e)
			{}
			_telnetSession = null;
		}
		_sessionWatcher = null;
		setCompleted(getLastState() == 103 
			|| getLastState() == 119 );
		setFinished(true);
	}
	
	protected ShivOSTelnet getTelnetSession()
	{
		return _telnetSession;
	}
	
	private void parseSignallingType(WANInterface wi)
	{	
		parseSignallingType(wi, _sessionWatcher.getStringSoFar());
	}
	
	/**
	 * Example: "Detected R1Foo" gives sig "R1Foo", sets SignalingTypes to "R1" and R1Protocols to
	 * "Foo". The part after "RobbedBit" (9 characters) or "R1" is not trimmed, so "RobbedBit Foo"
	 * passes " Foo". Signaling gets the whole sig even when neither prefix matches.
	 */
	private void parseSignallingType(WANInterface wi, String params)
	{
		// Uses the rest of the line of the last "Detected" in the text. If there is none, nothing is changed.
		int index = params.lastIndexOf("Detected");
		if (index == -1)
			return ;
		// Only the first line after the marker is kept.
		String sig = params.substring(index + "Detected".length()).trim();
		if (sig.indexOf('\n') >= 0)
			sig = sig.substring(0, sig.indexOf('\n')).trim();
		ConStringTable signallingTypes = (ConStringTable) wi.get("SignalingTypes");
		System.out.println(sig);
		if (sig.startsWith("RobbedBit"))
		{
			signallingTypes.setValue("RobbedBit");
			ConStringTable t = (ConStringTable) wi.get("RobbedBits");
			t.setValue(sig.substring(9));
			System.out.println("Detected Signalling : RobbedBit" + (sig.substring(9)));
		}
		else
		if (sig.startsWith("R1"))
		{
			signallingTypes.setValue("R1");
			ConStringTable t = (ConStringTable) wi.get("R1Protocols");
			t.setValue(sig.substring(2));
			System.out.println("Detected Signalling : R1" + (sig.substring(2)));
		}
		( (ConString) wi.get("Signaling")).setValue(sig);
	}
	
	private void parseLayer1Parameters(WANInterface wi)
	{
		parseLayer1Parameters(wi, _sessionWatcher.getStringSoFar());
	}
	
	/**
	 * Reads "name: value" lines. For example, "Framing: ESF" gives name "Framing" and value "ESF",
	 * which is stored as "T1ESF". Names match regardless of case. Lines with no colon, a colon at
	 * position 0, or an unknown name are skipped.
	 */
	private void parseLayer1Parameters(WANInterface wi, String params)
	{
		StringTokenizer tokenizer = new StringTokenizer(params, "\n");
		do
		{
			if (!tokenizer.hasMoreTokens())
				break;
			String token = tokenizer.nextToken();
			int index = token.indexOf(':');
			if (token.indexOf(':') > 0)
			{
				String paramName = token.substring(0, index).trim();
				String value = token.substring(index + 1).trim();
				if (paramName.equalsIgnoreCase("lbo"))
				{
					// A value that is not an integer is logged and LBO is left as it was.
					try
					{
						( (ConInt) wi.get("LBO")).setValue(Integer.valueOf(value));
						System.out.println("Detected LBO : " + value);
					}
					catch (NumberFormatException e)
					{
						System.out.println(getClass().getName() + ".parseLayer1Parameters() : " + e);
					}
				}
				else
				if (paramName.equalsIgnoreCase("framing"))
				{
					// "ESF" becomes "T1ESF", while "T1ESF" and values without "SF" are kept as
					// received.
					if (!value.startsWith("T1") && value.indexOf("SF") != -1)
						value = "T1" + value;
					( (ConStringTable) wi.get("Framing")).setValue(value);
					System.out.println("Detected Framing : " + value);
				}
				else
				if (paramName.equalsIgnoreCase("coding"))
				{
					( (ConStringTable) wi.get("Coding")).setValue(value);
					System.out.println("Detected Coding : " + value);
				}
			}
		}
		while (true);
	}
	
	protected WANInterface getInterface()
	{
		return (WANInterface) super.getCurrentObject();
	}
	
	/**
	 * While connecting, a timer event stops with 109 unless the session has opened. While closing,
	 * any timer event stops with 104.
	 */
	public void processTimerEvent(TimerEvent evt)
	{
		switch (_lastState)
		{
			case 108:
				if (_telnetSession != null && !_telnetSession.isOpened())
					stopDetection(109);
				break;
			case 107:
				stopDetection(104);
				break;
		}
	}
	
	/**
	 * Formats the resource command with slot and line in decimal plus the coding type. Returns
	 * null on any exception, a null coding, a null result, or a result equal to the resource key
	 * itself. Otherwise it returns the command with CRLF appended.
	 */
	protected final static String newDetectCommand(T1AutoDetectDeviceInfo deviceInfo)
	{
		String detectCommand;
		try
		{
			String slotNumber = Integer.toString(deviceInfo.slotNumber(), 10);
			String lineNumber = Integer.toString(deviceInfo.lineNumber(), 10);
			String coding = deviceInfo.getCodingType();
			Object params[] = { 
				slotNumber, lineNumber, coding
			};
			if (slotNumber == null || lineNumber == null || coding == null)
				throw new IllegalArgumentException("Coding, Line and/or slot is null");
			detectCommand = ResUtil.get("IDS_T1AutoDetect_Command", params);
		}
		catch (Exception e)
		{
			System.out.println("T1AutoDetect.newDetectCommand() : invalid command string " + 
				"(Slot# or Line# may be invalid)");
			return null;
		}
		if (detectCommand == null)
			return null;
		if (detectCommand.equals("IDS_T1AutoDetect_Command"))
			return null;
		detectCommand = detectCommand + "\r\n";
		return detectCommand;
	}

}
