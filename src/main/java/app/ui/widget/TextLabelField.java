/*
 * Configures a read-only TextView label for input dialogs, with optional style, gravity and
 * leading drawable, and carries that configuration across parcels. Unlike the edit field, all of
 * its data sits inside the UI-values block, so a parcel written with UI values skipped restores a
 * label with no text. createWidget applies only the options that are set.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import app.bundle.parcel.ParcelableEntity;
import app.text.TextBuilder;
import app.util2.BundleState;
import app.util2.ParcelUtils;

import de.zentedor.tools.ui.UiUtils;

/**
 * Creator component for text labels within input dialogs
 */
public final class TextLabelField extends BaseInputView<TextView> {

    /**
     * Parcel creator whose newInstance returns an unconfigured label; newArray allocates typed
     * arrays.
     */
    public static final Parcelable.Creator<TextLabelField> CREATOR = new ParcelableEntity.EntityCreator<TextLabelField>() {

        @Override
        protected final TextLabelField newInstance() {
            return new TextLabelField();
        }

        @Override
        public final TextLabelField[] newArray(int size) {
            return new TextLabelField[size];
        }

    };

    /**
     * Null fields mean the matching TextView property is left at its default.
     */
    private TextBuilder textBuilder = null;
    private Integer style = null;
    private Integer gravity = null;
    private Integer drawableRes = null;

    /**
     * A resource id of 0 is stored as null, so no drawable lookup is attempted.
     */
    public final TextLabelField withDrawable(int value) {
        this.drawableRes = value == 0 ? null : value;
        return this;
    }

    /**
     * The order must match writeState: style, gravity, drawable, then text.
     */
    @Override
    protected void readState(Parcel in, boolean withUiValues) {
        super.readState(in, withUiValues);
        if (withUiValues) {
            this.style = ParcelUtils.readNullableInt(in);
            this.gravity = ParcelUtils.readNullableInt(in);
            this.drawableRes = ParcelUtils.readNullableInt(in);
            this.textBuilder = TextBuilder.fromParcel(in);
        }
    }

    @Override
    public final void applyValue(BundleState state, String key) {
        state.restoreTextView(key, getView());
    }

    public final TextLabelField withGravity(int value) {
        this.gravity = value;
        return this;
    }

    /**
     * Nothing is written when UI values are skipped, because the label has no separate input
     * value.
     */
    @Override
    protected void writeState(Parcel out, boolean withUiValues) {
        super.writeState(out, withUiValues);
        if (withUiValues) {
            ParcelUtils.writeNullableInt(out, style);
            ParcelUtils.writeNullableInt(out, gravity);
            ParcelUtils.writeNullableInt(out, drawableRes);
            TextBuilder.toParcel(out, textBuilder);
        }
    }

    @Override
    public final void fetchValue(BundleState state, String key) {
        state.saveTextView(key, getView());
    }

    public final TextLabelField withStyle(int value) {
        this.style = value;
        return this;
    }

    @Override
    protected final TextView createWidget(Context context) {
        final TextView view = new TextView(context);
        view.setText(this.textBuilder == null ? "" : this.textBuilder.getText(context));
        if (style != null) {
            // style is passed as a typeface style flag, with a null base typeface.
            view.setTypeface(null, style);
        }
        if (gravity != null) {
            view.setGravity(gravity);
        }
        if (drawableRes != null) {
            final Drawable drawable = UiUtils.getDrawable(context, drawableRes);
            // A drawable id that does not resolve adds no icon and no padding.
            if (drawable != null) {
                // On API 17 and later the icon is placed at the start side, so it follows layout
                // direction; older versions put it on the left.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                // Converts 5 dp to pixels for the current display before setting the gap between
                // icon and text.
                view.setCompoundDrawablePadding(UiUtils.dpToPx(view, 5.0F));
            }
        }
        return view;
    }

    /**
     * Left empty because a label has no user input to copy back.
     */
    @Override
    public final void updateValue() {
    }

    /**
     * Lazily creates the builder so that callers can set label text through a non-null instance.
     */
    public final TextBuilder getTextBuilder() {
        if (this.textBuilder == null) this.textBuilder = new TextBuilder();
        return this.textBuilder;
    }

}
