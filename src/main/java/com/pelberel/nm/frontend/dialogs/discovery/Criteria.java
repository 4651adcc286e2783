/*
 * A dialog panel that collects discovery criteria: the broadcast choice (all-ones, a typed
 * broadcast address, or discovery of devices with no IP address) and a timeout. CreateControls
 * builds the layout, and itemStateChanged enables the address field only for the typed-address
 * choice. For the no-IP choice, itemStateChanged first checks that a BOOTP subsystem can be
 * obtained and falls back to the typed-address choice if it cannot. checkControls validates a
 * typed address; discoverNonIP, getSubnet and getTimeout report the choices; and dispose detaches
 * listeners and clears the fields.
 */
package com.pelberel.nm.frontend.dialogs.discovery;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.Field;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCSpinBox;
import shiva.nm.core.bootp2.BootpSubSystem;
import shiva.nm.core.bootp2.BootpSubSystemFactory;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.IPBroadcastAddress;

public class Criteria extends DialogPanel implements JCItemListener
{

    /**
     * Listeners are removed first, while the fields still refer to the buttons. Reflection then
     * sets to null every field declared by the runtime class. A field that cannot be set, such as
     * the static final port constant, throws, and that failure is ignored so the loop goes on.
     * Afterwards getters such as getSubnet throw NullPointerException.
     */
    public boolean dispose()
    {
        allOnes.removeItemListener( this );
        addressRadio.removeItemListener( this );
        nonIPAddress.removeItemListener( this );

       Field [] refs = this.getClass().getDeclaredFields();

        for ( int i = 0; i < refs.length; i++ )
        {
            try
            {
                refs[i].set( this, null );
            }
            catch (Exception e)
            {
            }
        }
        return super.dispose();
    }


    /**
     * Makes CreateControls a one-time step; later calls return false.
     */
    boolean fInitialized = false;

    Device dev;


    PicturePanel picturePanel;

    public Criteria()
    {
        super( "IDH_Criteria" );
    }

    Image bigImage = Toolkit.getDefaultToolkit().getImage(
                        DialogUtil.getImageURL( ResUtil.get( "IDR_DISCOVERY" ) ) );

    MyPanel mainPanel;
    GroupPanel addressPanel;
    TSRadioButtonGroup addressRadios;
    TSRadioButton  allOnes;
    TSRadioButton  addressRadio;
    TSRadioButton  nonIPAddress;
    TSLtdTextField address;
    TSSpinBox timeout;

    /**
     * Stays null until the no-IP choice is made, and is null again whenever the factory supplies
     * no subsystem.
     */
    BootpSubSystem TheBootpSubSystem;
    public static final int BOOTP_RECEIVER_PORT = 67;

