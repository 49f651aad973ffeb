/*
 * Stand-in for a device's own Wi-Fi access point under Robolectric's connectivity shadow (not real
 * radio): the Wi-Fi network "Device-" + serial is in range. offer() lets each network request the
 * app has made and that this network satisfies (the platform's own matching of the request's
 * WifiNetworkSpecifier: SSID, BSSID, WPA2) see it become available, as the phone does once it has
 * joined the access point. Requests for any other SSID stay unanswered.
 */
package standin.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiNetworkAgentSpecifier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import java.util.HashSet;
import java.util.Set;

public final class AccessPoint {
    private static final int NET_ID = 1103;
    private static final Set<Object> offered = new HashSet<>();

    private AccessPoint() {
    }

    /** Makes the access point of the given SSID available to the network requests made since the last call. */
    public static synchronized void offer(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = Shadows.shadowOf(cm);
        Set<ConnectivityManager.NetworkCallback> callbacks = shadow.getNetworkCallbacks();
        offered.retainAll(callbacks);
        if (offered.containsAll(callbacks)) return;
        offered.addAll(callbacks);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.BSSID = "02:00:00:00:11:03";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        NetworkCapabilities caps = new NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_BANDWIDTH_CONSTRAINED)
                .setNetworkSpecifier(new WifiNetworkAgentSpecifier(config, ScanResult.UNSPECIFIED, false))
                .build();
        shadow.setNetworkCapabilities(network(), caps);
    }

    /** The network of the access point. */
    public static Network network() {
        return ShadowNetwork.newInstance(NET_ID);
    }
}
