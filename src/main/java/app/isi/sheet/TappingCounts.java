/*
 * Holds eight tapping-point counts in int fields inherited from TappingSettings, with one getter
 * and setter per count. Every setter clamps negative input to zero and returns the stored value,
 * so setShowerCount(-3) stores and returns 0, while setShowerCount(4) stores 4. addTappingElements
 * prints all eight counts as integers.
 */
package app.isi.sheet;

import app.form.xml.TappingSettings;

public final class TappingCounts extends TappingSettings {

	public final int getShowerCount() {
		return colour;
	}

	public final int setShowerCount(int count) {
		return colour = Math.max(count, 0);
	}

	public final int getBathtubCount() {
		return border;
	}

	public final int setBathtubCount(int count) {
		return border = Math.max(count, 0);
	}

	public final int getWashbasinCount() {
		return depth;
	}

	public final int setWashbasinCount(int count) {
		return depth = Math.max(count, 0);
	}

	public final int getDishwasherCount() {
		return offset;
	}

	public final int setDishwasherCount(int count) {
		return offset = Math.max(count, 0);
	}

	public final int getWashingMachineCount() {
		return spacing;
	}

	public final int setWashingMachineCount(int count) {
		return spacing = Math.max(count, 0);
	}

	public final int getCisternCount() {
		return unit;
	}

	public final int setCisternCount(int count) {
		return unit = Math.max(count, 0);
	}

	public final int getUrinalCount() {
		return width;
	}

	public final int setUrinalCount(int count) {
		return width = Math.max(count, 0);
	}

	/**
	 * The other count is kept in the inherited wordMargin field.
	 */
	public final int getOtherCount() {
		return wordMargin;
	}

	public final int setOtherCount(int count) {
		return wordMargin = Math.max(count, 0);
	}
}