    public boolean CreateControls()
    {
        if ( fInitialized )
            return false;

        // Set the grid layout.
        setLayout( new GridBagLayout() );

        // Draw the picture panel
        picturePanel = new PicturePanel( bigImage,
                                         ResUtil.get( "IDS_EnterSearchCriteria" ) );

        // Row 0 holds the picture, filled horizontally but given no vertical weight.
        DialogUtil.constrain( this, picturePanel,
                0, 0, 1, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0,
                10,  10,
                10, 10 );

        // Display the options panel

         mainPanel = new MyPanel();

         mainPanel.setLayout( new GridBagLayout() );

         DialogUtil.constrain( this, mainPanel,
                        0, 1, 1, 1,
                        GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0,
                        0, 10,
                        10, 10 );

         // The broadcast address options box

         addressPanel = new GroupPanel ( ResUtil.get( "IDS_BroadcastAddress" ) );
         addressPanel.setLayout( new GridBagLayout() );
         addressPanel.setAlignLeft();


         // The broadcast group fills the options panel, which in turn takes all spare space in row
         // 1 of this panel.
         DialogUtil.constrain(
                        mainPanel, addressPanel,
                        0, 0, 1, 1,
                        GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0,
                        0, 0,
                        0, 0);

         addressRadios = new TSRadioButtonGroup();
         addressRadios.dontUsePanel();

         allOnes = new TSRadioButton( ResUtil.get( "IDS_AllOnes" ) );

         allOnes.addItemListener( this );

         DialogUtil.constrain(addressPanel, allOnes,
                        0, 0, 1, 1,
                        GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
						0, 10,
						0, 0);

         addressRadio = new TSRadioButton( ResUtil.get( "IDS_BroadcastAddress:" ) );

         addressRadio.addItemListener( this );

        DialogUtil.constrain(addressPanel, addressRadio,
                        0, 1, 1, 1,
                        GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
						0, 10,
						0, 0);

         nonIPAddress = new TSRadioButton( ResUtil.get( "IDS_DiscoverNoIPAddress" ) );

         nonIPAddress.addItemListener( this );

		// Sits in cell (0,2) and is two cells wide, so the timeout spin box at (2,2) follows it on
		// the same row.
		DialogUtil.constrain(addressPanel, nonIPAddress,
                        0, 2, 2, 1,
                        GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0,
						0, 10,
						0, 0);

         timeout = new TSSpinBox( 2, 1, 10, 1, 1 );
		DialogUtil.constrain(addressPanel, timeout,
                        2, 2, 1, 1,
                        GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
						0, 10,
						0, 0);
         // All three radios form one group. The address field is placed at (1,1), beside the
         // typed-address radio.
         addressRadios.add( allOnes );
         addressRadios.add( addressRadio );
         addressRadios.add( nonIPAddress );

         address = new TSLtdTextField( 15, 15, LtdTextField.IP_DIGITS, true );

        DialogUtil.constrain(addressPanel, address,
                        1, 1, 1, 1,
                        GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
						0, 10,
						0, 0);

         // Starts on the all-ones choice with the address field disabled, matching the state
         // itemStateChanged sets for that radio.
         allOnes.setState( true );
         addressRadio.setState( false );
         address.setEnabled( false );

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
		// Only the typed-address choice needs validation. Empty text, or a value
		// DialogUtil.checkValue rejects as a broadcast address, throws a UserException that
		// carries the message key and the field. The catch shows the message, calls showMe and
		// returns false so the entry is not accepted.
		if (  addressRadio.isTrue() )
		{
			IPBroadcastAddress testAddress = new IPBroadcastAddress( null );

			try
			{
				if ( ( address.getText().equals("") ) ||
					 ( DialogUtil.checkValue( testAddress, address) == false ) )
				throw new UserException( "IDS_YouHaveEnteredAnInvalidBroadcastAddress", address );
			}
			catch ( UserException e )
			{
				DialogUtil.messageBox( e );
				showMe();
				return false;
			}
		}

        return true;
    }

    public boolean discoverNonIP()
    {
        // True only while the no-IP radio's state is 1.
        return nonIPAddress.getState() == 1;
    }

    public String getSubnet()
    {
        // Returns null for the all-ones and no-IP choices, so the field text is reported only when
        // the typed-address radio is selected.
        if (  addressRadio.getState() ==  1 )
            return address.getText();
        else
            return null;
    }

    public int getTimeout()
    {
        // Multiplies the spin value by 60; a value of 2 returns 120.
        return ( (JCSpinBox) timeout ).getIntValue() * 60;
    }

    /**
     * All-ones disables the field, and the shared line at the end disables it again. The
     * typed-address choice returns early so that final disable is skipped. The no-IP choice
     * reaches the final disable only when a subsystem was obtained. Events from any other source
     * also end in that disable.
     */
    public void itemStateChanged( JCItemEvent event )
    {
        if ( event.getSource() == allOnes )
            address.setEnabled( false );
        else if ( event.getSource() == addressRadio )
        {
            address.setEnabled( true );
            address.requestFocus();
            return;
        }
        else if ( event.getSource() == nonIPAddress )
        {
            // Make sure BOOTP packets can be received before discovering devices without an IP address

            BootpSubSystemFactory TheFactory =
                 new BootpSubSystemFactory();

              // A null subsystem means BOOTP packets cannot be received. The choice is refused,
              // the selection moves to the address radio and the field is enabled before
              // returning.
              TheBootpSubSystem = TheFactory.getSubSystem() ;

               if ( TheBootpSubSystem == null )
               {
                    MessageBox.DoModal( this,
                        "Unable to receive BOOTP packets.  " +
						"Make sure you have the correct permissions, "+
						"and no BOOTP servers are running.",
                        "Bootp Server Failure", 4097 );

                    // The no-IP choice is not kept: the selection moves to the typed-address radio
                    // and its field is enabled, so the selection and the field state agree.
                    addressRadio.setState( true );
                    address.setEnabled( true );

                    return;
               }
        }
        address.setEnabled( false );
    }

}
