package com.pelberel.nm.frontend.openview;

import com.pelberel.nm.frontend.SNMJZip;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

public class SNMJServer extends UnicastRemoteObject implements SNMJServerInterface {

	public SNMJZip snmj;
	
	public SNMJServer() throws RemoteException {}

	public static boolean createServer(String sessionId)
	{	
		System.out.println("SNMJServer here!");
		SNMJServer server;
		try
		{
			System.out.println("Creating server");
			server=new SNMJServer();
			System.out.println("Binding server ///SNMJServer"+sessionId);
			// rebind replaces any existing binding under this name.
			Naming.rebind("///SNMJServer"+sessionId,server);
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
