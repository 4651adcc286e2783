/*
 * Base dialog for views that observe a model. It holds at most one ViewListener and forwards
 * control events and property changes to it. Named commands go to a private CommandProviderImpl.
 * When built with window-close handling, closing the window runs whatever command is registered
 * under "view.close". The two inner Command classes offer two ways to close: one asks the listener
 * to close the view, the other hides, disposes and cleans up the dialog itself.
 */
package com.pelberel.nm.frontend.dialogs.views;

import com.pelberel.util.Command;
import com.pelberel.util.CommandProvider;
import com.pelberel.util.CommandProviderImpl;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.Observable;
import java.util.Observer;

import shiva.nm.dialogs.utils.BaseDialog;

public abstract class AbstractView extends BaseDialog implements 
    Observer,
    CommandProvider
{
    /**
     * Drops the listener and detaches the cached window adapter before the superclass cleanup.
     * Calling it again is harmless because the adapter is then null.
     */
    public void cleanup()
    {
        listener=null;
        if (adapterCache != null)
        {
            removeWindowListener(adapterCache);
            adapterCache = null;
        }

        super.cleanup();
    }
    
    /**
     * Close command that only tells the listener a VIEW_CLOSE happened and leaves hiding and
     * disposing to it. With no listener set, it does nothing.
     */
    public class DefaultViewCloseCommand implements Command
    {
        public void execute()
        {
            dispatch( new ViewControlEvent( ViewControlEvent.VIEW_CLOSE ) );
        }
    }

    /**
     * Close command for a view with no controlling listener. It runs cleanup in the finally block,
     * so the listener and window adapter are released even if hiding or disposing throws.
     */
    public class StandaloneViewCloseCommand implements Command
    {
        public void execute()
        {
            try
            {
                setVisible( false );
                dispose();
            } finally {
                cleanup();
            }
        }
    }

    /**
     * Per-view command table that backs getCommand, setCommand and execute.
     */
    private CommandProvider commands = new CommandProviderImpl();
    /**
     * Kept so cleanup can remove exactly the adapter that registerWindowCloseEvent added.
     */
    private WindowAdapter adapterCache;
    private ViewListener listener;

    public AbstractView( Frame parentFrame, String title )
    {
        this( parentFrame, title, false );
    }

    /**
     * Passing true makes the window's close button go through the "view.close" command instead of
     * any default close handling.
     */
    public AbstractView( Frame parentFrame, String title, boolean windowCloseHandling )
    {
        super( parentFrame, title, null, true  );

        if (windowCloseHandling)
            registerWindowCloseEvent();
    }
    
    /**
     * Only one listener is kept, so a second call replaces the first. A null argument leaves the
     * current listener in place.
     */
    public void addViewListener(ViewListener vl)
    {
        if (vl == null)
            return;
            
        listener = null;
        listener = vl;
    }
    
    /**
     * Clears the listener whatever argument is passed.
     */
    public void removeViewListener(ViewListener al)
    {
        listener = null;
    }
    
    /**
     * Calling this more than once adds another adapter but keeps only the newest in adapterCache.
     */
    protected void registerWindowCloseEvent()
    {
        addWindowListener( adapterCache = new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    execute( "view.close" );
                }
            }
        );
    }

    /**
     * Silently dropped when no listener is attached, for example after cleanup.
     */
    public final void dispatch(ViewControlEvent e)
    {
        if (listener != null)
            listener.viewEventOccurred(e);
    }
    
    /**
     * The event source is this view, so the listener can tell which view changed the property.
     */
    public final void dispatchPropertyChange( String propertyID, Object oldValue, Object newValue )
    {
        if (listener != null)
            listener.propertyChange( new PropertyChangeEvent(this, propertyID, oldValue, newValue) );
    }

    public abstract void update(Observable o, Object arg);

    public Command getCommand(String commandID)
    {
        return commands.getCommand( commandID );
    }

    public Command setCommand(String commandID, Command command)
    {
        return commands.setCommand( commandID, command );
    }

    /**
     * The boolean result comes straight from the command provider.
     */
    public boolean execute(String commandID)
    {
        return commands.execute( commandID );
    }
}
