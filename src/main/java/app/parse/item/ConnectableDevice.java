/*
 * Combines a device item's general data with two status objects: connectData, which is filled from
 * XML elements, and bluetoothData, which is filled from command responses over a Bluetooth
 * DeviceSession. The outer class passes XML reading and writing to its base class first and then
 * to connectData. On initialize it works out whether Bluetooth is supported for the serial number
 * and whether the device is active. DeviceStatus holds the volume, cartridge and water-hardness
 * values shared by both paths: readElement maps XML names onto them and applyCommand maps command
 * responses onto them. WlanStatus owns the session: onSessionMatched resets the values, registers
 * itself as listener and queries the full status, handleCommand applies each reply and then calls
 * onCommand, and onClosed drops the session.
 */
package app.parse.item;

import android.content.Context;

import app.bluetooth.GattSession;
import app.device.ble.BleDeviceConnection;
import app.device.ble.DeviceSession;
import app.device.ble.ResponseHolder;
import app.device.ble.protocol.Command;
import app.device.ble.protocol.CommandListener;
import app.device.ble.protocol.CommandSink;
import app.device.ble.protocol.SessionCallback;
import app.device.ble.protocol.SetCommand;
import app.device.ble.protocol.SsidType;
import app.device.status.ReadingType;
import app.device.status.ReservoirType;
import app.device.status.WaterUnit;
import app.device.status.WifiState;
import app.devicestate.CombinedMatcher;
import app.devicestate.ChangeActions;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper;
import app.util.StringUtils;
import app.util2.Tracer;
import allinone.status.DeviceProfile;
import allinone.status.DeviceTimeFormat;
import device.setting.value.BaseSetting;
import device.setting.value.IntSetting;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.w3c.dom.Node;

/**
 * A device that holds general data plus connect data (read from the XML response) and Bluetooth data
 * (exchanged over a device session). The device subscribes to both to be notified about changes.
 *
 * @param <GeneralData>   the general device data
 * @param <ConnectData>   the connect data
 * @param <BluetoothData> the Bluetooth data
 */
public abstract class ConnectableDevice<GeneralData extends GeneralDeviceData, ConnectData extends ConnectableDevice.DeviceStatus.ConnectStatus, BluetoothData extends ConnectableDevice.DeviceStatus.WlanStatus> extends DeviceTimeFormat.DeviceItem<GeneralData> {

    /**
     * Set only in initialize, from BleDeviceConnection.isSupported for the general serial number,
     * so it stays false until initialize has run.
     */
    protected boolean supported = false;
    /**
     * True only when Bluetooth is supported and bluetoothData has an open session whose serial
     * matches; it is recomputed only inside updateActive, never on its own.
     */
    protected boolean active = false;

    /**
     * Both status objects are fixed for the item's lifetime; the constructor subscribes this item
     * to them and nothing here unsubscribes it.
     */
    protected final ConnectData connectData;
    protected final BluetoothData bluetoothData;

    /**
     * The constructor stores the connect data and the blutooth data instances and subscribes to them
     * to get notifications about data changes.
     * @param general reference to the general device data
     * @param connect reference to the connect connectData
     * @param bluetooth reference to the connect bluetoothData
     */
    protected ConnectableDevice(GeneralData general, ConnectData connect, BluetoothData bluetooth) {
        super(general);
        this.connectData = connect;
        this.bluetoothData = bluetooth;
        connect.subscribe(this);
        bluetooth.subscribe(this);
    }

    /**
     * Called from initialize here, after supported is set; if a session opens or closes later,
     * active keeps its old value until updateActive runs again.
     */
    final protected void updateActive() {
        // isValidSsid compares the general serial number with the open session's serial, ignoring
        // case, so with no session or an empty serial number the device is never active.
        active = supported && bluetoothData.isValidSsid(general.getSerialNumber());
    }

    /**
     * Writes the node through the base class and then through the connect data.
     *
     * @param xb   the xml request builder
     * @param node the xml node
     */
    @Override
    final protected void writeNode(XmlHelper.XmlRequestBuilder xb, Node node) {
        // The base class writes first; ConnectStatus makes writeNode final and empty, so the
        // connectData call adds nothing to the request.
        super.writeNode(xb, node);
        connectData.writeNode(xb, node);
    }

