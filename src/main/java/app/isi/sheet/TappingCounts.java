package app.isi.sheet;

import app.form.xml.TappingSettings;

/**
 * Each setter stores max(count, 0) and returns it, so every count stays non-negative. For example,
 * setShowerCount(-3) stores and returns 0, while setShowerCount(4) keeps 4.
 */
public final class TappingCounts extends TappingSettings {

	public final int getShowerCount() {
		return showerCount;
	}

	public final int setShowerCount(int count) {
		return showerCount = Math.max(count, 0);
	}

	public final int getBathtubCount() {
		return bathtubCount;
	}

	public final int setBathtubCount(int count) {
		return bathtubCount = Math.max(count, 0);
	}

	public final int getWashbasinCount() {
		return washbasinCount;
	}

	public final int setWashbasinCount(int count) {
		return washbasinCount = Math.max(count, 0);
	}

	public final int getDishwasherCount() {
		return dishwasherCount;
	}

	public final int setDishwasherCount(int count) {
		return dishwasherCount = Math.max(count, 0);
	}

	public final int getWashingMachineCount() {
		return washingMachineCount;
	}

	/**
	 * All counts reach the report through StringUtils.formatInt in the tapping table.
	 */
	public final int setWashingMachineCount(int count) {
		return washingMachineCount = Math.max(count, 0);
	}

	public final int getCisternCount() {
		return cisternCount;
	}

	public final int setCisternCount(int count) {
		return cisternCount = Math.max(count, 0);
	}

	public final int getUrinalCount() {
		return urinalCount;
	}

	public final int setUrinalCount(int count) {
		return urinalCount = Math.max(count, 0);
	}

	public final int getOtherCount() {
		return otherCount;
	}

	public final int setOtherCount(int count) {
		return otherCount = Math.max(count, 0);
	}
}
