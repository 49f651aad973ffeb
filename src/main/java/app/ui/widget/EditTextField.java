/*
 * Configures and creates an EditText for input dialogs through chained with-methods, and carries
 * that configuration and the entered text across parcels. writeState and readState mirror each
 * other field for field, and the options block is present only when the base class flag says UI
 * values were written. createWidget applies the stored options to a new EditText, and updateValue
 * copies what the user typed back into the text value. That text is written and read outside the
 * flag, so the entered content survives even when UI values are skipped.
 */
package app.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import app.bundle.parcel.ParcelableEntity;
import app.bundle.parcel.ParcelableInputFilter;
import app.text.TextBuilder;
import app.text.TextValue;
import app.util.ListUtils;
import app.util2.BundleState;
import app.util2.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Creator component for input fields within input dialogs
 */
public final class EditTextField extends BaseInputView<EditText> {

    /**
     * Parcel creator whose newInstance returns a field with default settings; newArray allocates
     * typed arrays.
     */
    public static final Parcelable.Creator<EditTextField> CREATOR = new ParcelableEntity.EntityCreator<EditTextField>() {

        @Override
        protected final EditTextField newInstance() {
            return new EditTextField();
        }

        @Override
        public final EditTextField[] newArray(int size) {
            return new EditTextField[size];
        }

    };

    /**
     * A null option means createWidget leaves that widget property at its platform default; minEms
     * defaults to 20 and singleLine to true.
     */
    private TextBuilder hint = null;
    private TextValue text = null;
    private boolean singleLine = true;
    private Integer maxLines = null;
    private Integer inputType = null;
    private int minEms = 20;
    private boolean selectAllOnFocus = false;
    private Integer imeOptions = null;
    /**
     * Stays null until the first addFilter call, which lets writeState tell "no filters" from an
     * empty list.
     */
    private List<ParcelableInputFilter> filters = null;

    /**
     * Creates the hint builder on first use, then replaces its content with the given int.
     */
    public final EditTextField withHintOption(int value) {
        getHintBuilder().replaceWithInt(value);
        return this;
    }

    public final EditTextField addFilter(ParcelableInputFilter filter) {
        if (filters == null) filters = new ArrayList<>();
        filters.add(filter);
        return this;
    }

    /**
     * Reads must happen in exactly the order writeState writes them, because parcels carry no
     * field names.
     */
    @Override
    protected void readState(Parcel in, boolean withUiValues) {
        super.readState(in, withUiValues);
        if (withUiValues) {
            this.singleLine = ParcelUtils.readBoolean(in);
            this.maxLines = ParcelUtils.readNullableInt(in);
            this.minEms = ParcelUtils.readInt(in);
            this.inputType = ParcelUtils.readNullableInt(in);
            this.selectAllOnFocus = ParcelUtils.readBoolean(in);
            this.hint = TextBuilder.fromParcel(in);
            this.imeOptions = ParcelUtils.readNullableInt(in);
            boolean withFilters = ParcelUtils.readBoolean(in);
            // When the flag is false, filters keeps whatever value the instance already had.
            if (withFilters) {
                filters = new ArrayList<>();
                ParcelUtils.readParcelableListInto(in, filters);
            }
        }
        // Read regardless of the flag, matching the unconditional write of text at the end of
        // writeState.
        this.text = ParcelUtils.readParcelable(in, TextValue.class);
    }

    @Override
    public final void applyValue(BundleState state, String key) {
        state.restoreTextView(key, getView());
    }

    public final EditTextField withImeOptions(int value) {
        this.imeOptions = value;
        return this;
    }

    @Override
    protected void writeState(Parcel out, boolean withUiValues) {
        super.writeState(out, withUiValues);
        if (withUiValues) {
            ParcelUtils.writeBoolean(out, singleLine);
            ParcelUtils.writeNullableInt(out, maxLines);
            ParcelUtils.writeInt(out, minEms);
            ParcelUtils.writeNullableInt(out, inputType);
            ParcelUtils.writeBoolean(out, selectAllOnFocus);
            TextBuilder.toParcel(out, hint);
            ParcelUtils.writeNullableInt(out, imeOptions);
            // A boolean marker comes before the list, so a null list round-trips as null instead
            // of needing a list to be written.
            boolean withFilters = filters != null;
            ParcelUtils.writeBoolean(out, withFilters);
            if (withFilters) {
                ParcelUtils.writeParcelableList(out, filters);
            }
        }
        ParcelUtils.writeParcelable(out, text);
    }

    @Override
    public final void fetchValue(BundleState state, String key) {
        state.saveTextView(key, getView());
    }

    public final EditTextField withInputType(int value) {
        this.inputType = value;
        return this;
    }

    /**
     * Hint and text fall back to empty strings when unset. Integer-valued options are applied only
     * when set, and filters only when the list is non-empty.
     */
    @Override
    protected final EditText createWidget(Context context) {
        final EditText view = new EditText(context);
        view.setHint(this.hint == null ? "" : this.hint.getText(context));
        view.setText(this.text != null ? this.text.getText(context) : "");
        if (maxLines != null) {
            view.setMaxLines(maxLines);
        }
        view.setSingleLine(singleLine);
        view.setMinEms(minEms);
        if (imeOptions != null) {
            view.setImeOptions(imeOptions);
        }
        if (inputType != null) {
            view.setInputType(inputType);
        }
        if (!ListUtils.isNullOrEmpty(filters)) {
            // setFilters takes an array, so the list is copied into an array of the same size
            // starting at index 0.
            final InputFilter[] buf = new InputFilter[filters.size()];
            ListUtils.copyToArray(filters, buf, 0);
            view.setFilters(buf);
        }
        if (selectAllOnFocus) {
            view.setSelectAllOnFocus(true);
        }
        return view;
    }

    public final EditTextField setSingleLine() {
        singleLine = true;
        return this;
    }

    /**
     * Overwrites any earlier input type with text class plus password variation, which masks the
     * typed characters.
     */
    public final EditTextField withPassword() {
        withInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return this;
    }

    public final EditTextField withSelectAllOnFocus() {
        selectAllOnFocus = true;
        return this;
    }

    @Override
    public final boolean isInputField() {
        return true;
    }

    /**
     * Does nothing before inflate has created the view; otherwise it creates the text value if
     * needed and stores the widget's current string in it.
     */
    @Override
    public final void updateValue() {
        EditText view = getView();
        if (view != null) getTextBuilder().withText(view.getText().toString());
    }

    /**
     * Lazily creates the hint so that callers can always chain on a non-null builder.
     */
    public final TextBuilder getHintBuilder() {
        if (this.hint == null) this.hint = new TextBuilder();
        return this.hint;
    }

    /**
     * Lazily creates the text value; updateValue relies on this when no text was set.
     */
    public final TextValue getTextBuilder() {
        if (this.text == null) this.text = new TextValue();
        return this.text;
    }

}
