package shiva.nm.core;

import shiva.nm.utilities.Trace;

public class ACL extends CLI
{
	/**
	 * Counts resends after a checksum error: 2 means up to 3 sends in total.
	 */
	protected static int retries = 2;
	/**
	 * Milliseconds per open attempt. With openRetries of 4, waitForReboot can wait about 80 s.
	 */
	protected static int openTimeout = 20000;
	protected static int openRetries = 4;
	/**
	 * Minimum number of milliseconds between a close and the next open.
	 */
	protected static int closeDelay = 6000;
	protected long      closeTime;
	protected boolean   isRebooting = false;
	protected boolean   isOpen = false;
	/**
	 * Static, so the password is shared by every ACL instance.
	 */
	protected static String cachedPassword = "";
	protected boolean   isLoggedIn = false;

	protected String readResponse(boolean signalError)
	{
		char      in;
		// we search for the string "#*" which is the beginning of a response,
		// then read the rest of the line.
		if (!lookFor("#*"))
			return null;

		StringBuffer buf = new StringBuffer( 200 );

		try
		{
			// The '\n' that ends the line is dropped; any '\r' before it stays in the result.
			while ((in=transport.readChar()) != '\n')
				buf.append(in);
		}
		catch ( Exception e )
		{
			Trace.warning( this, "readResponse: " + e.getMessage() );
			if(signalError)
				ACLCallbackController.callback( this, "IDP_ACLERR_READ" );
			return null;
		}
		return buf.toString();
	}

	protected boolean open( int timeout )
	{
		// closeTime starts at 0, so the first open never sleeps. Reopening 2000 ms after a close
		// sleeps for the remaining 4000 ms.
		long timeSinceClose = System.currentTimeMillis() - closeTime;
		if ( timeSinceClose < closeDelay )
			try{ Thread.sleep( closeDelay - timeSinceClose ); }
			catch ( InterruptedException e ){}


		isOpen = transport.open( timeout );

		return isOpen;
	}

	protected boolean waitForOpen( int retryCount )
	{
		for ( int i=retryCount; i>0; i-- )
			if ( open( openTimeout ) )
				return true;

		ACLCallbackController.callback( this, "IDP_ACLERR_OPEN" );

		return false;
	}

	protected boolean waitForReboot()
	{
		// "passively" wait for the nic to come back up

		if ( !waitForOpen( openRetries ) )
			return false;

		return true;
	}

	public void setRebooting(boolean flag)   { isRebooting = flag; }
	public boolean isRebooting()             { return isRebooting; }

	protected boolean close()
	{
		// already closed, no-op
		if ( !isOpen )
			return true;

		boolean status = transport.close();

		closeTime = System.currentTimeMillis();
		isOpen = false;

		return status;
	}

	protected boolean reconnect()
	{
		close();
		return waitForOpen( 1 );
	}

	private ACLCommand aclStartSession( String password )
	{
		if ( !password.equals( "" ) )
			return( new ACLCommand( "adms=authenticate;" + password + ";" ) );
		else
			return( new ACLCommand( "adms=authenticate;" ) );
	}

	private boolean isValidPassword( ACLResponse response )
	{
		if ( response == null )
			return false;

		String s = response.get();
		// Either result code counts as a successful authentication.
		return s.equals( "0" ) || s.equals( "15130" );
	}

	public void setPassword( String password )   { cachedPassword = password; }
	public String getPassword()                  { return cachedPassword; }

