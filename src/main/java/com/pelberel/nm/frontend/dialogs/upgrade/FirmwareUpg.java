/*
 * Lets a user upgrade device firmware by having one device, or each device of a MultiDevice,
 * reboot and fetch its image, VROM, config and slot files over BOOTP and TFTP. The constructor
 * picks the BootUpgrade object, CreateControls builds the device table and option groups, and
 * initialiseControls fills the table from the boot map file, keyed by each device's MAC address
 * read over SNMP. checkControls confirms that every needed file exists. OKClicked either checks
 * the paths of external servers or starts the built-in TFTP server and BOOTP subsystem, then hands
 * the reboot requests to a background thread that runs run. While devices fetch files, the TFTP
 * callbacks drive a progress dialog through the shared percent, files and prev_file fields, and
 * onUpgradeFinished stops the servers, shows the collected errors and notifies the client once.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import Snmp.SnmpException;
import Snmp.SnmpPDU;
import Snmp.SnmpSession;

import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientaction.BootUpgrade;
import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.GetUserList;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.FirmwareDeviceInfo;
import shiva.nm.clientstats.IPAddressEntry;
import shiva.nm.clientstats.IPAddressTable;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.DeviceList;
import shiva.nm.core.ErrorList;
import shiva.nm.core.SNMP;
import shiva.nm.core.StatsObject;
import shiva.nm.core.bootp2.BootpSubSystem;
import shiva.nm.core.bootp2.BootpSubSystemFactory;
import shiva.nm.core.bootp2.UserData;
import shiva.nm.core.tftp.BOOTPTab;
import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.core.tftp.BootMapFile;
import shiva.nm.core.tftp.BootpEntry;
import shiva.nm.core.tftp.TFTPServer;
import shiva.nm.core.tftp.TftpParent;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.device.discovery.DeviceType;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;
import shiva.nm.utilities.Helpers;

/**
 * Acts as its own TFTP callback target, dialog client and Runnable, so the server threads, the
 * edit dialog and the upgrade thread all read and write the fields below.
 */
