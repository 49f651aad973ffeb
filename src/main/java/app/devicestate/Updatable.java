/*
 * Screen that refreshes through a device connector, flagging pull-to-refresh requests.
 */
package app.devicestate;

import android.content.Context;

import allinone.status.DeviceConnector;

public interface Updatable extends Screen
{
  public void refresh( Context context, DeviceConnector updateConnection, boolean pullToRefresh );
}
