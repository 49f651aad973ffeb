/*
 * Shows and edits one screen of fields in the shared InvestigationSheet, split across building
 * info, installation info, supply equipment, internet info and building installation. populate
 * finds the views, fills them through refreshValues, then registers the page as click listener for
 * the sixteen details buttons and as the Double transformer for the four amount selectors. A
 * selector change goes through transform straight into a sheet setter, whose return value is
 * handed back to the view. A button click opens a one-column wheel picker under a request code;
 * onActivityResult decodes the chosen item for that same code, stores it in the sheet and
 * refreshes every view.
 */
package app.inventory.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.model.building.details.BuildingType;
import app.model.building.details.DetailsButtonListener;
import app.model.building.details.ExtinguishingLine;
import app.model.building.details.FillingPoolState;
import app.model.building.details.FlowRate;
import app.model.building.details.GardenWatering;
import app.model.building.details.InternetAccess;
import app.model.building.details.InternetConnection;
import app.model.building.details.PipeMaterial;
import app.model.building.details.PowerRating;
import app.model.building.details.PowerSupply;
import app.model.building.details.PowerSupplyHeat;
import app.model.building.details.SafetySystem;
import app.model.building.details.SeparateExtinguishingLine;
import app.model.building.details.UsagePattern;
import app.model.building.details.WaterFilter;
import app.model.building.details.WaterTreatment;
import app.isi.sheet.BuildingInstallation;
import app.isi.sheet.InvestigationSheet;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.Transformer2;
import app.subpage.BaseSubpage;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;

import de.zentedor.syr.connect.investigation.sheet.ui.view.UiInvShBuildingDetailsSelectorView;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.syr.connect.ui.view.UiDetailsButtonView;
import de.zentedor.tools.ui.CsWheelViewActivity2;

public final class BuildingDetailsPage extends BaseSubpage implements DetailsButtonListener, Transformer2<Double>
{
	/**
	 * The button fields are matched by identity in onDetailsButtonClicked and refreshValues; each
	 * button pairs with one sheet getter there and one setter case in onActivityResult, so a new
	 * button needs all three places plus the listener registration in populate.
	 */
	private UiDetailsButtonView   usageButton;
	/**
	 * The four selector fields are matched by identity in transform, which picks the sheet setter
	 * for each.
	 */
	private UiInvShBuildingDetailsSelectorView
								  userSelector;
	private UiInvShBuildingDetailsSelectorView
								  waterConsumptionSelector;
	private UiDetailsButtonView   vacancyButton;
	private UiDetailsButtonView   houseConnectionButton;
	private UiDetailsButtonView   meterSizeButton;
	private UiDetailsButtonView   waterFiltersButton;
	private UiDetailsButtonView   pipePlantMaterialButton;
	private UiInvShBuildingDetailsSelectorView
								  supplyPressureSelector;
	private UiInvShBuildingDetailsSelectorView
								  installationDateSelector;
	private UiDetailsButtonView   inHouseButton;
	private UiDetailsButtonView   inConnectionButton;
	private UiDetailsButtonView   inHouse2Button;
	private UiDetailsButtonView   inConnection2Button;
	private UiDetailsButtonView   extinguishingLineButton;
	private UiDetailsButtonView   extinguishingLineSeparateButton;
	private UiDetailsButtonView   fillingPoolButton;
	private UiDetailsButtonView   waterTreatmentButton;
	private UiDetailsButtonView   wateringGardensButton;
	private UiDetailsButtonView   safetySystemsButton;
	
	/**
	 * Set by startTask. transform checks it for null, while the picker paths read
	 * InvestigationSheet.getInstance() directly.
	 */
	private InvestigationSheet	  model;

	public BuildingDetailsPage(UiSubpageActivity activity)
	{
		super(activity);
	}

	@Override
	protected final boolean shouldFinishIfInvalid()
	{
		return false;
	}
	
	@Override
	protected final void startTask()
	{
		// transform reads this field, so selector edits reach the sheet only after this has run.
		model = InvestigationSheet.getInstance();
	}
	
	@Override
	public final boolean resetForm()
	{
		// Nothing on this page is cleared; it always reports false.
		return false;
	}
	
	@Override
	protected final int getLayoutRes()
	{
		return LayoutIds.lay_inv_sh_building_details;
	}

	@Override
	protected final int getTitleTextRes()
	{
		return 0;
	}

