package com.pelberel.nm.frontend;

import com.pelberel.tools.ClassHelpers;
import com.pelberel.util.debug.Debug;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

/**
*	Generic STANDALONE Applet Launcher. Runs an applet inside a Frame,
*	supplying its own AppletContext and AppletStub.
*
*	-- usage:	AppletLauncher <AppletClassName> [param1=value1 ...]
*/
//-----------------------------------------------------------------------------
public class AppletLauncher extends Frame {
    Applet applet;
    String appletName;
	static Hashtable parameters = null;
	
	void parseArgs(String[] args) {
		String								parameter;
		int									index;

		// First argument is the applet class name
		if( args.length > 0 )
			appletName	= args[0];

		// The table is static, so each parse replaces the parameters seen by every stub.
		parameters		= new Hashtable(args.length);

		// Parse arguments tuples (i.e: <param1>=<value1>)
		for(int i=1; i< args.length; i++) {
			if((parameter = args[i]) != null) {
				// Arguments with no '=' or a leading '=' are ignored. Only the first '=' splits,
				// so "a=b=c" gives key "a" and value "b=c". A later duplicate key overwrites the
				// earlier one.
				if((index = parameter.indexOf("=")) > 0) {
					parameters.put(parameter.substring(0,index), 
								   parameter.substring(index+1));
				}
			}
		}
	}

	public static void main(String[] argv) {
		new AppletLauncher(argv).show();
	}

    public AppletLauncher(String[] argv) {
		init(argv);
    }
	
    void init(String[] argv) {
		// Create applet instance and provide supplemental stubs, etc.
		parseArgs(argv);
		
		applet			= (Applet) ClassHelpers.createFromName(appletName);
		// An unknown class name leaves an empty frame that is never shown.
		if (applet == null)		// error
			return;
		setLayout(new BorderLayout());
		add("Center", applet);
		// The frame is shown before the applet's init and start run.
		setVisible(true);
		
		// Fabricate applet init
		initApplet(applet);
		applet.start();
		// The frame takes the size the applet's panel asks for.
		pack();
    }
	
	//---------------------------------------------------------------------------
	// set up stub, context, code base and document base for the applet
	// and initialize it
	//---------------------------------------------------------------------------
	Applet initApplet(Applet applet) {	
		URL          objectUrl;
		URL          codeBase;
		URL          docBase;
		String 		 className;
		String		 resourceName;
		
		className		= getClass().getName();
		// For example, com.pelberel.nm.frontend.AppletLauncher becomes
		// com/pelberel/nm/frontend/AppletLauncher.class.
		resourceName 	= className.replace('.', '/').concat(".class");
		
		objectUrl		= null;	
		codeBase		= null;
		docBase 		= null;
		
		if( (objectUrl = ClassLoader.getSystemResource(resourceName)) != null ) {
			try {
				String s;
				
				System.out.println("APPLET LAUNCH INIT");
				s				= objectUrl.toExternalForm();
				
				// code base is the resource location without the class file path
				if(s.endsWith(resourceName)) {
					// Removing the class path leaves the directory URL with its trailing slash.
					s				= s.substring(0,s.length() - resourceName.length());
					
					int									index;

					// if running out of a ZIP archive,
					// use the current directory as the codebase
					if((index=s.indexOf("/ZIP")) >= 0) {
						String									curDir;
						
						curDir			= System.getProperty("user.dir");
						
						// relative paths need a leading slash
						if(curDir.charAt(0) != '\\' && curDir.charAt(0) != '/')
							codeBase = new URL("file:/" + curDir + "/");
						else						
							codeBase = new URL("file:" + curDir + "/");
						System.out.println(codeBase.toExternalForm());
					} else {
						codeBase = new URL(s);
					}
					
					// The document base is always the code base. Both stay null if the resource is
					// not found or its URL does not end in the class path.
					docBase			= codeBase;
				}				
			} catch (MalformedURLException e) {
				Debug.getInstance().crashErrorMessage(e,"AppletLauncher : invalid URL",true);
				
				// On a bad URL, the applet gets no stub and init is not called.
				return(null);
			}
		}

    AppletLauncherContext context = new AppletLauncherContext(applet);
    AppletLauncherStub    stub    = new AppletLauncherStub(applet,context,codeBase,docBase,parameters);
    applet.setStub(stub);
    applet.init();
    // Active is set only after init returns, so isActive is false during init.
    stub.active = true;
    return(applet);
  }

}
