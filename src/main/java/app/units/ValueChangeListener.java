/*
 * Single-method callback that receives a DeviceScreen when a value change is reported.
 */
package app.units;

import app.devicestate.DeviceScreen;

public interface ValueChangeListener {

	void onValueChanged(DeviceScreen deviceScreen);

}
