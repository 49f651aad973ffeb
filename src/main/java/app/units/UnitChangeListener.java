package app.units;

import app.core.client.main.data.model.DeviceManager;

/**
 * Receives the DeviceManager passed in when a unit change is reported.
 */
public interface UnitChangeListener {

	void onUnitChanged(DeviceManager deviceManager);

}
