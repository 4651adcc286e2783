/*
 * Wraps an AddDevice panel in a tabless dialog and passes on its result.
 */
package com.pelberel.nm.frontend.dialogs.discovery;

import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class AddDeviceHolder extends NoTabDialogPanel
{

    /**
     * addDialog's initializer runs before this body, so addPanel receives the created panel.
     */
    public AddDeviceHolder()
    {
        addPanel( "", addDialog );
        create();
    }

    AddDevice addDialog    = new AddDevice();

    public String getResult()
    {
        return addDialog.getResult();
    }

    public boolean OKClicked()
    {
        return super.OKClicked();
    }

}
