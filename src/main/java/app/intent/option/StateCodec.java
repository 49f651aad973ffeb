package app.intent.option;

import android.os.Parcelable;

import app.util.PostQueue;

/**
 * Saves and restores a {@link Parcelable} state snapshot.
 */
public interface StateCodec {

    /**
     * Apply a state snapshot.
     *
     * @param state state snapshot to restore
     * @param onRestoreDeferredOp queue passed along with the restore
     */
    void restoreState(Parcelable state, PostQueue onRestoreDeferredOp);

    /**
     * Capture the current state.
     *
     * @return saved state snapshot
     */
    Parcelable saveState();

}
