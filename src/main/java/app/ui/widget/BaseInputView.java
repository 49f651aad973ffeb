package app.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

import app.bundle.parcel.ParcelableEntity;
import app.util2.BundleState;
import app.util2.ParcelUtils;

import de.zentedor.tools.ui.FormDialog;

/**
 * Generic base for form widgets that cache one inflated view and expose bundle/parcel state codecs.
 * <p>
 * It standardizes widget creation through {@link #createWidget(Context)},
 * form registration flow via {@link #inflate(android.content.Context, de.zentedor.tools.ui.FormDialog)},
 * and reciprocal snapshot methods such as {@link #fetchValue(BundleState, String)} and
 * {@link #applyValue(BundleState, String)}.
 *
 * @param <E> widget type managed by this component
 */
public abstract class BaseInputView<E extends View> implements ParcelableEntity {

    protected E view;
    /**
     * False by default, so input values are written to the parcel unless skipping is requested.
     */
    private boolean skipState = false;

    public final E getView() {
        return view;
    }

    /**
     * Every call builds a new widget and replaces the cached view.
     */
    public final E inflate(Context context, FormDialog form) {
        return view = createWidget(context);
    }

    /**
     * Override this method for reading additional component data from a <tt>Parcel</tt>.
     *
     * @param in             data holder for deserialization.
     * @param includeUiState flag indicates whether the values of the input elements were written.
     */
    protected void readState(Parcel in, boolean includeUiState) {
    }

    /**
     * Apply values from a bundle to the inflated widget control
     *
     * @param state object instance holding the state of form related elements.
     * @param key   identifier for getting/applying the contained value to/from the bundle
     */
    public abstract void applyValue(BundleState state, String key);

    /**
     * Set whether the values of the input elements are left out when writing to a <tt>Parcel</tt>.
     *
     * @param value flag for skipping the input element values.
     * @see #writeState(Parcel, boolean)
     * @see #readState(Parcel, boolean)
     */
    public final void setSkipState(boolean value) {
        this.skipState = value;
    }

    /**
     * Override this method for writing additional component data to a <tt>Parcel</tt>.
     *
     * @param out          data holder for serialization.
     * @param withUiValues flag indicates whether the values of the input elements are written.
     */
    protected void writeState(Parcel out, boolean withUiValues) {
    }

    /**
     * Write the value of the inflated widget control to the bundle
     *
     * @param state object instance holding the state of form related elements.
     * @param key   identifier for getting/writing the contained value to/from the bundle
     */
    public abstract void fetchValue(BundleState state, String key);

    @Override
    public final int describeContents() {
        // No special objects such as file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public final void readFromParcel(Parcel in) {
        // The leading flag tells readState whether UI values follow; subclasses must read the
        // fields in the same order writeState writes them.
        readState(in, ParcelUtils.readBoolean(in));
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The flag is written first so the reader knows whether UI values follow.
        boolean writeUiState = !skipState;
        ParcelUtils.writeBoolean(out, writeUiState);
        writeState(out, writeUiState);
    }

    /**
     * Defines whether the element holds input data.
     *
     * @return <jc>true</jc> if value data are part of the application data.
     */
    public boolean isInputField() {
        return false;
    }

    /**
     * Whether the widget can take focus
     *
     * @return <jc>true</jc> if the widget exists and is focusable.
     */
    public boolean canFocus() {
        // False until inflate has created the widget.
        return view != null && view.isFocusable();
    }

    /**
     * Retrieve data from the input field and assign to the associated data element.
     */
    public abstract void updateValue();

    /**
     * Called on every inflate; it must return a new widget built from the current settings.
     */
    protected abstract E createWidget(Context context);

}
