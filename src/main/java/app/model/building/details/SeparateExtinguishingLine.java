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
 * Models the state of a separate extinguishing line (planned, yes or no) as a wheel-picker choice
 * with a localized label. The constants store string resource ids, and toOptions copies the ids of
 * the three selectable constants into one column in selectableValues order. getLabel resolves an
 * id through a Context, and getValue reports the ordinal.
 */
public enum SeparateExtinguishingLine implements Valued {

	/**
	 * Undefined separate extinguishing line
	 */
	sdelsUndefined(0),

	/**
	 * There is a separate extinguishing line planned
	 */
	sdelsPlanned(StringIds.syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_planned),

	/**
	 * There is a separate extinguishing line available
	 */
	sdelsYes(StringIds.syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_yes),

	/**
	 * There is no separate extinguishing line available
	 */
	sdelsNo(StringIds.syr_string_isi_inv_sh_spe_de_extinguishing_line_seperate_no),

	;

	public static final SeparateExtinguishingLine fromValueOrUndefined(final int value) {
		// 0 is sdelsPlanned, 1 is sdelsYes and 2 is sdelsNo; sdelsUndefined is not in the
		// selectable array and is passed as the default.
		SeparateExtinguishingLine result = ArrayUtils.elementOrDefault(SeparateExtinguishingLine.selectableValues(), value, sdelsUndefined);
		return result;
	}

	public static final SeparateExtinguishingLine findByValue(final int value) {
		// Looks through all constants via Valued.Lookup, sdelsUndefined included.
		SeparateExtinguishingLine val = Valued.Lookup.findByValue(SeparateExtinguishingLine.values(), value);
		return val;
	}

	private SeparateExtinguishingLine(final int value) {
		this.value = value;
	}

	protected final int value;

	/**
	 * Creates one option per selectable enum element
	 */
	public final WheelColumn toOptions() {

		final SeparateExtinguishingLine[] optionValues = selectableValues();
		// An undefined selection has no index here, so it is moved to 0, which is sdelsPlanned.
		int selectedIndex = ArrayUtils.indexOf(optionValues, this);

		if (selectedIndex < 0)
			selectedIndex = 0;

		final List<Integer> options = new ArrayList<Integer>();
		for (final SeparateExtinguishingLine element : optionValues) {
			options.add(element.value);
		}
		final WheelColumn wheelColumn = new WheelColumn();
		wheelColumn.addItem(ValueList.fromList(options));
		wheelColumn.setValue(selectedIndex);
		return wheelColumn;
	}

	private static final SeparateExtinguishingLine[] selectableValues() {
		SeparateExtinguishingLine[] values = new SeparateExtinguishingLine[]{
				sdelsPlanned,
				sdelsYes,
				sdelsNo,
		};
		EnumUtils.assertArray(values);
		return values;
	}

	public final String getLabel(final Context context) {
		return StringUtils.resourceText(context, value);
	}

	@Override
	public final int getValue() {
		// sdelsYes reports 2 here but sits at index 1 in the selectable array.
		return ordinal();
	}
}
