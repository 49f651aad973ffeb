/*
 * Models the water-treatment answer as a fixed choice whose constants hold string resource ids for
 * their labels. getValue returns the ordinal over all seven constants, and fromValue maps it back.
 * fromCode and toChoiceModel count positions in selectableValues, which leaves out sdwtUndefined,
 * so each value is one more than its wheel position: sdwtOthers has value 6 and position 5.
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
 * Wasseraufbereitungsanlage.
 */
public enum WaterTreatment implements Valued
{
    /**
     * Stores 0 instead of a string id and is not in the selectable array, so it only arises as a
     * fallback or through fromValue.
     */
    sdwtUndefined(0),
    sdwtDosage(StringIds.syr_string_isi_inv_sh_spe_de_water_treatment_dosage),
    sdwtDeferrisation(StringIds.syr_string_isi_inv_sh_spe_de_water_treatment_deferrisation),
    sdwtSoftening(StringIds.syr_string_isi_inv_sh_spe_de_water_treatment_softening),
    sdwtNone(StringIds.syr_string_isi_inv_sh_spe_de_water_treatment_none),
    sdwtOsmosis(StringIds.syr_string_isi_inv_sh_spe_de_water_treatment_osmosis),
    sdwtOthers(StringIds.syr_string_isi_inv_sh_spe_de_water_treatment_others);

    /**
     * Ressourcen-Code.
     */
    protected final int code;

    private WaterTreatment(int code)
    {
        this.code = code;
    }

    /**
     * Das auswählbare Element zur Nummer bestimmen.
     *
     * @param code Nummer.
     * @return Enum-Element, sonst {@link #sdwtUndefined}.
     */
    public static final WaterTreatment fromCode(int code)
    {
        // code is a wheel position: fromCode(3) gives sdwtNone, while fromValue(3) gives
        // sdwtSoftening because it counts sdwtUndefined too.
        return ArrayUtils.elementOrDefault(selectableValues(), code, sdwtUndefined);
    }

    /**
     * Das Element zum Wert bestimmen.
     *
     * @param value Wert.
     * @return Enum-Element.
     */
    public static final WaterTreatment fromValue(int value)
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

    private static final WaterTreatment[] selectableValues()
    {
        // The order here is the wheel order and the meaning of every fromCode argument; inserting
        // an entry shifts the constants that later positions select.
        WaterTreatment[] values = new WaterTreatment[]{
                sdwtDosage,
                sdwtDeferrisation,
                sdwtSoftening,
                sdwtNone,
                sdwtOsmosis,
                sdwtOthers
        };
        EnumUtils.assertArray(values);
        return values;
    }

    public final WheelColumn toChoiceModel()
    {
        WaterTreatment[] values = selectableValues();
        int pos = ArrayUtils.indexOf(values, this);
        // sdwtUndefined has no position, so an unset value opens the wheel on sdwtDosage.
        if (pos < 0)
        {
            pos = 0;
        }

        List<Integer> labels = new ArrayList<>();
        for (WaterTreatment value : values)
        {
            // The wheel receives resource ids, which are resolved to text elsewhere.
            labels.add(value.code);
        }

        WheelColumn result = new WheelColumn();
        result.addItem(ValueList.fromList(labels));
        result.setValue(pos);
        return result;
    }
}
