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
 * Lists the water filter choices offered on a wheel and resolves each one to a localized label,
 * with every constant storing a string resource id. selectableValues picks eight constants and
 * their order. toOptions copies their ids into one column with the current one selected, and
 * getLabel resolves an id through a Context. getValue gives the ordinal, while
 * fromValueOrUndefined treats an int as a selectable index.
 */
public enum WaterFilter implements Valued {

	/**
	 * Undefined value
	 */
	iwfUndefined(0),

	iwfNone(StringIds.syr_string_isi_inv_sh_installation_details_water_filter_none),

	iwfSyrDrufi(StringIds.syr_string_isi_inv_sh_installation_details_syr_drufi),

	iwfSyrDrufiMax(StringIds.syr_string_isi_inv_sh_installation_details_syr_drufi_max),

	iwfSyrDuo(StringIds.syr_string_isi_inv_sh_installation_details_syr_duo),

	iwfSyrFlange(StringIds.syr_string_isi_inv_sh_installation_details_syr_flange),

	iwfSyrProClean(StringIds.syr_string_isi_inv_sh_installation_details_syr_pro_clean),

	iwfSyrProtect(StringIds.syr_string_isi_inv_sh_installation_details_syr_protect),

	iwfExternalBrand(StringIds.syr_string_isi_inv_sh_installation_details_external_brand),

	;

	public static final WaterFilter fromValueOrUndefined(final int value) {
		// 0 yields iwfNone and 7 yields iwfExternalBrand; iwfUndefined is the default passed in.
		final WaterFilter result = ArrayUtils.elementOrDefault(WaterFilter.selectableValues(), value, iwfUndefined);
		return result;
	}

	public static final WaterFilter findByValue(final int value) {
		// Searches every constant via Valued.Lookup, iwfUndefined included.
		WaterFilter val = Valued.Lookup.findByValue(WaterFilter.values(), value);
		return val;
	}

	private WaterFilter(final int value) {
		this.value = value;
	}

	private final int value;

	/**
	 * Creates one option per selectable enum element
	 */
	public final WheelColumn toOptions() {
		final WaterFilter[] optionValues = selectableValues();
		// iwfUndefined is not an option, so its index is reset to 0 and the wheel starts on
		// iwfNone.
		int selectedIndex = ArrayUtils.indexOf(optionValues, this);
		if (selectedIndex < 0)
			selectedIndex = 0;
		final List<Integer> options = new ArrayList<Integer>();
		for (final WaterFilter element : optionValues) {
			options.add(element.value);
		}
		final WheelColumn wheelColumn = new WheelColumn();
		wheelColumn.addItem(ValueList.fromList(options));
		wheelColumn.setValue(selectedIndex);
		return wheelColumn;
	}

	private static final WaterFilter[] selectableValues() {
		WaterFilter[] values = new WaterFilter[]{
				iwfNone,
				iwfSyrDrufi,
				iwfSyrDrufiMax,
				iwfSyrDuo,
				iwfSyrFlange,
				iwfSyrProClean,
				iwfSyrProtect,
				iwfExternalBrand,
		};
		EnumUtils.assertArray(values);
		return values;
	}

	public final String getLabel(final Context context) {
		return StringUtils.resourceText(context, value);
	}

	@Override
	public final int getValue() {
		// The ordinal includes iwfUndefined in the count, so iwfExternalBrand reports 8 here while
		// its selectable index is 7.
		return ordinal();
	}
}
