/*
 * Receiver for a view's control events, and for its property changes through the inherited
 * PropertyChangeListener.
 */
package com.pelberel.nm.frontend.dialogs.views;

import java.beans.PropertyChangeListener;

public interface ViewListener extends PropertyChangeListener 
{
    void viewEventOccurred(ViewControlEvent event);	
}
