/*
 * Builds and drives the General tab of the logging dialog for one device. The tab has two checkbox
 * panels, internal logging and traps/Syslog, and each holds a priority combo box. The constructor
 * loads the picture, then CreateControls builds the widgets once. InitialiseControls then reads
 * the device's "Log" object into the two priority fields, and OKClicked writes the user's choices
 * back into those same objects. InitialiseControls and greyAll use the widgets, so CreateControls
 * must run before them.
 */
package shiva.nm.dialogs.logging;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;

import shiva.nm.clientconfig.Log;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.lras.LRASLoggingPriorities;

public class LoggingGeneral extends DialogPanel implements DialogClient
{
    /**
     * Set once the widgets exist, so a repeated CreateControls call does nothing.
     */
    boolean fInitialized = false;
    /**
     * True when the device has no "Log" object. It makes checkControls and OKClicked return at
     * once, and nothing here resets it.
     */
    boolean allNull = false;

    Device dev;
    Log log;

    /**
     * Priority objects taken from the Log in InitialiseControls and written back in OKClicked;
     * either may be null.
     */
    LRASLoggingPriorities loggingInternalPrio, loggingExternalPrio;

    PicturePanel picturePanel;
    Image bigImage;

    MyPanel             generalPanel;
    TSCheckBoxPanel     internalLoggingPanel;
    TSCheckBoxPanel     externalLoggingPanel;

    GrayLabel       labelInternalPriority;
    GrayLabel       labelExternalPriority;
    TSComboBox      internalPriority;
    TSComboBox      externalPriority;
    
    /**
     * Clears every field declared on the runtime class through reflection before the superclass
     * dispose. Fields of primitive type, such as the two flags, can't take null, so their
     * exception is swallowed and they keep their values.
     */
    public boolean dispose()
    {
    	java.lang.reflect.Field refs[] = this.getClass().getDeclaredFields();
    	for (int i=0;i<refs.length;i++)
    	{
    		try { refs[i].set(this,null); } catch (Exception ex) {}
    	}
    	return super.dispose();
    }
    
    /**
     * The picture is fetched by the image name stored under IDR_LOGGING32 in the resource bundle.
     */
    public LoggingGeneral(Device d)
    {
        dev = d;

        Toolkit tk = Toolkit.getDefaultToolkit();
        bigImage  = tk.getImage(DialogUtil.getImageURL(StringTable.get("IDR_LOGGING32")));
    }
    
    public boolean CreateControls()
    {
        // A second call returns false and leaves the existing controls in place.
        if (fInitialized)
            return false;

        this.setLayout(new GridBagLayout());

        setHelpID("IDH_LoggingGeneral");

        // picturePanel
        picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_LoggingGeneralTabBlurb"));
        DialogUtil.constrain(this,
                         picturePanel,
                         0, 0, 1, 1,
                         GridBagConstraints.NONE,
                         GridBagConstraints.NORTHWEST,
                         1.0, 0.0,
                         10, 10,         // top-left
                         20, 10);        // bottom-right     

        // generalPanel sits in row 1 under the picture with a vertical weight of 1.0, so it takes
        // the spare height.
        generalPanel = new MyPanel();

        generalPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(this,
                         generalPanel,
                         0, 1, 1, 1,
                         GridBagConstraints.HORIZONTAL,
                         GridBagConstraints.NORTH,
                         1.0, 1.0,
                         0, 10,
                         10, 10);
        
        // The internal logging panel takes row 0 of generalPanel and the traps panel takes row 1.
        // Inside each panel, a sub-panel puts the label in column 0 and the combo box in column 1.
        internalLoggingPanel = new TSCheckBoxPanel(StringTable.get("IDS_InternalLoggingEnabled"), 
                                                                                    false);

        internalLoggingPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(generalPanel,
                         internalLoggingPanel,
                         0, 0, 1, 1,
                         GridBagConstraints.BOTH,
                         GridBagConstraints.NORTH,
                         1.0, 1.0,
                         0, 0,
                         10, 0);
        
        MyPanel intSubPanel = new MyPanel();

        intSubPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(internalLoggingPanel,
                         intSubPanel,
                         0, 0, 1, 1,
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         1.0, 1.0,
                         0, 0,
                         0, 0);

        labelInternalPriority = new GrayLabel(StringTable.get("IDS_LogMessagesOfPriority:"));        
        DialogUtil.constrain(intSubPanel,
                         labelInternalPriority,
                         0, 0, 1, 1,
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         0.0, 1.0,
                         0, 10,
                         0, 0);

        internalPriority = new TSComboBox();

        DialogUtil.constrain(intSubPanel,
                         internalPriority,
                         1, 0, 1, 1,
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         1.0, 1.0,
                         0, 10,
                         0, 0);
        
        externalLoggingPanel = new TSCheckBoxPanel(StringTable.get("IDS_TrapsEnabled"), 
                                                                                    false);

        externalLoggingPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(generalPanel,
                         externalLoggingPanel,
                         0, 1, 1, 1,
                         GridBagConstraints.BOTH,
                         GridBagConstraints.NORTH,
                         1.0, 1.0,
                         0, 0,
                         0, 0);

        MyPanel extSubPanel = new MyPanel();

        extSubPanel.setLayout(new GridBagLayout());

        DialogUtil.constrain(externalLoggingPanel,
                         extSubPanel,
                         0, 0, 1, 1,
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         1.0, 1.0,
                         0, 0,
                         0, 0);

        labelExternalPriority = new GrayLabel(StringTable.get("IDS_LogMessagesOfPriority:"));        
        DialogUtil.constrain(extSubPanel,
                         labelExternalPriority,
                         0, 0, 1, 1,
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         0.0, 1.0,
                         0, 10,
                         0, 0);

        externalPriority = new TSComboBox();
        DialogUtil.constrain(extSubPanel,
                         externalPriority,
                         1, 0, 1, 1,
                         GridBagConstraints.NONE,
                         GridBagConstraints.WEST,
                         1.0, 1.0,
                         0, 10,
                         0, 0);
        
        fInitialized = true;

        return true;
    }

