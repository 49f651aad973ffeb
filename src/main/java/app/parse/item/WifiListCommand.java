/*
 * Asks the device for its wifi network list through the reloading loader, using one command and
 * parsing into a `WifiNetworkCollection`. `convert` passes the collection through unchanged. A
 * result is valid only when the base accepts it and it holds at least one network.
 */
package app.parse.item;

import app.mime.ParsedStreamTask;
import app.util2.ContextHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds requests to get wifi-networks from device.
 */
public final class WifiListCommand
    extends ReloadingLoader<WifiNetwork.WifiNetworkCollection, WifiNetwork.WifiNetworkCollection>
{
    // CONSTRUCTOR
    public WifiListCommand (
        final ContextHelper contextHelper, final DeviceIdentity deviceIdentity)
    {
        super(
            contextHelper,
            deviceIdentity,
            new WifiNetwork.WifiNetworkCollection(),
            5,
            2000L,
            0L,
            false
        );
    }

    @Override
    protected final List<String> parseItems(final WifiNetwork.WifiNetworkCollection item)
    {
        final List<String> result = new ArrayList<String>();
        // The collection argument is ignored; each call builds a fresh one-element list.
        result.add("get/WFL");
        return result;
    }

    /**
     * Set after the base call, so this longer timeout is applied last.
     */
    @Override
    final void attachTask(final ParsedStreamTask task)
    {
        // CALL BASE
        super.attachTask(task);

        // SET TIMEOUT
        task.setTimeout(20000);
    }

    @Override
    final WifiNetwork.WifiNetworkCollection convert(
        final WifiNetwork.WifiNetworkCollection collection)
    {
        return collection;
    }

    @Override
    final boolean isValid(final WifiNetwork.WifiNetworkCollection result)
    { return super.isValid(result) && (result.size() > 0); }
}
