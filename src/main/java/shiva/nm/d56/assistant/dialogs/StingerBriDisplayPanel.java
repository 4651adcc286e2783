package shiva.nm.d56.assistant.dialogs;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

public class StingerBriDisplayPanel extends D56AssistantPanel
{
    public static final String param_column_label = "Parameter";
    public static final String value_column_label = "Value";

    boolean fInitialized = false;
    ConInt co_Slot;
    ConInt co_Line;
    Bool co_Enabled;
    ConStringTable co_variant;
    ConStringTable co_type;
    ConString co_spid0;
    ConString co_spid1;
    ConString co_dirNo0;
    ConString co_dirNo1;
    WANInterface m_Bri;

    public StingerBriDisplayPanel()
    {
    }

    /**
     * param dev - device to be managed
     */
    public StingerBriDisplayPanel(Device device)
    {
        super(device);
        init();
    }

    /**
     * Get client specific data.
     */
    public boolean InitializeControls()
    {
        if (m_manager != null)
        {
            ((StingerWanAssistantManager)m_manager).getAssistantDialog().getDoneButton().setEnabled(false);
            // Done stays disabled while this panel is shown. Without a manager, the interface kept
            // from an earlier call is used.
            m_Bri = ((StingerWanAssistantManager)m_manager).getStingerWANI();
        }
        // With no interface the list is left as it was and false is returned.
        if (m_Bri == null)
            return false;
        // intialize BRI data members
        co_Slot = (ConInt)m_Bri.get("Slot");
        co_Line = (ConInt)m_Bri.get("Line");
        co_Enabled = (Bool)m_Bri.get("Enabled");
        co_variant = (ConStringTable)m_Bri.get("SwitchVariant");
        co_type = (ConStringTable)m_Bri.get("SwitchType");
        co_spid0 = (ConString)m_Bri.get("Spid0");
        co_spid1 = (ConString)m_Bri.get("Spid1");
        co_dirNo0 = (ConString)m_Bri.get("DirectoryNumber0");
        co_dirNo1 = (ConString)m_Bri.get("DirectoryNumber1");
        // Remove all items from the List Box.
        list.clear();
        list.repaint();
        // Fill in the List Box with parameters.
        addParamsToList();

        return true;
    }

    /**
     * Fills rows 0 to 8 in a fixed order. Each row index is both the arrayOfParams row and the
     * list position, so adding a parameter needs a larger arrayOfParams.
     */
    private void addParamsToList()
    {
        // Add Slot Number.
        arrayOfParams[0][0] = "Slot";
        arrayOfParams[0][1] = co_Slot.toString();
        list.addItem(new ListItem(arrayOfParams[0], null), 0);
        // Add Line Number.
        arrayOfParams[1][0] = "Line";
        arrayOfParams[1][1] = co_Line.toString();
        list.addItem(new ListItem(arrayOfParams[1], null), 1);
        // Add Enabled status.
        arrayOfParams[2][0] = "Enabled";
        // The Bool flag is shown as Yes or No; the other values use their own text.
        if (co_Enabled.isTrue())
            arrayOfParams[2][1] = "Yes";
        else
            arrayOfParams[2][1] = "No";
        list.addItem(new ListItem(arrayOfParams[2], null), 2);
        // Add Switch Type.
        arrayOfParams[3][0] = "Switch Type";
        arrayOfParams[3][1] = co_type.toString();
        list.addItem(new ListItem(arrayOfParams[3], null), 3);
        // Add Switch Variant.
        arrayOfParams[4][0] = "Switch Variant";
        arrayOfParams[4][1] = co_variant.toString();
        list.addItem(new ListItem(arrayOfParams[4], null), 4);
        // Add B#1 SPID.
        arrayOfParams[5][0] = "B-Channel#1 SPID";
        arrayOfParams[5][1] = co_spid0.getValue();
        list.addItem(new ListItem(arrayOfParams[5], null), 5);
        // Add B#2 SPID.
        arrayOfParams[6][0] = "B-Channel#2 SPID";
        arrayOfParams[6][1] = co_spid1.getValue();
        list.addItem(new ListItem(arrayOfParams[6], null), 6);
        // Add B#1 Directory Number.
        arrayOfParams[7][0] = "B-Channel#1 Directory Number";
        arrayOfParams[7][1] = co_dirNo0.getValue();
        list.addItem(new ListItem(arrayOfParams[7], null), 7);
        // Add B#2 Directory Number.
        arrayOfParams[8][0] = "B-Channel#2 Directory Number ";
        arrayOfParams[8][1] = co_dirNo1.getValue();
        list.addItem(new ListItem(arrayOfParams[8], null), 8);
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
        // checkChanges always returns true, so a selection with an empty name is always returned.
        if (checkChanges())
        {
            //	reflect any user entered data back into the managed objects.
            getChanges();
            sel = new D56AssistantSelection("");
        }
        return sel;
    }

    /**
     * Validates user input; this panel accepts everything.
     */
    public boolean checkChanges()
    {
        return true;
    }

    /**
     * Commits the user's changes.
     */
    public boolean commitChanges()
    {
        getChanges();
        return true;
    }

    /**
     * This panel only displays values, so there is nothing to apply.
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

        // Create standard controls.
        super.CreateControls();

        // createPanelDetail sets fInitialized, so a second call returns false without building the
        // controls again.
        createPanelDetail();

        // Add illustration image.
        setPicture(DialogUtil.getImageResource("IDR_QUADBRI_IMAGE2"));

        return true;
    }

    private void createPanelDetail()
    {
        // get the container used for all controls that are specific for this panel
        Panel mainPanel = getMainPanel();
        mainPanel.setLayout(new GridBagLayout());
        list = new MultiColumnList(listHeadings);
        // The parameter rows are display only.
        list.setSelectable(false);
        list.setMinVisibleRows(11);
        DialogUtil.constrain(mainPanel, list, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 5, 0);

        WrappingLabel m_donePrompt = new WrappingLabel(ResUtil.get("IDS_DONE_TEXT1"));
        DialogUtil.constrain(mainPanel, m_donePrompt, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.1,
                5, 5, 0, 0);

        WrappingLabel m_nextPrompt = new WrappingLabel(ResUtil.get("IDS_STINGER_DISPLAY_DESCR"));
        DialogUtil.constrain(mainPanel, m_nextPrompt, 0, 2, 1, 2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0,
                5, 5, 0, 0);

        fInitialized = true;
    }

    public String[] createSummary(char line)
    {
        //	reflect any user entered data back into the managed objects.
        getChanges();
        // The summary is five null entries; this panel adds nothing to it.
        String[]        summary = new String[5];
        return summary;
    }

    // Table heading.
    String[] listHeadings = {param_column_label, value_column_label};
    /**
     * Nine rows, one per parameter, each with two columns: label and value.
     */
    String[][] arrayOfParams = new String[9][2];

    // ListBox for Parameters monitoring.
    MultiColumnList list;
}
