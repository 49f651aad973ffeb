/*
 * Status sections general, leakage, water treatment, device and network, each holding its heading
 * string resource, which getId returns as the Coded id.
 */
package app.devicestate;

import app.bundle.parcel.Coded;
import app.resources.strings.StringIds;

public enum StatusSection implements Coded
{
  stGeneral( StringIds.devicesettings_common_status_section_general ),
  stLeakage( StringIds.devicesettings_common_status_section_leakage ),
  stWaterTreatment( StringIds.devicesettings_common_status_section_watertreatment ),
  stDevice( StringIds.devicesettings_common_status_section_device ),
  stNetwork( StringIds.devicesettings_common_status_section_network );

  private final int resId;

  private StatusSection( int resId )
  {
    this.resId = resId;
  }

  @Override
  public final int getId()
  {
    return( resId );
  }
}
