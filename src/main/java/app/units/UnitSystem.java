/*
 * Defines the two unit systems and converts values given in the default units (liter, cubic meter,
 * bar, Celsius) into each system's own units. Each conversion hands the value to the default
 * unit's convert method, with the system's unit as the target, so for utMetric the source and
 * target are the same unit. Factory methods take the system from stored configuration or from a
 * name. The isVolumeConverted check and its two siblings let callers skip conversion wrappers when
 * a system matches the defaults.
 */
package app.units;

import app.config.xml.ConfigStore;
import d.a.c.a.i.volume.VolumeType;
import app.resources.strings.StringIds;
import app.util2.ContextHelper;
import app.bundle.parcel.Valued;
import units.measure.PressureUnit;
import units.measure.Temperature;
import units.measure.VolumeUnit;

public enum UnitSystem implements Valued {

	/**
	 * Arguments run in this order: id, volume label and symbol resources, volume unit, alternate
	 * volume label and unit, pressure label and unit, temperature label and unit, then primary and
	 * alternate VolumeType. Every unit here equals its default.
	 */
	utMetric(0,
			  StringIds.liter, StringIds.cs_unit_litre,
			  VolumeUnit.vLiter, StringIds.m3, VolumeUnit.vM_3,
			  StringIds.bar, PressureUnit.daBar,
			  StringIds.cs_unit_grad_celsius, Temperature.tempCelsius,
			  VolumeType.vtM3,
			  VolumeType.vtLitre),

	/**
	 * Both volume slots hold American gallons, so the alternate conversion also ends in gallons.
	 * Every unit differs from its default, so all three checks at the end return true.
	 */
	utAmerican(1,
			  StringIds.gallon, StringIds.lib_string_gallons_short,
			  VolumeUnit.vGallon_am, StringIds.gallon, VolumeUnit.vGallon_am,
			  StringIds.psi, PressureUnit.daPsi,
			  StringIds.cs_unit_grad_fahrenheit, Temperature.tempFahrenheit,
			  VolumeType.vtGallons,
			  VolumeType.vtGallons);

	public static final UnitSystem defaultSystem = utMetric;
	/**
	 * These are the source units of the conversions and the baseline for the three is-converted
	 * checks.
	 */
	private final static VolumeUnit defaultVolumeUnit = VolumeUnit.vLiter;
	private final static VolumeUnit defaultVolumeAltUnit = VolumeUnit.vM_3;
	private final static PressureUnit defaultPressureUnit = PressureUnit.daBar;
	private final static Temperature defaultTempUnit = Temperature.tempCelsius;

	private final int systemId;
	private final int volumeRes, symbolRes;
	private final VolumeUnit volumeUnit;
	private final int areaRes;
	/**
	 * Target of convertToBase(double), whose source is cubic meters rather than liters.
	 */
	private final VolumeUnit areaUnit;
	private final int pressureRes;
	private final PressureUnit pressureUnit;
	private final int tempRes;
	private final Temperature tempUnit;
	private final VolumeType volumeType;
	private final VolumeType altVolumeType;

	UnitSystem(int systemId,
			  int volumeRes, int symRes,
			  VolumeUnit volumeUnit, int areaRes, VolumeUnit areaUnit,
			  int pressureRes, PressureUnit pressureUnit,
			  int tempRes, Temperature tempUnit,
			  VolumeType volumeType,
			  VolumeType altVolumeType) {

		this.systemId = systemId;
		this.volumeRes = volumeRes;
		this.symbolRes = symRes;
		this.volumeUnit = volumeUnit;
		this.areaRes = areaRes;
		this.areaUnit = areaUnit;
		this.pressureRes = pressureRes;
		this.pressureUnit = pressureUnit;
		this.tempRes = tempRes;
		this.tempUnit = tempUnit;
		this.volumeType = volumeType;
		this.altVolumeType = altVolumeType;
	}

	public final static UnitSystem fromProvider(ContextHelper.ContextProvider cp) {
		return ConfigStore.getUnitTypeConfigFrom(cp).getUnitType();
	}

