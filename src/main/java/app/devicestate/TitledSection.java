/*
 * Typed section that also supplies a title string and a level number.
 */
package app.devicestate;

import allinone.status.DeviceTimeFormat;

public interface TitledSection<E extends DeviceTimeFormat.DeviceData> extends TypedSection<E>
{
  public String getTitle();

  public int getLevel();
}
