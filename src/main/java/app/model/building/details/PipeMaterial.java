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
 * Lists the pipe materials a user can pick on a wheel and resolves each one to a label, with every
 * constant keeping a string resource id. selectableValues fixes which six constants appear and in
 * what order. toOptions copies their ids into one column and marks the current one, and getLabel
 * turns an id into text through a Context. getValue gives the ordinal, while fromValueOrUndefined
 * reads an int as a position in the selectable list.
 */
public enum PipeMaterial implements Valued {

    /**
     * Undefined value
     */
    ipmUndefined(0),

    /**
     * The material is stainless steel
     */
    ipmStainlessSteel(StringIds.syr_string_isi_inv_sh_installation_details_pipe_material_stainless_steel),

    /**
     * The material is plastic
     */
    ipmPlastic(StringIds.syr_string_isi_inv_sh_installation_details_pipe_material_plastic),

    /**
     * The material is copper
     */
    ipmCopper(StringIds.syr_string_isi_inv_sh_installation_details_pipe_material_copper),

    /**
     * The material is a mixed installation
     */
    ipmMixedInstallation(StringIds.syr_string_isi_inv_sh_installation_details_pipe_material_mixed_installation),

    /**
     * The material is galvanized steel
     */
    ipmGalvanizedSteel(StringIds.syr_string_isi_inv_sh_installation_details_pipe_material_galvanized_steel),

    /**
     * The material is not any of the five materials above
     */
    ipmOthers(StringIds.syr_string_isi_inv_sh_installation_details_pipe_material_others),

    ;

    public static final PipeMaterial fromValueOrUndefined(final int value) {
        // With ipmUndefined left out of the list, 0 gives ipmStainlessSteel and 5 gives ipmOthers;
        // ipmUndefined is the default supplied.
        final PipeMaterial result = ArrayUtils.elementOrDefault(PipeMaterial.selectableValues(), value, ipmUndefined);
        return result;
    }

    public static final PipeMaterial findByValue(final int value) {
        // Searches every constant through Valued.Lookup, ipmUndefined included, rather than only
        // the six selectable ones.
        PipeMaterial val = Valued.Lookup.findByValue(PipeMaterial.values(), value);
        return val;
    }

    private PipeMaterial(final int value) {
        this.value = value;
    }

    private final int value;

    /**
     * Creates one option per selectable enum element
     */
    public final WheelColumn toOptions() {
        final PipeMaterial[] optionValues = selectableValues();
        // ipmUndefined is not among the options, so its negative index is reset to 0 and the wheel
        // shows ipmStainlessSteel first.
        int selectedIndex = ArrayUtils.indexOf(optionValues, this);
        if (selectedIndex < 0)
            selectedIndex = 0;
        final List<Integer> options = new ArrayList<Integer>();
        for (final PipeMaterial element : optionValues) {
            options.add(element.value);
        }
        final WheelColumn wheelColumn = new WheelColumn();
        wheelColumn.addItem(ValueList.fromList(options));
        wheelColumn.setValue(selectedIndex);
        return wheelColumn;
    }

    /**
     * The order here sets both the wheel order and the index mapping of fromValueOrUndefined, so
     * reordering changes which constant a given index decodes to.
     */
    private static final PipeMaterial[] selectableValues() {
        PipeMaterial[] values = new PipeMaterial[]{
                ipmStainlessSteel,
                ipmPlastic,
                ipmCopper,
                ipmMixedInstallation,
                ipmGalvanizedSteel,
                ipmOthers,
        };
        EnumUtils.assertArray(values);
        return values;
    }

    public final String getLabel(final Context context) {
        return StringUtils.resourceText(context, value);
    }

    @Override
    public final int getValue() {
        // For ipmCopper this is 3, while its position in the selectable array is 2.
        return ordinal();
    }
}
