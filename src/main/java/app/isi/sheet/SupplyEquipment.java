package app.isi.sheet;

import app.form.xml.PhoneSettings;
import app.model.building.details.PowerSupply;
import app.model.building.details.PowerSupplyHeat;

/**
 * The report calls getLabel on both values, so each must be set to non-null before export.
 */
public class SupplyEquipment extends PhoneSettings {

	public PowerSupply getSupplyType() {
		return supplyType;
	}

	public void setSupplyType(PowerSupply sType) {
		supplyType = sType;
	}

	public final void setSupplyUnit(PowerSupplyHeat UNIT) {
		supplyUnit = UNIT;
	}

	public final PowerSupplyHeat getSupplyUnit() {
		return supplyUnit;
	}

}
