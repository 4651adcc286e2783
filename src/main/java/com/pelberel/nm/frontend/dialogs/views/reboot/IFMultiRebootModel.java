package com.pelberel.nm.frontend.dialogs.views.reboot;

import com.pelberel.nm.frontend.dialogs.views.IFMultiDeviceStateModel;

import shiva.nm.device.Device;

public interface IFMultiRebootModel extends IFMultiDeviceStateModel {
 
	 	/**
		 * Проверяет надо ли проверять наобходимость перезагрузки устройства
		 */
		public boolean isCheckRebootNecessity(Device d);
 	
	/**
	 * Возвращает состояние, которое надо ждать от устройства после перезагрузки
	 * (попадания в какое состоние считать что перезагрузка прошла успешно)
	 */
	public int getStateToWaitFor();

}
