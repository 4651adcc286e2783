/*
 * Runs a line-mode change (reset, disable or busy-out) on a worker thread and shows its progress
 * in a small dialog with a Cancel button. The caller sets a mode, then doIt starts run(), which
 * confirms with the user, checks the device password and only then shows the dialog. One
 * SetLineMode action object from the device is reused: its mode is set once, then its slot and
 * line are set and applied for each line in turn. The worker and the Cancel handler share the
 * thread field, through which Cancel stops the work.
 */
package com.pelberel.nm.rasmon.actions;

import com.pelberel.nm.rasmon.slotsummary.NodeInfo;
import com.pelberel.nm.rasmon.slotsummary.SlotInfo;
import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.SetLineMode;
import shiva.nm.core.ActionObject;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.lras.LRASSlotNumber;

public class ResetLines extends Dialog implements Runnable, ActionListener {
    Device device;
    Vector nodes;
    Frame parent;
    /**
     * Stays -1 unless setMode is called before doIt, in which case run returns at once without
     * prompting.
     */
    int mode = -1;
    Label progress, lbl;
    Thread t;
    Button cancelButton;

    public ResetLines(Frame parent, Device dev, Object arg) {
	super(parent, "");
	device = dev;
	nodes = (Vector) arg; // the lines to be acted upon	
	this.parent = parent;
	
	setLayout(new BorderLayout());

	Panel topPanel = new Panel();
	topPanel.setLayout(new FlowLayout());
	lbl = new Label();
	progress = new Label();
	topPanel.add(lbl);
	topPanel.add(progress);

	Panel bottomPanel = new Panel();
	bottomPanel.setLayout(new FlowLayout());
	cancelButton = new Button(ResUtil.get("IDS_Cancel"));
	cancelButton.addActionListener(this);
	bottomPanel.add(cancelButton);

	add("Center", topPanel);
	add("South", bottomPanel);
    }
    public void actionPerformed(ActionEvent event) {
	// Stops the worker wherever it is, so lines already applied stay changed.
	t.stop();
	setVisible(false);
	dispose();
    }
    public void setMode(int mode) {
	this.mode = mode;
    }

    public boolean doIt() {
	// Start thread
	t = new Thread(this);
	t.start();
	return true;
    }

    public void run() {
	if (mode < 0) return;
	String prompt = "";
	// An unrecognized non-negative mode leaves the prompt empty and the label and title unset, yet
	// still continues.
	switch (mode) {
	case 1:
	    prompt = ResUtil.get("IDS_ResetLineConfirm");
	    lbl.setText(ResUtil.get("IDS_ResettingLines"));
	    setTitle(ResUtil.get("IDS_ResetLines"));
	    break;
	case 3:
	    prompt = ResUtil.get("IDS_DisableLineConfirm");
	    lbl.setText(ResUtil.get("IDS_DisablingLines"));
	    setTitle(ResUtil.get("IDS_DisableLines"));
	    break;
	case 4:
	    prompt = ResUtil.get("IDS_BusyOutLineConfirm");
	    lbl.setText(ResUtil.get("IDS_BusyingOutLines"));
	    setTitle(ResUtil.get("IDS_BusyOutLines"));
	    break;
	default: 
	    break;
	}
	// Confirm informational dialog
	int yesOrNo = MessageBox.DoModal(parent, prompt, ResUtil.get("IDS_Confirmation"), 12312);
 	// 16 is the No answer, and returning here means the progress dialog never appears.
 	if (yesOrNo == 16) return; // answered No

	// Check password
	CheckPassword checkPassword = (CheckPassword) device.get("CheckPassword");
	((ClientObject) checkPassword).set("DialogParent", parent);
	if (!((ActionObject) checkPassword).apply()) return;

	// Prepare action object
	SetLineMode setLineMode = (SetLineMode) device.get("SetLineMode");
	((ConInt) ((ClientObject) setLineMode).get("Mode")).init(new Integer(mode));
	
	DialogUtil.centerOnParent(this);
	pack();
	show();

	// For each node, reset appropriate lines based on whether SlotInfo or LineInfo
	for (int i = 0; i < nodes.size(); i++) {
	    NodeInfo nodeInfo = (NodeInfo) nodes.elementAt(i);
	    // The absolute slot is the node's index plus the first slot index, e.g. 2 + 1 gives slot
	    // 3.
	    int slot = nodeInfo.getSlotIndex() + nodeInfo.getFirstSlotIndex();
	    ((LRASSlotNumber) ((ClientObject) setLineMode).get("Slot")).init(new Integer(slot));
	    // Apply action to lines specified by SlotInfo
	    if (nodeInfo instanceof SlotInfo) {
		for (int line = 1; line <= ((SlotInfo) nodeInfo).getNumLines(); line++) {
		    progress.setText("slot " + slot + ", line " + line);
		    progress.invalidate();
		    pack();
		    ((ConInt) ((ClientObject) setLineMode).get("Line")).init(new Integer(line));
		    ((ActionObject) setLineMode).apply();
		}
	    }
	    // Apply action to line specified by LineInfo
	    else {
		slot = nodeInfo.getSlotIndex() + nodeInfo.getFirstSlotIndex();
		// The line number is used as given, with no offset, unlike the slot.
		int line = nodeInfo.getLineIndex();
		progress.setText("slot " + slot + ", line " + line);
		progress.invalidate();
		pack();
		((LRASSlotNumber) ((ClientObject) setLineMode).get("Slot")).init(new Integer(slot));
		((ConInt) ((ClientObject) setLineMode).get("Line")).init(new Integer(line));
		((ActionObject) setLineMode).apply();
	    }
	}
	cancelButton.setEnabled(false);
	// sleep is static, so this pauses the worker itself for one second before closing, and the new
	// Thread is never started.
	Thread t = new Thread();
	try {t.sleep(1000);} catch (Exception e) {;}
	this.setVisible(false);
	this.dispose();
    }
}
