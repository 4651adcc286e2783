package shiva.nm.autoregistration;

import com.pelberel.io.IniFile;
import com.pelberel.io.IniSection;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;
import java.io.IOException;

/**
 * Main class to perform auto-registration
 * for all the hardware and software devices.
 */
public class AutoRegistration extends Frame
{
	// Members
	private boolean bEnabled = true;
	private boolean bHardware = true;
	private boolean bDeviceLicensed = false;
	private String  szProductType;
	private String  szIPAddress;
	private String  szMacAddress;
	private String  szDeviceName;
	private IniFile regFile = new IniFile();
	ARegDlgPrompt registerPrompt;

	// Constants
	private static final String strFileName = "AutoReg.dat";
	private static final String strInitialization = "Initialization";
	private static final String strEnabled        = "Enabled";
	private static final String strRegistered     = "Registered";
	private static final String strLicensed       = "Licensed";
	private static final String strName           = "DeviceName";
	private static final String strType           = "DeviceType";
	private static final String strImageVersion   = "ImageVersion";
	private static final String strVromVersion    = "VromVersion";
	private static final String strPromptUser     = "PromptUser";
	private static final String strProxyAddress   = "ProxyAddress";
	private static final String strProxyPort      = "ProxyPort";

	/**
	*  Constructor for SW.
	*  parm: Product Code: SW - Software, HW - Hardware
	*  parm: szProductType: Software Type.
	*  parm: promptAlways: true/false
	*/
	public AutoRegistration(String code, String productType, boolean bPromptAlways)
	{
		// Register the resource bundle
		ResUtil.registerBundleNow("shiva.nm.autoregistration.ARegBundle");
		
		// The prompt dialog is modal, so saveFile below runs only after it closes and includes the
		// values it wrote.
		String szKey = null;

		// Get Hardware/Software flag
		setHardwareFlag(code);

		// Copy all the data
		if (!bHardware)
		{
			szProductType = new String(productType);
		}
		else
		{
			dispose();
			return;
		}

		// If disabled then don't do anything
		if (IsEnabled() || bPromptAlways)
		{
			// Set Hardware Identifier
			if (bHardware)
				szKey = szMacAddress;
			else
				szKey = szProductType;

			// The auto-registration proper
			if (bPromptAlways)
			{
				// bPromptAlways skips the Registered and PromptUser checks in
				// PromptUserToRegister.
				LaunchARegDlgPrompt();
			}
			else
			{
				if (PromptUserToRegister(szKey) == true)
				{
					LaunchARegDlgPrompt();
				} 
			}

			// Write to registry
			saveFile();
			dispose();
		}
		else
		{
			dispose();
		}
	}	// End of SW constructor


	/** 
	*	Constructor for HW.
 	*  parm: Product Code: SW - Software, HW - Hardware
    *  parm: IP Address
	*  parm: Mac Address
	*  parm: Device name
	*  parm: szProductType: Software Type (if available).
	*/
	public AutoRegistration(String code, String ipAddress, String macAddress, String deviceName, String productType, boolean bPromptAlways)
	{

		// Register the resource bundle
		ResUtil.registerBundleNow("shiva.nm.autoregistration.ARegBundle");

		String szKey = null;

		// Get Hardware/Software flag
		setHardwareFlag(code);

		// Copy all the data
		if (bHardware)
		{
			// new String throws NullPointerException for a null argument, so all four arguments
			// must be non-null for hardware.
			szIPAddress = new String(ipAddress);
			szMacAddress = new String(macAddress);
			szDeviceName = new String(deviceName);
			szProductType = new String(productType);
		}
		else
		{
			dispose();
			return;
		}

		// If disabled then don't do anything
		if (IsEnabled() || bPromptAlways)
		{
			// Get Hardware Key
			if (bHardware)
				szKey = szMacAddress;
			else
				szKey = szProductType;

			// The auto-registration proper
			if (bPromptAlways)
			{
				LaunchARegDlgPrompt();
			}
			else
			{
				if (PromptUserToRegister(szKey) == true)
				{
					LaunchARegDlgPrompt();
				}
			}

			// Write data to registry file
			UpdateSectionInRegFile(szMacAddress, strName, szDeviceName);
			// Name and type are written to the MAC-address section on every enabled run, after the
			// dialog has closed.
			UpdateSectionInRegFile(szMacAddress, strType, szProductType);

			// Write the file to disk.
			saveFile();
			dispose();
		}
		else
		{
			dispose();
		}
	}	// End of HW constructor


	/**
	 * Set the Hardware Flag
	 */
	private void setHardwareFlag(String Code)
	{
		// The comparison ignores case. Any code other than hw or sw leaves bHardware unchanged,
		// and it starts as true.
		String szIdentifier = Code.toLowerCase();
		if (szIdentifier.compareTo("hw") == 0)
			bHardware = true;
		else if (szIdentifier.compareTo("sw") == 0)
			bHardware = false;
	}


	/**
	 * Get the Enabled/Disabled flag
	 */
	private boolean IsEnabled()
	{
		// Reads the file first. Only Enabled=yes, in any case, enables; any other value disables.
		// A missing section or entry keeps bEnabled, which starts as true.
		String szValue;

		// Open the file
		parseFile();

		// No registration file ?
		if (regFile == null)
			return false;

		// Initialization section present ?
		if (regFile.hasSection(strInitialization) == true)
		{
			IniSection iniSect = regFile.getSection(strInitialization);

			// Enabled ?
			szValue = iniSect.getValue(strEnabled);

			if (szValue != null)
			{
				szValue = szValue.toLowerCase();
				if (szValue.compareTo("yes") == 0)
					bEnabled = true;
				else
					bEnabled = false;
			}
		}
		return bEnabled;
	
	}	// End of IsEnabled


