/*
 * Describes the known kits as resource strings: IDS_KITLIST names each kit key, and each kit value
 * lists full name, abbreviation, icon file, then features.
 */
package shiva.nm.dialogs.featsub;

import java.util.ListResourceBundle;

public class FeatureKitNamesBundle extends ListResourceBundle
{
	public Object[][] getContents(){ return contents; }
	
	static final Object[][] contents = {
		{"IDS_KITLIST", "IDS_CONNECT_KIT,IDS_PERFORMANCE_KIT,IDS_POWERSUITE_KIT,IDS_SECURITY_KIT"},
		{"IDS_CONNECT_KIT", "ConnectivityKit,cnkt,gifs/connect.gif,Dialout,LanToLan,LLC,NetBEUI"},
		{"IDS_PERFORMANCE_KIT", "PerformanceKit,pfkt,gifs/perform.gif,PowerBurst"},
		{"IDS_POWERSUITE_KIT", "PowerSuite,pwst,gifs/power.gif,Dialout,LanToLan,LLC,NetBEUI,PowerBurst,DigitalPathways,RADIUSAuth,SecurID,TACACS,TACACSPlus"},
		{"IDS_SECURITY_KIT", "SecurityKit,sckt,gifs/security.gif,DigitalPathways,RADIUSAuth,SecurID,TACACS,TACACSPlus"}
	};
}
