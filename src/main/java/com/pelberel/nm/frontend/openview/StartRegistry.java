package com.pelberel.nm.frontend.openview;

import java.rmi.registry.LocateRegistry;

class StartRegistry {
public static void main(String[] args) {
	try {
		System.out.println("Starting a registry");
		System.out.println("Creating a registry server");
		// 1099 is the default RMI registry port, which "///SNMJServer" names resolve against on
		// the local host.
		LocateRegistry.createRegistry(1099);
	}
	catch(Exception e) {
		System.out.println("Error starting a registry");
		e.printStackTrace();
		System.exit(0);
	}
  }
}
