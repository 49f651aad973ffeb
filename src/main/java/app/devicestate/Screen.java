/*
 * Base contract for device screens: create a warning presenter, decide whether it accepts a
 * connector, bind an overview info view with a click listener, acknowledge an alarm and report
 * readiness.
 */
package app.devicestate;

import android.content.Context;

import allinone.status.DeviceConnector;
import app.data.model.WarningInfo;
import app.util2.ContextHelper;
import de.zentedor.syr.connect.sc.ui.view.UiScDevicesOvInfosView;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;

public interface Screen
{
  public WarningInfo createPresenter( Context context );

  public boolean accepts( ContextHelper.ContextAware arrayList, DeviceConnector connector );

  public void bindView( UiScDevicesOvInfosView uiScDevicesOvInfosView, UiInfoableButtonView.InfoClickListener clickListener );

  public boolean acknowledgeAlarm();

  public boolean isReady();
}
