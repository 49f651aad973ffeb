package app.isi.sheet;

import app.form.xml.UnitSettings;
import app.model.building.details.BuildingType;
import app.model.building.details.UsagePattern;

public class WaterConnection extends UnitSettings {

	/**
	 * Negative input is stored as 0.0 and the stored value is returned. NaN passes through
	 * Math.max and is kept.
	 */
	public final double setPressure(double usage) {
		return pressure = Math.max(usage, 0.0);
	}

	/**
	 * Negative counts are stored as 0. For example, -2 stores and returns 0.
	 */
	public final int setCount(int count) {
		return this.count = Math.max(count, 0);
	}

	public final BuildingType getUsage() {
		return usage;
	}

	public final void setUsage(BuildingType usage) {
		this.usage = usage;
	}

	public final void setVacancy(UsagePattern VACANCY) {
		vacancy = VACANCY;
	}

	public final int getCount() {
		return count;
	}

	public final UsagePattern getVacancy() {
		return vacancy;
	}

	public final double getPressure() {
		return pressure;
	}

}
