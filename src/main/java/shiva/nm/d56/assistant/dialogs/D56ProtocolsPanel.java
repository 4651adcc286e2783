package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import shiva.nm.clientconfig.AppleTalk;
import shiva.nm.clientconfig.Bridge;
import shiva.nm.clientconfig.Netware;
import shiva.nm.clientconfig.TCPIP;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.StatsObject;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConLong;

/**
 * Assistant panel for enabling the device's protocols.
 */
public class D56ProtocolsPanel extends D56AssistantPanel
{

    /**
     * Guards CreateControls so the controls are built once. It is set only after createPanelDetail
     * has finished and is never reset.
     */
    boolean fInitialized=false;

    /// For each configurable object:
    /// The object being configured:
    private TCPIP m_TcpIp;
    /// The Bool that stores the machine setting of this field:
    private Bool m_TcpIpEnabled;
    /// The matching control, this stores the control on the
    /// page which can change this value:
    private Checkbox cbIP;

    private Netware m_Netware;
    private Bool m_IpxEnabled;
    private Checkbox cbIPX;

    private AppleTalk m_AppleTalk;
    private Bool m_AppleTalkEnabled;
    private Checkbox cbAT;

    private Bridge  m_Bridge;

    private Bridge  m_NetBEUI;
    private Bool  m_NetBEUIEnabled;
    private Checkbox cbNB;

    private Bridge  m_LLC;
    private Bool  m_LLCEnabled;
    private Checkbox cbLLC;

    /**
     * Only setBRIRoverDeviceFlag sets this, and only the Device constructor calls it. A panel
     * built from a D56File keeps false, so AppleTalk is always handled there.
     */
    boolean bBRIRoverDevice = false;

    /**
     * Default constructor for a new panel
     */	
    public D56ProtocolsPanel()
	{
		super();
	}

    /**
     * Creates a panel to config a D56 device
     * @param device Device to config
     */	
	public D56ProtocolsPanel(Device device)
	{
		super(device);
		// Must run before init(), because init, the controls, the commit and the summary all skip
		// AppleTalk when this flag is set.
		setBRIRoverDeviceFlag(device);
		init();
	}

    /**
     * Creates a panel to config a D56 File
     * @param file File to config
     */	
	public D56ProtocolsPanel(D56File file)
	{
		super(file);
		init();
	}

	/**
	 * Determines whether the device is a BRI Rover device.
	 */

    public void setBRIRoverDeviceFlag(Device device)
    {
	    DeviceInfo di = null;
		// The DeviceInfo is read from the device first so that DeviceType reflects the device's
		// current state.
		if((di = (DeviceInfo) device.get("DeviceInfo")) != null)
		{
 			((StatsObject)di).readDevice();
		}
        
		ConLong clType = null;
		if (di != null && (clType = (ConLong) ((ClientObject) di).get("DeviceType"))!= null)
		{
			long    type  = clType.getValue();	
			// Only type 0x22 marks a BRI Rover device. Any other type, or a missing DeviceType,
			// clears the flag.
			switch ((int)type)
			{
				case 0x22:
						bBRIRoverDevice = true;
						break;
				default:
						bBRIRoverDevice = false;
						break;
			}
		} else
		  bBRIRoverDevice = false;
	}
	
