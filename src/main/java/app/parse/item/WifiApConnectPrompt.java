/*
 * Supplies the texts and options a Wi-Fi connect screen needs while joining an access point. It
 * carries a TextBuilder, built into text when a message needs it, and the ConnectionOptions that
 * getConnectionOptions returns unchanged. Both are parcelled in that order and read back by the
 * private constructor that CREATOR uses. getStateMessage maps a route number to a resource text,
 * fills in a placeholder where needed and appends the three-dots symbol. The other getters return
 * fixed string resource ids.
 */
package app.parse.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import app.bundle.parcel.Parcelled;
import app.util.StringUtils;
import app.text.TextBuilder;
import app.wifi.connect.ConnectionHandle;
import app.wifi.connect.WifiConnector.ConnectionOptions;
import app.wifi.connect2.WifiConnectActivity;
import app.resources.strings.StringIds;

public final class WifiApConnectPrompt implements WifiConnectActivity.ConnectorParams {
	private final TextBuilder status;
	private final ConnectionOptions details;
	
	//
	// Parcelable:
	//
	
	public final static Parcelable.Creator<WifiApConnectPrompt> CREATOR = new Parcelled.Creator<WifiApConnectPrompt>() {
		@Override
		public final WifiApConnectPrompt createFromParcel(Parcel source) {
			return new WifiApConnectPrompt(source);
		}
		
		@Override
		public final WifiApConnectPrompt[] newArray(int size) {
			return new WifiApConnectPrompt[size];
		}
	};
	
	@Override
	public final int describeContents() {
		return 0;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The write order, status then details, matches the read order in the Parcel constructor.
		// Swapping either side corrupts both fields.
		TextBuilder.writeParcel(dest, status);
		ConnectionOptions.writeOptions(dest, details);
	}
	
	//
	// WifiApConnectPrompt:
	//
	
	private WifiApConnectPrompt(Parcel source) {
		status = TextBuilder.parseParcel(source);
		details = ConnectionOptions.readOptions(source);
	}
	
	public WifiApConnectPrompt(TextBuilder status, ConnectionOptions details) {
		this.status = status;
		this.details = details;
	}
	
	//
	// Prompt:
	//
	
	@Override
	public final String getInfoText(Context context) {
		// Always the initial connector text followed by the three-dots symbol, the same text
		// getStateMessage returns for route 0.
		String text = StringUtils.resourceText(context, StringIds.wifi_ap_connector_init);
		return text + StringUtils.resourceText(context, StringIds.cs_symbol_three_dots);
	}
	
	@Override
	public final int getWifiDialogTitle() {
		return StringIds.enable_wifi_prompt_title;
	}
	
	@Override
	public final String getStateMessage(Context context, ConnectionHandle connectProgress, ConnectionOptions info, int route) {
		String text;
		switch (route) {
		// Routes outside 0 to 5 produce null, and the dots suffix below is skipped for them.
		default:
			text = null;
			break;
		case 0: {
			final int resourceId = StringIds.wifi_ap_connector_init;
			text = StringUtils.resourceText(context, resourceId);
			break;
		}
		case 1: {
			// Integer division plus one: a delay of 2500 gives 2 + 1 = 3, and a delay of 999 gives
			// 0 + 1 = 1. A non-negative delay under 1000 therefore still shows 1.
			final long value = connectProgress.getRetryDelay() / 1000L + 1L;
			final String format = StringUtils.resourceText(context, StringIds.wifi_ap_connector_retry);
			final String replacement = StringUtils.formatLong(value);
			// The pattern is a regex, but % has no special meaning there, so it matches the
			// literal placeholder %%s in the resource text.
			text = StringUtils.replaceRegex(format, "%%s", replacement);
			break;
		}
		case 2: {
			final int resourceId = StringIds.wifi_ap_connector_activate_wifi;
			text = StringUtils.resourceText(context, resourceId);
			break;
		}
		case 3: {
			final int resourceId = StringIds.wifi_ap_connector_searching_networks;
			text = StringUtils.resourceText(context, resourceId);
			break;
		}
		case 4: {
			final String format = StringUtils.resourceText(context, StringIds.wifi_ap_connector_connect_to_network);
			final String replacement = status.build(context);
			text = StringUtils.replaceRegex(format, "%%s", replacement);
			break;
		}
		case 5: {
			// connectProgress.isSuccessful() picks the success or failure text. Both share the
			// same placeholder, filled with the built status text.
			final String format = StringUtils.resourceText(context, connectProgress.isSuccessful() ?
						StringIds.wifi_ap_connector_connection_succeeded : StringIds.wifi_ap_connector_connection_failed
					);
			final String replacement = status.build(context);
			text = StringUtils.replaceRegex(format, "%%s", replacement);
			break;
		}
		}
		if (text != null) {
			text += StringUtils.resourceText(context, StringIds.cs_symbol_three_dots);
		}
		return text;
	}
	
	@Override
	public final int getLocationDialogMessage() {
		return StringIds.enable_location_prompt_text;
	}
	
	@Override
	public final int getRetryButtonText() {
		return StringIds.device_common_networking_prompt_connectfailed_action_retry;
	}
	
	@Override
	public final int getWifiDialogMessage() {
		return StringIds.enable_wifi_prompt_text;
	}
	
	@Override
	public final int getLocationDialogTitle() {
		return StringIds.enable_location_prompt_title;
	}
	
	@Override
	public final boolean shouldRemoveNetworkOnCancel() {
		return true;
	}
	
	@Override
	public final ConnectionOptions getConnectionOptions() {
		return details;
	}
}
