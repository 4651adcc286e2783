/*
 * Lets the user edit a phone group's incoming pools, outgoing pools and dial-back pool from one
 * dialog panel. The expected order of calls is constructor, CreateControls, InitialiseControls,
 * user events, then OKClicked or dispose. InitialiseControls copies the group's two pool lists,
 * and the Add, Edit and Remove handlers change only those copies. Each list row carries its pool
 * object as a tagalong, so the rows and the copies stay linked. Add and Edit open an OCHDialog
 * around a PoolInTabHolder or PoolOutTabHolder; dialogDismissed routes an accepted dialog to
 * inPoolOKed or outPoolOKed, and OKClicked writes the copies back into the group.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.Vector;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.PhoneGroupPool;
import shiva.nm.clientconfig.PhoneGroupPools;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConString;

public class PGPools extends DialogPanel implements DialogClient, ActionListener, ItemListener
{

	/**
	 * Set once the controls are built, so a second CreateControls call builds nothing.
	 */
	boolean fInitialized = false;
	/**
	 * True when there is no group to edit; OKClicked then returns without touching anything.
	 */
	boolean allNull = false;
	static ErrorList errorList;
	OCHDialog inPoolDialog;
	OCHDialog outPoolDialog;
	PoolInTabHolder poolInTabHolder;
	PoolOutTabHolder poolOutTabHolder;
	/**
	 * Set from the moment an Add, Edit or Remove starts until it finishes or its dialog is
	 * dismissed, so actionPerformed ignores further list and button actions meanwhile.
	 */
	boolean buttonClicked = false;
	/**
	 * adding and editing record which kind of pool dialog is open; inPoolOKed and outPoolOKed take
	 * the add branch only when adding is set.
	 */
	boolean adding = false;
	boolean editing = false;

	Device dev;
	PhoneGroupList groupList;
	PhoneGroup group;
	/**
	 * Working copy of the group's incoming pools; list rows point into it, and OKClicked stores it
	 * back into the group.
	 */
	PhoneGroupPools groupInPoolList;
	/**
	 * The incoming pool being added or edited in the open dialog; a new one joins groupInPoolList
	 * only once the dialog is accepted.
	 */
	PhoneGroupPool groupInPool;
	PhoneGroupPools groupOutPoolList;
	PhoneGroupPool groupOutPool;
	/**
	 * Live value from the group; OKClicked reads the text field back into it.
	 */
	ConString groupDialBackPool;
	Image bigImage;
	Image inImage;
	Image outImage;

	PicturePanel picturePanel;

	MyPanel mainPanel;

	MyPanel inButtonPanel;
	Button inAdd;
	Button inEdit;
	Button inRemove;
	GroupPanel inListPanel;
	MultiColumnList inList;

	MyPanel outButtonPanel;
	Button outAdd;
	Button outEdit;
	Button outRemove;
	GroupPanel outListPanel;
	MultiColumnList outList;

	GroupPanel backPanel;
	GrayLabel labeldialBack;
	TSTextAndButton dialBackAndButton;
	TSLtdTextField dialBack;
	Button backBrowse;

	/**
	 * Closes any pool dialogs and tab holders, then sets every field declared by the runtime class
	 * to null by reflection, including the static errorList. Inherited fields are not cleared, and
	 * a failing set is silently skipped.
	 */
	public boolean dispose()
	{
		if (inPoolDialog != null)
		{
			inPoolDialog.cleanup();
		}

		if (poolInTabHolder != null)
		{
			poolInTabHolder.dispose();
		}

		if (outPoolDialog != null)
		{
			outPoolDialog.cleanup();
		}

		if (poolOutTabHolder != null)
		{
			poolOutTabHolder.dispose();
		}

		Field refs[] = this.getClass().getDeclaredFields();
		for(int i = 0; i < refs.length; i++)
		{
			try
			{
				refs[i].set(this, null);
			}
			catch (Exception e)
			{
			}
		}
		return super.dispose();
	}

	/**
	 * Only stores its arguments and requests the three images; no controls exist until
	 * CreateControls runs.
	 */
	public PGPools(Device device, PhoneGroupList groups, PhoneGroup theGroup)
	{
		dev = device;
		groupList = groups;
		group = theGroup;
		// Toolkit.getImage returns at once and loads the picture later, so the images may still be
		// loading when the lists first draw.
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_PGroup32")));
		inImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_InPool16")));
		outImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_OutPool16")));
	}
		
	/**
	 * Returns false and does nothing if already built. The picture sits at row 0 and mainPanel
	 * fills row 1. Inside mainPanel, the incoming and outgoing groups each take half the spare
	 * height, and the dial-back group at row 2 gets none.
	 */
	public boolean CreateControls()
	{
		if (fInitialized)
		{
			return false;
		}

		// We are a GridBagLayout.
		setLayout(new GridBagLayout());

		// Set help id
		setHelpID("IDH_PGPools");

		// Standard top panel.
		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_EnterPoolDetailsForThisPhoneGroup"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		// The inner panel
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

		// The incoming pool list panel
		inListPanel = new GroupPanel(StringTable.get("IDS_IncomingPools"));
		inListPanel.setLayout(new GridBagLayout());
		inListPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, inListPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 0.5, 0, 0, 10, 0);

		// The incoming pool list
		String[] listHeadings = {StringTable.get("IDS_IncomingPoolName")};
		inList = new MultiColumnList(listHeadings);
		// A minimum of one visible row lets both lists shrink to share the available height.
		inList.setMinVisibleRows(1);

		DialogUtil.constrain(inListPanel, inList, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.9, 1.0, 0, 10, 10, 0);

		inList.addItemListener(this);
		// The list's action event is routed to handleInEdit by actionPerformed; its item events
		// drive the enabling of Edit and Remove.
		inList.addActionListener(this);

		// The incoming pool edit, remove, add button panel
		inButtonPanel = new MyPanel();
		// A three-row grid with 10 pixels between rows, so Add, Edit and Remove come out the same
		// size and are stacked in the order they are added below.
		inButtonPanel.setLayout(new GridLayout(3, 1, 0, 10));
		DialogUtil.constrain(inListPanel, inButtonPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.1, 0.0, 0, 10, 10, 10);

		inAdd = new Button(StringTable.get("IDS_Add..."));
		inAdd.addActionListener(this);

		inEdit = new Button(StringTable.get("IDS_Edit..."));
		inEdit.addActionListener(this);

		inRemove = new Button(StringTable.get("IDS_Remove"));
		inRemove.addActionListener(this);

		inButtonPanel.add(inAdd);		
		inButtonPanel.add(inEdit);
		inButtonPanel.add(inRemove);

		// The outgoing pool list panel
		outListPanel = new GroupPanel(StringTable.get("IDS_OutgoingPools"));
		outListPanel.setLayout(new GridBagLayout());
		outListPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, outListPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 0.5, 0, 0, 10, 0);

		// The outgoing pool list
		String[] outlistHeadings = {StringTable.get("IDS_OutgoingPoolName")};
		outList = new MultiColumnList(outlistHeadings);
		outList.setMinVisibleRows(1);

		DialogUtil.constrain(outListPanel, outList, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.9, 1.0, 0, 10, 10, 0);

		outList.addItemListener(this);
		outList.addActionListener(this);

		// The outgoing pool edit, remove, add button panel
		outButtonPanel = new MyPanel();
		outButtonPanel.setLayout(new GridLayout(3, 1, 0, 10));
		DialogUtil.constrain(outListPanel, outButtonPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.1, 1.0, 0, 10, 0, 10);

		outAdd = new Button(StringTable.get("IDS_Add..."));
		outAdd.addActionListener(this);

		outEdit = new Button(StringTable.get("IDS_Edit..."));
		outEdit.addActionListener(this);

		outRemove = new Button(StringTable.get("IDS_Remove"));
		outRemove.addActionListener(this);

		outButtonPanel.add(outAdd);		
		outButtonPanel.add(outEdit);
		outButtonPanel.add(outRemove);

		// The dialBack pool panel
		backPanel = new GroupPanel(StringTable.get("IDS_Dial-backPool"));
		backPanel.setLayout(new GridBagLayout());
		backPanel.setAlignLeft();
		DialogUtil.constrain(mainPanel, backPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);

		// The dialBack pool label
		labeldialBack = new GrayLabel(StringTable.get("IDS_Dial-backPool:"));
		DialogUtil.constrain(backPanel, labeldialBack, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		// Create the dialBack pool browse button and textfield
		dialBackAndButton = new TSTextAndButton(false, StringTable.get("IDS_OutgoingPools"), StringTable.get("IDS_OutgoingPoolName"));
		char[] allowables = {};
		dialBack = new TSLtdTextField(30, 30, allowables, true);
		DialogUtil.constrain(backPanel, dialBack, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
		backBrowse = new Button(StringTable.get("IDS_Browse..."));
		DialogUtil.constrain(backPanel, backBrowse, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 10);

		backBrowse.addActionListener(this);

		// Tie up dialBack pool buddies
		dialBackAndButton.addTextField(dialBack);
		dialBackAndButton.addButton(backBrowse);

		fInitialized = true;
		return true;
	}

	/**
	 * A null group greys out every control and sets allNull. Otherwise each pool list found in the
	 * group is copied, shown, and its first row selected. A missing list leaves that section
	 * disabled and groupInPoolList or groupOutPoolList null.
	 */
	public boolean InitialiseControls()
	{
		if (group == null)
		{
			allNull = true;
			greyAll();
			return true;
		}

		// Initialise the incoming pools
		PhoneGroupPools realGroupInPoolList = (PhoneGroupPools)group.get("InPools");
		if (realGroupInPoolList != null)
		{
			// Working on a copy means a cancelled page leaves the group unchanged until OKClicked
			// stores the copy.
			groupInPoolList = (PhoneGroupPools)realGroupInPoolList.copy();
			updateInList();
			// An empty copy leaves nothing selected, so greyRelevantButtons disables Edit and
			// Remove.
			if (inList.countItems() > 0)
			{
				inList.select(0);
			}
			greyRelevantButtons();
		}
		else
		{
			inListPanel.setEnabled(false);
			inList.setEnabled(false);
			inAdd.setEnabled(false);
			inEdit.setEnabled(false);
			inRemove.setEnabled(false);
		}

		// Initialise the outgoing pools
		PhoneGroupPools realGroupOutPoolList = (PhoneGroupPools)group.get("OutPools");
		if (realGroupOutPoolList != null)
		{
			groupOutPoolList = (PhoneGroupPools)realGroupOutPoolList.copy();
			updateOutList();
			if (outList.countItems() > 0)
			{
				outList.select(0);
			}
			greyRelevantButtons();
		}
		else
		{
			outListPanel.setEnabled(false);
			outList.setEnabled(false);
			outAdd.setEnabled(false);
			outEdit.setEnabled(false);
			outRemove.setEnabled(false);
		}

		// Initialise the dialBack
		groupDialBackPool = (ConString)group.get("DialBackPool");
		// The label, panel and Browse button go to DialogUtil.setValue alongside the field as its
		// companion controls.
		Component[] friends = {labeldialBack, backPanel, backBrowse};
		DialogUtil.setValue(groupDialBackPool, dialBack, friends);

		return true;
	}


	/**
	 * No checks are made on this page; it always accepts.
	 */
	public boolean checkControls()
	{
		return true;
	}

	/**
	 * A list is stored back only when the group holds one, which matches the case where
	 * InitialiseControls made a copy.
	 */
	public boolean OKClicked()
	{
		if (allNull)
		{
			return true;
		}

		if (group.get("InPools") != null)
		{
			group.set("InPools", groupInPoolList);
		}

		if (group.get("OutPools") != null)
		{
			group.set("OutPools", groupOutPoolList);
		}

		DialogUtil.getValue(groupDialBackPool, dialBack);

		return true;
	}

	public static ErrorList getErrors()
	{
		return errorList;
	}

	/**
	 * Only an accepted dialog updates the lists. The three flags are reset even after a cancel, or
	 * further actions would stay blocked.
	 */
	public void dialogDismissed(Dialog dialog)
	{
		if (dialog == inPoolDialog)
		{
			if (!inPoolDialog.wasCancelled())
			{
				inPoolOKed();
			}
		}
		else
		{
			if (dialog == outPoolDialog)
			{
				if (!outPoolDialog.wasCancelled())
				{
					outPoolOKed();
				}
			}
		}

		adding = false;
		editing = false;
		buttonClicked = false;
	}

	/**
	 * Every list and button action except Browse is ignored while buttonClicked is set. A list
	 * action on either list counts as an Edit of its selected row.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == inAdd && !buttonClicked)
		{
			handleInAdd();
		}
		else
		{
			if (((event.getSource() == inEdit) || (event.getSource() == inList)) && !buttonClicked)
			{
				handleInEdit();
			}
			else
			{
				if (event.getSource() == inRemove && !buttonClicked)
				{
					handleInRemove();
				}
				else
				{
					if (event.getSource() == outAdd && !buttonClicked)
					{
						handleOutAdd();
					}
					else
					{
						if (((event.getSource() == outEdit) || (event.getSource() == outList)) && !buttonClicked)
						{
							handleOutEdit();
						}
						else
						{
							if (event.getSource() == outRemove && !buttonClicked)
							{
								handleOutRemove();
							}
							else
							{
								if (event.getSource() == backBrowse)
								{
									dialBackAndButton.setStrings(listAllOutPools());
								}
							}
						}
					}
				}
			}
		}
	}

	public void itemStateChanged(ItemEvent event)
	{
		if (event.getSource() == inList || event.getSource() == outList)
		{
			greyRelevantButtons();
		}
	}

	/**
	 * Edit and Remove on each side are enabled only when that list has a selection; Add is never
	 * changed here.
	 */
	public void greyRelevantButtons()
	{
		if (inList.getSelectedIndex() == -1)
		{
			inEdit.setEnabled(false);
			inRemove.setEnabled(false);
		}
		else
		{
			inEdit.setEnabled(true);
			inRemove.setEnabled(true);
		}

		if (outList.getSelectedIndex() == -1)
		{
			outEdit.setEnabled(false);
			outRemove.setEnabled(false);
		}
		else
		{
			outEdit.setEnabled(true);
			outRemove.setEnabled(true);
		}
	}

	/**
	 * Creates a blank pool from the working list and hands the tab holder every known incoming
	 * pool name. The pool is added to the list only in inPoolOKed, so a cancel discards it.
	 */
	public void handleInAdd()
	{
		buttonClicked = true;
		adding = true;

		groupInPool = (PhoneGroupPool)groupInPoolList.newEntry();
		poolInTabHolder = new PoolInTabHolder(dev, listAllInPools(), groupInPoolList, groupInPool);
		String title = StringTable.get("IDS_AddIncomingPool");
		inPoolDialog = new OCHDialog(DialogUtil.getFrame(this), this, poolInTabHolder, title, true);
		inPoolDialog.setVisible(true);
	}

	/**
	 * Needs a selected row. The tagalong is the very pool object held in groupInPoolList, so the
	 * dialog edits the working copy in place. The title puts the pool's name in place of %1.
	 */
	public void handleInEdit()
	{
		buttonClicked = true;
		editing = true;

		groupInPool = (PhoneGroupPool)inList.getSelectedItem().getTagalong();
		poolInTabHolder = new PoolInTabHolder(dev, listAllInPools(), groupInPoolList, groupInPool);
		String title = ResUtil.get("IDS_EditIncomingPool:%1", ((ConString)groupInPool.get("Name")).getValue());
		inPoolDialog = new OCHDialog(DialogUtil.getFrame(this), this, poolInTabHolder, title, true);
		inPoolDialog.setVisible(true);
	}

	/**
	 * Only a NO answer stops the removal; any other result goes on. After a delete the same index
	 * is reselected, or the previous one if the last row went. With three rows, removing index 2
	 * reselects index 1, while removing index 0 selects what was index 1.
	 */
	public void handleInRemove()
	{
		buttonClicked = true;

		int selected = inList.getSelectedIndex();

		if (selected != -1)
		{
			PhoneGroupPool temp_pool = (PhoneGroupPool)inList.getSelectedItem().getTagalong();
			String prompt = StringTable.get("IDS_RemoveSelectedIncomingPool?");
			int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), prompt, StringTable.get("IDS_Confirmation"), 12312);
			if (yesOrNo == MessageBox.NO)
			{
				buttonClicked = false;
				return;
			}

			// The pool leaves the working copy as well as the list, so OKClicked will not store
			// it.
			groupInPoolList.removeElement(temp_pool);

			inList.delItem(selected);

			int length = inList.countItems();
			if (length > 0)
			{
				if (selected > (length - 1))
				{
					selected--;
				}
				inList.select(selected);
			}
			greyRelevantButtons();
		}
		buttonClicked = false;
	}

	/**
	 * Same flow as handleInAdd for the outgoing side.
	 */
	public void handleOutAdd()
	{
		buttonClicked = true;
		adding = true;

		groupOutPool = (PhoneGroupPool)groupOutPoolList.newEntry();
		poolOutTabHolder = new PoolOutTabHolder(dev, listAllOutPools(), groupOutPoolList, groupOutPool);
		String title = StringTable.get("IDS_AddOutgoingPool");
		outPoolDialog = new OCHDialog(DialogUtil.getFrame(this), this, poolOutTabHolder, title, true);

		outPoolDialog.setVisible(true);
	}

	/**
	 * Same flow as handleInEdit for the outgoing side; it needs a selected outgoing row.
	 */
	public void handleOutEdit()
	{
		buttonClicked = true;
		editing = true;

		groupOutPool = (PhoneGroupPool)outList.getSelectedItem().getTagalong();
		poolOutTabHolder = new PoolOutTabHolder(dev, listAllOutPools(), groupOutPoolList, groupOutPool);
		String title = ResUtil.get("IDS_EditOutgoingPool:%1", ((ConString)groupOutPool.get("Name")).getValue());
		outPoolDialog = new OCHDialog(DialogUtil.getFrame(this), this, poolOutTabHolder, title, true);
		outPoolDialog.setVisible(true);
	}

	/**
	 * Same confirm-delete-reselect flow as handleInRemove, applied to outgoing pools.
	 */
	public void handleOutRemove()
	{
		buttonClicked = true;

		int selected = outList.getSelectedIndex();

		if (selected != -1)
		{
			PhoneGroupPool temp_pool = (PhoneGroupPool)outList.getSelectedItem().getTagalong();
			String prompt = StringTable.get("IDS_RemoveSelectedOutgoingPool?");
			int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), prompt, StringTable.get("IDS_Confirmation"), 12312);
			if (yesOrNo == MessageBox.NO)
			{
				buttonClicked = false;
				return;
			}

			groupOutPoolList.removeElement(temp_pool);

			outList.delItem(selected);

			int length = outList.countItems();
			if (length > 0)
			{
				if (selected > (length - 1))
				{
					selected--;
				}
				outList.select(selected);
			}
			greyRelevantButtons();
		}
		buttonClicked = false;
	}

	/**
	 * Builds a list of distinct names, in the order first seen: first from the InPools of every
	 * other group, then from this page's working copy. The copy is used so that adds and removes
	 * not yet saved show up. If group A holds x and y, and this group's copy holds y and z, the
	 * result is x, y, z.
	 */
	public Vector listAllInPools()
	{
		Vector allInPools = new Vector();

		// 1st Add all entries from the other groups to the all pools vector.
		for (int i = 0; i < groupList.size(); i++)
		{
			PhoneGroup temp_group = (PhoneGroup)groupList.elementAt(i);

			// Skip the current group.
			if (temp_group != group)
			{
				PhoneGroupPools temp_inPools = (PhoneGroupPools)temp_group.get("InPools");
				for (int j=0; j < temp_inPools.size(); j++)
				{
					PhoneGroupPool temp_pool = (PhoneGroupPool)temp_inPools.elementAt(j);
					String poolName = ((ConString)temp_pool.get("Name")).getValue();

					// 2nd search the vector for matches of the poolname.  If it isn't already there, add it to the list.
					boolean alreadyThere = false;
					// Linear search with String.equals, so names differ by case and the cost grows
					// with the square of the pool count.
					for (int k = 0; k < allInPools.size(); k++)
					{
						if (poolName.equals((String)allInPools.elementAt(k)))
						{
							alreadyThere = true;
							break;
						}
					}
					if (!alreadyThere)
					{
						allInPools.addElement(poolName);
					}
				}
			}
		}

		// Now add all entries in the current phone group
		for (int i=0; i < groupInPoolList.size(); i++)
		{
			PhoneGroupPool temp_pool = (PhoneGroupPool)groupInPoolList.elementAt(i);
			String poolName = ((ConString)temp_pool.get("Name")).getValue();

			// 2nd search the vector for matches of the poolname.  If it isn't already there, add it to the list.
			boolean alreadyThere = false;
			for (int k = 0; k < allInPools.size(); k++)
			{
				if (poolName.equals((String)allInPools.elementAt(k)))
				{
					alreadyThere = true;
					break;
				}
			}
			if (!alreadyThere)
			{
				allInPools.addElement(poolName);
			}
		}
		
		return allInPools;
	}

	/**
	 * Same union of distinct names as listAllInPools, built from OutPools, and also used to fill
	 * the dial-back choices.
	 */
	public Vector listAllOutPools()
	{
		Vector allOutPools = new Vector();

		// 1st Add all entries from the other groups to the all pools vector.
		for (int i = 0; i < groupList.size(); i++)
		{
			PhoneGroup temp_group = (PhoneGroup)groupList.elementAt(i);

			// Skip the current group.
			if (temp_group != group)
			{
				PhoneGroupPools temp_outPools = (PhoneGroupPools)temp_group.get("OutPools");
				for (int j=0; j < temp_outPools.size(); j++)
				{
					PhoneGroupPool temp_pool = (PhoneGroupPool)temp_outPools.elementAt(j);
					String poolName = ((ConString)temp_pool.get("Name")).getValue();

					// 2nd search the vector for matches of the poolname.  If it isn't already there, add it to the list.
					boolean alreadyThere = false;
					for (int k = 0; k < allOutPools.size(); k++)
					{
						if (poolName.equals((String)allOutPools.elementAt(k)))
						{
							alreadyThere = true;
							break;
						}
					}
					if (!alreadyThere)
					{
						allOutPools.addElement(poolName);
					}
				}
			}
		}

		// Now add all entries in the current phone group
		for (int i=0; i < groupOutPoolList.size(); i++)
		{
			PhoneGroupPool temp_pool = (PhoneGroupPool)groupOutPoolList.elementAt(i);
			String poolName = ((ConString)temp_pool.get("Name")).getValue();

			// 2nd search the vector for matches of the poolname.  If it isn't already there, add it to the list.
			boolean alreadyThere = false;
			for (int k = 0; k < allOutPools.size(); k++)
			{
				if (poolName.equals((String)allOutPools.elementAt(k)))
				{
					alreadyThere = true;
					break;
				}
			}
			if (!alreadyThere)
			{
				allOutPools.addElement(poolName);
			}
		}
		
		return allOutPools;
	}

	/**
	 * Appends a row for each pool in the working copy without clearing the list first, so it suits
	 * only the empty list at initialisation.
	 */
	public void updateInList()
	{
		// Add all the entries in this phone group
		for (int i=0; i < groupInPoolList.size(); i++)
		{
			PhoneGroupPool entryToDisplay = (PhoneGroupPool)groupInPoolList.elementAt(i);                
			String poolName =  ((ConString)entryToDisplay.get("Name")).getValue();

			String[] itemStrings = {poolName};
			ListItem poolItem = new ListItem(itemStrings, inImage, entryToDisplay);

			inList.addItem(poolItem);
		}

		inList.repaint();
	}

	public void updateOutList()
	{
		// Add all the entries in this phone group
		for (int i=0; i < groupOutPoolList.size(); i++)
		{
			PhoneGroupPool entryToDisplay = (PhoneGroupPool)groupOutPoolList.elementAt(i);                
			String poolName =  ((ConString)entryToDisplay.get("Name")).getValue();

			String[] itemStrings = {poolName};
			ListItem poolItem = new ListItem(itemStrings, outImage, entryToDisplay);

			outList.addItem(poolItem);
		}

		outList.repaint();
	}

	/**
	 * Matches by the name shown in column 0, not by object, and returns the first matching row or
	 * -1.
	 */
	public int findInEntry(PhoneGroupPool pool)
	{

		String poolName = ((ConString)pool.get("Name")).getValue();

		for (int i = 0; i < inList.countItems(); i++)
		{
			ListItem displayed =  inList.getItem(i);
			String[] itemStrings = displayed.getColumns();

			if (poolName.equals(itemStrings[0]))
			{
				return i;
			}
		}
		return -1;
	}

	public int findOutEntry(PhoneGroupPool pool)
	{
		String poolName = ((ConString)pool.get("Name")).getValue();

		for (int i = 0; i < outList.countItems(); i++)
		{
			ListItem displayed =  outList.getItem(i);
			String[] itemStrings = displayed.getColumns();

			if (poolName.equals(itemStrings[0]))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Counts rows whose displayed name equals the pool's name; outPoolOKed uses it to bound its
	 * loop that deletes duplicate rows.
	 */
	public int countOutEntries(PhoneGroupPool pool)
	{
		String poolName = ((ConString)pool.get("Name")).getValue();

		int count = 0;
		for (int i = 0; i < outList.countItems(); i++)
		{
			ListItem displayed =  outList.getItem(i);
			String[] itemStrings = displayed.getColumns();

			if (poolName.equals(itemStrings[0]))
			{
				count++;
			}
		}
		return count;
	}

	public int countInEntries(PhoneGroupPool pool)
	{
		String poolName = ((ConString)pool.get("Name")).getValue();

		int count = 0;
		for (int i = 0; i < inList.countItems(); i++)
		{
			ListItem displayed =  inList.getItem(i);
			String[] itemStrings = displayed.getColumns();

			if (poolName.equals(itemStrings[0]))
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * Finds the row being edited by asking each row's pool for its edit flag, and returns the
	 * first flagged row or -1.
	 */
	public int findEditedInEntry()
	{

		for (int i = 0; i < inList.countItems(); i++)
		{
			PhoneGroupPool entryToCheck =  (PhoneGroupPool)inList.getItem(i).getTagalong();
			if (entryToCheck.getEditFlag())
			{
				return i;
			}
		}
		return -1;
	}

	public int findEditedOutEntry()
	{

		for (int i = 0; i < outList.countItems(); i++)
		{
			PhoneGroupPool entryToCheck =  (PhoneGroupPool)outList.getItem(i).getTagalong();
			if (entryToCheck.getEditFlag())
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Adding first drops pools with the new name from the working copy, then appends the new pool.
	 * It deletes every row showing that name and appends a fresh row, selected and scrolled into
	 * view. If rows a, b are shown and a is added again, the result is b, a with index 1 selected.
	 */
	public void inPoolOKed()
	{
		if (adding)
		{
			// Remove previous entries of this pool if exist.
			groupInPoolList.removeDuplicates(groupInPool);

			groupInPoolList.addElement(groupInPool);

			//Delete anything displayed with this name
			int duplicate = findInEntry(groupInPool);
			while (duplicate != -1)
			{
				inList.delItem(duplicate);
				duplicate = findInEntry(groupInPool);
			}

			//Insert this new entry
			String[] itemString = {((ConString)groupInPool.get("Name")).getValue()};
			ListItem addition = new ListItem(itemString, inImage, groupInPool);
			inList.addItem(addition);
			inList.repaint();

			//Select the last entry in the list.  
			int length = inList.countItems();
			inList.select(length - 1);
			inList.makeVisible(length - 1);
		}
		else
		{
			// Editing existing entry.  Check for duplication.
			if (poolInTabHolder.isDuplicatePool())
			{
				// Remove the other entries of this pool; the edited one stays where it stands.
				groupInPoolList.removeDuplicates(groupInPool);

				//Delete any matching entries in the list
				for (int dupCount = countInEntries(groupInPool); dupCount > 0; dupCount--)
				{
					int duplicate = findInEntry(groupInPool);
					int dupCheck = findEditedInEntry();

					if (dupCount == 1 && duplicate == dupCheck)
					{
						break;
					}

					inList.delItem(duplicate);
				}
			}

			// Update pool list
			int edited = findEditedInEntry();
			ListItem editedEntry = inList.getItem(edited);

			String[] editedString = editedEntry.getColumns();
			editedString[0] = ((ConString)groupInPool.get("Name")).getValue();

			inList.repaint();

			inList.select(edited);
		}

		greyRelevantButtons();
	}

	/**
	 * Mirror of inPoolOKed for the outgoing list, working copy and tab holder.
	 */
	public void outPoolOKed()
	{
		if (adding)
		{
			// Remove previous entries of this pool if exist.
			groupOutPoolList.removeDuplicates(groupOutPool);

			groupOutPoolList.addElement(groupOutPool);

			//Delete anything displayed with this name
			int duplicate = findOutEntry(groupOutPool);
			while (duplicate != -1)
			{
				outList.delItem(duplicate);
				duplicate = findOutEntry(groupOutPool);
			}

			//Insert this new entry
			String[] itemString = {((ConString)groupOutPool.get("Name")).getValue()};
			ListItem addition = new ListItem(itemString, outImage, groupOutPool);
			outList.addItem(addition);
			outList.repaint();

			//Select the last entry in the list.  
			int length = outList.countItems();
			outList.select(length - 1);
			outList.makeVisible(length - 1);
		}
		else
		{
			// Editing existing entry.  Check for duplication.
			if (poolOutTabHolder.isDuplicatePool())
			{
				// Remove the other entries of this pool; the edited one stays where it stands.
				groupOutPoolList.removeDuplicates(groupOutPool);

				//Delete any matching entries in the list
				for (int dupCount = countOutEntries(groupOutPool); dupCount > 0; dupCount--)
				{
					int duplicate = findOutEntry(groupOutPool);
					int dupCheck = findEditedOutEntry();

					if (dupCount == 1 && duplicate == dupCheck)
					{
						break;
					}

					outList.delItem(duplicate);
				}
			}

			// Update pool list
			int edited = findEditedOutEntry();
			ListItem editedEntry = outList.getItem(edited);

			String[] editedString = editedEntry.getColumns();
			editedString[0] = ((ConString)groupOutPool.get("Name")).getValue();

			outList.repaint();

			outList.select(edited);
		}

		greyRelevantButtons();
	}

	/**
	 * Used when there is no group. It disables both lists, their panels and buttons, and the whole
	 * dial-back section, so nothing can reach the null working lists.
	 */
	public void greyAll()
	{
		inAdd.setEnabled(false);
		inEdit.setEnabled(false);
		inRemove.setEnabled(false);
		inListPanel.setEnabled(false);
		inList.setEnabled(false);

		outButtonPanel.setEnabled(false);
		outAdd.setEnabled(false);
		outEdit.setEnabled(false);
		outRemove.setEnabled(false);
		outListPanel.setEnabled(false);
		outList.setEnabled(false);

		backPanel.setEnabled(false);
		labeldialBack.setEnabled(false);
		dialBack.setEnabled(false);
		backBrowse.setEnabled(false);
	}

}
