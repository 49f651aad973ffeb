/*
 * Models the filling-pool answer as a fixed choice whose constants carry string resource ids for
 * their labels. Two numberings exist. getValue is the ordinal over all constants (sdfpUndefined 0,
 * sdfpYes 1, sdfpNo 2), and fromValue reverses it. fromCode and the wheel built by toChoiceModel
 * instead use positions in selectableValues, which leaves out sdfpUndefined (sdfpYes 0, sdfpNo 1).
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
 * Wasserplanschbecken.
 */
public enum FillingPoolState implements Valued
{
    /**
     * Holds 0 rather than a StringIds entry and is never offered in the wheel.
     */
    sdfpUndefined(0),
    sdfpYes(StringIds.syr_string_isi_inv_sh_spe_de_filling_pool_yes),
    sdfpNo(StringIds.syr_string_isi_inv_sh_spe_de_filling_pool_no);

    /**
     * Ressourcen-Code.
     */
    protected final int code;

    private FillingPoolState(int code)
    {
        this.code = code;
    }

    /**
     * Das auswählbare Element zur Nummer bestimmen.
     *
     * @param code Nummer.
     * @return Enum-Element, sonst {@link #sdfpUndefined}.
     */
    public static final FillingPoolState fromCode(int code)
    {
        // code is a wheel position, not a resource id: fromCode(1) gives sdfpNo, and sdfpUndefined
        // is passed as the fallback.
        return ArrayUtils.elementOrDefault(selectableValues(), code, sdfpUndefined);
    }

    /**
     * Das Element zum Wert bestimmen.
     *
     * @param value Wert.
     * @return Enum-Element.
     */
    public static final FillingPoolState fromValue(int value)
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

    private static final FillingPoolState[] selectableValues()
    {
        FillingPoolState[] values = new FillingPoolState[]{
                sdfpYes,
                sdfpNo
        };
        EnumUtils.assertArray(values);
        return values;
    }

    public final WheelColumn toChoiceModel()
    {
        FillingPoolState[] values = selectableValues();
        int pos = ArrayUtils.indexOf(values, this);
        // sdfpUndefined is not in the array, so an unset value preselects the first entry,
        // sdfpYes.
        if (pos < 0)
        {
            pos = 0;
        }

        List<Integer> labels = new ArrayList<>();
        for (FillingPoolState value : values)
        {
            labels.add(value.code);
        }

        WheelColumn result = new WheelColumn();
        // A single wheel column of label resource ids, with the current position selected.
        result.addItem(ValueList.fromList(labels));
        result.setValue(pos);
        return result;
    }
}
