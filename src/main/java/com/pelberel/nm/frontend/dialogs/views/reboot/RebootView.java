/*
 * Dialog that lists devices with a status column and keeps it current while their reboot runs. The
 * model notifies it through update: a DeviceStateUpdate rewrites the status cell of the row tagged
 * with that device, and a ViewControlEvent code shows, hides or disposes the window.
 * toExternalForm turns both raw device state codes and reboot-phase codes into localized text, and
 * any code it does not know leaves the row unchanged.
 */
package com.pelberel.nm.frontend.dialogs.views.reboot;

import com.pelberel.nm.frontend.dialogs.views.AbstractView;
import com.pelberel.nm.frontend.dialogs.views.DeviceStateUpdate;
import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.util.AWTUtil;
import com.pelberel.util.ActionListenerCommandAdapter;
import com.pelberel.util.Command;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.util.Enumeration;
import java.util.Observable;

import joltz.MultiColumnList;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.device.Device;
import shiva.nm.primitives.ConString;

public class RebootView extends AbstractView {

		private IFMultiRebootModel model;

	/// Cписок перезагружаемых устройств
  private MultiColumnList devList;

	private WindowAdapter adapterCache;
	
	private static final String RES_BUNDLE = "com.pelberel.nm.frontend.dialogs.views.reboot.RebootBundle";

	static {
		// Registers the bundle once at class load, before the constructor looks up the title and
		// headings.
		ResUtil.registerBundleNow(RES_BUNDLE);
	}

	/**
	 * Runs only from the dispose branch of update; it drops the model, rows and button so the
	 * window holds no device references.
	 */
	private void cleanUp() {
		this.model = null;		
		if (devList != null)
			devList.clear();
		devList = null;		
		listHeadings = null;		
		bClose = null;

		System.gc();
	}

  public RebootView(Frame frame, IFMultiRebootModel m) {
    super(frame, ResUtil.get("IDS_RebootDeviceTitle"), true);
		// The listHeadings initializer has already run after super, and init must see these texts
		// because it builds the list from this array.
		listHeadings[0] = ResUtil.get("IDS_RebootDevice");
		listHeadings[1] = ResUtil.get("IDS_RebootStatus");
		
		this.model = m;
		init();	
		// Must follow init, since devList is created there.
		fillTable(m.devices());
	}
    
	protected void init() {
		this.setBackground(Color.lightGray);
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setLayout(new GridBagLayout());
		
		float[] coeffs = {0.5f, 0.5f};		
		this.devList = new MultiColumnList(listHeadings, coeffs, true);
		devList.setPreferredWidth(400);
		devList.setMinVisibleRows(8);
		
		AWTUtil.constrain(this, devList, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 0.2, 10, 10, 5, 10);			
			
		bClose = new Button(ResUtil.get("REBOOTVIEW_STOP"));
		// The "view.close" command is bound in update when control code 0 arrives.
		bClose.addActionListener(new ActionListenerCommandAdapter("view.close", this));
  	AWTUtil.constrain(this, bClose, 0, 1, 2, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTH, 1.0, 0.0, 0, 5, 5, 0);	
		
		this.pack();		

	}
	
	/**
	 * Closes the device tagged on every row, forcing immediate close, then runs the chained
	 * command if one was given.
	 */
	public class CleanCommand implements Command {
		private Command chainedCommand;

		public CleanCommand(Command chainedCommand) {
			this.chainedCommand = chainedCommand;
		}

		public void execute() {
			for (int i = 0; i < devList.countItems(); i++) {
				closeDevice((Device) devList.getItem(i).getTagalong());
			}
			if (this.chainedCommand != null) {
				this.chainedCommand.execute();
			}
		}

		private void closeDevice(Device d) {
			d.setCloseImmediate();
			d.close();
		}
	}

	private String[] listHeadings = new String[2];

