package app.intent.option;

import android.os.Parcelable;

/**
 * Has an id, and its instance state can be saved and later restored.
 */
public interface ScrollInsetsHost {

    /**
     * Return the identifier.
     *
     * @return identifier
     */
    int getId();

    /**
     * Restore the saved instance state.
     *
     * @param state saved instance state
     */
    void onRestoreInstanceState(Parcelable state);

    /**
     * Save the current instance state.
     *
     * @return saved instance state
     */
    Parcelable onSaveInstanceState();

}
