/*
 * Stand-in for a device's own Wi-Fi access point and the phone's joining of it under Robolectric's
 * connectivity shadow (not real radio), listed as a shadow in robolectric.properties. A network
 * request with a WifiNetworkSpecifier is the phone's request to join a network: it is met once
 * offer() finds the access point of the requested SSID in range (the platform's own matching of
 * the specifier: SSID, BSSID, WPA2) and the request's WPA2 passphrase is the device's (made from its
 * serial number as the app's PasswordGenerator makes it). A request still unmet after its timeout
 * is reported unavailable, as the platform does. The access point is the one of a running
 * DeviceServer, "Device-" + serial; it is out of range while that device sleeps or has switched its
 * access point off, and a met request then loses the network.
 */
package standin.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiNetworkAgentSpecifier;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import allinone.status.PasswordGenerator;

@Implements(ConnectivityManager.class)
public class AccessPoint extends ShadowConnectivityManager {
    private static final int NET_ID = 1103;
    /** The join requests made, each with its handler and whether the access point meets it now. */
    private static final Map<ConnectivityManager.NetworkCallback, Join> joins = new HashMap<>();

    private static final class Join {
        final NetworkRequest request;
        final Handler handler;
        boolean met;

        Join(NetworkRequest request, Handler handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    @Implementation
    protected void requestNetwork(NetworkRequest request, ConnectivityManager.NetworkCallback callback, Handler handler, int timeoutMs) {
        super.requestNetwork(request, callback, handler, timeoutMs);
        if (!(request.getNetworkSpecifier() instanceof WifiNetworkSpecifier)) return;
        Join join = new Join(request, handler);
        synchronized (joins) {
            joins.put(callback, join);
        }
        if (timeoutMs > 0) {
            handler.postDelayed(() -> {
                synchronized (joins) {
                    if (join.met || joins.get(callback) != join) return;
                    joins.remove(callback);
                }
                callback.onUnavailable();
            }, timeoutMs);
        }
    }

    /** Lets the phone's join requests for this SSID see its access point while it is in range, or lose it when not. */
    public static void offer(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Set<ConnectivityManager.NetworkCallback> registered = Shadows.shadowOf(cm).getNetworkCallbacks();
        DeviceServer device = DeviceServer.withSsid(ssid);
        boolean inRange = device != null && device.isAccessPointOn();
        String passphrase = device == null ? null : "\"" + PasswordGenerator.generatePassword(device.serial()) + "\"";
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
                .setNetworkSpecifier(new WifiNetworkAgentSpecifier(config, ScanResult.UNSPECIFIED, true))
                .build();
        Network network = network();
        synchronized (joins) {
            joins.keySet().retainAll(registered);
            for (Map.Entry<ConnectivityManager.NetworkCallback, Join> e : joins.entrySet()) {
                Join join = e.getValue();
                ConnectivityManager.NetworkCallback callback = e.getKey();
                if (!join.request.canBeSatisfiedBy(caps)) continue;
                boolean joined = inRange && passphrase.equals(((WifiNetworkSpecifier) join.request.getNetworkSpecifier()).wifiConfiguration.preSharedKey);
                if (joined == join.met) continue;
                join.met = joined;
                join.handler.post(joined ? () -> {
                    callback.onAvailable(network);
                    callback.onCapabilitiesChanged(network, caps);
                } : () -> callback.onLost(network));
            }
        }
    }

    /** The network of the access point. */
    public static Network network() {
        return ShadowNetwork.newInstance(NET_ID);
    }
}