	/**
	 * init - Initializes the protocol settings to edit here.
	 */
	public void init()
	{
		if (super.m_device != null)
		{
			// Retrieve the TCPIP object
			// from the device:
			ClientObject tcpipObj;
			if ((tcpipObj = super.m_device.get("TCPIP"))!= null)
			{
				((TCPIP)tcpipObj).readDevice();

                // Next, a temporary copy is created based
                // on the retrieved TCPIP object:
				TCPIP tcpip = (TCPIP) tcpipObj ;
                // This is a class-wide setting made through ConfigObject, so it affects every
                // config object and not just this one.
                ConfigObject.setWriteModifiedOnly(true);

				// The panel edits a copy. The device's own TCPIP object stays unchanged until
				// commitChanges sets Enabled on it and writes it.
				m_TcpIp = (TCPIP)((TCPIP)tcpipObj).copy ();

                // From the above copy, the Bool that
                // reflects this value is retrieved:
				m_TcpIpEnabled = (Bool)((ClientObject) m_TcpIp).get("Enabled");				
			}
			else
			{
				// if it wasn't found, assume
				// that it's got to be on.
				m_TcpIpEnabled = new Bool(true);
			}
			
			// Retrieve the NETWARE object
			// from the device:
			ClientObject netwareObj;
			if ((netwareObj = super.m_device.get("Netware"))!= null)
			{
				((Netware)netwareObj).readDevice();

                // Next, a temporary copy is created based
                // on the retrieved Netware object:
				Netware netware = (Netware) netwareObj ;
				ConfigObject.setWriteModifiedOnly(true);

				m_Netware= (Netware)((Netware)netwareObj).copy ();

                // From the above copy, the Bool that
                // reflects this value is retrieved:
				m_IpxEnabled = (Bool)((ClientObject) m_Netware).get("Enabled");				
			}
			else
			{
				// if it wasn't found, assume
				// that it's got to be on.
				m_IpxEnabled = new Bool(true);
			}
			
			//now see about AppleTalk
			if (!bBRIRoverDevice) //we need to skip if BRIR device
			{
				// Retrieve the AppleTalk object
				// from the device:
				ClientObject appleTalkObj;
				if ((appleTalkObj = super.m_device.get("AppleTalk"))!= null)
				{
					// Unlike TCPIP and Netware, which are read every time, AppleTalk is read only
					// when getStatus reports it has not been read yet.
					if( ((AppleTalk) appleTalkObj).getStatus() == false)
					{
						// not read yet, so read it now
						((AppleTalk)appleTalkObj).readDevice();
						
						AppleTalk appleTalk = (AppleTalk) appleTalkObj ;
						ConfigObject.setWriteModifiedOnly(true);
					}
					
					// Next, a temporary copy is created based
					// on the retrieved AppleTalk object:
					m_AppleTalk= (AppleTalk)((AppleTalk)appleTalkObj).copy ();
	
					// From the above copy, the Bool that
					// reflects this value is retrieved:
					m_AppleTalkEnabled = (Bool)((ClientObject)m_AppleTalk).get("Enabled");				
				}
				else
				{
					// if it wasn't found, assume
					// that it's on.
					m_AppleTalkEnabled = new Bool(true);
				}
			}
			
			// Retrieve the Bridge object
			// from the device:
			ClientObject bridgeObj;
			// Bridge follows the same read-once rule as AppleTalk.
			if ((bridgeObj = super.m_device.get("Bridge"))!= null)
			{
				if( ((Bridge) bridgeObj).getStatus() == false)
				{  						  // not read yet, so read it now
						((Bridge)bridgeObj).readDevice();
						
						Bridge bridge = (Bridge) bridgeObj ;
						ConfigObject.setWriteModifiedOnly(true);
				}
				
				// Next, a temporary copy is created based
				// on the retrieved Bridge object:
				m_Bridge= (Bridge)((Bridge)bridgeObj).copy ();

				// From the above copy, the Bools that
				// reflect these values are retrieved:
				m_NetBEUIEnabled = (Bool)((ClientObject)m_Bridge).get("NetBEUIEnabled");				
				// NetBEUI and LLC are two Bools of the same Bridge copy, so both are committed
				// together to the one Bridge object.
				m_LLCEnabled = (Bool)((ClientObject)m_Bridge).get("LLCEnabled");				             
			}
			else
			{
				// if it wasn't found, assume
				// that it's on.
				m_NetBEUIEnabled = new Bool(true);
				m_LLCEnabled = new Bool(true);
			}
        }
        else
        {
            // Set it by default to enabled.
            m_TcpIpEnabled = new Bool(true);
            m_IpxEnabled = new Bool(true);
			// AppleTalk is left alone on BRI Rover devices, matching the device-backed branch
			// above.
			if (!bBRIRoverDevice) //we need to skip if BRIR device
				m_AppleTalkEnabled = new Bool(true);
            m_NetBEUIEnabled = new Bool(true);
            m_LLCEnabled = new Bool(true);
           }
        }

        /**
         * getSelection - Determines the
         * selection state, and returns the
         * selection used to pick the next panel.
         */
        public  AssistantSelection getSelection()
        {
            D56AssistantSelection  sel = null;
            // checkChanges always returns true here, so a selection is always returned. Its empty
            // string makes the manager route by panel type instead of by name.
            if ( checkChanges() )
            {
                // Pick up the values from the controls:
                getChanges();
                sel = new D56AssistantSelection("");
            }
        
            return sel;
        }