public class FirmwareUpg
        extends DialogPanel
        implements DialogClient, PanelClient, ActionListener, TftpParent, JCItemListener, ItemListener, TftpProgressParent, Runnable {

    /**
     * Device types at or above this value get a fourth (slot) file counted in upgradeNext, and
     * checkValidFiles requires a slot file for them, except type 31.
     */
    public static final long LRASTYPE = 22;
    public static final boolean WATER_IS_WET_AND_THE_SKY_IS_BLUE = true;
    Image bigImage;
    /**
     * Set by the constructor when a single device has no BootUpgrade, after the not-supported
     * message has already been shown; callers can test it before showing the panel.
     */
    public boolean deviceNotSupported = false;
    Frame parent;
    Cursor cursor;
    Device device;
    DeviceList devList;
    ErrorList errorList = new ErrorList();
    /**
     * Device name shown in the progress dialog; run and upgradeNext set it before each apply, and
     * the TFTP callbacks read it while that device transfers files.
     */
    String upgradingDeviceName = "";
    String password;
    BootUpgrade upgrade;
    CheckPassword pass;
    Thread timerThread;
    /**
     * Name of the thread started by OKClicked; run compares the current thread's name with it, and
     * it stays empty until OK is clicked.
     */
    String okThread = "";
    File tmpVromFile;
    File tmpImagFile;
    File tmpConfFile;
    File tmpSlotFile;
    /**
     * Four transfer names in the order VROM, image, config, slot, filled by setBootpTabFiles;
     * tftpValidFileRequest and the cleanup after each apply read them, so they must be set before
     * either runs.
     */
    String[] files;
    /**
     * When true, CreateControls builds no upgrade-servers group, leaving upgradeTypeGrp, upgTypeRB
     * and upgPan null; every later test of upgradeTypeGrp == null then means the built-in servers
     * are used.
     */
    boolean noUpgServersPanel = false;
    FileDialog fileSelectDialog;
    TFTPServer tftpServer;
    BootpSubSystemFactory TheFactory = new BootpSubSystemFactory();
    BootpSubSystem TheBootpSubSystem;
    /**
     * Default shown in the bootptab text field; OKClicked overwrites it with the field's text and
     * the Browse button replaces it with the chosen path.
     */
    String bootpTabFileName = new String("/etc/bootptab");
    /**
     * Default TFTP directory; OKClicked copies the text field into it and setBootpTabFiles appends
     * a path separator, so later path joins such as tftpDirName + files[0] give full paths.
     */
    String tftpDirName = new String("/tftpboot");
    /**
     * Loaded once in initialiseControls; tftpSessionEnds looks up the entry of the transferring
     * device by IP address here to choose its status message.
     */
    BootMapFile map_file = new BootMapFile();
    String[] cols = {ResUtil.get("IDC_NAME"),
        ResUtil.get("IDC_IPADDRESS"),
        ResUtil.get("IDC_FILENAME")};
    /**
     * Width fractions of the name, address and file columns, adding up to 1.0.
     */
    float[] sizes = {.25f, .25f, .5f};
    MultiColumnList deviceTable = new MultiColumnList(cols, sizes, true);
    Button deviceEditButton;
    Button timeBrowse;
    TSRadioButtonGroup upgradeTypeGrp;
    TSRadioButton[] upgTypeRB;
    TSLtdTextField tftpDirectory;
    TSLtdTextField bootpTabFile;
    Button tftpBrowse;
    Button bootTabBrowse;
    MyPanel upgPan;
    TSRadioButton[] modeRB;
    TSRadioButtonGroup modeRBG;
    TSRadioButtonGroup timeRBG;
    TSRadioButton[] timeRB;
    Date date;
    TextField dateTF;
    /**
     * Expected number of file transfers, set per mode and multiplied by numDevices in OKClicked
     * and upgradeNext.
     */
    int fileCount;
    /**
     * Counts only rows that addDevice appended with a boot map entry, so rows shown with "none" do
     * not add to fileCount.
     */
    int numDevices;
    EditMapFileEntryHolder entryEditPanel;
    Dialog edDialog;
    TftpProgressDialog progressDialog;
    Thread snmpThread;
    String finishedID;
    UpgradeFinishedClient upgradeFinishedClient;
    /**
     * Used only by the one-argument getMacAddress; setCommunityName changes it for every instance
     * because it is static.
     */
    protected static String communityName = "public";
    /**
     * Filled from the boot map entry in checkValidFiles and handed to the BOOTP subsystem, which
     * then answers the device's BOOTP request with these names and addresses.
     */
    UserData theUserData = new UserData();
    /**
     * SNMP port used for the MAC address queries: setting shiva.nm.discovery.port (a system
     * property), 1502 when not set.
     */
    protected static final int DISCOVERY_PORT = 1502;

    /**
     * Read on each call, so a property change affects later MAC queries; Integer.getInteger falls
     * back to DISCOVERY_PORT when the property is absent or not a decimal integer.
     */
    protected static int discoveryPort() {
        return Integer.getInteger("shiva.nm.discovery.port", DISCOVERY_PORT).intValue();
    }

    /**
     * finishedID is handed back to upgradeFinishedClient by onUpgradeFinished when at least one
     * file was transferred or the upgrade was cancelled.
     */
    public FirmwareUpg(Device device, UpgradeFinishedClient upgradeFinishedClient, String finishedID) {
        this(device);
        this.upgradeFinishedClient = upgradeFinishedClient;
        this.finishedID = finishedID;
    }

    /**
     * For a single device the BootUpgrade and CheckPassword objects come from that device; for a
     * MultiDevice the first member's BootUpgrade is kept, and OKClicked uses it only to set the
     * animation parent.
     */
    public FirmwareUpg(Device device) {
        bigImage = DialogUtil.getImage(ResUtil.get("IDR_FIRMUPGRADEICON"));
        this.device = device;
        if (!(device instanceof MultiDevice)) {
            upgrade = (BootUpgrade) device.get("BootUpgrade");
            if (upgrade == null) {
                MessageBox.DoModal(this, ResUtil.get("Device not supported"), ResUtil.get("IDS_TFTP"), 4097);
                deviceNotSupported = true;
            }
            pass = (CheckPassword) device.get("CheckPassword");
        } else {
            MultiDevice multi = (MultiDevice) device;
            DeviceList devList = multi.getDeviceList();
            // Requires at least one device in the list; the rest of the list is handled later
            // through devList.
            Device curDevice = (Device) devList.elementAt(0);
            upgrade = (BootUpgrade) curDevice.get("BootUpgrade");
        }
    }

    @Override
    public boolean CreateControls() {
        setHelpID("IDH_UpgradeDeviceMain");
        this.setLayout(new GridBagLayout());
        PicturePanel picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_FIRMWAREUPGRADES"));
        DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
                1.0, 0.0,
                5, 5, 5, 5);

        MyPanel outerPanel = new MyPanel();
        outerPanel.setLayout(new GridBagLayout());

        //device panel
        GroupPanel devicePanel = new GroupPanel(ResUtil.get("IDW_DEVICES"));
        devicePanel.setLayout(new BorderLayout());
        devicePanel.setAlignLeft();
        Panel innerPanel = new Panel();
        innerPanel.setLayout(new GridBagLayout());
        deviceTable.addActionListener(this);
        deviceTable.addItemListener(this);
        DialogUtil.constrain(innerPanel, deviceTable, 0, 0, 1, 1,
                GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                1.0, 1.0,
                5, 5, 5, 5);

        Panel buttonPanel = new Panel();
        buttonPanel.setLayout(new GridBagLayout());
        deviceEditButton = new Button(ResUtil.get("IDS_Edit..."));
        DialogUtil.constrain(buttonPanel, deviceEditButton, 0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.NORTH,
                1.0, 1.0,
                10, 10, 10, 10);
        deviceEditButton.addActionListener(this);
        devicePanel.add("East", buttonPanel);
        devicePanel.add("Center", innerPanel);
        DialogUtil.constrain(outerPanel, devicePanel, 0, 0, 2, 1,
                GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                1.0, 1.0,
                5, 5, 5, 5);

        // mode panel
        GroupPanel modePanel = new GroupPanel(ResUtil.get("IDW_UPGRADETYPE"));
        modePanel.setLayout(new GridBagLayout());
        modePanel.setAlignLeft();
        // Index 0 is never assigned; modeRB[1] is the image-only choice and modeRB[2] the
        // image-and-VROM choice, and OKClicked, checkValidFiles and upgradeNext all call
        // modeRB[1].isTrue, so modeRB[1] must exist in every branch.
        modeRB = new TSRadioButton[3];
        modeRBG = new TSRadioButtonGroup();

        // Check device type, to see if we need to do anything differently..
        DeviceInfo di;
        ConLong clType;

        if ((di = (DeviceInfo) (device.get("DeviceInfo"))) != null
                && (clType = ((ConLong)
                di.get("DeviceType"))) != null) {

            long type = clType.getValue();
            DeviceType dType = null;
            // The device type picks the labels; type 34 gets only the image-only button, which
            // leaves modeRB[2] null and keeps the mode group off the panel further down.
            switch ((int) type) {
                case 5:
                case 6:
                case 9:
                case 10:
                case 20:
                case 21:
                case 31: {
                    String strImage = ResUtil.get("IDC_IMAGEONLY_NOSLOTS");
                    String strImageVrom = ResUtil.get("IDC_IMAG&VROM_NOSLOTS");
                    modeRB[1] = new TSRadioButton(strImage, 0, modeRBG);
                    modeRB[2] = new TSRadioButton(strImageVrom, 1, modeRBG);
                    break;
                }

                case 34: {
                    // image only, no vrom option
                    String strImage = ResUtil.get("IDC_IMAGEONLY");
                    String strImageVrom = ResUtil.get("IDC_IMAG&VROM");
                    modeRB[1] = new TSRadioButton(strImage, 1, modeRBG);
                    break;
                }

                default: {
                    // Normal code for all other device types
                    String strImageN = ResUtil.get("IDC_IMAGEONLY");
                    String strImageVromN = ResUtil.get("IDC_IMAG&VROM");
                    modeRB[1] = new TSRadioButton(strImageN, 0, modeRBG);
                    modeRB[2] = new TSRadioButton(strImageVromN, 1, modeRBG);
                    break;
                }
            }
        } else {  // if we didn't know about a device
            String strImage = ResUtil.get("IDC_IMAGEONLY");
            String strImageVrom = ResUtil.get("IDC_IMAG&VROM");
            modeRB[1] = new TSRadioButton(strImage, 0, modeRBG);
            modeRB[2] = new TSRadioButton(strImageVrom, 1, modeRBG);
        }
        DialogUtil.constrain(modePanel, modeRBG, 0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST,
                1.0, 0.0,
                5, 5, 5, 5);

        // With a single choice there is nothing to pick, so the group is left out and modeRB[1]
        // stays the only mode.
        if (modeRB[2] != null) {
            DialogUtil.constrain(outerPanel, modePanel, 0, 1, 1, 1,
                    GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                    1.0, 1.0,
                    5, 5, 5, 5);
        } // otherwise don't bother to add it

        if (!noUpgServersPanel) {
            // Upgrade servers panel
            GroupPanel upgradePanel = new GroupPanel(ResUtil.get("IDW_UPGRADESERVERS"));
            upgradePanel.setLayout(new GridBagLayout());
            upgradePanel.setAlignLeft();
            // upgTypeRB[0] selects the built-in servers and upgTypeRB[1] the existing external
            // servers; OKClicked, upgradeNext, run and onUpgradeFinished branch on these two
            // buttons.
            upgTypeRB = new TSRadioButton[2];
            upgradeTypeGrp = new TSRadioButtonGroup();
            upgTypeRB[0] = new TSRadioButton(ResUtil.get("IDC_USESNMJSERVERS"), 1, upgradeTypeGrp);
            upgTypeRB[1] = new TSRadioButton(ResUtil.get("IDC_USEEXISTINGSERVERS"), 0, upgradeTypeGrp);
            upgTypeRB[0].addItemListener(this);
            upgTypeRB[1].addItemListener(this);
            tftpDirectory = new TSLtdTextField(10, 255);
            bootpTabFile = new TSLtdTextField(10, 255);
            bootTabBrowse = new Button(ResUtil.get("IDS_Browse..."));
            bootTabBrowse.addActionListener(this);

            tftpDirectory.setText(tftpDirName);
            bootpTabFile.setText(bootpTabFileName);

            // radio buttons and a spare panel
            DialogUtil.constrain(upgradePanel, upgradeTypeGrp, 0, 0, 2, 1,
                    GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                    1.0, 0.0,
                    0, 0, 0, 0);

            // sub panel
            upgPan = new MyPanel();
            upgPan.setLayout(new GridBagLayout());
            GrayLabel tftpLabel = new GrayLabel(ResUtil.get("IDS_TFTPDIRECTORY"));
            GrayLabel bootpLabel = new GrayLabel(ResUtil.get("IDS_BOOTPTABFILE"));
            DialogUtil.constrain(upgPan, tftpLabel, 0, 0, 1, 1,
                    GridBagConstraints.NONE, GridBagConstraints.WEST,
                    1.0, 1.0,
                    0, 10, 0, 0);
            DialogUtil.constrain(upgPan, bootpLabel, 0, 1, 1, 1,
                    GridBagConstraints.NONE, GridBagConstraints.WEST,
                    1.0, 1.0,
                    0, 10, 0, 0);

            DialogUtil.constrain(upgPan, tftpDirectory, 1, 0, 1, 1,
                    GridBagConstraints.NONE, GridBagConstraints.WEST,
                    1.0, 1.0,
                    0, 10, 0, 0);
            DialogUtil.constrain(upgPan, bootpTabFile, 1, 1, 1, 1,
                    GridBagConstraints.NONE, GridBagConstraints.WEST,
                    1.0, 1.0,
                    0, 10, 0, 0);

            DialogUtil.constrain(upgPan, bootTabBrowse, 2, 1, 1, 1,
                    GridBagConstraints.NONE, GridBagConstraints.CENTER,
                    1.0, 1.0,
                    5, 5, 5, 5);

            // The directory and bootptab fields only matter for existing servers, so they stay
            // disabled until itemStateChanged sees upgTypeRB[1] chosen.
            upgPan.setEnabled(false);

            DialogUtil.constrain(upgradePanel, upgPan, 0, 1, 1, 1,
                    GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                    1.0, 1.0,
                    0, 0, 0, 0);

            DialogUtil.constrain(outerPanel, upgradePanel, 1, 1, 1, 1,
                    GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                    1.0, 1.0,
                    5, 5, 5, 5);
        }

        DialogUtil.constrain(this, outerPanel, 0, 1, 1, 1,
                GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                1.0, 1.0,
                5, 5, 5, 5);

        // Enabled again by itemStateChanged once a table row is selected.
        deviceEditButton.setEnabled(false);

        // if socks in use, stop user choosing this option
        if (!System.getProperty("os.name").startsWith("Win")
                && upgradeTypeGrp != null && serverSocksUsed()) {
            upgTypeRB[1].setState(true);
            upgPan.setEnabled(true);
        }

        return (true);
    }

    /**
     * Find out if sockets 67 and 69 in use - if so we'll have to use their servers
     */
    public boolean serverSocksUsed() {
        try {
            DatagramSocket sock;
            // the BOOTP port held by this program's own server (a Set address still waiting) is no other server's
            if (TheFactory.getSubSystem() == null)
                return true;
            // Binding the TFTP port and closing it at once only tests that it is free; a
            // SocketException from the bind means another server holds it.
            sock = new DatagramSocket(TFTPServer.port());
            sock.close();
            return false;
        } catch (SocketException e) {
            return true;
        }
    }

    public boolean initialiseControls() {
        System.out.println("About to call map_file.open() from FirmwareUpg.initcontrols()");
        // map_file is kept for tftpSessionEnds, while addDevice and checkValidFiles each open
        // their own BootMapFile.
        map_file.open();
        map_file.loadFile();
        map_file.delete();

        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // For a MultiDevice every member is appended; for a single device the BootUpgrade settings
        // (reboot time 10, both checksums 1, reason 4, how-reboot 5, serial number 1) are primed
        // before its row is added, and OKClicked may later change how-reboot to 4.
        if (device instanceof MultiDevice) {
            MultiDevice multi = (MultiDevice) device;
            devList = multi.getDeviceList();

            // add devices to table
            for (int i = 0; i < devList.size(); i++) {
                Device curDevice = (Device) devList.elementAt(i);
                addDevice(curDevice, -1);
            }
        } else {

            ((ConInt) (upgrade.get("RebootTime"))).init("10");
            ((ConInt) (upgrade.get("confChecksum"))).init("1");
            ((ConInt) (upgrade.get("codeChecksum"))).init("1");
            ((ConInt) (upgrade.get("Why Reboot"))).init("4");
            ((ConString) (upgrade.get("Who Reboot"))).init("SNMJ");
            ((ConString) (upgrade.get("Reboot Comment"))).init("Upgrading");
            ((ConInt) (upgrade.get("How Reboot"))).init("5");
            ((ConInt) (upgrade.get("How Reboot"))).init("5");
            ((ConInt) (upgrade.get("Serial Number"))).init("1");

            // addDevice returns false only when the device has no address information or its host
            // name does not resolve; the panel is then not initialised.
            if (!addDevice(device, -1)) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return (false);
            }
        }

        // A LOAD dialog with its own hidden frame, reused by the bootptab Browse button.
        fileSelectDialog = new FileDialog(new Frame(), "Select file", FileDialog.LOAD);

        DialogUtil.centerOnParent(this);

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // Taken after the table is filled; OKClicked starts it and checkValidFiles gives it user
        // data, so initialiseControls must succeed before OK is clicked.
        TheBootpSubSystem = TheFactory.getSubSystem();
        if (TheBootpSubSystem == null) {
            MessageBox.DoModal(this,
                    "Unable to receive BOOTP packets.  Make sure you have the correct permissions, and no BOOTP servers are running.",
                    "Bootp Server Failure", 4097);
            return (false);
        }

        return (true);
    }

    protected boolean addDevice(Device device, int index) {
        // Builds the table row name, address, file: the file column comes from the boot map entry
        // for the device's MAC, and is "none" when there is no entry; index -1 appends a row, any
        // other index replaces that row.
        AddressInfo addressInfo = (AddressInfo) (Object) (device.get("AddressInfo"));
        DeviceInfo devInfo = (DeviceInfo) (device.get("DeviceInfo"));
        if (addressInfo == null) {
            MessageBox.DoModal(this, ResUtil.get("IDS_NOADDRESSINFORMATION"), ResUtil.get("IDS_UPGRADE"), 4097);
            return (false);
        }

        String host = addressInfo.getHost();
        InetAddress inetAddress;

        try {
            inetAddress = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            MessageBox.DoModal(this, ResUtil.get("IDS_UNKNOWNHOST"), ResUtil.get("IDS_UPGRADE"), 4097);
            return (false);
        }

        // The device name for the first column comes from DeviceInfo, so it is read from the
        // device once if it has not been read yet.
        if (!devInfo.getReadFlag()) {
            devInfo.readDevice();
        }

        host = ((ConString) (devInfo.get("DeviceName"))).toString();
        String address = inetAddress.getHostAddress();

        String mac = null;
        int tries = 0;
        // Up to five SNMP queries; each failed one returns null. The row is still added with
        // "none" when all five fail.
        while (mac == null && tries < 5) {
            mac = FirmwareUpg.getMacAddress(device, address);
            tries++;
        }
        if (mac == null) {
            MessageBox.DoModal(this, ResUtil.get("IDS_CannotCommunicateWithDevice"), ResUtil.get("IDS_UPGRADE"), 4097);
        }

        BootMapEntry mapEntry = null;
        BootMapFile mapFile = new BootMapFile();

        if (mac != null) {
            // A map entry with a null image file shows an empty file column; only this path counts
            // toward numDevices.
            if (mapFile.open() && mapFile.loadFile()) {
                mapEntry = mapFile.getEntryOnMac(mac);

                if (mapEntry != null) {
                    if (mapEntry.imagFile == null) {
                        mapEntry.imagFile = "";
                    }

                    String[] itemString = {host, address, mapEntry.imagFile};
                    ListItem cctItem = new ListItem(itemString, null);
                    if (index >= 0) {
                        deviceTable.replaceItem(cctItem, index);
                    } else {
                        deviceTable.addItem(cctItem);
                        numDevices++;
                    }
                    return (true);
                }
            }

            // Without a map entry the bootptab is checked by MAC, but either way the row shows
            // "none"; entry starts non-null, so a bootptab that cannot be opened still adds the
            // row here.
            if (mapEntry == null) {
                BootpEntry entry = new BootpEntry();
                BOOTPTab bootpTab = new BOOTPTab();

                if (bootpTab.open()) {
                    try {
                        entry = bootpTab.getByMac(mac);
                    } catch (IOException e) {
                    }
                }

                if (entry != null) {
                    String[] itemString = {host, address, "none"};
                    ListItem cctItem = new ListItem(itemString, null);
                    if (index >= 0) {
                        deviceTable.replaceItem(cctItem, index);
                    } else {
                        deviceTable.addItem(cctItem);
                    }
                    return (true);
                }
            }
        }

        // Reached when the MAC query failed or, with a MAC, when no map entry exists and the
        // bootptab lookup returned null.
        if (mapEntry == null) {
            String[] itemString = {host, address, "none"};
            ListItem cctItem = new ListItem(itemString, null);
            if (index >= 0) {
                deviceTable.replaceItem(cctItem, index);
            } else {
                deviceTable.addItem(cctItem);
            }
        }

        return (true);
    }

    public static void setCommunityName(String name) {
        communityName = name;
    }

    // Find Mac Address of the device.
    public static String getMacAddress(Device dev, String ipaddress) {
        // Opens an SNMP session on the discovery port with the device's own community and asks for
        // one value; returns the MAC as lowercase hex, or null when there is no reply or an
        // SnmpException arises before the value is read.
        SNMP snmp = new SNMP();
        AddressInfo info = (AddressInfo) (Object) dev.get("AddressInfo");
        SnmpSession sess = snmp.open(ipaddress, info.getCommunity(), discoveryPort());
        SnmpPDU pdu = snmp.newGetReq();
        SnmpPDU reply = null;
        // Standard MIB-II ifPhysAddress of interface index 1.
        snmp.addOID(pdu, ".1.3.6.1.2.1.2.2.1.6.1");
        String macAddr = null;
        // catch the snmp exception anyway
        try {
            reply = sess.syncSend(pdu);
            if (reply == null)
             {
                return null;
            }
            macAddr = snmp.getAsString(reply, 0);
            // ISO-8859-1 maps each character back to exactly one byte, recovering the raw address
            // octets from the string form.
            byte[] bytes = macAddr.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            macAddr = new String();

            // Each octet becomes two hex digits with no separator; for octets 0x00, 0x1A, 0x2B,
            // 0x10, 0x9C, 0x05 the result is "001a2b109c05", matching the form looked up in the
            // map file and bootptab.
            for (int i = 0; i < bytes.length; i++) {
                Byte b = new Byte(bytes[i]);
                int n = b.intValue() & 0xff;
                if (n < 16) {
                    macAddr = macAddr.concat("0");
                }
                macAddr = macAddr.concat(Integer.toHexString(n));
            }

        } catch (SnmpException e) {
        }

        return macAddr;
    }

    // Same as above, using the static community name
    public static String getMacAddress(String ipaddress) {
        // Same query and hex formatting as the device version, but it uses the static
        // communityName instead of the device's AddressInfo community.
        SNMP snmp = new SNMP();
        SnmpSession sess = snmp.open(ipaddress, communityName, discoveryPort());
        SnmpPDU pdu = snmp.newGetReq();
        SnmpPDU reply = null;
        snmp.addOID(pdu, ".1.3.6.1.2.1.2.2.1.6.1");
        String macAddr = null;
        // catch the snmp exception anyway
        try {
            reply = sess.syncSend(pdu);
            if (reply == null) {
                return null;
            }
            macAddr = snmp.getAsString(reply, 0);
            byte[] bytes = macAddr.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            macAddr = new String();

            for (int i = 0; i < bytes.length; i++) {
                Byte b = new Byte(bytes[i]);
                int n = b.intValue() & 0xff;
                if (n < 16) {
                    macAddr = macAddr.concat("0");
                }
                macAddr = macAddr.concat(Integer.toHexString(n));
            }

        } catch (SnmpException e) {
        }

        return macAddr;
    }

    /**
     * Check to see if the device is on the same subnet as ourself
     *
     * @returns true if so; false otherwise
     */
    public boolean checkSubnet(Device dev) {
        // Compares this host's address with the device's address under the netmask the device
        // reports for that address; a device with no IPAddressTable or no matching entry is
        // treated as local, and an unresolvable name as not local.
        AddressInfo devInfo = (AddressInfo) (Object) (dev.get("AddressInfo"));
        IPAddressTable table = (IPAddressTable) (dev.get("IPAddressTable"));
        InetAddress devAddress;

        if (table == null) {
            return true;
        }

        // Refreshes the table from the device so the netmask lookup below uses current values.
        table.readDevice();

        InetAddress me;
        try {
            me = InetAddress.getLocalHost();
            devAddress = InetAddress.getByName(devInfo.getHost());
        } catch (java.net.UnknownHostException e) {
            return false;
        }

        IPAddressEntry entry = table.findEntry(devAddress.getHostAddress());
        if (entry == null) {
            return true;
        }

        // now do the mask calculations
        long myAddress = IPAddress.inetaddr(me.getHostAddress());
        long deviceAddress = IPAddress.inetaddr(devAddress.getHostAddress());
        IPNetMask netMask = (IPNetMask) (entry.get("ipAdEntNetMask"));
        long mask = IPAddress.inetaddr(netMask.toString());

        // do the mask compare bit
        if ((myAddress & mask) == (deviceAddress & mask)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean OKClicked() {
        // A No on the first warning or a Cancel on the modified-configuration prompt aborts before
        // any server is started or file touched.
        String warning = ResUtil.get("IDS_WARNINGNOCONFIG");
        int nRet = MessageBox.DoModal(this, warning, ResUtil.get("IDS_TFTP"), 12312);

        if (nRet == MessageBox.NO) {
            return (false);
        }

        if (device != null && device.isModified()) {
            nRet = MessageBox.DoModal(this, ResUtil.get("IDS_CONFWILLBESENT"), ResUtil.get("IDS_UPGRADE"), 12291);

            if (nRet == MessageBox.CANCEL) {
                return (false);
            }
        }

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // default : use snmj servers
        parent = DialogUtil.getFrame(this);
        // parent is kept for upgradeNext, which gives each device's BootUpgrade the same animation
        // frame.
        upgrade.setAnimParent(parent);
        // Existing servers: only the paths are checked here, and the bootptab entry and file
        // copies are made later by setBootpTabFiles.
        if (upgradeTypeGrp != null && !upgTypeRB[0].isTrue()) {
            // use existing servers

            // check paths, bootptab file
            upgrade.setDisplayAnimation(true);
            tftpDirName = (tftpDirectory.getText());
            bootpTabFileName = (bootpTabFile.getText());

            // done, now verify them
            File file = new File(tftpDirName);
            if (!file.isDirectory()) {
                MessageBox.DoModal(this,
                        ResUtil.get("IDS_TFTPDIRECTORYDOESNOTEXIST"),
                        ResUtil.get("IDS_TFTP"), 4097);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return (false);
            }

            file = new File(bootpTabFileName);
            if (!file.exists()) {
                MessageBox.DoModal(this,
                        ResUtil.get("IDS_BOOTPTABFILEDOESNOTEXIST"),
                        ResUtil.get("IDS_TFTP"), 4097);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return (false);
            }

        } else {
            // Built-in servers: the TFTP socket must open first; the BOOTP subsystem and TFTP
            // server are started only after that, and onUpgradeFinished stops both again.
            tftpServer = new TFTPServer(this);
            if (!tftpServer.openSocket(TFTPServer.port())) {
                MessageBox.DoModal(this,
                        ResUtil.get("IDS_CANNOTOPENTFTPSERVER"),
                        ResUtil.get("IDS_TFTP"), 4097);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return (false);
            }

            TheBootpSubSystem.start();
            tftpServer.start();
        }

        // Single device only; for a list, upgradeNext does this per device on the upgrade thread.
        if (devList == null) {
            if (modeRB[1].isTrue()) {
                ((ConInt) (upgrade.get("How Reboot"))).init("4");
                fileCount = 2;
            } else {
                ((ConInt) (upgrade.get("How Reboot"))).init("5");
                fileCount = 3;
            }
            // For example, image-only mode with one counted device gives 2 expected transfers, and
            // image with VROM gives 3.
            fileCount = fileCount * numDevices;

            setBootpTabFiles(device);
        }

        // The progress dialog exists only with the built-in servers, because only they report TFTP
        // sessions back through the callbacks.
        if (upgradeTypeGrp == null || upgTypeRB[0].isTrue()) {
            progressDialog = new TftpProgressDialog(DialogUtil.getFrame(this), this);
            DialogUtil.centerOnParent(progressDialog);
            progressDialog.setLabel("", "");
            progressDialog.setTitle(ResUtil.get("IDS_Upgrade") + " : " + ResUtil.get("IDS_DEVREBOOT"));
            progressDialog.update(0);
            progressDialog.setVisible(true);
        }

        // The thread's name is recorded before start so run can recognise the upgrade thread;
        // OKClicked returns while the upgrade continues on that thread.
        snmpThread = new Thread(this);
        okThread = snmpThread.getName();
        snmpThread.start();

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return (true);
    }

    /**
     * Returns true if the files needed to upgrade the device are present.
     */
    public boolean checkValidFiles(Device dev, DeviceInfo info) {
        BootMapEntry mapEntry = null;
        BootMapFile mapFile = new BootMapFile();
        String name = ((ConString) (info.get("DeviceName"))).toString();
        long type = ((ConLong) (info.get("DeviceType"))).getValue();

        // check we're on the same subnet
        if (!checkSubnet(dev)) {
            String address = ((ConString)
                    (info.get("IPAddress"))).toString();
            int ret = MessageBox.DoModal(this, ResUtil.get("IDS_DEVICEONDIFFERENTSUBNET1") + address + ResUtil.get("IDS_DEVICEONDIFFERENTSUBNET2"), ResUtil.get("IDS_UPGRADE"), 12312);
            if (ret == MessageBox.NO) {
                return false;
            }
        }

        // The entry is found by device name first and by SNMP-read MAC second; a map file that
        // cannot be opened or loaded, or no entry, counts as missing files.
        if (mapFile.open() && mapFile.loadFile()) {
            mapEntry = mapFile.getEntryOnName(name);

            if (mapEntry == null) {
                String address =
                        ((ConString) (info.get("IPAddress"))).toString();
                String mac = getMacAddress(dev, address);
                mapEntry = mapFile.getEntryOnMac(mac);
            }

            if (mapEntry != null) {
                File vromfile = new File(mapEntry.vromFile);
                File imagfile = new File(mapEntry.imagFile);
                File conffile = new File(mapEntry.confFile);
                File slotfile = new File(mapEntry.slotFile);

                // set up userdata ready for BOOTP

                theUserData.setName(mapEntry.name);
                // The BOOTP subsystem gets this entry's names and addresses before the files are
                // checked, so it holds them even when a check below fails.
                theUserData.setIPAddress(mapEntry.ipAddress);
                theUserData.setVromFile(mapEntry.vromFile);
                theUserData.setImageFile(mapEntry.imagFile);
                theUserData.setConfigFile(mapEntry.confFile);
                theUserData.setSlotFile(mapEntry.slotFile);
                theUserData.setMacAddress(mapEntry.macAddress);
                TheBootpSubSystem.setUserData(theUserData);
                // BOOTP done

                // just need to upgrade the image
                if (!imagfile.exists()) {
                    return false;
                }

                // check imag & vrom files are compatible with this device
                if (modeRB[2] != null) {
                    // Image-and-VROM mode only needs the VROM file to exist; image-only mode
                    // instead checks that the image accepts the VROM already on the device.
                    if (modeRB[2].isTrue()) {
                        if (!vromfile.exists()) // just like image, check for presence
                        {
                            return false;
                        }
                    } else {
                        // open the image file to check the vrom version, if this
                        // is of type SDAT
                        FileInputStream inStream;
                        try {
                            // A missing image file fails the check here as well.
                            inStream = new FileInputStream(imagfile);
                        } catch (java.io.FileNotFoundException e) {
                            return false;
                        }

                        // Reads up to 66 bytes; a shorter file leaves the rest of the buffer zero,
                        // and a read error is ignored.
                        byte[] header = new byte[64 + 2];// header record 
                        try {
                            inStream.read(header);
                        } catch (java.io.IOException e) {
                        }
                        closeQuietly(inStream);

                        // check is correct type
                        String recordType = new String(header, 0, 4);
                        if (recordType.equalsIgnoreCase("SDAT")) // just check 1st 4
                        {
                            // lowest vrom version the image accepts, as hex
                            String fileVromVersion = new String (header, 39, 8);

                            // The bytes returned here are not used.
                            fileVromVersion.getBytes();

                            // The 8 characters at offset 39 are read as hexadecimal; for
                            // "00010203" the lowest accepted VROM is 0x10203 = 66051. Text that is
                            // not hexadecimal makes parseLong throw NumberFormatException.
                            long lowestVromVersion = Long.parseLong (fileVromVersion, 16);

                            FirmwareDeviceInfo firmInfo = 
                              (FirmwareDeviceInfo)dev.get ("FirmwareDeviceInfo");
                            ((StatsObject)firmInfo).readDevice();
                            
                            // The device's VROM version string is fetched fresh from the device
                            // before it is compared.
                            String devVrom = ((ConString)(firmInfo.get("VromVersion"))).toString();

                            byte[] vromBuf = devVrom.getBytes();

                            // Packs the first four bytes of the version string big-endian; bytes
                            // 0, 1, 2, 3 give 0x00010203 = 66051, so that device would pass the
                            // example above. The string is expected to hold at least four bytes.
                            long first = Math.abs ((long) vromBuf[0]) << 24;
                            long second = Math.abs ((long) vromBuf[1]) << 16;
                            long third = Math.abs ((long) vromBuf[2]) << 8;
                            long fourth = Math.abs ((long) vromBuf[3]);

                            long devVromVal = first | second | third | fourth;

                            // Refuses an image whose minimum VROM is newer than the device's,
                            // showing its own message in addition to the caller's.
                            if (lowestVromVersion > devVromVal) 
                            {
                               MessageBox.DoModal (
                                  this, 
                                    ResUtil.get("Image File Incompatible with current device VROM."), 
                                    ResUtil.get("IDS_UPGRADE"), 4097);
                               return false;
                            }
                        }

                    }
                }

                // write config to the tftp server
                if (modeRB[1].isTrue()
                        || (modeRB[2] != null && modeRB[2].isTrue())) {
                    // With either mode selected the user list is fetched when it has not been yet,
                    // then the device configuration is written to the config path of the map
                    // entry, so the device can fetch it by TFTP.
                    GetUserList getUserList = (GetUserList) dev.get("GetUserList");
                    if (getUserList != null
                            && !getUserList.getStatus()) {
                        getUserList.apply();
                    }

                    ConfigFile cf = (ConfigFile) (Object) (dev.get("ConfigFile"));
                    try {
                        cf.writeFile(mapEntry.confFile);
                    } catch (java.io.IOException e) {
                        return false;
                    }
                }

                // check slot file is there if we need it
                if (type >= LRASTYPE && type != 31 && slotfile.exists() != true) {
                    // Type 31 is excluded even though it is above LRASTYPE, matching the fourth
                    // file counted per device in upgradeNext.
                    return false;
                }
            } else // no corresponding entry
            {
                return false;
            }

            return true;
        } else // problem opening file

         {
            return false;
        }
    }

    /**
     * Returns true if the files needed for the upgrade exist for every device.
     * Should probably be called checkfilesexist
     */
    @Override
    public boolean checkControls() {

        // For a list, the first device whose files fail is selected, reported and opened for
        // editing, and the check stops there; earlier devices may already have had their
        // configuration written.
        DeviceType dType = null;

        if (devList != null) {
            for (int i = 0; i < devList.size(); i++) {
                Device curDevice = (Device) devList.elementAt(i);
                DeviceInfo deviceInfo =
                        (DeviceInfo) (curDevice.get("DeviceInfo"));
                long deviceType =
                        ((ConLong) (deviceInfo.get("DeviceType"))).getValue();

                // These four device types are checked against the memory total read from the
                // device.
                boolean tmp = deviceType == 22
                        || deviceType == 23
                        || deviceType == 24
                        || deviceType == 28;

                if (tmp) {
                    MemoryEntry memEntry =
                            (MemoryEntry) (curDevice.get("MemoryEntry"));
                    memEntry.readDevice();
                    // Below 12582912 the list case only warns, while the single-device case
                    // further down needs OK to go on.
                    if (((ConLong) (memEntry.get("memoryTotal"))).getValue() < 12582912L) {
                        MessageBox.DoModal(this,
                                ResUtil.get("IDS_MEMWARNING",
                                ((ConString)
                                (deviceInfo.get("DeviceName"))).toString()),
                                ResUtil.get("IDS_UPGRADE"), 1);
                    }
                }

                // The row index matches i because initialiseControls added the rows in devList
                // order.
                if (!checkValidFiles(curDevice, deviceInfo)) {
                    deviceTable.select(i);
                    MessageBox.DoModal(this, ResUtil.get("IDS_FILENOTFOUND"), ResUtil.get("IDS_UPGRADE"), 4097);
                    doEditEntry();
                    return (false);
                }
            }
            return (true);
        }

        // Single device: same memory and file checks, with row 0 selected on failure.
        DeviceInfo deviceInfo =
                (DeviceInfo) (device.get("DeviceInfo"));
        long deviceType =
                ((ConLong) (deviceInfo.get("DeviceType"))).getValue();

        boolean tmp = deviceType == 22
                || deviceType == 23
                || deviceType == 24
                || deviceType == 28;

        if (tmp) {
            MemoryEntry memEntry =
                    (MemoryEntry) (device.get("MemoryEntry"));
            memEntry.readDevice();
            if (((ConLong) (memEntry.get("memoryTotal"))).getValue() < 12582912L) {
                int nRet = MessageBox.DoModal(
                        this,
                        ResUtil.get("IDS_MEMWARNING",
                        ((ConString) (deviceInfo.get("DeviceName"))).toString()),
                        ResUtil.get("IDS_UPGRADE"), 12291);
                // For a single device the memory warning needs OK to continue.
                if (nRet != MessageBox.OK) { // no
                    return (false);
                }
            }
        }

        if (!checkValidFiles(device, deviceInfo)) {
            deviceTable.select(0);
            MessageBox.DoModal(this, ResUtil.get("IDS_FILENOTFOUND"), ResUtil.get("IDS_UPGRADE"), 4097);
            doEditEntry();
            return (false);
        }

        return (true);
    }

    public void itemStateChanged(JCItemEvent e) {
        if (e.getSource().equals(upgTypeRB[0])) {
            // When the ports are taken the built-in choice is undone by selecting the existing
            // servers again, and the fields keep the state they had before.
            if (serverSocksUsed()) {
                MessageBox.DoModal(this, ResUtil.get("IDS_SOCKWARNING"), ResUtil.get("IDS_UPGRADE"), 4097);
                upgTypeRB[1].setState(true);
                return;
            }
            upgPan.setEnabled(false);
        } else if (e.getSource().equals(upgTypeRB[1])) {
            // Existing servers need the directory and bootptab paths, so their fields are enabled.
            upgPan.setEnabled(true);
        }
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(deviceTable)) {
            // Selecting a device row makes editing possible; the button starts disabled in
            // CreateControls.
            deviceEditButton.setEnabled(true);
        }
    }

    // now the file edit functions

    /**
     * show the device entry panel.
     */
    public void doEditEntry() {
        // Opens a modal editor for the selected row's boot map entry; when the editor closes,
        // dialogDismissed or panelDismissed refreshes that row.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        ListItem selected = deviceTable.getSelectedItem();
        if (selected == null) {
            MessageBox.DoModal(this, ResUtil.get("IDS_SELECTDEVICETOEDIT"),
                    ResUtil.get("IDS_Error"), 8193);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        // Column 1 holds the IP address, which getDevice matches against each device's host or
        // resolved address.
        Device device = getDevice(selected.getCellValue(1));
        DeviceInfo devInfo = (DeviceInfo) (device.get("DeviceInfo"));

        Frame frame = DialogUtil.getFrame(this);

        entryEditPanel = new EditMapFileEntryHolder(
                selected.getCellValue(0), selected.getCellValue(1),
                devInfo, device, frame);
        edDialog = new OCHDialog(
                frame, (DialogClient) this,
                entryEditPanel, ResUtil.get("IDW_EDITENTRY"), true);

        edDialog.pack();
        DialogUtil.centerOnParent(edDialog);
        // The editor is shown only if it could read from the device; otherwise the communication
        // error is shown instead.
        if (entryEditPanel.initialisedOK()) {
            edDialog.setVisible(true);
        } else {
            MessageBox.DoModal(this, ResUtil.get("IDS_CannotCommunicateWithDevice"), ResUtil.get("IDS_UPGRADE"), 4097);
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    /**
     * Guards against a second edit starting from a double click and the button while one is
     * already open.
     */
    boolean editFlag = false;

    @Override
    public void actionPerformed(ActionEvent e) {
        // if edit button pressed or double clicked.
        if (e.getSource().equals(deviceEditButton)
                || e.getSource().equals(deviceTable)) {
            // The edit dialog is modal, so doEditEntry returns only after it closes and the flag
            // is then cleared.
            if (editFlag) {
                return; // already editing
            }

            editFlag = true;
            deviceEditButton.setEnabled(false);
            doEditEntry();
            deviceEditButton.setEnabled(true);
            editFlag = false;

        } // end button press
        else if (e.getSource().equals(bootTabBrowse)) {
            // The dialog's show call blocks until a file is chosen or the dialog is cancelled; a
            // cancel returns a null file and leaves the field unchanged.
            fileSelectDialog.setFile("bootptab");
            fileSelectDialog.show();
            String directory = fileSelectDialog.getDirectory();
            String filename = fileSelectDialog.getFile();
            if (directory == null) {
                directory = "";
            }
            if (filename == null) {
                return;
            }

            File file = new File(directory + filename);
            // A chosen directory is ignored and the previous bootptab path is shown again.
            if (!file.isDirectory()) {
                bootpTabFileName = directory + filename;
            }

            bootpTabFile.setText(bootpTabFileName);
        }
    }

    /**
     * return a device from the devlist based on host address
     */
    public Device getDevice(String name) {
        // With a single device there is nothing to search, so the name is not checked.
        if (devList == null) {
            return (device);
        } // if a single device

        for (int i = 0; i < devList.size(); i++) {
            Device curDevice = (Device) devList.elementAt(i);
            AddressInfo addressInfo =
                    (AddressInfo) (Object) (curDevice.get("AddressInfo"));

            // The name may be a host name, compared without case, or a dotted address, compared
            // with each host's resolved address; hosts that do not resolve are skipped.
            if (addressInfo != null && name.equalsIgnoreCase(addressInfo.getHost())) {
                return curDevice;
            }
            try {
                if (addressInfo != null
                        && name.equals(InetAddress.getByName(addressInfo.getHost()).getHostAddress())) {
                    return curDevice;
                }
            } catch (UnknownHostException e) {
            }
        }

        return null; // should never happen
    }
    /**
     * Index of the next device to upgrade; it starts at 0 and is never reset, so a list is walked
     * only once per panel.
     */
    int curDeviceIndex;

    /**
     * upgrade the remaining devices in the list, one after another.
     * Returns false when there aren't any more
     */
    public boolean upgradeNext() {
        // Single-device upgrades do not use this method.
        if (devList == null) {

            return false;
        }

        // Processes every remaining device in turn on the calling thread, applying one reboot
        // request each, and returns false once the list is done; it also returns false early if
        // the bootptab cannot be reopened.
        while (true) {
            if (curDeviceIndex >= devList.size()) {
                onUpgradeFinished();
                return false;
            }

            Device dev = (Device) devList.elementAt(curDeviceIndex);
            curDeviceIndex++;

            DeviceInfo devInfo = (DeviceInfo) (dev.get("DeviceInfo"));

            if (!devInfo.getReadFlag()) {
                devInfo.readDevice();
            }

            long type = ((ConLong) (devInfo.get("DeviceType"))).getValue();
            upgradingDeviceName = ((ConString) (devInfo.get("DeviceName"))).toString();

            // Each device's BootUpgrade gets the same fixed reboot settings before its
            // mode-specific how-reboot value is set below.
            BootUpgrade bu = (BootUpgrade) (dev.get("BootUpgrade"));
            bu.setAnimParent(parent);

            ((ConInt) (bu.get("RebootTime"))).init("10");
            ((ConInt) (bu.get("confChecksum"))).init("1");
            ((ConInt) (bu.get("codeChecksum"))).init("1");
            ((ConInt) (bu.get("Why Reboot"))).init("4");
            ((ConString) (bu.get("Who Reboot"))).init("root");
            ((ConString) (bu.get("Reboot Comment"))).init("Upgrading via SNMJ");
            ((ConInt) (bu.get("How Reboot"))).init("5");
            ((ConInt) (bu.get("Serial Number"))).init("1");

            // Image-only gives how-reboot 4 and 2 transfers; otherwise how-reboot 5 and 3
            // transfers, or 4 when the type is at or above LRASTYPE.
            if (modeRB[1].isTrue()) {
                ((ConInt) (bu.get("How Reboot"))).init("4");
                fileCount = 2;
            } else {
                ((ConInt) (bu.get("How Reboot"))).init("5");
                if (type >= LRASTYPE) {
                    fileCount = 4;
                } else {
                    fileCount = 3;
                }
            }

            // For example, type 22 in image-and-VROM mode with two counted devices gives 4 × 2 =
            // 8.
            fileCount = fileCount * numDevices;

            setBootpTabFiles(dev);

            // The progress dialog from OKClicked is reused for each device; with existing servers
            // the BootUpgrade animation shows progress instead.
            if (upgradeTypeGrp == null || upgTypeRB[0].isTrue()) {
                progressDialog.setLabel("", upgradingDeviceName);
                progressDialog.setTitle(ResUtil.get("IDS_Upgrade") + " : " + ResUtil.get("IDS_DEVREBOOT"));
                progressDialog.setVisible(true);
                progressDialog.update(0);
            } else {
                // left existing server progress for main dialog
                bu.setDisplayAnimation(true);
                upgrade.setAnimParent(parent);
            }

            // A device that does not answer is recorded in errorList with its zero-based list
            // position, and the loop goes on to the next device.
            if (!bu.apply()) {
                Helpers.addError(errorList, dev,
                        "IDS_NORESPONSETOUPGRADEREQ",
                        String.valueOf(curDeviceIndex - 1));
            }

            // delete this bootpentry now if we're using existing servers
            // and delete the copied files, which aren't needed any more
            if (upgradeTypeGrp != null && upgTypeRB[1].isTrue()) {
                // With existing servers, the device's bootptab entry and the four copied files are
                // removed right after its request, so the next device gets fresh ones from
                // setBootpTabFiles.
                devInfo = (DeviceInfo) (dev.get("DeviceInfo"));
                String devAddress =
                        ((ConString) (devInfo.get("IPAddress"))).toString();
                BOOTPTab bootptab = new BOOTPTab();
                if (!bootptab.open(bootpTabFileName)) {
                    return false;
                }
                bootptab.delEntry(devAddress);
                deleteFile(tftpDirName + files[0]);
                deleteFile(tftpDirName + files[1]);
                deleteFile(tftpDirName + files[2]);
                deleteFile(tftpDirName + files[3]);
            }
        }
    }

    /**
     * Implement interfaces
     */
    @Override
    public void dialogDismissed(Dialog d) { // from edit map file
        // Called when the edit dialog closes; the selected row is rebuilt through addDevice at its
        // own index, so an edited image file shows at once.
        ListItem selected = deviceTable.getSelectedItem();
        if (selected == null) {
            return;
        }

        Device device = getDevice(selected.getCellValue(1));
        DeviceInfo devInfo = (DeviceInfo) (device.get("DeviceInfo"));
        addDevice(device, deviceTable.getSelectedIndex());
    }

    @Override
    public void panelDismissed(Panel d) {
        // Hides the edit dialog, then refreshes the selected row the same way as dialogDismissed.
        edDialog.setVisible(false);
        ListItem selected = deviceTable.getSelectedItem();
        if (selected == null) {
            return;
        }

        Device device = getDevice(selected.getCellValue(1));
        DeviceInfo devInfo = (DeviceInfo) (device.get("DeviceInfo"));
        addDevice(device, deviceTable.getSelectedIndex());
    }

    /**
     * Set by the first onUpgradeFinished call; later calls from run, upgradeNext or
     * UpgradeCancelled return at once.
     */
    boolean upgradeFinished = false;

    public void onUpgradeFinished() 
    {
        // run() ends with a further call after the upgrade has finished; only the first counts.
        if (upgradeFinished) {
            return;
        }
        upgradeFinished = true;
        // The built-in servers are stopped only when they were the chosen option; external servers
        // are left running.
        if (upgradeTypeGrp == null || upgTypeRB[0].isTrue()) {
            TheBootpSubSystem.stop();
            tftpServer.stop();
        }
        // show the errors
        ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
                device, errorList,
                ResUtil.get("IDS_UPGRADEERRORS"));

        // Cleared so later TFTP callbacks, which return when it is null, stop updating a closed
        // dialog.
        if (progressDialog != null) {
            progressDialog.setVisible(false);
            progressDialog.dispose();
            progressDialog = null;
        }

        // check a file was transferred at all
        if (prev_file.equalsIgnoreCase("none")) {
            MessageBox.DoModal(this, ResUtil.get("IDS_NOUPGRADEOCCURED"), 
				ResUtil.get("IDS_UPGRADE"), 4097);
        } else if (upgradeFinishedClient != null) {
            // The client is told only once, and only when a transfer ended or the upgrade was
            // cancelled.
            upgradeFinishedClient.upgradeFinished(finishedID);
            upgradeFinishedClient = null;
        }
    }
    /**
     * Last file and address reported by tftpSessionEnds; prev_file still being "none" at the end
     * means no TFTP session ever ended.
     */
    String prev_file = "none";
    String prev_address = "none";
    String prev_name = "none";
    /**
     * Progress of the current transfer, set by tftpSessionUpdate and read when the session ends.
     */
    int percent;

    public void tftpSessionEnds(String address, String file) {

        if (progressDialog == null) {
            return;
        }

        String message = "";
        // Recorded even for incomplete transfers, so any ended session counts as a transfer for
        // onUpgradeFinished.
        prev_file = file;
        prev_address = address;

        // A session that ends below 100 percent is reported as failed while the device retries,
        // leaving the title unchanged.
        if (percent < 100) {
            progressDialog.setLabel("Transfer failed. Waiting for retry", upgradingDeviceName);
            return;
        }

        progressDialog.update(0);

        // The address is tried as given and then in resolved dotted form; with no matching entry
        // the dialog keeps its previous title.
        BootMapEntry entry = map_file.getEntryOnIP(address);
        if (entry == null) {
            InetAddress upgradingDevice;
            try {
                upgradingDevice = InetAddress.getByName(address);
            } catch (Exception e) {
                return; // these cases shouldn't really occur anyway
            }
            entry = map_file.getEntryOnIP(upgradingDevice.getHostAddress());
            if (entry == null) {
                return; // ditto
            }
        }

        // The message depends on which file just finished; a config match replaces any earlier
        // message, and an image match replaces it again.
        if (file.equalsIgnoreCase(entry.slotFile)) {
            message = "Upgrade complete";
        } else if (file.equalsIgnoreCase(entry.vromFile)) {
            message = "Waiting for device to request next file";
        }

        if (file.equalsIgnoreCase(entry.confFile)) {
            message = "Waiting for device to request Image file";
        }

        if (file.equalsIgnoreCase(entry.imagFile)) {
            // A slot file stored as the text "null" means the device fetches no slot file, so the
            // image is its last transfer.
            if (entry.slotFile.equalsIgnoreCase("null")) {
                message = "Upgrade finished";
            } else {
                message = "Waiting for device to request slot file";
            }
        }

        // now update the message
        progressDialog.setLabel("", upgradingDeviceName);
        progressDialog.setTitle(ResUtil.get("IDS_Upgrade") + " : " + message);
    }

    public void tftpSessionStarts(String address, String file) {
        progressDialog.setLabel(file, upgradingDeviceName);
    }

    public void tftpSessionUpdate(long fileSize, long transferred) {
        // For example, 512 of 2048 bytes gives 25; a zero size with nothing transferred gives NaN,
        // which the int cast turns into 0.
        percent = (int) ((float) transferred / fileSize * 100.0);
        progressDialog.update(percent);
    }

    public boolean isIPAddressCorrect(InetAddress anAddress) {
        // Check IP matches device and server is wanted device.
        // ATM just do it.
        return true;
    }

    public boolean tftpValidFileRequest(String reqFile) {
        // Only the four names set by setBootpTabFiles for the current device may be served,
        // compared without case.
        if (!reqFile.equalsIgnoreCase(files[0])
                && !reqFile.equalsIgnoreCase(files[1])
                && !reqFile.equalsIgnoreCase(files[2])
                && !reqFile.equalsIgnoreCase(files[3])) {
            return false;
        }
        return true;
    }

    public void setBootpTabFiles(Device device) {
        // Fills files for the given device; with existing servers it also adds the bootptab entry
        // and copies the map entry's files into the TFTP directory under generated names.
        BootMapEntry mapEntry = null;
        BootMapFile mapFile = new BootMapFile();
        BOOTPTab bootptab = new BOOTPTab();

        //3 for none slot devs, 4 for slot devs
        files = new String[4];
        String mac;

        DeviceInfo info = (DeviceInfo) (device.get("DeviceInfo"));

        if (!info.getReadFlag()) {
            info.readDevice();
        }

        // The MAC read from DeviceInfo is replaced by the SNMP query below, so the map file is
        // searched with the same hex form addDevice used.
        mac = ((ConString) (info.get("MACAddress"))).toString();

        String devName = ((ConString) (info.get("DeviceName"))).toString();
        String devAddress = ((ConString) (info.get("IPAddress"))).toString();
        long devType = ((ConLong) (info.get("DeviceType"))).getValue();

        mac = getMacAddress(device, devAddress);

        // get info from mapfile
        if (mapFile.open() && mapFile.loadFile()) {
            // With no map entry for this MAC the method returns, leaving files as four nulls.
            mapEntry = mapFile.getEntryOnMac(mac);
            if (mapEntry == null) {
                return;
            }
        }

        // With existing servers the external server reads this bootptab, so the entry must point
        // at the TFTP directory where the copies are made below.
        if (upgradeTypeGrp != null && upgTypeRB[1].isTrue()) {

            // ok, see if overwriting bootptab file
            if (!bootptab.open(bootpTabFileName)) {
                MessageBox.DoModal(this, ResUtil.get("No BootpTab File"), ResUtil.get("BOOTP"), 4097);
                return;
            }
            bootptab.addEntry(devName, devType, mac, devAddress, tftpDirName);
            // Generated names are the per-type prefixes with the device name appended, for example
            // "lras.image.hq" for type 22 and name hq.
            files = createFileName(devName, devType);

            String vromName = files[0];
            String imagName = files[1];
            String confName = files[2];
            String slotName = files[3];

            // Adds the separator style already used in the path: "/tftpboot" becomes "/tftpboot/",
            // a path containing a backslash gets "\". The result is kept, so later devices reuse
            // it unchanged.
            if (!tftpDirName.endsWith("\\") && !tftpDirName.endsWith("/")) {
                if (tftpDirName.indexOf("\\") != -1) {
                    tftpDirName += "\\";
                } else {
                    tftpDirName += "/";
                }
            }
            // Copy failures are not checked here; a missing copy shows up as a failed TFTP
            // request.
            copyFile(mapEntry.vromFile, tftpDirName + vromName);
            copyFile(mapEntry.imagFile, tftpDirName + imagName);
            copyFile(mapEntry.confFile, tftpDirName + confName);
            if (slotName != null) {
                copyFile(mapEntry.slotFile, tftpDirName + slotName);
            }
        } else {
            // The built-in TFTP server serves the map entry's own paths, so tftpValidFileRequest
            // compares requests with those full names.
            files[0] = mapEntry.vromFile;
            files[1] = mapEntry.imagFile;
            files[2] = mapEntry.confFile;
            files[3] = mapEntry.slotFile;
        }
    }

    public static boolean copyFile(String src, String dest) {
        // Copies in 2048-byte chunks and returns false if either file cannot be opened or a read
        // or write fails; the destination is created or truncated.
        byte[] buf = new byte[2048];
        File srcFile = new File(src);
        File destFile = new File(dest);
        FileInputStream inStream;
        FileOutputStream outStream;

        try {
            inStream = new FileInputStream(src);
        } catch (java.io.FileNotFoundException e) {
            return false;
        }

        try {
            outStream = new FileOutputStream(destFile);
        } catch (java.io.IOException e) {
            closeQuietly(inStream);
            return false;
        }

        // The source length taken up front bounds the loop; for 5000 bytes the reads are 2048,
        // 2048 and 904, then the loop stops without another read.
        int length = (int) srcFile.length();
        int noread = 0;
        int justRead = 0;
        while (noread < length && justRead != -1) {
            try {
                justRead = inStream.read(buf, 0,
                        buf.length);
                noread += justRead;
                outStream.write(buf, 0, justRead);
            } catch (ArrayIndexOutOfBoundsException e) {
                closeQuietly(inStream);
                closeQuietly(outStream);
                return false;
            } catch (java.io.IOException e) {
                closeQuietly(inStream);
                closeQuietly(outStream);
                return false;
            }
        }

        // Close errors after a full copy are ignored and the copy still counts as done.
        try {
            inStream.close();
            outStream.close();
        } catch (java.io.IOException e) {
        }

        return true;
    }

    private static void closeQuietly(java.io.Closeable c) {
        // Swallows the close error so the caller's own return value decides the outcome.
        try {
            c.close();
        } catch (IOException e) {
        }
    }

    public static boolean deleteFile(String name)
    {
        // Returns true when nothing is there or the path is a directory, neither of which is
        // touched.
        File file = new File(name);
        if (!file.exists()) {
            return true;
        } else if (file.isDirectory()) {
            return true;
        }
        try {
            // The boolean from delete is not checked, so a file that simply fails to delete still
            // returns true; only a SecurityException leads to the one-byte overwrite and false.
            file.delete();
        } catch (SecurityException e) {
            // cannot delete, so overwrite with a single zero byte
            byte bytes[] = new byte[1];
            bytes[0] = 0;
            try {
                FileOutputStream outStream = new FileOutputStream(name);
                outStream.write(bytes);
                outStream.close();
            } catch (java.io.IOException e1) {
            }
            return false;
        }
        return true;
    }

    public String[] createFileName(String name, long devType) {
        // Entries left empty stay "" in the result: types without a slot case return an empty slot
        // name, and type 34 an empty VROM name.
        String vromFile = "";
        String imagFile = "";
        String confFile = "";
        String slotFile = "";
        // Each case fixes the prefixes for a group of device types and appends "." and the device
        // name to each.
        switch ((int) devType) {
            case 5:
            case 7:
            case 13:
            case 17:
                vromFile = new String(
                        "lre2vrom.srec." + name);
                imagFile = new String(
                        "lr20.srec." + name);
                confFile = new String(
                        "lr20.conf." + name);
                break;

            case 6:
            case 8:
            case 14:
            case 18:
                vromFile = new String(
                        "lrt2vrom.srec." + name);
                imagFile = new String(
                        "lr20.srec." + name);
                confFile = new String(
                        "lr20.conf." + name);
                break;

            case 9:
            case 11:
            case 20:
                vromFile = new String(
                        "nme3vrom.srec." + name);
                imagFile = new String(
                        "nme3imag.srec." + name);
                confFile = new String(
                        "nme3conf.conf." + name);
                break;

            case 10:
            case 12:
            case 21:
                vromFile = new String(
                        "nmt3vrom.srec." + name);
                imagFile = new String(
                        "nmt3imag.srec." + name);
                confFile = new String(
                        "nmt3conf.conf." + name);
                break;

            case 22:
            case 25:
            case 27:
                vromFile = new String(
                        "lras.vrom." + name);
                imagFile = new String(
                        "lras.image." + name);
                confFile = new String(
                        "lras.conf." + name);
                slotFile = new String(
                        "lras.slot." + name);
                break;

            case 23:
            case 26:
                vromFile = new String(
                        "lrast.vrom." + name);
                imagFile = new String(
                        "lrast.image." + name);
                confFile = new String(
                        "lrast.conf." + name);
                slotFile = new String(
                        "lrast.slot." + name);
                break;

            case 24:
            case 28:
                vromFile = new String(
                        "rp112.vrom." + name);
                imagFile = new String(
                        "rp112.image." + name);
                confFile = new String(
                        "rp112.conf." + name);
                slotFile = new String(
                        "rp112.slot." + name);
                break;

            case 30:
                vromFile = new String(
                        "lrd56.vrom." + name);
                imagFile = new String(
                        "lrd56.image." + name);
                confFile = new String(
                        "lrd56.conf." + name);
                slotFile = new String(
                        "lrd56.slot." + name);
                break;

            case 31:
                vromFile = new String(
                        "lrxp16.vrom." + name);
                imagFile = new String(
                        "lrxp16.image." + name);
                confFile = new String(
                        "lrxp16.conf." + name);
                slotFile = new String(
                        "lrxp16.slot." + name);
                break;

            case 32:
                vromFile = new String(
                        "vpac.vrom." + name);
                imagFile = new String(
                        "vpac.image." + name);
                confFile = new String(
                        "vpac.conf." + name);
                slotFile = new String(
                        "vpac.slot." + name);
                break;

            case 34: // no vrom file
                imagFile = new String(
                        "lsvr.image." + name);
                confFile = new String(
                        "lsvr.conf." + name);
                slotFile = new String(
                        "lsvr.slot." + name);
                break;

            // Other types take their prefixes from resources keyed by type, such as
            // IDS_VROMFile_35 for type 35.
            default:
                vromFile = new String(
                        ResUtil.get("IDS_VROMFile_" + devType)
                        + "." + name);
                imagFile = new String(
                        ResUtil.get("IDS_IMAGFile_" + devType)
                        + "." + name);
                confFile = new String(
                        ResUtil.get("IDS_CONFFile_" + devType)
                        + "." + name);
                slotFile = new String(
                        ResUtil.get("IDS_SLOTFile_" + devType)
                        + "." + name);
                break;
        }

        // Returned in the same VROM, image, config, slot order that the files field uses.
        String[] files = new String[4];
        files[0] = vromFile;
        files[1] = imagFile;
        files[2] = confFile;
        files[3] = slotFile;

        return files;

    }

    public void run() {
        // Only the thread started by OKClicked does the upgrade; any other caller goes straight to
        // the final onUpgradeFinished, which does nothing if the upgrade has already finished.
        Thread current = Thread.currentThread();
        if (current.getName().equals(okThread)) {

            // go through the list, and upgrade all the devices
            if (devList == null) {
                // Single device: one reboot request through the BootUpgrade chosen in the
                // constructor, then the same existing-server cleanup that upgradeNext does per
                // device.
                DeviceInfo info = (DeviceInfo) (device.get("DeviceInfo"));
                upgradingDeviceName =
                        ((ConString) (info.get("DeviceName"))).toString();
                if ((upgradeTypeGrp == null) || (upgTypeRB[0].isTrue())) {
                    progressDialog.setLabel("", upgradingDeviceName);
                    progressDialog.setTitle(ResUtil.get("IDS_Upgrade") + " : "
                            + ResUtil.get("IDS_DEVREBOOT"));
                }

                // apply returning false records a no-response error against the device, and the
                // run still goes on to cleanup and finishing.
                if (!upgrade.apply()) {
                    Helpers.addError(errorList, device,
                            "IDS_NORESPONSETOUPGRADEREQ",
                            upgradingDeviceName);
                }

                // delete the bootpentry if we're using existing servers
                // and delete the copied files, which aren't needed any more
                if (upgradeTypeGrp != null && upgTypeRB[1].isTrue()) {
                    // If the bootptab cannot be reopened the files are left in place and the
                    // upgrade is finished straight away.
                    info = (DeviceInfo) (device.get("DeviceInfo"));
                    String devAddress =
                            ((ConString) (info.get("IPAddress"))).toString();
                    BOOTPTab bootptab = new BOOTPTab();
                    if (!bootptab.open(bootpTabFileName)) {
                        onUpgradeFinished();
                        return;

                    }
                    bootptab.delEntry(devAddress);
                    deleteFile(tftpDirName + files[0]);
                    deleteFile(tftpDirName + files[1]);
                    deleteFile(tftpDirName + files[2]);
                    deleteFile(tftpDirName + files[3]);
                }
                onUpgradeFinished();
            } else {
                // Lists are handled device by device inside upgradeNext, which calls
                // onUpgradeFinished itself when the list is done.
                upgradeNext();
            }
        }
        onUpgradeFinished();
    }

    /*
     * if we don't want to have existing servers, etc
     */
    public void setNoUpgServersPanel(boolean b) {
        // Must be called before CreateControls, which reads it when building the panel.
        noUpgServersPanel = b;
    }

    public void setParent(Frame parent) {
        // Overwritten by OKClicked with the frame that holds this panel.
        this.parent = parent;
    }

    // stops blank dialog box
    @Override
    public void setVisible(boolean val) {
        // An empty device table means initialisation failed, so a request to show the panel is
        // ignored; hiding still works.
        if (val && deviceTable.countItems() <= 0) {
            return;
        }

        super.setVisible(val);
    }

    public void UpgradeCancelled() {
        // Only a Yes stops the upgrade; any other answer lets the transfers continue.
        int ret = MessageBox.DoModal(this, ResUtil.get("IDS_CANCELUPGRADE"), ResUtil.get("IDS_TFTP"), 12312);

        // Yes confirms. prev_file is set so onUpgradeFinished notifies the client instead
        // of reporting that nothing was transferred.
        if (ret == MessageBox.YES) {
            prev_file = "default";
            if (snmpThread != null) {
                // Stops the upgrade thread so no further devices are asked to reboot;
                // onUpgradeFinished then stops the built-in servers and closes the progress
                // dialog.
                snmpThread.stop();
            }
            onUpgradeFinished();
        }
    }
}
