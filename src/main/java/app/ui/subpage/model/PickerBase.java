/*
 * Holds the state shared by the wheel pickers here: visibility flags, styling, labels, cached
 * column views and an enabled flag, plus the Parcel protocol that subclasses extend. writeToParcel
 * writes enabledFlag first and then calls writeFields with it as the full switch. readFromParcel
 * reads that flag back, stores it in enabledFlag and passes it to readFields, so a disabled picker
 * travels in a short form. Subclasses supply columns through getColumns and getColumnsInternal and
 * may react in onPrepare, onValueChanged, onBindView and onRelease.
 */
package app.ui.subpage.model;

import android.content.Context;
import android.os.Parcel;

import app.R;
import app.bundle.parcel.ParcelableEntity;
import app.text.ResourceColor;
import app.text.TextBuilder;
import d.a.d.k.a0.cursor.view.CachedView;
import d.a.d.k.a0.format.PickerEvent;
import app.util.ListUtils;
import app.util2.ParcelUtils;

import app.common.ext.widget.wheel.ArrayItem;

import java.util.ArrayList;
import java.util.List;

public abstract class PickerBase implements ParcelableEntity {
    private boolean hidden = false;
    private boolean visible = true;
    private TextBuilder decoration = null;
    private ResourceColor backgroundStyle = null;
    private ResourceColor textColorStyle = null;
    private List<String> labels = null;
    private List<CachedView> columnItems = null;
    /**
     * When set, the cached column views are parceled even in the short form.
     */
    private boolean restoreFlag = false;
    /**
     * Also selects the parcel form: true writes the full form, false the short one.
     */
    protected boolean enabledFlag = true;

    /**
     * An out-of-range index returns a new detached column instead of throwing, so changes made to
     * it are not kept.
     */
    public final WheelColumn getColumn(int index) {
        List<WheelColumn> columns = getColumns();
        return ListUtils.hasIndex(columns, index) ? columns.get(index) : new WheelColumn();
    }

    public final PickerBase addLabel(String text) {
        if (labels == null) {
            labels = new ArrayList<>();
        }
        labels.add(text);
        return this;
    }

    /**
     * Reads in exactly the order writeFields writes: hidden, visible, the three style objects
     * (full form only), labels, restoreFlag, then column views when full or restoreFlag is set.
     * Subclasses read their own fields after calling this.
     */
    protected void readFields(Parcel parcel, boolean full) {
        hidden = ParcelUtils.readBoolean(parcel);
        visible = ParcelUtils.readBoolean(parcel);
        if (full) {
            decoration = TextBuilder.fromParcel(parcel);
            backgroundStyle = ResourceColor.fromParcel(parcel);
            textColorStyle = ResourceColor.fromParcel(parcel);
        }
        labels = ParcelUtils.readStringArrayList(parcel);
        restoreFlag = ParcelUtils.readBoolean(parcel);
        if (full || restoreFlag) {
            columnItems = ParcelUtils.readParcelableList(parcel);
        }
    }

    public void onBindView(PickerEvent pickerEvent, ArrayItem arrayItem, int index) {
    }

    /**
     * Pushes the flag into each column's writeAll and each cached view, so the picker and its
     * columns choose the same parcel form. It then fires onValueChanged so subclasses can refresh
     * derived values.
     */
    public final void setEnabledState(boolean enabled) {
        enabledFlag = enabled;
        List<WheelColumn> columns = getColumnsInternal();
        if (columns != null) {
            for (WheelColumn col : columns) {
                WheelColumn.applyWriteAll(col, enabled);
            }
        }
        List<CachedView> items = columnItems;
        if (items != null) {
            for (CachedView view : items) {
                view.setCacheable(enabled);
            }
        }
        onValueChanged();
    }

    public final boolean isVisible() {
        return visible;
    }

    public final PickerBase setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public final String getLabel(int index) {
        return ListUtils.getOrDefault(labels, index, null);
    }

    protected void writeFields(Parcel parcel, boolean full) {
        ParcelUtils.writeBoolean(parcel, hidden);
        ParcelUtils.writeBoolean(parcel, visible);
        if (full) {
            TextBuilder.toParcel(parcel, decoration);
            ResourceColor.toParcel(parcel, backgroundStyle);
            ResourceColor.toParcel(parcel, textColorStyle);
        }
        ParcelUtils.writeStringList(parcel, labels);
        ParcelUtils.writeBoolean(parcel, restoreFlag);
        if (full || restoreFlag) {
            ParcelUtils.writeParcelableListOrNull(parcel, columnItems);
        }
    }

    public final int getItemValue(int index) {
        return getColumn(index).getCurrentValue();
    }

    public final PickerBase setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public void onPrepare(Context context) {
    }

    public final PickerBase setValueAt(int value) {
        // Creates the decoration on demand through getDecoration before writing the value into it.
        getDecoration().replaceWithInt(value);
        return this;
    }

    public void onRelease(Context context) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getLabelCount() {
        return ListUtils.sizeOf(labels);
    }

    public abstract List<WheelColumn> getColumns();

    public final List<CachedView> getColumnItems() {
        return columnItems;
    }

    /**
     * Created lazily with the default wheel background color resource, so this getter never
     * returns null.
     */
    public final ResourceColor getBackgroundStyle() {
        if (backgroundStyle == null) {
            backgroundStyle = new ResourceColor();
            backgroundStyle.setResourceId(R.color.cs_clr_wheel_bg);
        }
        return backgroundStyle;
    }

    public final TextBuilder getDecoration() {
        if (decoration == null) {
            decoration = new TextBuilder();
        }
        return decoration;
    }

    public final ResourceColor getTextColorStyle() {
        if (textColorStyle == null) {
            textColorStyle = new ResourceColor();
            textColorStyle.setResourceId(R.color.cs_clr_wheel_text);
        }
        return textColorStyle;
    }

    protected abstract List<WheelColumn> getColumnsInternal();

    public final boolean isHidden() {
        return hidden;
    }

    protected void onValueChanged() {
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        // enabledFlag is overwritten by the parceled form flag, so a picker read from the short
        // form comes back disabled.
        boolean full = ParcelUtils.readBoolean(parcel);
        enabledFlag = full;
        readFields(parcel, full);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeBoolean(parcel, enabledFlag);
        writeFields(parcel, enabledFlag);
    }
}
