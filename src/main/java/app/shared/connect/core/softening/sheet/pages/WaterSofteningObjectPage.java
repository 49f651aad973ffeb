package app.shared.connect.core.softening.sheet.pages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.R;
import app.model.building.details.DetailsButtonListener;
import app.model.building.details.PipeMaterial;
import app.resources.strings.StringIds;
import app.sizing.ObjectDimensions;
import app.sizing.WaterInventorySheet;
import app.subpage.BaseSubpage;
import app.ui.listeners.Transformer2;
import app.ui.subpage.model.ColumnPicker;
import app.water.softening.model.BuildingType;
import de.zentedor.syr.connect.investigation.sheet.ui.view.UiInvShBuildingDetailsSelectorView;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.syr.connect.ui.view.UiDetailsButtonView;
import de.zentedor.syr.connect.water.softening.view.UiWaterSofteningInvShTextPlusCheckboxView;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.UiUtils;

/**
 * Edits the sheet's object details: object type, the count that goes with the type, new building,
 * users, water and desired hardness, pipe material, supply pressure, consumption and room size.
 */
public class WaterSofteningObjectPage extends BaseSubpage implements Transformer2<Double>, DetailsButtonListener
{
    private WaterInventorySheet investigation = null;

    // Views
    private UiDetailsButtonView objectTypeButton;
    private UiDetailsButtonView apartmentsButton;
    private UiDetailsButtonView bedsButton;
    private UiDetailsButtonView roomsButton;
    private UiWaterSofteningInvShTextPlusCheckboxView newBuildingView;
    private UiDetailsButtonView userAmountButton;
    private UiDetailsButtonView waterHardnessButton;
    private UiDetailsButtonView desiredHardnessButton;
    private UiDetailsButtonView pipeMaterialButton;
    private UiInvShBuildingDetailsSelectorView supplyPressureSelector;
    private UiInvShBuildingDetailsSelectorView consumptionSelector;
    private UiDetailsButtonView roomSizeButton;

// Operations **********************************************************************************

    public WaterSofteningObjectPage(UiSubpageActivity host) {
        super(host);
    }

    @Override protected boolean shouldFinishIfInvalid()       { return false;  }
    @Override protected int getTitleTextRes()             { return 0;      }

    private void setButtonValue(UiDetailsButtonView buttonView, String value)
    {
        if (buttonView != null) buttonView.setValue(value);
    }

    /**
     * Each helper ignores a null view. Only the count row that the report prints for the object
     * type is shown (WaterInventorySheet.addObjectDetails).
     */
    private void refreshFields()
    {
        if (investigation != null)
        {
            ObjectDimensions details = investigation.getDetails();
            int type = details.getObjectType().getValue();

            setButtonValue(objectTypeButton, details.getObjectType().getLabel(getContext()));
            UiUtils.showView(apartmentsButton, type == 1);
            UiUtils.showView(bedsButton, type == 3);
            UiUtils.showView(roomsButton, type == 4);
            setButtonValue(apartmentsButton, details.formatHoleAmount());
            setButtonValue(bedsButton, details.formatHoleBays());
            setButtonValue(roomsButton, details.formatHoleRows());
            if (newBuildingView != null) newBuildingView.setCheckedStatus(details.isBasement());
            setButtonValue(userAmountButton, details.formatUsableArea());
            setButtonValue(waterHardnessButton, details.formatWallHeight(getContext()));
            setButtonValue(desiredHardnessButton, details.formatDoorHeight(getContext()));
            setButtonValue(pipeMaterialButton, details.getPointMethod().getLabel(getContext()));
            if (supplyPressureSelector != null) supplyPressureSelector.setAmount(details.getSpacing());
            if (consumptionSelector != null) consumptionSelector.setAmount(details.getWallCoverage());
            setButtonValue(roomSizeButton, details.formatSize(getContext()));
        }
    }

    @Override protected void startTask() {
        investigation = WaterInventorySheet.getInstance();
    }

