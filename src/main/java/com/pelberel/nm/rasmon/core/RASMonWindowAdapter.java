package com.pelberel.nm.rasmon.core;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *
 * RASMonWindowAdapter
 */

class RASMonWindowAdapter extends WindowAdapter {
    
    /**
     * Reflects only events received after this adapter was registered; it starts as false.
     */
    private boolean iconified = false;
    
    public void windowIconified(WindowEvent we) {
	iconified = true;
    }

    public void windowDeiconified(WindowEvent we) {
	iconified = false;
    }

    // returns true if the application has it's main window iconified
    public boolean isWindowIconified() {
	return iconified;
    }
}
