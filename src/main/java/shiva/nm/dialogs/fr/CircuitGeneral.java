/*
 * Edits the general settings of one frame relay circuit: the enabled flag, name, DLCI, committed
 * information rate, committed burst size and excess burst size. CreateControls builds the controls
 * once, InitialiseControls binds the circuit's Bool, ConString and ConInt values to them,
 * checkControls validates the fields, and OKClicked writes them back, so each step relies on
 * fields set by the one before. Validation stops at the first bad field; it then applies the new
 * rates to a copy of the circuit and keeps that copy's whatsWrong result in a static list read
 * through getErrors. When the DLCI changes, OKClicked also rewrites the matching remote-address
 * DLCIs in every circuit group that contains this circuit.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.lang.reflect.Field;
import java.util.Vector;

import shiva.nm.clientconfig.FRCGCircEntry;
import shiva.nm.clientconfig.FRCGCircList;
import shiva.nm.clientconfig.FRCGIPRemAddr;
import shiva.nm.clientconfig.FRCGIPRemAddrList;
import shiva.nm.clientconfig.FRCctGroupIP;
import shiva.nm.clientconfig.FRCircuit;
import shiva.nm.clientconfig.FRCircuitGroup;
import shiva.nm.clientconfig.FRCircuitGroupList;
import shiva.nm.clientconfig.FRCircuitList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

public class CircuitGeneral extends DialogPanel implements DialogClient {

    /**
     * Guards CreateControls so the control tree is built only once; a second call returns false
     * and adds nothing.
     */
    boolean m_fInitialized = false;
    /**
     * Static, so one list is shared by every instance: the latest checkControls call on any page
     * overwrites it.
     */
    static ErrorList errorList;
    Device dev;
    FRCircuitList circList;
    FRCircuit fc;
    /**
     * Model values bound in InitialiseControls; they stay null until that runs, and checkControls
     * and OKClicked dereference them.
     */
    Bool circEnabled;
    ConInt circDLCI;

    ConInt circCIR;
    ConInt circBc;
    ConInt circBe;
    ConString circident;

    PicturePanel picturePanel;
    Image bigImage;
    /**
     * Check box panel whose state mirrors circEnabled; mainPanel with all the fields sits inside
     * it.
     */
    TSCheckBoxPanel outerPanel;
    Panel mainPanel;
    TSLtdTextField ident;
    TSLtdTextField DLCI;
    TSLtdTextField CIR;
    TSLtdTextField Bc;
    TSLtdTextField Be;
    GrayLabel labelident;
    GrayLabel labelDLCI;
    GrayLabel labelCIR;
    GrayLabel labelBc;
    GrayLabel labelBe;
    GrayLabel label2CIR;
    GrayLabel label2Bc;
    GrayLabel label2Be;

    /**
     * The static error list is disposed first, because the reflective loop below sets that static
     * field to null as well and would otherwise lose the reference.
     */
    public boolean dispose() {
        //  Should check to see if we are already initialised.
        if (errorList != null)
            errorList.dispose();

        // getDeclaredFields covers only this class, so superclass fields are untouched; primitive
        // fields such as m_fInitialized reject a null value and the resulting exception is
        // swallowed.
        Field[]refs = getClass().getDeclaredFields();
        for(int i=0;i<refs.length;i++) {
            try {
                refs[i].set(this,null);
            } catch (Exception e) {}
        }
        return super.dispose();
    }


    public CircuitGeneral(Device d, FRCircuitList cList, FRCircuit c) {
        dev = d;
        circList = cList;
        fc = c;

        // Loaded here because CreateControls hands the image to the PicturePanel.
        bigImage = DialogUtil.getImage("IDR_FRCircuit32");
    }

    public boolean CreateControls() {
        if (m_fInitialized) return false;

        // Row 0 holds the picture and row 1 the check box panel; only row 1 has vertical weight,
        // so it takes any extra height.
        setLayout(new GridBagLayout());
        setHelpID("IDH_FRCircuitGeneral");

        // the picture panel
        picturePanel =
                new PicturePanel(bigImage, ResUtil.get("IDS_EnterDetailsForThisFrameRelayCircuit"));
        DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0,
                10, 10, 10, 10);

        // the enabled option + panel
        outerPanel = new TSCheckBoxPanel(ResUtil.get("IDS_CircuitEnabled"), true);
        outerPanel.setLayout(new GridBagLayout());
        DialogUtil.constrain(this, outerPanel, 0, 1, 1, 1,
                GridBagConstraints.BOTH, GridBagConstraints.NORTH,
                1.0, 1.0, 0, 10, 10, 10);

        mainPanel = new Panel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        mainPanel.setLayout(gridBagLayout);
        // Inside mainPanel each row has the label in column 0, the field in column 1 and, for the
        // rate and burst rows, a unit label in column 2.
        DialogUtil.constrain(outerPanel, mainPanel, 0, 0, 1, 1,
                GridBagConstraints.BOTH, GridBagConstraints.NORTH,
                1.0, 1.0, 0, 10, 0, 10);

        //  Here is the identifier row
        labelident = new GrayLabel(ResUtil.get("IDS_Name:"));
        DialogUtil.constrain(mainPanel, labelident, 0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);
        ident = new TSLtdTextField(20, 40);
        // The name field spans columns 1 and 2 because its row has no unit label.
        DialogUtil.constrain(mainPanel, ident, 1, 0, 2, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);

        // a label + the DLCI field
        labelDLCI = new GrayLabel(ResUtil.get("IDS_DataLinkConnectionIdentifier:"));
        DialogUtil.constrain(mainPanel, labelDLCI, 0, 1, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);
        // Digits-only field, so the text normally parses as an integer in getCurDLCI.
        DLCI = new TSLtdTextField(10, 10, LtdTextField.DIGITS, true);
        DialogUtil.constrain(mainPanel, DLCI, 1, 1, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
                0, 0, 0, 0);

        //  Row3 is the Committed information rate of the circuit.
        labelCIR = new GrayLabel(ResUtil.get("IDS_CommittedInformationRate:"));
        DialogUtil.constrain(mainPanel, labelCIR, 0, 2, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);
        CIR = new TSLtdTextField(10, 10, LtdTextField.DIGITS, true);
        DialogUtil.constrain(mainPanel, CIR, 1, 2, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
                0, 0, 0, 0);
        label2CIR = new GrayLabel(ResUtil.get("IDS_BitsPerSecond"));
        DialogUtil.constrain(mainPanel, label2CIR, 2, 2, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);

        //  Row4 is the committed burst size of the circuit.
        labelBc = new GrayLabel(ResUtil.get("IDS_CommittedBurstSize:"));
        DialogUtil.constrain(mainPanel, labelBc, 0, 3, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);
        Bc = new TSLtdTextField(10, 10, LtdTextField.DIGITS, true);
        DialogUtil.constrain(mainPanel, Bc, 1, 3, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
                0, 0, 0, 0);
        label2Bc = new GrayLabel(ResUtil.get("IDS_Bits"));
        DialogUtil.constrain(mainPanel, label2Bc, 2, 3, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);

        //  Row5 is the excess burst size of the circuit.
        labelBe = new GrayLabel(ResUtil.get("IDS_ExcessBurstSize:"));
        DialogUtil.constrain(mainPanel, labelBe, 0, 4, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);
        Be = new TSLtdTextField(10, 10, LtdTextField.DIGITS, true);
        DialogUtil.constrain(mainPanel, Be, 1, 4, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
                0, 0, 0, 0);
        label2Be = new GrayLabel(ResUtil.get("IDS_Bits"));
        DialogUtil.constrain(mainPanel, label2Be, 2, 4, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 0, 0, 0);
        m_fInitialized = true;
        return true;
    }

    public boolean InitialiseControls() {

        // The casts assume the circuit stores these keys with exactly these types; any other type
        // throws ClassCastException here.
        circEnabled = (Bool) fc.get("Enabled");
        circident = (ConString) fc.get("Name");
        circDLCI = (ConInt) fc.get("DLCI");
        circCIR = (ConInt) fc.get("CIR");
        circBc = (ConInt) fc.get("Bc");
        circBe = (ConInt) fc.get("Be");

        // Each field is passed together with its label so that DialogUtil can handle the label
        // with the field.
        DialogUtil.setValue(circident, ident, labelident);
        DialogUtil.setValue(circDLCI, DLCI, labelDLCI);
        // One array is reused for the three rate rows: it is refilled with the Bc labels and then
        // the Be labels, each time before the next setValue call.
        Component[] lArray = {labelCIR, label2CIR};

        DialogUtil.setValue(circCIR, CIR, lArray);
        lArray[0] = labelBc;
        lArray[1] = label2Bc;
        DialogUtil.setValue(circBc, Bc, lArray);
        lArray[0] = labelBe;
        lArray[1] = label2Be;
        DialogUtil.setValue(circBe, Be, lArray);
        DialogUtil.setValue(circEnabled, outerPanel);

        return true;
    }

    /**
     * Fields are checked in on-screen order (name, DLCI, CIR, Bc, Be), so only the first invalid
     * one is reported and focused.
     */
    public boolean checkControls() {

        //  Set up our scapegoat control and error variables
        String errStr = null;
        Component componentToFocus = outerPanel;

        //  Do simple syntax checks
        if (!DialogUtil.checkValue(circident, ident)) {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidName");
            componentToFocus = ident;
        } else if (!DialogUtil.checkValue(circDLCI, DLCI)) {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidDataLinkConnectionIdentifier");
            componentToFocus = DLCI;
        } else if (!DialogUtil.checkValue(circCIR, CIR)) {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidCommittedInformationRate");
            componentToFocus = CIR;
        } else if (!DialogUtil.checkValue(circBc, Bc)) {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidCommittedBurstSize");
            componentToFocus = Bc;
        } else if (!DialogUtil.checkValue(circBe, Be)) {
            errStr = ResUtil.get("IDS_YouHaveEnteredAnInvalidExcessBurstSize");
            componentToFocus = Be;
        }

        //  It we have got a problem, popup error box and set control to focus
        if (errStr != null) {
            // The error is shown modally; showMe then brings this page forward so that the focus
            // request on the bad field takes effect.
            MessageBox.DoModal(DialogUtil.getApplet(this),
                    DialogUtil.getFrame(this),
                    errStr, ResUtil.get("IDS_Error"),
                    8193);
            showMe();
            componentToFocus.requestFocus();
            return false;
        }

        //  Now check that the whole circuit is ok by copying to a temp circ
        FRCircuit tempClientconfig = (FRCircuit) fc.copy();
        DialogUtil.getValue((ConInt) tempClientconfig.get("CIR"), CIR);
        DialogUtil.getValue((ConInt) tempClientconfig.get("Bc"), Bc);
        DialogUtil.getValue((ConInt) tempClientconfig.get("Be"), Be);
        errorList = tempClientconfig.whatsWrong();

        return true;
    }

    public boolean OKClicked() {

        DialogUtil.getValue(circident, ident);
        // The old DLCI has to be read before the field is written back further down, because that
        // write replaces the value the remapping must search for.
        int oldDLCI = circDLCI.getValue();
        // -1 while the field is tristate (the files differ): no DLCI is remapped.
        int newDLCI = getCurDLCI();

        // Remapping runs only when the DLCI really changed and the field is not tristate. For
        // example, if circuit number 3 moves from DLCI 16 to 20, every group listing circuit 3 has
        // its remote addresses with Dlci 16 set to 20.
        if(oldDLCI!=newDLCI && newDLCI != -1) {
            //Vector of groups which contain this circuit.
            Vector groupsContainingCircuit = new Vector();

            //Get the device configuration
            FRCircuitGroupList groupList = (FRCircuitGroupList) dev.get("FRCircuitGroupList");

            if(groupList != null) {
                //Get the number of this circuit
                int numberToFind = ((ConInt)fc.get("Number")).getValue();

                // First pass: collects each group that has an FRCircuits entry with this Number,
                // skipping null groups, lists and entries.
                for(int i=0;i<groupList.size();i++) {
                    FRCircuitGroup group = (FRCircuitGroup) groupList.elementAt(i);

                    if(group != null) {
                        FRCGCircList groupCircuits = (FRCGCircList) group.get("FRCircuits");

                        if(groupCircuits != null) {
                            for(int j=0;j<groupCircuits.size();j++) {
                                FRCGCircEntry existingCircuit = (FRCGCircEntry) groupCircuits.elementAt(j);

                                if(existingCircuit != null) {
                                    if(((ConInt)existingCircuit.get("Number")).getValue() == numberToFind) {
                                        groupsContainingCircuit.addElement(group);
                                    }
                                }
                            }                            
                        }
                    }
                }                
            }

            // Second pass: within each collected group's IP remote-address list, only entries
            // equal to the old DLCI change, so addresses bound to other circuits keep their DLCIs.
            for(int i=0;i<groupsContainingCircuit.size();i++) {
                FRCctGroupIP groupIP = (FRCctGroupIP) ((FRCircuitGroup)groupsContainingCircuit.elementAt(i)).get("IP");

                if(groupIP != null) {
                    FRCGIPRemAddrList remoteAddresses = (FRCGIPRemAddrList) groupIP.get("RemoteAddress");

                    if(remoteAddresses != null) {
                        for(int j=0;j<remoteAddresses.size();j++) {
                            FRCGIPRemAddr dlciAndAddress = (FRCGIPRemAddr) remoteAddresses.elementAt(j);

                            if(dlciAndAddress != null) {
                                if(((ConInt)dlciAndAddress.get("Dlci")).getValue() == oldDLCI) {
                                    ((ConInt)dlciAndAddress.get("Dlci")).setValue(newDLCI);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The DLCI is committed only after the remapping above has used the old value.
        DialogUtil.getValue(circDLCI, DLCI);

        DialogUtil.getValue(circCIR, CIR);
        DialogUtil.getValue(circBc, Bc);
        DialogUtil.getValue(circBe, Be);
        DialogUtil.getValue(circEnabled, outerPanel);
        return true;
    }

    public void dialogDismissed(Dialog d) {

    }

    /**
     * Returns the DLCI typed in the field, or -1 when the field is tristate. Integer.valueOf
     * throws NumberFormatException for empty text or a value outside the int range.
     */
    public int getCurDLCI() {
        if (!DLCI.isTristate()) {
            return (Integer.valueOf(DLCI.getText()).intValue());
        } else
            return (-1);
    }

    /**
     * Builds a copy of the circuit holding the current control values. The name is not copied from
     * its field, so the copy keeps the circuit's stored name.
     */
    public FRCircuit getCurSettings() {
        // this one takes the settings from the controls and puts them into
        //  another circuit
        FRCircuit tempCircuit = (FRCircuit) fc.copy();
        DialogUtil.getValue((Bool) tempCircuit.get("Enabled"), outerPanel);
        DialogUtil.getValue((ConInt) tempCircuit.get("CIR"), CIR);
        DialogUtil.getValue((ConInt) tempCircuit.get("Bc"), Bc);
        DialogUtil.getValue((ConInt) tempCircuit.get("Be"), Be);
        DialogUtil.getValue((ConInt) tempCircuit.get("DLCI"), DLCI);
        return tempCircuit;
    }

    /**
     * Returns the list from the most recent checkControls call on any instance; it is null before
     * the first check and after dispose.
     */
    public static ErrorList getErrors() {
        return errorList;
    }

}
