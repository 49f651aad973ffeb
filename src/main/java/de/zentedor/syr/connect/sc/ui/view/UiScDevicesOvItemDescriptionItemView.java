/*
 * Shows one labelled value row: a title read from the csTitle XML attribute, and a value text that
 * callers fill through the set*Value methods. Every constructor passes its styled attributes to
 * readAttributes, which stores the title, looks up the title and value text views and writes the
 * title. The value setters format numbers with an optional unit, and when asked they use the
 * hyphen string for empty or zero input; resetViews and initLayout put that hyphen back. setItem
 * switches the row between a title-only form and a title-with-value form.
 */
package de.zentedor.syr.connect.sc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.content.page.row.IntTextRow;
import app.units.UnitSystem;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.resources.strings.StyleableIds;
import app.util2.Tracer;
import app.util.StringUtils;

import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

public final class UiScDevicesOvItemDescriptionItemView extends SingleLayoutViewGroup {
    private @NonNull TextView titleView;
    private @Nullable TextView valueView = null;

    /**
     * Title from the XML attribute. It is kept apart from the title view's text, so
     * setAdditionalTitleText builds on it even after setItem has replaced the shown title.
     */
    private @Nullable String title = null;

    private static final int[] styleable = StyleableIds.UiScDevicesOvItemDescriptionItemView;

    public UiScDevicesOvItemDescriptionItemView(Context context) {
        super(context);
        readAttributes(obtainStyledAttributes(styleable));
    }

    public UiScDevicesOvItemDescriptionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(obtainStyledAttributes(attrs, styleable));
    }

    public UiScDevicesOvItemDescriptionItemView(Context context, @Nullable AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        readAttributes(obtainStyledAttributes(attrs, defAttr, styleable));
    }

    public UiScDevicesOvItemDescriptionItemView(Context context, @Nullable AttributeSet attrs, int defAttr, int defStyle) {
        super(context, attrs, defAttr, defStyle);
        readAttributes(obtainStyledAttributes(attrs, defAttr, defStyle, styleable));
    }

    /**
     * Joins a value and its unit with a space: ("5", "x") gives "5 x" and ("5", null) gives "5".
     * An empty value gives the hyphen string when empty0 is set, otherwise "", and the unit is
     * dropped either way.
     */
    private final String joinValues(@Nullable String sv1, @Nullable String sv2, boolean empty0) {
        if (StringUtils.isEmpty(sv1)) {
            return empty0 ? getString(StringIds.cs_symbol_hypen) : "";
        }
        if (StringUtils.isEmpty(sv2)) {
            return sv1;
        }
        return sv1 + " " + sv2;
    }

    private final void readAttributes(TypedArray a) {
        // Reset first, so a missing attribute leaves no title.
        title = null;
        if (a != null) {
            try {
                final int count = a.getIndexCount();
                int index;
                for (int i = 0; i < count; i++) {
                    index = a.getIndex(i);
                    if (index == StyleableIds.UiScDevicesOvItemDescriptionItemView_csTitle) {
                        title = a.getString(index);
                    } else if (Tracer.debugEnabled) {
                        Tracer.assertNotEqual(this, "Unhandled Index: " + index);
                    }
                }
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading an index
                // throws.
                a.recycle();
            }
        }

        // Only in the layout editor does a missing title fall back to a short placeholder string.
        if (title == null && isInEditMode())
            title = getString(StringIds.cs_loremIpsum_short);

        this.titleView = (TextView) findChildView(ResourceIds.tvViewDevicesOvItemDescriptionItemDescription);
        this.valueView = (TextView) findChildView(ResourceIds.tvViewDevicesOvItemDescriptionItemValue);

        UiUtils.setText(this.titleView, title);
    }

    /**
     * Puts the hyphen placeholder back into each given row; a null view0, null entries and a null
     * array are all skipped.
     */
    public final static void resetViews(@Nullable UiScDevicesOvItemDescriptionItemView view0, @Nullable UiScDevicesOvItemDescriptionItemView... views) {
        if (view0 != null)
            view0.initLayout();

        if (views == null)
            return;

        for (UiScDevicesOvItemDescriptionItemView view : views)
            if (view != null)
                view.initLayout();
    }

    /**
     * With empty0 set, exactly 0.0 shows the hyphen instead of a number. Otherwise the value is
     * grouped-formatted with dec decimals, and a non-empty unit is appended after a space.
     */
    private final String formatDecimal(double value, int dec, String unit, boolean empty0) {
        if (empty0 && value == 0.0D)
            return getString(StringIds.cs_symbol_hypen);

        final String sv = StringUtils.formatDoubleGrouped(value, dec, true);
        if (StringUtils.isEmpty(unit))
            return sv;
        return sv + " " + unit;
    }

    /**
     * Integer counterpart of formatDecimal, with the same hyphen and unit rules.
     */
    private final String formatInt(int value, String unit, boolean empty0) {
        if (empty0 && value == 0)
            return getString(StringIds.cs_symbol_hypen);

        final String sv = StringUtils.formatInt(value);
        if (StringUtils.isEmpty(unit))
            return sv;
        return sv + " " + unit;
    }

    private final void initLayout() {
        UiUtils.setTextRes(valueView, StringIds.cs_symbol_hypen);
    }

    public final void setDecimalValue(double value, int dec, String unit, boolean empty0) {
        UiUtils.setText(valueView, formatDecimal(value, dec, unit, empty0));
    }

    /**
     * Each half is formatted on its own, with its own decimals, unit and empty0 flag, and the
     * halves are joined by "/" with no spaces, so either half alone can become the hyphen string.
     */
    public final void setRatioValue(double v1, int dec1, String unit, boolean empty0, double v2, int dec2, String unit2, boolean empty02) {
        final String sv1 = formatDecimal(v1, dec1, unit, empty0);
        final String sv2 = formatDecimal(v2, dec2, unit2, empty02);
        UiUtils.setText(valueView, sv1 + "/" + sv2);
    }

    /**
     * The first half is a formatted number; the second is a preformatted string joined to its unit
     * by joinValues.
     */
    public final void setMixedValue(double v1, int dec1, String unit1, boolean empty0, String v2, String unit2, boolean emptyV2) {
        final String sv1 = formatDecimal(v1, dec1, unit1, empty0);
        final String sv2 = joinValues(v2, unit2, emptyV2);
        UiUtils.setText(valueView, sv1 + "/" + sv2);
    }

    public final void setIntValue(int value, String unit, boolean empty0) {
        UiUtils.setText(valueView, formatInt(value, unit, empty0));
    }

    /**
     * The unit label and the conversion both come from the unit system in the preferences, so the
     * number and its label follow the same setting.
     */
    public final void setConvertedValue(int value, boolean empty0) {
        final UnitSystem units = UnitSystem.fromPreferences(this);
        final String unit = getString(units.getVolumeRes());
        setIntValue(units.convertToDisplay(value), unit, empty0);
    }

    @Override
    protected final int getLayoutId() {
        return LayoutIds.view_v2019_sc_devices_ov_item_description_item;
    }

    /**
     * Appends text in parentheses to the attribute title: title "A" and text "b" show "A (b)".
     * Empty text restores the plain title, and an empty title shows the text alone.
     */
    public final void setAdditionalTitleText(@Nullable String text) {
        String title = this.title;
        if(StringUtils.isEmpty(text))
            text = title;
        else if(!StringUtils.isEmpty(title))
            text = title + " (" + text + ")";

        UiUtils.setText(titleView, text);
    }

    /**
     * Hides the value. setItem(IntTextRow) shows it again.
     */
    public final void setItem(int textRes) {
        UiUtils.setTextRes(this.titleView, textRes);
        UiUtils.showView(this.valueView, false);
    }

    /**
     * The row may be null; title resource 0 and a null value are then passed on.
     */
    public final void setItem(IntTextRow rowItem) {
        UiUtils.showView(this.valueView, true);

        final @StringRes int titleRes = rowItem == null ? 0 : rowItem.getTitleRes();
        UiUtils.setTextRes(this.titleView, titleRes);

        final String value = rowItem == null ? null : rowItem.getValue();
        UiUtils.setText(this.valueView, value);
    }
}
