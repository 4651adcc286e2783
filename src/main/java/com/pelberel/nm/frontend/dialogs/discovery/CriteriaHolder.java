/*
 * Hosts a Criteria panel in a tabless dialog and forwards its three result getters to it.
 */
package com.pelberel.nm.frontend.dialogs.discovery;

import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class CriteriaHolder extends NoTabDialogPanel
{

    public boolean dispose()
    {
        // After this, discoverNonIP, getSubnet and getTimeout throw NullPointerException.
        criteriaDialog = null;
        return super.dispose();
    }

    public CriteriaHolder()
    {
        // criteriaDialog's initializer has already run, so panel gets the created Criteria.
        panel = criteriaDialog;
        addPanel( "", panel );
        create();
    }

    Criteria criteriaDialog    = new Criteria();

    public boolean OKClicked()
    {
        return super.OKClicked();
    }

    public boolean discoverNonIP()
    {
        return criteriaDialog.discoverNonIP( );
    }

    public String getSubnet()
    {
        return criteriaDialog.getSubnet();
    }

    public int getTimeout()
    {
        return criteriaDialog.getTimeout();
    }
}