	/**
	 * Tries the cached password, then "hello", then no password, reconnecting before each retry so
	 * every attempt starts on a fresh connection. After that it prompts until success, cancel or a
	 * failed reconnect. Only a prompted password is cached.
	 */
	protected boolean
	login()
	{
		// Need to reset connection if rebooting.

		if ( isRebooting() )
		{
			// Cleared first so the next login reconnects normally.
			setRebooting( false );

			ACLRebootCBO rebootCBO = new ACLRebootCBO ( this );
			ACLCallbackController.callback( this, rebootCBO );

			if ( !waitForReboot() )
			{
				rebootCBO.hideDialog();
				return false;
			}

			rebootCBO.hideDialog();
		}

		// Reconnect and authenticate
		else if ( !reconnect() )
			return false;

		// cached password
		if ( !cachedPassword.equals( "" ) )
		{
			ACLResponse resp = command( aclStartSession( cachedPassword ), 2000, true );
			if ( isValidPassword( resp ) )
			   return true;

			else if (!reconnect())
			      return false;
		}

		// "hello" password
		{
			ACLResponse resp = command( aclStartSession( "hello" ), 2000, true );
			if ( isValidPassword( resp ) )
				return true;

			else if ( !reconnect() )
				return false;
		}

		// no password
		{
			ACLResponse resp = command( aclStartSession( "" ), 2000, true );
			if ( isValidPassword( resp ) )
				return true;
		}

		// prompt user for password
		for ( ;; )
		{
			ACLPasswordCBO pwCBO = new ACLPasswordCBO ( this );
			ACLCallbackController.callback( this, pwCBO );

			// if they cancelled on the password dialog, return false
			if ( pwCBO.getPassword() == null )
				return false;

			String password = pwCBO.getPassword();

			if ( !reconnect() )
				return false;

			ACLResponse resp = command( aclStartSession( password ), 2000, true );

			if ( isValidPassword( resp ) )
			{
				cachedPassword = password;
				return true;
			}
			else
				ACLCallbackController.callback( this, "IDP_PASSWORD_INCORRECT" );
		}
	}

	public void init( ACLTransport handler )
	{
		transport = handler;
	}

	public boolean startSession()
	{
		isLoggedIn = login();

		return isLoggedIn;
	}

	public boolean endSession()
	{

		// do not send exit from the rs on rebooting or if logged out
		if ( isRebooting || !isLoggedIn )
			return close();

		// close() is a no-op when the connection is already closed.
		command( new ACLCommand( "adme=" ), 2000, true );
		return close();
	}

	public void interrupt()
	{
		Timeout timer = new Timeout( 2000, Thread.currentThread() );
		timer.start();

		// The 2000 ms timer is stopped only when the send fails.
		if ( !transport.send( "\003" ) )
			timer.stop();
	}
	//**************************************************************************
    // Send a command, returns ACLResponse or null if errored.
    // Signals errors through ACLCallbackController, if signalError is true.
    //**************************************************************************
	public ACLResponse command(ACLCommand cmnd, long timeout, boolean signalError)
	{
		int     retryCount = 0;
		String  response;

		// The timer bounds the whole exchange, including checksum resends and skipped async lines.
		// Every normal return stops it first.
		Timeout timer = new Timeout( timeout, Thread.currentThread() );

		try
		{
			timer.start();

			do{
				if ( !transport.send(cmnd.get()+"\r") )
				{
					timer.stop();
					if(signalError)
						ACLCallbackController.callback( this, "IDP_ACLERR_SEND" );
					return null;
				}

				response = readResponse(signalError);

				if ( response == null )
				{
					timer.stop();
					return null;
				}
				//retransmit? retries = number of retrys, ie 2 - sends 3 totals
				//only get a 21040 if we are actually sent a checksum error
				if ( response.equals("21040") )
					if ( retryCount++ == retries )
					{
						if(signalError)
							ACLCallbackController.callback( this, "IDP_ACLERR_CHECKSUM" );
						timer.stop();
						return null;
					}
			}while( response.equals( "21040" ) );

			// ignore other async messages as the response we want should be the
			// first character digit
			while( true )
			{
				// Lines that do not start with a digit go to the callback controller as async
				// responses, and the next line is read.
				if( Character.isDigit( response.charAt( 0 ) ) )
				{
					timer.stop();
					break;
				}
				else
				{
					ACLCallbackController.callback( this, new ACLResponse( response ) );
					response = readResponse(signalError);
					if ( response == null )
					{
						timer.stop();
						return null;
					}
				}
			}

		}
		catch (ThreadDeath de)
		{//this is thrown when the thread timer stops due to a timeout error
			if(signalError)
			{
				Trace.warning( this, "Timeout" );
				ACLCallbackController.callback( this, "IDP_ACLERR_TIMEOUT" );
			}
			return null;
		}

		Trace.warning(this, "Response is: \""+response+"\"");
		return( new ACLResponse( this, response, cmnd ) );
	}

	public void signal(ACLCallbackObject obj)
	{
		ACLCallbackController.callback(this, obj);
	}
}
