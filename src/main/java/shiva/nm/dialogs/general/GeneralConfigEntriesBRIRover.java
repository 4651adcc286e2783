/*
 * Moves general-configuration values between the entry fields and the controls of a tab set that
 * has no AppleTalk option. Each setDialogValues overload remembers its tab and copies entries into
 * that tab's controls. getDialogValues later copies the controls back from the general,
 * virtual-connection, timeout and acceleration tabs. The general and acceleration tabs are set
 * here only by those overloads, so getDialogValues assumes both have already run, as they do when
 * each tab initialises its controls.
 */
package shiva.nm.dialogs.general;

import shiva.nm.dialogs.utils.DialogUtil;

class GeneralConfigEntriesBRIRover extends GeneralConfigEntries
{
    public GeneralConfigEntriesBRIRover(GeneralConfigTabs dlg)
    {
        super(dlg);
    }

    public void setDialogValues(GeneralTab tab)
    {
        // Kept so that getDialogValues can read the same controls back later.
        _generalTab = tab;
        DialogUtil.setValue(_sysName, tab._deviceNameField, tab._deviceNameLabel);

        // The names match the keys the general tab registers its function and protocol checkboxes
        // under; an unknown name gives a null control.
        DialogUtil.setValue(_ltolAnswer, tab.getFunction("Answer"));
        DialogUtil.setValue(_ltolOriginate, tab.getFunction("Originate"));
        DialogUtil.setValue(_dialInEnable, tab.getFunction("DialIn"));
        DialogUtil.setValue(_dialOutEnable, tab.getFunction("DialOut"));
        DialogUtil.setValue(_tcpipEnable, tab.getProtocol("IP"));
        DialogUtil.setValue(_netwareEnable, tab.getProtocol("IPX"));
        DialogUtil.setValue(_bridgeLLCEnable, tab.getProtocol("LLC"));
        DialogUtil.setValue(_bridgeBEUIEnable, tab.getProtocol("BEUI"));
    }

    public void setDialogValues(AccelerationTab tab)
    {
        // Stored for the read-back in getDialogValues.
        _accelerationTab = tab;
        DialogUtil.setValue(_pppCompressionEnable, tab._compressionCheck);
        DialogUtil.setValue(_pppMultilinkEnable, tab._enablePPPPanel);
        ((TimeoutPanel) tab._enablePPPBox).setValue(_pppMultilinkFragmentEnable, _pppMultilinkFragmentSize);
    }

    public void getDialogValues()
    {
        DialogUtil.getValue(_sysName, _generalTab._deviceNameField);

        DialogUtil.getValue(_ltolAnswer, _generalTab.getFunction("Answer"));
        DialogUtil.getValue(_ltolOriginate, _generalTab.getFunction("Originate"));
        DialogUtil.getValue(_dialInEnable, _generalTab.getFunction("DialIn"));
        DialogUtil.getValue(_dialOutEnable, _generalTab.getFunction("DialOut"));
        DialogUtil.getValue(_tcpipEnable, _generalTab.getProtocol("IP"));
        DialogUtil.getValue(_netwareEnable, _generalTab.getProtocol("IPX"));
        DialogUtil.getValue(_bridgeLLCEnable, _generalTab.getProtocol("LLC"));
        DialogUtil.getValue(_bridgeBEUIEnable, _generalTab.getProtocol("BEUI"));
        DialogUtil.getValue(_sysEnableVC, _virtualTab._checkboxPanel);
        DialogUtil.getValue(_sysMaxVC, _virtualTab._maxConnBox);
        DialogUtil.getValue(_dialInEnableVC, _virtualTab._dialInPanel);
        DialogUtil.getValue(_ltolEnableVC, _virtualTab._resumeLanToLanPanel);

        // Each of these panels fills both an enable flag and its time value in one call.
        _virtualTab._suspendDialInTime.getValue(_dialInVirtualSuspendEnable, _dialInVCTimeout);
        _virtualTab._suspendLanToLanTime.getValue(_ltolVirtualSuspendEnable, _ltolVCTimeout);
        _virtualTab._reconnForUpdateTime.getValue(_ltolEnableResume, _ltolResumeInterval);
        _virtualTab._reconnForRoutingCombo.getValue(_ltolResumeState);

        ((GroupTimeoutPanel) _timeoutTab._dialInPanel).getValue(_dialInTimeout);
        ((GroupTimeoutPanel) _timeoutTab._dialOutPanel).getValue(_dialOutTimeout);
        ((GroupTimeoutPanel) _timeoutTab._lanToLanPanel).getValue(_ltolTimeout);

        // Acceleration settings come last, read from the tab stored by the second setDialogValues
        // overload.
        DialogUtil.getValue(_pppCompressionEnable, _accelerationTab._compressionCheck);
        DialogUtil.getValue(_pppMultilinkEnable, _accelerationTab._enablePPPPanel);
        ((TimeoutPanel) _accelerationTab._enablePPPBox).getValue(_pppMultilinkFragmentEnable, _pppMultilinkFragmentSize);
    }
}
