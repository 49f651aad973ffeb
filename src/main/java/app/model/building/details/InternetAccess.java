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
 * Models whether internet access is available as a wheel-picker choice. Each constant keeps a
 * string resource id, and toOptions puts the ids of the selectable constants into one column.
 * getLabel resolves an id to text with a Context, and getValue reports the ordinal rather than the
 * id.
 */
public enum InternetAccess implements Valued {

	ihUndefined(0),

	/**
	 * The property to be surveyed has internet access available
	 */
	ihAvailable(StringIds.syr_string_isi_inv_sh_internet_details_available),

	/**
	 * The property to be surveyed has no internet access available
	 */
	ihNotAvailable(StringIds.syr_string_isi_inv_sh_internet_details_not_available),

	;

	public static final InternetAccess fromValueOrUndefined(final int value) {
		// Value 0 maps to ihAvailable and 1 to ihNotAvailable; ihUndefined, which is left out of
		// the selectable list, is the default given.
		InternetAccess result = ArrayUtils.elementOrDefault(InternetAccess.selectableValues(), value, ihUndefined);
		return result;
	}

	public static final InternetAccess findByValue(final int value) {
		// Unlike fromValueOrUndefined, this searches all constants through Valued.Lookup,
		// ihUndefined included.
		InternetAccess val = Valued.Lookup.findByValue(InternetAccess.values(), value);
		return val;
	}

	private InternetAccess(final int value) {
		this.value = value;
	}

	protected final int value;

	/**
	 * Creates one option per selectable enum element
	 */
	public final WheelColumn toOptions() {

		final InternetAccess[] optionValues = selectableValues();
		// ihUndefined has no index among the selectable constants, so the check below moves the
		// wheel to the first option.
		int selectedIndex = ArrayUtils.indexOf(optionValues, this);

		if (selectedIndex < 0)
			selectedIndex = 0;

		final List<Integer> options = new ArrayList<Integer>();
		for (final InternetAccess element : optionValues) {
			options.add(element.value);
		}
		final WheelColumn wheelColumn = new WheelColumn();
		wheelColumn.addItem(ValueList.fromList(options));
		wheelColumn.setValue(selectedIndex);
		return wheelColumn;
	}

	private static final InternetAccess[] selectableValues() {
		InternetAccess[] values = new InternetAccess[]{
				ihAvailable,
				ihNotAvailable,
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
