/*
 * Wraps RebootOptions as the only panel of a dialog without tabs and gives its chosen index
 * through UniqueChoice. The reboot bundle is registered first because RebootOptions resolves its
 * group title and image by key as soon as it is constructed.
 */
package shiva.nm.dialogs.reboot;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.UniqueChoice;

import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class RebootOptionsHolder extends NoTabDialogPanel implements UniqueChoice
{
    RebootOptions rebootOptions;

    //****************************************************
    public RebootOptionsHolder(String[] options)
    {
    	ResUtil.registerBundle("shiva.nm.dialogs.reboot.RebootBundle");
        rebootOptions = new RebootOptions(options);
        addPanel("", rebootOptions);
		create();
    }

    //****************************************************
	public int getResult(){
		return rebootOptions.getResult();
	}

    //****************************************************
	public int getChoice(){return getResult();}
    //****************************************************
}
