/*
 * Holds the Wi-Fi access point credentials for one device: its device-kind-version item, serial
 * number, an SSID built from that version's Wi-Fi AP settings, and a password generated from the
 * serial number. Instances come from create, from fromEncodedString (which decodes a payload into
 * a version id and serial and looks the id up in the connect config), or from a Parcel through
 * CREATOR. show stores the instance in a form dialog's arguments under "data", and
 * fromActivityResult reads it back from that dialog once the result is OK. toWifiConfig then turns
 * the credentials into a connect prompt whose connection options depend on the Android API level.
 */
package allinone.status;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import app.bundle.parcel.Parcelled;
import app.config.xml.ConfigStore;
import app.parse.item.WifiApConnectPrompt;
import app.text.TextBuilder;
import app.util2.CachedResource;
import app.util2.ContextHelper;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import app.wifi.WifiNetworks;
import app.wifi.connect.WifiConnector;
import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.BaseDialogBuilder;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.gravity.IntentBundle;

public final class WifiApCredential implements Parcelled {
    public static final Parcelable.Creator<WifiApCredential> CREATOR = new Parcelled.Creator<WifiApCredential>() {
        @Override
        public final WifiApCredential createFromParcel(Parcel in) {
            return new WifiApCredential(in);
        }

        @Override
        public final WifiApCredential[] newArray(int size) {
            return new WifiApCredential[size];
        }
    };

    /**
     * Returns null when the result is not OK or the dialog cannot be found. Otherwise it returns
     * the instance that show stored under the same "data" key.
     */
    public static final WifiApCredential fromActivityResult(Context activity, int resultCode, IntentBundle intentBundle) {
        if (resultCode != Activity.RESULT_OK)
            return null;

        BaseDialog dialog = (FormDialog) BaseDialog.findDialog(activity, intentBundle);
        if (dialog == null)
            return null;

        return (WifiApCredential) dialog.getArguments().getParcelable("data");
    }


    public static final WifiApCredential fromParcel(Parcel in) {
        return ParcelUtils.readParcelableTyped(in, WifiApCredential.class);
    }

    /**
     * Returns null when the version item has no Wi-Fi AP settings or no password can be generated.
     * In debug builds each failure is also reported through Tracer. Both checks run before the
     * constructor, which needs versionInfo to build the SSID.
     */
    public static final WifiApCredential create(ConfigStore.ConnectConfig.ConnectSettings.BaseItem deviceKindVersion, String serialNumber) {
        ConfigStore.ConnectConfig.ConnectSettings.WifiAp versionInfo = deviceKindVersion.getWifiAp();
        if (versionInfo == null) {
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(WifiApCredential.class, "DeviceKindVersion \"" + deviceKindVersion + "\" not supported for Wifi-AP-Mode: " + serialNumber);
            return null;
        }

        String password = PasswordGenerator.generatePassword(serialNumber);
        if (password == null) {
            if (Tracer.debugEnabled)
                Tracer.assertNotEqual(WifiApCredential.class, "Could not generate Wifi-Password for device: " + serialNumber);
            return null;
        }

        return new WifiApCredential(deviceKindVersion, serialNumber, versionInfo, password);
    }

    /**
     * Returns null when the input cannot be decoded. Otherwise the payload's version id selects a
     * device-kind-version item from the connect settings, and the item is passed straight to
     * create together with the payload's serial number.
     */
    public static final WifiApCredential fromEncodedString(ContextHelper.ContextProvider contextProvider, String input) {
        final PayloadParser.ParsedPayload payload = PayloadParser.decode(input);
        if (payload == null)
            return null;
        int deviceKindVersionId = payload.getVersion();
        final ConfigStore.ConnectConfig.ConnectSettings config = ConfigStore.getConnectConfigHolderFrom(contextProvider).getSettings();
        final ConfigStore.ConnectConfig.ConnectSettings.BaseItem deviceKindVersion = config.getDeviceKindVersions().getItem(deviceKindVersionId);
        WifiApCredential result = WifiApCredential.create(deviceKindVersion, payload.getSerialNumber());
        if (Tracer.debugEnabled && (result == null))
            Tracer.assertNotEqual(WifiApCredential.class, "Could not generate Wifi-Password for device: " + payload);
        return result;
    }

    public static final void writeParcel(Parcel out, WifiApCredential instance) {
        ParcelUtils.writeParcelableRaw(out, instance);
    }

