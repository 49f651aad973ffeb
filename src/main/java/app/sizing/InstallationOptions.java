/*
 * Presents the inherited house-connection fields as installation options: meter type in pumpMode
 * as a PipeMaterial, pipe material in heatingControl as a PowerRating, supply type in mainsSupply
 * as a FlowRate, the pressure count in waterPressure, and boxed Boolean flags in pressurised,
 * fused and waterStorage.
 */
package app.sizing;

import app.model.building.details.FlowRate;
import app.model.building.details.PipeMaterial;
import app.model.building.details.PowerRating;

import app.core.product.main.survey.form.model.HouseConnectionDetails;

public class InstallationOptions extends HouseConnectionDetails {

    public PipeMaterial getMeterType() {
        return this.pumpMode;
    }

    public PowerRating getPipeMaterial() {
        return this.heatingControl;
    }

    /**
     * Returns a boxed Boolean; WaterInventorySheet unboxes it in a conditional, so it must be
     * non-null when the sheet is built.
     */
    public Boolean isPressureRegulator() {
        return this.pressurised;
    }

    public int getPressureCount() {
        return this.waterPressure;
    }

    /**
     * Writes the same field getPressureCount reads; a negative count such as -2 is stored and
     * returned as 0.
     */
    public int setCount(int count) {
        this.waterPressure = count;
        if (this.waterPressure < 0) {
            this.waterPressure = 0;
        }
        return this.waterPressure;
    }

    public Boolean isFilterAvailable() {
        return this.fused;
    }

    public Boolean getExtraFlag() {
        return this.waterStorage;
    }

    public void setExtraFlag(Boolean extraFlag) {
        this.waterStorage = extraFlag;
    }

    public void setMeterType(PipeMaterial meterType) {
        this.pumpMode = meterType;
    }

    public void setPipeMaterial(PowerRating pipeMaterial) {
        this.heatingControl = pipeMaterial;
    }

    public void setPressureRegulator(Boolean pressureRegulator) {
        this.pressurised = pressureRegulator;
    }

    public void setFilterAvailable(Boolean aFilter) {
        this.fused = aFilter;
    }

    public FlowRate getSupplyType() {
        return this.mainsSupply;
    }

    public void setSupplyType(FlowRate supplyType) {
        this.mainsSupply = supplyType;
    }
}
