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
 * Each constant carries a label string id, except buUndefined, which carries 0. getValue hands out
 * the ordinal, not this id, so constants may only be appended. Inserting or reordering them
 * changes the stored numbers.
 */
public enum BuildingType implements Valued {

    /**
     * The building type is undefined
     */
    buUndefined(0),

    /**
     * The building is of type detached house
     */
    buDetachedHouse(StringIds.syr_string_isi_det_bow_building_details_detached_house),

    /**
     * The building is of type duplex
     */
    buDuplex(StringIds.syr_string_isi_det_bow_building_details_duplex),

    /**
     * The building is of type apartment house
     */
    buApartmentHouse(StringIds.syr_string_isi_det_bow_building_details_apartment_house),

    /**
     * The building is a hotel
     */
    buHotel(StringIds.syr_string_isi_det_bow_building_details_hotel),

    /**
     * The building is of type trade
     */
    buTrade(StringIds.syr_string_isi_det_bow_building_details_trade),

    /**
     * The building is of type administration building
     */
    buAdministrationBuilding(StringIds.syr_string_isi_det_bow_building_details_administration_building),

    /**
     * The building type is kindergarten
     */
    buKindergarden(StringIds.syr_string_isi_det_bow_building_details_kindergarden),

    /**
     * The building type is school
     */
    buSchool(StringIds.syr_string_isi_det_bow_building_details_school),

    /**
     * The building type is gym
     */
    buGym(StringIds.syr_string_isi_det_bow_building_details_gym),

    /**
     * The building type is swimming baths
     */
    buSwimmingBaths(StringIds.syr_string_isi_det_bow_building_details_swimming_baths),

    /**
     * The building type is hospital
     */
    buHospital(StringIds.syr_string_isi_det_bow_building_details_hospital),

    /**
     * The building type is other
     */
    buOther(StringIds.syr_string_isi_det_bow_building_details_other),

    ;

    /**
     * Takes a position in the selectable list, not an ordinal: 0 gives buDetachedHouse and 11
     * gives buOther. Positions without an element give buUndefined.
     */
    public static final BuildingType fromValueOrUndefined(final int value) {
        BuildingType result = ArrayUtils.elementOrDefault(BuildingType.selectableValues(), value, buUndefined);
        return result;
    }

    /**
     * Takes the ordinal from getValue, so buUndefined is reached as 0 and buOther as 12.
     */
    public static final BuildingType findByValue(final int value) {
        BuildingType val = Valued.Lookup.findByValue(BuildingType.values(), value);
        return val;
    }

    private BuildingType(final int value) {
        this.value = value;
    }

    private final int value;

    /**
     * Creates one option per selectable enum element
     */
    public final WheelColumn toOptions() {
        final BuildingType[] optionValues = selectableValues();
        // buUndefined is not in the list, so its lookup misses and the wheel starts on the first
        // option.
        int selectedIndex = ArrayUtils.indexOf(optionValues, this);
        if (selectedIndex < 0)
            selectedIndex = 0;
        final List<Integer> options = new ArrayList<Integer>();
        for (final BuildingType element : optionValues) {
            // Options hold label ids in selectable order, so wheel position i is
            // selectableValues()[i].
            options.add(element.value);
        }
        final WheelColumn wheelColumn = new WheelColumn();
        wheelColumn.addItem(ValueList.fromList(options));
        wheelColumn.setValue(selectedIndex);
        return wheelColumn;
    }

    /**
     * Builds a new array on every call. Its order defines the wheel positions and what
     * fromValueOrUndefined returns.
     */
    private static final BuildingType[] selectableValues() {
        BuildingType[] values = new BuildingType[]{
                buDetachedHouse,
                buDuplex,
                buApartmentHouse,
                buHotel,
                buTrade,
                buAdministrationBuilding,
                buKindergarden,
                buSchool,
                buGym,
                buSwimmingBaths,
                buHospital,
                buOther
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
