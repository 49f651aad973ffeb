/*
 * Shows one step of a cartridge change on an All-in-One Plus device and lets the user walk through
 * the steps with one next button. launch puts the device into the intent extras and starts this
 * page through the reflection host. bindView then looks up the views and fills the text, button
 * title and image height from the current StatusSection. It also registers this page as the click
 * listener. Each click asks the device to advance: a further step is applied without a refresh,
 * and when no step is left the host is finished. Becoming visible turns off filling on the current
 * device.
 */
package app.ui.devicesettings;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.strings.DimenIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import allinone.status.DeviceConnector;
import allinone.status.StatusFormatter.StatusSection;
import app.devicestate.Screen;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.UiUtils;

/**
* Page showing the cartridge change instructions of an All-in-One Plus device.
*/
public final class AllInOnePlusInstructionsSubpage extends DeviceSettingsPage<StatusSection<?>> implements View.OnClickListener {

    /**
     * Opens this page for the given device.
     *
     * @param launcher			the context used to start the page
     * @param device			the device to show the instructions for
     */
    public static final void launch(Context launcher, DeviceConnector device) {
	IntentExtras args = UiSubpageReflectionActivity.newIntent(launcher);
	DeviceSettingsPage.putDevice(args, device);
	UiSubpageReflectionActivity.startWithArgs(launcher, AllInOnePlusInstructionsSubpage.class, args);
    }

    //================================================================================
    // Properties
    //================================================================================

    private TextView
    instructionsText = null;
    private Button
    nextButton = null;
    private ImageView
    instructionsImage = null;

    //================================================================================
    // Interface
    //================================================================================

    @Override
    final StatusSection<?> castDevice(Screen device) {
	// Any screen that is not a StatusSection yields null, so the page gets no typed device for it.
	return (device instanceof StatusSection<?> ? (StatusSection<?>)device : null);
    }

    @Override
    final void bindView(StatusSection<?> device) {
	// The device name label goes through UiUtils.setText, while the other three views are
	// null-checked before each use below.
	final TextView container = (TextView)findViewInRoot(ResourceIds.tvScSettingsAllInOneDeviceName);
	instructionsText = (TextView)findViewInRoot(ResourceIds.tvScCartridgeChangeAllInOnePlusInstructions);
	nextButton = (Button)findViewInRoot(ResourceIds.btnScCartridgeChangeAllInOnePlusNext);
	instructionsImage = (ImageView)findViewInRoot(ResourceIds.ivScCartridgeChangeAllInOnePlusInstructions);
	final Context context = getContext();
	final DeviceConnector connector = getConfig();
	UiUtils.setText(container, connector.describeConnection(context));
	if (instructionsText != null) {
	    instructionsText.setText(device.getConnectionStepDescription(context));
	}
	if (nextButton != null) {
	    nextButton.setText(device.getConnectionStepTitle(context));
	}
	if (instructionsImage != null) {
	    // An important cartridge step limits the image to the tablet dimension; otherwise 0 is
	    // passed in place of a dimension id.
	    instructionsImage.setMaxHeight(UiUtils.getDimensionPixelSize(context, device.isCartridgeStepImportant() ? DimenIds.cs_dim_dyn_tablet_200dp : 0));
	}
	// The click listener is set in any case, but the button is disabled when the device does not
	// accept this page with the current connector.
	if (!device.accepts(this, connector)) {
	    UiUtils.enableView(false, nextButton);
	}
	UiUtils.setClickListener(this, nextButton);
    }

    @Override
    protected final int getLayoutRes() {
	return LayoutIds.lay_v2019_sc_cartridge_change_all_in_one_plus;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
	super.onVisibilityChanged(visible);
	// Only the change to visible touches the device; hiding the page leaves filling as it is.
	if (visible) {
	    StatusSection<?> device = getCurrentDevice();
	    if (device != null) {
		device.setFillingActive(false);
	    }
	}
    }

    @Override
    public void onClick(View itemClicked) {
	if (itemClicked == null) {
	    return;
	}
	final StatusSection<?> device = getCurrentDevice();
	if (itemClicked == nextButton) {
	    if (device != null) {
		//advance to the next step if there is one, otherwise leave the page
		if (device.advanceConnectionStep()) {
		    applyChangeNoRefresh(device, false);
		} else {
		    finishHost();
		}
	    }
	}
    }
}
