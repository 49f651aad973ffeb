/*
 * Status and settings screen for an online device with an AdditionalInfoSection. appendRemedy
 * builds the detail page with status texts, remaining capacity, fill count, device identity,
 * hardness, pressures and battery. The wheel getters and is…Valid setters edit target pressure,
 * raw and soft water hardness, and refill mode, and one toggle item with id 0 switches refilling.
 * Private getters rescale raw fields, hardness passes through hnuMode, and renderType decides
 * whether conductivity or soft water hardness applies, never both. Non-standard alarm codes get
 * their own reason and remedy key forms.
 */
package allinone.status;

import android.content.Context;

import app.util2.ContextHelper;
import shared.lib.core.util.TextEntries;
import app.util.MathUtils;
import app.util.StringUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.FloatRangeScale;
import d.a.d.k.a0.base.BaseRange;
import app.parse.item.ConfigEntry;
import app.devicestate.ItemProvider;
import app.devicestate.Openable;
import app.devicestate.Updatable;
import app.devicestate.ViewItem;
import app.ui.devicesettings.HvaSettingsSubpage;
import app.ui.devicesettings.ScStatisticFragment;
import app.content.page.row.Row;
import app.content.page.row.RowSource;
import app.device.status.FilterType;
import app.device.status.ReadingType;
import app.resources.strings.StringIds;
import app.units.measure.FloatMeasurement;
import app.units.UnitSystem;

import java.util.ArrayList;
import java.util.List;

