/*
 * Shows a modal dialog that embeds the HotJava browser bean, opens a fixed registration page, and
 * offers toolbar buttons for exit, proxy preferences, reload, back and forward, plus an editable
 * address field. The constructor lays every component out in one GridBagLayout, copies any proxy
 * settings from the ini file into the shared HotJavaSystemState, wires the browser bean and the
 * document stack as each other's history listeners, and then shows itself. Because the dialog is
 * modal, the constructor returns only once the dialog is hidden or disposed. Button presses and
 * Return in the address field reach actionPerformed, which dispatches on the event source. History
 * changes reach propertyChange to toggle back and forward, and URL changes reach vetoableChange to
 * refresh the address field. dispose removes the button and bean listener registrations, clears
 * every instance field and returns early if it has already run.
 */
package shiva.nm.autoregistration;

import com.pelberel.controls.RolloverButton;
import com.pelberel.controls.toolbar.ImageButton;
import com.pelberel.io.IniFile;
import com.pelberel.io.IniSection;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ShivaColor;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import sunw.hotjava.bean.AuthenticatorBean;
import sunw.hotjava.bean.HotJavaBrowserBean;
import sunw.hotjava.bean.HotJavaDocumentStack;
import sunw.hotjava.bean.HotJavaSystemState;
import sunw.hotjava.bean.SystemProperties;

/**
 * This class contains browser functionality for this automated registration.
 *
 */

public class ARegBrowser extends Dialog implements ActionListener, PropertyChangeListener, VetoableChangeListener {
    /**
     * Back and forward history of the browser bean; its property changes drive the enabling of the
     * back and forward buttons.
     */
    private HotJavaDocumentStack hotJavaDocumentStack1;
    /**
     * Holds the user properties that SetProxyInfo writes the proxy into; the same instance is
     * handed to the preferences prompt.
     */
    private HotJavaSystemState hotJavaSystemState1;
    private AuthenticatorBean authenticatorBean1;
    private HotJavaBrowserBean hotJavaBrowserBean1;
    /**
     * actionPerformed tells these apart by identity, and dispose treats a null exitButton as the
     * sign that it already ran.
     */
    private ImageButton exitButton, PreferencesButton, reloadButton, forwardButton, stopButton, backButton;
    private IniFile regFile;
    /**
     * Set by SetProxyInfo; both stay null when the ini file has no non-empty ProxyAddress.
     */
    private String szProxyAddress, szProxyPort;
    private Frame mainFrame;
    private GridBagLayout gridbag;
    /**
     * A single constraints object is reused for every component. buildConstraints overwrites
     * position, span, weights and insets, but fill and anchor carry over until they are set again.
     */
    private GridBagConstraints constraints;
    private ARegProxyDlgPrompt proxyPrompt;
    private SystemProperties sp1;
    private String codeBase, imageDirStr;
    private URL url;
    private TextField tfURL;
    private Label location;
    private String szTitle;
    /**
     * The section and key names that SetProxyInfo looks up in the ini file.
     */
    private static final String strProxyAddress = "ProxyAddress";
    private static final String strProxyPort = "ProxyPort";
    private static final String strInitialization = "Initialization";
    /**
     * Start page, loaded by the constructor and shown in the address field at first.
     */
    private static final String strURL = "http://www.acme.example/register/index.html";

