package app.units;

import app.data.model.SyrDeviceManager;

/**
 * Receives the SyrDeviceManager passed in when a unit change is reported.
 */
public interface UnitChangeListener {

	void onUnitChanged(SyrDeviceManager deviceManager);

}
