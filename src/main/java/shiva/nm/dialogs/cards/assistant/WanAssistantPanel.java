/*
 * Abstract assistant page that builds one input control (a multi-column list, a vertical radio
 * group, a combo box or a timeslot text field) according to the type code of its WanPanelInfo, and
 * turns the user's choice into a WanAssistantSelection. The info is attached in init.
 * CreateControls then builds the control from the info's value vectors, fills in picture and
 * texts, and applies the info's default index through selectDefault. getSelection, removeCurrent,
 * refreshList and paint all branch on the same type code, and each reads only the control field
 * that matches it.
 */
package shiva.nm.dialogs.cards.assistant;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.assistant.AssistantPanel;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.assistant.AssistantUtil;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;

/**
 * A panel in the wan assistant. 
 * Depending on the type of its WanPanelInfo, it shows a list, radio buttons,
 * a combo box or a timeslot range field.
 *
 * @see WanAssistantSelection
 */

abstract public class WanAssistantPanel extends AssistantPanel {
	
	/**
	 * Type codes compared with WanPanelInfo.type(); EMPTY builds no control and makes
	 * removeCurrent do nothing.
	 */
	final public static int	EMPTY = 0;
	final public static int LIST = 1;
	final public static int RADIO = 2;
	final public static int COMBO = 3;
	final public static int RANGE = 4;
	
	/**
	 * Interface this panel works on; it is only stored here and handed out by getInterface.
	 */
	private WANInterface wanInterface;
	/**
	 * Must be set by init before CreateControls, getSelection, removeCurrent or paint, which read
	 * it without a null check.
	 */
	private WanPanelInfo panelInfo;
	
	/**
	 * Only the field matching the type code is filled by the create methods, and removeCurrent
	 * clears it again.
	 */
	protected MultiColumnList 	list;
	protected TSRadioButtonGroup    group;
	protected TSComboBox		combo;
	protected TSLtdTextField	range;
	
	
	/**
	 * Stores the interface and help ID, then binds the info in one step.
	 */
	public WanAssistantPanel(WANInterface wi, WanPanelInfo info){
		this(wi);
		init(info);
	}
	
	
	/**
	 * Leaves panelInfo unset, so a subclass using this constructor has to call init before
	 * controls are created. The help ID is "IDH_" followed by the panel name, e.g. a panel named P
	 * gets IDH_P.
	 */
	protected WanAssistantPanel(WANInterface wi){
		super();
		wanInterface = wi;
		setHelpID(new StringBuffer("IDH_").append(getName()).toString());
	}
	
	/**
	 * Stamps the info with this panel's name and, except on list panels, uses the info's title as
	 * the panel title. A null info is stored as is and the setup is skipped.
	 */
	protected void init(WanPanelInfo info){
		panelInfo = info;
		if (info != null){
			info.setPanelName(getName());
			if ((info.hasTitle())&&(info.type() != WanAssistantPanel.LIST)) setTitle(info.panelTitle());
			info.initVectors();
		}
	}
	
	/**
	 * This page never lets the assistant finish unless a subclass overrides it.
	 */
	public boolean canDone(){
		return false;
	}
	
	final public MultiColumnList getList(){
		return list;
	}
	
	final public TSRadioButtonGroup getGroup(){
		return group;
	}
	
	final public TSComboBox getChoice(){
		return combo;
	}
	
	final public TSLtdTextField getRange(){
		return range;
	}
	
	public WANInterface getInterface(){
		return wanInterface;
	}
	
	public WanPanelInfo getInfo(){
		return panelInfo;
	}
	
	/**
	 * Returns null when the control has no current choice, and always for EMPTY panels, so callers
	 * must handle a missing selection. A range panel counts as selected whenever its field exists,
	 * even with empty text.
	 */
	public AssistantSelection getSelection(){
		WanAssistantSelection sel = null;
		switch( panelInfo.type() ){
			case WanAssistantPanel.LIST:
				if (getList().getSelectedItem() != null)     sel = new WanAssistantSelection(panelInfo, getList());
				break;
			case WanAssistantPanel.RADIO:
				if (getGroup().getCurrent() != null)         sel = new WanAssistantSelection(panelInfo, getGroup());
				break;
			case WanAssistantPanel.COMBO:
				if (((Choice)getChoice()).getSelectedItem() != null) sel = new WanAssistantSelection(panelInfo, getChoice());
				break;
			case WanAssistantPanel.RANGE:
				if (getRange() != null  )                    sel = new WanAssistantSelection(panelInfo, getRange());
				break;
		}
		return sel;
	}
	