	/**
	 * Reads through ConfigStore.getUnitsConfig, while the provider overloads go through
	 * getUnitTypeConfigFrom.
	 */
	public final static UnitSystem fromPreferences(ContextHelper ch) {
		return ConfigStore.getUnitsConfig(ch).getUnitType();
	}

	public final static UnitSystem fromPreferences(ContextHelper.ContextProvider cp) {
		return fromProvider(cp);
	}

	/**
	 * Case is ignored, so "AMERICAN" gives utAmerican. Any other name gives defaultSystem, and a
	 * null name throws NullPointerException.
	 */
	public static final UnitSystem fromName(String name) {
		if (name.equalsIgnoreCase("Metric"))
			return utMetric;
		else if (name.equalsIgnoreCase("American"))
			return utAmerican;
		else
			return defaultSystem;
	}

	public final double convertPressure(double value) {
		return convertPressure(value, true);
	}

	// a zero value is passed through unchanged unless embed is set
	public final double convertPressure(double value, boolean embed) {
		return (embed || value != 0d) ? defaultPressureUnit.convert(value, pressureUnit) : value;
	}

	public final float convertPressure(float value) {
		return convertPressure(value, true);
	}

	public final float convertPressure(float value, boolean embed) {
		return (float) convertPressure((double) value, embed);
	}

	public final int getPressureRes() {
		return pressureRes;
	}

	/**
	 * Goes through convertToBase and convertVolume with embed true, returning the volume
	 * conversion rounded to the nearest whole number.
	 */
	public final int convertToDisplay(int value) {
		return convertToBase(value, true);
	}

	public final int convertTemperature(int value, boolean embed) {
		return (int) convertTemperature((long) value, embed);
	}

	public final long convertToDisplay(long value) {
		return convertToBase(value, true);
	}

	/**
	 * The cast truncates toward zero, so a converted 98.6 becomes 98.
	 */
	public final long convertTemperature(long value, boolean embed) {
		return (long) convertTemperature((double) value, embed);
	}

	public final double convertToBase(double value) {
		return defaultVolumeAltUnit.convert(value, areaUnit);
	}

	/**
	 * With embed false, 0 returns 0 without calling convert. A nonzero value, or any value with
	 * embed true, is converted.
	 */
	public final double convertTemperature(double value, boolean embed) {
		return (embed || value != 0d) ? defaultTempUnit.convert(value, tempUnit) : value;
	}

	/**
	 * Converts as a volume from the default liter unit, unlike the double overload.
	 */
	public final float convertToBase(float value) {
		return convertVolume(value, true);
	}

	public final float convertTemperature(float value, boolean embed) {
		return (float) convertTemperature((double) value, embed);
	}

	@Override
	public final int getValue() {
		return systemId;
	}

	/**
	 * Math.round(long) resolves to the float overload, so the long result is widened to float and
	 * rounded back to int.
	 */
	public final int convertToBase(int value, boolean embed) {
		return Math.round(convertToBase((long) value, embed));
	}

	public final long convertToBase(long value, boolean embed) {
		return Math.round(convertVolume((double) value, embed));
	}

	public final double convertVolume(double value) {
		return convertVolume(value, true);
	}

	public final double convertVolume(double value, boolean embed) {
		return (embed || value != 0d) ? defaultVolumeUnit.convert(value, volumeUnit) : value;
	}

	public final float convertVolume(float value, boolean embed) {
		return (float) convertVolume((double) value, embed);
	}

	public final VolumeType getVolumeType() {
		return volumeType;
	}

	public final VolumeType getAltVolumeType() {
		return altVolumeType;
	}

	public final int getTempRes() {
		return tempRes;
	}

	public final int getAreaRes() {
		return areaRes;
	}

	public final int getVolumeRes() {
		return volumeRes;
	}

	public final int getSymbolRes() {
		return symbolRes;
	}

	public final boolean isPressureConverted() {
		return defaultPressureUnit != pressureUnit;
	}

	public final boolean isTempConverted() {
		return defaultTempUnit != tempUnit;
	}

	public final boolean isVolumeConverted() {
		return defaultVolumeUnit != volumeUnit;
	}
}
