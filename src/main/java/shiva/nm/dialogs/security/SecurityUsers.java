/*
 * Builds and drives a settings panel for choosing how users are authenticated and for entering the
 * settings of the chosen method: an internal user list, a bindery server, an external user-list
 * server, a main and backup TACACS pair, or editable lists of TACACS+ and RADIUS servers.
 * CreateControls builds one card per method inside a CardLayout. InitialiseControls then reads the
 * configuration values into the controls and calls displayRelevantPanel, which shows the card
 * matching the selected type key and sets one of seven mode flags. checkControls validates only
 * the active mode's fields and, for TACACS+ and RADIUS, runs a whole-object check whose result
 * getErrors returns. OKClicked writes the active mode's fields back, and the add and remove
 * handlers edit working server lists that OKClicked stores into the configuration.
 */
package shiva.nm.dialogs.security;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.ClientSecurityEntry;
import shiva.nm.clientconfig.ClientSecurityList;
import shiva.nm.clientconfig.Security;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.EncryptedConfigPassword;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.StringMap;

/**
 * The panel serves as the item listener for the authentication-type combo box and as the action
 * listener for the two password fields and the four list buttons, so every event is routed back
 * into this one object and told apart by its source.
 */
public class SecurityUsers extends DialogPanel implements ActionListener,
        ItemListener {

    /**
     * Set at the end of CreateControls; any later call sees it and returns false without building
     * a second set of controls.
     */
    boolean m_fInitialized = false;

    /**
     * Result of the last checkControls: the whatsWrong list in TACACS+ or RADIUS mode, or null in
     * the other modes. getErrors hands it out. It stays null until checkControls runs, and the
     * no-configuration case leaves it untouched.
     */
    ErrorList errorList;

    /**
     * True when InitialiseControls found no Security object; displayRelevantPanel then shows only
     * the disabled Empty card, and checkControls accepts at once without validating anything.
     */
    boolean allNull = false;
    /**
     * Guard raised at the start of each add and remove handler and cleared on every return path in
     * them; actionPerformed ignores button events while it is set.
     */
    boolean buttonClicked = false;

    /**
     * Mode flags. Each branch of displayRelevantPanel that shows a card sets one of these seven
     * true and the other six false. checkControls and OKClicked read them to decide which fields
     * to validate and write. When the selected key matches none of the known keys, no branch runs
     * and the flags keep their previous values.
     */
    boolean isNotApplicable = false;
    boolean isLocalOrInternal = false;
    boolean isBindery = false;
    boolean isExternalOrSlave = false;
    boolean isTacacsOrXtacacs = false;
    boolean isTacacsPlus = false;
    boolean isRadius = false;

    /**
     * Device passed to ErrorBox.ShowErrors when a server entry being added has problems.
     */
    Device dev;
    /**
     * Configuration object the panel edits. It may be null, which InitialiseControls treats as the
     * not-applicable case. OKClicked writes into the objects fetched from it and sets the server
     * lists on it directly.
     */
    Security co_security;

    /**
     * Values fetched from co_security by getData under fixed keys. InitialiseControls loads them
     * into the controls, and OKClicked writes the controls back into these same objects.
     */
    ConStringTable co_defaultType;
    Bool co_shivaServerEnabled;
    EncryptedConfigPassword co_adminUsersPass;
    ConString co_defaultBinderyServer;

    /**
     * Addresses, password and ports for the external user-list server and for the main and backup
     * TACACS servers, also fetched by getData and written back by OKClicked.
     */
    IPAddress co_shivaServerIPAddr;
    EncryptedConfigPassword co_shivaServerEncPass;
    IPAddress co_mainTACACSServerIPAddr;
    ConInt co_mainTACACSServerPort;
    IPAddress co_backTACACSServerIPAddr;
    ConInt co_backTACACSServerPort;

    /**
     * Working server lists, each the result of copy() on the list stored in co_security. The add
     * and remove handlers change these, and OKClicked sets them into co_security. Each is null
     * when co_security holds no such list.
     */
    ClientSecurityList co_TACACSPlusServerList;
    ClientSecurityList co_RadiusServerList;
    /**
     * method dispose
     * 
     * @ purpose: we just go through all the fields and null them, so that
     *        nothing referenced by this panel hangs around in memory.
     * @return boolean
     */

    public boolean dispose() {
        // getDeclaredFields returns only the fields declared by the runtime class, not inherited
        // ones, so fields of DialogPanel are left to the superclass dispose.
        Field[] theseFields = this.getClass()
                .getDeclaredFields();
        for (int j = 0; j < theseFields.length; j++) {
            try {
                // The boolean fields reject null with IllegalArgumentException, and the empty
                // catch skips them, as it skips any other field whose set fails; so the mode flags
                // keep their values while the object fields are cleared.
                theseFields[j].set(this, null);
            } catch (Exception e) {
            }
        }

        // The fields are cleared before the superclass dispose runs, and its result is what this
        // method returns.
        return super.dispose();
    }

    /**
     * Stores the device and configuration only. No controls exist until CreateControls, and no
     * values are read until InitialiseControls, which must come after CreateControls because it
     * fills the controls.
     */
    public SecurityUsers(Device dev, Security security) {
        super();

        this.dev = dev;
        this.co_security = security;

    }

    /**
     * Builds the picture header on row 0 of this panel and mainPanel on row 1. mainPanel holds the
     * type label and combo box on its row 0 and authPanel, spanning both columns, on its row 1.
     * authPanel uses authCard, and each method's card is built below and added under the name that
     * displayRelevantPanel later shows. Returns true the first time and false on any later call.
     */
    public boolean CreateControls() {

        // A second call returns here, so controls are built once per object.
        if (m_fInitialized != false) {
            return false;
        }

        this.setLayout(new GridBagLayout());
        setHelpID("IDH_SecurityUsers");

        // Header picture with the introduction text. Its weighty of 0 keeps it at its preferred
        // height, while mainPanel below, with weighty 1.0, takes all extra vertical space.
        Image image = DialogUtil.getImage("IDR_SecurityChest");
        picturePanel = new PicturePanel(image, ResUtil
                .get("IDS_UserAuthenticationIntro"));

        DialogUtil.constrain(this, picturePanel, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                1.0, // weightx
                0.0, // weighty
                10, // topInset
                10, // leftInset
                10, // bottomInset
                10); // rightInset

        mainPanel = new MyPanel();
        mainPanel.setLayout(new GridBagLayout());

        // Fill BOTH with both weights 1.0 makes mainPanel, and through it the card area, grow with
        // the panel; the top inset is 0 because the header above already has a 10-pixel bottom
        // inset.
        DialogUtil.constrain(this, mainPanel, 0, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.BOTH, // fill
                GridBagConstraints.NORTHWEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                10); // rightInset

        labelauthType = new GrayLabel(ResUtil.get("IDS_UserAuthenticationType:"));
        // The label column has weightx 0 and the combo column weightx 1.0, so any extra width goes
        // to the combo's column rather than spreading the label away from it.
        DialogUtil.constrain(mainPanel, labelauthType, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                0.0, // weighty
                0, // topInset
                0, // leftInset
                10, // bottomInset
                0); // rightInset

        // The item listener drives displayRelevantPanel on every selection change.
        // InitialiseControls loads the choices and selection from the DefaultType table, and
        // displayRelevantPanel uses the selected index directly as a position in that table.
        authType = new TSComboBox();
        authType.addItemListener(this);
        DialogUtil.constrain(mainPanel, authType, 1, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                0.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // With the card layout only one method card is visible at a time. gridwidth 2 lets the
        // card area span both the label column and the combo column.
        authPanel = new MyPanel();
        authPanel.setLayout(authCard);
        DialogUtil.constrain(mainPanel, authPanel, 0, // gridx
                1, // gridy
                2, // gridwidth
                1, // gridheight
                GridBagConstraints.BOTH, // fill
                GridBagConstraints.NORTHWEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                0, // leftInset
                0, // bottomInset
                0); // rightInset

        // internal

        internalPanel = new MyPanel();
        // Internal card. Its group box sits at row 0 with horizontal fill and a NORTHWEST anchor,
        // so it is full width but stays at the top of the card instead of stretching vertically;
        // the other cards follow the same pattern.
        internalPanel.setLayout(new GridBagLayout());

        subInternal = new GroupPanel(ResUtil.get("IDS_InternalUserListSettings"));
        subInternal.setLayout(new GridBagLayout());
        subInternal.setAlignLeft();

        DialogUtil.constrain(internalPanel, subInternal, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                0, // leftInset
                0, // bottomInset
                0); // rightInset

        // This checkbox is written back only in local or internal mode, since it sits on the
        // Internal card.
        isServer = new TSCheckbox(ResUtil.get("IDS_ThisDeviceIsServer"));

        DialogUtil.constrain(subInternal, isServer, 0, // gridx
                0, // gridy
                2, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                0.0, // weighty
                10, // topInset
                10, // leftInset
                5, // bottomInset
                0); // rightInset

        labelintPassword = new GrayLabel(ResUtil.get("IDS_ServerAccessPassword:"));
        DialogUtil.constrain(subInternal, labelintPassword, 0, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                0.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // The tristate listener routes events from this field to actionPerformed, which enables
        // the confirm pair once the password is no longer tristate. The echo character masks what
        // is typed.
        intPassword = new TSLtdTextField(16, 16);
        intPassword.setEchoChar('*');
        intPassword.addTristateListener(this);
        DialogUtil.constrain(subInternal, intPassword, 1, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                0.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        labelintConfirm = new GrayLabel(ResUtil.get("IDS_ConfirmAccessPassword:"));
        DialogUtil.constrain(subInternal, labelintConfirm, 0, // gridx
                2, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // The confirm field has no listener and is never written back. checkControls only compares
        // its text with intPassword, and InitialiseControls enables it only when intPassword is
        // not tristate.
        intConfirm = new TSLtdTextField(16, 16);
        intConfirm.setEchoChar('*');
        DialogUtil.constrain(subInternal, intConfirm, 1, // gridx
                2, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // bindery

        binderyPanel = new MyPanel();
        // Bindery card: a single server-name field, validated and written only in bindery mode.
        binderyPanel.setLayout(new GridBagLayout());

        subBindery = new GroupPanel(ResUtil.get("IDS_BinderyServerSettings"));
        subBindery.setLayout(new GridBagLayout());
        subBindery.setAlignLeft();

        DialogUtil.constrain(binderyPanel, subBindery, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                0, // leftInset
                0, // bottomInset
                0); // rightInset

        labelbindServer = new GrayLabel(ResUtil.get("IDS_BinderyServerName:"));

        DialogUtil.constrain(subBindery, labelbindServer, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // Holds the bindery server name. Horizontal fill with a right inset of 10 lets it widen
        // with the card.
        bindServer = new TSLtdTextField(20, 47);
        DialogUtil.constrain(subBindery, bindServer, 1, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                10, // bottomInset
                10); // rightInset

        // external

        externalPanel = new MyPanel();
        // External card: server address plus password and confirm, validated and written only in
        // external or slave mode.
        externalPanel.setLayout(new GridBagLayout());

        subExternal = new GroupPanel(ResUtil.get("IDS_UserListServerSettings",
                ResUtil.get("ID_COMPANY")));
        subExternal.setLayout(new GridBagLayout());
        subExternal.setAlignLeft();

        DialogUtil.constrain(externalPanel, subExternal, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                0, // leftInset
                0, // bottomInset
                0); // rightInset

        labelextAddress = new GrayLabel(ResUtil.get("IDS_ServerIPAddress:"));
        DialogUtil.constrain(subExternal, labelextAddress, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        extAddress = new TSLtdTextField(16, 15, LtdTextField.IP_DIGITS, true);
        DialogUtil.constrain(subExternal, extAddress, 1, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        labelextPassword = new GrayLabel(ResUtil.get("IDS_Sec_Password:"));
        DialogUtil.constrain(subExternal, labelextPassword, 0, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // Like intPassword: masked, and its tristate events reach actionPerformed, which enables
        // extConfirm and its label.
        extPassword = new TSLtdTextField(16, 16);
        extPassword.setEchoChar('*');
        extPassword.addTristateListener(this);
        DialogUtil.constrain(subExternal, extPassword, 1, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        labelextConfirm = new GrayLabel(ResUtil.get("IDS_Sec_Confirm:"));
        DialogUtil.constrain(subExternal, labelextConfirm, 0, // gridx
                2, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // Compared against extPassword in checkControls and never written back.
        extConfirm = new TSLtdTextField(16, 16);
        extConfirm.setEchoChar('*');
        DialogUtil.constrain(subExternal, extConfirm, 1, // gridx
                2, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // tacacs

        tacacsPanel = new MyPanel();
        // TACACS card: the main server on row 0 and the backup server on row 1, each an address in
        // column 1 and a port spin box in column 3, with the port labels in column 2.
        tacacsPanel.setLayout(new GridBagLayout());

        subTacacs = new GroupPanel(ResUtil.get("IDS_TACACSServerSettings"));
        subTacacs.setLayout(new GridBagLayout());
        subTacacs.setAlignLeft();

        DialogUtil.constrain(tacacsPanel, subTacacs, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                0, // leftInset
                0, // bottomInset
                0); // rightInset

        labelmainAddress = new GrayLabel(ResUtil.get("IDS_MainServerIPAddress:"));
        DialogUtil.constrain(subTacacs, labelmainAddress, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // Main server address, compared with its configuration object in checkControls before the
        // main port.
        mainAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
        DialogUtil.constrain(subTacacs, mainAddress, 1, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        labelmainPort = new GrayLabel(ResUtil.get("IDS_Sec_UDPPort:"));
        DialogUtil.constrain(subTacacs, labelmainPort, 2, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // Its value and range come from the main TACACS port object through DialogUtil.setValue in
        // InitialiseControls; nothing in this panel sets a range.
        mainPort = new TSSpinBox();
        DialogUtil.constrain(subTacacs, mainPort, 3, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                10); // rightInset

        labelslaveAddress = new GrayLabel(ResUtil.get("IDS_BackupServerIPAddress:"));
        DialogUtil.constrain(subTacacs, labelslaveAddress, 0, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // Backup server address, checked after both main-server fields.
        slaveAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
        DialogUtil.constrain(subTacacs, slaveAddress, 1, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        labelslavePort = new GrayLabel(ResUtil.get("IDS_Sec_UDPPort:"));
        DialogUtil.constrain(subTacacs, labelslavePort, 2, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        slavePort = new TSSpinBox();
        DialogUtil.constrain(subTacacs, slavePort, 3, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                10); // rightInset

        // tacacs+

        tacacs_p_Panel = new GroupPanel(ResUtil.get("IDS_TACACSPlusServerSettings"));
        // The TACACS+ card is a GroupPanel added directly to authPanel, with no MyPanel wrapper.
        // The entry form and Add button are on row 0 and the server list and Remove button on row
        // 1; weightx 0.9 against 0.1 gives most extra width to the left column.
        tacacs_p_Panel.setLayout(new GridBagLayout());
        tacacs_p_Panel.setAlignLeft();

        tacacsServerEntry = new GroupPanel(ResUtil.get("IDS_TACACSPlusServerEntry"));
        tacacsServerEntry.setLayout(new GridBagLayout());
        tacacsServerEntry.setAlignLeft();

        // The entry form stays at its preferred height (weighty 0), so the server list below, with
        // weighty 1.0, takes the spare height.
        DialogUtil.constrain(tacacs_p_Panel, tacacsServerEntry, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.BOTH, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0.9, // weightx
                0.0, // weighty
                10, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset


        labeltacacsAddress = new GrayLabel(ResUtil.get("IDS_Sec_IPAddress:"));
        DialogUtil.constrain(tacacsServerEntry, labeltacacsAddress, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // Address of a server about to be added. handleTacacsAdd checks it against a fresh entry's
        // IPAddress before copying it in.
        tacacsAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
        DialogUtil.constrain(tacacsServerEntry, tacacsAddress, 1, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        labeltacacsPort = new GrayLabel(ResUtil.get("IDS_Sec_TCPPort:"));
        DialogUtil.constrain(tacacsServerEntry, labeltacacsPort, 0, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // TCP port of a server about to be added; it starts from a fresh entry's PortNumber value.
        tacacsPort = new TSSpinBox();
        DialogUtil.constrain(tacacsServerEntry, tacacsPort, 1, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        labeltacacsSecret = new GrayLabel(ResUtil.get("IDS_Sec_Secret:"));
        DialogUtil.constrain(tacacsServerEntry, labeltacacsSecret, 0, // gridx
                2, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // Secret of a server about to be added. It is shown unmasked, since no echo character is
        // set.
        tacacsSecret = new TSLtdTextField(10, 10);
        DialogUtil.constrain(tacacsServerEntry, tacacsSecret, 1, // gridx
                2, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // Runs handleTacacsAdd through actionPerformed, unless another add or remove handler is
        // still running.
        tacacs_p_add = new Button(ResUtil.get("IDS_Add"));
        tacacs_p_add.addActionListener(this);
        DialogUtil.constrain(tacacs_p_Panel, tacacs_p_add, 1, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0.1, // weightx
                0.0, // weighty
                10, // topInset
                10, // leftInset
                10, // bottomInset
                10); // rightInset

        // The column order here (address, port, secret) matches the string arrays built in
        // fillTACACSPlusList and handleTacacsAdd, and findEntry relies on column 0 being the
        // address.
        String[] tacacsHeadings = { ResUtil.get("IDS_Sec_IPAddress"),
                ResUtil.get("IDS_Sec_TCPPort"), ResUtil.get("IDS_Sec_Secret") };

        tacacsServerList = new MultiColumnList(tacacsHeadings);

        DialogUtil.constrain(tacacs_p_Panel, tacacsServerList, 0, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.BOTH, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0.9, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // Runs handleTacacsRemove on the selected row. It is disabled whenever the list has no
        // rows and enabled again after each add.
        tacacs_p_remove = new Button(ResUtil.get("IDS_Remove"));
        tacacs_p_remove.addActionListener(this);
        DialogUtil.constrain(tacacs_p_Panel, tacacs_p_remove, 1, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0.1, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                10); // rightInset

        // radius

        radiusPanel = new GroupPanel(ResUtil.get("IDS_RadiusServerSettings"));
        // The RADIUS card is laid out like the TACACS+ card: entry form and Add on row 0, list and
        // Remove on row 1, again without a MyPanel wrapper.
        radiusPanel.setLayout(new GridBagLayout());
        radiusPanel.setAlignLeft();

        radiusServerEntry = new GroupPanel(ResUtil.get("IDS_RadiusServerEntry"));
        radiusServerEntry.setLayout(new GridBagLayout());
        radiusServerEntry.setAlignLeft();

        DialogUtil.constrain(radiusPanel, radiusServerEntry, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.BOTH, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0.9, // weightx
                0.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset


        labelradiusAddress = new GrayLabel(ResUtil.get("IDS_Sec_IPAddress:"));
        DialogUtil.constrain(radiusServerEntry, labelradiusAddress, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // Address of a RADIUS server about to be added, checked in handleRadiusAdd.
        radiusAddress = new TSLtdTextField(15, 15, LtdTextField.IP_DIGITS, true);
        DialogUtil.constrain(radiusServerEntry, radiusAddress, 1, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        labelradiusPort = new GrayLabel(ResUtil.get("IDS_Sec_UDPPort:"));
        DialogUtil.constrain(radiusServerEntry, labelradiusPort, 0, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // UDP port of a RADIUS server about to be added; a failed check reports the UDP-port
        // message.
        radiusPort = new TSSpinBox();
        DialogUtil.constrain(radiusServerEntry, radiusPort, 1, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        labelradiusSecret = new GrayLabel(ResUtil.get("IDS_Sec_Secret:"));
        DialogUtil.constrain(radiusServerEntry, labelradiusSecret, 0, // gridx
                2, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                0.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        // Unlike the TACACS+ secret field, this one fills horizontally and has a right inset, so
        // it widens with the form.
        radiusSecret = new TSLtdTextField(10, 64);
        DialogUtil.constrain(radiusServerEntry, radiusSecret, 1, // gridx
                2, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                10, // leftInset
                0, // bottomInset
                10); // rightInset

        radius_add = new Button(ResUtil.get("IDS_Add"));
        radius_add.addActionListener(this);
        DialogUtil.constrain(radiusPanel, radius_add, 1, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0.1, // weightx
                0.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                10); // rightInset

        // The column order must stay address, port, secret, to match fillRadiusList,
        // handleRadiusAdd and findEntry's use of column 0.
        String[] radiusHeaders = { ResUtil.get("IDS_Sec_IPAddress"),
                ResUtil.get("IDS_Sec_UDPPort"), ResUtil.get("IDS_Sec_Secret") };

        radiusServerList = new MultiColumnList(radiusHeaders);

        DialogUtil.constrain(radiusPanel, radiusServerList, 0, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.BOTH, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0.9, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                0); // rightInset

        radius_remove = new Button(ResUtil.get("IDS_Remove"));
        radius_remove.addActionListener(this);
        DialogUtil.constrain(radiusPanel, radius_remove, 1, // gridx
                1, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0.1, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                0, // bottomInset
                10); // rightInset


        // not applicable

        emptyPanel = new MyPanel();
        // Empty card: a single label, shown when there is no configuration, the combo is tristate,
        // the table is null, or the selected index is past the table's end.
        emptyPanel.setLayout(new GridBagLayout());

        subEmpty = new GroupPanel(ResUtil.get("IDS_Sec_Settings"));
        subEmpty.setLayout(new GridBagLayout());
        subEmpty.setAlignLeft();

        DialogUtil.constrain(emptyPanel, subEmpty, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                1.0, // weightx
                1.0, // weighty
                0, // topInset
                0, // leftInset
                0, // bottomInset
                0); // rightInset

        // displayRelevantPanel disables this label, its group box and the type selector when there
        // is no configuration object.
        labelnotApplicable = new GrayLabel(ResUtil.get("IDS_Sec_NotApplicable"));
        DialogUtil.constrain(subEmpty, labelnotApplicable, 0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.WEST, // anchor
                1.0, // weightx
                1.0, // weighty
                10, // topInset
                10, // leftInset
                10, // bottomInset
                0); // rightInset

        // done with the panels

        authPanel.add("Internal", internalPanel);
        // These card names must match the strings passed to authCard.show in displayRelevantPanel.
        // CardLayout.show does nothing for a name that was never added, which would leave the
        // previous card visible.
        authPanel.add("Bindery", binderyPanel);
        authPanel.add("External", externalPanel);
        authPanel.add("TACACS", tacacsPanel);
        authPanel.add("TACACS Plus", tacacs_p_Panel);
        authPanel.add("Radius", radiusPanel);
        authPanel.add("Empty", emptyPanel);

        // The flag is set only after every card is added, so a second CreateControls call is
        // refused only once a full build has finished.
        m_fInitialized = true;
        return true;
    }

    /**
     * Fetches each top-level value by key and casts it to the type the controls expect; a value of
     * another type would raise ClassCastException here. It is called only from InitialiseControls,
     * after the null check on co_security. The server lists are fetched separately in
     * InitialiseControls.
     */
    void getData() {
        co_defaultType = (ConStringTable) co_security.get("DefaultType");
        co_shivaServerEnabled = (Bool) co_security.get("ShivaServerEnabled");
        co_adminUsersPass = (EncryptedConfigPassword) co_security
                .get("AdminUsersPass");
        co_defaultBinderyServer = (ConString) co_security
                .get("DefaultBinderyServer");

        co_shivaServerIPAddr = (IPAddress) co_security.get("ShivaServerIPAddr");
        co_shivaServerEncPass = (EncryptedConfigPassword) co_security
                .get("ShivaServerEncPass");
        co_mainTACACSServerIPAddr = (IPAddress) co_security
                .get("TACACSServer1IPAddr");
        co_mainTACACSServerPort = (ConInt) co_security.get("TACACSServer1Port");
        co_backTACACSServerIPAddr = (IPAddress) co_security
                .get("TACACSServer2IPAddr");
        co_backTACACSServerPort = (ConInt) co_security.get("TACACSServer2Port");

    }

    /**
     * Loads every card's controls, not just the active one, so switching the combo later shows
     * populated fields. It ends with displayRelevantPanel, which needs the combo selection set
     * first. It returns true on both paths.
     */
    public boolean InitialiseControls() {
        // With no configuration object nothing is read: allNull makes displayRelevantPanel show
        // the disabled Empty card, and the controls keep the state CreateControls gave them.
        if (co_security == null) {
            allNull = true;
            displayRelevantPanel();
            return true;
        } else {

            getData();

            DialogUtil.setValue(co_defaultType, authType, labelauthType);

            DialogUtil.setValue(co_shivaServerEnabled, isServer);
            DialogUtil.setValue(co_adminUsersPass, intPassword, labelintPassword);

            // While the password field is tristate, the confirm pair is disabled and left
            // unfilled. Otherwise both are enabled and the confirm is loaded from the same
            // password object, so the two start equal and checkControls' comparison passes until
            // the user edits one of them.
            if (intPassword.isTristate()) {
                labelintConfirm.setEnabled(false);
                intConfirm.setEnabled(false);
            } else {
                labelintConfirm.setEnabled(true);
                intConfirm.setEnabled(true);
                DialogUtil.setValue(co_adminUsersPass, intConfirm,
                        labelintConfirm);
            }

            DialogUtil.setValue(co_defaultBinderyServer, bindServer,
                    labelbindServer);

            DialogUtil.setValue(co_shivaServerIPAddr, extAddress, labelextAddress);
            DialogUtil.setValue(co_shivaServerEncPass, extPassword,
                    labelextPassword);

            // Same rule as for the internal password: a tristate external password disables and
            // leaves empty its confirm pair; otherwise the confirm starts with the same value.
            if (extPassword.isTristate()) {
                extConfirm.setEnabled(false);
                labelextConfirm.setEnabled(false);
            } else {
                extConfirm.setEnabled(true);
                labelextConfirm.setEnabled(true);
                DialogUtil.setValue(co_shivaServerEncPass, extConfirm,
                        labelextConfirm);
            }

            DialogUtil.setValue(co_mainTACACSServerIPAddr, mainAddress,
                    labelmainAddress);
            DialogUtil.setValue(co_mainTACACSServerPort, mainPort, labelmainPort);
            DialogUtil.setValue(co_backTACACSServerIPAddr, slaveAddress,
                    labelslaveAddress);
            DialogUtil
                    .setValue(co_backTACACSServerPort, slavePort, labelslavePort);

            // The working TACACS+ list is the result of copy() on the stored list. Add and remove
            // change only this working list until OKClicked sets it back into co_security.
            ClientSecurityList realTACACSPlusServerList = (ClientSecurityList) co_security
                    .get("TACACSPlusServerList");
            if (realTACACSPlusServerList != null) {
                // fillTACACSPlusList reads co_TACACSPlusServerList, so the assignment must come
                // first.
                co_TACACSPlusServerList = (ClientSecurityList) realTACACSPlusServerList
                        .copy();
                fillTACACSPlusList();

            // display a dummy entry

            ClientSecurityEntry dummy = (ClientSecurityEntry) co_TACACSPlusServerList
                    .newEntry();

            // A fresh entry from newEntry() supplies the entry form's starting values; nothing
            // here adds it to the list. This and the two lines after it sit inside the null check,
            // so when the stored list is missing the form keeps its built state.
            DialogUtil.setValue((IPAddress) dummy.get("IPAddress"),tacacsAddress,labeltacacsAddress);
            DialogUtil.setValue((ConInt) dummy.get("PortNumber"),tacacsPort,labeltacacsPort);
            DialogUtil.setValue((ConString) dummy.get("Secret"),tacacsSecret,labeltacacsSecret);
            }

            // RADIUS handling mirrors TACACS+: copy the stored list, fill the display, then seed
            // the entry form from a fresh entry, all only when a stored list exists.
            ClientSecurityList realRadiusServerList = (ClientSecurityList) co_security
                    .get("RadiusServerList");
            if (realRadiusServerList != null) {
                co_RadiusServerList = (ClientSecurityList) realRadiusServerList
                        .copy();
                fillRadiusList();

            // display a dummy entry

            ClientSecurityEntry dummy2 = (ClientSecurityEntry) co_RadiusServerList
                    .newEntry();

            DialogUtil.setValue((IPAddress) dummy2.get("IPAddress"),radiusAddress,labelradiusAddress);
            DialogUtil.setValue((ConInt) dummy2.get("PortNumber"),radiusPort,labelradiusPort);
            DialogUtil.setValue((ConString) dummy2.get("Secret"),radiusSecret,labelradiusSecret);
            }

            // Runs last because it reads the combo's selection and the DefaultType table, both set
            // above.
            displayRelevantPanel();

            return true;
        }

    }

    /**
     * Validates only the active mode's fields. On the first failure it shows a message box, calls
     * showMe on this panel and returns false. When the fields pass, TACACS+ and RADIUS modes also
     * run whatsWrong on a copy carrying the selected type and working list, storing the result for
     * getErrors; other modes clear errorList. It returns true whenever the field checks pass, even
     * when errorList is non-empty.
     */
    public boolean checkControls() {

        // There is nothing to validate without a configuration; errorList is left as it was.
        if (allNull) {
            return true;
        }

        try {

            // Only the branch for the current mode runs, so fields on hidden cards are never
            // checked. This matches OKClicked, which writes only the active mode's fields.
            if (isLocalOrInternal) {

                if (!DialogUtil.checkValue(co_adminUsersPass, intPassword)) {
                    throw (new UserException("IDS_Sec_InvalidServerAccessPassword",
                            intPassword));
                }

                // The confirmation must match only when the password is not tristate. For example,
                // typing 'abc' in the password and 'abd' in the confirm throws the does-not-match
                // exception, which names intPassword as its control.
                if ((intPassword != null) && (!intPassword.isTristate())) {

                    if (!intPassword.getText().equals(intConfirm.getText())) {
                        throw (new UserException("IDS_Sec_ConfirmDoesNotMatch",
                                intPassword));
                    }

                }

            } else if (isBindery) {

                // In bindery mode the only check is the server name against its configuration
                // object.
                if (!DialogUtil
                        .checkValue(co_defaultBinderyServer, bindServer)) {
                    throw (new UserException("IDS_InvalidBinderyServer", bindServer));
                }

            } else if (isExternalOrSlave) {

                // Checked in order: address, then password, then the confirm match. The first
                // failure stops the rest.
                if (!DialogUtil.checkValue(co_shivaServerIPAddr, extAddress)) {
                    throw (new UserException("IDS_Sec_InvalidServerAddress",
                            extAddress));
                }

                if (!DialogUtil.checkValue(co_shivaServerEncPass, extPassword)) {
                    throw (new UserException("IDS_Sec_InvalidPassword", extPassword));
                }

                if ((extPassword != null) && (!extPassword.isTristate())) {

                    if (!extPassword.getText().equals(extConfirm.getText())) {
                        throw (new UserException("IDS_Sec_ConfirmDoesNotMatch",
                                extPassword));
                    }

                }

            } else if (isTacacsOrXtacacs) {

                // Checked in order: main address, main port, backup address, backup port. The
                // first failure throws, and the remaining fields are not checked.
                if (!DialogUtil.checkValue(co_mainTACACSServerIPAddr, mainAddress)) {
                    throw (new UserException("IDS_InvalidMainAddress", mainAddress));
                }
                if (!DialogUtil.checkValue(co_mainTACACSServerPort, mainPort)) {
                    throw (new UserException("IDS_InvalidMainPort", mainPort));
                }
                if (!DialogUtil.checkValue(co_backTACACSServerIPAddr, slaveAddress)) {
                    throw (new UserException("IDS_InvalidBackupAddress", slaveAddress));
                }
                if (!DialogUtil.checkValue(co_backTACACSServerPort, slavePort)) {
                    throw (new UserException("IDS_InvalidBackupPort", slavePort));
                }

            }

        } catch (UserException e) {
            // Every field failure ends here. The exception carries the message id and the
            // offending control; after the box, showMe is called on this panel and false tells the
            // caller not to proceed.
            DialogUtil.messageBox(e);
            this.showMe();

            return false;
        }

        // The whole-object check works on the object returned by co_security.copy(), not on
        // co_security itself, so checking does not write the combo selection or the working list
        // into the stored configuration.
        if (isTacacsPlus) {

            Security tempObject = (Security) co_security.copy();

            // The selected type is written into the copy first, so whatsWrong judges the
            // configuration with TACACS+ selected, not with whatever type is stored.
            DialogUtil.getValue((ConStringTable) tempObject.get("DefaultType"),
                    authType);

            // When there is no working list, the copy keeps whatever list the stored object had.
            if (this.co_TACACSPlusServerList != null) {
                tempObject.set("TACACSPlusServerList", co_TACACSPlusServerList);
            }

            // The result is only stored here; nothing in this method shows it. Callers fetch it
            // through getErrors.
            errorList = tempObject.whatsWrong();

        } else if (isRadius) {

            // Same pattern for RADIUS: copy, write the selected type, add the working list if
            // present, and check the whole object.
            Security tempObject = (Security) co_security.copy();

            DialogUtil.getValue((ConStringTable) tempObject.get("DefaultType"),
                    authType);

            if (this.co_RadiusServerList != null) {
                tempObject.set("RadiusServerList", co_RadiusServerList);
            }

            errorList = tempObject.whatsWrong();

        } else {

            // Modes without server lists have no whole-object check, so getErrors returns null for
            // them.
            errorList = null;
        }

        return true;
    }

    /**
     * Writes the combo selection first, then only the active mode's fields, into the objects
     * fetched by getData. Values typed on hidden cards are dropped. The working TACACS+ or RADIUS
     * list replaces the stored one through set. It always returns true and expects checkControls
     * to have passed beforehand.
     */
    public boolean OKClicked() {

        DialogUtil.getValue(co_defaultType, authType);

        if (isLocalOrInternal) {

            // The checkbox is written only in this mode because it sits on the Internal card.
            DialogUtil.getValue(co_shivaServerEnabled, isServer);
            // The confirm field is not written anywhere; checkControls has already required it to
            // match when the password was not tristate.
            DialogUtil.getValue(co_adminUsersPass, intPassword);

        }

        if (isBindery) {
            DialogUtil.getValue(co_defaultBinderyServer, bindServer);
        }

        if (isExternalOrSlave) {

            DialogUtil.getValue(co_shivaServerIPAddr, extAddress);
            DialogUtil.getValue(co_shivaServerEncPass, extPassword);

        }

        if (isTacacsOrXtacacs) {

            DialogUtil.getValue(co_mainTACACSServerIPAddr, mainAddress);
            DialogUtil.getValue(co_mainTACACSServerPort, mainPort);
            DialogUtil.getValue(co_backTACACSServerIPAddr, slaveAddress);
            DialogUtil.getValue(co_backTACACSServerPort, slavePort);

        }

        // A null working list means co_security had no such list, so nothing is set.
        if (isTacacsPlus) {

            if (co_TACACSPlusServerList != null) {
                co_security.set("TACACSPlusServerList", co_TACACSPlusServerList);
            }

        }

        if (isRadius) {

            if (co_RadiusServerList != null) {
                co_security.set("RadiusServerList", co_RadiusServerList);
            }

        }

        return true;
    }

    /**
     * Returns whatever the last checkControls left: the whatsWrong result in TACACS+ or RADIUS
     * mode, null in other modes, or null if checkControls has not run.
     */
    public ErrorList getErrors() {
        return errorList;

    }

    /**
     * Takes authType's selected index as a position in co_defaultType and compares that entry's
     * key, ignoring case, with the known keys: local or internal gives Internal, bindery gives
     * Bindery, external or slave gives External, otacacs or xtacacs gives TACACS, tacacsplus gives
     * TACACS Plus, and radius gives Radius. For example, if index 3 holds the key 'XTACACS', the
     * TACACS card is shown and isTacacsOrXtacacs is set. The combo's items must be in the same
     * order as the table.
     */
    void displayRelevantPanel() {

        // The not-applicable state also disables the type label and combo, so the user cannot
        // switch away from the Empty card.
        if (allNull) {

            authCard.show(authPanel, "Empty");

            isNotApplicable = true;
            isLocalOrInternal = false;
            isBindery = false;
            isExternalOrSlave = false;
            isTacacsOrXtacacs = false;
            isTacacsPlus = false;
            isRadius = false;

            subEmpty.setEnabled(false);
            labelnotApplicable.setEnabled(false);
            labelauthType.setEnabled(false);
            authType.setEnabled(false);

            return;
        }

        // A null table or a tristate combo, which has no single selection, falls to the Empty card
        // in the final else.
        if (co_defaultType != null && !authType.isTristate()) {

            int index = authType.getSelectedIndex();

            // An index at or past the table's size falls to the Empty card in the inner else.
            if (index < co_defaultType.size()) {

                StringMap lookup = co_defaultType.elementAt(index);

                // Keys are compared case-insensitively. A key matching none of these branches
                // leaves the current card and all seven flags as they were.
                if (lookup.key().equalsIgnoreCase("local")
                        || lookup.key().equalsIgnoreCase("internal")) {

                    authCard.show(authPanel, "Internal");

                    isNotApplicable = false;
                    isLocalOrInternal = true;
                    isBindery = false;
                    isExternalOrSlave = false;
                    isTacacsOrXtacacs = false;
                    isTacacsPlus = false;
                    isRadius = false;

                } else if (lookup.key().equalsIgnoreCase("bindery")) {

                    authCard.show(authPanel, "Bindery");

                    isNotApplicable = false;
                    isLocalOrInternal = false;
                    isBindery = true;
                    isExternalOrSlave = false;
                    isTacacsOrXtacacs = false;
                    isTacacsPlus = false;
                    isRadius = false;

                } else if (lookup.key().equalsIgnoreCase("external")
                        || lookup.key().equalsIgnoreCase("slave")) {

                    authCard.show(authPanel, "External");

                    isNotApplicable = false;
                    isLocalOrInternal = false;
                    isBindery = false;
                    isExternalOrSlave = true;
                    isTacacsOrXtacacs = false;
                    isTacacsPlus = false;
                    isRadius = false;

                } else if (lookup.key().equalsIgnoreCase("otacacs")
                        || lookup.key().equalsIgnoreCase("xtacacs")) {

                    authCard.show(authPanel, "TACACS");

                    isNotApplicable = false;
                    isLocalOrInternal = false;
                    isBindery = false;
                    isExternalOrSlave = false;
                    isTacacsOrXtacacs = true;
                    isTacacsPlus = false;
                    isRadius = false;

                } else if (lookup.key().equalsIgnoreCase("tacacsplus")) {

                    authCard.show(authPanel, "TACACS Plus");

                    isNotApplicable = false;
                    isLocalOrInternal = false;
                    isBindery = false;
                    isExternalOrSlave = false;
                    isTacacsOrXtacacs = false;
                    isTacacsPlus = true;
                    isRadius = false;

                } else if (lookup.key().equalsIgnoreCase("radius")) {

                    authCard.show(authPanel, "Radius");

                    isNotApplicable = false;
                    isLocalOrInternal = false;
                    isBindery = false;
                    isExternalOrSlave = false;
                    isTacacsOrXtacacs = false;
                    isTacacsPlus = false;
                    isRadius = true;

                }

            } else {

                authCard.show(authPanel, "Empty");

                isNotApplicable = true;
                isLocalOrInternal = false;
                isBindery = false;
                isExternalOrSlave = false;
                isTacacsOrXtacacs = false;
                isTacacsPlus = false;
                isRadius = false;

            }

        } else {

            authCard.show(authPanel, "Empty");

            isNotApplicable = true;
            isLocalOrInternal = false;
            isBindery = false;
            isExternalOrSlave = false;
            isTacacsOrXtacacs = false;
            isTacacsPlus = false;
            isRadius = false;

        }

    }

    /**
     * Appends one row per working-list entry, with the address, port and secret text, and attaches
     * each entry to its row so handleTacacsRemove can get it back from the selected row. Existing
     * rows are kept, since it only appends. Afterwards it selects the first row, or disables
     * Remove when there are no rows.
     */
    public void fillTACACSPlusList() {

        for (int i = 0; i < co_TACACSPlusServerList.size(); i++) {

            ClientSecurityEntry entry = (ClientSecurityEntry) co_TACACSPlusServerList
                    .elementAt(i);
            IPAddress address = (IPAddress) entry.get("IPAddress");
            ConInt port = (ConInt) entry.get("PortNumber");
            ConString secret = (ConString) entry.get("Secret");

            // Each value's toString supplies the column text, and findEntry later compares the
            // address text produced here.
            String[] displayLine = { address.toString(), port.toString(),
                    secret.toString() };

            ListItem displayItem = new ListItem(displayLine, entry);

            tacacsServerList.addItem(displayItem);
        }

        int length = tacacsServerList.countItems();

        // Selecting row 0 means handleTacacsRemove always finds a selected row while the list is
        // not empty.
        if (length > 0) {
            tacacsServerList.select(0);
        } else {
            tacacs_p_remove.setEnabled(false);
        }

    }

    /**
     * Same as fillTACACSPlusList, for the RADIUS working list and its display list and Remove
     * button.
     */
    public void fillRadiusList() {

        for (int i = 0; i < co_RadiusServerList.size(); i++) {

            ClientSecurityEntry entry = (ClientSecurityEntry) co_RadiusServerList
                    .elementAt(i);
            IPAddress address = (IPAddress) entry.get("IPAddress");
            ConInt port = (ConInt) entry.get("PortNumber");
            ConString secret = (ConString) entry.get("Secret");

            String[] displayLine = { address.toString(), port.toString(),
                    secret.toString() };

            ListItem displayItem = new ListItem(displayLine, entry);

            radiusServerList.addItem(displayItem);
        }

        // An empty list disables Remove, so the remove handler is never reached with nothing to
        // remove.
        int length = radiusServerList.countItems();

        if (length > 0) {
            radiusServerList.select(0);
        } else {
            radius_remove.setEnabled(false);
        }

    }

    /**
     * Any item event from the combo, whether a selection or a deselection, reruns
     * displayRelevantPanel; item events from other sources are ignored.
     */
    public void itemStateChanged(ItemEvent event) {

        if (event.getSource() == authType) {
            this.displayRelevantPanel();
        }

    }

    /**
     * The password fields registered this panel with addTristateListener, and their events arrive
     * here. Once a password is no longer tristate its confirm pair is enabled; nothing here
     * disables it again. Button events run their handler only while buttonClicked is clear.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == intPassword) {
            if (!intPassword.isTristate()) {
                labelintConfirm.setEnabled(true);
                intConfirm.setEnabled(true);
            }
        } else if (event.getSource() == extPassword) {
            if (!extPassword.isTristate()) {
                labelextConfirm.setEnabled(true);
                extConfirm.setEnabled(true);
            }
        } else if (event.getSource() == tacacs_p_add) {
            if (!buttonClicked) {
                handleTacacsAdd();
            }
        } else if (event.getSource() == tacacs_p_remove) {
            if (!buttonClicked) {
                handleTacacsRemove();
            }
        } else if (event.getSource() == radius_add) {
            if (!buttonClicked) {
                handleRadiusAdd();
            }
        } else if (event.getSource() == radius_remove) {
            if (!buttonClicked) {
                handleRadiusRemove();
            }
        }
    }

    /**
     * Checks the three entry fields against a fresh entry, copies their values into it, names it,
     * and asks the working list what is wrong with it. With no problems, the entry is appended and
     * shown as a new row. With problems, ErrorBox is shown and only IGNORE goes on: the list drops
     * what removeDuplicates finds, the entry is appended, and every row with the same address text
     * is deleted before the new row is added. Finally the form is reset and Remove is enabled.
     */
    public void handleTacacsAdd() {

        buttonClicked = true;
        ErrorList tempErrorList;
        int yesOrNo;
        boolean entryAdded = false;

        ClientSecurityEntry entryToAdd = (ClientSecurityEntry) co_TACACSPlusServerList
                .newEntry();
        // These three objects belong to the new entry, so checking and then getValue fill the
        // entry itself.
        IPAddress addressToAdd = (IPAddress) entryToAdd.get("IPAddress");
        ConInt portToAdd = (ConInt) entryToAdd.get("PortNumber");
        ConString secretToAdd = (ConString) entryToAdd.get("Secret");

        try {

            // Checked in order: address, port, secret. The first failure throws, and the entry is
            // discarded without being added.
            if (!DialogUtil.checkValue(addressToAdd, tacacsAddress)) {
                throw (new UserException("IDS_Sec_InvalidIPAddress", tacacsAddress));
            }

            if (!DialogUtil.checkValue(portToAdd, tacacsPort)) {
                throw (new UserException("IDS_Sec_InvalidTCPPort", tacacsPort));
            }

            if (!DialogUtil.checkValue(secretToAdd, tacacsSecret)) {
                throw (new UserException("IDS_Sec_InvalidSecret", tacacsSecret));
            }

        } catch (UserException e) {

            // On a field error the form keeps what the user typed, and buttonClicked is cleared
            // before returning so later clicks are handled.
            DialogUtil.messageBox(e);
            this.showMe();
            buttonClicked = false;
            return;

        }

        // The values are copied into the entry only after all three checks pass.
        DialogUtil.getValue(addressToAdd, tacacsAddress);
        DialogUtil.getValue(portToAdd, tacacsPort);
        DialogUtil.getValue(secretToAdd, tacacsSecret);

        entryToAdd.setName(addressToAdd.toString() + "," + (portToAdd.toString())
                + "," + secretToAdd.toString());

        // A null result lets the entry through without asking the user; a non-null one must be
        // accepted with IGNORE.
        tempErrorList = co_TACACSPlusServerList.whatsWrongWithEntry(entryToAdd);

        if (tempErrorList != null) {

            yesOrNo = ErrorBox.ShowErrors(DialogUtil.getApplet(this),
                    DialogUtil.getFrame(this), dev, tempErrorList, ResUtil.get(
                            "IDS_Security") // context
            );

            // Any answer other than IGNORE abandons the add, and the typed values stay in the
            // form.
            if (yesOrNo != ErrorBox.IGNORE) {
                buttonClicked = false;
                return;
            }

            // removeDuplicates is called before addElement, and entryAdded then prevents the plain
            // addElement below from adding the entry a second time.
            co_TACACSPlusServerList.removeDuplicates(entryToAdd);
            co_TACACSPlusServerList.addElement(entryToAdd);

            int duplicate = findEntry(tacacsServerList, entryToAdd);

            // findEntry returns only the first match, and each delItem shifts later rows, so the
            // search restarts from row 0 until it returns -1.
            while (duplicate != -1) {

                tacacsServerList.delItem(duplicate);

                duplicate = findEntry(tacacsServerList, entryToAdd);

            }

            entryAdded = true;

        }

        // Reached with entryAdded false only when whatsWrongWithEntry returned null.
        if (!entryAdded) {
            co_TACACSPlusServerList.addElement(entryToAdd);
        }

        String[] headers = { addressToAdd.toString(), portToAdd.toString(),
                secretToAdd.toString() };

        ListItem displayItem = new ListItem(headers, entryToAdd);

        tacacsServerList.addItem(displayItem);
        // Selects the row just appended, which is always the last one.
        tacacsServerList.select(tacacsServerList.countItems() - 1);

        // clear the fields...

        ClientSecurityEntry dummy = (ClientSecurityEntry) co_TACACSPlusServerList
                .newEntry();

        // Resets the form to a fresh entry's values, the same starting values InitialiseControls
        // used; these two-argument setValue calls pass no label.
        DialogUtil.setValue((IPAddress) dummy.get("IPAddress"),tacacsAddress);
        DialogUtil.setValue((ConInt) dummy.get("PortNumber"),tacacsPort);
        DialogUtil.setValue((ConString) dummy.get("Secret"),tacacsSecret);

        // Re-enabled because the list now holds at least the row just added.
        tacacs_p_remove.setEnabled(true);

        buttonClicked = false;
    }

    /**
     * After a confirmation box, removes the selected row and the entry attached to it. The
     * selection stays at the same index, or moves to the new last row when the last row was
     * removed: removing row 2 of 3 leaves 2 rows and selects row 1. With no rows left, Remove is
     * disabled.
     */
    public void handleTacacsRemove() {

        buttonClicked = true;

        int yesOrNo, selected = tacacsServerList.getSelectedIndex();

        // The entry attached to the row is the object fillTACACSPlusList or handleTacacsAdd put
        // there, and it is passed to removeElement.
        ClientSecurityEntry entryToRemove = (ClientSecurityEntry) tacacsServerList
                .getSelectedItem().getTagalong();

        yesOrNo = MessageBox
                .DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
                        StringTable.get("IDS_RemoveTACACSServer?"), StringTable
                                .get("IDS_Confirmation"), 12312);

        // Only an explicit NO cancels; any other result from the box goes on to remove the entry.
        if (yesOrNo == MessageBox.NO) {
            buttonClicked = false;
            return;
        }

        // The working list and the display list are both updated, so the rows keep matching the
        // entries.
        co_TACACSPlusServerList.removeElement(entryToRemove);
        tacacsServerList.delItem(selected);

        int length = tacacsServerList.countItems();

        if (length > 0) {
            // Steps back one index only when the removed row was the last; otherwise the row that
            // moved up into the old index is selected.
            if (selected > (length - 1)) {
                selected--;
            }
            tacacsServerList.select(selected);
        } else {
            tacacs_p_remove.setEnabled(false);
        }

        buttonClicked = false;
    }

    /**
     * Same steps as handleTacacsAdd, applied to the RADIUS working list, the RADIUS entry fields
     * and the RADIUS display list. The port failure reports the UDP-port message.
     */
    public void handleRadiusAdd() {

        buttonClicked = true;
        ErrorList tempErrorList;
        int yesOrNo;
        boolean entryAdded = false;

        ClientSecurityEntry entryToAdd = (ClientSecurityEntry) co_RadiusServerList
                .newEntry();
        IPAddress addressToAdd = (IPAddress) entryToAdd.get("IPAddress");
        ConInt portToAdd = (ConInt) entryToAdd.get("PortNumber");
        ConString secretToAdd = (ConString) entryToAdd.get("Secret");

        try {

            // Checked in order: address, port, secret. The first failure shows a message and
            // leaves the typed values in the form.
            if (!DialogUtil.checkValue(addressToAdd, radiusAddress)) {
                throw (new UserException("IDS_Sec_InvalidIPAddress", radiusAddress));
            }

            if (!DialogUtil.checkValue(portToAdd, radiusPort)) {
                throw (new UserException("IDS_Sec_InvalidUDPPort", radiusPort));
            }

            if (!DialogUtil.checkValue(secretToAdd, radiusSecret)) {
                throw (new UserException("IDS_Sec_InvalidSecret", radiusSecret));
            }

        } catch (UserException e) {

            DialogUtil.messageBox(e);
            this.showMe();
            buttonClicked = false;
            return;

        }

        DialogUtil.getValue(addressToAdd, radiusAddress);
        DialogUtil.getValue(portToAdd, radiusPort);
        DialogUtil.getValue(secretToAdd, radiusSecret);

        entryToAdd.setName(addressToAdd.toString() + "," + (portToAdd.toString())
                + "," + secretToAdd.toString());

        tempErrorList = co_RadiusServerList.whatsWrongWithEntry(entryToAdd);

        if (tempErrorList != null) {

            yesOrNo = ErrorBox.ShowErrors(DialogUtil.getApplet(this),
                    DialogUtil.getFrame(this), dev, tempErrorList, ResUtil
                            .get("IDS_Security") // context
            );

            // Any answer other than IGNORE abandons the add and clears the guard.
            if (yesOrNo != ErrorBox.IGNORE) {
                buttonClicked = false;
                return;
            }

            // On IGNORE, removeDuplicates runs before the entry is appended, and display rows with
            // the same address text are deleted one at a time until findEntry returns -1.
            co_RadiusServerList.removeDuplicates(entryToAdd);
            co_RadiusServerList.addElement(entryToAdd);

            int duplicate = findEntry(radiusServerList, entryToAdd);

            while (duplicate != -1) {

                radiusServerList.delItem(duplicate);

                duplicate = findEntry(radiusServerList, entryToAdd);

            }

            entryAdded = true;

        }

        // Reached with entryAdded false only when whatsWrongWithEntry returned null.
        if (!entryAdded) {
            co_RadiusServerList.addElement(entryToAdd);
        }

        String[] headers = { addressToAdd.toString(), portToAdd.toString(),
                secretToAdd.toString() };

        ListItem displayItem = new ListItem(headers, entryToAdd);

        radiusServerList.addItem(displayItem);
        radiusServerList.select(radiusServerList.countItems() - 1);

        // clear the fields...

        ClientSecurityEntry dummy = (ClientSecurityEntry) co_RadiusServerList
                .newEntry();

        // Resets the RADIUS form to a fresh entry's values.
        DialogUtil.setValue((IPAddress) dummy.get("IPAddress"),radiusAddress);
        DialogUtil.setValue((ConInt) dummy.get("PortNumber"),radiusPort);
        DialogUtil.setValue((ConString) dummy.get("Secret"),radiusSecret);

        radius_remove.setEnabled(true);

        buttonClicked = false;
    }

    /**
     * Same confirm-and-remove steps as handleTacacsRemove, on the RADIUS lists; the selection
     * moves back one row only when the last row was removed.
     */
    public void handleRadiusRemove() {

        buttonClicked = true;

        int yesOrNo, selected = radiusServerList.getSelectedIndex();

        ClientSecurityEntry entryToRemove = (ClientSecurityEntry) radiusServerList
                .getSelectedItem().getTagalong();

        yesOrNo = MessageBox
                .DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
                        StringTable.get("IDS_RemoveRadiusServer?"), StringTable
                                .get("IDS_Confirmation"), 12312);

        if (yesOrNo == MessageBox.NO) {
            buttonClicked = false;
            return;
        }

        // Removes the entry attached to the selected row from the working list first, then the row
        // at the selected index.
        co_RadiusServerList.removeElement(entryToRemove);
        radiusServerList.delItem(selected);

        int length = radiusServerList.countItems();

        if (length > 0) {
            if (selected > (length - 1)) {
                selected--;
            }
            radiusServerList.select(selected);
        } else {
            radius_remove.setEnabled(false);
        }

        buttonClicked = false;

    }

    /**
     * Matches on the text of the address column, not on object identity, so a row of the same
     * server as the entry (the same address, as the server list compares them) counts as the
     * same here. Returns the index of the first matching row, or -1 when none match.
     */
    public int findEntry(MultiColumnList list, ClientSecurityEntry entry) {

        String addrStr = ((IPAddress) entry.get("IPAddress")).toString();

        for (int i = 0; i < list.countItems(); i++) {

            ListItem displayed = list.getItem(i);
            String[] displayedStrings = displayed.getColumns();

            if (displayedStrings[0].equals(addrStr)) {
                return i;

            }

        }

        return -1;

    }

    // Begin member declarations.

    PicturePanel picturePanel;

    /**
     * Controls made by CreateControls; each is null until it runs and again after dispose.
     */
    MyPanel mainPanel;
    GrayLabel labelauthType;
    TSComboBox authType;

    MyPanel authPanel;
    /**
     * Made when the object is made, not in CreateControls, because authPanel is given this
     * instance and every show call in displayRelevantPanel must use the same one.
     */
    CardLayout authCard = new CardLayout();

    /**
     * Internal card controls, validated and written only while isLocalOrInternal is set.
     */
    MyPanel internalPanel;
    GroupPanel subInternal;
    TSCheckbox isServer;
    GrayLabel labelintPassword;
    TSLtdTextField intPassword;
    GrayLabel labelintConfirm;
    TSLtdTextField intConfirm;

    /**
     * Bindery card controls, used only while isBindery is set.
     */
    MyPanel binderyPanel;
    GroupPanel subBindery;
    GrayLabel labelbindServer;
    TSLtdTextField bindServer;

    /**
     * External card controls, used only while isExternalOrSlave is set.
     */
    MyPanel externalPanel;
    GroupPanel subExternal;
    GrayLabel labelextAddress;
    TSLtdTextField extAddress;
    GrayLabel labelextPassword;
    TSLtdTextField extPassword;
    GrayLabel labelextConfirm;
    TSLtdTextField extConfirm;

    /**
     * TACACS card controls for the main and backup servers, used only while isTacacsOrXtacacs is
     * set.
     */
    MyPanel tacacsPanel;
    GroupPanel subTacacs;
    GrayLabel labelmainAddress;
    TSLtdTextField mainAddress;
    GrayLabel labelmainPort;
    TSSpinBox mainPort;
    GrayLabel labelslaveAddress;
    TSLtdTextField slaveAddress;
    GrayLabel labelslavePort;
    TSSpinBox slavePort;

    /**
     * TACACS+ card; its entry fields feed handleTacacsAdd and are never written into co_security
     * directly.
     */
    GroupPanel tacacs_p_Panel;

    GroupPanel tacacsServerEntry;

    GrayLabel labeltacacsAddress;
    TSLtdTextField tacacsAddress;
    GrayLabel labeltacacsPort;
    TSSpinBox tacacsPort;
    GrayLabel labeltacacsSecret;
    TSLtdTextField tacacsSecret;

    Button tacacs_p_add;

    /**
     * Each row has its ClientSecurityEntry attached, and column 0 holds the address text that
     * findEntry searches.
     */
    MultiColumnList tacacsServerList;

    Button tacacs_p_remove;

    /**
     * RADIUS card; its entry fields feed handleRadiusAdd only.
     */
    GroupPanel radiusPanel;

    GroupPanel radiusServerEntry;

    GrayLabel labelradiusAddress;
    TSLtdTextField radiusAddress;
    GrayLabel labelradiusPort;
    TSSpinBox radiusPort;
    GrayLabel labelradiusSecret;
    TSLtdTextField radiusSecret;

    Button radius_add;

    /**
     * Rows are built the same way as in tacacsServerList: the entry is attached to the row and the
     * address text is in column 0.
     */
    MultiColumnList radiusServerList;

    Button radius_remove;

    /**
     * Empty card, shown whenever no method card applies.
     */
    MyPanel emptyPanel;
    GroupPanel subEmpty;
    GrayLabel labelnotApplicable;

}
