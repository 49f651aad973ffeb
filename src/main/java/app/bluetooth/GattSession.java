package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import app.bluetooth.listeners.CloseListener;
import app.util2.IoUtils;
import app.util2.Tracer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.util.Date;

/**
 * Session over one GATT connection. It assembles incoming notification bytes into blocks using
 * optional start and end characters, and queues outgoing strings as writes of at most 20 bytes.
 */
public abstract class GattSession {

    private static final String TAG = "b";

    protected BluetoothGatt gatt;
    protected final BleController controller;
    private CharacteristicBuffer receiveBuffer;
    private CharacteristicBuffer sendBuffer;

    private CloseListener closeListener = null;

    /**
     * Default 100 ms. setCharacteristics keeps it unless getInterval is overridden.
     */
    private long minInterval = 100L;
    /**
     * Shared by both buffers, so the interval spaces all writes of this session.
     */
    private Date lastAccess = null;

    /**
     * Send a string to the connected bluetooth device if GATT connection was established.
     * @param value the string to send.
     * @return true if the string was buffered.
     */
    protected final boolean write(String value) {
        return writeDelayed(value, minInterval);
    }

    /**
     * Send a string to the connected bluetooth device if GATT connection was established.
     * @param value the string to send.
     * @param delay in milliseconds.
     * @return true if the string was buffered.
     */
    protected final boolean writeDelayed(String value, long delay) {
        // Writes go to the send characteristic; returns false when none was set.
        return sendBuffer != null ? sendBuffer.send(value, delay) : false;
    }

    /**
     * Runs inside the queued operation and blocks the thread that executes it.
     */
    private final void throttle(long minInterval) {
        // The first write never waits, and an interval of zero or less turns waiting off.
        if (lastAccess != null) {
            if (minInterval > 0) {
                final long lastTime = lastAccess.getTime();
                final long now = new Date().getTime();
                final long delta = now - lastTime;
                if (delta < minInterval) {
                    // Example: last write at 1000 ms, now 1030 ms, interval 100 gives a 70 ms
                    // sleep.
                    final long sleepTime = minInterval - delta;
                    try {
                        Tracer.assertEqual(TAG, "sleep: " + sleepTime);
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException ex) {
                        Tracer.assertEqualFlagged(TAG, ex, true);
                    }
                }
            }
        }
        // Stamped after the sleep, so the next interval counts from this write.
        lastAccess = new Date();
    }

    /**
     * Disconnect the GATT client.
     */
    public final void close() {
        // The listener is told before disconnecting. onClosing then clears it, so it fires once
        // per registration.
        onClosing();
        if (gatt != null) {
            controller.disconnectGatt(gatt);
        }
    }

    /**
     * Attach the characteristics of the given GATT connection to this session.
     * @param gatt the connection to use.
     * @param sendCharacteristic can be NULL.
     * @param receiveCharacteristic can be NULL.
     */
    protected void setCharacteristics(BluetoothGatt gatt, BluetoothGattCharacteristic sendCharacteristic, BluetoothGattCharacteristic receiveCharacteristic) {
        this.gatt = gatt;
        // Read once; later changes to getInterval or the delimiters do not reach these buffers.
        minInterval = getInterval();
        final char startChar = getDelimiter();
        final char endChar = getEndByte();
        this.sendBuffer = (sendCharacteristic != null) ? (new CharacteristicBuffer(sendCharacteristic, startChar, endChar, this)) : null;
        this.receiveBuffer = (receiveCharacteristic != null) ? (new CharacteristicBuffer(receiveCharacteristic, startChar, endChar, this)) : null;
        controller.getCallbacks().addDevice(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (sendCharacteristic != null) {
                controller.getCallbacks().enableNotifications(gatt, sendCharacteristic);
            }
            // Notifications are enabled only once when one characteristic serves both roles.
            if ((receiveCharacteristic != null) && (receiveCharacteristic != sendCharacteristic)) {
                controller.getCallbacks().enableNotifications(gatt, receiveCharacteristic);
            }
        }
    }

    /**
     * Set a close listener.
     * @param value the listener can be null.
     */
    public final void setCloseListener(CloseListener value) {
        this.closeListener = value;
    }

