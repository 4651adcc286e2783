/*
 * Runs one page of the D56 setup assistant, where the user renames the device. init reads the
 * device's SystemConf, SlotList and DeviceInfo and keeps copies. It also looks up the IP address
 * of the first Ethernet line in slot entry 2 so the prompt can show it. CreateControls builds the
 * form with the current name filled in. getSelection and createSummary push the field's text into
 * the copied Name through getChanges, and commitChanges copies that SystemConf onto the device's
 * own object and writes it. init has to run before CreateControls, and CreateControls before
 * anything that reads the text field.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.util.AWTUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.LAN;
import shiva.nm.clientconfig.LANIPProtocol;
import shiva.nm.clientconfig.LANList;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientconfig.SystemConf;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.D56File;
import shiva.nm.device.Device;
import shiva.nm.device.discovery.DeviceType;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;

public class D56DeviceNamePanel extends D56AssistantPanel
{
	private TextField m_deviceTextFld;
	private WrappingLabel m_devicePrompt1;
	private WrappingLabel m_devicePrompt2;
	private WrappingLabel doneLine;
	private WrappingLabel cancelLine;

    /**
     * Working copy of the device's SystemConf; m_deviceName is taken from this copy rather than
     * from the device's object, and the device only sees edits when commitChanges copies this
     * back.
     */
    private SystemConf m_sysConf;
	private ConString  m_deviceName;

	private DeviceInfo m_deviceInfo;
	private ConLong m_deviceType;
	private String m_deviceTypeString;
	private DeviceType m_deviceTypeObject;

	private LAN m_LANLine;
    private LANIPProtocol m_LANIPProto;
    private IPAddress m_IPAddress;
    private String m_ipAddressString;

	/**
	 * Leaves every field null because init is not called, so the text field will start empty.
	 */
	public D56DeviceNamePanel()
	{
	}

	public D56DeviceNamePanel(Device device)
	{
		super(device);
		init();
    }

    public D56DeviceNamePanel(D56File file)
	{
		super(file);
		init();
    }


	
    public void init()
	{
		Slot slot = null;
		Card card = null;
		LANList lineList = null;

		// With no device nothing is read and every field stays null.
		if (super.m_device != null)
		{
			ClientObject slotListObject = m_device.get("SystemConf");
			if (slotListObject != null)
			{
				((SystemConf)slotListObject).readDevice();
				ConfigObject.setWriteModifiedOnly(true);
				// The copy is taken after readDevice so it starts with the device's current
				// values.
				m_sysConf = (SystemConf)((SystemConf)slotListObject).copy();
                m_deviceName = (ConString)m_sysConf.get("Name");
			}
			
			try
			{
				slotListObject = m_device.get("SlotList");
				if (slotListObject != null)
				{
					// SlotList is read from the device only when getStatus reports false, while
					// SystemConf and DeviceInfo are re-read on every init.
					if(!((SlotList)slotListObject).getStatus())
						((SlotList)slotListObject).readDevice();
					SlotList slotList1 = (SlotList)slotListObject;
					ConfigObject.setWriteModifiedOnly(true);
			
					// If slot entry 2, its card, its EthLines list or its first line is missing,
					// an exception is thrown somewhere on this path and the catch below leaves an
					// empty address.
					slot = slotList1.findEntry(2);
					card = (Card)slot.get("CardObject");
					lineList = (LANList)card.get("EthLines");
			
					m_LANLine = (LAN)((ConfigList)lineList).elementAt(0);
					ClientObject LANLineObject = (LANIPProtocol)m_LANLine.get("IP");
					// Only the first call makes the copy; a later init keeps the earlier protocol
					// copy and its address.
					if(m_LANIPProto == null)
						m_LANIPProto = (LANIPProtocol)((LANIPProtocol)LANLineObject).copy();
					m_IPAddress = (IPAddress)m_LANIPProto.get("Address");
 	                m_ipAddressString = ((ConString)m_IPAddress).getValue();
	                
				}
			}
			catch(Exception e)
			{
				// The prompt then shows an empty address; if SlotList is absent this line is never
				// reached and the string keeps its old value.
				m_ipAddressString = new String("");
			}
			
			ClientObject deviceInfoObject = m_device.get("DeviceInfo");
			if (deviceInfoObject != null)
			{
				((DeviceInfo)deviceInfoObject).readDevice();
				m_deviceInfo = (DeviceInfo)((DeviceInfo)deviceInfoObject).copy();
				m_deviceType = (ConLong)m_deviceInfo.get("DeviceType");
				// The cast narrows the long device type to int before the DeviceType is built.
				m_deviceTypeObject = new DeviceType((int)m_deviceType.getValue());
			}
		}
	}

	/**
	 * Returns null when checkChanges rejects the name; otherwise the selection carries only the
	 * edited SystemConf copy, with the field's text already stored in it.
	 */
	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;
		if (checkChanges())
		{
			getChanges();
			ClientObject clObjs[] = new ClientObject[1];
			clObjs[0] = m_sysConf;
			sel = new	D56AssistantSelection(clObjs);
		}
		return (AssistantSelection)sel;
	}	


	/**
	 * Accepts names of 1 to 47 characters: "" gets the too-short message, a 48-character name gets
	 * the too-long message, and both cases return false.
	 */
	public boolean checkChanges()
	{
		String deviceName = m_deviceTextFld.getText();
		int nameLength = deviceName.length();

		if (nameLength == 0)
		{
			MessageBox.DoModal(AWTUtil.getFrame(this),
                StringTable.get("IDS_DEVNAME_LENGTH_TOO_SHORT"),
                StringTable.get("IDS_ErrorCaption"),8193);
				return false;
		}
		if (nameLength > 47)
		{
			MessageBox.DoModal(AWTUtil.getFrame(this),
            	StringTable.get("IDS_DEVNAME_LENGTH_TOO_LONG"),
                StringTable.get("IDS_ErrorCaption"),8193);
				return false;
		}
		return true;
	}	

		
	/**
	 * getChanges runs first so the latest text is in m_sysConf. The device's SystemConf then
	 * copies from it and writeDevice sends it. The result is always true.
	 */
	public boolean commitChanges()
	{
		SystemConf sc;
		
		getChanges();
		sc = (SystemConf)m_device.get("SystemConf");
		
		((ClientObject)sc).copy(m_sysConf);
		((ConfigObject)sc).writeDevice();
		
		return true;
	}	

	
	/**
	 * Reads m_deviceTextFld, so it only works after CreateControls has created the field.
	 */
	public void getChanges()
	{
	    m_deviceName.setValue(m_deviceTextFld.getText());
	}	

	
	public boolean CreateControls()
	{
		super.CreateControls();

		createTextFields();
		setPicture(DialogUtil.getImageResource("IDR_DEVNAME_IMAGE"));
	    
	    return true;
	}
	
	private void createTextFields()
	{
		Panel mainPanel = super.getMainPanel();

		mainPanel.setLayout(new GridBagLayout());
		
		// put up line one, prompt
		m_devicePrompt1 = new WrappingLabel(StringTable.get("IDS_DEVNAME_PROMPT1", m_ipAddressString));
		// The first prompt is filled with the address init found, which is "" when that lookup
		// failed.
		DialogUtil.constrain(mainPanel, m_devicePrompt1, 0, 0, 0, 1, GridBagConstraints.BOTH,
        	GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,0,0);

		// The field is 32 columns wide, but checkChanges allows up to 47 characters, so longer
		// names run past the visible width.
		if ( m_deviceName != null )
			m_deviceTextFld = new TextField( m_deviceName.toString() , 32 );
		else
			m_deviceTextFld = new TextField( 32 );
		DialogUtil.constrain(mainPanel, m_deviceTextFld, 0, 1, 1, 1, GridBagConstraints.BOTH,
    		GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,5,0);
		 
		m_devicePrompt2 = new WrappingLabel(StringTable.get("IDS_DEVNAME_PROMPT2"));
		DialogUtil.constrain(mainPanel, m_devicePrompt2, 0, 2, 1, 1, GridBagConstraints.BOTH,
    		GridBagConstraints.NORTHWEST, 1.0, 0.0, 5,5,0,0);
	
		// filler panel
	
		DialogUtil.constrain(mainPanel, new Panel(), 0, 3, 1, 1, GridBagConstraints.BOTH,
        	GridBagConstraints.NORTHWEST, 0.0, 1.0, 0,0,0,0);	
		
		// Done line
		
		doneLine = new WrappingLabel(StringTable.get("IDS_DONE_LABEL"));
	    DialogUtil.constrain(mainPanel, doneLine, 0, 4, 1, 1, GridBagConstraints.BOTH,
	        GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 5, 5);
				        
		// Cancel line
	
		cancelLine = new WrappingLabel(StringTable.get("IDS_CANCEL_LABEL"));
	    DialogUtil.constrain(mainPanel, cancelLine, 0, 5, 1, 1, GridBagConstraints.BOTH,
	        GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 5, 5);
	}
    /**
     * Builds a single row of "Name", the current name and a label, joined by separator. getChanges
     * runs first, so with ',' and "Lab1" typed in the row is "Name,Lab1,Device name".
     */
    public String[] createSummary(char separator)
    {
            getChanges();
            String[] summary = new String[1];
    
            summary[0] = new StringBuffer("Name").append(separator).append(m_deviceName.getValue()).append(separator).append("Device name").toString();
    
            return summary;
    }

}