        /**        
         * Check the changes. On a wizard page, there are
         * no restraints to prevent the user from entering
         * values which cause incongruent input.
         */
        public boolean checkChanges()
        {
            return true;
        }

        /**
         * commitChanges - writes the protocol settings
         * of this panel back to the device.
         */
        public boolean commitChanges()
        {
            // Checkbox states must reach the Bools before those Bools are set on the device
            // objects.
            getChanges();

            // The commit targets the device's own objects, not the copies. Only the enable flags
            // are carried over from the copies, and each object is written right after.
            TCPIP tcpip = (TCPIP)(super.m_device.get("TCPIP"));
            if (tcpip != null)
            {
            	((ClientObject)tcpip).set("Enabled", m_TcpIpEnabled );
            	((ConfigObject)tcpip).writeDevice();
            }

            Netware netware = (Netware)(super.m_device.get("Netware"));
            if (netware != null)
            {
            	((ClientObject)netware).set("Enabled", m_IpxEnabled );
            	((ConfigObject)netware).writeDevice();
            }

            // cbAT and the AppleTalk copy are never set up on BRI Rover devices, so AppleTalk is
            // neither set nor written.
            if (!bBRIRoverDevice)
			{
				//Apple talk is not supported on BRIR devices
            	AppleTalk appletalk = (AppleTalk)(super.m_device.get("AppleTalk"));
            	if (appletalk != null)
            	{
	            	((ClientObject)appletalk).set("Enabled", m_AppleTalkEnabled );
    	        	((ConfigObject)appletalk).writeDevice();
            	}
			}

            Bridge bridge = (Bridge)(super.m_device.get("Bridge"));
            if (bridge != null)
            {
            	((ClientObject)bridge).set("NetBEUIEnabled", m_NetBEUIEnabled );
            	((ClientObject)bridge).set("LLCEnabled", m_LLCEnabled );
            	((ConfigObject)bridge).writeDevice();
            }
            return true;
        }

        /**
         * getChanges - copies the states of the checkboxes
         * on this page into the protocol settings.
         */
        public void getChanges()
        {
        	DialogUtil.getValue( m_TcpIpEnabled, cbIP );
        	DialogUtil.getValue( m_IpxEnabled, cbIPX );
			// cbAT is not created on BRI Rover devices.
			if (!bBRIRoverDevice)
				DialogUtil.getValue( m_AppleTalkEnabled, cbAT );
            DialogUtil.getValue( m_NetBEUIEnabled, cbNB );
            DialogUtil.getValue( m_LLCEnabled, cbLLC );
        }


        /**
         * Sets up the controls on the page
         * for operation.
         */
        public boolean CreateControls()
        {
        	// Only the first call builds the page and returns true. Later calls return false
        	// without touching the controls.
        	if (fInitialized)
        	{
        		// prevent additional initializations.
        		return false;
        	}
        
        	super.CreateControls();

            // Next, add the controls of this panel.
            createPanelDetail();

            // Finally, load a picture for the top right area
            // in this wizard's panel:
            setPicture(DialogUtil.getImageResource("IDR_PROTOCOLS_IMAGE"));
            return true;
        }        

