/*
 * Screen that supplies a leakage profile list builder for display.
 */
package app.devicestate;

import allinone.status.LeakageProfile;

public interface Labeled extends Screen
{
  public LeakageProfile.ProfileListBuilder getDisplay();
}
