/*
 * Hands a launched applet the code base, document base, parameters and context gathered by
 * AppletLauncher, returning each exactly as stored. active starts false, and the launcher sets it
 * only after the applet's init returns.
 */
package com.pelberel.nm.frontend;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Hashtable;

class AppletLauncherStub implements AppletStub {

  transient boolean        active;
  transient Applet         target;
  transient AppletContext  context;
  transient URL            codeBase;
  transient URL            docBase;
  transient Hashtable      parameters;

  AppletLauncherStub(Applet target, AppletContext context, 
		URL codeBase, URL docBase, Hashtable parameters) {
    this.target     = target;
    this.context    = context;
    this.codeBase   = codeBase;
    this.docBase    = docBase;
    this.parameters = parameters;
  }

  public boolean isActive() {
    return(active);
  }

  public URL getDocumentBase() {
    return(docBase);
  }

  public URL getCodeBase() {
    return(codeBase);
  }

  public String getParameter(String name) {
	// Keys are case-sensitive, and an absent name yields null. parameters must be non-null.
	if(parameters.containsKey(name))
		return((String) parameters.get(name));
    return(null);
  }

  public AppletContext getAppletContext() {
    return(context);
  }

  /**
   * Resize requests are ignored, so the frame keeps its packed size.
   */
  public void appletResize(int width, int height) {
  }
}
