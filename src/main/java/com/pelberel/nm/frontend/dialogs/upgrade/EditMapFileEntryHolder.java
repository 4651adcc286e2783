/*
 * Wraps an EditMapFileEntryDialog as the only page of a NoTabDialogPanel and initialises it with
 * the host name as soon as it is built. initialisedOK reports that result, and getParent returns
 * the Frame given to the constructor.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import java.awt.Container;
import java.awt.Frame;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class EditMapFileEntryHolder extends NoTabDialogPanel {
    String entryName;
    int deviceType;
    EditMapFileEntryDialog entryPanel;
    boolean initialised;

    public EditMapFileEntryHolder(String hostName, String entryName, DeviceInfo devInfo, Device dev, Frame parent ) {
        super();
        this.entryName = entryName;
        this.parent = parent ;
        entryPanel = new EditMapFileEntryDialog( this, entryName, devInfo, dev );
        // The page is added and create() is run before initialiseControls, so its controls exist
        // when they are filled.
        super.addPanel( "", entryPanel );
        super.create();
        initialised = entryPanel.initialiseControls( hostName );
    }

     public boolean OKClicked() {
         return super.OKClicked();
     }

     public boolean initialisedOK() {
        return( initialised );
     }

      /**
       * Overrides Component.getParent to return the Frame passed to the constructor.
       */
      public Container getParent() {
          return( parent );
      }

}
