/*
 * Dialog that lists every WAN interface the model offers for T1 autodetection and shows each one's
 * progress. It observes the model: each state update rewrites that interface's row and the status
 * bar, and control events show the dialog or tear it down. Rows are tagged with their device info
 * object so later updates can find them. The close button stays disabled until a listener is
 * attached.
 */
package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import com.pelberel.controls.LabelPanel;
import com.pelberel.controls.WaitPanel;
import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.StringHelpers;
import com.pelberel.tools.TimerEvent;
import com.pelberel.tools.TimerListener;
import com.pelberel.tools.TimerManager;
import com.pelberel.util.AWTUtil;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.BaseDialog;

public final class T1AutoDetectView extends BaseDialog implements Observer
{
	
	/**
	 * Status line with a wait indicator beside it; text set here clears itself 3000 ms after the
	 * last setText.
	 */
	static final class T1AutoDetectViewStatusbar extends Panel implements TimerListener
	{
		
		public T1AutoDetectViewStatusbar(T1AutoDetectView owner)
		{
			this.owner = owner;
			labelPanel = new LabelPanel(true, false);
			waitPanel = new WaitPanel(true, false);
			setLayout(new GridBagLayout());
			AWTUtil.constrain(this, waitPanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0D, 1.0D, 0, 0, 0, 0);
			AWTUtil.constrain(this, labelPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0D, 1.0D, 0, 0, 0, 0);
		}
		
		/**
		 * Unregisters itself, so the text is cleared only once per setText.
		 */
		public void processTimerEvent(TimerEvent timerevent)
		{
			TimerManager.removeTimerListener(this);
			labelPanel.setText("");
		}
		
		/**
		 * Cancelling the pending timer first restarts the 3000 ms countdown, so an older message's
		 * timer never clears a newer message early.
		 */
		public void setText(String s)
		{
			TimerManager.removeTimerListener(this);
			labelPanel.setText(s);
			TimerManager.addTimerListener(this, 3000L);
		}
		
		public String getText()
		{
			return labelPanel.getText();
		}
		
		public void setWait(boolean flag)
		{
			waitPanel.setWait(flag);
		}
		
		private T1AutoDetectView owner;
		LabelPanel labelPanel;
		WaitPanel waitPanel;
	}
	
	private IFT1AutoDetectModel _model;
	private Frame _parent;
	private MultiColumnList _displayList;
	private Button _closeButton;
	private T1AutoDetectViewStatusbar _statusBar = new T1AutoDetectViewStatusbar(this);	

	public T1AutoDetectView(Frame parent, IFT1AutoDetectModel model)
	{
		super(parent, ResUtil.get("IDS_T1AutoDetect_Title"), null, true);
		_parent = parent;
		_model = model;
		init();
		fillTable();
		setSize( (Dimension)ResUtil.getObject("IDS_T1AutoDetect_DialogSize"));
	}
	
	protected void init()
	{
		setLayout(new GridBagLayout());
		String listHeadings[] = new String[2];
		// Headings are split on "/" and column width coefficients on ",".
		listHeadings = StringHelpers.parseString(ResUtil.get("IDS_T1AutoDetectList_Headings"), "/");
		float coeffs[] = StringHelpers.parseFloats(ResUtil.get("IDS_T1AutoDetectList_Headings_Coeff"), ",");
		_displayList = new MultiColumnList(listHeadings, coeffs, true);
		_displayList.setMinVisibleRows(12);
		_displayList.setSortInversible(true);
		AWTUtil.constrain(this, _displayList, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0D, 1.0D, 5, 5, 5, 5);
		_closeButton = new Button(ResUtil.get("IDS_T1AutoDetect_CloseButton"));
		AWTUtil.constrain(this, new WrappingLabel(ResUtil.get("IDS_T1AutoDetect_ViewText")), 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0D, 0.1D, 5, 5, 5, 5);
		AWTUtil.constrain(this, _closeButton, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTH, 1.0D, 0.0D, 5, 5, 5, 5);
		AWTUtil.constrain(this, _statusBar, 0, 3, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.SOUTHWEST, 1.0D, 0.0D, 0, 0, 0, 0);
		// Disabled until addActionListener attaches a handler.
		_closeButton.setEnabled(false);
		pack();
	}
	