    /**
     * Reads an element through the base class or, if it is not handled there, through the connect data.
     *
     * @param node      the xml node
     * @param nodeName  the element name
     * @param nodeValue the element value
     * @return true if the element was handled
     */
    @Override
    final protected boolean readElement(Node node, String nodeName, String nodeValue) {
        // The base class gets the first claim on each element name, and connectData only sees
        // names the base class did not handle.
        if (super.readElement(node, nodeName, nodeValue)) {
            return true;
        }
        return connectData.readElement(node, nodeName, nodeValue);
    }

    @Override
    protected final void initialize(Context as) {
        // Order matters: supported must be set before updateActive, which reads it; both use the
        // serial number that XML parsing stored before initialize is called.
        super.initialize(as);
        supported = BleDeviceConnection.isSupported(as, general.getSerialNumber());
        updateActive();
    }

    /**
     * Status, volume, cartridge and water hardness data of a connected device.
     */
    public static abstract class DeviceStatus implements ValueSink {

        /**
         * A plain int rather than an IntSetting, so sendSettings never sends it and reset clears
         * it by hand; it is filled only from VOLTOTAL or a getVolTotal reply.
         */
        protected int volumeTotal;

        /**
         * The devices version
         */
        protected String version = null;

        /**
         * Each setting receives this object and starts at 0; reset puts every setting back to the
         * same defaults as these initializers (rtEwc cartridge type, whDh unit, cartridgeLiters
         * via its own reset).
         */
        protected final IntSetting volumeCurrent = new IntSetting(this, 0);
        protected final IntSetting volumeWarning = new IntSetting(this, 0);
        protected final IntSetting volumeCartridge = new IntSetting(this, 0);
        protected final IntSetting volumeCartridgeMax = new IntSetting(this, 0);
        protected final ReadingType.ReadingTypeAdapter cartridgeType = new ReadingType.ReadingTypeAdapter(this, ReadingType.rtEwc);
        protected final ReservoirType.ReservoirTypeAdapter cartridgeLiters = new ReservoirType.ReservoirTypeAdapter(this);
        protected final IntSetting waterHardnessIn = new IntSetting(this, 0);
        protected final WaterUnit.WaterUnitAdapter waterHardnessUnit = new WaterUnit.WaterUnitAdapter(this, WaterUnit.whDh);

        /**
         * Every setting receives the same sink and the same dirty flag together with its own
         * SetCommand; sendData reads the flag afterwards to decide whether to send setSaveAll.
         */
        protected void sendSettings(final CommandSink<SetCommand> sink, final AtomicBoolean dirty) {
            volumeCurrent.sendAction(sink, SetCommand.setVolCurrent, dirty);
            volumeWarning.sendAction(sink, SetCommand.setVolWarning, dirty);
            volumeCartridge.sendAction(sink, SetCommand.setVolCartridge, dirty);
            volumeCartridgeMax.sendAction(sink, SetCommand.setVolCartridgeMax, dirty);
            // The cartridge type and the hardness unit are skipped while they hold their unknown
            // value, so an unknown value is never sent to the device.
            if (cartridgeType.getValue() != ReadingType.rtUnknown)
                cartridgeType.sendAction(sink, SetCommand.setCartridgeType, dirty);
            cartridgeLiters.sendAction(sink, SetCommand.setCartridgeLiters, dirty);
            waterHardnessIn.sendAction(sink, SetCommand.setWaterHardnessIn, dirty);
            if (waterHardnessUnit.getValue() != WaterUnit.whUnknown)
                waterHardnessUnit.sendAction(sink, SetCommand.setWaterHardnessUnit, dirty);
        }

