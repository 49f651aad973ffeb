/*
 * Offers a fixed set of flow-rate amounts as one float wheel column and formats a single amount as
 * text. Each constant stores its amount, and toOptions lists the amounts of the selectable
 * constants in order. getValue reports the ordinal, while fromValueOrUndefined treats an int as an
 * index into the selectable list.
 */
package app.model.building.details;

import app.bundle.parcel.Valued;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.FloatListScale;
import app.util.ArrayUtils;
import app.util.EnumUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public enum FlowRate implements Valued {

	/**
	 * The flow rate is undefined
	 */
	bmsUndefined(0f),

	bmsAmount1(1.5f),

	bmsAmount2(2.5f),

	bmsAmount3(6f),

	bmsAmount4(10f),

	bmsAmount5(15f),
	;

	public static final FlowRate fromValueOrUndefined(final int value) {
		// For example, 2 yields bmsAmount3 (6.0), since bmsUndefined is not in the selectable
		// array; bmsUndefined is the default supplied.
		final FlowRate result = ArrayUtils.elementOrDefault(FlowRate.selectableValues(), value, bmsUndefined);
		return result;
	}

	public static final FlowRate findByValue(final int value) {
		FlowRate val = Valued.Lookup.findByValue(FlowRate.values(), value);
		return val;
	}

	private FlowRate(final float value) {
		this.value = value;
	}

	private final float value;

	/**
	 * Creates one option per selectable enum element
	 */
	public final WheelColumn toOptions() {
		final FlowRate[] optionValues = selectableValues();
		int selectedIndex = ArrayUtils.indexOf(optionValues, this);
		// bmsUndefined is not selectable, so for it the wheel starts on the first amount, 1.5.
		if (selectedIndex < 0)
			selectedIndex = 0;
		final List<Float> options = new ArrayList<Float>();
		for (final FlowRate element : optionValues) {
			options.add(element.value);
		}
		final WheelColumn wheelColumn = new WheelColumn();
		wheelColumn.addItem(FloatListScale.of(1, true, false, options));
		wheelColumn.setValue(selectedIndex);
		return wheelColumn;
	}

	private static final FlowRate[] selectableValues() {
		FlowRate[] values = new FlowRate[]{
				bmsAmount1,
				bmsAmount2,
				bmsAmount3,
				bmsAmount4,
				bmsAmount5,
		};
		EnumUtils.assertArray(values);
		return values;
	}

	@Override
	public final int getValue() {
		return ordinal();
	}

	@Override
	public final String toString() {

		// The undefined constant prints as an empty string rather than as its stored 0.
		if (this == bmsUndefined)
			return "";
		else
			return StringUtils.formatFloatGrouped(value, 1, false);
	}
}