	/**
	 * Devices without DeviceInfo get no row, so later updates for them find nothing to change.
	 */
	public void fillTable(Enumeration devices) {

		while (devices.hasMoreElements()) {
			joltz.ListItem li = null;
			Device d = (Device) devices.nextElement();
			DeviceInfo cfg = (DeviceInfo) d.get("DeviceInfo");
			if (cfg != null) {
				String[] line = new String[2];
				line[0] = ((ConString) cfg.get("DeviceName")).getValue();
				line[1] = toExternalForm(this.model.getState(d));
				li = new joltz.ListItem(line, d);
				devList.addItem(li);
			}
		}
	}
	
	/**
	 * Matches rows by device reference and sets column 1 of each match; codes with no text are
	 * ignored.
	 */
	public void fillTableLine(Device d, int c) {
		
		 if (d == null) return;
		
		String s = this.toExternalForm(c);
		if (s == null) return;
		joltz.ListItem li = null;
		int j = devList.countItems();	
		
		for (int i = 0; i < j; i++) {																		
			li = devList.getItem(i);
			Device tmpDev = (Device) li.getTagalong();
			if (tmpDev == d) {
				devList.setCellValue(s, i, 1);
			}
		}
	
	}
	
	/**
	 * Example: WAIT_REBOOT_NOT_RESPONDING equals 2, so it shows the same not-responding text as
	 * the raw state 2; -1 gives the pinging text, and unknown codes give null.
	 */
	protected String toExternalForm(int code) {
		String msg = null;
		switch (code) {
		
			case -1:
				msg = ResUtil.get("REBOOTVIEW_DEFAULT");
				break;
				
			case RebootStateUpdate.RUN_AFTER_REBOOT:
			case 1: // работает
				msg = ResUtil.get("REBOOTVIEW_RUN");				
				break;
				
			case 2: // не отвечает
				msg = ResUtil.get("REBOOTVIEW_NOT_RESPONDING");
				break;
				
			case RebootStateUpdate.ERROR_APPLY:
				msg = ResUtil.get("REBOOTVIEW_ERROR_APPLY");
				break;
				
			case RebootStateUpdate.ERROR_NOSTATE:
				msg = ResUtil.get("REBOOTVIEW_ERROR_NOSTATE");
				break;
				
			case RebootStateUpdate.ERROR_NOREBOOT:
				msg = ResUtil.get("REBOOTVIEW_ERROR_NOREBOOT");
				break;				
				
			case 4: // инициализация
			case RebootStateUpdate.INIT_AFTER_REBOOT:
				msg = ResUtil.get("REBOOTVIEW_INIT");
				break;
				
			case RebootStateUpdate.REBOOT:
				msg = ResUtil.get("REBOOTVIEW_REBOOT");
				break;
				
			case RebootStateUpdate.WAIT_REBOOT:
				msg = ResUtil.get("REBOOTVIEW_WAIT_REBOOT");
				break;
			
			case RebootStateUpdate.WAIT_REBOOT_INITIALIZING:
				msg = ResUtil.get("REBOOTVIEW_WAIT_REBOOT_INITIALIZING");
				
		}
		return msg;
	}
	
	/**
	 * Synchronized so that updates arriving from several threads change the list one at a time.
	 */
	public synchronized void update(Observable o, Object arg) {
		if (arg instanceof DeviceStateUpdate) {
			DeviceStateUpdate state = (DeviceStateUpdate) arg;
			fillTableLine(state.getDevice(), state.getStateUpdate());
		} else if (arg instanceof ViewControlEvent) {
			ViewControlEvent e = (ViewControlEvent) arg;
			switch (e.getControlCode()) {
				// Has no break, so after binding the close command it also shows the dialog as
				// case 4 does.
				case 0: {
					((AbstractView) this).setCommand("view.close", new DefaultViewCloseCommand());
				}
				case 4: {
					// Shown modeless: the model's threads go on updating it while it shows.
					this.setModal(false);
					this.setVisible(true);
				}	break;
 				
				// The finally block still clears references if hiding or disposing throws.
				case 3: {
					try {
						this.setVisible(false);
						this.dispose();						
					} finally {
						cleanUp();					
					}
				} break;
				
				// Only hides the window; it is not disposed and can be shown again with code 4.
				case 1:
				case 5: {
					this.setVisible(false);
				}	break;
			}
		}
	}
		
	/**
	 * Cleared in cleanUp together with the list.
	 */
	private Button bClose;		
}
