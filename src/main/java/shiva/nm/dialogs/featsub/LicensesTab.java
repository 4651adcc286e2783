/*
 * Shows the device's feature kits in one table and the license keys of the selected kit in a
 * second table, where the user can add, replace and remove keys. CreateControls builds the nested
 * GridBag layout and registers this panel as listener. InitialiseControls then takes the
 * FeatureLicenses object from the device, fills the kit table, reads the device and syncs the key
 * controls. The button handlers edit licenses and refresh through updateKeyControls, which
 * rebuilds the key list and sets which controls are enabled. OKClicked writes the licenses back to
 * the device.
 */
package shiva.nm.dialogs.featsub;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.FeatureLicenses;
import shiva.nm.clientstats.FeatureTable;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.CommaSepList;

import symantec.itools.lang.Context;

public class LicensesTab extends DialogPanel
	implements DialogClient, ActionListener, ItemListener {
	/**
	 * Source of the FeatureLicenses object that InitialiseControls fetches with
	 * get("FeatureLicenses").
	 */
	Device			device;
	FeatureKitNames	kitNames;
	FeatureTable	featureTable;
	/**
	 * True only while updateKeyControls runs; itemStateChangedInKeys ignores key-list events while
	 * it is set.
	 */
	boolean			bUpdating;
	/**
	 * Null until InitialiseControls finds it on the device; the button handlers use it without a
	 * null check, so they rely on that call having succeeded.
	 */
	FeatureLicenses	licenses;

	GroupPanel				panelKitsOuter;
	Panel					panelKitsMain;
	MultiColumnList		 	tblKits;
	
	GroupPanel				panelKeysOuter;
	Panel					panelEdit;
	Panel					panelButts;
	Panel					panelKeysMain;
	MultiColumnList			tblKeys;
	Label 					labelKey;
	TextField				textKey;
	Button					buttAdd,
							buttRemove,
							buttReplace;

    /**
     * Refreshes on a key press in the text field only when no kit is selected; the refresh then
     * empties and disables the field.
     */
    static class LicensesKeyAdapter extends KeyAdapter {
        private LicensesTab outer;

        public void keyPressed(KeyEvent e) {
            outer.textKey.getText();
            int selectedKitIx = outer.tblKits.getSelectedIndex();
            
            if( selectedKitIx < 0 ) {
                outer.updateKeyControls();
            }
        }

        LicensesKeyAdapter( LicensesTab outer ) {
            super();
            this.outer = outer;
        }
    }

	/**
	 * Only stores its arguments; the controls are built later by CreateControls and filled by
	 * InitialiseControls.
	 */
	public 
	LicensesTab( Device d, FeatureTable t ) {
		device			= d;
		featureTable 	= t;
	}
	//-------------------------------------------------
	//  DialogClient Interface
	//-------------------------------------------------
	public boolean
	CreateControls(){
		setLayout( new GridBagLayout() );
		this.setHelpID("IDH_PKLicence");

		// Create panels
		panelKitsOuter = new GroupPanel( ResUtil.get("IDS_FeatureKits") );

		panelKitsOuter.setLayout( new GridBagLayout() );

		panelKitsOuter.setAlignLeft();
		DialogUtil.constrain( this, panelKitsOuter,
			0/*x*/, 0/*y*/,	0/*rw*/, -1/*rh*/, GridBagConstraints.BOTH/*fill*/, GridBagConstraints.NORTH, 
			1/*wx*/, 1/*wy*/,
			20/*top*/, 20/*bottom*/, 10/*left*/, 20/*right*/); 

		//
		
		panelKeysOuter = new GroupPanel( ResUtil.get("IDS_ConfigKeys") );
		panelKeysOuter.setLayout( new GridBagLayout() );
		panelKeysOuter.setAlignLeft();
		DialogUtil.constrain( this, panelKeysOuter,
			0/*x*/, 1/*y*/,	0/*rw*/, 0/*rh*/, GridBagConstraints.BOTH/*fill*/, GridBagConstraints.SOUTH, 
			1/*wx*/, 1/*wy*/,
			10/*top*/, 20/*bottom*/, 20/*left*/, 20/*right*/); 

		
		// Feature Kits

		panelKitsMain = new Panel();
		panelKitsMain.setLayout( new GridBagLayout() );

		DialogUtil.constrain( panelKitsOuter, panelKitsMain, 
			0/*x*/, 0/*y*/,	0/*rw*/, 0/*rh*/, GridBagConstraints.BOTH/*fill*/, GridBagConstraints.CENTER,
			1.0, 1.0,
			0/*top*/, 0/*bottom*/, 0/*left*/, 0/*right*/); 

        String kitsHeadings[] =
	                 {
        			 ResUtil.get("IDS_FeatureKit"),
                     ResUtil.get("IDS_Status"),
                     ResUtil.get("IDS_References"),
                     ResUtil.get("IDS_ExpireDate")
                     };
	    // Relative widths of the four kit columns, in heading order; they add up to 1.0.
	    float[] coeffs = {0.3f, 0.15f, 0.15f, 0.4f}; 
        tblKits = new MultiColumnList( kitsHeadings, coeffs, true);
		tblKits.setIconSize( new Dimension( 25, 25 ) );
        tblKits.setIconPadding( 5 );
        tblKits.setLinePadding( 1 );
        tblKits.addItemListener(this);
        tblKits.setMinVisibleRows( 8 );


        DialogUtil.constrain( panelKitsMain, tblKits, 
			0/*x*/, 0/*y*/,	0/*rw*/, 0/*rh*/, GridBagConstraints.BOTH/*fill*/, GridBagConstraints.CENTER,
			1.0, 1.0,
			10/*top*/, 10/*bottom*/, 10/*left*/, 10/*right*/); 
		
		// Panel for keys list and buttons

		panelKeysMain = new Panel();
		panelKeysMain.setLayout( new GridBagLayout() );

		DialogUtil.constrain( panelKeysOuter, panelKeysMain, 
			0/*x*/, 0/*y*/,	0/*rw*/, 0/*rh*/, GridBagConstraints.BOTH/*fill*/, GridBagConstraints.CENTER,
			1.0, 1.0,
			0/*top*/, 0/*bottom*/, 0/*left*/, 0/*right*/); 
		
		// Keys list
		String listHeadings[] =
	                 {
                     ResUtil.get("IDS_ConfigKeys")
                     };
	               
        tblKeys = new MultiColumnList( listHeadings );
        tblKeys.addItemListener(this);

        // Horizontal weight 2.0 against 1.0 for panelEdit, so the key list takes two thirds of any
        // extra width.
        DialogUtil.constrain( panelKeysMain, tblKeys, 
			0/*x*/, 0/*y*/,	-1/*rw*/, 0/*rh*/, GridBagConstraints.BOTH/*fill*/, GridBagConstraints.CENTER,
			2.0, 1.0,
			10/*top*/, 10/*bottom*/, 10/*left*/, 10/*right*/); 

		// Panel for hold textbox and buttons

		panelEdit = new Panel();
		panelEdit.setLayout( new GridBagLayout() );

		DialogUtil.constrain( panelKeysMain, panelEdit, 
			1/*x*/, 0/*y*/,	0/*rw*/, 0/*rh*/, GridBagConstraints.BOTH/*fill*/, GridBagConstraints.CENTER,
			1.0, 1.0,
			10/*top*/, 10/*bottom*/, 10/*left*/, 10/*right*/); 

		// label and text box
			
		labelKey = new Label( ResUtil.get("IDS_Key") + " " + ResUtil.get("IDS_Colon") );
		DialogUtil.constrain( panelEdit, labelKey, 
			0/*x*/, 0/*y*/,	-1/*rw*/, 1/*rh*/, GridBagConstraints.NONE/*fill*/, GridBagConstraints.NORTHWEST,
			0.5, 1.0,
			0/*top*/, 0/*bottom*/, 0/*left*/, 0/*right*/); 

		textKey = new TextField( 26 );
		DialogUtil.constrain( panelEdit, textKey, 
			1/*x*/, 0/*y*/,	0/*rw*/, 1/*rh*/, GridBagConstraints.HORIZONTAL/*fill*/, GridBagConstraints.NORTHEAST,
			0.5, 1.0,
			0/*top*/, 0/*bottom*/, 0/*left*/, 0/*right*/); 

        // Handed this panel so the adapter can read tblKits and call updateKeyControls.
        textKey.addKeyListener(new LicensesKeyAdapter(this));

		// Buttons

		panelButts = new Panel();
		// One row of three equal cells, filled in the order Add, Replace, Remove.
		panelButts.setLayout( new GridLayout( 1, 3 ) );

		DialogUtil.constrain( panelEdit, panelButts, 
			0/*x*/, 1/*y*/,	0/*rw*/, -1/*rh*/, GridBagConstraints.HORIZONTAL/*fill*/, GridBagConstraints.CENTER,
			0.5, 1.0,
			0/*top*/, 0/*bottom*/, 0/*left*/, 0/*right*/); 

        buttAdd    = new Button( ResUtil.get("IDS_Add") );
        buttAdd.addActionListener(this);
        panelButts.add(buttAdd);
		
        buttReplace    = new Button( ResUtil.get("IDS_Replace") );
        buttReplace.addActionListener(this);
        panelButts.add(buttReplace);

        buttRemove    = new Button( ResUtil.get("IDS_Remove") );
        buttRemove.addActionListener(this);
        panelButts.add(buttRemove);

		return true;
	}

	public boolean
	InitialiseControls(){
		// Returns false when the device has no licenses object. Keys are shown only after
		// readDevice, so the key list reflects what was read; the kit rows come from featureTable,
		// not from licenses.
		licenses = (FeatureLicenses) device.get("FeatureLicenses");
		if (licenses==null) return false;

        // fill the controls

    	updateKits();

		((ConfigObject)licenses).readDevice();
		
		updateKeyControls();
		
		return true;
	}

	public boolean
	OKClicked() {
		// Skipped when InitialiseControls found no licenses; the result is always true, so nothing
		// here blocks closing.
		if (licenses!=null)
			((ConfigObject)licenses).writeDevice();
		
		return true;
	}

	public boolean
	checkControls() {
		// No checks at dismissal time; keys are checked when they are added or replaced.
		return true;
	}

	public void
	actionPerformed( ActionEvent event ) {
		// Buttons are matched by identity against the three fields, so only these three buttons
		// trigger an edit.
		if( event.getSource() instanceof Button ) {
			if( (Button)event.getSource() == buttAdd ) {
				onAdd();
			}
			if( (Button)event.getSource() == buttReplace ) {
				onReplace();
			}
			if( (Button)event.getSource() == buttRemove ) {
				onRemove();
			}
		}
	}

	public void dialogDismissed(Dialog d) {}

	public void itemStateChanged(ItemEvent e) {
		if( e.getSource() == tblKits ) {
			// Only a new selection refreshes; deselecting a kit leaves the key list as it was
			// until the next refresh.
			if( e.getStateChange() == ItemEvent.SELECTED ) {
				updateKeyControls();
			}
		} else
		if( e.getSource() == tblKeys ) {
			itemStateChangedInKeys(e);
		}
	}

	/**
	 * Both branches do the same thing: any key-list selection change outside a refresh runs
	 * updateKeyControls, which copies the selected key into the text field.
	 */
	public void itemStateChangedInKeys(ItemEvent e) {
		if( bUpdating ) return;
	    if( e.getStateChange() == ItemEvent.SELECTED ) {
		    updateKeyControls();
		} else {
		    updateKeyControls();
		}
	}

	//-------------------------------------------------

	protected void
	onAdd(){
		int kitIndex = tblKits.getSelectedIndex();

		// These early returns skip the refresh, so the controls stay as they were.
		if( kitIndex < 0 ) return;

		String key = textKey.getText();
		// The key is used exactly as typed; nothing here trims it.
		if( key.length() == 0 ) return;

		String kit = tblKits.getSelectedItem().getCellValue(0);

		// The duplicate test comes first, so a key already held for this kit gets the duplicate
		// message even if it would also be invalid.
		if( licenses.hasLicense( kit, key ) ) {
			MsgExistingKey(key);
		} else
		if( !licenses.isValidNewKey( kit, key) ) {
			MsgInvalidKey(key);
		} else {
			licenses.addKey( kit, key );
		}
		updateKeyControls();
	}

	protected void
	onReplace(){
		// check selected items
		int kitIndex = tblKits.getSelectedIndex();
		if( kitIndex < 0 ) {
			updateKeyControls();
			return;
		}

		// The old key comes from the list selection and the new one from the text field. Selecting
		// a key copies it into the field, so an unchanged field gives keyNew equal to keyOld, and
		// hasLicense decides the outcome.
		int listIndexOld = tblKeys.getSelectedIndex();
		if( listIndexOld < 0 ) {
			updateKeyControls();
			return;
		}

		String keyNew = textKey.getText();
		if( keyNew.length() == 0 ) {
			updateKeyControls();
			return;
		}

		String kit = tblKits.getSelectedItem().getCellValue(0);
		String keyOld = tblKeys.getSelectedItem().getCellValue(0);

		if( licenses.hasLicense( kit, keyNew ) ) {
			MsgExistingKey(keyNew);
		} else
		if( !licenses.isValidNewKey( kit, keyNew) ) {
			MsgInvalidKey(keyNew);
		} else {
			licenses.replaceKey( kit, keyOld, keyNew );
		}
		updateKeyControls();
	}

	protected void
	onRemove(){
		int kitIndex = tblKits.getSelectedIndex();
		if( kitIndex < 0 ) {
			updateKeyControls();
			return;
		}

		int listIndex = tblKeys.getSelectedIndex();
		// Each failed check still refreshes, so the button states catch up with the current
		// selections.
		if( listIndex < 0 ) {
			updateKeyControls();
			return;
		}

		String kit = tblKits.getSelectedItem().getCellValue(0);
		String key = tblKeys.getSelectedItem().getCellValue(0);

		// Removes at once, without a confirmation box.
		licenses.removeKey( kit, key );
		updateKeyControls();
	}
	//-------------------------------------------------
	
    private void
	updateKits(){
        // One row per kit name: name, status, reference count and expiry date, all from
        // featureTable. Column 0 is later used as the kit name when querying licenses.
        tblKits.clear();
        Context.getApplet();
        Enumeration e = FeatureKitNames.getFeatureKitNames();
        while( e.hasMoreElements() ) {
            String kit = (String)e.nextElement();
			String[] strKit = new String[4];
			strKit[0] = kit;
			strKit[1] = featureTable.getFeatureStatus(kit);
			strKit[2] = featureTable.getRefCount(kit);
			strKit[3] = featureTable.getExpirationDate(kit);
            
            // Toolkit.getImage returns at once and loads the icon in the background, so the list
            // can paint before the image is ready.
            Image image = Toolkit.getDefaultToolkit().
                    getImage(FeatureKitNames.getIconFileName(kit));
            
            tblKits.addItem( new ListItem( strKit, image, null ) );
        }
	}

	private void
	updateKeyControls() {
		try{
			bUpdating = true;

			int index = tblKits.getSelectedIndex();

			if( index >= 0 ) {
				// Set active controls
				String kit = tblKits.getSelectedItem().getCellValue(0);

				// The index is read before clear so the selection can be restored by position. For
				// example, with three keys, removing the one at index 0 selects the former second
				// key, whose text goes into the field; removing the one at index 2 leaves two
				// keys, the index is out of range, and Remove and Replace are disabled. After a
				// kit change, the same position is applied to the new kit's list.
				int listIndex = tblKeys.getSelectedIndex();

				tblKeys.clear(); tblKeys.repaint();

				CommaSepList keys = licenses.getLicenses( kit );
				// Each comma-separated token becomes one single-column row.
				while ( keys.hasMoreTokens() ) {
					String[] tmpArray = new String[1];
					tmpArray[0] = keys.nextToken();
					tblKeys.addItem( new ListItem( tmpArray, null ) );
				}
				if (listIndex >= 0 && listIndex < tblKeys.countItems()) {
					tblKeys.select( listIndex );
					// selected item
					String key = tblKeys.getSelectedItem().getCellValue(0);
					// Overwrites whatever the user had typed with the selected key.
					textKey.setText( key );
					buttRemove.setEnabled(true);
					buttReplace.setEnabled(true);
				} else {
					// no key selected
					buttRemove.setEnabled(false);
					buttReplace.setEnabled(false);
				}

				textKey.setEnabled(true);
				buttAdd.setEnabled(true);
			} else {
				// No kit selected: empty list, all buttons disabled, text field cleared and
				// locked.
				tblKeys.clear();
				buttAdd.setEnabled(false);
				buttRemove.setEnabled(false);
				buttReplace.setEnabled(false);
				textKey.setText("");
				textKey.setEnabled(false);
			}
		} finally {
			// Cleared in finally so a failure during the rebuild cannot leave key-list events
			// ignored for good.
			bUpdating = false;
		}
	}

	private void
	MsgExistingKey(String key) {
		// Modal box over this panel, with the offending key put into the message text.
		MessageBox.DoModal(
			this,
			ResUtil.get("IDS_DuplicateKey_Msg",key),
			ResUtil.get("IDS_DuplicateKey_Title"),
			4097
			);
	}

	private void
	MsgInvalidKey(String key) {
		// Same form as MsgExistingKey but with the invalid-key texts, shown when isValidNewKey
		// rejects the key.
		MessageBox.DoModal(
			this,
			ResUtil.get("IDS_InvalidKey_Msg",key),
			ResUtil.get("IDS_InvalidKey_Title"),
			4097
			);
	}
}
