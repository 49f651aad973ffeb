package app.isi.sheet;

import app.form.xml.ElementSettings;
import app.model.building.details.ExtinguishingLine;
import app.model.building.details.FillingPoolState;
import app.model.building.details.GardenWatering;
import app.model.building.details.SafetySystem;
import app.model.building.details.SeparateExtinguishingLine;
import app.model.building.details.WaterTreatment;

/**
 * All six values are printed with getLabel in the report's special-features table, so none may be
 * null at export. Setters store values as given, without checks.
 */
public class BuildingInstallation extends ElementSettings {

	public ExtinguishingLine getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(ExtinguishingLine BUILDINGTYPE) {
		buildingType = BUILDINGTYPE;
	}

	public void setInstallType(SeparateExtinguishingLine INSTALLTYPE) {
		installType = INSTALLTYPE;
	}

	public void setWaterSource(FillingPoolState water) {
		waterSource = water;
	}

	public void setPipeType(SafetySystem PIPETYPE) {
		pipeType = PIPETYPE;
	}

	public void setPressureLevel(WaterTreatment pLevel) {
		pressureLevel = pLevel;
	}

	public void setMeterType(GardenWatering type) {
		meterType = type;
	}

	public SeparateExtinguishingLine getInstallType() {
		return installType;
	}

	public FillingPoolState getWaterSource() {
		return waterSource;
	}

	public SafetySystem getPipeType() {
		return pipeType;
	}

	public WaterTreatment getPressureLevel() {
		return pressureLevel;
	}

	public GardenWatering getMeterType() {
		return meterType;
	}

}