	/**
	 * Builds the control only when the superclass succeeded and the info has a primitive;
	 * otherwise it returns false with no control. Radio and combo panels use only the first value
	 * vector, while a list takes every vector as a column plus an optional tag vector.
	 * selectDefault runs last, once the control exists, so the info's default index can replace
	 * the initial selection.
	 */
	public boolean CreateControls(){
		if ((super.CreateControls())&&(panelInfo.primitive() != null)){
			switch(panelInfo.type() ){
				case WanAssistantPanel.LIST:
					createList(getInfo().getValues());
					break;
				case WanAssistantPanel.RADIO:
					createRadioButtons(getInfo().getValues()[0]);
					break;
				case WanAssistantPanel.COMBO:
					createCombo(getInfo().getValues()[0]);
					break;
				case WanAssistantPanel.RANGE:
					createRange();
					break;
				default:
					break;
			}
			// m_imageNameOverrideTag is inserted between the primitive name and "_GIF" in the
			// image key.
			setPicture(WanHelp.getPanelImage(panelInfo.primitiveName(),m_imageNameOverrideTag));
			setLabel(panelInfo.label());
			setLine2(panelInfo.line2());
			setClick(panelInfo.click());
			selectDefault();
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * The failure message embeds the resource text looked up with the help ID itself as key.
	 */
	public void HelpClicked(){
		DialogUtil.LaunchHelp(getHelpID(),
			AssistantUtil.get("IDS_InvokeHelpFailed", AssistantUtil.get(getHelpID())),
			AssistantUtil.get("IDS_HELP"));
	}
	
	/**
	 * Each string in v becomes one entry, in vector order.
	 */
	protected final void createCombo(Vector v){
	    removeCurrent();
	    combo = new TSComboBox();
	    getMainPanel().setLayout(new GridBagLayout());
	    Enumeration e = v.elements();
	    while (e.hasMoreElements()){
	      ( (Choice) combo).add( (String) e.nextElement());
	    }
	    DialogUtil.constrain(getMainPanel(), combo, 0, 0, 1, 1, GridBagConstraints.NONE,
	                         GridBagConstraints.WEST, 0, 0, 5, 5, 5, 5);
	}

	/**
	 * The first column gets a third of the width and the rest share 0.66 equally. With three
	 * headers the sizes are 0.33, 0.33 and 0.33; with two they are 0.33 and 0.66. A single header
	 * uses the list's own sizing.
	 */
	protected final void createList(Vector[] values ){
	  removeCurrent();
	  String[] headers = WanHelp.getHeaders(panelInfo.primitiveName());
	  if (headers.length > 1) {
      float[] headerSizes = new float[headers.length];
      headerSizes[0] = (float)0.33;
      float other = (float)0.66/(headers.length-1);
      for (int i=1; i< headers.length;i++) {
        headerSizes[i] = other;
      }
      list = new MultiColumnList(headers,headerSizes,true);
    } else list = new MultiColumnList(headers,true);
    
    // Rows are loaded, and the first row selected, before the list is placed in the panel.
    refreshList(values);
    list.setSortable(true);
    list.setSortInversible(true);
    list.setAtLeastOneSelected(true);
    getMainPanel().setLayout(new GridBagLayout());
    DialogUtil.constrain(getMainPanel(), list, 0, 0, 1, 1, GridBagConstraints.BOTH,
			 GridBagConstraints.CENTER, 1.0, 1.0, 5, 0, 5, 5);
	}
	
  protected void refreshList(Vector[] values) {
    refreshList(values, true);
  }  
  /**
   * Rebuilds the list from column vectors: values[c] holds column c, and values[0].size() sets the
   * row count, with shorter columns giving empty cells. Non-list panels and a null array are
   * ignored, and an empty array leaves the list cleared.
   */
  protected void refreshList(Vector[] values, boolean selectFirstElement) {
    // the last vector holds the tags when there are more vectors than columns
	  if (panelInfo.type() == WanAssistantPanel.LIST) {
	    if (values != null) {
	      // Read before clear, which would drop it.
	      int selected = list.getSelectedIndex();
	      list.clear();
	      if (values.length == 0) return;
    		// With more vectors than columns, e.g. three vectors for two columns, the last vector
    		// holds each row's tag.
    		boolean canAddTags = (values.length > getList().countColumns());
	      for (int currentRow = 0; currentRow < values[0].size(); currentRow++) {
		        String[] dummy = new String[getList().countColumns()];
        		for (int currentCol = 0; currentCol < getList().countColumns(); currentCol++) {
      	      dummy[currentCol] = values[currentCol].size() > currentRow ? values[currentCol].elementAt(currentRow).toString():"";
  	      }
  	      ListItem item = new ListItem(dummy, canAddTags?values[values.length-1].elementAt(currentRow):null);
  	      list.addItem(item);
  	    }
  	    // Keeps the old selection if it is still in range, else row 0. For example, old index 4
  	    // with 3 new rows selects 0, and -1 (no selection) also selects 0. With selectFirstElement
  	    // false nothing is selected.
  	    if ((list.countItems() > 0) && selectFirstElement) {
    	    list.select(list.countItems() > selected && selected != -1 ? selected:0);
  	    }
	    }
	  }
	}
	
	/**
	 * Buttons stack vertically in vector order, and the first one starts checked.
	 */
	protected final void createRadioButtons(Vector strings){
		removeCurrent();
		group = new TSRadioButtonGroup();
		group.setOrientation(TSRadioButtonGroup.VERTICAL);
		getMainPanel().setLayout(new BorderLayout());

		Enumeration e = strings.elements();
		while (e.hasMoreElements()) {
			group.add(new TSRadioButton( (String)e.nextElement()));
		}
        	group.setIndex(0,true);
		getMainPanel().add("Center", group);
	}
	
	/**
	 * A gray "Timeslots :" label sits in column 0 and the text field in column 1, with the field
	 * taking the extra horizontal space. Input is restricted by LtdTextField.PHONE_DIGITS.
	 */
	protected final void createRange(){
		removeCurrent();
		  getMainPanel().setLayout(new GridBagLayout());
		  GrayLabel label = new GrayLabel("Timeslots :");
		  DialogUtil.constrain(getMainPanel(), label, 0, 0, 1, 1, GridBagConstraints.NONE,
		                    GridBagConstraints.WEST, 0, 1.0, 10, 10, 10, 0);
		  range = new TSLtdTextField(15, 15, LtdTextField.PHONE_DIGITS, true);
		  DialogUtil.constrain(getMainPanel(), range, 1, 0, 1, 1, GridBagConstraints.NONE,
		                    GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
	}
	
	/**
	 * Removes and nulls only the control field matching the current type code, so each create
	 * method replaces an earlier control of its own kind. Fields of other kinds are left
	 * untouched.
	 */
	private void removeCurrent(){
		if (panelInfo.type() != WanAssistantPanel.EMPTY){
			switch (panelInfo.type() ){
				case WanAssistantPanel.LIST:
					if (list != null){
						getMainPanel().remove(list);
						list = null;
					}
					break;
				case WanAssistantPanel.RADIO:
					if (group != null){
						getMainPanel().remove(group);
						group = null;
					}
					break;
				case WanAssistantPanel.COMBO:
					if (combo != null){
						getMainPanel().remove(combo);
						combo = null;
					}
					break;
				case WanAssistantPanel.RANGE:
					if (range != null){
						getMainPanel().remove(range);
						range = null;
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Applies the info's primitive index to the control and returns true only when it was applied.
	 * -1 means no default, and an index beyond the item count is ignored, keeping what the create
	 * method selected. Range panels ignore the index and just clear the text.
	 */
	protected boolean selectDefault(){
		if (getInfo() == null) return false;
		int index = getInfo().getPrimitiveIndex();
		if (index == -1)       return false;
		switch(getInfo().type()) {
			case WanAssistantPanel.LIST:
				if (getList().countItems() > index) {
					getList().select(index);
					return true;
				}
    				break;
			case WanAssistantPanel.RADIO:
				if (getGroup().numCheckboxes() > index) {
					getGroup().setIndex( index , true);
					// Sets the button's own state as well as the group index, so both agree.
					getGroup().getRadioButton(index).setState(true);
					return true;
				}
    				break;
			case WanAssistantPanel.COMBO:
				if (((Choice)getChoice()).getItemCount() > index) {
					((Choice)getChoice()).select(index);
					return true;
				}
				break;
			case WanAssistantPanel.RANGE:
				((LtdTextField)getRange()).setText("");
				return true;

			default:
				break;
		}
		return false;
	}
	
	/**
	 * On list panels the list is painted explicitly after the panel itself.
	 */
	public void paint(Graphics g){
		super.paint(g);
		
		if (panelInfo.type() == WanAssistantPanel.LIST) list.paint(g);
	}
	
}
