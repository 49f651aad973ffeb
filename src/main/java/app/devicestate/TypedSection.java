/*
 * Combines Screen and Section and exposes a data object of type E.
 */
package app.devicestate;

import allinone.status.DeviceTimeFormat;

public interface TypedSection<E extends DeviceTimeFormat.DeviceData> extends Screen, Section
{
  public E getData();
}
