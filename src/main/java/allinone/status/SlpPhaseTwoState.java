package allinone.status;

/**
 * A floor sensor whose firmware can be updated from the app.
 */
public interface SlpPhaseTwoState {
    /**
     * Requests the firmware update; true when it was not requested yet.
     */
    boolean getTemperature();
}