        /**
         * Names are matched ignoring case. VERSION and VOLTOTAL are stored directly, all other
         * names go through deserialize, and an unrecognised name returns false so the caller can
         * try another reader.
         */
        protected boolean readElement(final Node node, final String nodeName, final String nodeValue) {
            if (nodeName.equalsIgnoreCase("VERSION")) {
                version = nodeValue;
            } else if (nodeName.equalsIgnoreCase("VOLCURRENT")) {
                volumeCurrent.deserialize(nodeValue);
            } else if (nodeName.equalsIgnoreCase("VOLTOTAL")) {
                volumeTotal = StringUtils.toInt(nodeValue);
            } else if (nodeName.equalsIgnoreCase("VOLWARNING")) {
                volumeWarning.deserialize(nodeValue);
            } else if (nodeName.equalsIgnoreCase("VOLCARTRIDGE")) {
                volumeCartridge.deserialize(nodeValue);
            } else if (nodeName.equalsIgnoreCase("VOLCARTRIDGEMAX")) {
                volumeCartridgeMax.deserialize(nodeValue);
            } else if (nodeName.equalsIgnoreCase("CARTRIDGETYPE")) {
                cartridgeType.deserialize(nodeValue);
            } else if (nodeName.equalsIgnoreCase("CARTRIDGELITERS")) {
                cartridgeLiters.deserialize(nodeValue);
            } else if (nodeName.equalsIgnoreCase("WATERHARDNESS")) {
                waterHardnessIn.deserialize(nodeValue);
            } else if (nodeName.equalsIgnoreCase("WATERHARDNESSUNIT")) {
                waterHardnessUnit.deserialize(nodeValue);
            } else {
                return false;
            }
            return true;
        }

        /**
         * Called by WlanStatus when a new session is matched, so values read from an earlier
         * session do not remain mixed with the new device's replies.
         */
        protected void reset() {
            version = null;

            volumeCurrent.setValue(0);
            volumeTotal = 0;
            volumeWarning.setValue(0);
            volumeCartridge.setValue(0);
            volumeCartridgeMax.setValue(0);
            cartridgeType.setValue(ReadingType.rtEwc);
            cartridgeLiters.reset();
            waterHardnessIn.setValue(0);
            waterHardnessUnit.setValue(WaterUnit.whDh);
        }

        /**
         * The Bluetooth counterpart of readElement: the replies use restore where the XML path
         * uses deserialize. A command not listed here returns false so the WlanStatus override can
         * handle it.
         */
        protected boolean applyCommand(final Command command, String response) {
            switch (command) {
                case getVersion:
                    version = response;
                    break;
                case getVolCurrent:
                    volumeCurrent.restore(response);
                    break;
                case getVolTotal:
                    volumeTotal = StringUtils.toInt(response);
                    break;
                case getVolWarning:
                    volumeWarning.restore(response);
                    break;
                case getVolCartridge:
                    volumeCartridge.restore(response);
                    break;
                case getVolCartridgeMax:
                    volumeCartridgeMax.restore(response);
                    break;
                case getCartridgeType:
                    cartridgeType.restore(response);
                    break;
                case getCartridgeLiters:
                    cartridgeLiters.restore(response);
                    break;
                case getWaterHardnessIn:
                    waterHardnessIn.restore(response);
                    break;
                case getWaterHardnessUnit:
                    waterHardnessUnit.restore(response);
                    break;
                default:
                    return false;
            }
            return true;
        }

        /**
         * Both overrides are final. writeNode writes nothing, and readElement only forwards, so
         * subclasses cannot change either.
         */
        public static abstract class ConnectStatus extends DeviceProfile.ConsumptionInfo implements CombinedMatcher {

            @Override
            public final void writeNode(final XmlHelper.XmlRequestBuilder xb, final Node node) {
            }

            @Override
            public final boolean readElement(final Node node, final String nodeName, final String nodeValue) {
                return super.readElement(node, nodeName, nodeValue);
            }
        }

        /**
         * Fields that only the Bluetooth path fills, together with the session itself. Every
         * sender copies connection into a local first, so the null check and the calls that follow
         * use one reference even if onClosed clears the field in between.
         */
        public static abstract class WlanStatus extends DeviceProfile.ConsumptionInfo implements CommandListener, SessionCallback, ChangeActions.Callback {

            /**
             * The WLAN SSID reported by the device
             */
            protected String ssid;

            /**
             * Exists only on the Bluetooth side: sent by the overriding sendSettings, read from
             * getWaterHardnessOut and reset to 0.
             */
            protected final IntSetting waterHardnessOut = new IntSetting(this, 0);
            /**
             * Taken from each getWlanStatus reply through WifiState.fromCode, and set back to
             * wsIdle by reset.
             */
            protected WifiState wlanStatus = WifiState.wsIdle;