    @Override protected void populate()
    {
        objectTypeButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsObject);
        apartmentsButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsHousingApartment);
        bedsButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsHospitalBeds);
        roomsButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsHotelRooms);
        newBuildingView = (UiWaterSofteningInvShTextPlusCheckboxView) findById(R.id.tevWatSoInvShObjectDetailsNewBuilding);
        userAmountButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsUserAmount);
        waterHardnessButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsWaterHardness);
        desiredHardnessButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsDesiredHardness);
        pipeMaterialButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsPipePlantMaterial);
        supplyPressureSelector = (UiInvShBuildingDetailsSelectorView) findById(R.id.bdcpvWatSoInvShObjectDetailsSupplyPressure);
        consumptionSelector = (UiInvShBuildingDetailsSelectorView) findById(R.id.bdcpvWatSoInvShObjectDetailsWaterConsumption);
        roomSizeButton = (UiDetailsButtonView) findById(R.id.bdcpvWatSoInvShObjectDetailsBoilingRoomSize);

        UiInvShBuildingDetailsSelectorView.setDoubleValueListenerForAll(this, supplyPressureSelector, consumptionSelector);
        UiDetailsButtonView.setClickListenerForAll(this, objectTypeButton, apartmentsButton, bedsButton, roomsButton, userAmountButton,
                waterHardnessButton, desiredHardnessButton, pipeMaterialButton, roomSizeButton);

        refreshFields();
    }

    @Override protected int getLayoutRes()  {
        return R.layout.lay_wat_so_inv_sh_object_details;
    }

    /**
     * The checkbox has no value listener, so its state reaches the model on pause.
     */
    @Override public final void onPause2()
    {
        if ((investigation != null) && (newBuildingView != null))
        {
            investigation.getDetails().setBasement(newBuildingView.getCheckedStatus());
        }
        super.onPause2();
    }

    @Override public Double transform(final View view, final Double value)
    {
        ObjectDimensions details = (investigation == null) ? null : investigation.getDetails();
        if (details != null)
        {
            if (view == supplyPressureSelector)   return details.setSpacing(value);
            if (view == consumptionSelector)      return details.setWallCoverage(value);
        }
        return null;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            ColumnPicker result = (ColumnPicker) CsWheelViewActivity2.getSettingsFromIntent(getContext(), data);

            if (result != null)
            {
                ObjectDimensions details = WaterInventorySheet.getInstance().getDetails();
                int index = result.getItemValue(0);

                // request codes as passed to the wheel in onDetailsButtonClicked()
                switch (requestCode)
                {
                    case 3608: details.setObjectType(BuildingType.fromCodeOrUndefined(index)); break;
                    case 3609: details.setHoleAmount(index); break;
                    case 3610: details.setHoleBays(index); break;
                    case 3611: details.setHoleRows(index); break;
                    case 3612: details.setUsableArea(index); break;
                    case 3613: details.setWallHeight(index); break;
                    case 3614: details.setDoorHeight(index); break;
                    case 3615: details.setPointMethod(PipeMaterial.fromValueOrUndefined(index)); break;
                    case 3616:
                        details.setBoxLength(index);
                        details.setBoxWidth(result.getItemValue(1));
                        details.setBoxHeight(result.getItemValue(2));
                        break;
                }
                refreshFields();
            }
        }
    }

    /**
     * Each button opens a wheel built from the current value. The room size wheel has three
     * columns: length, width and height.
     */
    @Override public void onDetailsButtonClicked(UiDetailsButtonView view)
    {
        if (view != null)
        {
            ObjectDimensions details = WaterInventorySheet.getInstance().getDetails();
            ColumnPicker picker = new ColumnPicker();
            int title;
            int code;

            if (view == objectTypeButton) {
                picker.addColumn(details.getObjectType().toSelectionModel());
                title = StringIds.syr_string_wat_so_inv_sh_pdf_object_type;
                code = 3608;
            } else if (view == apartmentsButton) {
                picker.addColumn(details.createHoleAmountSpec());
                title = StringIds.syr_string_wat_so_inv_sh_object_details_apartments;
                code = 3609;
            } else if (view == bedsButton) {
                picker.addColumn(details.createHoleBaysSpec());
                title = StringIds.syr_string_wat_so_inv_sh_object_details_beds;
                code = 3610;
            } else if (view == roomsButton) {
                picker.addColumn(details.createHoleRowsSpec());
                title = StringIds.syr_string_wat_so_inv_sh_object_details_rooms;
                code = 3611;
            } else if (view == userAmountButton) {
                picker.addColumn(details.createUsableAreaSpec());
                title = StringIds.syr_string_wat_so_inv_sh_object_details_user_amount;
                code = 3612;
            } else if (view == waterHardnessButton) {
                picker.addColumn(details.createWallHeightSpec());
                title = StringIds.syr_string_wat_so_inv_sh_object_details_water_hardness;
                code = 3613;
            } else if (view == desiredHardnessButton) {
                picker.addColumn(details.createDoorSpec());
                title = StringIds.syr_string_wat_so_inv_sh_object_details_desired_hardness;
                code = 3614;
            } else if (view == pipeMaterialButton) {
                picker.addColumn(details.getPointMethod().toOptions());
                title = StringIds.syr_string_isi_det_bow_building_details_pipe_plant_material;
                code = 3615;
            } else if (view == roomSizeButton) {
                picker.addColumn(details.createLengthSpec());
                picker.addColumn(details.createWidthSpec());
                picker.addColumn(details.createHeightSpec());
                title = StringIds.syr_string_wat_so_inv_sh_object_details_installation_room_size;
                code = 3616;
            } else {
                // Any other view opens no wheel.
                return;
            }

            picker.setVisible(true);
            picker.getDecoration().replaceWithInt(title);
            CsWheelViewActivity2.start(getHost(), code, picker);
        }
    }
}
