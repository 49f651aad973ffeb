package app.bluetooth.listeners;

/**
 * Discovery events of a Bluetooth controller. The receiver reports them with itself as source,
 * the controller passes them on with itself as source.
 */
public interface ControllerListener<T> {

    /**
     * A discovery has started (again).
     */
    void onRestart(T source);

    /**
     * A discovery has finished.
     */
    void onStart(T source);
}
