/*
 * Models the safety-device answer as a fixed choice whose constants hold string resource ids for
 * their labels. getValue is the ordinal across all six constants, and fromValue reverses it.
 * fromCode and the wheel from toChoiceModel count positions in selectableValues, which excludes
 * sdssUndefined, so value and position differ by one: sdssThermalSafety has value 5 and wheel
 * position 4.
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
 * Sicherheitseinrichtung.
 */
public enum SafetySystem implements Valued
{
    /**
     * Holds code 0 instead of a string id and is left out of the selectable array, so the wheel
     * never offers it.
     */
    sdssUndefined(0),
    sdssYes(StringIds.syr_string_isi_inv_sh_spe_de_safety_systems_yes),
    sdssNo(StringIds.syr_string_isi_inv_sh_spe_de_safety_systems_no),
    sdssPtValve(StringIds.syr_string_isi_inv_sh_spe_de_safety_systems_pt_valve),
    sdssSafetyValve(StringIds.syr_string_isi_inv_sh_spe_de_safety_systems_safety_valve),
    sdssThermalSafety(StringIds.syr_string_isi_inv_sh_spe_de_safety_systems_thermal_safety);

    /**
     * Ressourcen-Code.
     */
    protected final int code;

    private SafetySystem(int code)
    {
        this.code = code;
    }

    /**
     * Das auswählbare Element zur Nummer bestimmen.
     *
     * @param code Nummer.
     * @return Enum-Element, sonst {@link #sdssUndefined}.
     */
    public static final SafetySystem fromCode(int code)
    {
        // The argument is a position in the selectable array: fromCode(2) yields sdssPtValve, and
        // sdssUndefined is passed as the fallback.
        return ArrayUtils.elementOrDefault(selectableValues(), code, sdssUndefined);
    }

    /**
     * Das Element zum Wert bestimmen.
     *
     * @param value Wert.
     * @return Enum-Element.
     */
    public static final SafetySystem fromValue(int value)
    {
        // Searches every constant, including sdssUndefined, so fromValue(0) can return it, unlike
        // fromCode.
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

    private static final SafetySystem[] selectableValues()
    {
        SafetySystem[] values = new SafetySystem[]{
                sdssYes,
                sdssNo,
                sdssPtValve,
                sdssSafetyValve,
                sdssThermalSafety
        };
        EnumUtils.assertArray(values);
        return values;
    }

    public final WheelColumn toChoiceModel()
    {
        SafetySystem[] values = selectableValues();
        int pos = ArrayUtils.indexOf(values, this);
        // indexOf gives a negative result for sdssUndefined; clamping to 0 preselects sdssYes.
        if (pos < 0)
        {
            pos = 0;
        }

        List<Integer> labels = new ArrayList<>();
        for (SafetySystem value : values)
        {
            labels.add(value.code);
        }

        WheelColumn result = new WheelColumn();
        // One column is added, holding the label resource ids in selectable order, and the
        // computed position is selected.
        result.addItem(ValueList.fromList(labels));
        result.setValue(pos);
        return result;
    }
}
