/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.util.EventListener;

/**
 * Told of the state changes of toolkit items.
 */
public interface JCItemListener extends EventListener {

	public void itemStateChanged(JCItemEvent e);
}
