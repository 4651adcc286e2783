/*
 * Command-line entry point that hands device addresses to the SNMJServer of a session. main takes
 * the session from the first argument and then loops. It looks up the server's RMI name; if no
 * registry answers it starts a registry process, and if the name is unbound it creates and binds
 * the server in this process. Finally it sends every remaining argument through addDevices. pause
 * keeps the console open for ten seconds on the exit paths that call it.
 */
package com.pelberel.nm.frontend.openview;

import java.io.InputStream;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

/*
	Called with a session id and device addresses. Looks up the SNMJServer
	for the session, starting an RMI registry or the server when needed,
	and passes the addresses on to it.
*/
class OpenViewHelper {
public static void main(String[] args)
{	
	// Needs a session argument plus at least one address.
	if(args.length<2)
	{
		System.out.println("Not enough parameters passed:");
		System.out.println("Usage: OpenViewHelper SessionID ipaddress1 ......");
		pause();
		return;
	}
	// To check passing of parameters
	System.out.println("--- SNMJ OpenView Helper: "+args[0]);
	String sessionId=parseSessionId(args[0]);
		SNMJServerInterface snmjServer=null;
		boolean stillConnecting=true;
		boolean startedRegistry=false;
		boolean startedSNMJ=false;
		while(stillConnecting)
		{
			try
			{
				System.out.println("Trying to lookup "+SNMJServer.serverName(sessionId));
				// Get the reference to the rmiregistry
				snmjServer=(SNMJServerInterface)java.rmi.Naming.lookup(SNMJServer.serverName(sessionId));
				System.out.println("finished");
			}
			catch(java.rmi.RemoteException e)
			{
				System.out.println("Could not contact a registry, starting one!");
				// The registry is launched only once; later lookup failures wait 2 s and retry,
				// which gives a slow registry time to start.
				if(!startedRegistry)
				{
					if(!startRegistry())
					{
						pause();
						return;
					}
					startedRegistry=true;
				}
				else	
				{
					try
					{
						Thread.sleep(2000);
					}
					catch(Exception ex)
					{
					}
				}
				continue;
			}
			catch(java.rmi.NotBoundException e)
			{
				System.out.println("SNMJServer is not a bound name in the registry!");
				// Creates and binds the server in this process, then loops back to look the name
				// up again.
				if(!startSNMJ(sessionId))
				{
					pause();
					return;
				}
				startedSNMJ=true;
				continue;
			}
			catch(Exception e)
			{
				unknownException(e);
				return;
			}

				System.out.println("Sending message");

				Vector v=new Vector();
				// Every argument after the session one is an address; args[0] itself is not sent.
				for(int l=1;l<args.length;l++)
				{
					v.addElement(args[l]);
				}

			try
			{  
				snmjServer.addDevices(v);
				// Exit from loop
				stillConnecting=false;
			}
			catch(ConnectException ce)
			{
				System.out.println("Name was bound but server not running");
				// A bound but unreachable server is created again and rebound, and the loop then
				// repeats the lookup and the send.
				if(!startSNMJ(sessionId))
					return;
			}
			catch(Exception e1)
			{
				unknownException(e1);
				return;
			}
		}// while
		pause();
}

public static boolean startSNMJ(String sessionId)
{
	System.out.println("Starting SNMJServer...");
	com.pelberel.nm.frontend.openview.SNMJServer.createServer(sessionId);
    return true;
}

/**
 * Returns true only when the registry process was started and was still running after the 2 s
 * wait.
 */
public static boolean startRegistry()
{
	Runtime runtime=Runtime.getRuntime();
	Process rmireg=null;
	System.out.println("Running RMIRegistry from "+System.getProperty("user.dir"));
	try
	{
		// Runs the registry (StartRegistry, on the same port setting and class path) as a separate
		// process, then waits 2 s for it to come up.
		rmireg=runtime.exec(new String[] {
			System.getProperty("java.home")+java.io.File.separator+"bin"+java.io.File.separator+"java",
			"-Dshiva.nm.rmi.port="+SNMJServer.registryPort(),
			"-cp", System.getProperty("java.class.path"),
			"com.pelberel.nm.frontend.openview.StartRegistry"});

		Thread.sleep(2000);
	}
	catch(Exception e)
	{
		System.out.println("Exec Exception "+e);
		return false;
	}
	InputStream out=rmireg.getInputStream();
	InputStream err=rmireg.getErrorStream();
	// Print these if possible
	try
	{
		// Copies only bytes that are already buffered, so reading does not block on a process that
		// is still running.
		while(out.available()>0)
			System.out.print((char)out.read());
	}
	catch(Exception e)
	{
	}
	try
	{
		while(err.available()>0)
			System.out.print((char)err.read());
	}
	catch(Exception e)
	{
	}
	try
	{
		// exitValue throws IllegalThreadStateException while the process is running; if it returns
		// instead, the registry has exited and false is returned.
		System.out.println("RMIRegistry exited with code "+rmireg.exitValue());
		return false;
	}
	catch(IllegalThreadStateException e)
	{
	}
	return true;
}		

/**
 * Returns the text between the first ':' and the next '.'. For example, 'x:42.7' gives '42',
 * 'x:42' gives '42', and a string with no ':' gives ''.
 */
public static String parseSessionId(String sessionString)
{
	String s;
	int index=sessionString.indexOf(':');
	if(index<0)
		return "";
	s=sessionString.substring(index+1);//Plus 1 to skip index
	System.out.println("substring1 "+s);
	if(s==null)
		return "";
	index=s.indexOf('.');
	if(index<0)
		return s;
	s=s.substring(0,index);
	System.out.println("substring2 "+s);
	if(s==null)
		return "";
	return s;
}

public static void unknownException(Exception e1)
{
	System.out.println("Unexpected Exception: "+e1);
	e1.printStackTrace();
	pause();
}

public static void pause()
{
	try
	{
		Thread.sleep(10000);
	}
	catch(Exception ex)
	{
	}
}
}
