package app.model.building.details;

import app.bundle.parcel.Valued;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.IntListScale;
import app.util.ArrayUtils;
import app.util.EnumUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers twelve fixed power-rating amounts, from 15 to 200, as one integer wheel column and prints
 * a single amount as text. Constants store the amount, and toOptions lists the selectable amounts
 * in order. getValue gives the ordinal, and fromValueOrUndefined reads an int as an index into the
 * selectable list.
 */
public enum PowerRating implements Valued {

	/**
	 * The amount is undefined
	 */
	bhcUndefined(0),

	bhcAmount1(15),

	bhcAmount2(20),

	bhcAmount3(25),

	bhcAmount4(32),

	bhcAmount5(40),

	bhcAmount6(50),

	bhcAmount7(65),

	bhcAmount8(80),

	bhcAmount9(100),

	bhcAmount10(125),

	bhcAmount11(150),

	bhcAmount12(200),

	;

	public static final PowerRating fromValueOrUndefined(final int value) {
		// For example, 3 yields bhcAmount4 (32), because bhcUndefined is not in the selectable
		// array; bhcUndefined is the default passed.
		final PowerRating result = ArrayUtils.elementOrDefault(PowerRating.selectableValues(), value, bhcUndefined);
		return result;
	}

	public static final PowerRating findByValue(final int value) {
		PowerRating val = Valued.Lookup.findByValue(PowerRating.values(), value);
		return val;
	}

	private PowerRating(final int value) {
		this.value = value;
	}

	private final int value;

	/**
	 * Creates one option per selectable enum element
	 */
	public final WheelColumn toOptions() {
		final PowerRating[] optionValues = selectableValues();
		int selectedIndex = ArrayUtils.indexOf(optionValues, this);
		// bhcUndefined has no selectable index, so the wheel starts at 15.
		if (selectedIndex < 0)
			selectedIndex = 0;
		final List<Integer> options = new ArrayList<Integer>();
		for (final PowerRating element : optionValues) {
			options.add(element.value);
		}
		final WheelColumn wheelColumn = new WheelColumn();
		wheelColumn.addItem(IntListScale.of(options));
		wheelColumn.setValue(selectedIndex);
		return wheelColumn;
	}

	private static final PowerRating[] selectableValues() {
		PowerRating[] values = new PowerRating[]{
				bhcAmount1,
				bhcAmount2,
				bhcAmount3,
				bhcAmount4,
				bhcAmount5,
				bhcAmount6,
				bhcAmount7,
				bhcAmount8,
				bhcAmount9,
				bhcAmount10,
				bhcAmount11,
				bhcAmount12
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

		// The undefined constant prints as an empty string; the other amounts are widened to float
		// for StringUtils.formatFloatGrouped.
		if (this == bhcUndefined)
			return "";
		else
			return StringUtils.formatFloatGrouped(value, 1, false);
	}
}
