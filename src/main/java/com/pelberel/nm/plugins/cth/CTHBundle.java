/*
 * Resource bundle of English labels, named by CTHBasePlugin.getBundleName; its keys match the
 * label keys the plugins pass to ResUtil.get.
 */
package com.pelberel.nm.plugins.cth;

import java.util.ListResourceBundle;

public class CTHBundle extends ListResourceBundle
{;
    public Object[][] getContents() {return contents;}

    /**
     * ListResourceBundle indexes these key/value pairs on the first lookup. A key not listed here
     * makes getObject or getString throw MissingResourceException unless a parent bundle holds it.
     */
    static final Object[][] contents =
	{
        {"IDR_CTHGeneralIconLabel","Configuration through Help"},
        {"IDR_CLIAuthenticationIconLabel","CLI Authentication"},
        {"IDR_DialOnDemandIconLabel","Dial on Demand"},
        {"IDR_TwoWayAuthenticationIconLabel","Two-way Authentication"},
        {"IDR_IPXStaticRoutesSAPSIconLabel","IPX Static Routes and SAPS"},
        {"IDR_IPXSAPFiltersIconLabel","IPX SAP Filters"},
        {"IDR_L2FHomeGatewayIconLabel","L2F Home Gateway"},
        {"IDR_L2FNASIconLabel","L2F NAS"},
        {"IDR_MultiChassisMLPIconLabel","Multi-Chassis MLP"},
        {"IDR_PseudoBridgingIconLabel","Pseudo-bridging"},
        {"IDR_PIAFSIconLabel","PIAFS"},
        {"IDR_AccessPortAppleTalkIconLabel","AccessPort AppleTalk"},
        {"IDR_AppleTalkIconLabel","AppleTalk"},
        {"IDR_UserListIconLabel","User List Advanced"},
    };
}
