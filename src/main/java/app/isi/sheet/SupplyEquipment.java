/*
 * Holds two power-supply choices in the inherited phoneType and phoneIndex fields.
 * addPowerSupplyDetails prints getSupplyUnit first, then getSupplyType.
 */
package app.isi.sheet;

import app.form.xml.PhoneSettings;
import app.model.building.details.PowerSupply;
import app.model.building.details.PowerSupplyHeat;

public class SupplyEquipment extends PhoneSettings {

	public PowerSupply getSupplyType() {
		return phoneIndex;
	}

	public void setSupplyType(PowerSupply sType) {
		phoneIndex = sType;
	}

	public final void setSupplyUnit(PowerSupplyHeat UNIT) {
		phoneType = UNIT;
	}

	public final PowerSupplyHeat getSupplyUnit() {
		return phoneType;
	}

}
