/*
 * Lets an applet run outside a browser by answering its environment queries: the document base,
 * code base and named parameters all come from one CommandLine object, and the applet context is
 * the one passed in at construction.
 */
package com.pelberel.nm.frontend;

import com.pelberel.util.CommandLine;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

/**
 * Stub of the applet
 *
 * @see          Applet
 */
class NetManagerStub
implements AppletStub
{
	transient boolean active;
	transient Applet target;
	transient AppletContext context;
	transient CommandLine parameters;

	NetManagerStub(Applet target, AppletContext context, CommandLine parameters)
	{
		this.target = target;
		this.context = context;
		this.parameters = parameters;
	}

	public boolean isActive()
	{
		return active;
	}

	public URL getDocumentBase()
	{
		return (URL) parameters.valueOf("docbase");
	}

	public URL getCodeBase()
	{
		return (URL) parameters.valueOf("codebase");
	}

	public String getParameter(String name)
	{
		// An absent parameter gives null, and any other value is returned as its string form.
		Object o = parameters.valueOf(name);
		return (o == null ? null : o.toString());
	}

	public AppletContext getAppletContext()
	{
		return context;
	}

	public void appletResize(int width, int height)
	{
	}
}
