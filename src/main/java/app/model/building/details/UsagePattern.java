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
 * Lists the usage patterns a user can pick on a wheel and gives each a localized label, with the
 * constants holding string resource ids. selectableValues fixes the five pickable constants and
 * their order. toOptions turns their ids into one column with the current one selected, and
 * getLabel resolves an id with a Context. getValue reports the ordinal.
 */
public enum UsagePattern implements Valued {

	/**
	 * Undefined value
	 */
	bvUndefined(0),

	bvNone(StringIds.syr_string_isi_inv_sh_building_details_none),

	bvNight(StringIds.syr_string_isi_inv_sh_building_details_night),

	bvNiWeekend(StringIds.syr_string_isi_inv_sh_building_details_ni_weekend),

	bvNiWeHoliday(StringIds.syr_string_isi_inv_sh_building_details_ni_we_holiday),

	bvVacation(StringIds.syr_string_isi_inv_sh_building_details_vacation);

	public static final UsagePattern fromValueOrUndefined(final int value) {
		// Reads value as a selectable index: 0 gives bvNone and 4 gives bvVacation, with
		// bvUndefined as the default supplied.
		final UsagePattern result = ArrayUtils.elementOrDefault(UsagePattern.selectableValues(), value, bvUndefined);
		return result;
	}

	public static final UsagePattern findByValue(final int value) {
		UsagePattern val = Valued.Lookup.findByValue(UsagePattern.values(), value);
		return val;
	}

	private UsagePattern(final int value) {
		this.value = value;
	}

	private final int value;

	/**
	 * Creates one option per selectable enum element
	 */
	public final WheelColumn toOptions() {

		final UsagePattern[] optionValues = UsagePattern.selectableValues();
		// bvUndefined is outside the selectable list, so the selection resets to 0, which is
		// bvNone.
		int selectedIndex = ArrayUtils.indexOf(optionValues, this);

		if (selectedIndex < 0)
			selectedIndex = 0;

		final List<Integer> options = new ArrayList<Integer>();
		for (final UsagePattern element : optionValues) {
			options.add(element.value);
		}
		final WheelColumn wheelColumn = new WheelColumn();
		wheelColumn.addItem(ValueList.fromList(options));
		wheelColumn.setValue(selectedIndex);
		return wheelColumn;
	}

	private static final UsagePattern[] selectableValues() {
		UsagePattern[] values = new UsagePattern[]{
				bvNone,
				bvNight,
				bvNiWeekend,
				bvNiWeHoliday,
				bvVacation,
		};
		EnumUtils.assertArray(values);
		return values;
	}

	public final String getLabel(final Context context) {
		return StringUtils.resourceText(context, value);
	}

	@Override
	public final int getValue() {
		// The ordinal counts bvUndefined, so bvNone reports 1 here.
		return ordinal();
	}
}
