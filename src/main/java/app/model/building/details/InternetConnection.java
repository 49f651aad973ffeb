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
 * Represents whether an internet connection is available and exposes it as a wheel-picker column
 * and a text label. The constants hold string resource ids, the same ones InternetAccess uses, so
 * both enums show identical labels. toOptions, fromValueOrUndefined and the wheel index all follow
 * the order of selectableValues, while getValue returns the ordinal.
 */
public enum InternetConnection implements Valued {

    icUndefined(0),

    /**
     * The property to be surveyed has internet access available
     */
    icAvailable(StringIds.syr_string_isi_inv_sh_internet_details_available),

    /**
     * The property to be surveyed has no internet access available
     */
    icNotAvailable(StringIds.syr_string_isi_inv_sh_internet_details_not_available),

    ;

    public static final InternetConnection fromValueOrUndefined(final int value) {
        // Reads value as a position in the selectable array: 0 is icAvailable and 1 is
        // icNotAvailable, with icUndefined passed as the default.
        InternetConnection result = ArrayUtils.elementOrDefault(InternetConnection.selectableValues(), value, icUndefined);
        return result;
    }

    public static final InternetConnection findByValue(final int value) {
        InternetConnection val = Valued.Lookup.findByValue(InternetConnection.values(), value);
        return val;
    }

    private InternetConnection(final int value) {
        this.value = value;
    }

    protected final int value;

    /**
     * Creates one option per selectable enum element
     */
    public final WheelColumn toOptions() {
        final InternetConnection[] optionValues = selectableValues();
        // icUndefined is absent from the selectable array, which gives a negative index that is
        // reset to 0.
        int selectedIndex = ArrayUtils.indexOf(optionValues, this);
        if (selectedIndex < 0)
            selectedIndex = 0;
        final List<Integer> options = new ArrayList<Integer>();
        for (final InternetConnection element : optionValues) {
            options.add(element.value);
        }
        final WheelColumn wheelColumn = new WheelColumn();
        wheelColumn.addItem(ValueList.fromList(options));
        wheelColumn.setValue(selectedIndex);
        return wheelColumn;
    }

    /**
     * A fresh array is built on each call, and icUndefined is kept out of it so that it never
     * appears on the wheel.
     */
    private static final InternetConnection[] selectableValues() {
        InternetConnection[] values = new InternetConnection[]{
                icAvailable,
                icNotAvailable,
        };
        EnumUtils.assertArray(values);
        return values;
    }

    public final String getLabel(final Context context) {
        return StringUtils.resourceText(context, value);
    }

    @Override
    public final int getValue() {
        // The ordinal counts icUndefined, so icAvailable reports 1 here although it sits at index
        // 0 in the selectable array.
        return ordinal();
    }
}
