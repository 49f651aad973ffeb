/*
 * Typed section that also exposes a phase object, with both types chosen by the implementer.
 */
package app.devicestate;

import allinone.status.DeviceTimeFormat;
import allinone.status.ListenerItem;

public interface SelfLearningSection<SelfLearningPhase extends ListenerItem, General extends DeviceTimeFormat.DeviceData> extends TypedSection<General>
{
  SelfLearningPhase getPhase();
}
