/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.AWTEvent;

/**
 * A press on a toolkit button (for example a column header button).
 */
public class JCActionEvent extends AWTEvent {

	public static final int ACTION_PERFORMED = 1001;

	String command;

	public JCActionEvent(Object source, int id, String command) {
		super(source, id);
		this.command = command;
	}

	public String getActionCommand() {
		return command;
	}
}