    /**
     * Initializes the browser
     *
     * @param Frame   frame - main handle
     * @param IniFile File - Configuration file
     * @param String  szProduct - product name shown in the title
     */
    public ARegBrowser(Frame frame, IniFile File, String szProduct) {
        // Modal, so the setVisible(true) at the end of this constructor blocks until the dialog is
        // hidden or disposed.
        super(frame, "Acme", true);
        regFile = File;
        mainFrame = frame;
        gridbag = new GridBagLayout();
        constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        setLayout(gridbag);
        // Goes through the overridden setVisible, which with false only defers to super.
        setVisible(false);
        setBackground(ShivaColor.control);

        // images are loaded relative to the working directory
        codeBase = System.getProperty("user.dir");
        // A separator is added only when the working directory lacks a trailing slash, so
        // "/opt/app" plus the bundle's "gifs/autoregistration/" gives
        // "/opt/app/gifs/autoregistration/".
        if (codeBase.endsWith("/")) {
            imageDirStr = codeBase + ResUtil.get("IDR_AUTOREG_GIFPATH");
        } else {
            imageDirStr = codeBase + "/" + ResUtil.get("IDR_AUTOREG_GIFPATH");
        }

        // Toolbar row 0: columns 0 to 5 hold exit, preferences, reload, back, forward and stop,
        // each labelled from the resources.
        buildConstraints(constraints, 0, 0, 1, 1, 16, 10);
        Image _exitImage = Toolkit.getDefaultToolkit()
            .getImage(imageDirStr + ResUtil.get("IDR_AUTOREG_EXITBTN"));
        exitButton = new ImageButton(_exitImage);
        ((RolloverButton) exitButton).setLabel(ResUtil.get("IDR_AUTOREG_EXIT"));
        gridbag.setConstraints(exitButton, constraints);
        add(exitButton);
        buildConstraints(constraints, 1, 0, 1, 1, 20, 0);
        Image _preferencesImage = Toolkit.getDefaultToolkit()
            .getImage(imageDirStr + ResUtil.get("IDR_AUTOREG_PREFBTN"));
        PreferencesButton = new ImageButton(_preferencesImage);
        ((RolloverButton) PreferencesButton)
            .setLabel(ResUtil.get("IDR_AUTOREG_PREFERENCES"));
        gridbag.setConstraints(PreferencesButton, constraints);
        add(PreferencesButton);
        buildConstraints(constraints, 2, 0, 1, 1, 16, 0);
        Image _reloadImage = Toolkit.getDefaultToolkit()
            .getImage(imageDirStr + ResUtil.get("IDR_AUTOREG_GOBTN"));
        reloadButton = new ImageButton(_reloadImage);
        ((RolloverButton) reloadButton).setLabel(ResUtil.get("IDR_AUTOREG_RELOAD"));
        gridbag.setConstraints(reloadButton, constraints);
        add(reloadButton);
        buildConstraints(constraints, 3, 0, 1, 1, 16, 0);
        Image _backImage = Toolkit.getDefaultToolkit()
            .getImage(imageDirStr + ResUtil.get("IDR_AUTOREG_BACKBTN"));
        backButton = new ImageButton(_backImage);
        ((RolloverButton) backButton).setLabel(ResUtil.get("IDR_AUTOREG_BACK"));
        gridbag.setConstraints(backButton, constraints);
        add(backButton);
        // Back and forward start disabled; propertyChange enables them once the document stack
        // reports history.
        backButton.setEnabled(false);
        buildConstraints(constraints, 4, 0, 1, 1, 16, 0);
        Image _fwdImage = Toolkit.getDefaultToolkit()
            .getImage(imageDirStr + ResUtil.get("IDR_AUTOREG_FWDBTN"));
        forwardButton = new ImageButton(_fwdImage);
        ((RolloverButton) forwardButton).setLabel(ResUtil.get("IDR_AUTOREG_FORWARD"));
        gridbag.setConstraints(forwardButton, constraints);
        add(forwardButton);
        forwardButton.setEnabled(false);
        buildConstraints(constraints, 5, 0, 1, 1, 16, 0);
        Image _stopImage = Toolkit.getDefaultToolkit()
            .getImage(imageDirStr + ResUtil.get("IDR_AUTOREG_STOPBTN"));
        stopButton = new ImageButton(_stopImage);
        ((RolloverButton) stopButton).setLabel(ResUtil.get("IDR_AUTOREG_STOP"));
        gridbag.setConstraints(stopButton, constraints);
        add(stopButton);
        // Stop is disabled, hidden and given no action listener, so it never fires an action here.
        stopButton.setEnabled(false);
        ((Component) stopButton).setVisible(false);
        buildConstraints(constraints, 6, 0, 1, 1, 16, 0);
        // The authenticator and system state beans are both given column 6 of the toolbar row.
        authenticatorBean1 = new AuthenticatorBean();
        gridbag.setConstraints(authenticatorBean1, constraints);
        add(authenticatorBean1);
        buildConstraints(constraints, 6, 0, 1, 1, 16, 0);
        hotJavaSystemState1 = new HotJavaSystemState();
        gridbag.setConstraints(hotJavaSystemState1, constraints);
        add(hotJavaSystemState1);
        // Row 2 holds the location label, centered and not stretched, and the address field
        // spanning the next six columns. Fill and anchor are set after buildConstraints because
        // that helper leaves them alone.
        buildConstraints(constraints, 0, 2, 1, 1, 10, 10);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        location = new Label(ResUtil.get("IDR_AUTOREG_LOCATION"));
        gridbag.setConstraints(location, constraints);
        add(location);
        buildConstraints(constraints, 1, 2, 6, 1, 90, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        tfURL = new TextField(strURL);
        gridbag.setConstraints(tfURL, constraints);
        add(tfURL);
        // Row 3 gives the browser bean all seven columns and the largest vertical weight, so it
        // takes most of the extra space on resize.
        buildConstraints(constraints, 0, 3, 7, 1, 100, 80);
        hotJavaBrowserBean1 = new HotJavaBrowserBean();
        ((Component) hotJavaBrowserBean1).setBounds(insets().left, insets().top, 696, 528);
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(hotJavaBrowserBean1, constraints);
        add(hotJavaBrowserBean1);
        hotJavaDocumentStack1 = new HotJavaDocumentStack();
        // Must run after hotJavaSystemState1 is created, because it writes the proxy into that
        // bean's user properties.
        SetProxyInfo();

        // For example, product "Widget" plus the resource " Registration" gives "Widget
        // Registration".
        szTitle = szProduct + ResUtil.get("IDR_AUTOREG_TITLE");
        setTitle(szTitle);

        // Stack and bean listen to each other's history, so each is told of the other's
        // navigation.
        hotJavaDocumentStack1.addBrowserHistoryListener(hotJavaBrowserBean1);
        hotJavaBrowserBean1.addBrowserHistoryListener(hotJavaDocumentStack1);
        // The bean's vetoable changes refresh the address field. Its property changes also reach
        // propertyChange but are ignored there.
        hotJavaBrowserBean1.addVetoableChangeListener(this);
        hotJavaBrowserBean1.addPropertyChangeListener(this);
        hotJavaDocumentStack1.addPropertyChangeListener(this);
        ((RolloverButton) reloadButton).addActionListener(this);
        ((RolloverButton) backButton).addActionListener(this);
        ((RolloverButton) forwardButton).addActionListener(this);
        ((RolloverButton) PreferencesButton).addActionListener(this);
        ((RolloverButton) exitButton).addActionListener(this);
        tfURL.addActionListener(this);
        // No WindowListener is registered, so this mask is what lets processWindowEvent see the
        // close box.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK); // close

        // Listeners are registered before this first load so the field and buttons follow it;
        // strURL is well-formed, so the empty catch is not reached for it.
        try {
            url = new URL(strURL);
            hotJavaBrowserBean1.setDocumentURL(url);
        } catch (MalformedURLException e) {}

        // pack comes before setVisible(true) so the overridden setVisible sizes and centers from
        // the packed bounds.
        pack();
        setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Processes events on this window. If the event is a WINDOW_CLOSING event then it
     * hides and disposes the dialog.
     *
     * @return void
     * @param WindowEvent - Event
     */
    public void processWindowEvent(WindowEvent e) {
        // Only WINDOW_CLOSING is acted on, and it goes through the overridden dispose, which also
        // clears the fields.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            setVisible(false);
            dispose();
        }
    }

    /**
     * Routes events FROM controls TO their associated action() method (event handlers)
     *
     * @return void
     * @param ActionEvent - Event
     */
    public void actionPerformed(ActionEvent event) {
        // to get the control that fired the event
        Object object = event.getSource();
        // The stop button has no branch, and reload calls the bean directly rather than a helper.
        if (object == exitButton) {
            exitButton_Action(event);
        } else if (object == PreferencesButton) {
            PreferencesButton_Action(event);
        } else if (object == backButton) {
            backButton_Action(event);
        } else if (object == forwardButton) {
            forwardButton_Action(event);
        } else if (object == reloadButton) {
            hotJavaBrowserBean1.reload();
        } else if (object == tfURL) {
            tfURL_Action(event);
        }
    }

    /**
     * Contains actions corresponding to the VetoableChange event which is used when we need to
     * update the text field that contains the URL each time we change it.
     *
     * @return void
     * @param PropertyChangeEvent - Event
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        // Called for any vetoable change of the browser bean; it never vetoes and only mirrors the
        // current URL when there is one.
        if (hotJavaBrowserBean1.getDocumentURL() != null)
            tfURL.setText(hotJavaBrowserBean1.getDocumentURL().toString());
    }

    /**
     * Contains actions corresponding to the PropertyChange event which is used to enable or
     * disable the back and forward buttons according to the document history.
     *
     * @return void
     * @param PropertyChangeEvent - Event
     */
    public void propertyChange(PropertyChangeEvent event) {
        // Only the stack's events count, and each one re-reads both availability flags, so the
        // buttons match the stack whichever property changed.
        if (event.getSource() == hotJavaDocumentStack1) {
            if (hotJavaDocumentStack1.isPreviousAvailable()) {
                backButton.setEnabled(true);
            } else {
                backButton.setEnabled(false);
            }
            if (hotJavaDocumentStack1.isNextAvailable()) {
                forwardButton.setEnabled(true);
            } else {
                forwardButton.setEnabled(false);
            }
        }
    }

    public void exitButton_Action(ActionEvent event) {
        // Disposing the modal dialog lets the constructor's setVisible(true) return.
        dispose();
    }

    public void PreferencesButton_Action(ActionEvent event) {
        // Opens the proxy prompt with the owning frame, the shared system state and the same ini
        // file; the reference is only kept in proxyPrompt.
        proxyPrompt = new ARegProxyDlgPrompt(mainFrame, hotJavaSystemState1, regFile);
    }

    public void backButton_Action(ActionEvent event) {
        // Navigates first and then reads the bean's URL, so the field shows the page moved to; the
        // button is enabled only while the stack reports a previous entry.
        hotJavaDocumentStack1.previousDocument();
        tfURL.setText(hotJavaBrowserBean1.getDocumentURL().toString());
    }

    public void forwardButton_Action(ActionEvent event) {
        // Same order as back: move in the stack, then show the resulting URL.
        hotJavaDocumentStack1.nextDocument();
        tfURL.setText(hotJavaBrowserBean1.getDocumentURL().toString());
    }

    /**
     * When the user is entering the url by hand, and pressing Return, this event is initiated.
     * retrieves the url from the dialog and opens it
     *
     * @return void
     * @param ActionEvent event - Event
     */
    public void tfURL_Action(ActionEvent event) {
        // Text that is not a valid URL, such as "example.org/page" with no protocol, throws
        // MalformedURLException and is ignored, so the current page stays.
        try {
            URL url = new URL(tfURL.getText());
            hotJavaBrowserBean1.setDocumentURL(url);
            url = null;
        } catch (MalformedURLException e) {
            URL url = null;
        }
    }

    /**
     * Retrieves proxy address and port if available
     *
     * @return void
     */
    public void SetProxyInfo() {
        // Nothing changes without an Initialization section. A missing or empty ProxyAddress
        // clears both fields. Otherwise a missing ProxyPort defaults to "80", but an empty port
        // string is kept as is; ProxyAddress=proxy.local with no port gives host proxy.local on
        // port 80.
        if (regFile.hasSection(strInitialization)) {
            IniSection iniSect = regFile.getSection(strInitialization);
            String szValue = iniSect.getValue(strProxyAddress);

            // to retrieve the proxy address if any
            if (szValue != null && szValue.compareTo("") != 0) {
                szProxyAddress = szValue;
                szValue = null;
                szValue = iniSect.getValue(strProxyPort);
                if (szValue != null) {
                    // to retrieve the proxy port; otherwise set to 80
                    szProxyPort = szValue;
                } else {
                    szProxyPort = "80";
                }

                // set the proxy addess and port to systemproperty variable
                SystemProperties sp = hotJavaSystemState1.getUserProperties();
                // The proxy pair goes into the user property table, which is wrapped in a new
                // SystemProperties and set back on the system state.
                Hashtable ht = sp.getValues();
                if (szProxyAddress.compareTo("") != 0) {
                    ht.put("http.proxyHost", szProxyAddress);
                    ht.put("http.proxyPort", szProxyPort);
                    sp1 = new SystemProperties(ht);
                    hotJavaSystemState1.setUserProperties(sp1);
                }
            } else {
                szProxyAddress = null;
                szProxyPort = null;
            }
        }
    }

    // method for this layout gridbag
    void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {

        // The int weights widen to double, and each call gets a fresh 10-pixel Insets.
        // GridBagLayout.setConstraints stores a copy, so reusing one object leaves components
        // placed earlier unchanged.
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
        gbc.insets = new Insets(10, 10, 10, 10);
    }

    /**
     * Sets the location and size of the Registration Dialog.
     */
    public void setVisible(boolean b) {
        // Only when showing: an oversized dialog shrinks by a fixed 20 pixels in width or 100 in
        // height, not to the screen size, and is then centered. For example, 700x560 on a 1024x768
        // screen is placed at (162, 104).
        if (b) {
            Dimension myFrameDim = new Dimension();
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension scrnSize = toolkit.getScreenSize();

            myFrameDim.width = getBounds().width;
            myFrameDim.height = getBounds().height;

            if (myFrameDim.width > scrnSize.width)
                myFrameDim.width -= 20;
            if (myFrameDim.height > scrnSize.height)
                myFrameDim.height -= 100;

            setSize(myFrameDim);
            this
                .setLocation(scrnSize.width / 2 - myFrameDim.width / 2, scrnSize.height / 2
                    - myFrameDim.height / 2);

            toFront();
        }
        // Hiding skips the sizing and only defers to super.
        super.setVisible(b);
    }

    /**
     * Gets the proxy address parameter.
     *
     * @return String
     */
    protected String getProxyAddress() {
        // Null unless SetProxyInfo found a non-empty address, and null again after dispose.
        return szProxyAddress;
    }

    /**
     * Gets the proxy port parameter.
     *
     * @return String
     */
    protected String getProxyPort() {
        // The configured port, "80" when an address had no port, or null.
        return szProxyPort;
    }

    /**
     * Dispose the Registration Dialog and all of its resources. Basically, de-allocate the memory as the
     * dialog gets closed.
     */
    public synchronized void dispose() {
        // disposed already (by its own button or close box, then again with the frame that owns it)
        if (exitButton == null)
            return;
        // stop the listeners
        ((RolloverButton) reloadButton).removeActionListener(this);
        ((RolloverButton) backButton).removeActionListener(this);
        ((RolloverButton) forwardButton).removeActionListener(this);
        ((RolloverButton) PreferencesButton).removeActionListener(this);
        ((RolloverButton) exitButton).removeActionListener(this);
        // memory dispose
        hotJavaDocumentStack1.removeBrowserHistoryListener(hotJavaBrowserBean1);
        // These removals must come before the nulling below, because they dereference the fields.
        hotJavaBrowserBean1.removeBrowserHistoryListener(hotJavaDocumentStack1);
        hotJavaBrowserBean1.removeVetoableChangeListener(this);
        hotJavaBrowserBean1.removePropertyChangeListener(this);
        hotJavaDocumentStack1.removePropertyChangeListener(this);
        // Once exitButton is cleared here, the null check at the top makes any later call return
        // early.
        hotJavaDocumentStack1 = null;
        hotJavaSystemState1 = null;
        authenticatorBean1 = null;
        hotJavaBrowserBean1 = null;

        exitButton = null;
        PreferencesButton = null;
        reloadButton = null;
        forwardButton = null;
        stopButton = null;
        backButton = null;
        regFile = null;
        szProxyAddress = null;
        szProxyPort = null;
        mainFrame = null;
        gridbag = null;
        constraints = null;
        proxyPrompt = null;
        sp1 = null;
        codeBase = null;
        imageDirStr = null;
        url = null;
        tfURL = null;
        location = null;
        szTitle = null;
        // The AWT dispose comes last, after the fields are cleared.
        super.dispose();
    }
}
