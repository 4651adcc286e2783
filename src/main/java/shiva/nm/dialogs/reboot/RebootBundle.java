/*
 * Supplies the reboot dialog's display text and resource names as a static key/value table, looked
 * up by key through ResUtil once the bundle is registered. getContents hands back that table and
 * getIncludes names one further bundle to include alongside it. The IDR_REBOOTCARD_32GIF entry is
 * an image file name, not text; RebootOptions loads it with DialogUtil.getImage.
 */
package shiva.nm.dialogs.reboot;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class RebootBundle extends ListBundleWithInclude
{
    //****************************************************
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so any caller that changes an entry changes it
        // for every later lookup through this bundle.
        return contents;
    }
    //****************************************************
    final static Object[][] contents = { 
    
    
	{"IDS_RebootOptions","Reboot Device"},
	{"IDS_REBOOT_OPTION","Reboot Options"},
	{"IDS_WAIT_REBOOT","Wait for Reboot"},
	{"IDS_WAIT_REINIT","Wait for Reinitialization"},
	{"IDS_NOWAIT","Do Not Wait"},
	{"IDS_PleaseChooseARebootOptionFromTheListBelow","Specify how long you would like the application to wait before letting you continue after the reboot.  Click Cancel if you do not want to reboot."},
	{"IDR_REBOOTCARD_32GIF","reboot32.gif"},
	{"IDS_Checking_device_state","Checking device state"},
	{"IDS_STOP_WAIT","Cancel"},
	{"IDS_REBOOT_CHECK","Checking the device, please wait..."},
	{"IDS_REBOOT_REBOOT","Attempting to communicate with the device, please wait..."},
	{"IDS_REBOOT_INITIALIZE","The device is initializing, please wait..."},
	{"IDS_REBOOT_CHECKING","Checking"},
	{"IDS_REBOOT_REBOOTING","Rebooting"},
	{"IDS_REBOOT_INITIALIZING","Initializing"},
	{"IDS_REBOOT_RUNNING","Up and running"},
	{"IDS_REBOOT_GIFS","netmanager/animations/reboot/reboot"},
	{"IDS_NoExpireDate","No Expiration Date"},

                                  
    };

	//****************************************************
    static final String[] includes = {
    	"shiva.nm.resources.ProductBundle",
    };
    //****************************************************
    public final String[] getIncludes() { return includes; }
    //****************************************************

}