            /**
             * Null until the first getWlanStartList reply; later starts clear and reuse the same
             * list instance, and getWlanAddList replies that arrive before any start are dropped.
             * reset leaves this list untouched.
             */
            private List<ResponseHolder> wlanList = null;
            /**
             * Non-null only from onSessionMatched until onClosed; every sending method does
             * nothing while it is null.
             */
            private DeviceSession connection = null;

            /**
             * Queues one query for each WLAN and status value; the replies arrive later through
             * handleCommand and applyCommand. When sendTime is true, the clock is set before the
             * queries. onSessionMatched passes true and run passes false.
             */
            private void requestStatus(boolean sendTime) {
                if (sendTime)
                    sendUnixTime();

                final DeviceSession blt = connection;
                if (null != blt) {
                    blt.sendCommand(Command.getWlanStatus, null);

                    blt.sendCommand(Command.getWlanSsid, null);
                    blt.sendCommand(Command.getVersion, null);
                    blt.sendCommand(Command.getVolWarning, null);
                    blt.sendCommand(Command.getVolTotal, null);
                    blt.sendCommand(Command.getVolCurrent, null);
                    blt.sendCommand(Command.getVolCartridge, null);
                    blt.sendCommand(Command.getVolCartridgeMax, null);
                    blt.sendCommand(Command.getCartridgeType, null);
                    blt.sendCommand(Command.getCartridgeLiters, null);
                    blt.sendCommand(Command.getWaterHardnessIn, null);
                    blt.sendCommand(Command.getWaterHardnessOut, null);
                    blt.sendCommand(Command.getWaterHardnessUnit, null);
                }
            }

            private void sendUnixTime() {

                final DeviceSession wlan = connection;
                if (null != wlan) {
                    // Converts milliseconds to whole seconds by integer division, for example
                    // 12,345,678 ms becomes 12,345 s, and sends the result as a decimal string.
                    final long nTime = new Date().getTime() / (long) 1000;
                    wlan.sendSetCommand(SetCommand.setUnixTime, ((Long) nTime).toString());
                }
            }

            /**
             * Runs the overriding sendSettings, including waterHardnessOut, with a flag that
             * starts out false. setSaveAll is sent only if one of the sendAction calls set the
             * flag; the Tracer calls are debug-only markers around the send.
             */
            public final void sendData() {
                final DeviceSession blt = connection;
                if (null != blt) {
                    if (Tracer.debugEnabled)
                        Tracer.assertEqual(this, "sendBluetoothData");
                    final AtomicBoolean pDirty = new AtomicBoolean(false);
                    sendSettings(blt, pDirty);
                    if (pDirty.get()) {
                        BaseSetting.transmit(blt, SetCommand.setSaveAll, null, pDirty);
                    }
                    if (Tracer.debugEnabled) Tracer.assertEqual(this, "sendBluetoothDataFinished");
                }
            }

            @Override
            public final void onSessionMatched(final DeviceSession pConnection) {
                // Clears the old values, stores the session and registers this object as listener
                // before any query is sent, so every reply reaches handleCommand. Subclasses are
                // told about the connection before the status is requested.
                reset();
                connection = pConnection;
                pConnection.setListener((CommandListener) this);
                onStatusChanged(true);
                requestStatus(true);
            }

            @Override
            protected final void sendSettings(CommandSink<SetCommand> sink, AtomicBoolean dirty) {
                super.sendSettings(sink, dirty);
                waterHardnessOut.sendAction(sink, SetCommand.setWaterHardnessOut, dirty);
            }

            /**
             * Called after each reply has been applied, so the subclass already sees the updated
             * field values.
             */
            protected abstract void onCommand(Command command);

            @Override
            public final void handleCommand(final Command cmd, final String param) {
                // The result of applyCommand is ignored, so onCommand runs for unhandled commands
                // as well.
                applyCommand(cmd, param);
                onCommand(cmd);
            }

            @Override
            public final void onClosed(GattSession result) {
                // After this call every sender is a no-op and isValidSsid returns false; the
                // stored values keep their last contents until the next reset.
                connection = null;
                onStatusChanged(false);
            }