    /**
     * Received data.
     * @param data data received.
     */
    protected abstract void onData(byte[] data);

    /**
     * Check if a gatt connection is equal to the reference.
     * @param value the reference object to check.
     * @return true if value is the gatt object this connection was registered to.
     */
    final boolean isGatt(BluetoothGatt value) {
        return this.gatt == value;
    }

    /**
     * @return start character of a block of data, or '\0' if not used.
     */
    protected char getDelimiter() { return '\0'; }

    /**
     * @return end character of a block of data, or '\0' if not used.
     */
    protected char getEndByte() { return '\0'; }

    /**
     * @return minimum time in milliseconds to wait before two send operations should be pushed.
     */
    protected long getInterval() { return minInterval; }

    /**
     * Create a new GATT session based on the given controller.
     * @param controller the controller to use.
     */
    protected GattSession(BleController controller) {
        this.controller = controller;
    }

    /**
     * Called if {@link #close()} is called.
     */
    protected void onClosing() {
        Tracer.assertEqual(TAG, "onClose");
        if (closeListener != null) {
            closeListener.onClosed(this);
        }
        closeListener = null;
    }

    final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // receiveBuffer is tried first, so a characteristic used for both roles feeds only that
            // buffer.
            if (receiveBuffer != null && receiveBuffer.matches(characteristic)) {
                receiveBuffer.onReceive(characteristic.getValue());
            } else
            if (sendBuffer != null && sendBuffer.matches(characteristic)) {
                sendBuffer.onReceive(characteristic.getValue());
            }
        }
    }

    /**
     * Class to buffer data based on Bluetooth MTU size.
     */
    private static final class CharacteristicBuffer {

        private static final String TAG = "b$a";
        private final BluetoothGattCharacteristic characteristic;
        private final char startChar;
        private final char endChar;
        private final boolean hasStart;
        private final boolean hasEnd;
        private final GattSession owner;
        private ByteArrayOutputStream buffer;

        private int txCount = 0; // debug information.
        private int rxCount = 0; // debug information

        /**
         * Create a buffer for the given characteristic to send or receive data.
         * @param characteristic the characteristic to use.
         * @param start the start character to split a block of data.
         * @param end the end character to split a block of data.
         * @param owner the owner of this characteristic.
         */
        CharacteristicBuffer(BluetoothGattCharacteristic characteristic, char start, char end, GattSession owner) {
            this.characteristic = characteristic;
            // A '\0' character means no framing, so NUL cannot act as a delimiter.
            this.hasStart   = start != '\0';
            this.startChar  = start;
            this.hasEnd     = end != '\0';
            this.endChar    = end;
            this.owner      = owner;
        }

        /**
         * Flush the buffer and send it to the session.
         * @param val the buffer stream.
         */
        private void flushBuffer(ByteArrayOutputStream val) {
            if (Tracer.debugEnabled) {
                rxCount++;
                // The debug counter wraps to the minimum instead of overflowing.
                if (rxCount == Integer.MAX_VALUE) {
                    rxCount = Integer.MIN_VALUE;
                }
                final byte[] bytes = val.toByteArray();
                Tracer.assertEqual(TAG, "Receive: " + new String(bytes) + "(Rxs: " + rxCount + ")");
                owner.onData(bytes);
            } else {
                owner.onData(val.toByteArray());
            }
            // onData receives a copy, so resetting here does not change it.
            val.reset();
        }

        /**
         * Receive data on the given characteristic and pass complete blocks to the session.
         * @param bytes the received data.
         */
        synchronized final void onReceive(byte[] bytes) {
            int len = bytes.length;
            if (len > 0) {
                // The buffer persists between notifications, so a block split across them is
                // reassembled. Example with start '<' and end '>': "<ab" then "c>" yields one
                // block "abc".
                if (buffer == null) {
                    buffer = new ByteArrayOutputStream();
                }
                if (hasStart || hasEnd) {
                    int index = 0;
                    int lastIndex = 0;
                    while (index < len) {
                        // An end character emits the block even when it is empty, so ">>" yields
                        // two empty arrays.
                        if (hasEnd && (bytes[index] == endChar)) {
                            int emitLen = (index - lastIndex);
                            if (emitLen > 0) {
                                buffer.write(bytes, lastIndex, emitLen);
                            }
                            flushBuffer(buffer);
                            lastIndex = index + 1; // skip delimiter
                        } else if (hasStart && (bytes[index] == startChar)) {
                            // A start character ends a partial block only if bytes were already
                            // moved into the buffer. Otherwise the bytes before it in this chunk
                            // are dropped.
                            if (buffer.size() > 0) {
                                int emitLen = (index - lastIndex);
                                if (emitLen > 0) {
                                    buffer.write(bytes, lastIndex, emitLen);
                                }
                                flushBuffer(buffer);
                                lastIndex = index + 1; // skip delimiter
                            } else {
                                lastIndex = index + 1;
                            }
                        }
                        ++index;
                    }
                    // Bytes after the last delimiter wait in the buffer for the next notification.
                    int emitLen = (index - lastIndex);
                    if (emitLen > 0) {
                        buffer.write(bytes, lastIndex, emitLen);
                    }
                } else {
                    // Without framing, every notification is passed on as one block.
                    buffer.write(bytes, 0, len);
                    flushBuffer(buffer);
                }
            }
        }

        /**
         * Checks if the given characteristic is the one this buffer was created for.
         * @param value the characteristic to compare with.
         * @return true if both are the same object.
         */
        final boolean matches(BluetoothGattCharacteristic value) {
            return characteristic == value;
        }

        /**
         * Send a string to the characteristic in blocks of at most 20 bytes, framed by the start and end characters if set.
         * @param value the string to encode and send.
         * @param delay minimum time in milliseconds between two writes.
         * @return true if the blocks were queued.
         */
        final boolean send(String value, long delay) {
            // Encoded with the platform default charset.
            return sendBytes(value.getBytes(), delay);
        }

        final boolean sendBytes(final byte[] bytes, final long delay) {
            // Returns false without a connection, for empty input, or below API 18.
            if ((owner.gatt != null) && (bytes.length > 0) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)) {
                if (Tracer.debugEnabled) {
                    ++txCount;
                    Tracer.assertEqual(TAG, "Transmit (full): " + new String(bytes) + "(Txs: " + txCount + ")");
                }
                final ByteArrayOutputStream ostr = new ByteArrayOutputStream();
                int index = 0;
                int len = bytes.length;
                if (endChar != '\0') {
                    // The end character takes one more position in the count.
                    ++len;
                }
                while (index < len) {
                    ostr.reset();
                    // 20 bytes fit the default ATT payload (MTU 23 minus a 3-byte header).
                    int maxBlock = 20;
                    // The start character goes only into the first packet and cuts it to 19 data
                    // bytes.
                    if (hasStart && (index == 0)) {
                        ostr.write(startChar);
                        --maxBlock;
                    }
                    int emitLen = Math.min(maxBlock, bytes.length - index);
                    if (emitLen > 0) {
                        ostr.write(bytes, index, emitLen);
                        index += emitLen;
                    }
                    // The end character is appended only where the packet has room; otherwise it
                    // gets a packet of its own. Example with both delimiters: 19 bytes give
                    // packets of 20 and 1, and 40 bytes give 20, 20 and 2.
                    if ((index == (len - 1)) && (ostr.size() < 20) && (endChar != '\0')) {
                        ostr.write(endChar);
                        ++index;
                    }
                    final byte[] output = ostr.toByteArray();
                    // Each packet is queued as its own operation. The method returns true once
                    // queued, not once written.
                    owner.controller.getCallbacks().enqueueOperation(new BluetoothReceiver.GattOperation() {
                        @Override
                        public final boolean execute() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                // Waits before each packet, so delay spaces the packets of one
                                // send as well as separate sends.
                                owner.throttle(delay);
                                if (! characteristic.setValue(output)) {
                                    Tracer.assertNotEqual(TAG, "setValue failed");
                                } else if (! owner.gatt.writeCharacteristic(characteristic)) {
                                    Tracer.assertNotEqual(TAG, "writeCharacteristic failed");
                                } else {
                                    return true;
                                }
                                return false;
                            }
                            return false;
                        }
                    });
                }
                IoUtils.closeQuietly((Closeable) ostr);
            } else {
                Tracer.assertNotEqual(TAG, "setValue failed");
                return false;
            }
            return true;
        }
    }
}