    /**
     * All four fields are final and set once, either by create's checks or by reading a parcel.
     */
    private final ConfigStore.ConnectConfig.ConnectSettings.BaseItem deviceKindVersion;
    private final String serialNumber;
    private final String ssid;
    private final String password;

    private WifiApCredential(ConfigStore.ConnectConfig.ConnectSettings.BaseItem deviceKindVersion, String serialNumber, ConfigStore.ConnectConfig.ConnectSettings.WifiAp versionInfo, String password) {
        this.deviceKindVersion = deviceKindVersion;
        this.serialNumber = serialNumber;
        // The SSID is computed here only. A parcel restore reads the stored SSID back and does not
        // recompute it from the settings.
        this.ssid = versionInfo.buildSsid(serialNumber);
        this.password = password;
    }

    /**
     * Reads the item, serial, SSID and password in exactly the order writeToParcel writes them.
     * Changing either method's order without the other would misread the parcel.
     */
    private WifiApCredential(Parcel in) {
        this.deviceKindVersion = ConfigStore.ConnectConfig.ConnectSettings.BaseItem.readItem(in);
        this.serialNumber = ParcelUtils.readStringOrNull(in);
        this.ssid = ParcelUtils.readStringOrNull(in);
        this.password = ParcelUtils.readStringOrNull(in);
    }

    public final ConfigStore.ConnectConfig.ConnectSettings.BaseItem getDeviceKindVersion() {
        return deviceKindVersion;
    }

    public final WifiApConnectPrompt toWifiConfig(ContextHelper.ContextProvider contextProvider) {
        // The label is the version's title resource id, appended as an int, followed by the serial
        // number in double quotes.
        TextBuilder info = new TextBuilder();
        info.appendInt(this.deviceKindVersion.getTitle());
        info.appendText(" \"");
        info.appendText(this.serialNumber);
        info.appendChar('"');
        final WifiConnector.ConnectionOptions result;
        // On API 29 and above, a suggestion with WPA2 security is used, and its timeout comes from
        // the connect settings. Older versions get secure options for the SSID. In both cases
        // setPassphrase then attaches the password.
        if (Build.VERSION.SDK_INT >= 29) {
            final WifiConnector.ConnectionOptions.SuggestionOptions options = new WifiConnector.ConnectionOptions.SuggestionOptions(this.ssid, false, WifiNetworks.SecurityType.ctWpa2 );
            result = options;
            options.setTimeoutMillis(ConfigStore.getConnectConfigHolderFrom(contextProvider).getSettings().getTimeoutMs());
        } else {
            result = WifiConnector.ConnectionOptions.SecureOptions.ofSsid(this.ssid);
        }
        return new WifiApConnectPrompt(info, result.setPassphrase(this.password));
    }

    /**
     * Requires the device-kind-version item to still carry Wi-Fi AP settings, since the title and
     * message come from them.
     */
    public final void show(Activity activity, CachedResource cachedResource) {
        final ConfigStore.ConnectConfig.ConnectSettings.WifiAp versionInfo = getVersionInfo();
        final int title = versionInfo.getPrepareTitle();
        final int message = versionInfo.getPrepareMessage();
        BaseDialogBuilder<FormDialog> builder = new FormDialog();
        builder.setTitleText(title);
        FormDialog dialog = (FormDialog) builder;
        dialog.setMessageRes(message);
        dialog.setOkButton();
        dialog.setCancelButton();
        // Because the dialog is not cancelable, the user must answer with OK or Cancel. The
        // instance is stored as "data" so that fromActivityResult can recover it.
        dialog.setNotCancelable();
        dialog.getArguments().putParcelable("data", this);
        dialog.showWithResId(activity, cachedResource, DialogResult.drPositive);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        ConfigStore.ConnectConfig.ConnectSettings.BaseItem.writeItem(out, deviceKindVersion);
        ParcelUtils.writeStringValue(out, serialNumber);
        ParcelUtils.writeStringValue(out, ssid);
        ParcelUtils.writeStringValue(out, password);
    }

    public final String getSsid() {
        return ssid;
    }

    /**
     * Asks the item for its Wi-Fi AP settings again on each call rather than keeping the value
     * passed to the constructor.
     */
    public final ConfigStore.ConnectConfig.ConnectSettings.WifiAp getVersionInfo() {
        return deviceKindVersion.getWifiAp();
    }

    @Override
    public final String toString() {
        return "DKV: \"" + deviceKindVersion + "\", SN: \"" + serialNumber + "\", SSID: \"" + ssid + "\"";
    }
}
