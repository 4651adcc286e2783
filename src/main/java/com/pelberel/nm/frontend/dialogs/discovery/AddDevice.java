/*
 * A dialog panel that asks for one device, given either as an IP address or as a DNS name.
 * CreateControls builds a picture header and a group holding two radio buttons, each beside a text
 * field, and itemStateChanged keeps only the field of the selected radio enabled. checkControls
 * validates whichever field is active, and getResult returns that same field's text.
 * CreateControls has to run before the other methods, because they read the controls it creates.
 */
package com.pelberel.nm.frontend.dialogs.discovery;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.IPAddress;

public class AddDevice extends DialogPanel implements JCItemListener
{
    /**
     * Lets CreateControls run once; a second call returns false and adds no duplicate controls.
     */
    boolean fInitialized = false;

   PicturePanel picturePanel;

    public AddDevice()
    {
        super( "IDH_AddDevice" );
    }

    /**
     * Loaded when the panel is constructed, so the image is ready before CreateControls passes it
     * to the picture panel.
     */
    Image bigImage = Toolkit.getDefaultToolkit().getImage(
                        DialogUtil.getImageURL( StringTable.get( "IDR_DISCOVERY" ) ) );

    GroupPanel mainPanel;
    TSRadioButtonGroup addressRadios;
    TSRadioButton  addressRadio;
    TSRadioButton  nameRadio;
    TSLtdTextField address;
    TSLtdTextField name;

    public boolean CreateControls()
    {
        if ( fInitialized )
            return false;

        // Set the grid layout.
        setLayout( new GridBagLayout() );

        // Draw the picture panel
        picturePanel = new PicturePanel( bigImage,
                                         StringTable.get( "IDS_EnterDeviceDetails" ) );

        // Row 0 holds the picture with no vertical weight, so the details group in row 1 takes the
        // extra height.
        DialogUtil.constrain( this, picturePanel,
                0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0,
                10, 10, 10, 10 );

        // Display the name and address entry fields for the device
        mainPanel = new GroupPanel( StringTable.get( "IDS_DeviceDetails" ) );
        mainPanel.setLayout( new GridBagLayout() );
        mainPanel.setAlignLeft();

        DialogUtil.constrain( this, mainPanel,
                0, 1, 1, 1,
                GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0,
                0, 10,
                10, 10);

        addressRadios = new TSRadioButtonGroup();
        addressRadios.dontUsePanel();
        addressRadio = new TSRadioButton( StringTable.get( "IDS_IPAddress:" ) );
        addressRadio.addItemListener( this );
        DialogUtil.constrain( mainPanel, addressRadio,
                0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
                0, 10,0,0);

        address = new TSLtdTextField( 15, 15, LtdTextField.IP_DIGITS, true );
        DialogUtil.constrain( mainPanel, address,
                1, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 10,0,0);

        nameRadio = new TSRadioButton( StringTable.get( "IDS_DNSName:" ) );
        nameRadio.addItemListener( this );
        DialogUtil.constrain( mainPanel, nameRadio,
                0, 1, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
                0, 10,0,0);

        name = new TSLtdTextField( 15, 48 );

        DialogUtil.constrain( mainPanel, name,
                1, 1, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                0, 10,0,0);

        // Both radios join one group. The starting state selects address mode with only the
        // address field enabled, which is the same state itemStateChanged sets when the address
        // radio is chosen.
        addressRadios.add( addressRadio );
        addressRadios.add( nameRadio );
        addressRadio.setState( true );
        address.setEnabled( true );
        nameRadio.setState( false );
        name.setEnabled( false );

        // Set only after every control exists, so the guard never skips a half-built layout.
        fInitialized = true;
        return true;
    }

    public boolean InitialiseControls()
    {
        return true;
    }

    public boolean OKClicked()
    {
        return true;
    }

    public boolean checkControls()
    {
        // A state of 1 means the address radio is selected. In that mode the text is parsed into
        // an IPAddress and accepted only when its string form is non-empty and isValid accepts it.
        // In name mode any non-empty text passes; for example, a single space gives length 1.
        if (  addressRadio.getState() == 1 )
        {
            IPAddress ipAddress = new IPAddress( address.getText() );
            return    ipAddress.toString().length() > 0 &&
                      ipAddress.isValid( ipAddress.toString() );
        }
        else
            return name.getText().length() > 0;
    }

    /**
     * Reads the same radio as checkControls, so the text returned comes from the field that was
     * validated. It is the raw field text, not the parsed IPAddress form.
     */
    String getResult()
    {
        if (  addressRadio.getState() == 1 )
            return address.getText();
        else
            return name.getText();
    }

    /**
     * Keeps exactly one field editable. Events from any other source change nothing.
     */
    public void itemStateChanged( JCItemEvent event )
    {
        if ( event.getSource() == addressRadio )
        {
            address.setEnabled( true );
            name.setEnabled( false );
        }
        else if ( event.getSource() == nameRadio )
        {
            address.setEnabled( false );
            name.setEnabled( true );
        }
    }

}
