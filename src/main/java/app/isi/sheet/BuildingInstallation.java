/*
 * Holds six special-feature choices for a building, each kept in a field inherited from
 * ElementSettings and reached through a getter and setter pair. The setters store their argument
 * as given, with no null check. InvestigationSheet.addSpecialFeatureDetails calls getLabel on
 * every getter result, so each choice must be set before a report is built.
 */
package app.isi.sheet;

import app.form.xml.ElementSettings;
import app.model.building.details.ExtinguishingLine;
import app.model.building.details.FillingPoolState;
import app.model.building.details.GardenWatering;
import app.model.building.details.SafetySystem;
import app.model.building.details.SeparateExtinguishingLine;
import app.model.building.details.WaterTreatment;

public class BuildingInstallation extends ElementSettings {

	/**
	 * Reads the inherited elementType field, which setBuildingType writes.
	 */
	public ExtinguishingLine getBuildingType() {
		return elementType;
	}

	public void setBuildingType(ExtinguishingLine BUILDINGTYPE) {
		elementType = BUILDINGTYPE;
	}

	public void setInstallType(SeparateExtinguishingLine INSTALLTYPE) {
		elementStyle = INSTALLTYPE;
	}

	public void setWaterSource(FillingPoolState water) {
		fillPattern = water;
	}

	public void setPipeType(SafetySystem PIPETYPE) {
		shapeStyle = PIPETYPE;
	}

	public void setPressureLevel(WaterTreatment pLevel) {
		wrapType = pLevel;
	}

	public void setMeterType(GardenWatering type) {
		wrapGravity = type;
	}

	public SeparateExtinguishingLine getInstallType() {
		return elementStyle;
	}

	public FillingPoolState getWaterSource() {
		return fillPattern;
	}

	public SafetySystem getPipeType() {
		return shapeStyle;
	}

	public WaterTreatment getPressureLevel() {
		return wrapType;
	}

	public GardenWatering getMeterType() {
		return wrapGravity;
	}

}
