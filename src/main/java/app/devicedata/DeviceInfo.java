package app.devicedata;

/**
 * Holder of the device data a status row shows.
 */
public final class DeviceInfo {

    /**
     * Status level and status count of a device, shown together in one status row.
     */
    public interface DeviceData {

        int getStatusLevel();

        int getStatusCount();

    }

    private DeviceInfo() {
    }

}
