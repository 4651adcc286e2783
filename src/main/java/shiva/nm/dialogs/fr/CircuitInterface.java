/*
 * Lets the user choose the frame relay interface a circuit is attached to. InitialiseControls
 * takes the device's interface list, calling readDevice first when its status is false. It fills a
 * three-column list with each interface's number, slot and line, and preselects the row whose
 * Number equals the circuit's FRInterface value. itemStateChanged keeps a label in step with the
 * selection, and OKClicked writes the chosen interface's Number back into the circuit.
 * CreateControls must run before InitialiseControls, which fills the list and label that
 * CreateControls builds.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.FRCircuit;
import shiva.nm.clientconfig.FRCircuitList;
import shiva.nm.clientconfig.FRInterface;
import shiva.nm.clientconfig.FRInterfaceList;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;

public class CircuitInterface
        extends DialogPanel
        implements DialogClient, ItemListener {

    boolean m_fInitialized = false;
    boolean allNull = false;
    Device dev;
    FRInterfaceList frIntList;
    FRInterface frInt;
    FRCircuitList frCircList;
    FRCircuit frCirc;

    PicturePanel picturePanel;
    Image bigImage;

    Panel outerPanel;
    MultiColumnList availInt;
    Panel labelPanel;
    GrayLabel attachInt;
    GrayLabel labelAttachInt;

    /**
     * Nulls every field declared in this class through reflection; primitive fields reject null
     * and their exceptions are swallowed.
     */
    public boolean dispose() {
        Field[]refs = getClass().getDeclaredFields();
        for(int i=0;i<refs.length;i++) {
            try {
                refs[i].set(this,null);
            } catch (Exception e) {}
        }

        return super.dispose();
    }

    public CircuitInterface(Device d, FRCircuitList cList, FRCircuit c) {
        dev = d;
        frCircList = cList;
        frCirc = c;

        bigImage = DialogUtil.getImage("IDR_FRCircuit32");
    }

    public boolean CreateControls() {
        if (m_fInitialized)
            return false;

        setLayout(new GridBagLayout());
        setHelpID("IDH_FRCircuitInterface");

        // the picture panel
        picturePanel =
                new PicturePanel(bigImage, ResUtil.get("IDS_SelectAFrameRelayInterface"));
        DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,
                10, 10, 10, 10);

        // outerPanel
        outerPanel = new Panel();
        outerPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(this, outerPanel, 0, 1, 1, 1,
                GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0,
                1.0, 0, 10, 10, 10);

        // Three headers, matching the three strings that InitialiseControls puts in each ListItem.
        String[]headers= {ResUtil.get("IDS_FRInterface"),ResUtil.get("IDS_Slot#"),ResUtil.get("IDS_Line#")};
        availInt = new MultiColumnList(headers);
        availInt.setMinVisibleRows(5);
        // This page listens so that the attached-interface label follows the selected row.
        availInt.addItemListener(this);
        DialogUtil.constrain(outerPanel, availInt, 0, 0, 1, 1,
                GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0,
                1.0, 0, 0, 0, 0);
        labelPanel = new Panel();
        labelPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(outerPanel, labelPanel, 0, 1, 1, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,
                10, 0, 0, 0);
        labelAttachInt = new GrayLabel(ResUtil.get("IDS_AttachedFrameRelayInterface:"));
        DialogUtil.constrain(labelPanel, labelAttachInt, 0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0,
                0, 0, 0, 0);
        attachInt = new GrayLabel("");
        DialogUtil.constrain(labelPanel, attachInt, 1, 0, 1, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,
                0, 5, 0, 0);

        m_fInitialized = true;

        return true;
    }

    /**
     * Only repaints the list; the panel's own painting through the superclass is not called.
     */
    public void paint(Graphics g) {
        availInt.repaint();
    }

    public boolean InitialiseControls() {

        //  Get the available interfaces
        frIntList = (FRInterfaceList) dev.get("FRInterfaceList");
        // When getStatus reports false, the list is refreshed from the device before it is used.
        if (frIntList != null)
            if (((ConfigObject) frIntList).getStatus() == false) {
                frIntList.readDevice();
            }

        //  Find the currently selected interface
        ConInt selected = (ConInt) frCirc.get("FRInterface");

        //  Check for the magical nullity
        if (selected == null) {
            // A circuit with no FRInterface value gets a disabled, empty page; with no rows,
            // OKClicked never reaches the selection branch.
            availInt.setEnabled(false);
            attachInt.setEnabled(false);
            outerPanel.setEnabled(false);
            return true;
        }

        // Index of the row that matches the circuit's interface, or -1 if none matches.
        int found = -1;

        // Rows are added in list order, so row i is interface i, which select(found) relies on; a
        // null list leaves the table empty.
        for (int i = 0; frIntList != null && i < frIntList.size(); i++) {
            frInt = (FRInterface) frIntList.elementAt(i);

            // Here we want these in the form
            //	        Att Int	     Slot	Line
            //  			2	   15	    6
            ConInt slot = (ConInt) frInt.get("Slot");
            ConInt line = (ConInt) frInt.get("Line");
            ConInt intNum = (ConInt) frInt.get("Number");


            String intrStr = new String(ResUtil.get("IDS_FRInterface%1",intNum.toString()));
            String slotStr = "";
            String lineStr = "";
            // Slot and line are shown only when both are assigned; otherwise both columns show the
            // not-known strings.
            if (slot.isAssigned() && line.isAssigned()) {
                slotStr = new String(ResUtil.get("IDS_Slot%1",DialogUtil.getTriStateString(slot)));
                lineStr = new String(ResUtil.get("IDS_Line%1",DialogUtil.getTriStateString(line)));
            } else {
                slotStr = ResUtil.get("IDS_SlotNotKnown");
                lineStr = ResUtil.get("IDS_LineNotKnown");
            }
            String[]itemStrings = {intrStr,slotStr,lineStr};
            ListItem intListItem = new ListItem(itemStrings,frInt);
            availInt.addItem(intListItem);

            // If several interfaces share the number, the last one wins because found is
            // overwritten.
            if (intNum.getValue() == selected.getValue()) {
                found = i;
            }
        }

        availInt.repaint();
        // For example, with FRInterface 2 found at index 1, row 1 is selected and the label copies
        // its first cell. If there is no match and the value is tristate, the label shows the
        // tristate string; otherwise it stays empty.
        if (found != -1) {
            availInt.select(found);
            attachInt.setText(availInt.getCellValue(found,0));
        } else {
            if(selected.isTristate()) {
                String triString = DialogUtil.getTriStateString(selected);
                attachInt.setText(ResUtil.get("IDS_FRInterface%1",triString));
            }
        }
        return true;
    }

    /**
     * Nothing is validated: any selection, or none, is accepted.
     */
    public boolean checkControls() {
        return true;
    }

    /**
     * With no row selected, FRInterface is left as it was, including any tristate state.
     */
    public boolean OKClicked() {

        if (allNull) {
            return true;
        }

        // Get the current Interface
        ConInt curInt = (ConInt) frCirc.get("FRInterface");

        // Get the one selected in the UI
        if (availInt.getSelectedIndex() != -1) {
            FRInterface temp_frInt = (FRInterface)availInt.getSelectedItem().getTagalong();
            // The tristate flag is cleared before the value is set, so the chosen number becomes a
            // definite value.
            if (curInt.isTristate()) {
                curInt.setTristate(false);
            }
            ConInt intNum = (ConInt)temp_frInt.get("Number");
            curInt.setValue(intNum.getValue());
        }
        return true;
    }

    /**
     * Returns -1 when no row is selected; otherwise the Number of the FRInterface carried by the
     * selected row.
     */
    public int getCurInt() {
        if (availInt.getSelectedItem() == null) {
            return (-1);
        }

        FRInterface temp_frInt = (FRInterface)availInt.getSelectedItem().getTagalong();
        ConInt intNum = (ConInt)temp_frInt.get("Number");
        return (intNum.getValue());
    }

    public void dialogDismissed(Dialog d) {
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == availInt) {
            // The label copies column 0 of the selected row, which is the interface name string.
            attachInt.setText(availInt.getCellValue(availInt.getSelectedIndex(),0));
        } else {
            return;
        }
    }
}
