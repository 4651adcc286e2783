package com.pelberel.nm.frontend.interfacemanager;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.splitterview.SplitterView;
import com.pelberel.nm.frontend.statusbar.Statusbar;
import com.pelberel.nm.frontend.toolbar.NetManagerToolbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import shiva.nm.dialogs.utils.Assert;

/**
 * Lays out the toolbar, splitter view and optional statusbar of a NetManager,
 * applies their visibility preferences and tracks whether the navigation view
 * has the focus.
 */
public class InterfaceManager implements FocusListener
{
	NetManager netManager;
    DeviceManager devManager;
	/**
	 * toolbar, splitterView and statusbar stay null until initialise runs; statusbar stays null
	 * for good when showStatusBar is false.
	 */
	NetManagerToolbar toolbar;
	Statusbar statusbar;
	SplitterView splitterView;
    
    /**
     * Starts true and changes only in focusGained.
     */
    private boolean navigationFocus = true;
	private boolean showStatusBar = true;
	
	
	/**
	* Creates an instance of the Interface Manager.
	*
	* @param parent The netmanager to which this interfaceManager belongs to
	*/
	public InterfaceManager(NetManager parent, boolean showStatusBar)
	{
		netManager=parent;
		this.showStatusBar = showStatusBar;
	}
        
        public NetManager getNetManager(){
            return netManager;
        }
		
		public void setDeviceManager(DeviceManager devManager)
		{
			this.devManager=devManager;
		}
		public DeviceManager getDeviceManager(){return devManager;}
		/**
		* return interface manager's splitter view. This component owns navigation and
		* map views.
		*/
		public SplitterView getSplitterView()
		{
			return splitterView;
		}
		
		/**
		* return interface managers's toolbar
		*/
		public NetManagerToolbar getNetManagerToolbar()
		{
			return toolbar;
		}

		/**
		* return interface managers's statusbar
		*/
		public Statusbar getStatusbar()
		{
			return statusbar;
		}
		
		
		/**
		*	indicates if the navigation view has focus
		*/
		public boolean hasNavigationFocus()
		{
			return navigationFocus;
		}
		
		public void switchToText()
		{
			getSplitterView().switchToText();
		}
		
		/**
		*	Applies the toolbar and statusbar visibility preferences.
		*/
		public void updatePreferences()
		{
			// A missing preference entry counts as shown.
			boolean showToolbar = netManager.getPreferences().getEntry("Toolbar",    "ShowToolbar"   , true);
			
			//show or hide toolbar
			if (showToolbar ^ toolbar.isVisible())
			{
				toolbar.setVisible(!toolbar.isVisible());
				netManager.invalidate();
			}

			//show or hide statusbar
			if ((statusbar!=null) && (netManager.getPreferences().getEntry("Statusbar",  "ShowStatusbar" , true) ^ statusbar.isVisible()))
			{
				statusbar.setVisible(!statusbar.isVisible());
				netManager.invalidate();
			}
			
			// Validating once here lays out both bar changes together.
			if (!netManager.isValid())
				netManager.validate();
		}
		
		/**
		* Lays out the toolbar, splitter view and, if enabled, the statusbar
		* in the NetManager and applies the preferences.
		*/
		public boolean initialise()
		{
			// setDeviceManager must have been called before initialise.
			Assert.notNull(netManager, "netManager is null in InterfaceManager.initialise()");
            Assert.notNull(devManager, "deviceManager is null in InterfaceManager.initialise()");
			
			netManager .setLayout(new BorderLayout());
			
			// create toolbar
			toolbar=new NetManagerToolbar(this);
			netManager .add(toolbar,BorderLayout.NORTH);

			// create splitter view
			splitterView=new SplitterView(this);
			netManager .add(splitterView,BorderLayout.CENTER);

			// create statusbar
			if (showStatusBar)
			{
				statusbar=new Statusbar(this);
				netManager .add(statusbar,BorderLayout.SOUTH);
			}

			// Must run after the bars exist; updatePreferences dereferences toolbar without a null
			// check.
			updatePreferences();

			return true;
		}
    
    /**
     * Registers this listener on the container and on every descendant, recursing through nested
     * containers.
     */
    private void addFocusListenerDeep(Container c)
	{
		c.addFocusListener(this);

		for (int i = 0, count = c.getComponentCount(); i < count; i++)
		{
			Component comp = c.getComponent(i);

			if (comp != null)
			{
				if (comp instanceof Container)
					addFocusListenerDeep((Container) comp);
				else
					comp.addFocusListener(this);
			}
		}
	}
	
	private boolean isChildOf(Component c, Container parent)
	{
		// Walks the ancestors starting at c's parent, so c being parent itself gives false.
		while ((c = c.getParent())!= null)
		if (c == parent) return true;

		return false;
	}

	public void focusGained(FocusEvent e)
	{
		// Every focus gain re-evaluates the flag, which is true only when the source lies inside
		// the navigation view. Needs initialise to have run.
		navigationFocus = isChildOf((Component) e.getSource(),splitterView.getNavigationView());
	}

	public void focusLost(FocusEvent e)
	{
		// Do nothing
	}
}
