/*
 * Stand-in for the outside browser component package sunw.hotjava.bean (not available from any
 * registry). The browser is not rebuilt: this plain stand-in shows the document as text.
 * Written from the calls the project makes.
 */
package sunw.hotjava.bean;

import java.net.URL;
import java.util.EventListener;

/**
 * Told when the document shown changes: the browser tells its history, and the history tells
 * the browser when the user goes back or forward.
 */
public interface BrowserHistoryListener extends EventListener {

	void documentChanged(Object source, URL url);
}
