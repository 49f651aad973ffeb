package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import allinone.status.DeviceConnector;
import allinone.status.WifiConnection;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.WifiAp;
import app.devicestate.Screen;
import app.devicestate.TitledSection;
import app.remote.connect.ui.ConnectRemoteActivity;
import app.remote.connect.ui.WifiDisconnectActivity;
import app.remote.connect.ui.WifiSetupActivity;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.CameraFeatures;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * Displays the connection settings of a device.
 */
public final class ConnectionSettingsPage
	extends DeviceSettingsPage<TitledSection<?>>

	implements View.OnClickListener

{

	/**
	Intent extra id to launch the wifi change directly. Optional. Defaults to <b>false</b>.
	 */

	private static final int
		intentExtraIdBool = ResourceIds.intent_extra_id_bool_1;

	/**
	Request id for: wifi setup of a wifi connection. Handled in {@link #onActivityResultItem(int,int,de.zentedor.tools.ui.gravity.IntentBundle)}
	 */

	private static final CachedResource requestLocalConnection = RequestIds.first;

	/**
	Request id for: prompt whether to change the wifi settings. Handled in {@link #onActivityResultItem(int,int,de.zentedor.tools.ui.gravity.IntentBundle)}
	 */

	private static final CachedResource requestChangeWifiPrompt = RequestIds.second;

	/**
	Request id for: wifi selection. Handled in {@link #onActivityResultItem(int,int,de.zentedor.tools.ui.gravity.IntentBundle)}
	 */

	private static final CachedResource requestWifiSelection = RequestIds.third;

	/**
	Request id for: wifi setup form. Handled in {@link #onActivityResultItem(int,int,de.zentedor.tools.ui.gravity.IntentBundle)}
	 */

	private static final CachedResource requestWifiConnect = RequestIds.fourth;

	/**
	Request id for: wifi disconnect form. Handled in {@link #onActivityResultItem(int,int,de.zentedor.tools.ui.gravity.IntentBundle)}
	 */

	private static final CachedResource requestWifiConnected = RequestIds.fifth;

	/**
	Holds the change wifi button.<br>
	Assigned by {@link #bindContent(TitledSection)}.<br>
	Used by {@link #onClick(android.view.View)}.
	 */

	private Button wifiButton = null;

	/**
	Holds the wifi network name view.<br>
	Assigned by {@link #bindContent(TitledSection)}.<br>
	Used by {@link #onActivityResultItem(int,int,de.zentedor.tools.ui.gravity.IntentBundle)}.
	 */

	private TextView ssidView = null;

	/**
	Allows the periodic refresh. Defaults to <b>true</b>.<br>
	Modified by {@link #onActivityResultItem(int,int,de.zentedor.tools.ui.gravity.IntentBundle)}.<br>
	Used by {@link #waitAndRetry()}.
	 */

	private boolean wifiChangeAllowed = true;

	/**
	Launches the connection settings subpage.
	@param host context to host the controller
	@param device device to show
	@param autoStart auto-launch the wifi change
	 */

	public static final void start(
		Context host,
		DeviceConnector device,
		boolean autoStart
	)
	{
		// The flag is written only when true, so passing false leaves no extra at all and
		// bindContent reads it as the documented default false.
		IntentExtras i_source = UiSubpageReflectionActivity.newIntent(host);

		//push device
		putDevice(i_source, device);

		//push auto launch flag
		if (autoStart)
			i_source.putBoolean(intentExtraIdBool, true);

		//launch subpage
		UiSubpageReflectionActivity.startWithArgs(host, ConnectionSettingsPage.class, i_source);
	}

	/**
	Refreshes device state periodically?
	@return <b>true</b> if so
	 */

	@Override
	final boolean waitAndRetry()
	{
		//parent allows it?
		if (super.waitAndRetry())
			//return true only if allowed
			return wifiChangeAllowed;
		else
			//return false
			return false;
	}

	/**
	Casts device.
	@return device or <b>null</b>
	 */

	@Override
	final TitledSection<?> castDevice(Screen device)
	{
		// Any other screen type yields null.
		if (device instanceof TitledSection)
			return (TitledSection<?>)device;
		else
			return null;
	}

	/**
	Handles the selected device: bind gui.
	@param device current device
	 */

	@Override
	final void bindView(TitledSection<?> device)
	{
		//bind gui
		TextView tv_device_name = findViewInRoot(ResourceIds.tvDeviceName);
		// The button and the name view are kept in fields because onClick and the result handler
		// use them after binding.
		wifiButton = findViewInRoot(ResourceIds.btnChangeWifi);
		TextView tv_connection_type = findViewInRoot(ResourceIds.tvConnectionType);
		ssidView = findViewInRoot(ResourceIds.tvSsid);
		TextView tv_protocol = findViewInRoot(ResourceIds.tvProtocol);

		//get app
		Context app = getContext();

		//bind to gui
		UiUtils.setText(tv_device_name, getConfig().describeConnection(app));

		//display wifi button?
		boolean show_wifi = CameraFeatures.hasWifi(getHost());

		//hide wifi button otherwise
		if (!show_wifi) UiUtils.showView(wifiButton, false);

		// Sub-devices are labelled as a local connection, all others as an online connection.
		UiUtils.setTextRes(tv_connection_type, isSubDevice()
			? StringIds.devicesettings_common_connection_label_localconnection
			: StringIds.devicesettings_common_connection_label_onlineconnection);
		// Shows the device title until a successful wifi setup replaces it with the key from the
		// returned config.
		UiUtils.setText(ssidView, device.getTitle());
		UiUtils.setTextRes(tv_protocol, device.getLevel());

		//bind actions
		UiUtils.setOnClickListener(
			this, wifiButton
		);

		//trigger wifi change directly?
		if (show_wifi)
		{
			//auto-launch wifi?
			ParcelStore params = getSession();
			// The session flag is cleared before the simulated click, so a later bindContent on
			// the same session does not open the wifi flow again. Without wifi support the flag is
			// never read or cleared.
			if (params.getBoolean(intentExtraIdBool))
			{
				//enable only once
				params.putBoolean(intentExtraIdBool, false);

				//simulate wifi click
				onClick(wifiButton);
			}
		}
	}

	/**
	Handles results of launched forms and dialogs.
	@param requestCode request code
	@param resultCode result code
	@param intent result data
	@return <b>true</b> if the result was handled
	 */

	@Override
	protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle intent)
	{
		//handle {@link #requestLocalConnection}
		if (requestCode == resolveCode(requestLocalConnection))
		{
			//nothing todo
			return true;
		}

		//handle {@link #requestChangeWifiPrompt}
		else if (requestCode == resolveCode(requestChangeWifiPrompt))
		{
			//disable refresh while another ui action is in progress
			resumeRefreshEnabled = false;

			//continue only on ok
			if (resultCode == Activity.RESULT_OK)
			{
				//grab address
				String address = null;
				// Without a current device or an address text the selection is not started. The
				// prompt still counts as handled, resume refresh stays off and periodic refresh
				// keeps its previous state.
				TitledSection<?> device = (TitledSection<?>)getCurrentDevice();
				if (device != null)
					address = device.getData().getSerialNumber();

				//got an address?
				if (StringUtils.isNotEmpty(address))
				{
					//disable refresh during wifi selection
					wifiChangeAllowed = false;

					//launch wifi selection
					ConnectRemoteActivity.startConnectWithData(
						getHost(), requestWifiSelection, getConfig().getRange(), address
					);
				}
			}

			//handled
			return true;
		}

		//handle {@link #requestWifiSelection}
		else if (requestCode == resolveCode(requestWifiSelection))
		{
			//disable refresh while another ui action is in progress
			resumeRefreshEnabled = false;

			//get result from activity
			ConnectRemoteActivity.ConnectResult result = ConnectRemoteActivity.resultFromIntent(resultCode, intent);

			//got a config?
			if (result != null)
			{
				//disable refresh during wifi settings form
				wifiChangeAllowed = false;

				//launch wifi form
				WifiSetupActivity.launch(getHost(), requestWifiConnect,
					result.getConnectInfo(), result.getConnection().getSsid(),
					false
				);
			}

			//allow refresh otherwise
			else
			{
				// A cancelled or empty selection re-enables periodic refresh, but resume refresh
				// stays off.
				wifiChangeAllowed = true;
			}

			//handled
			return true;
		}

		//handle {@link #requestWifiConnect}
		else if (requestCode == resolveCode(requestWifiConnect))
		{
			//grab config from result
			WifiSetupActivity.WifiConfig wc = WifiSetupActivity.getWifiConfig(intent);

			//got no config?
			if (wc == null)
			{
				//reset refresh
				wifiChangeAllowed = false;
				// A missing config ends the flow in the same refresh state as
				// requestWifiConnected: periodic refresh off, refresh on resume on.
				resumeRefreshEnabled = true;
			}

			//proceed with config otherwise
			else
			{
				// With a config, periodic refresh is allowed again while the disconnect form runs.
				// Resume refresh stays off until that form reports back. The form is launched for
				// any result code; only RESULT_OK updates the shown name.
				wifiChangeAllowed = true;
				resumeRefreshEnabled = false;

				//update ap name
				if (resultCode == Activity.RESULT_OK)
					UiUtils.setText(ssidView, wc.getKey());

				//launch disconnect form
				int count = 0;
				// Without an access point in the range, the disconnect form gets a count of 0.
				WifiAp ap = getConfig().getRange().getWifiAp();
				if (ap != null) count = ap.getDisconnectCmds();
				WifiDisconnectActivity.startDisconnector(
					getHost(), requestWifiConnected,
					count, wc.getDevice(), wc.getSsid(), false,
					null
				);
			}

			//handled
			return true;
		}

		//handle {@link #requestWifiConnected}
		else if (requestCode == resolveCode(requestWifiConnected))
		{
			//disable periodic refresh, resume refresh
			wifiChangeAllowed = false;
			// This is the last step of the chain prompt, selection, setup form, disconnect form.
			// It leaves periodic refresh off and refresh on resume on.
			resumeRefreshEnabled = true;

			return true;
		}
		else
			//process by parent otherwise
			return super.onActivityResultItem(requestCode, resultCode, intent);
	}

	/**
	Returns the content layout id.
	@return id
	 */

	@Override
	protected final int getLayoutRes()
	{
		return LayoutIds.lay_v2019_sc_connection_settings;
	}

	/**
	Callback of click events, bound in {@link #bindContent(TitledSection)}.
	@param view clicked view
	 */

	@Override
	public final void onClick(View view)
	{
		//safeguard
		if (view == null)
			return;

		//take wifi button
		if (view == wifiButton)
		{
			//get connector
			DeviceConnector dc = getConfig();

			//wifi connection: launch wifi setup directly
			if (dc instanceof WifiConnection)
				WifiSetupActivity.launch(getHost(),
					requestLocalConnection,
					((WifiConnection)dc).getDescriptor(),
					null,
					false
				);

			//prompt for other connections
			else
			{
				//ask to change wifi settings
				FormDialog dialog = new FormDialog();
				// Only connectors other than WifiConnection get this prompt. Its answer returns as
				// requestChangeWifiPrompt, and only RESULT_OK goes on to the wifi selection.
				// WifiConnection skips the prompt, and its setup result, under
				// requestLocalConnection, changes no refresh flag.
				dialog.setTitleText(StringIds.devicesettings_common_connection_prompt_changewifi_title);
				dialog.setMessageRes(StringIds.devicesettings_common_connection_prompt_changewifi_text);
				dialog.setPositiveButtonText(StringIds.devicesettings_common_connection_prompt_changewifi_action_connect);
				dialog.setNegativeButtonText(StringIds.devicesettings_common_connection_prompt_changewifi_action_decline);

				//show form
				dialog.showWithResId(
					getHost(), requestChangeWifiPrompt, DialogResult.drPositive
				);
			}
		}
	}

}