        /**
         * Creates the detail pane with the prompts and
         * the protocol checkboxes.
         */
        private void createPanelDetail()
        {
            // Use a GridBagLayout to arrange the controls
            // in the main panel.

	        Panel m_MainPanel = getMainPanel();
            m_MainPanel.setLayout( new GridBagLayout() );

            // Next, create the prompts and the protocol checkboxes:
            WrappingLabel  m_protosPrompt7 = new WrappingLabel( ResUtil.get("IDS_PROTOCOLS_PROMPT7") );
            // Prompt 7 is created above but placed last, in row 6, below the checkboxes.
            WrappingLabel  m_protosPrompt1 = new WrappingLabel( ResUtil.get("IDS_PROTOCOLS_PROMPT1") );
            DialogUtil.constrain( m_MainPanel, m_protosPrompt1, 0, 0, 1, 1, GridBagConstraints.BOTH,
                              GridBagConstraints.NORTHWEST,          // top, left aligned
                              1.0, 0.0,                              // weight, adjust
                              5,5,5,0 );                            // N, W, S, E insets
            cbIP = new Checkbox (ResUtil.get("IDS_PROTOCOLS_IP"));
            DialogUtil.constrain( m_MainPanel, cbIP, 0, 1, 1, 1, GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST,          // top, left aligned
                             1.0, 0.1,                              // weight, adjust
                             5,5,5,0 );                             // N, W, S, E insets

            cbIPX = new Checkbox (ResUtil.get("IDS_PROTOCOLS_IPX"));
            DialogUtil.constrain( m_MainPanel, cbIPX, 0, 2, 1, 1, GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST,          // top, left aligned
                             1.0, 0.1,                              // weight, adjust
                             5,5,5,0 );                             // N, W, S, E insets

			// On BRI Rover devices row 3 holds no component. NetBEUI and LLC keep rows 4 and 5.
			if (!bBRIRoverDevice)
			{
				cbAT = new Checkbox (ResUtil.get("IDS_PROTOCOLS_APPLE"));
				DialogUtil.constrain( m_MainPanel, cbAT, 0, 3, 1, 1, GridBagConstraints.BOTH,
								 GridBagConstraints.NORTHWEST,          // top, left aligned
								 1.0, 0.1,                              // weight, adjust
								 5,5,5,0 );                             // N, W, S, E insets
			}

            cbNB = new Checkbox (ResUtil.get("IDS_PROTOCOLS_NETBEUI"));
            DialogUtil.constrain( m_MainPanel, cbNB, 0, 4, 1, 1, GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST,          // top, left aligned
                             1.0, 0.1,                              // weight, adjust
                             5,5,5,0 );                             // N, W, S, E insets

            cbLLC = new Checkbox (ResUtil.get("IDS_PROTOCOLS_LLC"));
            DialogUtil.constrain( m_MainPanel, cbLLC, 0,5, 1, 1, GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST,          // top, left aligned
                             1.0, 0.1,                              // weight, adjust
                             5,5,5,0 );                             // N, W, S, E insets

			// finally, some suggestions
            DialogUtil.constrain( m_MainPanel, m_protosPrompt7, 0, 6, 1, 1, GridBagConstraints.BOTH,
                             GridBagConstraints.NORTHWEST,          // top, left aligned
                             1.0, 1.0,                              // weight, adjust
                             5,5,5,0 );                             // N, W, S, E insets 



            //setup the controls:
            DialogUtil.setValue( m_TcpIpEnabled, cbIP );
           	DialogUtil.setValue( m_IpxEnabled, cbIPX );
			if (!bBRIRoverDevice)
            	DialogUtil.setValue( m_AppleTalkEnabled, cbAT );
            DialogUtil.setValue( m_NetBEUIEnabled, cbNB );
            DialogUtil.setValue( m_LLCEnabled, cbLLC );
            fInitialized = true;
            return;
        }

        /**
         * Returns a string summary of what happens on the page. This
         * function is used by the Summary panel so that the changes made
         * to a wizard can be viewed by the user.
         */
        public String[]     	createSummary(char separator)
        {
            // Update the temporary copies:
            getChanges();
            
            // There is one fixed slot per protocol. On BRI Rover devices slot 2 (AppleTalk) stays
            // null, so callers must accept a null entry.
            int sIndice = 5;
            String [] Placard = new String[sIndice];
            
            // Each entry has the form label, separator, true/false, separator, action. With ';' as
            // the separator this gives "TCP/IP Enabled;true;Enable IP".
            Placard[0] = new StringBuffer("TCP/IP Enabled").append(separator).append((new Boolean(m_TcpIpEnabled.isTrue())).toString()).append(separator).append("Enable IP").toString();
            Placard[1] = new StringBuffer("Netware Enabled").append(separator).append((new Boolean(m_IpxEnabled.isTrue())).toString()).append(separator).append("Enable IPX").toString();
			if (!bBRIRoverDevice)
            	Placard[2] = new StringBuffer("AppleTalk Enabled").append(separator).append((new Boolean(m_AppleTalkEnabled.isTrue())).toString()).append(separator).append("Enable AppleTalk").toString();
            Placard[3] = new StringBuffer("NetBEUI Enabled").append(separator).append((new Boolean(m_NetBEUIEnabled.isTrue())).toString()).append(separator).append("Enable NetBEUI").toString();
            Placard[4] = new StringBuffer("LLC Enabled").append(separator).append((new Boolean(m_LLCEnabled.isTrue())).toString()).append(separator).append("Enable LLC").toString();

	        return Placard;
        }

}
