/*
 * Drives one device through a reboot and reports each step to the model as a status code. doJob
 * first polls the device state until it reports running, then applies the reboot action and copies
 * the configured Ethernet IP address into the device's address info. Unless the model asks to wait
 * only for REBOOT, it keeps polling and turns the raw states into reboot-phase codes, returning
 * true once the requested phase is seen. setState both notifies the model and records lastState,
 * which the second loop reads to tell a device that never went down from one that did.
 */
package com.pelberel.nm.frontend.dialogs.views.reboot;

import com.pelberel.nm.frontend.dialogs.views.ControllerThread;

import shiva.nm.clientaction.RebootSystem;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.DeviceState;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;

public class RebootThread extends ControllerThread {

	/**
	 * Последнее отправленное состояние в view
	 */
	private int lastState;

	private DeviceInfo deviceInfo;

	private DeviceState deviceState;

	private RebootSystem rebootSystem;
	
	private int stateToWaitFor;
	
	RebootThread(ThreadGroup tGroup, String name, IFMultiRebootModel model) {
		super(tGroup, name, model);
		// Read once here, so a later change in the model does not affect a running thread.
		stateToWaitFor = model.getStateToWaitFor();
	}

	protected boolean doJob() {
		
		// Each lookup result is cast and null-checked; a missing component ends the job with an
		// error code.
		this.deviceState = (DeviceState) ((Device) getCurrentObject()).get("DeviceState");
		
		if (this.deviceState == null) {
			setState(RebootStateUpdate.ERROR_NOSTATE);
			return false;
		}
		
		// Ждем, пока устройство будет в рабочем состоянии, перед отправкой перезагрузки
		int deviceStateCode;
		// Do-while sleeps at least once even when the first reading is already running; a new
		// status is pushed on every pass.
		do {
			switch ((deviceStateCode = deviceState.getState())) {
				
				case 1: { // работает
					setState(RebootStateUpdate.WAIT_REBOOT);
				}
					break;
					
				case 4: { // инициализация
					setState(RebootStateUpdate.WAIT_REBOOT_INITIALIZING);
				}
					break;
					
				case 2: { // не отвечает
					setState(RebootStateUpdate.WAIT_REBOOT_NOT_RESPONDING);
				}
					break;
					
				default: {
				}
			}
			// An interrupt only ends the sleep early; the loop condition then re-checks isStopped.
			try { Thread.sleep(getSleepDelay());
			} catch (InterruptedException ie) {
			}
		} while (!this.isStopped() && deviceStateCode != 1);

		if (this.isStopped()) return false;

		Device d = ((Device) getCurrentObject());
		this.rebootSystem = (RebootSystem) d.get("RebootSystem");
		
		if (this.rebootSystem == null) {
			setState(RebootStateUpdate.ERROR_NOREBOOT);
			return false;
		}
		
		// The model decides per device whether the reboot action should check that a reboot is
		// needed.
		this.rebootSystem.setCheck(
			((IFMultiRebootModel) this.getModel()).isCheckRebootNecessity(d)
		);

		if (!this.rebootSystem.apply()) {
			setState(RebootStateUpdate.ERROR_APPLY);
			return false;
		}
	
		updateIPAddress();
		
		// When the model waits only for REBOOT, success is reported right after a successful
		// apply.
		if (stateToWaitFor != RebootStateUpdate.REBOOT && !isStopped()) {
			
			// Counts running readings; it is never reset by other states.
			int runCounter = 0;
			
			do {
				
				switch ((deviceStateCode = deviceState.getState())) {

					case 1: { // работает
						runCounter++;
						// Example: the first loop left lastState at WAIT_REBOOT; readings 2, 4, 1
						// give REBOOT, INIT_AFTER_REBOOT, then RUN_AFTER_REBOOT. If the device
						// keeps reporting 1, the 31st reading ends the wait.
						if (this.lastState != RebootStateUpdate.WAIT_REBOOT || runCounter > 30) {
							setState(RebootStateUpdate.RUN_AFTER_REBOOT);
							return true;
						}
					}
						break;

					case 4: { // инициализация
						
						// Reports INIT_AFTER_REBOOT once per run of initializing readings instead
						// of on every poll.
						if (this.lastState != RebootStateUpdate.INIT_AFTER_REBOOT){
							setState(RebootStateUpdate.INIT_AFTER_REBOOT);
							switch (stateToWaitFor) {
								case RebootStateUpdate.INIT_AFTER_REBOOT:
								case RebootStateUpdate.REBOOT:
									return true;
								
							}
						}
							
					}
						break;

					case 2: { // не отвечает
						if (this.lastState == RebootStateUpdate.WAIT_REBOOT) {
							setState(RebootStateUpdate.REBOOT);
						}
					}
						break;

					default: {
					}
				}
				
				try { Thread.sleep(getSleepDelay());
				} catch (InterruptedException ie) { }
			
			} while (!isStopped());			
			
			// The loop only exits once stopped, so this normally returns false.
			return !isStopped();
		}
		
		return true; 

	}

	private void setState(int stateCode) {
		this.getModel().setState((Device) this.getCurrentObject(), stateCode);
		this.lastState = stateCode;
	}

	protected void cleanUp() {
		this.deviceInfo = null;
		this.deviceState = null;
		this.rebootSystem = null;
		super.cleanUp();
	}

	/**
	 * Leaves the host unchanged if AddressInfo, ConfigFile, the section or its Address value is
	 * absent.
	 */
	private void updateIPAddress() {
		Device d = ((Device) getCurrentObject());
		AddressInfo ai = ((AddressInfo) d.get("AddressInfo"));
		ConfigFile cf = ((ConfigFile) d.get("ConfigFile"));
		if (ai == null || cf == null) {
			return;
		}
		ConfigSection cs = cf.getExistingSection("Ethernet:IP");
		if (cs != null) {
			String host = cs.getValue("Address");
			if (host != null) {
				ai.setHost(host);
			}
		}
	}
}
