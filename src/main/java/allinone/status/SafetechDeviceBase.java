/*
 * Shared status and settings logic for leakage-protection devices. appendRemedy builds the full
 * detail page in sections: general readings, leakage and learning phase, device identity and
 * network. appendRows adds short valve, leakage-volume, profile and hardness rows only in detailed
 * mode, and a single toggle item with id 0 drives the valve through valveAdapter. Screen rotation
 * is kept in sroSetting as degrees and edited as quarter turns. The optional ExtraState is created
 * only when withExtras is true, and every use of this.sensor checks for null first.
 */
package allinone.status;

import android.content.Context;

import app.util2.ContextHelper;
import app.util.MathUtils;
import app.util.StringUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.base.BaseRange;
import app.parse.item.DeviceConfig;
import app.devicestate.BasicScreen;
import app.devicestate.ItemProvider;
import app.devicestate.Labeled;
import app.devicestate.Openable;
import app.devicestate.SelfLearningSection;
import app.devicestate.StatusSection;
import app.devicestate.TitledSection;
import app.devicestate.Updatable;
import app.devicestate.ViewItem;
import app.alarm.status.AlarmFormatter;
import app.alarm.status.SafetechAlarm;
import app.ui.devicesettings.SafetechSettings;
import app.ui.devicesettings.ScStatisticFragment;
import app.content.page.row.Row;
import app.content.page.row.RowSource;
import app.data.model.WarningInfo;
import app.device.status.HardnessLevel;
import app.device.status.ValveState;
import app.net.task.XmlHelper;
import app.resources.strings.StringIds;
import app.units.UnitSystem;

import java.util.ArrayList;
import java.util.List;

