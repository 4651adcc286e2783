/*
 * Lets the user edit every line of a WAN card and optionally auto-detect line settings. The
 * constructor builds the sub-panels; CreateControls lays them out once; InitialiseControls then
 * gives the line list an editable copy of the card's "Lines" list. As the user moves between
 * lines, the line list calls selected and unselected, which push values between the controls and
 * the chosen WANInterface through setValues and getValues. OKClicked stores the copy back on the
 * card. The auto-detect button goes through actionPerformed and getSelectedSingleInterfaces to
 * AutoDetectAdapter, which disables the dialog until every line has reported.
 */
package shiva.nm.dialogs.cards.wan;

import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.ObjectStateListener;
import com.pelberel.util.debug.Debug;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientaction.T1AutoDetect;
import shiva.nm.clientconfig.Card;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.cards.assistant.WanAssistant;
import shiva.nm.dialogs.controls.LineListClient;
import shiva.nm.dialogs.controls.LineListPanel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConStringTable;

/**
	Dialog tab used to configure the lines of a WAN (T1/E1) card.
 */

public final class WANDialogTab	extends DialogPanel
										implements 	DialogClient,
														LineListClient,
														ActionListener
{
	private LineListPanel				_lineListPanel;
	private PicturePanel				_picturePanel;
	private TSCheckBoxPanel			_checkBoxPanel;
	private SignallingPanel			_signallingPanel;
	private SpanParametersPanel	_spanPanel;
	private FractionalPanel			_fracPanel;
	private Button						_T1AutoDetectButton;
	    
	protected Device							_device;			// our device
	protected Slot								_slot;			// our slot
	protected Card								_card;			// our card
	/**
	 * The card's own list, which stays in place until OKClicked replaces it with the edited copy.
	 */
	private WANInterfaceList			_wiList;			// our interface list
	private WANInterfaceList			_wiListCopy;	// a copy of our interface list
	/**
	 * Set through setLineListParent and separate from _lineListPanel. Auto-detect reads its
	 * selection, so it must be set before the button is used.
	 */
	private LineListPanel				_lineListParent;
	
	/**
	 * This class is a simple state listener that is used when putting our tab in
	 * "auto detect" mode.
	 */
	final class AutoDetectAdapter extends Object
										 implements 	ObjectStateListener
	{
		private WANInterfaceList		todoList;
		private Vector						doneList;
		private T1AutoDetect					detect;
		private Frame							parentFrame;
		/**
		 * Number of detection callbacks still expected; stateReached re-enables the dialog only
		 * when it reaches zero.
		 */
		private int								remaining;
		/**
		 * Binds the detector to this tab's frame so its own windows have a parent.
		 */
		public AutoDetectAdapter(T1AutoDetect det, WANInterfaceList toDetect)
		{		 
		 	detect = det;
		 	parentFrame = DialogUtil.getFrame(WANDialogTab.this);
		 	detect.setParentFrame(parentFrame);
		 	todoList = toDetect;
		}
		
		/**
		 * Does nothing for an empty list, so the dialog is never disabled in that case. It first
		 * calls unselected on the current selection so pending edits are saved, then disables the
		 * tab and frame; only stateReached enables them again.
		 */
		public void apply()
		{
			if (todoList.size() > 0)
			{  // Disable the dialog while the detection is running
			 	WANDialogTab.this.unselected(_lineListParent.getCombinedSelection());
			 	doneList = new Vector();
			 	remaining = todoList.size();
			 	WANDialogTab.this.setEnabled(false);
			 	parentFrame.setEnabled(false);
			 	detect.setInterfaces(todoList);
			 	detect.setListener(this);
			 	detect.apply();
			}
		}
		
		/**
		 * Called once per detected interface. For a list of 3, remaining goes 3, 2, 1, 0; on the
		 * third call the frame and tab are enabled again and the three results are merged and
		 * shown.
		 */
		public synchronized void stateReached(Object o, boolean result)
		{
			remaining--;
			// Save detected objects
			doneList.addElement(o);
			// After any successful detection the enclosing dialog's Cancel button is disabled, in
			// line with the warning that the operation cannot be undone.
			if (result == true && (((TabDialogPanel)parent).parent instanceof OCHDialog))
				((OCHDialog)((TabDialogPanel)parent).parent).getCancelButton().setEnabled(false);
			if (remaining == 0)
			{	
				parentFrame.setEnabled(true);
				WANDialogTab.this.setEnabled(true);
				if (doneList.size() > 0)
				{
					// Merges every detected interface into an object built from the first one,
					// then shows it through selected.
					ConfigObject co = (ConfigObject)((ConfigObject)doneList.elementAt(0)).copy();
					co.combineMultiEntry(doneList);
					WANDialogTab.this.selected(co);
					doneList.removeAllElements();
					doneList = null;
				}
			}
		}
	}

	private boolean				_controlsCreated = false;
	/**
	 * Fixed at construction by whether the device has a "T1AutoDetect" entry.
	 */
	private boolean				_supportsAutoDetect;

	public WANDialogTab(Device device, Slot slot)
	{
		_device = device;
		_slot = slot;
		_supportsAutoDetect = (device.get("T1AutoDetect") != null);
		// Registers the bundle before any ResUtil.get call here or in the sub-panel constructors
		// below, which look up its keys.
		ResUtil.registerBundle("shiva.nm.dialogs.cards.wan.WANCardBundle");
		_T1AutoDetectButton = new Button(ResUtil.get("IDS_T1AutoDetect_Button"));
		_T1AutoDetectButton.addActionListener(this);
		_signallingPanel = new SignallingPanel(slot);
		_spanPanel = new SpanParametersPanel(slot);
		_fracPanel = new FractionalPanel(ResUtil.get("IDS_Fractional"));
		_fracPanel.setAlignLeft();

		// Two slot tests choose one of four help ids.
		if (slot.isXircomCard())
		{
			setHelpID(slot.isE1Card()?"IDH_XircomWanE1Tab":"IDH_XircomWanT1Tab");
		}
		else
		{
			setHelpID(slot.isE1Card()?"IDH_ShivaWanE1Tab":"IDH_ShivaWanT1Tab");
		}
		
		_checkBoxPanel = new TSCheckBoxPanel(ResUtil.get("IDS_Line_Enabled"), true);
		_checkBoxPanel.setLayout(new GridBagLayout());
		_picturePanel = new PicturePanel(DialogUtil.getImage("IDR_CARD32"), ResUtil.get("IDS_Dialog_Caption"));

		_lineListPanel = new LineListPanel(this, _checkBoxPanel, "IDS_Line", true, true);
		_lineListPanel.setIconImage(DialogUtil.getImage("IDR_CARD16"));
	}

	protected WANInterfaceList getInterface()
	{
		return _wiListCopy;
	}
	
	protected WANInterfaceList getOriginalInterface()
	{
		return _wiList;
	}
	
	/**
	 * Unlike SpanParametersPanel, a second call logs and returns false. The three sub-panels and
	 * the button go into _checkBoxPanel, which the constructor gave to the line list panel; this
	 * tab itself holds only the picture and the line list.
	 */
	public boolean CreateControls()
	{
		if (_controlsCreated)
		{
			System.out.println("WANDialogTab CreateControls() called more than once !");
			return false;
		}
		else
		{
			_signallingPanel.CreateControls();
			_spanPanel.CreateControls();
			_fracPanel.CreateControls();
			
			this.setLayout(new GridBagLayout());
	
			/*
					this panel bundles the following ones :
					- SignallingPanel
					- SpanParametersPanel
					- FractionalPanel
			*/
			
			DialogUtil.constrain(_checkBoxPanel, _signallingPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 0, 10, 10, 10);
			DialogUtil.constrain(_checkBoxPanel, _spanPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 0, 10, 10, 10);
			DialogUtil.constrain(_checkBoxPanel, _fracPanel, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 0, 10, 10, 10);
			if (_T1AutoDetectButton != null)
			{
				DialogUtil.constrain(_checkBoxPanel, _T1AutoDetectButton, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1, 1, 0, 0, 10, 10);
			}
	
			/*
					this panel bundles the following ones :
					- PicturePanel
					- LineListPanel
			*/
			
			DialogUtil.constrain(this, _picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1, 5, 10, 5, 10);
			DialogUtil.constrain(this, _lineListPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1, 1, 5, 10, 10, 10);
			
			_controlsCreated = true;
	
			return true;
		}
	}

	/**
	 * Returns false and logs if the card or its "Lines" entry is missing, leaving _wiListCopy
	 * null; OKClicked and checkControls need this to have succeeded.
	 */
	public boolean InitialiseControls()
	{
			_card = (Card)_slot.get("CardObject");
			if (_card != null)
			{
				_wiList = (WANInterfaceList)_card.get("Lines");
				if (_wiList != null)
				{
					_wiListCopy = (WANInterfaceList)((ConfigObject)_wiList).copy();
					_lineListPanel.setList(_wiListCopy);
					
					return true;
				} else {System.out.println("Lines object is null in Card !");}
			}else{System.out.println("Card object is null in Slot !"); System.out.println(_slot);}
		return false;
	}

	/**
	 * Stores the copy only after the line list panel accepts its own state.
	 */
	public boolean OKClicked()
	{
		if (_lineListPanel.OKClicked() == false)
		{
			return false;
		}
		_card.set("Lines", _wiListCopy);
		return true;
	}
	
  	/**
  	 * Saves the controls into o first so the modal assistant starts from current edits, then
  	 * reloads the controls from o once it closes.
  	 */
  	public void assistClicked(ConfigObject o)
		{
			getValues((WANInterface)o);
			
			WanAssistant.doModal(DialogUtil.getFrame(this), (WANInterface)o);
			
			selected(o);
		}
	
	public void dialogDismissed(Dialog d)
	{
	}
	
	/**
	 * Gathers the whatsWrong errors of every line in the copy. It returns false only when the
	 * error box comes back as CANCEL, so any other answer accepts the errors.
	 */
	public boolean checkControls()
	{
		if (_lineListPanel.OKClicked() == false)
		{
			return false;
		}
		else
		{
			ErrorList errList = new ErrorList();
			
			for (int i=0;i<_wiListCopy.size();i++)
			{
				WANInterface e1 = (WANInterface)_wiListCopy.elementAt(i);
				errList.addErrorList(e1.whatsWrong());
			}
			
			if ((errList.size() > 0) &&
			   (ErrorBox.ShowErrors(	DialogUtil.getApplet(this),
			   								  	DialogUtil.getFrame(this),
							   				  	_device,
							   				  	errList, 
							   				  	((ConStringTable)_slot.get("Card")).lookup())) == ErrorBox.CANCEL)
			{  // Some error(s) and user wants to correct these
				return false;
			}
		}

		return true;
	}

	public void setLineListParent(LineListPanel lineListParent)
	{
		_lineListParent = lineListParent;
	}

	protected LineListPanel getLineList()
	{
		return _lineListParent;
	}

	/**
	 * The last step sets the button from device support alone, replacing whatever
	 * updateDetectButtonState chose.
	 */
	public void selected(ConfigObject o)
	{
		setValues((WANInterface)o);
		updateDetectButtonState();
		if (_T1AutoDetectButton!=null)
			_T1AutoDetectButton.setEnabled(_supportsAutoDetect);
	}
	
	/**
	 * Returns false, keeping the selection, when getValues fails. When more than one line is being
	 * left, updateMultiEntry is called with all of them so o's values spread to each.
	 */
	public boolean unselected(ConfigObject o)
	{
			WANInterface myE1 = (WANInterface)o;
		if (getValues(myE1) == false) return false;
			_lineListPanel.requestFocus();
			Vector allLines = _lineListPanel.getUnselectedObjects(); 
			if (allLines.size() > 1)
			{
				o.updateMultiEntry(allLines);
			}
			updateDetectButtonState();
			
			return true;
	}

	public void setValues(WANInterface wi)
	{
		_signallingPanel.setValues(wi);
		_spanPanel.setValues(wi);
				_fracPanel.setValues(wi);
	
	
		_checkBoxPanel.setValue((Bool)wi.get("Enabled"));
	}
	
	/**
	 * The result comes only from the fractional panel; the other panels' getValues return nothing
	 * to check.
	 */
	public boolean getValues(WANInterface wi)
	{
		boolean result = true;
		_signallingPanel.getValues(wi);
		_spanPanel.getValues(wi);
		result = _fracPanel.getValues(wi);
	
		_checkBoxPanel.getValue((Bool)wi.get("Enabled"));
		return result;
	}

	/**
	 * Runs detection only after the user confirms the warning. Any exception, including a failed
	 * cast, is reported through Debug and does not leave this method.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == _T1AutoDetectButton)
		{
			try
			{
				T1AutoDetect detect = (T1AutoDetect)_device.get("T1AutoDetect");
				WANInterfaceList list = getSelectedSingleInterfaces();
				if (list != null && detect != null)
				{
					if (MessageBox.DoModal(DialogUtil.getFrame(this), ResUtil.get("IDS_T1AutoDetect_CannotUndo"), ResUtil.get("IDS_T1AutoDetect_MsgBoxTitle"), 16387) == MessageBox.OK)
					{
						new AutoDetectAdapter(detect, list).apply();
					}
				}				 
			}
			catch (Exception e)
			{
				Debug.getInstance().crashErrorMessage(e, "An error occurred during T1 AutoDetection", true);
			}
		}
	}

	/**
	 * Returns one single WANInterface object (not a multi entry) for each individual
	 * line of the given slots.
	 */
	private static Vector getAllInterfaces(Vector slotManSelectedSlots)
	{
		// Expands multi entries into their related interfaces. If a slot's lines are A and M, and
		// M relates to B and C, the result is A, B, C.
		Vector v = new Vector();
  	Enumeration e = slotManSelectedSlots.elements();
		while(e.hasMoreElements()) 
		{
			Slot s = (Slot)e.nextElement();
			Card c = (Card)s.get("CardObject");
			WANInterfaceList list = (WANInterfaceList)c.get("Lines");
			Enumeration interfaceEnum = list.elements();
			while(interfaceEnum.hasMoreElements()) 
			{
				WANInterface wi = (WANInterface)interfaceEnum.nextElement();
				Vector relatedInterfaces = wi.getRelatedInterfaces();
				if (relatedInterfaces == null)
					v.addElement(wi);
				else
				{
					Enumeration relatedEnum = relatedInterfaces.elements();
					while (relatedEnum.hasMoreElements())
						v.addElement(relatedEnum.nextElement());
				}
			}
		}
		return v;
	}

	// separates multi entry WANInterface objects that correspond to the configured lines
	private WANInterfaceList getSelectedSingleInterfaces()
	{
		
		// The slot's tag is taken to be a Vector of selected slots; a null tag means there is
		// nothing to detect.
		Vector v = (_slot.getTag() == null) ? null : getAllInterfaces((Vector)_slot.getTag());
  		  		
  		if(v == null)
  		{
  			System.out.println(getClass().getName()+".getSelectedSingleInterfaces() : Cannot launch T1AutoDetect : GlobalSlot from SlotMan does not have a WANInterface List attached.");
  			return null;
  		}
		  // Selected indexes are zero-based while "Line" values are one-based, so index 0 matches
		  // line "1".
		  int[] indexes = _lineListParent.getSelectedIndexes();
		if ((indexes == null) || (indexes.length == 0))
		  return null;
		// The new list uses the container of the edited copy.
		WANInterfaceList list = new WANInterfaceList((ConfigListable)getInterface().getContainer());
		/*
		 * Loop thru all the single entry interfaces and add any that are selected.
		 */
		
		Enumeration e = v.elements();
		while(e.hasMoreElements()) 
		{
			WANInterface wi = (WANInterface)e.nextElement();
			// Interfaces from all selected slots are tested, so the same line number on two slots
			// adds two entries.
			for (int i=0;i<indexes.length; i++)
			{  // Check the line number against the selected line #
				if (Integer.parseInt(wi.get("Line").toString()) == indexes[i]+1)
				{  // We've got one !
					list.addElement(wi);
				}
			}
		}
		return list;
	}

	/**
	 * When there is no index array, the button keeps its current state.
	 */
	private void updateDetectButtonState()
	{
		if (_T1AutoDetectButton != null)
		{
			if (_lineListPanel.getSelectedIndexes()!=null)
			{
				_T1AutoDetectButton.setEnabled(_lineListPanel.getSelectedIndexes().length > 0);
			}
		}
	}

}
