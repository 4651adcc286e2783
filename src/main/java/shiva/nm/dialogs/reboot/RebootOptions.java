/*
 * Builds the reboot choice panel: a picture with an instruction line above a single-column group
 * of radio buttons, one for each resource key given to the constructor. The constructor only
 * stores the keys and loads the image, and CreateControls builds the buttons, so getResult must
 * not run before CreateControls. getResult turns the selected button back into its index in the
 * keys array, or gives -1 after Cancel.
 */
package shiva.nm.dialogs.reboot;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class RebootOptions extends DialogPanel
{
    /**
     * Resource keys for the option labels; their order fixes the index that getResult returns for
     * each button.
     */
    private String[] opt;

    //****************************************************
    private TSRadioButtonGroup chkBox;
    /**
     * Parallel to opt: theOptions[i] is the button labelled from opt[i].
     */
    private TSRadioButton[] theOptions;
    private GroupPanel group = new GroupPanel(ResUtil.get("IDS_REBOOT_OPTION"));
	PicturePanel picturePanel;	
	Image bigImage;
    //****************************************************
    public RebootOptions(String[] options){
    	super("IDH_Reboot");
    	opt = options;
    	parent = parent;
		bigImage = DialogUtil.getImage("IDR_REBOOTCARD_32GIF");
    }

    //****************************************************
    public boolean CreateControls(){
        // Set the layout manager for this DialogPanel
        setLayout(new GridBagLayout());
		picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_PleaseChooseARebootOptionFromTheListBelow"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, 
			GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 
			1.0, 0.0, 10, 10, 10, 10);
		group.setAlignLeft();
		group.setLayout(new GridLayout(opt.length, 1));
		chkBox = new TSRadioButtonGroup();
		theOptions = new TSRadioButton[opt.length];
		// opt must hold at least one key; with an empty array, the focus request below reads index
		// -1 and throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<opt.length; i++){
			int state = 0;
			// Only the last option starts selected (state 1), so with three keys button 2 is the
			// default and gets the focus.
			if (i == opt.length-1)state = 1;
			group.add(theOptions[i] = 
				new TSRadioButton(ResUtil.get(opt[i]), state, chkBox));
		}
		theOptions[theOptions.length-1].requestFocus();
		DialogUtil.constrain(this, group, 0, 1, 1, 1, 
			GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 
			1.0, 1.0, 0, 10, 10, 10);
        return true;
    }
    //****************************************************
    public int getResult(){
    	// Cancel takes priority over whatever button is selected.
    	if (cancelled) return -1;
    	TSRadioButton box = chkBox.getCurrent();
		for (int i=0; i<theOptions.length; i++)
			if (box == theOptions[i])
				return i;
		// Also -1 when the group's current button is none of this panel's buttons.
		return -1;
    }
    
	private boolean cancelled = false;
	public boolean CancelClicked(){
		cancelled = true;
		return true;// close dialog
	}
	//****************************************************
    
}
