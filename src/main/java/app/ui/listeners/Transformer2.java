/*
 * Maps a data value to a new value for a view, on the UI thread.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public interface Transformer2<Data> {
	@UiThread
	Data transform(@NonNull final View view, Data data);
}
