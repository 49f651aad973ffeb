/*
 * Models whether an extinguishing line is present as a choice for a wheel picker, with each
 * constant storing a string resource id. toOptions turns the selectable constants into one wheel
 * column of those ids, and getLabel resolves an id to text. getValue reports the ordinal, while
 * fromValueOrUndefined reads an int as an index into the selectable list. findByValue searches
 * every constant, sdelUndefined included.
 */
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

public enum ExtinguishingLine implements Valued {

	/**
	 * Undefined extinguishing line
	 */
	sdelUndefined(0),

	/**
	 * There is an extinguishing line available
	 */
	sdelAvailable(StringIds.syr_string_isi_inv_sh_spe_de_extinguishing_line_available),

	/**
	 * There is no extinguishing line available
	 */
	sdelNotAvailable(StringIds.syr_string_isi_inv_sh_spe_de_extinguishing_line_not_available),

	;

	public static final ExtinguishingLine fromValueOrUndefined(final int value) {
		// Index 0 gives sdelAvailable and 1 gives sdelNotAvailable, because sdelUndefined is left
		// out of the selectable array; sdelUndefined is passed as the default.
		ExtinguishingLine result = ArrayUtils.elementOrDefault(ExtinguishingLine.selectableValues(), value, sdelUndefined);
		return result;
	}

	public static final ExtinguishingLine findByValue(final int value) {
		ExtinguishingLine val = Valued.Lookup.findByValue(ExtinguishingLine.values(), value);
		return val;
	}

	private ExtinguishingLine(final int value) {
		this.value = value;
	}

	protected final int value;

	/**
	 * Creates one option per selectable enum element
	 */
	public final WheelColumn toOptions() {

		final ExtinguishingLine[] optionValues = selectableValues();
		// sdelUndefined is not in the selectable array, so its index is negative and the wheel
		// then starts on the first option.
		int selectedIndex = ArrayUtils.indexOf(optionValues, this);

		if (selectedIndex < 0)
			selectedIndex = 0;

		final List<Integer> options = new ArrayList<Integer>();
		for (final ExtinguishingLine element : optionValues) {
			options.add(element.value);
		}
		final WheelColumn wheelColumn = new WheelColumn();
		wheelColumn.addItem(ValueList.fromList(options));
		wheelColumn.setValue(selectedIndex);
		return wheelColumn;
	}

	/**
	 * The order here fixes both the wheel order and which index fromValueOrUndefined maps to which
	 * constant.
	 */
	private static final ExtinguishingLine[] selectableValues() {
		ExtinguishingLine[] values = new ExtinguishingLine[]{
				sdelAvailable,
				sdelNotAvailable,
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
