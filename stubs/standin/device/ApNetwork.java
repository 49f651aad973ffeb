/*
 * Stand-in for the name lookup of a network under Robolectric (not the platform's): Android resolves
 * host names per network through a lookup that only its own runtime has, so requests sent through a
 * network (Network.openConnection, as the app does once bound to a device's access point) resolve
 * names here on this machine. Use it with @Config(shadows = ApNetwork.class).
 */
package standin.device;

import android.net.Network;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

import java.net.InetAddress;
import java.net.UnknownHostException;

@Implements(Network.class)
public class ApNetwork extends ShadowNetwork {

    @Implementation
    protected InetAddress[] getAllByName(String host) throws UnknownHostException {
        return InetAddress.getAllByName(host);
    }

    @Implementation
    protected InetAddress getByName(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }
}
