package app.model.building.details;

import android.content.Context;

import app.bundle.parcel.Valued;
import app.resources.strings.StringIds;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.ValueList;
import app.util.ArrayUtils;
import app.util.EnumUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Models whether a power supply is available as a wheel-picker choice with a localized label. Each
 * constant stores a string resource id, and toOptions places the ids of the selectable constants
 * in one column. getLabel resolves an id through a Context, getValue gives the ordinal, and
 * findByValue searches all constants, pscUndefined included.
 */
public enum PowerSupply implements Valued {

	pscUndefined(0),

	/**
	 * The property to be surveyed has power supply available
	 */
	pscAvailable(StringIds.syr_string_isi_inv_sh_power_supply_available),

	/**
	 * The property to be surveyed has no power supply available
	 */
	pscNotAvailable(StringIds.syr_string_isi_inv_sh_power_supply_not_available),

	;

	public static final PowerSupply fromValueOrUndefined(final int value) {
		// Treats value as an index into the selectable array: 0 is pscAvailable and 1 is
		// pscNotAvailable, with pscUndefined passed as the default.
		PowerSupply result = ArrayUtils.elementOrDefault(PowerSupply.selectableValues(), value, pscUndefined);
		return result;
	}

	public static final PowerSupply findByValue(final int value) {
		PowerSupply val = Valued.Lookup.findByValue(PowerSupply.values(), value);
		return val;
	}

	private PowerSupply(final int value) {
		this.value = value;
	}

	protected final int value;

	/**
	 * Creates one option per selectable enum element
	 */
	public final WheelColumn toOptions() {

		final PowerSupply[] optionValues = selectableValues();
		// pscUndefined is outside the selectable array, so its negative index becomes 0 below and
		// the wheel starts on pscAvailable.
		int selectedIndex = ArrayUtils.indexOf(optionValues, this);

		if (selectedIndex < 0)
			selectedIndex = 0;

		final List<Integer> options = new ArrayList<Integer>();
		for (final PowerSupply element : optionValues) {
			options.add(element.value);
		}
		final WheelColumn wheelColumn = new WheelColumn();
		wheelColumn.addItem(ValueList.fromList(options));
		wheelColumn.setValue(selectedIndex);
		return wheelColumn;
	}

	private static final PowerSupply[] selectableValues() {
		PowerSupply[] values = new PowerSupply[]{
				pscAvailable,
				pscNotAvailable,
		};
		EnumUtils.assertArray(values);
		return values;
	}

	public final String getLabel(final Context context) {
		return StringUtils.resourceText(context, value);
	}

	@Override
	public final int getValue() {
		return ordinal();
	}
}
