package app.devicestate;

import android.content.Context;

import allinone.status.DeviceConnection;

public interface Openable extends Screen
{
  /**
   * Opens the screen for the given device connection.
   */
  public void open( Context context, DeviceConnection deviceConnection );
}
