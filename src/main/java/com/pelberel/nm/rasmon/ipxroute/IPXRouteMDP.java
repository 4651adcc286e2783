/*
 * Builds the IPX route monitor panel that sits inside a RASMon miniframe, holding one IPXRouteDash
 * and a button bar. The constructor registers the string bundle, sets the help topic, keeps the
 * device only when exactly one is passed, and then calls buildDisplay to create the dashboard and
 * fill the client area. A Settings button is added to the standard Close and Help buttons, and its
 * clicks go to the dashboard's getProperties while other events go to the superclass; dispose
 * clears the references after the superclass has finished.
 */
package com.pelberel.nm.rasmon.ipxroute;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

public class IPXRouteMDP extends ModularDisplayPanel implements GridBagShortcuts, DashboardContainer, ActionListener
{
    IPXRouteDash    ipxRouteDash;
    
    Button          _bProperties;
    
    Device          dev;
    
    public IPXRouteMDP( RASMonMiniframeInterface ifc, Device[] devices)
    {
        super( ifc, devices);
        // Registered before buildDisplay and buildButtonBar run, so later lookups such as
        // IDS_Settings can resolve.
        ResUtil.registerBundle( "com.pelberel.nm.rasmon.ipxroute.IPXRouteBundle");
        
        setHelpReference( "IDH_IPXRouteTable");
        
        // With zero or several devices dev stays null, and IPXRouteDash is built with null.
        if (devices.length == 1)
        	dev=devices[0];
        
        buildDisplay(ifc);
    }

    public void buildDisplay( RASMonMiniframeInterface ifc)
    {
        ipxRouteDash = new IPXRouteDash( ifc, this, dev);

        Container area = getClientArea();
        area.setLayout( new GridBagLayout());
        // The dashboard takes the single cell at 0,0 with BOTH fill and weights of 1.0, so it
        // grows with the panel.
        DialogUtil.constrain( area, ipxRouteDash, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
    }
    
    public ButtonPanel buildButtonBar( boolean showLine)
    {
        // Runs before the inherited _bClose and _bHelp are added below, giving the order Settings,
        // Close, Help.
        buildStandardButtons();
        
        _bProperties = new Button( ResUtil.get( "IDS_Settings"));
        _bProperties.addActionListener( this);
        
        ButtonPanel btnPanel = new ButtonPanel( showLine);
        btnPanel.add( _bProperties);
        btnPanel.add( _bClose);      
        btnPanel.add( _bHelp);

        return btnPanel;
    }
    
    public void actionPerformed( ActionEvent event)
    {
        Object src = event.getSource();

        // Sources are compared by identity, so only this panel's own Settings button is handled
        // here.
        if ( src == _bProperties)
        {
            ipxRouteDash.getProperties();
        }
        else
        {
            super.actionPerformed( event);            
        }       
    }

	public void dispose()
	{
		Trace.debug(this, "dispose()");
		// The superclass is disposed first, and the dashboard and device references are dropped
		// after it.
		super.dispose();
		ipxRouteDash = null;
		dev=null;
	}
}
