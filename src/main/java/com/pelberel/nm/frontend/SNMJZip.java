package com.pelberel.nm.frontend;

import com.pelberel.util.CommandLine;

/**
 * Starts exactly like SNMJ; every constructor only delegates to it.
 */
public class SNMJZip extends SNMJ{
	/**
	* Main method for starting the application from command line.
	*
	* @param argv
	*            command line parameters
	*/
	public static void main(String[] argv) {
		SNMJZip snmj = new SNMJZip(new CommandLine(argv));
		snmj.show();
	}
	
	public SNMJZip() {
		super();
	}
	protected SNMJZip(String cmdLine){super(cmdLine);}
	protected SNMJZip(CommandLine commandLine){super(commandLine);}
}
