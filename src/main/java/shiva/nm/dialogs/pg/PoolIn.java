/*
 * Builds and runs the incoming pool page of the phone group dialog: a list of existing incoming
 * pool names and a text field for the pool name. CreateControls builds the widgets once.
 * InitialiseControls fills them from the given pool and so must run after CreateControls. Picking
 * a list row copies its name into the field. checkControls validates the typed name and stores the
 * result of checking a copy in the static errorList, and OKClicked writes the text into the pool's
 * Name. A null pool greys the page and turns both methods into no-ops that return true.
 */
package shiva.nm.dialogs.pg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.PhoneGroupPool;
import shiva.nm.clientconfig.PhoneGroupPools;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;

public class PoolIn extends DialogPanel implements ItemListener 
{
    boolean fInitialized = false;
    boolean allNull = false;
    /**
     * Static, so it holds the result of the most recent checkControls call across all instances;
     * getErrors returns it.
     */
    static ErrorList errorList;
    Device dev;
    Vector allInPools;
    PhoneGroupPools poolList;
    PhoneGroupPool pool;
    Image bigImage;
    ConString poolName;
    
    /**
     * Nulls every field declared by the runtime class through reflection. The static errorList is
     * cleared too, so getErrors returns null afterwards. Setting the primitive flags to null
     * throws, and that exception is swallowed, so they keep their values.
     */
    public boolean dispose() {
	Field referances[] = this.getClass().getDeclaredFields();
	for (int r = 0; r < referances.length; r++) {
	    try {
		referances[r].set(this,null);
	    } catch (Exception e) {
	    }
	}
	return super.dispose();
    }
    
    public PoolIn (Device d, Vector apList, PhoneGroupPools pList, PhoneGroupPool p) {
	dev = d;
	allInPools = apList;
	poolList = pList;
	pool = p;
	// Toolkit.getImage returns at once and loads the image lazily.
	bigImage = Toolkit.getDefaultToolkit().getImage( DialogUtil.getImageURL( 
	    StringTable.get("IDR_InPool32")));
    }
    
    PicturePanel picturePanel;
    MyPanel mainPanel;
    GrayLabel labellist;
    MultiColumnList list;
    MyPanel poolPanel;
    GrayLabel labelinPool;
    TSLtdTextField inPool;
    
    public boolean CreateControls() {
	// Second and later calls return false without rebuilding anything.
	if (fInitialized)
	    return false;
	
	this.setLayout(new GridBagLayout());
	this.setHelpID("IDH_PGIncomingPools");
	
	picturePanel = new PicturePanel(bigImage, 
	    StringTable.get("IDS_EnterInPoolDetailsForThisPhoneGroup"));
	DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, 
	    GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1, 0, 10, 10, 10, 10);
	
	mainPanel = new MyPanel();
	mainPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, 
	    GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1, 1, 0, 10, 10, 10);
	
	labellist = new GrayLabel(StringTable.get("IDS_ExistingIncomingPools:"));
	DialogUtil.constrain(mainPanel, labellist, 0, 0, 1, 1, 
	    GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 1, 0, 0, 0, 0, 0);
	
	String listHeadings[] = {StringTable.get("IDS_IncomingPoolName")};
	list = new MultiColumnList(listHeadings);
	list.addItemListener(this);
	DialogUtil.constrain(mainPanel, list, 0, 1, 1, 1, 
	    GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1, 1, 0, 0, 10, 0);
	
	poolPanel = new MyPanel();
	poolPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(mainPanel, poolPanel, 0, 2, 1, 1, 
	    GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 0, 0, 0, 0, 0);
	
	labelinPool = new GrayLabel(StringTable.get("IDS_PoolName:"));
	DialogUtil.constrain(poolPanel, labelinPool, 0, 0, 1, 1, 
	    GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1, 0, 0, 0, 0);
	inPool = new TSLtdTextField(20,30);
	DialogUtil.constrain(poolPanel, inPool, 1, 0, 1, 1, 
	    GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 1, 0, 10, 0, 0);
	
	fInitialized = true;
	return true;
    }
    
    public boolean InitialiseControls() {
	
	if (pool == null) {
	    greyAll();
	    allNull = true;
	    return true;
	}
	
	// Each name is both shown and stored as the item's tagalong, which itemStateChanged reads
	// back. Elements of allInPools must be Strings, or the cast fails.
	for (int i = 0; i < allInPools.size(); i++) {
	    String currentName = (String) allInPools.elementAt(i);
	    String itemStrings[] = {currentName};
	    ListItem i_item = new ListItem(itemStrings,currentName);
	    list.addItem(i_item);
	}
	list.repaint();
	poolName = (ConString) pool.get("Name");
	DialogUtil.setValue(poolName,inPool,labelinPool);
	return true;
    }
    
    public boolean checkControls(){
	
	if (allNull)
	    return true;
	
	try {
	    // On an invalid name, the message is shown and the page is brought forward with showMe;
	    // the method returns false before any pool state is touched.
	    if (!DialogUtil.checkValue(poolName,inPool))
		throw new UserException("IDS_YouHaveEnteredAnInvalidPoolName",inPool);
	} catch (UserException e) {
	    DialogUtil.messageBox(e);
	    this.showMe();
	    return false;
	}
	
	// A pool that has no name yet takes the typed text. Then only this pool is left flagged before
	// whatsWrongWithEntry checks a copy carrying the typed name; poolName itself is written only
	// in OKClicked.
	if (pool.getName() == null)
	    pool.setName(inPool.getText());
	poolList.clearEditFlags();
	pool.setEditFlag(true);
	PhoneGroupPool tempPool = (PhoneGroupPool) pool.copy();
	DialogUtil.getValue((ConString) tempPool.get("Name"),inPool);
	errorList = poolList.whatsWrongWithEntry(tempPool);
	return true;
    }
    
    public boolean OKClicked() {
	if (allNull)
	    return true;
	DialogUtil.getValue(poolName,inPool);
	return true;
    }
    
    public static ErrorList getErrors() {
	return errorList;
    }
    
    public void itemStateChanged(ItemEvent event) {
	if (event.getSource() == list) {
	    String selected = (String) list.getSelectedItem().getTagalong();
	    inPool.setText(selected);
	}
    }
    
    /**
     * Disables the list, the field and their labels; the picture panel stays enabled.
     */
    public void greyAll() {
	labellist.setEnabled(false);
	list.setEnabled(false);
	labelinPool.setEnabled(false);
	inPool.setEnabled(false);
    }
    
}