	/**
	 * Adds one row per interface with the initial icon and a blank status column. Sorts by the
	 * first column only if rows exist.
	 */
	public synchronized void fillTable()
	{
		for (Enumeration e = _model.wanInterfaces(); e.hasMoreElements();)
		{
			T1AutoDetectDeviceInfo info = _model.getDeviceInfo((WANInterface)e.nextElement());
			String strs[] = getInterfaceInfoDisplay(info);
			_displayList.addItem(new ListItem(strs, T1AutoDetectStateUpdate.greenIcon(), info));
		}
		
		if (_displayList.countItems() > 0)
			_displayList.sort(0);
	}
	
	/**
	 * Finds the row tagged with the interface's device info and replaces it in place. Updates for
	 * interfaces not in the list are ignored.
	 */
	public synchronized void fillTableLine(T1AutoDetectStateUpdate state)
	{
		T1AutoDetectDeviceInfo info = _model.getDeviceInfo(state.getInterface());
		int index = _displayList.getTagIndex(info);
		if (index == -1)
			return;
		_displayList.replaceItem(new ListItem(getInterfaceInfoDisplay(state), state.getStateIcon(), info), index, true);
	}
	
	protected void updateStatusBar(T1AutoDetectStateUpdate state)
	{
		_statusBar.setText(state.getStateString());
		_statusBar.setWait(_model.getWaitState());
	}
	
	public synchronized void update(Observable observable, Object obj)
	{
		if (obj instanceof T1AutoDetectStateUpdate)
		{
			T1AutoDetectStateUpdate state = (T1AutoDetectStateUpdate) obj;
			// State 124 (a socket error while reading) leaves the row and status bar unchanged.
			if (state.getStateUpdate() != 124)
			{
				fillTableLine(state);
				updateStatusBar(state);
			}
		}
		else if (obj instanceof ViewControlEvent)
		{
			ViewControlEvent event = (ViewControlEvent) obj;
			switch (event.getControlCode())
			{
				// Codes 0 and 4 show the dialog with the wait indicator on. Code 17 stops it and
				// disposes the dialog. It is shown modeless, so the model's thread that shows it
				// goes on to start the detection.
				case 0:
				case 4:
					setModal(false);
					super.setVisible(true);
					_statusBar.setWait(true);
					setModal(true);
					return;
				// Falls through to the default break after disposing.
				case 17:
					_statusBar.setWait(false);
					cleanup();
				default:
					break;
			}
		}
	}
	
	public void addActionListener(ActionListener listener)
	{
		_closeButton.addActionListener(listener);
		_closeButton.setEnabled(true);
	}
	
	/**
	 * Hides and disposes the dialog and drops its list, model, parent and button. No fill or
	 * update call may follow, since those fields are now null.
	 */
	public void cleanup()
	{
		super.setVisible(false);
		super.setModal(false);
		if (_displayList != null)
		{
			_displayList.clear();
			_displayList = null;
		}
		_model = null;
		_parent = null;
		_closeButton = null;
		super.removeAll();
		super.dispose();
	}
	
	/**
	 * Builds the initial row: column 0 shows name and IP, and the status column is empty. A null
	 * info yields four null cells.
	 */
	private String[] getInterfaceInfoDisplay(T1AutoDetectDeviceInfo info)
	{
		String params[] = new String[4];
		if (info != null)
		{
			params[0] = ResUtil.get("IDS_T1AutoDetectList_Headings_0", info.deviceName(), info.deviceIP());
			params[1] = ResUtil.get("IDS_T1AutoDetectList_Headings_1", info.deviceIP());
			params[2] = ResUtil.get("IDS_T1AutoDetectList_Headings_2", Integer.toString(info.slotNumber(), 10), Integer.toString(info.lineNumber(), 10));
			params[3] = "";
		}
		return params;
	}
	
	/**
	 * Builds the row for a state update: column 0 uses only the device name and column 3 the state
	 * text. The model must know the interface, because a null info is not checked.
	 */
	private String[] getInterfaceInfoDisplay(T1AutoDetectStateUpdate state)
	{
		T1AutoDetectDeviceInfo info = _model.getDeviceInfo(state.getInterface());
		String params[] = new String[4];
		params[0] = ResUtil.get("IDS_T1AutoDetectList_Headings_0", info.deviceName());
		params[1] = ResUtil.get("IDS_T1AutoDetectList_Headings_1", info.deviceIP());
		params[2] = ResUtil.get("IDS_T1AutoDetectList_Headings_2", Integer.toString(info.slotNumber(), 10), Integer.toString(info.lineNumber(), 10));
		params[3] = ResUtil.get("IDS_T1AutoDetectList_Headings_3", state.getStateString());
		return params;
	}
}
