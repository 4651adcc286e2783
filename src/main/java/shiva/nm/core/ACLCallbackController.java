/*
 * Routes ACL events to listeners through one static registered controller, pseudoThis; the static
 * callback methods return false when none is registered. Asynchronous responses are routed by
 * their first character to a listener registered with set, falling back to the main ACLCallback.
 * Resource IDs and ready-made callback objects go only to the main one. cleanup unregisters this
 * controller so that another may be constructed.
 */
package shiva.nm.core;

import java.util.Hashtable;

import shiva.nm.dialogs.utils.Assert;

public class ACLCallbackController
{
	ACLCallback	applet;
	ACL			acl;
	Hashtable   table;


	public ACLCallbackController( ACLCallback applet )
	{
		// Only one controller may be registered at a time; a previous one
		// must be cleaned up first.
		Assert.notFalse(pseudoThis == null,
						"pseudoThis already registered with " + applet);

		this.applet = applet;
		this.table  = new Hashtable();

		pseudoThis = this;
	}

	public static boolean set( String key, ACLCallback obj )
	{
		if ( pseudoThis != null )
		{
			pseudoThis.table.put( key, obj );
			return true;
		}
		return false;
	}

	private static ACLCallbackController pseudoThis = null;

	static boolean callback( ACL acl, ACLResponse response )
	{
		if ( pseudoThis != null )
			return pseudoThis.handle( acl, response );
		else
			return false;
	}

	static boolean callback( ACL acl, String resID )
	{
		if ( pseudoThis != null )
			return pseudoThis.handle( acl, resID );
		else
			return false;

	}

	static boolean callback( ACL acl, ACLCallbackObject obj )
	{
		if ( pseudoThis != null )
			return pseudoThis.handle( acl, obj );
		else
			return false;

	}

	boolean handle( ACL acl, ACLResponse response )
	{
		if ( pseudoThis != null )
		{
			// The key is the response's first character, so a response beginning with "F" reaches
			// a listener set under "F". A response with any other starting character goes to the
			// main callback instead.
			ACLCallback obj = (ACLCallback) table.get( response.get().substring(0,1) );

			if ( obj != null )
				obj.signal( new ACLResponseCBO( acl, response ) );
			else if ( applet != null )
				applet.signal( new ACLResponseCBO( acl, response ) );
			else
				return false;

			return true;
		}
		else
			return false;
	}

	boolean handle( ACL acl, String resID )
	{
		if ( applet != null )
			applet.signal( new ACLResIDCBO( acl, resID ) );
		else
			return false;

		return true;
	}

	boolean handle( ACL acl, ACLCallbackObject obj )
	{
		if ( applet != null )
			applet.signal( obj );
		else
			return false;

		return true;
	}

	public String toString()
	{
		return "ACLCallbackController";
	}

	public void cleanup()
	{
		if ( pseudoThis == this )
			pseudoThis = null;
		applet = null;
	}

	protected void finalize() throws Throwable
	{
		cleanup();
		super.finalize();
	}
}
