/*
 * Holds the General page of a LAN-to-LAN site dialog, where one site's enabled state, name,
 * feature flags, dialback number and multilink settings are edited. The constructor stores the
 * device, site list and site. CreateControls then builds the widgets once, and InitialiseControls
 * fetches the site's attribute objects and copies them into the widgets. checkControls validates
 * the entries, and OKClicked writes the widgets back into those same attribute objects, so it
 * relies on InitialiseControls having run first. Item events from three checkboxes re-run the
 * enable and disable logic. getSite hands back a copy of the site that carries the current screen
 * values.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IntLimits;

public class SiteGeneral
    extends DialogPanel
    implements DialogClient, ActionListener, JCItemListener {
    /**
     * Guards CreateControls so the widgets are built only once; a second call returns false and
     * builds nothing.
     */
    boolean fInitialized = false;
    /**
     * Set when no site was supplied, so checkControls skips all validation.
     */
    boolean allNull = false;
    /**
     * Static, so every instance shares it; getErrors returns it.
     */
    static ErrorList errorList;
    Device dev;
    LtoLSiteList siteList;
    LtoLSite site;
    Image bigImage;
    /**
     * The attribute objects from here to siteSingleDialNumber are fetched in InitialiseControls
     * and serve as the models that OKClicked writes into; they stay null when the site is null.
     */
    Bool siteEnabled;
    ConString siteName;
    Bool siteConnectOnStartup;
    Bool siteVirtual;
    Bool siteRoamingDialback;
    ConString siteDialBackNumber;
    /**
     * May be null after InitialiseControls, and a null here disables the whole multilink panel.
     */
    ConInt siteNumberOfLinks;
    Bool siteSingleDialNumber;
    PicturePanel picturePanel;
    TSCheckBoxPanel enabled;
    MyPanel namePanel;
    GrayLabel labelname;
    TSLtdTextField name;
    GroupPanel featuresPanel;
    TSCheckbox connectOnStartup;
    TSCheckbox roamingDialback;
    TSCheckbox virtual;
    MyPanel dialbackPanel;
    GrayLabel labeldialbackNumber;
    TSLtdTextField dialbackNumber;
    TSCheckBoxPanel noOfLinksPanel;
    MyPanel innerNoOfLinksPanel;
    GrayLabel labelnumberOfLinks;
    TSSpinBox numberOfLinks;
    TSCheckbox singleDialNumber;

    public boolean dispose() {
	// Clear every declared field so the panel's references can be released
	Field[] refs = this.getClass().getDeclaredFields();
	for (int i = 0; i < refs.length; i++)
	    try {
		// A primitive boolean field cannot take null, so set throws for it, and the empty catch
		// leaves its value in place; the static errorList is cleared for the whole class, because
		// set ignores the instance for static fields.
		refs[i].set(this, null);
	    } catch (Exception e) {}
	return super.dispose();
    }

    /**
     * Only stores the references and starts the image request; Toolkit.getImage returns without
     * waiting for the pixels, and no widget exists until CreateControls runs.
     */
    public SiteGeneral(Device d, LtoLSiteList sList, LtoLSite s) {
	this.dev = d;
	this.siteList = sList;
	this.site = s;
	this.bigImage = (Toolkit.getDefaultToolkit().getImage
			 (DialogUtil.getImageURL
			  (StringTable.get("IDR_LANTOLAN32"))));
    }

    /**
     * Nests the widgets in a grid: the picture sits on top and the enabled checkbox panel below
     * it. Inside that panel come the name row, the Features group and the multilink panel, in rows
     * 0, 1 and 2.
     */
    public boolean CreateControls() {
	if (this.fInitialized)
	    return false;
	this.setLayout(new GridBagLayout());
	this.setHelpID("IDH_LtLGeneral");
	this.picturePanel
	    = new PicturePanel(this.bigImage,
			       StringTable.get("IDS_EnterGeneralDetailsForThisLanToLanSite"));
	DialogUtil.constrain(this, this.picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
			     1.0, 0.0, 10, 10, 10, 10);
	this.enabled
	    = new TSCheckBoxPanel(StringTable.get("IDS_SiteEnabled"), true);
	this.enabled.setLayout(new GridBagLayout());
	DialogUtil.constrain(this, this.enabled, 0, 1, 1, 1, GridBagConstraints.BOTH,
			     GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
	this.namePanel = new MyPanel();
	this.namePanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(this.enabled, this.namePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			     0.0, 1.0, 0, 10, 10, 0);
	this.labelname
	    = new GrayLabel(StringTable.get("IDS_SiteName:"));
	DialogUtil.constrain(this.namePanel, this.labelname, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			     0.0, 1.0, 0, 0, 0, 0);
	this.name
	    = new TSLtdTextField(48, 48);
	DialogUtil.constrain(this.namePanel, this.name, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			     0.0, 1.0, 0, 10, 0, 0);
	this.featuresPanel
	    = new GroupPanel(StringTable.get("IDS_Features"));
	this.featuresPanel.setLayout(new GridBagLayout());
	this.featuresPanel.setAlignLeft();
	DialogUtil.constrain(this.enabled, this.featuresPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH,
			     1.0, 1.0, 0, 10, 10, 10);
	this.connectOnStartup
	    = new TSCheckbox(StringTable.get("IDS_ConnectOnStartup"));
	DialogUtil.constrain(this.featuresPanel, this.connectOnStartup,
			     0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
	this.virtual
	    = new TSCheckbox(StringTable.get("IDS_VirtualConnections"));
	// The virtual and roaming dialback boxes both report to itemStateChanged, so the dialback
	// number's enabled state follows them.
	this.virtual.addItemListener(this);
	DialogUtil.constrain(this.featuresPanel, this.virtual,
			     0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
	this.roamingDialback
	    = new TSCheckbox(StringTable.get("IDS_RoamingDialback"));
	this.roamingDialback.addItemListener(this);
	DialogUtil.constrain(this.featuresPanel, this.roamingDialback,
			     0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
	this.dialbackPanel = new MyPanel();
	this.dialbackPanel.setLayout(new GridBagLayout());
	// Placed in column 1 of the same row as roamingDialback, so the number sits beside the box
	// that enables it.
	DialogUtil.constrain(this.featuresPanel, this.dialbackPanel,
			     1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
	this.labeldialbackNumber
	    = new GrayLabel(StringTable.get("IDS_DialbackNumber:"));
	DialogUtil.constrain(this.dialbackPanel, this.labeldialbackNumber,
			     0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 0, 0, 0);
	this.dialbackNumber
	    = new TSLtdTextField(25, 25);
	DialogUtil.constrain(this.dialbackPanel, this.dialbackNumber,
			     1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
	this.noOfLinksPanel
	    = new TSCheckBoxPanel(StringTable.get("IDS_AllowMultiLink"), true);
	this.noOfLinksPanel.setLayout(new GridBagLayout());
	// The listener goes on the panel's own checkbox, which is the source that itemStateChanged
	// compares against.
	this.noOfLinksPanel.getCheckBox().addItemListener(this);
	DialogUtil.constrain(this.enabled, this.noOfLinksPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
			     1.0, 1.0, 0, 10, 10, 10);
	this.innerNoOfLinksPanel = new MyPanel();
	this.innerNoOfLinksPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
	DialogUtil.constrain(this.noOfLinksPanel, this.innerNoOfLinksPanel,
			     0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 3, 0);
	this.labelnumberOfLinks
	    = new GrayLabel(StringTable.get("IDS_NumberOfLinks:"));
	this.innerNoOfLinksPanel.add(this.labelnumberOfLinks);
	this.numberOfLinks
	    = new TSSpinBox();
	this.innerNoOfLinksPanel.add(this.numberOfLinks);
	this.singleDialNumber
	    = new TSCheckbox(StringTable.get("IDS_UseTheSamePhoneNumberForAllLinks"));
	DialogUtil.constrain(this.noOfLinksPanel, this.singleDialNumber,
			     2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);
	this.fInitialized = true;
	return true;
    }

    /**
     * Must run after CreateControls because it writes into the widgets. A null site only sets
     * allNull and leaves the widgets at their defaults.
     */
    public boolean InitialiseControls() {
	if (this.site == null) {
	    this.allNull = true;
	    return true;
	}
	this.siteEnabled = (Bool) this.site.get("Enabled");
	this.siteName = (ConString) this.site.get("SiteName");
	this.siteConnectOnStartup = (Bool) this.site.get("ConnectOnStartup");
	this.siteVirtual = (Bool) this.site.get("Virtual");
	this.siteRoamingDialback = (Bool) this.site.get("RoamingDialback");
	this.siteDialBackNumber = (ConString) this.site.get("DialBackNumber");
	this.siteNumberOfLinks = (ConInt) this.site.get("NumberOfLinks");
	this.siteSingleDialNumber = (Bool) this.site.get("SingleDialNumber");
	DialogUtil.setValue(this.siteEnabled, this.enabled);
	DialogUtil.setValue(this.siteName, this.name, this.labelname);
	// A "*" name is shown as an empty field
	if (this.name.getText().equals("*"))
	    this.name.setText("");
	DialogUtil.setValue(this.siteConnectOnStartup, this.connectOnStartup);
	DialogUtil.setValue(this.siteVirtual, this.virtual);
	DialogUtil.setValue(this.siteRoamingDialback, this.roamingDialback);
	DialogUtil.setValue(this.siteDialBackNumber, this.dialbackNumber,
			    this.labeldialbackNumber);
	DialogUtil.setValue(this.siteSingleDialNumber, this.singleDialNumber);
	// Runs after the virtual and roaming boxes are loaded, so the dialback field starts enabled
	// exactly when either box is checked.
	greyRelevantControls();
	if (this.siteNumberOfLinks != null) {
	    // The spin box starts at 2 because an unchecked multilink box already stands for one link;
	    // the upper bound comes from the attribute, e.g. a high limit of 8 gives a range of 2 to
	    // 8.
	    IntLimits linkLimits = new IntLimits(2,
						 this.siteNumberOfLinks
						     .getLimits().high);
	    this.numberOfLinks.setLimits(linkLimits);
	    // A value above 1, e.g. 4, checks the box and shows 4. A value of 1 or less unchecks it
	    // and parks the spin box at 2, disabled along with its label and the same-number box.
	    if (!this.siteNumberOfLinks.isTristate()) {
		if (this.siteNumberOfLinks.getValue() > 1) {
		    this.noOfLinksPanel.setState(true);
		    this.numberOfLinks
			.setValue(this.siteNumberOfLinks.getValue());
		} else {
		    this.noOfLinksPanel.setState(false);
		    this.numberOfLinks.setValue(2);
		    this.labelnumberOfLinks.setEnabled(false);
		    this.numberOfLinks.setEnabled(false);
		    this.singleDialNumber.setEnabled(false);
		}
	    } else {
		// In the tristate case the spin box and its label are disabled, but singleDialNumber stays
		// enabled.
		this.noOfLinksPanel.setTristate();
		this.numberOfLinks.setEnabled(false);
		this.numberOfLinks.setValue(2);
		this.labelnumberOfLinks.setEnabled(false);
	    }
	} else {
	    // Without a NumberOfLinks attribute the whole multilink panel is disabled.
	    this.noOfLinksPanel.setEnabled(false);
	    this.numberOfLinks.setEnabled(false);
	    this.labelnumberOfLinks.setEnabled(false);
	}
	return true;
    }

    /**
     * Checks the name, then the dialback number, then the link count. The first failure throws a
     * UserException with a message key and the faulty control. The handler shows the message,
     * brings this page forward with showMe and returns false, so only one error is reported at a
     * time. The link count is checked only while multilink is checked.
     */
    public boolean checkControls() {
	if (this.allNull)
	    return true;
	try {
	    if (!DialogUtil.checkValue(this.siteName, this.name))
		throw new UserException("IDS_YouHaveEnteredAnInvalidSiteName",
					this.name);
	    if (!DialogUtil.checkValue(this.siteDialBackNumber,
				       this.dialbackNumber))
		throw new UserException("IDS_YouHaveEnteredAnInvalidDialBackNumber",
					this.dialbackNumber);
	    if (this.noOfLinksPanel.getState()) {
		if (!DialogUtil.checkValue(this.siteNumberOfLinks,
					   this.numberOfLinks))
		    throw new UserException
			      ("IDS_YouHaveEnteredAnInvalidNumberOfLinks",
			       this.numberOfLinks);
	    }
	}
	catch (UserException e) {
	    DialogUtil.messageBox(e);
	    this.showMe();
	    return false;
	}
	return true;
    }

    /**
     * Copies the widgets back into the attribute objects fetched by InitialiseControls.
     */
    public boolean OKClicked() {
	DialogUtil.getValue(this.siteEnabled, this.enabled);
	DialogUtil.getValue(this.siteName, this.name);
	DialogUtil.getValue(this.siteConnectOnStartup, this.connectOnStartup);
	DialogUtil.getValue(this.siteVirtual, this.virtual);
	DialogUtil.getValue(this.siteRoamingDialback, this.roamingDialback);
	// The dialback number is stored only while its field is enabled, i.e. while virtual or roaming
	// dialback is checked; otherwise the attribute keeps its old value.
	if (this.dialbackNumber.isEnabled())
	    DialogUtil.getValue(this.siteDialBackNumber, this.dialbackNumber);
	if (this.siteNumberOfLinks != null) {
	    // A non-tristate panel clears the attribute's tristate. When checked it stores the count
	    // and the same-number flag. When unchecked it stores 1, which matches how
	    // InitialiseControls reads values of 1 or less. A tristate panel or a missing attribute
	    // stores only the same-number flag.
	    if (!this.noOfLinksPanel.isTristate()) {
		this.siteNumberOfLinks.setTristate(false);
		if (this.noOfLinksPanel.getState()) {
		    DialogUtil.getValue(this.siteNumberOfLinks, this.numberOfLinks);
		    DialogUtil.getValue(this.siteSingleDialNumber, this.singleDialNumber);
		} else
		    this.siteNumberOfLinks.setValue(1);
	    } else
		DialogUtil.getValue(this.siteSingleDialNumber, this.singleDialNumber);
	} else
	    DialogUtil.getValue(this.siteSingleDialNumber, this.singleDialNumber);
	return true;
    }

    public static ErrorList getErrors() {
	return errorList;
    }

    public void dialogDismissed(Dialog d) {
    }

    public void actionPerformed(ActionEvent ev) {
    }

    /**
     * Sources are compared by reference, so one event can trigger only the branch for the widget
     * that fired.
     */
    public void itemStateChanged(JCItemEvent e) {
	if (e.getSource() == this.virtual
	    || e.getSource() == this.roamingDialback)
	    greyRelevantControls();
	if (e.getSource() == this.noOfLinksPanel.getCheckBox()) {
	    // The count, its label and the same-number box are switched on and off together with the
	    // multilink checkbox.
	    if (this.noOfLinksPanel.isTrue()) {
		this.numberOfLinks.setEnabled(true);
		this.labelnumberOfLinks.setEnabled(true);
		this.singleDialNumber.setEnabled(true);
	    } else {
		this.numberOfLinks.setEnabled(false);
		this.labelnumberOfLinks.setEnabled(false);
		this.singleDialNumber.setEnabled(false);
	    }
	}
    }

    /**
     * Makes the dialback number and its label editable only while virtual or roaming dialback is
     * checked; it is called on load and on each change of those two boxes.
     */
    public void greyRelevantControls() {
	if (this.virtual.isTrue() || this.roamingDialback.isTrue()) {
	    this.dialbackNumber.setEnabled(true);
	    this.labeldialbackNumber.setEnabled(true);
	} else {
	    this.dialbackNumber.setEnabled(false);
	    this.labeldialbackNumber.setEnabled(false);
	}
    }

    /**
     * Returns null when there is no site. Otherwise it gives a copy whose name, virtual, roaming
     * and dialback values come from the screen. The stored site gets only a default name and its
     * edit flag.
     */
    public LtoLSite getSite() {
	if (this.site != null) {
	    // The name is filled only if the site has none, e.g. the text "Branch" gives
	    // "Site:Branch".
	    if (this.site.getName() == null)
		this.site.setName("Site:" + this.name.getText());
	    // The list's edit flags are cleared before this site is marked.
	    this.siteList.clearEditFlags();
	    this.site.setEditFlag(true);
	    LtoLSite tempSite = (LtoLSite) this.site.copy();
	    DialogUtil.getValue((ConString) tempSite.get("SiteName"),
				this.name);
	    DialogUtil.getValue((Bool) tempSite.get("Virtual"), this.virtual);
	    DialogUtil.getValue((Bool) tempSite.get("RoamingDialback"),
				this.roamingDialback);
	    // Unlike OKClicked, the dialback number is copied even while its field is disabled.
	    DialogUtil.getValue((ConString) tempSite.get("DialBackNumber"),
				this.dialbackNumber);
	    return tempSite;
	}
	return null;
    }
}
