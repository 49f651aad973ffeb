/*
 * Provides a second available/not-available power-supply choice as a wheel column and a label. It
 * uses the same string resource ids as PowerSupply, so the two enums show the same text.
 * toOptions, fromValueOrUndefined and the wheel index follow the order of selectableValues, while
 * getValue returns the ordinal.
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

/**
 * This enum handles the information about the power supply
 */
public enum PowerSupplyHeat implements Valued {

    pshUndefined(0),

    /**
     * The property to be surveyed has power supply available
     */
    pshAvailable(StringIds.syr_string_isi_inv_sh_power_supply_available),

    /**
     * The property to be surveyed has no power supply available
     */
    pshNotAvailable(StringIds.syr_string_isi_inv_sh_power_supply_not_available),

    ;

    public static final PowerSupplyHeat fromValueOrUndefined(final int value) {
        // 0 maps to pshAvailable and 1 to pshNotAvailable; pshUndefined is the default handed
        // over, since it is not in the selectable array.
        PowerSupplyHeat result = ArrayUtils.elementOrDefault(PowerSupplyHeat.selectableValues(), value, pshUndefined);
        return result;
    }

    public static final PowerSupplyHeat findByValue(final int value) {
        // Searches all three constants via Valued.Lookup, so pshUndefined can be found here.
        PowerSupplyHeat val = Valued.Lookup.findByValue(PowerSupplyHeat.values(), value);
        return val;
    }

    private PowerSupplyHeat(final int value) {
        this.value = value;
    }

    protected final int value;

    /**
     * Creates one option per selectable enum element
     */
    public final WheelColumn toOptions() {

        final PowerSupplyHeat[] optionValues = selectableValues();
        // pshUndefined has no position among the options, so the wheel starts on pshAvailable.
        int selectedIndex = ArrayUtils.indexOf(optionValues, this);

        if (selectedIndex < 0)
            selectedIndex = 0;

        final List<Integer> options = new ArrayList<Integer>();
        for (final PowerSupplyHeat element : optionValues) {
            options.add(element.value);
        }
        final WheelColumn wheelColumn = new WheelColumn();
        wheelColumn.addItem(ValueList.fromList(options));
        wheelColumn.setValue(selectedIndex);
        return wheelColumn;
    }

    /**
     * Creates a new array on each call, and its order defines the wheel positions.
     */
    private static final PowerSupplyHeat[] selectableValues() {
        PowerSupplyHeat[] values = new PowerSupplyHeat[]{
                pshAvailable,
                pshNotAvailable,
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
