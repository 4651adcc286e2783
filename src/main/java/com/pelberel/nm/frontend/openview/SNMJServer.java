package com.pelberel.nm.frontend.openview;

import com.pelberel.nm.frontend.SNMJZip;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

public class SNMJServer extends UnicastRemoteObject implements SNMJServerInterface {

	public SNMJZip snmj;
	
	public SNMJServer() throws RemoteException {}

	/**
	 * The registry's port: the setting shiva.nm.rmi.port, 1099 when unset.
	 */
	public static int registryPort()
	{
		return Integer.getInteger("shiva.nm.rmi.port", 1099).intValue();
	}

	/**
	 * The name the server of a session is bound under, in the registry on this machine.
	 */
	public static String serverName(String sessionId)
	{
		return "//127.0.0.1:"+registryPort()+"/SNMJServer"+sessionId;
	}

	public static boolean createServer(String sessionId)
	{	
		System.out.println("SNMJServer here!");
		SNMJServer server;
		try
		{
			System.out.println("Creating server");
			// The helpers that call the server run on this machine.
			if(System.getProperty("java.rmi.server.hostname")==null)
				System.setProperty("java.rmi.server.hostname","127.0.0.1");
			server=new SNMJServer();
			System.out.println("Binding server "+serverName(sessionId));
			// rebind replaces any existing binding under this name.
			Naming.rebind(serverName(sessionId),server);
		}
		catch(Exception e)
		{
			System.out.println("SNMJServer error: "+e.getMessage());
			e.printStackTrace();
			return false;
		}
		// addDevices needs snmj, which is set only after binding succeeds.
		server.snmj=new SNMJZip();
		server.snmj.show();
		return true;
	}

	public void addDevices(Vector v) throws RemoteException
	{
		System.out.println("Adding new devices:");
		for(int l=0;l<v.size();l++)
		{
			// Each element is cast to String; an element of any other type throws here.
			System.out.println("Device: "+(String)v.elementAt(l));
		}
		System.out.println("");
		snmj.getNetManager().addOVDevices(v);
	}
}
