package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

/**
 * Implementations are called on the UI thread with the new state.
 */
public interface ExpandListener {
	/**
	 * Callback for the expanding state.
	 * 
	 * @param parent the parent view
	 * @param expand the expand state
	 */
	@UiThread
	void onExpandChanged(@NonNull final View parent, final boolean expand);
}