    public boolean InitialiseControls()
    {
        // With no Log object, every control is greyed and the flag is set so that OK makes no
        // changes.
        log = (Log)dev.get("Log");

        if (log == null) {
              allNull = true;
              greyAll();
              return true;
        }

        loggingInternalPrio = (LRASLoggingPriorities)log.get("InternalPrio");
        loggingExternalPrio = (LRASLoggingPriorities)log.get("ExternalPrio");
        
        // The combo boxes get their values here before the null checks below.
        DialogUtil.setValue(loggingInternalPrio, internalPriority);
        DialogUtil.setValue(loggingExternalPrio, externalPriority);
        
        if ( loggingInternalPrio != null )
        {
            // The entries for priorities "0" and "1" are taken out of the list. Those two values
            // stand for logging switched off, which the checkbox shows instead.
            internalPriority.remove(loggingInternalPrio.find("0").map());
            internalPriority.remove(loggingInternalPrio.find("1").map());

            if ( !loggingInternalPrio.isTristate())
            {
                // For example, an index of "1" leaves the box unchecked. An index of "3" checks
                // it, and setValue runs again so the trimmed list selects that value.
                if ( loggingInternalPrio.index().equals("1") 
                            || loggingInternalPrio.index().equals("0") )
                    internalLoggingPanel.setState(false);
                else
                {
                    internalLoggingPanel.setState(true);

                    DialogUtil.setValue(loggingInternalPrio, internalPriority);
                }
            }
            else
            {
                // A mixed value across devices shows as a tristate checkbox, and the combo is
                // locked so that no single priority is implied.
                internalLoggingPanel.setTristate();
                internalPriority.setEnabled(false);
            }
        }
        else
        {
            // With no priority object, the checkbox can't be used and OKClicked skips this
            // setting.
            internalLoggingPanel.setEnabled(false);
        }

        if ( loggingExternalPrio != null )
        {
            externalPriority.remove(loggingExternalPrio.find("0").map());
            externalPriority.remove(loggingExternalPrio.find("1").map());

            if ( !loggingExternalPrio.isTristate())
            {
                    if ( loggingExternalPrio.index().equals("1") 
                                || loggingExternalPrio.index().equals("0") )
                        externalLoggingPanel.setState(false);
                    else
                    {
                        externalLoggingPanel.setState(true);

                        DialogUtil.setValue(loggingExternalPrio, externalPriority);
                    }
            }
            else
            {
                externalLoggingPanel.setTristate();
                externalPriority.setEnabled(false);
            }
        }
        else
        {
            externalLoggingPanel.setEnabled(false);
        }
        return true;
    }

    public boolean checkControls()
    {
        // There is no validation, so both paths accept the page.
        if (allNull) return true;

        return true;
    }

    public boolean OKClicked()
    {
        // We may need to do some validation on the output.
        if (allNull) return true;

        // A checkbox still in its tristate is skipped, so the stored mixed value stays as it is.
        // Otherwise the tristate is cleared and the priority is either read from the combo box or
        // set to "1" when the box is unchecked. This holds even if it was "0" before.
        if ( loggingInternalPrio != null )
        {
            if ( !internalLoggingPanel.isTristate() )
            {
                loggingInternalPrio.setTristate(false);

                if ( internalLoggingPanel.getState() )
                    DialogUtil.getValue(loggingInternalPrio, internalPriority);
                else
                    loggingInternalPrio.select("1");
            }
        }

        // The same write-back rule applies to the traps and Syslog priority.
        if ( loggingExternalPrio != null )
        {
            if ( !externalLoggingPanel.isTristate() )
            {
                loggingExternalPrio.setTristate(false);

                if ( externalLoggingPanel.getState() )
                    DialogUtil.getValue(loggingExternalPrio, externalPriority);
                else
                    loggingExternalPrio.select("1");
            }
        }
        return true;
    }

    /**
     * No action is needed when the dialog closes.
     */
    public void dialogDismissed(Dialog d) {};

    /**
     * Disables all six priority widgets. It needs CreateControls to have run, because it calls the
     * widgets directly.
     */
    public void greyAll()
    {
        internalLoggingPanel.setEnabled(false);
        labelInternalPriority.setEnabled(false);
        internalPriority.setEnabled(false);	
        externalLoggingPanel.setEnabled(false);
        labelExternalPriority.setEnabled(false);
        externalPriority.setEnabled(false);	    	
    }
}
