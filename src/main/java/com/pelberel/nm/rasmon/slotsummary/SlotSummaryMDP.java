/*
 * Shows a device's slots in a tree (SlotSummaryDash), under a header naming the device, beside a
 * column of busy-out, down and reset buttons. All three buttons start disabled. Each outliner
 * selection re-enables them from the selected slot's or line's card type and line admin states.
 * Pressing a button disables all three and passes the device and the selected nodes, with the
 * button's action constant, to the miniframe, which is cast to ActionCallbackListener. Folder open
 * and close events record the opened state on each slot's SlotInfo.
 */
package com.pelberel.nm.rasmon.slotsummary;

import com.pelberel.nm.rasmon.core.ActionCallbackListener;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCOutlinerEvent;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerListener;
import jclass.bwt.JCOutlinerNode;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.device.Device;
import shiva.nm.device.ShivOS4p5p7BaseDevice;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASSlotLineAdminStates;
import shiva.nm.utilities.Trace;

public class SlotSummaryMDP extends ModularDisplayPanel implements GridBagShortcuts,
                                                                   DashboardContainer,
                                                                   JCOutlinerListener
{
    Button                   busyOutButton;
    Button                   downButton;
    Button                   resetButton;
    ActionCallbackListener   callbackHandler;
    SlotSummaryDash          slotSummary;
    Device                   dev;
    public final static int DOWN             = 0;
    public final static int BUSYOUT          = 1;
    public final static int RESET            = 2;

    public SlotSummaryMDP(RASMonMiniframeInterface ifc, Device[] devices)
    {
        super(ifc, devices);
        // The miniframe must also implement ActionCallbackListener, or this cast throws
        // ClassCastException; every button callback goes through this field.
        callbackHandler = (ActionCallbackListener) ifc;
        setHelpReference("IDH_SlotSummary");
        // Only the first device is shown, so the array must hold at least one element; a null
        // element is allowed and yields a header with no device name.
        dev = devices[0];
        // Both bundles are registered before buildDisplay, because it reads its title text through
        // ResUtil.
        ResUtil.registerBundle("com.pelberel.resources.SlotLineBundle");
        ResUtil.registerBundle("com.pelberel.nm.rasmon.slotsummary.SlotSummaryBundle");
        buildDisplay();
    }

    public void buildDisplay()
    {
        String dName = "";
        if(dev != null)
        {
            // Builds a header suffix such as " - hub1" when the device name is hub1; this assumes
            // DeviceInfo and DeviceName are present whenever dev is non-null.
            DeviceInfo  dInfo = (DeviceInfo)dev.get("DeviceInfo");
            dName = new StringBuffer(" - ").append(((ConString)
                                                    dInfo.get("DeviceName")).toString()).toString();
        }

        //Create panels
        PicturePanel picPanel = new PicturePanel(DialogUtil.getImage("IDR_SlotSummary32"),
                                                 new StringBuffer().append(ResUtil.get("IDS_SlotSummary")).append(    dName).toString());

        // actionPerformed later reads the selected nodes and the device from this dash, so it must
        // exist before any button can fire.
        slotSummary = new SlotSummaryDash(this);

//Create buttons
        busyOutButton= new Button(StringTable.get("IDS_BusyOut"));
        downButton = new Button(StringTable.get("IDS_DownLine"));
        resetButton = new Button(StringTable.get("IDS_ResetLine"));

        // The buttons stay disabled until outlinerNodeSelectBegin judges a selection.
        busyOutButton.setEnabled(false);
        downButton.setEnabled(false);
        resetButton.setEnabled(false);

        Panel buttonPanel = new Panel();
        buttonPanel.setLayout(new GridBagLayout());
        // The grid positions passed to constrain, not the call order, stack busy-out, then down,
        // then reset.
        DialogUtil.constrain(buttonPanel,resetButton,0,2,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,
                                                                        1.0,1.0,5,5,5,5);
        DialogUtil.constrain(buttonPanel,busyOutButton,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,
		1.0,1.0,5,5,5,5);
        DialogUtil.constrain(buttonPanel,downButton,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,
                                                                        1.0,1.0,5,5,5,5);

        if(! (dev instanceof ShivOS4p5p7BaseDevice) )
	{
	  	busyOutButton.setEnabled(false);
        		downButton.setEnabled(false);
	}

        // Registered once here; actionPerformed removes and re-adds these listeners around each
        // callback.
        addAllButtonListeners();
        Container area = getClientArea();
        area.setLayout(new GridBagLayout());
        DialogUtil.constrain(area, picPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER,
                  1.0, 0.0, 5, 5, 5, 5);

            DialogUtil.constrain(area, slotSummary, 0, 1, 1, 3, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
                      1.0, 1.0, 5, 5, 5, 5);

                DialogUtil.constrain(area,buttonPanel,1,1,1,1,GridBagConstraints.NONE,GridBagConstraints.CENTER,
                          0.1,1.0,5,5,5,5);

    }

    public void addAllButtonListeners()
    {
        busyOutButton.addActionListener(this);
        downButton.addActionListener(this);
        resetButton.addActionListener(this);
    }

    public void removeAllButtonListeners()
    {
        busyOutButton.removeActionListener(this);
        downButton.removeActionListener(this);
          resetButton.removeActionListener(this);
    }

    /**
     * Maps DOWN, BUSYOUT and RESET to their buttons; any other ID is ignored.
     */
    public void enableButton(int buttonID, boolean enabled)
    {
        switch (buttonID)
        {
			case DOWN:
                downButton.setEnabled(enabled);
                break;
            case BUSYOUT:
                busyOutButton.setEnabled(enabled);
                break;
            case RESET:
                resetButton.setEnabled(enabled);
                break;
            default:
                break;
        }
    }

    // Event handling for act of pushing a button
    public void actionPerformed(ActionEvent event)
    {
				// All three buttons are disabled for every action event, including ones passed to
				// the superclass; only the next node selection turns them back on.
				busyOutButton.setEnabled(false);
				downButton.setEnabled(false);
				resetButton.setEnabled(false);

        if(event.getSource() == busyOutButton)
        {
            // While the callback runs, presses on these buttons are not delivered to this panel.
            removeAllButtonListeners();
            Vector nodes = slotSummary.getSelectedNodes();
            // The busy-out button sends ACTION_IDLE_BUSY_OUT_LINE.
            callbackHandler.callback(ACTION_IDLE_BUSY_OUT_LINE,
                                                                  slotSummary.getDevice(), nodes);
            addAllButtonListeners();
        } else if(event.getSource() == downButton)
        {
            removeAllButtonListeners();
            Vector nodes = slotSummary.getSelectedNodes();
            // The down button sends ACTION_BUSY_OUT_LINE.
            callbackHandler.callback(ACTION_BUSY_OUT_LINE, slotSummary.getDevice(), nodes);
            addAllButtonListeners();
        } else if(event.getSource() == resetButton)
        {
            removeAllButtonListeners();
            Vector nodes = slotSummary.getSelectedNodes();
            callbackHandler.callback(ACTION_RESET_LINE,
                                                                     slotSummary.getDevice(), nodes);
            addAllButtonListeners();
        }
        else
        {
            // Events from any other source, such as the base panel's own controls, go to the
            // superclass handler.
            super.actionPerformed(event);
        }
    }

    public void itemStateChanged(JCItemEvent e)
    {
    }

    /**
     * Keeps SlotInfo's opened flag in step with the tree; leaf nodes are ignored.
     */
    public void outlinerFolderStateChangeBegin(JCOutlinerEvent ev)
    {
        JCOutlinerNode node = ev.getNode();
	if(node instanceof JCOutlinerFolderNode)
	{
	    // Every folder node's user data must be a SlotInfo.
	    SlotInfo slot = (SlotInfo)node.getUserData();
    	    if(ev.getNewState() == 5) // folder is being opened
    	    {
    	        // A folder with no children is not marked opened, even when it is expanded.
    	        if(node.getChildren() != null)
    	            slot.setOpened(true);
    	    }
    	    else if(ev.getNewState() == 1) // folder is being closed
    	    {
	        slot.setOpened(false);
    	    }
    	}

    }

    public void outlinerFolderStateChangeEnd(JCOutlinerEvent ev)
    {
    }

    /**
     * Sets the button states from the selected node. A slot qualifies when it is a WAN card, has
     * lines, and its first line's admin key is non-zero. A line qualifies when its parent slot is
     * WAN and its own key is non-zero. Anything else disables all three buttons.
     */
    public void outlinerNodeSelectBegin(JCOutlinerEvent ev)
    {
        long slotTypeNum=0;
        JCOutlinerNode node = ev.getNode();
        // The user data must be a NodeInfo subtype, or the cast throws; types other than SlotInfo
        // and LineInfo leave the buttons unchanged.
        NodeInfo nodeInfo = (NodeInfo)node.getUserData();
        Trace.debug(new StringBuffer("Processing list selection on ")
                            .append("node : ").append(nodeInfo).toString());

        if(nodeInfo instanceof SlotInfo)
        {
            Trace.debug("It's a slot");
            // The slot type key must be a decimal string, or parseInt throws
            // NumberFormatException.
            slotTypeNum = Integer.parseInt(((SlotInfo)nodeInfo).getType().getKey());
            Trace.debug(new StringBuffer("slotTypeNum = ").append(slotTypeNum).toString());
            // Only the first line's admin key is checked here: a slot whose first line has key 0
            // disables everything, even if later lines do not.
            if((MIBCard.isWAN(slotTypeNum)) &&
                            (((SlotInfo)nodeInfo).getLines().size()!=0) &&
                            (Integer.parseInt(
                            ((ConStringTable)((LineInfo)((SlotInfo)nodeInfo)
                            .getLines().elementAt(0)).getAdminStatus()).getKey())!=0))
            {
                // All three start enabled, and the line scan below then narrows them.
                enableButton(DOWN,true);
                enableButton(BUSYOUT,true);
                enableButton(RESET,true);

                Vector lines = ((SlotInfo)nodeInfo).getLines();
                boolean allBusiedOut = true;
                boolean allDown = true;

                // allBusiedOut and allDown stay true only if every line has that state. For
                // example, with one GRACEFULDOWN line and one DOWN line, both end false.
                for(int lineIndex=0; lineIndex < lines.size(); lineIndex++)
                {
                    Trace.debug(new StringBuffer("Line ").append(lineIndex)
                                                    .toString());
                    LineInfo lineInfo = (LineInfo)lines.elementAt(lineIndex);
                    int key = Integer.parseInt(((ConStringTable)lineInfo
                                                    .getAdminStatus()).getKey());
                    boolean lineBusiedOut =
                      (key == LRASSlotLineAdminStates.GRACEFULDOWN);
                    if(lineBusiedOut)
                    {
                      Trace.debug(new StringBuffer("Line ").append(lineIndex)
                                                    .append(" is busied out").toString());
                    }
                    allBusiedOut &= lineBusiedOut;

                    boolean lineDown = (key == LRASSlotLineAdminStates.DOWN);
                    if(lineDown)
                    {
                      Trace.debug(new StringBuffer("Line ").append(lineIndex)
                                                    .append(" is down").toString());
                    }
                    allDown &= lineDown;
                }

                Trace.debug(new StringBuffer("allBusiedOut = ")
                                                    .append(allBusiedOut).toString());
                Trace.debug(new StringBuffer("allDown = ")
                                                    .append(allDown).toString());
                // All lines down leaves only reset enabled. All busied out disables only busy-out,
                // so down stays available. Mixed states keep both enabled.
                if(allDown)
                {
                    enableButton(DOWN,false);
                    enableButton(BUSYOUT,false);
                }
                else if(allBusiedOut)
                        enableButton(BUSYOUT,false);
                else // Lines are in mixed states
                {
                    enableButton(DOWN,true);
                    enableButton(BUSYOUT,true);
                }
            }
            else  //Not a usable WAN slot, disable all buttons
            {
                Trace.debug("It's not a WAN card");
                enableButton(DOWN,false);
                enableButton(BUSYOUT,false);
                enableButton(RESET,false);
            }
        }
        else if(nodeInfo instanceof LineInfo)
        {
            // A line node's parent folder must carry a SlotInfo, since the card type comes from
            // the slot.
            JCOutlinerFolderNode parent = node.getParent();
            SlotInfo slot = (SlotInfo)((JCOutlinerNode)parent).getUserData();
            slotTypeNum = Integer.parseInt(slot.getType().getKey());
                Trace.debug(new StringBuffer("slotTypeNum = ").append(slotTypeNum).toString());
            if((MIBCard.isWAN(slotTypeNum)) &&
               (Integer.parseInt(((ConStringTable)((LineInfo)nodeInfo)
                                .getAdminStatus()).getKey())!=0))
            {
                enableButton(DOWN,true);
                enableButton(BUSYOUT,true);
                enableButton(RESET,true);

                int key = Integer.parseInt(((ConStringTable)((LineInfo)
                                nodeInfo).getAdminStatus()).getKey());
                boolean lineBusiedOut =
                              (key == LRASSlotLineAdminStates.GRACEFULDOWN);
                boolean lineDown = (key == LRASSlotLineAdminStates.DOWN);

                // A busied-out line can still be taken down but not busied out again.
                if(lineBusiedOut)
                {
                    enableButton(DOWN,true);
                    enableButton(BUSYOUT,false);
                }

                // A down line leaves only reset enabled.
                if(lineDown)
                {
                    enableButton(DOWN,false);
                    enableButton(BUSYOUT,false);
                }
            }
            else  //Not a usable WAN line, disable all buttons
            {
                Trace.debug("It's not a WAN card");
                enableButton(DOWN,false);
                enableButton(BUSYOUT,false);
                enableButton(RESET,false);
            }
        }
    }

    public void outlinerNodeSelectEnd(JCOutlinerEvent ev)
    {
    }


    public void dispose()
    {
        // The superclass is disposed first. The buttons are nulled only after
        // removeAllButtonListeners, which still dereferences them.
        Trace.debug(this,"dispose()");
        super.dispose();
        slotSummary = null;
        dev = null;
        callbackHandler = null;
        removeAllButtonListeners();
	busyOutButton = null;
	downButton = null;
	resetButton = null;
    }


}
