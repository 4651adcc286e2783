/*
 * Stand-in for the outside SNMP client library (package Snmp): a small replacement written from
 * the project's callers, handing the real work on to org.snmp4j:snmp4j.
 */
package Snmp;

/**
 * An SNMP request failed: it could not be sent, or the agent answered with an error.
 */
public class SnmpException extends Exception {

	int errorStatus;

	public SnmpException(String message) {
		super(message);
	}

	public SnmpException(String message, int errorStatus) {
		super(message);
		this.errorStatus = errorStatus;
	}

	/** The agent's error status, or 0 when the request was not answered. */
	public int getErrorStatus() {
		return errorStatus;
	}
}
