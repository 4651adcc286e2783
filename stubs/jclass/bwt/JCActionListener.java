/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.util.EventListener;

/**
 * Told of the presses on toolkit buttons.
 */
public interface JCActionListener extends EventListener {

	public void actionPerformed(JCActionEvent e);
}
