/*
 * Page for the house-connection details held in the sheet's installation options: one pressure
 * counter, three buttons that each open a wheel picker, and three checkboxes. The counter writes
 * through transform on each change and again in saveFields on pause. The checkboxes are saved only
 * on pause. A button click starts a one-column wheel activity with a request code.
 * onActivityResult then converts the picked index through the matching enum, stores it and redraws
 * the fields.
 */
package app.water.softening.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.building.details.DetailsButtonListener;
import app.model.building.details.FlowRate;
import app.model.building.details.PipeMaterial;
import app.model.building.details.PowerRating;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.sizing.InstallationOptions;
import app.sizing.WaterInventorySheet;
import app.subpage.BaseSubpage;
import app.ui.listeners.Transformer2;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.WheelColumn;
import de.zentedor.syr.connect.investigation.sheet.ui.view.UiInvShBuildingDetailsSelectorView;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.syr.connect.ui.view.UiDetailsButtonView;
import de.zentedor.syr.connect.water.softening.view.UiWaterSofteningInvShTextPlusCheckboxView;
import de.zentedor.tools.ui.CsWheelViewActivity2;

public class WaterSofteningHouseConnectionPage extends BaseSubpage implements Transformer2<Integer>, DetailsButtonListener
{
    /**
     * Sheet singleton set by startTask. The refresh, save and transform paths check it for null,
     * but the picker paths read the singleton directly.
     */
    private WaterInventorySheet investigation = null;

    // Views
    private UiDetailsButtonView houseConnectionButton;
    private UiInvShBuildingDetailsSelectorView waterPressureSelector;
    private UiDetailsButtonView meterSizeButton;
    private UiDetailsButtonView pipeMaterialButton;
    private UiWaterSofteningInvShTextPlusCheckboxView pressureRegulatorView;
    private UiWaterSofteningInvShTextPlusCheckboxView filterAvailableView;
    private UiWaterSofteningInvShTextPlusCheckboxView waterSupplyView;

// Operations **********************************************************************************

    public WaterSofteningHouseConnectionPage(UiSubpageActivity host) {
        super(host);
    }

    @Override protected boolean shouldFinishIfInvalid()       { return false;  }
    @Override protected int getTitleTextRes()             { return 0;      }

    /**
     * Each button shows the option wired to it: houseConnectionButton shows getPipeMaterial,
     * meterSizeButton shows getSupplyType, and pipeMaterialButton shows getMeterType.
     * onDetailsButtonClicked and onActivityResult use the same pairing, so all three places must
     * change together.
     */
    private void refreshFields()
    {
        if ((investigation != null))
        {
                InstallationOptions opt = investigation.getOptions();

                setButtonValue(houseConnectionButton,   opt.getPipeMaterial().toString());
                setPressureAmount(waterPressureSelector,         opt.getPressureCount());
                setButtonValue(meterSizeButton,         opt.getSupplyType().toString());
                setButtonValue(pipeMaterialButton,      opt.getMeterType().getLabel(getContext()));

                setCheckedState(pressureRegulatorView,  opt.isPressureRegulator());
                setCheckedState(filterAvailableView,    opt.isFilterAvailable());
                setCheckedState(waterSupplyView,        opt.getExtraFlag());
        }
    } // private void refreshFields()

    /**
     * Only the counter and the checkboxes are saved here. The button values are already stored
     * when a pick returns in onActivityResult.
     */
    private void saveFields()
    {
        if ((investigation != null))
        {
                InstallationOptions opt = investigation.getOptions();

                opt.setCount(getPressureValue(waterPressureSelector));

                opt.setPressureRegulator(isCheckedState(pressureRegulatorView));
                opt.setFilterAvailable(isCheckedState(filterAvailableView));
                opt.setExtraFlag(isCheckedState(waterSupplyView));
        }
    } // private void saveFields()

    private int getPressureValue(UiInvShBuildingDetailsSelectorView selectorView)
    {
        // Reads the selector's public input view directly and gives 0 when either the selector or
        // its input is missing.
        return ((selectorView == null) || (selectorView.inputView == null)) ? 0 : selectorView.inputView.getIntValue();
    } // private int getPressureValue(UiInvShBuildingDetailsSelectorView selectorView)

    /**
     * Builds a single-column picker titled with the given string resource and starts the wheel
     * activity. popupId comes back as requestCode in onActivityResult.
     */
    private final void openWheel(WheelColumn items, int title, int popupId)
    {
        ColumnPicker picker = new ColumnPicker();
        picker.addColumn(items);
        picker.setVisible(true);
        picker.getDecoration().replaceWithInt(title);

        CsWheelViewActivity2.start(getHost(), popupId, picker);
    }

    /**
     * This helper and the two below it skip any view that was not found in the layout.
     */
    private void setPressureAmount(UiInvShBuildingDetailsSelectorView selectorView, int value)
    {
        if (selectorView != null) selectorView.setAmount(value);
    } // private void setPressureAmount(UiInvShBuildingDetailsSelectorView selectorView, int value)

    private void setButtonValue(UiDetailsButtonView buttonView, String value)
    {
        if (buttonView != null) buttonView.setValue(value);
    } // private void setButtonValue(UiDetailsButtonView buttonView, String value)


    private void setCheckedState(UiWaterSofteningInvShTextPlusCheckboxView checkboxView, boolean isChecked)
    {
        if (checkboxView != null) checkboxView.setCheckedStatus(isChecked);
    } // private void setCheckedState(UiWaterSofteningInvShTextPlusCheckboxView checkboxView, boolean isChecked)

