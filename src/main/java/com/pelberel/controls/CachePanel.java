/*
 * Shows, centred in a status-bar panel, one of two icons loaded at construction, picked by whether
 * the connection is secure, and optionally framed by a 3D box. Hovering posts a cache-on or
 * cache-off message to the parent Statusbar. A plain left double-click while not secure clears the
 * NetManager's cache. setSecure swaps the icon and message.
 */
package com.pelberel.controls;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.statusbar.Statusbar;
import com.pelberel.resources.manager.ResUtil;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import shiva.nm.dialogs.utils.util3D;

/**
 * Status bar panel that lets users
 * know caching is disabled when the connection is secure
 */
public class CachePanel extends Panel {

    String text;
    boolean threeD = false;
    boolean raised = false;

	Image secureIcon;
	Image insecureIcon;
    private boolean secure = false;
    private NetManager netManager;
    
    /**
     *  Constructor for the CachePanel object 
     */
    public CachePanel(boolean effect, boolean raise) {
        threeD = effect;
        raised = raise;
        setBackground(Color.lightGray);
        setForeground(Color.black);
		loadImages();
		// Icons are loaded before mouse events are enabled, so sizing and painting see finished
		// images.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }
 	
	
	/**
	* Handle mouse events
	*/
	public void processMouseEvent(MouseEvent mouseEvent) {
		if( mouseEvent.getID() == MouseEvent.MOUSE_PRESSED ) {
			// Exact equality with BUTTON1_MASK rejects presses made with Shift, Ctrl or another
			// button held. Nothing happens while secure or before setNetManager has been called.
			if( mouseEvent.getModifiers() == MouseEvent.BUTTON1_MASK &&
				mouseEvent.getClickCount() == 2 &&
				!secure &&
				netManager != null )
			{
				netManager.clearCache();
				setStatusMessage("IDS_CACHECLEARED");
			}	
		} else if( mouseEvent.getID() == MouseEvent.MOUSE_ENTERED ) {
			setStatusMessage(secure ? "IDS_CACHEOFF" : "IDS_CACHEON");
		}
	}
	

	public void setNetManager(NetManager netManager) {
		this.netManager = netManager;
	}


    /**
     *  Set secure state
     *
     * @param  secure  true if secure, otherwise false
     */
    public void setSecure(boolean secure) {
        // Only a real change updates the message and repaints, so repeated calls with the same
        // value are no-ops.
        if( this.secure != secure ) {
            this.secure = secure;
			setStatusMessage(secure ? "IDS_CACHEOFF" : "IDS_CACHEON");
			repaint();
		}
    }
	
	
	private void setStatusMessage(String resID) {
		// Messages are silently dropped unless the panel sits directly inside a Statusbar.
		if( getParent() instanceof Statusbar )
			((Statusbar)getParent()).setText( ResUtil.get(resID) );
	}


	private void loadImages() {
		if(secureIcon == null) {
			secureIcon = Toolkit.getDefaultToolkit().getImage(ResUtil.get("IDR_CACHESECUREICON"));
			waitForImage(secureIcon);
		}

		if(insecureIcon == null) {
			insecureIcon = Toolkit.getDefaultToolkit().getImage(ResUtil.get("IDR_CACHEINSECUREICON"));
			waitForImage(insecureIcon);
		}
	}
	
	
	private void waitForImage(Image img) {
		MediaTracker t = new MediaTracker(this);
		t.addImage(img, 0);
		
		try {
			// Blocks the calling thread until the image loads or fails. An interruption ends the
			// wait early without reporting an error.
			t.waitForAll();
		} catch(InterruptedException e) {}
	}
	

    /**
     *  Paint this component
     *
     * @param  g  Graphics context
     */
    public void paint(Graphics g) {
        if(g != null) {
            Dimension d = getSize();
            
            if(threeD)
                util3D.draw3DBox(g, 0, 0, d.width, d.height, raised);
				
			Image icon = ( secure ? secureIcon : insecureIcon );
			
			int width = icon.getWidth(this);
			int height = icon.getHeight(this);
			
			// Centring example: a 30x20 panel with a 16x16 icon draws it at (7,2).
			g.drawImage(icon, (d.width-width)/2, (d.height-height)/2, this);
		}
    }


    /**
     * @return    The Dimension of this component
     */
    public Dimension getPreferredSize() {
		// Preferred equals minimum, so layouts keep the panel just big enough for the larger icon.
		return getMinimumSize();
    }


    /**
     * @return    The mininum size of this component
     */
    public Dimension getMinimumSize() {
		// The starting size needs to be large enough to fit either icon
		Dimension d = new Dimension(22,18);
		
		if( secureIcon != null ) {
			// The +6 gives a 3-pixel margin per side. A 16x16 icon yields 22x22: width max(22,22),
			// height max(18,22).
			d.width = Math.max( d.width, secureIcon.getWidth(this)+6);
			d.height = Math.max( d.height, secureIcon.getHeight(this)+6);
		}
		
		if( insecureIcon != null ) {
			d.width = Math.max( d.width, insecureIcon.getWidth(this)+6);
			d.height = Math.max( d.height, insecureIcon.getHeight(this)+6);
		}
		
        return d;
    }
}
