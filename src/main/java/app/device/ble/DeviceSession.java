package app.device.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth.BleController;
import app.bluetooth.GattSession;
import app.device.ble.protocol.Command;
import app.device.ble.protocol.CommandListener;
import app.device.ble.protocol.CommandSink;
import app.device.ble.protocol.SessionCallback;
import app.device.ble.protocol.SetCommand;
import app.device.status.HardwareStatus;
import app.util.DurationThread;
import app.util.StringUtils;
import app.util2.Tracer;
import app.bundle.parcel.ThreadSink;

import de.zentedor.tools.ui.gravity.ThreadConsumer;

public class DeviceSession extends GattSession implements CommandSink<SetCommand> {

    private static String joinParts(final String value1, final String value2) {
        if (value1.length() == 0) {
            return null;
        } else if (value2 != null) {
            return value1 + ":" + value2;
        } else {
            return value1;
        }
    }

    private DeviceSession.HardwareMonitor monitor;

    private CommandListener listener;

    private boolean found;

    private final String serialNo;

    private SessionCallback callback;

    DeviceSession(final BleController controller, final String serialNo, final SessionCallback callback) {
        super(controller);
        this.found = false;
        this.monitor = null;
        this.listener = null;
        this.serialNo = serialNo;
        this.callback = callback;
        setCloseListener(callback);
    }

    private void clearMonitor() {
        monitor = null;
    }

    private boolean checkCommand(final String command, final String data) {
        final String action = DeviceSession.joinParts(command, data);
        return (action != null)
            && write(action);
    }

    private synchronized void handleSerial(final String response) {
        if (Tracer.debugEnabled) {
            Tracer.assertEqual(this, "serialNo: " + response + "(searching: " + serialNo + ")");
        }
        if (serialNo.equals(response)) {
            if (callback != null) {
                found = true;
                final BleController bc = controller;
                if (bc instanceof BleDeviceConnection) {
                    ((BleDeviceConnection) bc).isAdapterEnabled();
                }
                callback.onSessionMatched(this);
                callback = null;
                controller.drainListeners();
            }
        } else if ((gatt != null)
            && (!found)) {
            controller.disconnectGatt(gatt);
        }
    }

    private boolean matchesWithTimeout(final String command, final String data, final long browserHost) {
        final String action = DeviceSession.joinParts(command, data);
        return (action != null)
            && writeDelayed(action, browserHost);
    }

    private void handleHardwareStatus(final String action) {
        if ((monitor != null)
            && (HardwareStatus.fromCode(StringUtils.toInt(action)) == HardwareStatus.hsHardwareReady)) {
            try {
                monitor.setActive(true);
            } catch (final Exception e) {
                if (Tracer.debugEnabled) {
                    Tracer.assertEqualFlagged(this, e, true);
                }
            }
        }
    }

    private void requestSerial() {
        sendCommand(Command.getSerial, null);
    }

    @Override
    protected final void setCharacteristics(final BluetoothGatt gatt, final BluetoothGattCharacteristic rxChar, final BluetoothGattCharacteristic txChar) {
        super.setCharacteristics(gatt, rxChar, txChar);
        found = false;
        if (monitor == null) {
            monitor = new HardwareMonitor(this);
            monitor.start();
        }
    }

    public final void setListener(final CommandListener listener) {
        this.listener = listener;
    }

    // Responses arrive as ACTION or ACTION:data.
    @Override
    protected final void onData(final byte[] data) {
        final String value = new String(data);
        final String action;
        final String response;
        final int pos = value.indexOf(':');
        if (pos < 0) {
            action = value;
            response = null;
        } else {
            action = value.substring(0, pos);
            response = value.substring(pos + 1);
        }
        final Command data2 = Command.fromValue(action);
        switch (data2) {
            case getSerial: handleSerial(response); break;
            case getHardwareStatus: handleHardwareStatus(response); break;
            default: break;
        }
        final CommandListener cl = listener;
        if (cl != null) {
            cl.handleCommand(data2, response);
        }
    }

    public final boolean sendCommand(final Command command, final String data) {
        return checkCommand(command.getValue(), data);
    }

    public final boolean sendCommandWithTimeout(final Command command, final String data, final long browserHost) {
        return matchesWithTimeout(command.getValue(), data, browserHost);
    }

    @Override
    public final boolean sendSetCommand(final SetCommand command, final String data) {
        return checkCommand(command.getValue(), data);
    }

    public final boolean sendSetCommandWithTimeout(final SetCommand command, final String data, final long browserHost) {
        return matchesWithTimeout(command.getValue(), data, browserHost);
    }

    @Override
    protected final char getDelimiter() {
        return '\u0002';
    }

    @Override
    protected final char getEndByte() {
        return '\u0003';
    }

    @Override
    protected final long getInterval() {
        return 75L;
    }

    @Override
    protected final void onClosing() {
        if (monitor != null) {
            monitor.stop();
        }
        listener = null;
        callback = null;
        final BleController bc = controller;
        if (bc instanceof BleDeviceConnection) {
            ((BleDeviceConnection) bc).disableAdapter();
        }
        super.onClosing();
    }

    public final String getSerialNo() {
        return serialNo;
    }

    private static final class HardwareMonitor implements ThreadConsumer, ThreadSink {

        private final DeviceSession owner;
        private DurationThread timer;
        private boolean started;
        private boolean active;

        HardwareMonitor(final DeviceSession owner) {
            super();
            final DurationThread.Config config = new DurationThread.Config(1000L);
            config.setMaxDuration(10000L);
            config.setCountFromStart(false);
            config.setCallback(this);
            config.setEndListener(this);
            timer = new DurationThread(config);
            started = false;
            active = false;
            this.owner = owner;
        }

        final void start() {
            if (!started) {
                started = true;
                timer.start();
            }
        }

        @Override
        public final void accept2(final Thread thread) {
            owner.sendCommand(Command.getHardwareStatus, null);
        }

        final void setActive(final boolean value) {
            active = value;
            stop();
        }

        final void stop() {
            timer.interrupt();
        }

        @Override
        public final void accept(final Thread thread) {
            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "Hardware is active: " + (active ? "yes" : "no"));
            }
            owner.clearMonitor();
            if (active) {
                owner.requestSerial();
            } else {
                owner.handleSerial(null);
            }
        }
    }
}
