/*
 * Holds building usage data: usage and vacancy choices plus a user count and a pressure value, in
 * fields inherited from UnitSettings. Both numeric setters clamp at zero and return the stored
 * value; for example, setCount(-1) stores 0.
 */
package app.isi.sheet;

import app.form.xml.UnitSettings;
import app.model.building.details.BuildingType;
import app.model.building.details.UsagePattern;

public class WaterConnection extends UnitSettings {

	public final double setPressure(double usage) {
		return weight = Math.max(usage, 0.0);
	}

	public final int setCount(int count) {
		return this.unitAmount = Math.max(count, 0);
	}

	public final BuildingType getUsage() {
		return unit;
	}

	public final void setUsage(BuildingType usage) {
		this.unit = usage;
	}

	public final void setVacancy(UsagePattern VACANCY) {
		variant = VACANCY;
	}

	public final int getCount() {
		return unitAmount;
	}

	public final UsagePattern getVacancy() {
		return variant;
	}

	public final double getPressure() {
		return weight;
	}

}
