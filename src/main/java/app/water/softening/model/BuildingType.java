/*
 * Lists the building kinds, each with a string resource id that serves as its label and as its
 * entry in a wheel picker. The five constants other than oUndefined form the selectable list.
 * toSelectionModel turns that list into a one-column wheel with this constant preselected, and
 * fromCodeOrUndefined maps a picked position back to a constant.
 */
package app.water.softening.model;

import android.content.Context;

import app.resources.strings.StringIds;
import app.ui.subpage.model.WheelColumn;
import app.util.ArrayUtils;
import app.util.EnumUtils;
import app.util.StringUtils;
import app.bundle.parcel.Valued;
import d.a.d.k.a0.range.ValueList;

import java.util.ArrayList;
import java.util.List;

public enum BuildingType implements Valued {
    oUndefined                  (0),
    oFamilyHouse                (StringIds.syr_string_wat_so_inv_sh_bui_det_object_onetilltwo_family_house),
    oApartmentHouse             (StringIds.syr_string_isi_det_bow_building_details_apartment_house),
    oHospital                   (StringIds.syr_string_isi_det_bow_building_details_hospital),
    oSportHouse                 (StringIds.syr_string_wat_so_inv_sh_bui_det_object_sport_house),
    oHotel                      (StringIds.syr_string_isi_det_bow_building_details_hotel);

    /**
     * String resource id used for the label and the wheel entries; oUndefined holds 0.
     */
    private final int code;

    BuildingType(int code)  { this.code = code; }
    /**
     * Reports the ordinal, not code or the list position, so oFamilyHouse gives 1 although it sits
     * at position 0 in the selectable list.
     */
    @Override public final int getValue()               { return ordinal(); }

    /**
     * Treats value as a position in the selectable list, which leaves out oUndefined, so 0 gives
     * oFamilyHouse and 4 gives oHotel. The helper's default, oUndefined, is returned for a
     * position it does not accept.
     */
    public static final BuildingType fromCodeOrUndefined(int value) {
        return ArrayUtils.elementOrDefault(getSelectableTypes(), value, oUndefined);
    }
    public static final BuildingType fromCode(int value) { return Valued.Lookup.findByValue(values(), value); }
    private static final BuildingType[] getSelectableTypes() {
        BuildingType[] types = new BuildingType[] {
                        oFamilyHouse,
                        oApartmentHouse,
                        oHospital,
                        oSportHouse,
                        oHotel
        };
        EnumUtils.arrayOf(types);
        return types;
    }

    public final WheelColumn toSelectionModel() {
        BuildingType[] types = getSelectableTypes();

        // oUndefined is not in the selectable list, so its index of -1 is clamped to preselect the
        // first entry.
        int selected = ArrayUtils.indexOf(types, this);
        if (selected < 0) selected = 0;

        List<Integer> buildingTypeModels = new ArrayList<>();
        for (BuildingType type : types) {
            buildingTypeModels.add(type.code);
        }
        WheelColumn column = new WheelColumn();
        column.addItem(ValueList.fromList(buildingTypeModels));
        column.setValue(selected);

        return column;
    }

    public final String getLabel(Context context) {
        return StringUtils.resourceText(context, code);
    }


}
