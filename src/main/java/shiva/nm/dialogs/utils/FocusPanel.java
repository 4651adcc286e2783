/*
 * Declares two no-argument focus callbacks, gotFocus and lostFocus, for panels.
 */
package shiva.nm.dialogs.utils;

public interface FocusPanel {
public void gotFocus();
public void lostFocus();
}