	@Override
	protected final void populate()
	{
		// All views must be found before refreshValues runs, since it dereferences every field
		// without a null check.
		usageButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsUsage);
		userSelector = (UiInvShBuildingDetailsSelectorView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsUser);
		waterConsumptionSelector = (UiInvShBuildingDetailsSelectorView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsWaterConsumption);
		vacancyButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsvacancy);
		houseConnectionButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsHouseConnection);
		meterSizeButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsMeterSize);
		waterFiltersButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsWaterFilters);
		pipePlantMaterialButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsPipePlantMaterial);
		supplyPressureSelector = (UiInvShBuildingDetailsSelectorView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsSupplyPressure);
		installationDateSelector = (UiInvShBuildingDetailsSelectorView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsInstallationDate);
		inHouseButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsInHouse);
		inConnectionButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsInConnection);
		inHouse2Button = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsInHouse2);
		inConnection2Button = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsInConnection2);
		extinguishingLineButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsExtinguishingLine);
		extinguishingLineSeparateButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsExtinguishingLineSeperate);
		fillingPoolButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsFillingPool);
		waterTreatmentButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsWaterTreatment);
		wateringGardensButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsWateringGardens);
		safetySystemsButton = (UiDetailsButtonView)findById(ResourceIds.bdcpvIsiDetBowBuildingDetailsSafetySystems);
		// The views get the sheet's current values before any listener is registered.
		refreshValues();
		// All sixteen buttons route their clicks to onDetailsButtonClicked.
		UiDetailsButtonView.setClickListenerForAll(this, usageButton, vacancyButton, houseConnectionButton,
				meterSizeButton, waterFiltersButton, pipePlantMaterialButton, inHouseButton, inConnectionButton,
				inHouse2Button, inConnection2Button, extinguishingLineButton, extinguishingLineSeparateButton, fillingPoolButton,
				waterTreatmentButton, wateringGardensButton, safetySystemsButton);
		// The four selectors route their edited Double values to transform.
		UiInvShBuildingDetailsSelectorView.setDoubleValueListenerForAll(this, userSelector,
				waterConsumptionSelector, supplyPressureSelector, installationDateSelector);
	}
	
	/**
	 * Writes a selector's value into the sheet and returns what the setter returns, boxed as
	 * Double. Integer-backed fields are rounded with Math.round first: 2.6 becomes 3 and 2.5
	 * becomes 3, but -2.5 becomes -2, because Math.round rounds halves up.
	 */
	@Override
	public final Double transform(View view, Double v)
	{
		// Before startTask has set model, no edit is stored and null is returned.
		if (model != null)
		{
			if (view == userSelector)
				return (double)model.getBuildingInfo().setCount((int)Math.round(v));
			// Double-backed fields take the value unchanged and return the setter's result
			// directly.
			if (view == waterConsumptionSelector)
				return model.getBuildingInfo().setPressure(v);
			if (view == supplyPressureSelector)
				return model.getInstallationInfo().setFlow(v);
			if (view == installationDateSelector)
				return (double)model.getInstallationInfo().setDepth((int)Math.round(v));
		}
		// Also reached for a view that is none of the four selectors.
		return null;
	}
	
	/**
	 * Handles the wheel picker's result. A result code other than RESULT_OK changes nothing and
	 * skips the refresh.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			// The picker's settings are read back from the result Intent; if none come back, the
			// sheet and views are left as they are.
			final PickerBase settings = (ColumnPicker)CsWheelViewActivity2.getSettingsFromIntent(getContext(), data);
			if (settings != null)
			{
				// Index 0 is the single column that openWheelPicker adds, so this is the value of
				// the chosen item.
				int resultValue = settings.getItemValue(0);
				// request codes are the ones passed to the wheel picker in onDetailsButtonClicked
				switch (requestCode)
				{
					// Each case decodes the value with the enum that the matching button's options
					// came from and stores it through the setter that mirrors that button's
					// getter.
					case 3598:
						InvestigationSheet.getInstance().getBuildingInfo().setUsage(BuildingType.fromValueOrUndefined(resultValue));
						break;

					case 3599:
						InvestigationSheet.getInstance().getBuildingInfo().setVacancy(UsagePattern.fromValueOrUndefined(resultValue));
						break;

					case 3600:
						InvestigationSheet.getInstance().getInstallationInfo().setMaterial(PowerRating.fromValueOrUndefined(resultValue));
						break;

					case 3601:
						InvestigationSheet.getInstance().getInstallationInfo().setMeter(FlowRate.fromValueOrUndefined(resultValue));
						break;

					case 3602:
						InvestigationSheet.getInstance().getInstallationInfo().setFitting(WaterFilter.fromValueOrUndefined(resultValue));
						break;

					case 3603:
						InvestigationSheet.getInstance().getInstallationInfo().setFilter(PipeMaterial.fromValueOrUndefined(resultValue));
						break;

					case 3604:
						InvestigationSheet.getInstance().getSupplyEquipment().setSupplyUnit(PowerSupplyHeat.fromValueOrUndefined(resultValue));
						break;
						
					case 3605:
						InvestigationSheet.getInstance().getSupplyEquipment().setSupplyType(PowerSupply.fromValueOrUndefined(resultValue));
						break;

					case 3606:
						InvestigationSheet.getInstance().getInternetInfo().setSectionType(InternetAccess.fromValueOrUndefined(resultValue));
						break;
	
					case 3607:
						InvestigationSheet.getInstance().getInternetInfo().setSectionUnit(InternetConnection.fromValueOrUndefined(resultValue));
						break;
					// These six codes belong to the building-installation buttons; the last four
					// decode with fromCode, matching the toChoiceModel columns they were opened
					// with.
					case 3619:
						InvestigationSheet.getInstance().getBuildingInstallation().setBuildingType(ExtinguishingLine.fromValueOrUndefined(resultValue));
						break;
	
					case 3620:
						InvestigationSheet.getInstance().getBuildingInstallation().setInstallType(SeparateExtinguishingLine.fromValueOrUndefined(resultValue));
						break;
					case 3621:
						InvestigationSheet.getInstance().getBuildingInstallation().setWaterSource(FillingPoolState.fromCode(resultValue));
						break;
					case 3622:
						InvestigationSheet.getInstance().getBuildingInstallation().setPressureLevel(WaterTreatment.fromCode(resultValue));
						break;
					case 3623:
						InvestigationSheet.getInstance().getBuildingInstallation().setMeterType(GardenWatering.fromCode(resultValue));
						break;
					case 3624:
						InvestigationSheet.getInstance().getBuildingInstallation().setPipeType(SafetySystem.fromCode(resultValue));
						break;
				}
				// Runs after any OK result with settings, even when the request code matched no
				// case, so every view is redrawn from the sheet.
				refreshValues();
			}
		}
	}

	/**
	 * Opens the wheel picker for the clicked button. A null button, or one that is none of the
	 * sixteen, returns without opening anything.
	 */
	@Override
	public final void onDetailsButtonClicked(UiDetailsButtonView btn)
	{
		if (btn == null)
			return;

		final InvestigationSheet sheet = InvestigationSheet.getInstance();
		WheelColumn		column;
		int				titleResId;
		int				reqId;
		// Each branch picks three things: an options column built from the field's current value,
		// the picker title, and the request code onActivityResult switches on.
		if (btn == usageButton)
		{
			column = sheet.getBuildingInfo().getUsage().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_usage;
			reqId = 3598;
		}
		else if (btn == vacancyButton)
		{
			column = sheet.getBuildingInfo().getVacancy().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_vacancy;
			reqId = 3599;
		}
		else if (btn == houseConnectionButton)
		{
			column = sheet.getInstallationInfo().getMaterial().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_house_connection;
			reqId = 3600;
		}
		else if (btn == meterSizeButton)
		{
			column = sheet.getInstallationInfo().getMeter().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_meter_size;
			reqId = 3601;
		}
		else if (btn == waterFiltersButton)
		{
			column = sheet.getInstallationInfo().getFitting().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_water_filters;
			reqId = 3602;
		}
		else if (btn == pipePlantMaterialButton)
		{
			column = sheet.getInstallationInfo().getFilter().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_pipe_plant_material;
			reqId = 3603;
		}
		else if (btn == inHouseButton)
		{
			column = sheet.getSupplyEquipment().getSupplyUnit().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_in_house;
			reqId = 3604;
		}
		else if (btn == inConnectionButton)
		{
			column = sheet.getSupplyEquipment().getSupplyType().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_in_connection;
			reqId = 3605;
		}						
		else if (btn == inHouse2Button)
		{
			column = sheet.getInternetInfo().getSectionType().toOptions();
			// inHouse2Button shares its title string with inHouseButton, and inConnection2Button
			// below shares its title with inConnectionButton, though they edit different sheet
			// fields.
			titleResId = StringIds.syr_string_isi_det_bow_building_details_in_house;
			reqId = 3606;
		}
		else if (btn == inConnection2Button)
		{
			column = sheet.getInternetInfo().getSectionUnit().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_in_connection;
			reqId = 3607;
		}
		else if (btn == extinguishingLineButton)
		{
			column = sheet.getBuildingInstallation().getBuildingType().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_extinguishing_line;
			reqId = 3619;
		}
		else if (btn == extinguishingLineSeparateButton)
		{
			column = sheet.getBuildingInstallation().getInstallType().toOptions();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_extinguishing_line_seperate;
			reqId = 3620;
		}
		else if (btn == fillingPoolButton)
		{
			// This and the next three branches build their column with toChoiceModel instead of
			// toOptions.
			column = sheet.getBuildingInstallation().getWaterSource().toChoiceModel();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_filling_pool;
			reqId = 3621;
		}
		else if (btn == waterTreatmentButton)
		{
			column = sheet.getBuildingInstallation().getPressureLevel().toChoiceModel();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_water_treatment;
			reqId = 3622;
		}
		else if (btn == wateringGardensButton)
		{
			column = sheet.getBuildingInstallation().getMeterType().toChoiceModel();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_watering_gardens;
			reqId = 3623;
		}
		else if (btn == safetySystemsButton)
		{
			column = sheet.getBuildingInstallation().getPipeType().toChoiceModel();
			titleResId = StringIds.syr_string_isi_det_bow_building_details_safety_systems;
			reqId = 3624;
		}
		else
			return;

		// Reached only after a branch matched, so column, titleResId and reqId are all assigned.
		openWheelPicker(column, titleResId, reqId);
	}

	/**
	 * Builds a one-column picker with the given title and starts CsWheelViewActivity2 from the
	 * host; the chosen value comes back under reqId.
	 */
	private final void openWheelPicker(WheelColumn column, int titleResId, int reqId)
	{
		final ColumnPicker data = new ColumnPicker();
		data.addColumn(column);
		data.setVisible(true);
		// The title is given as a string resource id.
		data.getDecoration().replaceWithInt(titleResId);
		CsWheelViewActivity2.start(getHost(), reqId, data);
	}

	/**
	 * Redraws every button label and selector amount from the sheet singleton. Fields must already
	 * be set by populate, as none is checked for null.
	 */
	private final void refreshValues()
	{
		final InvestigationSheet sheet = InvestigationSheet.getInstance();
		final BuildingInstallation buildingInstallation = sheet.getBuildingInstallation();
		
		// Most buttons show the value's getLabel text for the current context.
		usageButton.setValue(sheet.getBuildingInfo().getUsage().getLabel(getContext()));
		userSelector.setAmount(sheet.getBuildingInfo().getCount());
		waterConsumptionSelector.setAmount(sheet.getBuildingInfo().getPressure());
		vacancyButton.setValue(sheet.getBuildingInfo().getVacancy().getLabel(getContext()));
		// The house-connection and meter-size buttons show toString of their values instead of
		// getLabel.
		houseConnectionButton.setValue(sheet.getInstallationInfo().getMaterial().toString());
		meterSizeButton.setValue(sheet.getInstallationInfo().getMeter().toString());
		waterFiltersButton.setValue(sheet.getInstallationInfo().getFitting().getLabel(getContext()));
		pipePlantMaterialButton.setValue(sheet.getInstallationInfo().getFilter().getLabel(getContext()));
		supplyPressureSelector.setAmount(sheet.getInstallationInfo().getFlow());
		// The last selector is given the sheet's integer depth value.
		installationDateSelector.setAmount(sheet.getInstallationInfo().getDepth());
		inHouseButton.setValue(sheet.getSupplyEquipment().getSupplyUnit().getLabel(getContext()));
		inConnectionButton.setValue(sheet.getSupplyEquipment().getSupplyType().getLabel(getContext()));
		inHouse2Button.setValue(sheet.getInternetInfo().getSectionType().getLabel(getContext()));
		inConnection2Button.setValue(sheet.getInternetInfo().getSectionUnit().getLabel(getContext()));
		extinguishingLineButton.setValue(buildingInstallation.getBuildingType().getLabel(getContext()));
		extinguishingLineSeparateButton.setValue(buildingInstallation.getInstallType().getLabel(getContext()));
		fillingPoolButton.setValue(buildingInstallation.getWaterSource().getLabel(getContext()));
		waterTreatmentButton.setValue(buildingInstallation.getPressureLevel().getLabel(getContext()));
		wateringGardensButton.setValue(buildingInstallation.getMeterType().getLabel(getContext()));
		safetySystemsButton.setValue(buildingInstallation.getPipeType().getLabel(getContext()));
	}

}