public final class SafetechScreen
  extends ConfigEntry<DeviceTimeFormat.OnlineDevice, AdditionalInfoSection>
  implements Openable, Updatable, ItemProvider.CheckableItems
{
  SafetechScreen(DeviceTimeFormat.OnlineDevice device)
  {
    super(device, new AdditionalInfoSection());
  }
  
  static final void addCartridgeType(ContextHelper.ContextAware contextAware, RowSource.RowList rows, ReadingType readingType)
  {
    // A null reading type gives null row text; CartridgeScreen shares this helper.
    rows.addLabeledRow(contextAware, StringIds.kartuschentyp, readingType == null ? null : readingType.getTextFor(contextAware));
  }
  
  private final double getConductivity()
  {
    // Raw value times ten, so 35 gives 350, shown with no decimals.
    return this.lineWidthGroup * 10.0;
  }
  
  private final FilterType getRefillState()
  {
    return this.fmoHolder.getValue();
  }
  
  private final double getSystemPressure()
  {
    // Raw value divided by 1000, so 3200 gives 3.2 before unit conversion.
    return this.barWidth / 1000.0;
  }
  
  private final double getCapacityPercent()
  {
    // Divides by 100, so a raw 7550 gives 75.5.
    return this.rowCount / 100.0;
  }
  
  private final boolean hasConductivity()
  {
    // True only for rtHve and rtHvePlus, exactly the types that isSoftWaterDevice excludes.
    switch (this.renderType) {
      case rtHve: 
      case rtHvePlus: 
        return true;
      default: 
        return false;
    }
  }
  
  private final boolean isValidPressure(float pressure)
  {
    // Stores the pressure as a whole number of 0.1 steps, rounded, so 1.5 gives 15;
    // getTargetPressure reverses this.
    return this.sdbValue.setIfChanged(Math.round(MathUtils.safeDivide(pressure, 0.1F)));
  }
  
  private final boolean canSetRefillState(FilterType refillState)
  {
    return this.fmoHolder.update(refillState);
  }
  
  private final boolean isSoftWaterSet(int index)
  {
    boolean changed = false;
    // Soft water hardness is written only on soft-water types; on rtHve and rtHvePlus nothing
    // changes and the method returns false.
    if (isSoftWaterDevice()) {
      changed = this.mixValues.assignRegion(this.hnuMode, index);
    }
    return changed;
  }
  
  private final boolean isHardWaterSet(int index)
  {
    return this.rawValues.assignRegion(this.hnuMode, index);
  }
  
  // index counts 0.1 bar steps above 0.5 bar
  public final boolean isPressureValid(int index)
  {
    // Index 10 gives 1.5, stored as 15, which is the same wheel position getPressureGauge selects
    // for that value.
    return isValidPressure(index * 0.1F + 0.5F);
  }
  
  public final WheelColumn getSoftWaterGauge()
  {
    WheelColumn column = new WheelColumn();
    column.addItem(this.hnuMode.getRangeSpec());
    // The position is the soft water hardness converted from raw by hnuMode; isSoftWaterValid maps
    // a position back through toOffsetValue.
    column.setValue(this.hnuMode.convertFromRaw(getSoftWaterHardness()));
    return column;
  }
  
  public final WheelColumn getHardnessGauge()
  {
    WheelColumn column = new WheelColumn();
    column.addItem(this.hnuMode.getOffsetRangeSpec());
    // The raw hardness is validated by hnuMode for the offset range; isHardWaterValid maps
    // positions back through clampValue.
    column.setValue(this.hnuMode.validateValue(getHardness()));
    return column;
  }
  
  public final int getRefillIndex()
  {
    FilterType refillState = getRefillState();
    int index;
    // ftInitialFilling is position 0 and every other state is position 1; isRefillStateValid maps
    // 0 and 1 back to ftInitialFilling and ftRefilling.
    switch (refillState) {
      case ftInitialFilling: 
        index = 0;
        break;
      default: 
        index = 1;
    }
    return index;
  }
  
  @Override
  protected final String buildReasonKey(boolean standard, String code)
  {
    // Standard codes use the inherited key; others get a device-specific key, so code "X" gives
    // "AlmReasonX_HVA".
    if (standard) {
      return super.buildReasonKey(true, code);
    }
    return "AlmReason" + code + "_HVA";
  }
  
  @Override
  protected final void appendRemedy(ContextHelper context, Row.RowBuilder builder)
  {
    UnitSystem units = UnitSystem.fromPreferences(context);
    int volumeUnit = units.getVolumeRes();
    int pressureUnit = units.getPressureRes();
    builder.addIntRow(StringIds.CustomerAndConsumptionInformation);
    builder.addResEntry(context, StringIds.absperrung, this.valueType.getTextResId());
    String percentText = Row.RowBuilder.formatValue(context, getCapacityPercent(), 0, StringIds.cs_unit_procent, 2, false);
    String volumeText = Row.RowBuilder.formatValue(context, units.convertVolume((double) this.columnCount), 0, volumeUnit, 0, false);
    // Remaining capacity is one row that joins the percent and the converted volume with " / ".
    builder.addText(context, StringIds.restkapazitaet, StringUtils.joinWithSeparator(" / ", new String[] { percentText, volumeText }));
    builder.addCount(context, StringIds.anzahlfuellungen, this.fieldCount);
    builder.addIntRow(StringIds.DeviceInformations);
    builder.addText(context, StringIds.firmware, this.device.getName());
    builder.addText(context, StringIds.SerialNo, this.device.getSerialNumber());
    builder.addResEntry(context, StringIds.kartuschentyp, this.renderType.getId());
    builder.addResEntry(context, StringIds.syrconnect, this.device.getStatusLevel());
    // Raw hardness is always listed; because of renderType, exactly one of the conductivity row
    // and the soft water hardness row follows.
    builder.addCount(context, StringIds.rohwasserhaerte, getHardness(), getHardnessUnit());
    if (hasConductivity()) {
      builder.addValue(context, StringIds.leitfaehigkeit, getConductivity(), StringIds.cs_unit_microsiemens, 0);
    }
    if (isSoftWaterDevice()) {
      builder.addCount(context, StringIds.weichwasserhaerte, getSoftWaterHardness(), getHardnessUnit());
    }
    builder.addValue(context, StringIds.solldruck, units.convertPressure(getTargetPressure()), pressureUnit, 1);
    builder.addValue(context, StringIds.SystemPressure, units.convertPressure(getSystemPressure()), pressureUnit, 1);
    builder.addValue(context, StringIds.batteriespannung, this.batteryLevel, StringIds.volt_short, 2);
    this.adminInfos.addAdditionalInfo(context, this.device, builder);
  }
  
  public final WheelColumn getPressureGauge(ContextHelper.ContextAware contextAware)
  {
    float pressure = getTargetPressure();
    WheelColumn column = new WheelColumn();
    UnitSystem units = UnitSystem.fromProvider(contextAware);
    // 0.5 to 5.5 in 0.1 steps
    int count = Math.round(50.0F) + 1;
    int selected = Math.round((pressure - 0.5F) / 0.1F);
    BaseRange range;
    // Converted units use FloatMeasurement with the same 0.5 start and 0.1 step, otherwise a plain
    // float scale is used; both get the current pressure unit as suffix.
    if (units.isPressureConverted()) {
      range = FloatMeasurement.create(units, 0.5F, 0.1F, count, 1, true);
    } else {
      range = FloatRangeScale.of(0.5F, 0.1F, count, 1, true);
    }
    range.getSuffix().replaceWithInt(units.getPressureRes());
    column.addItem(range);
    column.setValue(selected);
    return column;
  }
  
  public final float getTargetPressure()
  {
    // Reverses isValidPressure, so a stored 15 gives 1.5.
    return this.sdbValue.getValue() * 0.1F;
  }
  
  @Override
  public final List<ViewItem<?>> getItems()
  {
    ArrayList items = new ArrayList(1);
    FilterType refillState = getRefillState();
    boolean deactivated = refillState == FilterType.ftDeactivated;
    // 0 = deactivated, 1 = refilling, -1 = any other state
    int selected = deactivated ? 0 : refillState == FilterType.ftRefilling ? 1 : -1;
    // The label for index 0 depends on whether filling is already deactivated; index 1 is always
    // the automatic fill label.
    int labelId = deactivated ? StringIds.fuellenDeaktiviert : StringIds.fuellenDeaktivieren;
    TextEntries labels = new TextEntries();
    labels.add(labelId, StringIds.autoFuellen);
    // Item id 0 matches the only id that canToggle handles.
    ViewItem.IconItemBuilder item = new ViewItem.IconItemBuilder(0, this, false, labels, selected);
    item.setCount(StringIds.SettingFuellen);
    items.add(item);
    return items;
  }
  
  public final int getHardness()
  {
    return this.rawValues.getRegion(this.hnuMode);
  }
  
  public final int getSoftWaterHardness()
  {
    // Non-soft-water types report 0 instead of reading mixValues.
    int index = 0;
    if (isSoftWaterDevice()) {
      index = this.mixValues.getRegion(this.hnuMode);
    }
    return index;
  }
  
  public final boolean isHardWaterValid(int position)
  {
    // hnuMode clamps the position before the raw hardness is written.
    return isHardWaterSet(this.hnuMode.clampValue(position));
  }
  
  public final boolean isSoftWaterValid(int position)
  {
    return isSoftWaterSet(this.hnuMode.toOffsetValue(position));
  }
  
  public final int getHardnessUnit()
  {
    return this.hnuMode.getUnitType().getDisplayResId();
  }
  
  public final boolean isSoftWaterDevice()
  {
    switch (this.renderType) {
      case rtHve: 
      case rtHvePlus: 
        return false;
      default: 
        return true;
    }
  }
  
  @Override
  public final void open(Context context, DeviceConnection target)
  {
    ScStatisticFragment.launch(context, target);
  }
  
  @Override
  protected final boolean isHeaderEnabled()
  {
    return false;
  }
  
  @Override
  public final void refresh(Context context, DeviceConnector target, boolean flag)
  {
    // Refresh opens the settings subpage and does not use flag.
    HvaSettingsSubpage.launch(context, target);
  }
  
  @Override
  protected final String buildRemedyKey(boolean standard, String code)
  {
    if (standard) {
      return super.buildRemedyKey(true, code);
    }
    return "AlmRemedyOnHva" + code;
  }
  
  @Override
  public final boolean canToggle(int itemId, int value)
  {
    boolean changed;
    if (itemId == 0)
    {
      FilterType refillState;
      // Toggle value 0 deactivates filling and 1 sets refilling, matching the selection in
      // getItems; any other value returns false without a write.
      switch (value) {
        default: 
          return false;
        case 0: 
          refillState = FilterType.ftDeactivated;
          break;
        case 1: 
          refillState = FilterType.ftRefilling;
          break;
      }
      changed = canSetRefillState(refillState);
    }
    else
    {
      changed = false;
    }
    return changed;
  }
  
  public final boolean isRefillStateValid(int index)
  {
    FilterType refillState;
    // Unlike canToggle, index 0 here means ftInitialFilling, matching getRefillIndex.
    switch (index) {
      default: 
        return false;
      case 0: 
        refillState = FilterType.ftInitialFilling;
        break;
      case 1: 
        refillState = FilterType.ftRefilling;
        break;
    }
    return canSetRefillState(refillState);
  }
  
  @Override
  protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed)
  {
    // The cartridge type row is added whether or not detailed is set.
    addCartridgeType(contextAware, rows, this.renderType);
  }
}
