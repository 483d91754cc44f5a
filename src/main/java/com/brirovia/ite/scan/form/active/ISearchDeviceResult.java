/*
 * Callback that receives one search outcome: the searched device, a success flag and a device.
 */
package com.brirovia.ite.scan.form.active;

import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.device.ITESearchedDevice;

public interface ISearchDeviceResult {
	void searchDeviceResult(ITESearchedDevice searchedDevice, boolean resultIsOK, BaseDevice device);
}
