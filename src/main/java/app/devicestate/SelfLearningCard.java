/*
 * Self-learning section fixed to SlpFormatter phases and online device data, and also Labeled.
 */
package app.devicestate;

import allinone.status.DeviceTimeFormat;
import allinone.status.SlpFormatter;

public interface SelfLearningCard extends SelfLearningSection<SlpFormatter, DeviceTimeFormat.OnlineDevice>, Labeled
{
}