	/**
	 * Create and Parse the Registration File
	 */
	private boolean parseFile()
	{
 		 try
 		 {
			// Any exception while reading, including a missing file, falls back to in-memory
			// defaults. Always returns true.
			regFile.readFile(strFileName);
		 }
		 catch (Exception e)
		 {
			 // Create one if not present
			 createFile();
		 }

		 return true;
	}	// End of parseFile


	/**
	 * Create and initialize File
	 */
	 public boolean createFile()
	 {
		// Add Initialization Section
		regFile.addSection(strInitialization);
		// Defaults are Enabled=yes and empty proxy entries, kept in memory until saveFile writes
		// them.
		IniSection iniSect = regFile.getSection(strInitialization);
		iniSect.addPair(strEnabled, "yes");

		// Add proxy entries
		iniSect.addPair(strProxyAddress, "");
		iniSect.addPair(strProxyPort, "");

		return true;

	 }	// End of createFile


	/**
	 * User prompt for registration
	 */
	private boolean PromptUserToRegister(String szProductSection)
	{
		// Registered=yes, in any case, suppresses the prompt. A licensed hardware device is then
		// marked registered without asking. Otherwise PromptUser=no suppresses it, and any other
		// or missing value prompts.
		boolean bPrompt = true;
		String szValue = null;

		//  Seems to be already registered ?
		if (regFile.hasSection(szProductSection))
		{
			IniSection iniSect = regFile.getSection(szProductSection);
			szValue = iniSect.getValue(strRegistered);
			if (szValue != null)
			{
				szValue = szValue.toLowerCase();
				if (szValue.compareTo("yes") == 0)
					bPrompt = false;
				else
					bPrompt = true;
			} 
		}

		//  Hardware Reg File synchronized with Auto Reg File
		if ((bDeviceLicensed == true) && (bPrompt == true) && (bHardware == true))
		{	
			UpdateSectionInRegFile(szMacAddress, strRegistered, "yes");
			bPrompt = false;
		}

		// Prompt user every time or once ?
		if (bPrompt == true)
		{
			// On the first run the product has no section yet.
			IniSection iniSect = regFile.getSection(szProductSection);
			szValue = (iniSect == null) ? null : iniSect.getValue(strPromptUser);
			if (szValue != null)
			{
				szValue = szValue.toLowerCase();
				if (szValue.compareTo("no") == 0)
					bPrompt = false;
				else
					bPrompt = true;
			}
			else
				bPrompt = true;
		}
		return bPrompt;

	}	// End of PromptUser method


	/**
	 * Launch user prompt for registration
	 */
	private void LaunchARegDlgPrompt()
	{
		// Hardware/Software
		if (bHardware)
		{
			// Registration Caption
			String szTitle = new StringBuffer(String.valueOf(ResUtil.get("IDR_AUTOREG_CAPTION"))).append("'").append(szDeviceName).append("'").toString();
			// Hardware uses the MAC address as its section name and software the product type. The
			// title is the caption followed by the name in single quotes, so device Lab1 gives the
			// caption plus 'Lab1'.
			registerPrompt = new ARegDlgPrompt(this, szTitle, szMacAddress, regFile);
		}
		// Software
		else
		{
			// Registration Caption
			String szTitle = new StringBuffer(String.valueOf(ResUtil.get("IDR_AUTOREG_CAPTION"))).append("'").append(szProductType).append("'").toString();
			registerPrompt = new ARegDlgPrompt(this, szTitle, szProductType, regFile);
		}

	}	// End of LaunchARegDlgPrompt


	/**
	 * Save the Information in the Registration File
	 */
	protected boolean saveFile()
	{
		// Returns false when regFile is null, which it is after dispose, or when the write throws
		// IOException.
		if (regFile != null)
		{
			try
			{
				regFile.writeFile(strFileName);
			}
			catch (IOException e)
			{
				return false;
			}
		}
		else
			return false;

		return true;

	}	// End of saveFile method


	/**
	 * Updating a Section in the Registration file
	 */
	protected void UpdateSectionInRegFile(String szSection, String strEntry, String strValue)
	{
		// The section is added first so that getSection has one to return.
		regFile.addSection(szSection);
		IniSection iniSect = regFile.getSection(szSection);
		iniSect.addPair(strEntry, strValue);
	}


	/**
	 * Accessor method
	 */
	protected boolean getEnabledFlag()
	{
		return bEnabled;
	}

	protected boolean getHardwareFlag()
	{
		return bHardware;
	}

	protected boolean getDeviceLicensedFlag()
	{
		return bDeviceLicensed;
	}

	protected String getProductType()
	{
		return szProductType;
	}

	protected String getIPAddress()
	{
		return szIPAddress;
	}

	protected String getMacAddress()
	{
		return szMacAddress;
	}

	protected String getDeviceName()
	{
		return szDeviceName;
	}

	/**
	 * Overridden dispose method to free up memory. Not synchronized: the frame's own disposal
	 * takes its lock on the event thread while this thread waits for it.
	 */
	public void dispose()
	{
		// Reset all flags
		bEnabled = true;
		// Flags go back to their field defaults; with regFile cleared, later saveFile calls return
		// false.
		bHardware = true;
		bDeviceLicensed = false;
		szProductType = null;
		szIPAddress = null;
		szMacAddress = null;
		szDeviceName = null;
		regFile = null;
		registerPrompt = null;

		super.dispose();

	}	// End of dispose method

}	// End of AutoRegistration class
