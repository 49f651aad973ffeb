/*
 * Basic screen section typed to online device data, with a counted variant that adds getSize.
 */
package app.devicestate;

import allinone.status.DeviceTimeFormat;

public interface ExtendedSection extends BasicScreen, TypedSection<DeviceTimeFormat.OnlineDevice>
{
  public interface ExtendedSectionWithCount extends ExtendedSection
  {
    public int getSize();
  }
}