    /**
     * A missing checkbox counts as unchecked, so saveFields then stores false for that option.
     */
    private boolean isCheckedState(UiWaterSofteningInvShTextPlusCheckboxView checkboxView)
    {
        return ((checkboxView != null) && checkboxView.getCheckedStatus());
    } // private boolean isCheckedState(UiWaterSofteningInvShTextPlusCheckboxView checkboxView)


    @Override protected void startTask() {
        investigation = WaterInventorySheet.getInstance();
    }

    @Override public boolean resetForm() {
        return false;
    }

    @Override protected void populate()
    {
        houseConnectionButton = (UiDetailsButtonView) findById(ResourceIds.bdcpvWatSoInvShHouseConnectionDetailsHouseConnection);
        waterPressureSelector = (UiInvShBuildingDetailsSelectorView) findById(ResourceIds.bdcpvWatSoInvShHouseConnectionDetailsWaterPressure);
        meterSizeButton = (UiDetailsButtonView) findById(ResourceIds.bdcpvWatSoInvShHouseConnectionDetailsMeterSize);
        pipeMaterialButton = (UiDetailsButtonView) findById(ResourceIds.bdcpvWatSoInvShHouseConnectionDetailsPipeMaterial);
        pressureRegulatorView = (UiWaterSofteningInvShTextPlusCheckboxView) findById(ResourceIds.tevWatSoInvShHouseConnectionDetailsPressureRegulator);
        filterAvailableView = (UiWaterSofteningInvShTextPlusCheckboxView) findById(ResourceIds.tevWatSoInvShHouseConnectionDetailsFilterAvailable);
        waterSupplyView = (UiWaterSofteningInvShTextPlusCheckboxView) findById(ResourceIds.tevWatSoInvShHouseConnectionDetailsWaterSupply);

        // The page handles both the counter's value changes, through transform, and the three
        // buttons' clicks, through onDetailsButtonClicked.
        UiInvShBuildingDetailsSelectorView.setValueListenerForAll(this, waterPressureSelector);
        UiDetailsButtonView.setClickListenerForAll(this, houseConnectionButton, meterSizeButton, pipeMaterialButton);

        refreshFields();
    } // protected void populate()

    @Override protected int getLayoutRes()  {
        return LayoutIds.lay_wat_so_inv_sh_house_connection_details;
    }

    @Override public final void onPause2()
    {
        saveFields();
        super.onPause2();
    } // public final void onPause2()


    // Local interface **********

    @Override public Integer transform(final View view, final Integer value)
    {
        // Only the pressure selector is handled: its value goes to setCount, and that setter's
        // return value goes back to the view. Any other view, or a missing sheet, gives null.
        InstallationOptions options = (investigation == null) ? null : investigation.getOptions();
        if (options != null)
        {
            if (view == waterPressureSelector)    return options.setCount(value);
        }

        return null;
    } // public Integer transform(View view, Integer value)

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled picker, or any result other than RESULT_OK, leaves the options unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            ColumnPicker result = (ColumnPicker) CsWheelViewActivity2.getSettingsFromIntent(getContext(), data);

            if (result != null)
            {
                // Value of the picker's first and only column, which is the picked entry.
                int index = result.getItemValue(0);

                // request codes as passed to openWheel() in onDetailsButtonClicked()
                if (requestCode == 3598) {
                    // 3598 comes from houseConnectionButton. The index is converted through
                    // PowerRating and stored with setPipeMaterial, which is what refreshFields
                    // shows on that button.
                    WaterInventorySheet.getInstance().getOptions().setPipeMaterial(PowerRating.fromValueOrUndefined(index));
                }
                else if (requestCode == 3599) {
                    // 3599 comes from meterSizeButton: the index is converted through FlowRate and
                    // stored with setSupplyType.
                    WaterInventorySheet.getInstance().getOptions().setSupplyType(FlowRate.fromValueOrUndefined(index));
                }
                else if (requestCode == 3600) {
                    // 3600 comes from pipeMaterialButton: the index is converted through
                    // PipeMaterial and stored with setMeterType.
                    WaterInventorySheet.getInstance().getOptions().setMeterType(PipeMaterial.fromValueOrUndefined(index));
                }

                // Redraws so the button texts show the value just stored. This runs even when the
                // request code matched none of the three.
                refreshFields();
            } // item has been picked
        }
    } // public void onActivityResult(int requestCode, int resultCode, Intent data)

    @Override public void onDetailsButtonClicked(UiDetailsButtonView view)
    {
        if (view != null)
        {
            int code;
            int title;
            WheelColumn items;

            // Fetched again from the singleton and shadows the field, so this path does not depend
            // on startTask having set investigation.
            WaterInventorySheet investigation = WaterInventorySheet.getInstance();

            // Each branch takes the wheel items from the option shown on that button, the title
            // resource, and the request code that onActivityResult checks.
            if (view == houseConnectionButton) {
                items = investigation.getOptions().getPipeMaterial().toOptions();
                title = StringIds.syr_string_isi_det_bow_building_details_house_connection;
                code = 3598;
            }
            else if (view == meterSizeButton) {
                items = investigation.getOptions().getSupplyType().toOptions();
                title = StringIds.syr_string_isi_det_bow_building_details_meter_size;
                code = 3599;
            }
            else if (view == pipeMaterialButton) {
                items = investigation.getOptions().getMeterType().toOptions();
                title = StringIds.syr_string_isi_det_bow_building_details_pipe_plant_material;
                code = 3600;
            }
            else {
                // A click from any other view opens nothing.
                return;
            }

            openWheel(items, title, code);
        }
    } // public void onDetailsButtonClicked(UiDetailsButtonView view)


} // public class WaterSofteningHouseConnectionPage extends BaseSubpage implements Transformer2<Integer>, DetailsButtonListener
