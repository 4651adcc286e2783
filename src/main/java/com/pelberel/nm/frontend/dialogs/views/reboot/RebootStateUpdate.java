package com.pelberel.nm.frontend.dialogs.views.reboot;

import com.pelberel.nm.frontend.dialogs.views.DeviceStateUpdate;

import shiva.nm.device.Device;

public class RebootStateUpdate extends DeviceStateUpdate {

	// Ждем пока устройство выпадет в superVisor
	public static final int WAIT_REBOOT_NOT_RESPONDING = 2;

	/**
	 * The other phase codes start at 257 and the errors at 528, clear of the raw device codes 1, 2
	 * and 4 that the view also maps.
	 */
	public static final int WAIT_REBOOT_INITIALIZING = 257;

	// Ждем того как устройство начнет процесс перезагрузки (когда перезагрузка действительно будет инициирована)
	public static final int WAIT_REBOOT = 258;

	// Устройство первый ответило после посылки запроса на перезагрузку (не вышло в supervisor)
	public static final int REBOOT = 259;
	
	public static final int INIT_AFTER_REBOOT = 272;
	public static final int RUN_AFTER_REBOOT = 273;
	
	public static final int ERROR_APPLY = 528;
	public static final int ERROR_NOSTATE = 530;
	public static final int ERROR_NOREBOOT = 531;
	

	public RebootStateUpdate(Device d, int state) {
		super(d, state);
	}
}
