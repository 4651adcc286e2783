package com.pelberel.nm.frontend.openview;

import java.rmi.registry.LocateRegistry;

class StartRegistry {
public static void main(String[] args) {
	try {
		System.out.println("Starting a registry");
		System.out.println("Creating a registry server");
		// The port is the setting shiva.nm.rmi.port (1099, the default RMI registry port, when
		// unset), which the server names of SNMJServer resolve against on the local host.
		LocateRegistry.createRegistry(SNMJServer.registryPort());
		// The registry serves only while this process lives; nothing else keeps it alive.
		synchronized(StartRegistry.class) {
			StartRegistry.class.wait();
		}
	}
	catch(Exception e) {
		System.out.println("Error starting a registry");
		e.printStackTrace();
		System.exit(0);
	}
  }
}