            /**
             * Sends SSID, password, save and connect in that order, then queries the WLAN status
             * so that the reply updates wlanStatus. The last two commands carry explicit timeouts
             * (100 and 110). Without a session nothing is sent.
             */
            public final void setWlanCredentials(final String ssid, final String pass) {
                final DeviceSession wlan = connection;
                if (null != wlan) {
                    wlan.sendSetCommand(SetCommand.setWlanSsid, ssid);
                    wlan.sendSetCommand(SetCommand.setWlanPassword, pass);

                    wlan.sendSetCommand(SetCommand.setWlanSaveData, null);
                    wlan.sendSetCommandWithTimeout(SetCommand.setWlanConnect, null, 100L);
                    wlan.sendCommandWithTimeout(Command.getWlanStatus, null, 110L);
                }
            }

            /**
             * Receives the shared wlanList instance, which a later getWlanStartList clears. It can
             * be null, for example when requestWlanList runs without a session before any list was
             * started.
             */
            protected abstract void onWlanList(List<ResponseHolder> result);

            /**
             * Override this method to be notified about connection status changes.
             * @param connected true if a session was opened, false if it was closed
             */
            protected abstract void onStatusChanged(boolean connected);


            /**
             * Checks the given value against the serial number of the open session.
             * @param ssid the value to compare
             * @return true if a session is open and the value matches its serial number
             */
            final boolean isValidSsid(final String ssid) {
                // For example, "ABC123" against a session serial "abc123" gives true; a null or
                // empty argument gives false before the session is examined.
                if (StringUtils.isEmpty(ssid))
                    return false;
                final DeviceSession blt = connection;
                return null != blt && StringUtils.equalsIgnoreCase(ssid, blt.getSerialNo());
            }

            @Override
            protected final void reset() {
                // Besides the shared values, clears only the Bluetooth-only fields; wlanList and
                // connection are left as they are.
                super.reset();
                waterHardnessOut.setValue(0);

                ssid = null;
                wlanStatus = WifiState.wsIdle;
            }

            @Override
            protected final boolean applyCommand(final Command command, final String response) {
                // The shared values are tried first; only commands the base class does not handle
                // reach the switch below.
                if (super.applyCommand(command, response))
                    return true;

                switch (command) {
                    case getWaterHardnessOut:
                        waterHardnessOut.restore(response);
                        break;
                    case getWlanSsid:
                        ssid = response;
                        break;
                    case getWlanStatus:
                        wlanStatus = WifiState.fromCode(StringUtils.toInt(response));
                        break;
                    // Starts a new WLAN list: the first start creates it, and later starts empty
                    // the existing instance.
                    case getWlanStartList:
                        if (null == wlanList) {
                            wlanList = new ArrayList<ResponseHolder>();
                        } else
                            wlanList.clear();
                        break;
                    case getWlanAddList:
                        if (null != wlanList) {
                            final ResponseHolder wlan = new ResponseHolder(SsidType.wstKnownSsid);
                            wlan.setValue(response);
                            wlanList.add(wlan);
                        }
                        break;
                    case getWlanEndList:
                        onWlanList(wlanList);
                        break;
                    // Accepted and ignored: these return true so they are not treated as unknown.
                    case getAck:
                    case getHardwareStatus:
                    case getSerial:
                        break;
                    default:
                        // Unknown commands only raise a debug assertion and return false; no state
                        // changes.
                        if (Tracer.debugEnabled)
                            Tracer.assertNotSame(this, "unknown Command: " + command.getValue() + " (" + response + ")");
                        return false;
                }
                return true;
            }

            /**
             * Sends the changed settings, then requests the devices current status, settings and
             * cartridge data.
             */
            public final void run() {
                sendData();
                // Passes false, so run does not set the device clock again, unlike
                // onSessionMatched.
                requestStatus(false);
            }

            /**
             * Requests the devices list of WLANs; without an open session the end of the list is handled at once.
             */
            public final void requestWlanList() {
                // Without a session, the synthetic end of list hands onWlanList either null or the
                // list left over from an earlier scan.
                final DeviceSession wlan = connection;
                if (null != wlan)
                    wlan.sendCommand(Command.getWlanList, null);
                else
                    handleCommand(Command.getWlanEndList, null);
            }
        }
    }
}