public abstract class SafetechDeviceBase<GeneralData extends DeviceTimeFormat.DeviceData, SelfLearningPhase extends ListenerItem>
  extends DeviceConfig<GeneralData, LeakageProfile.ProfileListBuilder, SelfLearningPhase, SafetechDeviceBase.ExtraState>
  implements TitledSection<GeneralData>, SelfLearningSection<SelfLearningPhase, GeneralData>, Labeled, BasicScreen, Openable, Updatable, ItemProvider.CheckableItems
{
  protected SafetechDeviceBase(GeneralData device, SelfLearningPhase selfLearningPhase, boolean withExtras)
  {
    super(device, new LeakageProfile.ProfileListBuilder(), selfLearningPhase, withExtras ? new SafetechDeviceBase.ExtraState() : null);
  }
  
  /**
   * Adds the leakage section: the valve state text, the current profile's own status rows, and the
   * learning phase shown as active when daysLeft is positive. The remaining-days count appears
   * only then, with the singular unit for exactly 1 day and the plural otherwise (3 gives plural).
   * Zero or negative days show inactive with no count row.
   */
  static final void addLearningPhaseStatus(ContextHelper context, Row.RowBuilder builder, ValveState valveState, LeakageProfile profile, int daysLeft)
  {
    builder.addSection(StatusSection.stLeakage);
    builder.addResEntry(context, StringIds.device_safetech_status_valve, valveState.getTextResId());
    profile.addStatusRows(context, builder);
    builder.addResEntry(context, StringIds.device_safetech_status_learningphase, daysLeft > 0 ? StringIds.aktiv : StringIds.inaktiv);
    if (daysLeft > 0) {
      builder.addCount(context, StringIds.device_safetech_status_learningphase_timeleft, daysLeft, daysLeft == 1 ? StringIds.unit_time_days_singular : StringIds.unit_time_days_plural);
    }
  }
  
  /**
   * Adds the three summary rows shared with SafetechPhaseScreen. A null valve state becomes null
   * text, while volumeLeakage and profile pass through unchanged, so callers decide how missing
   * values appear.
   */
  static final void addValveStatus(ContextHelper.ContextAware contextAware, RowSource.RowList rows, ValveState valveState, String volumeLeakage, String profile)
  {
    rows.addLabeledRow(contextAware, StringIds.device_safetech_status_valve, valveState == null ? null : valveState.getTextFromView(contextAware));
    rows.addLabeledRow(contextAware, StringIds.device_safetech_status_volumeleakage, volumeLeakage);
    rows.addLabeledRow(contextAware, StringIds.device_safetech_status_profile, profile);
  }
  
  private final String formatScreenRotation(Context context)
  {
    int degrees = getRotationDegrees();
    String text;
    // Zero shows the default text. Any other value shows the rotated text, a space, the formatted
    // degrees and the degree symbol, so 90 yields the rotated text followed by " 90" and the
    // symbol.
    if (degrees == 0) {
      text = StringUtils.resourceText(context, StringIds.device_safetech_status_screenrotation_default);
    } else {
      text = StringUtils.resourceText(context, StringIds.device_safetech_status_screenrotation_rotated) + " " + StringUtils.formatInt(degrees) + StringUtils.resourceText(context, StringIds.cs_symbol_degree);
    }
    return text;
  }
  
  @Override
  public final int getLevel()
  {
    // Maps mqt to a string resource id, which appendRemedy uses as the protocol row.
    return XmlHelper.protocolLabelId(this.mqt);
  }
  
  @Override
  public final LeakageProfile.ProfileListBuilder getDisplay()
  {
    return this.profiles;
  }
  
  public final WheelColumn getRotationGauge()
  {
    BaseRange range = IntRangeScale.newRange(0, 90, 4, true);
    range.getSuffix().replaceWithInt(StringIds.cs_symbol_degree);
    WheelColumn column = new WheelColumn();
    column.addItem(range);
    // Integer division turns degrees into quarter-turn steps: 270 gives 3, and 100 gives 1 because
    // the remainder is dropped.
    int steps = getRotationDegrees() / 90;
    column.setValue(Math.min(steps, 4));
    return column;
  }
  
  public final int getRotationDegrees()
  {
    // Clamps the raw setting into 0 to 359, so a stored 400 reads as 359 and a negative value
    // reads as 0.
    return MathUtils.clamp(this.sroSetting.getValue(), 0, 359);
  }
  
  // index counts quarter turns
  public final boolean isRotationAllowed(int index)
  {
    // Converts to degrees and clamps to 0 to 270, so index 2 stores 180 and index 5 stores 270.
    // The result is whatever setIfChanged returns.
    return this.sroSetting.setIfChanged(MathUtils.clamp(index * 90, 0, 270));
  }
  
  @Override
  public final String getTitle()
  {
    return this.wfc;
  }
  
  @Override
  public final SelfLearningPhase getPhase()
  {
    return this.learningPhase;
  }
  
  @Override
  public final boolean canToggle(int itemId, int value)
  {
    boolean changed = false;
    // Only item 0, the valve item built in getItems, is handled; any other id returns false
    // without touching state.
    if (itemId == 0) {
      changed = this.valveAdapter.updateFromIndex(value);
    }
    return changed;
  }
  
  @Override
  protected WarningInfo createStatusItem(Context context, boolean active, String code, String text)
  {
    // The alarm code is resolved through SafetechAlarm.fromKey, and the context argument is not
    // used.
    return AlarmFormatter.fromAlarm(SafetechAlarm.fromKey(code), active, text);
  }
  
  @Override
  protected final void appendRemedy(ContextHelper context, Row.RowBuilder builder)
  {
    UnitSystem units = UnitSystem.fromPreferences(context);
    int pressureUnit = units.getPressureRes();
    int temperatureUnit = units.getTempRes();
    Context androidContext = context.getContext();
    builder.addSection(StatusSection.stGeneral);
    builder.addStatusRow(StringIds.device_common_status_connection, this.device);
    if (this.sensor != null)
    {
      // Input pressure is divided by 1000 before unit conversion and shown with one decimal, so a
      // raw 3500 becomes 3.5.
      builder.addValue(context, StringIds.device_safetech_status_inputpressure, units.convertPressure(this.sensor.getInputPressure() / 1000.0F), pressureUnit, 1);
      builder.addValue(context, StringIds.device_safetech_status_watertemperature, units.convertTemperature((double) this.sensor.getTemperature(), true), temperatureUnit, 1);
    }
    builder.addCount(context, StringIds.device_safetech_status_currentflow, this.flo, StringIds.cs_unit_litre_per_hour);
    if (this.sensor != null) {
      builder.addHardness(context, this.sensor.getHardnessLevel());
    }
    builder.addText(context, StringIds.device_safetech_status_screenrotation, formatScreenRotation(androidContext));
    addLearningPhaseStatus(context, builder, (ValveState)this.valveAdapter.getValue(), this.profiles.getCurrentProfile(), this.learningPhase.getLevel());
    builder.addSection(StatusSection.stDevice);
    builder.addText(context, StringIds.device_common_status_serialnumber, this.device.getSerialNumber());
    builder.addText(context, StringIds.device_common_status_firmware, this.device.getName());
    builder.addSection(StatusSection.stNetwork);
    // The MAC row is left out when empty, whereas the IP and gateway rows go through
    // addTextOrHyphen.
    if (StringUtils.isNotEmpty(this.mac)) {
      builder.addText(context, StringIds.device_common_status_macaddress, this.mac);
    }
    builder.addTextOrHyphen(context, StringIds.device_common_status_ipaddress, this.wip, true);
    builder.addTextOrHyphen(context, StringIds.device_common_status_gateway, this.wgw, true);
    builder.addResEntry(context, StringIds.device_common_status_protocol, getLevel());
  }
  
  @Override
  protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rows, boolean detailed)
  {
    // The short list is filled only in detailed mode; otherwise nothing is added.
    if (!detailed) {
      return;
    }
    LeakageProfile leakageProfile = getDisplay().getCurrentProfile();
    addValveStatus(contextAware, rows, (ValveState)this.valveAdapter.getValue(), leakageProfile.getVolumeLeakageText(contextAware), leakageProfile.getName());
    if (this.sensor != null) {
      this.sensor.addVolume(contextAware, rows);
    }
  }
  
  @Override
  public final List<ViewItem<?>> getItems()
  {
    // Exactly one item, built for id 0 with this screen passed in, which matches the only id
    // canToggle accepts.
    ArrayList items = new ArrayList(1);
    items.add(this.valveAdapter.buildIconItem(0, this));
    return items;
  }
  
  @Override
  public final void open(Context context, DeviceConnection target)
  {
    // Opening goes to the statistics fragment, whereas refresh launches the settings page and
    // passes the flag on.
    ScStatisticFragment.launch(context, target);
  }
  
  @Override
  public final void refresh(Context context, DeviceConnector target, boolean flag)
  {
    SafetechSettings.launchSafetech(context, target, flag);
  }
  
  /**
   * Optional extra readings whose accessors rescale the inherited raw fields bar, cel and cnd.
   */
  static final class ExtraState
    extends DeviceConfig.SensorSettings
  {
    final int getInputPressure()
    {
      return this.bar;
    }
    
    final void addVolume(ContextHelper.ContextAware contextAware, RowSource.RowList rows)
    {
      addValve(contextAware, rows, getHardnessLevel());
    }
    
    final float getTemperature()
    {
      // Divides by ten, so a raw 215 reads as 21.5.
      return this.cel / 10.0F;
    }
    
    /**
     * Static so that SafetechPhaseScreen.ExtraState can add the same hardness row from its own
     * level.
     */
    static final void addValve(ContextHelper.ContextAware contextAware, RowSource.RowList rows, HardnessLevel level)
    {
      rows.addHardness(contextAware, level);
    }
    
    private final HardnessLevel getHardnessLevel()
    {
      // The level is derived from cnd divided by 35 in getVolumeLitres, so cnd 70 gives 2.0.
      return HardnessLevel.fromNullableLevel(getVolumeLitres());
    }
    
    private final float getVolumeLitres()
    {
      return this.cnd / 35.0F;
    }
  }
}
