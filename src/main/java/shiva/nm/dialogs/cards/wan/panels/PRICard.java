/*
 * Card for PRI signalling with two combos, one for switch type and one for switch variant. The
 * variant choices come from a TypeVariantBundle class picked by the card name given to
 * setCurrentCardName, so that call must come before initializeControls, which builds both combos.
 * setValues, getValues and the two getters all use those combos. setValues fills them from the
 * interface's "SwitchType" and "SwitchVariant" tables, and getValues writes the selections back.
 */
package shiva.nm.dialogs.cards.wan.panels;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.util.Hashtable;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LinkedTSComboBox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.resources.TypeVariantBundle;

/**
 * Handles the PRI signalling interaction: switch type and switch variant.
 */
public class PRICard extends SignallingCard {
    
    private GrayLabel _labelSwitchType;
    private TSComboBox _switchTypeCombo;
    private GrayLabel _labelSwitchVariant;
    private LinkedTSComboBox _switchVariantCombo;
	private String CurrentCardName;
    
    /**
     * Maps card names to the class names of their type/variant bundles; it is filled in the
     * constructor and read only in initializeControls.
     */
    private Hashtable CardToTypeVariantMap = new Hashtable();
    private TypeVariantBundle theBundle;

    /**
     * Constructor
     */
    public PRICard() {
	    super("IDS_PRI");
	    CardToTypeVariantMap.put("Shiva_Dual_T1","shiva.nm.resources.TypeVariantBundleDualT1");
   	    CardToTypeVariantMap.put("Shiva_Lite_T1","shiva.nm.resources.TypeVariantBundleLiteT1");
   	    CardToTypeVariantMap.put("Shiva_Dual_E1","shiva.nm.resources.TypeVariantBundleDualE1");
   	    CardToTypeVariantMap.put("Shiva_Lite_E1","shiva.nm.resources.TypeVariantBundleLiteE1");   	    
    }

    /**
     * Stores the name used to pick the bundle. It must be non-null when initializeControls runs,
     * because Hashtable.get throws NullPointerException on a null key.
     */
    public void setCurrentCardName(String ACardName){
    	CurrentCardName = ACardName;
	    System.out.println("CurrentCardName in PRICard = " + CurrentCardName);    	
    }

    
    /**
     * Initialize and add controls.
     */
    public void initializeControls() {
        _labelSwitchType = new GrayLabel(ResUtil.get("IDS_Switch_Type"),
                Label.LEFT);
        _labelSwitchVariant = new GrayLabel(ResUtil.get("IDS_Switch_Variant"),
                Label.LEFT);
        
        _switchTypeCombo = new TSComboBox();
        
    	// For example, "Shiva_Lite_E1" gives TypeVariantBundleLiteE1, while any name missing from
    	// the map falls back to the base TypeVariantBundle class.
    	String BundleToCreate = (String) CardToTypeVariantMap.get(CurrentCardName);
    	if (BundleToCreate == null){
    		BundleToCreate = "shiva.nm.resources.TypeVariantBundle";
    	}
	    System.out.println("BundletoCreate = " + BundleToCreate);
	    try{
	    	// Loads the chosen class by name and creates it through its no-argument constructor;
	    	// the cast requires it to be a TypeVariantBundle or a subclass.
	    	Class AClass = Class.forName(BundleToCreate);
		    theBundle = (TypeVariantBundle) AClass.newInstance();
		}
		catch(Exception e){
			System.out.println("Exception = " + e);			
		}
		
		// Each row of the bundle's contents pairs a key in column 0 with a value in column 1. The
		// rows go into a table sized to the row count, and a repeated key keeps the value from its
		// last row.
		Object[][] matrix = theBundle.getContents();
	    System.out.println("matrix.length = " + matrix.length);
		Hashtable VariantTable = new Hashtable(matrix.length);
		for(int j=0;j < matrix.length;j++){
			VariantTable.put(matrix[j][0],matrix[j][1]);
		}
        
        // The variant combo is built from the type combo and this table, so it must be created
        // after both.
        _switchVariantCombo = new LinkedTSComboBox(_switchTypeCombo, VariantTable);
        setLayout(new GridBagLayout());
        DialogUtil.constrain(this, _labelSwitchType, 0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1.0, 5,
                5, 5, 5);
        // Combos sit in column 1 and stretch horizontally, while the labels in column 0 keep their
        // natural size and are anchored west.
        DialogUtil.constrain(this, _switchTypeCombo, 1, 0, 0, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0,
                1.0, 5, 5, 5, 5);
        DialogUtil.constrain(this, _labelSwitchVariant, 0, 1, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1.0, 5,
                5, 0, 5);
        DialogUtil.constrain(this, _switchVariantCombo, 1, 1, 0, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0,
                1.0, 5, 5, 0, 5);
    }
    
    public void setValues(WANInterface wi) {
        _switchTypeCombo.setValue((ConStringTable)((ClientObject)wi).get("SwitchType"));
        _switchVariantCombo.setValue((ConStringTable)((ClientObject)wi).get("SwitchVariant"));
    }
    
    public void getValues(WANInterface wi) {
        _switchTypeCombo.getValue((ConStringTable)((ClientObject)wi).get("SwitchType"));
        _switchVariantCombo.getValue((ConStringTable)((ClientObject)wi).get("SwitchVariant"));
    }
    
    /**
     * Both getters return the selected item text through the AWT Choice API.
     */
    public String getSwitchType(){
		return ((Choice)_switchTypeCombo).getSelectedItem();
	}
	
	public String getSwitchVariant(){
		return ((Choice)_switchVariantCombo).getSelectedItem();
	}
}
