package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.clientconfig.WANInterfaceList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

/**
 * Panel class for Multi Line Configuration.
 * Use this panel to select which lines to enable.
 */

public class StingerBriSelectLinePanel extends D56AssistantPanel implements ActionListener
{
    boolean fInitialized = false;
    MultiColumnList listBox;
    Button enableBtn;
    Button disableBtn;

    // The line interface
    CardInfo m_CardInfo;
    WANInterfaceList lineList;
    Slot slot;
    ListItem m_SelectedLine;
    Bool enabled;

    public StingerBriSelectLinePanel()
    {
    }

    public StingerBriSelectLinePanel(Device dev)
    {
        super(dev);
        init();
    }

    /**
     * Get client specific data.
     */
    public boolean InitializeControls()
    {
        // setLines uses listBox, so CreateControls must have run first.
        setLines();
        return true;  // Indicate that we successfully got the settings
    }

    public void init()
    {
    }

    /**
     * Creates a selection to be passed to the assistant manager.
     * <p/>
     * returns An AssistantSelection Object
     */
    public AssistantSelection getSelection()
    {
        D56AssistantSelection sel = null;

        if (checkChanges())
        {
            //	reflect any user entered data back into the managed objects.
            getChanges();
            sel = new D56AssistantSelection("");
        }

        return sel;
    }

    /*
     * Validates user input; this panel accepts everything.
     */
    public boolean checkChanges()
    {
        return true;
    }

    /**
     * Commits the user's changes if they are valid.
     */
    public boolean commitChanges()
    {
        // checkChanges always returns true, so this always commits and returns true.
        boolean retVal = false;

        if (checkChanges())
        {
            getChanges();
            retVal = true;
        }

        return retVal;
    }

    /**
     * Line states are applied directly by the buttons, so there is nothing to apply here.
     */
    public void getChanges()
    {
    }

    /**
     * Command which creates all controls.
     */
    public boolean CreateControls()
    {
        //	Controls have already been allocated.  Do not perform control allocation again.
        if (fInitialized)
            return false;

        super.CreateControls();

        // createPanelDetail sets fInitialized, so a second call returns false without rebuilding.
        createPanelDetail();

        setPicture(DialogUtil.getImageResource("IDR_QUADBRI_IMAGE"));

        return true;
    }

    private void createPanelDetail()
    {
        // get the container used for all controls that are specific for this panel
        Panel mainPanel = getMainPanel();
        mainPanel.setLayout(new GridBagLayout());
        WrappingLabel m_selectSwitchTypePrompt1 = new WrappingLabel(ResUtil.get("IDS_SELECT_LINE_PROMPT"));
        WrappingLabel m_selectSwitchTypeDescr = new WrappingLabel(ResUtil.get("IDS_SELECT_LINE_DESCR"));
        enableBtn = new Button("Enable");
        disableBtn = new Button("Disable");
        enableBtn.addActionListener(this);
        disableBtn.addActionListener(this);

        // The Listbox for Lines and their Enable status.
        String[] listHeadings = {"Lines", "Status"};
        listBox = new MultiColumnList(listHeadings);
        // Single selection mode, so each button press acts on exactly one line.
        listBox.setMultipleMode(false);
        listBox.setMinVisibleRows(7);

        DialogUtil.constrain(mainPanel, listBox, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);
        // The buttons.
        DialogUtil.constrain(mainPanel, enableBtn, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 5, 5);
        DialogUtil.constrain(mainPanel, disableBtn, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 5, 5);

        DialogUtil.constrain(mainPanel, m_selectSwitchTypePrompt1, 0, 3, 2, 1, GridBagConstraints.BOTH,
                GridBagConstraints.SOUTHWEST, 1.0, 0.1, 5, 5, 0, 0);

        DialogUtil.constrain(mainPanel, m_selectSwitchTypeDescr, 0, 4, 2, 3, GridBagConstraints.BOTH,
                GridBagConstraints.NORTHWEST, 1.0, 0.1, 0, 5, 5, 0);

        // A blank space filler.
        DialogUtil.constrain(mainPanel, new Panel(), 0, 6, 1, 2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
                0.0, 1.0, 5, 0, 5, 0);

        WrappingLabel doneLine = new WrappingLabel(ResUtil.get("IDS_DONE_LABEL"));
        DialogUtil.constrain(mainPanel, doneLine, 0, 8, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.SOUTHWEST, 1.0, 0.1,
                5, 5, 0, 0);

        fInitialized = true;
    }

