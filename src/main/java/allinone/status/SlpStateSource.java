package allinone.status;

import app.device.status.PresenceState;

/**
 * The leak-protection state that switching between present and away works on: the state, the
 * deactivation, the limits and the absence period. The setters return true when a value changed.
 */
interface SlpStateSource {
    PresenceState getCurrentState();

    /**
     * The running deactivation.
     */
    int getLimit();

    /**
     * The unit that the limits count in.
     */
    int getValue();

    boolean isAtLeast(int deactivation);

    boolean isWithin(int longLimit);

    boolean isInRange(int shortLimit, int longLimit);

    boolean isInAbsencePeriod();

    /**
     * Clears the absence period.
     */
    boolean isLocked();

    boolean accepts(PresenceState state);
}
