/*
 * Models the garden-watering answer as a fixed choice whose constants hold string resource ids for
 * their labels. getValue returns the ordinal over every constant, and fromValue reverses it.
 * fromCode and toChoiceModel instead work on positions in selectableValues, which omits
 * sdwgUndefined, so the two numbers differ by one: sdwgAvailable has value 4 but wheel position 3.
 */
package app.model.building.details;

import android.content.Context;

import app.bundle.parcel.Valued;
import app.resources.strings.StringIds;
import app.util.ArrayUtils;
import app.util.EnumUtils;
import app.util.StringUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.ValueList;

import java.util.ArrayList;
import java.util.List;

/**
 * Autom. Gartenbewässerungsanlage.
 */
public enum GardenWatering implements Valued
{
    /**
     * Code 0 instead of a string id; it is the result for anything unset and never appears as a
     * wheel entry.
     */
    sdwgUndefined(0),
    sdwgFreezeproof(StringIds.syr_string_isi_inv_sh_spe_de_garden_watering_freezeproof),
    sdwgNotFreezeproof(StringIds.syr_string_isi_inv_sh_spe_de_garden_watering_not_freezeproof),
    sdwgNotAvailable(StringIds.syr_string_isi_inv_sh_spe_de_garden_watering_not_available),
    sdwgAvailable(StringIds.syr_string_isi_inv_sh_spe_de_garden_watering_available);

    /**
     * Ressourcen-Code.
     */
    protected final int code;

    private GardenWatering(int code)
    {
        this.code = code;
    }

    /**
     * Das auswählbare Element zur Nummer bestimmen.
     *
     * @param code Nummer.
     * @return Enum-Element, sonst {@link #sdwgUndefined}.
     */
    public static final GardenWatering fromCode(int code)
    {
        // A wheel position maps back through the same array that toChoiceModel uses, so
        // fromCode(2) yields sdwgNotAvailable; sdwgUndefined is passed as the fallback.
        return ArrayUtils.elementOrDefault(selectableValues(), code, sdwgUndefined);
    }

    /**
     * Das Element zum Wert bestimmen.
     *
     * @param value Wert.
     * @return Enum-Element.
     */
    public static final GardenWatering fromValue(int value)
    {
        return Valued.Lookup.findByValue(values(), value);
    }

    @Override
    public final int getValue()
    {
        return ordinal();
    }

    public final String getLabel(Context context)
    {
        return StringUtils.resourceText(context, code);
    }

    private static final GardenWatering[] selectableValues()
    {
        // A new array is built on each call. Its order fixes both the wheel order and what each
        // fromCode argument means, so reordering it changes which constant a given code selects.
        GardenWatering[] values = new GardenWatering[]{
                sdwgFreezeproof,
                sdwgNotFreezeproof,
                sdwgNotAvailable,
                sdwgAvailable
        };
        EnumUtils.assertArray(values);
        return values;
    }

    public final WheelColumn toChoiceModel()
    {
        GardenWatering[] values = selectableValues();
        int pos = ArrayUtils.indexOf(values, this);
        // An unset constant is absent from the array, so the wheel opens on sdwgFreezeproof at
        // position 0.
        if (pos < 0)
        {
            pos = 0;
        }

        List<Integer> labels = new ArrayList<>();
        for (GardenWatering value : values)
        {
            // The wheel receives resource ids, not resolved text.
            labels.add(value.code);
        }

        WheelColumn result = new WheelColumn();
        result.addItem(ValueList.fromList(labels));
        result.setValue(pos);
        return result;
    }
}