    // Get all the lines from te line interface array and add them
    // to the listBox.
    private void setLines()
    {
        // The list is cleared before the card check, so with no card info it stays empty.
        listBox.clear();

        // Without a manager, the card info from an earlier call is reused.
        if (m_manager != null)
            m_CardInfo = ((StingerWanAssistantManager) m_manager).getCardInfo();

        if (m_CardInfo == null)
            return;

        WANInterface wi;
        ConStringTable sw;

        lineList = (WANInterfaceList) m_CardInfo.getList();
        slot = m_CardInfo.getSlot();
        // A null line list leaves the list empty.
        if (lineList != null)
        {
            for (int j = 1; j <= lineList.size(); j++)
            {
                // Each line is looked up by number from 1 to size() in slot 3. A missing line is
                // skipped while the row label keeps the number j, so row position and line number
                // can differ.
                wi = lineList.findSlotAndLine(3, j);
                if (wi == null)
                    continue;
                sw = (ConStringTable) wi.get("SwitchVariant");
                // get the Slot and Line number for this BRI line.
                ConInt slotNum = (ConInt) wi.get("Slot");
                ConInt lineNum = (ConInt) wi.get("Line");
                ConInt IFNum = (ConInt) wi.get("Number");
                enabled = (Bool) wi.get("Enabled");
                String enabled_str;
                // The flag is read as an integer: 0 shows as disabled and any other value as
                // enabled.
                if (((ConInt) enabled).getValue() == 0)
                    enabled_str = StringTable.get("IDS_DISABLED_LBL");
                else
                    enabled_str = StringTable.get("IDS_ENABLED_LBL");


                String[] str_array = new String[2];
                str_array[0] = "Line " + ((Integer) j).toString();
                str_array[1] = enabled_str;

                // The interface rides along with the row so the buttons and
                // getSelectedWANInterface can reach it.
                ListItem intListItem = new ListItem(str_array, null, wi);
                listBox.addItem(intListItem);
                // Select the first line before the user starts selecting
                listBox.select(0);
            }  // end for each line in list
        }
    }

    public WANInterface getSelectedWANInterface()
    {
        WANInterface retval = null;
        int idx = listBox.getSelectedIndex();

        // getSelectedIndex gives -1 when no row is selected, and null is returned then.
        // m_SelectedLine is only updated when there is a selection.
        if (idx != -1) // Some selection has been made
        {
            m_SelectedLine = listBox.getSelectedItem();
            retval = (WANInterface) m_SelectedLine.getTagalong();


        }
        return retval;
    }


    public String[] createSummary(char line)
    {
        //	reflect any user entered data back into the managed objects.
        getChanges();
        String[] summary = new String[5];

        return summary;
    }

    /**
     * Both buttons write the Enabled flag straight into the interface carried by the selected row.
     * The change applies without commitChanges, and with no row selected nothing happens.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == enableBtn) // If the button selected is enable
        {
            int idx = listBox.getSelectedIndex();
            if (idx != -1)
            {
                ListItem li = listBox.getSelectedItem();
                String[] cols = li.getColumns();
                cols[1] = StringTable.get("IDS_ENABLED_LBL");
                WANInterface line = (WANInterface) li.getTagalong();
                enabled = (Bool) line.get("Enabled");
                enabled.setValue(true);
                // Replacing the row at idx shows the new status while the same interface stays
                // attached.
                listBox.replaceItem(new ListItem(cols, null, li.getTagalong()), idx);
            }
        }
        else if (evt.getSource() == disableBtn) // If the button selected is disable
        {
            int idx = listBox.getSelectedIndex();
            if (idx != -1)
            {
                ListItem li = listBox.getSelectedItem();
                String[] cols = li.getColumns();
                cols[1] = StringTable.get("IDS_DISABLED_LBL");
                WANInterface line = (WANInterface) li.getTagalong();
                enabled = (Bool) line.get("Enabled");
                enabled.setValue(false);
                listBox.replaceItem(new ListItem(cols, null, li.getTagalong()), idx);
            }
        }
    }
}
