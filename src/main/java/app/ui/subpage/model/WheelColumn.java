/*
 * Represents one wheel of a picker as a sequence of ranges laid end to end, with a current
 * position, a step size, a circular flag and a text style. Positions run across all ranges:
 * getTotalCount sums the range counts and caches the sum, getCurrentValue reduces the stored value
 * by that total, and getItemAt finds the range covering a position. Parceling has two forms chosen
 * by writeAll. The full form carries ranges and settings; the short form carries only the position
 * and the total, for a column whose ranges are already in place.
 */
package app.ui.subpage.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.text.TextBuilder;
import d.a.d.k.a0.range.StringScale;
import d.a.d.k.a0.base.BaseRange;
import app.util.MathUtils;
import app.util2.ParcelUtils;

import de.zentedor.tools.ui.adapter.CyclicWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public final class WheelColumn implements ParcelableEntity {
    private final List<BaseRange> items = new ArrayList<>();
    private TextBuilder style = null;
    private int value = 0;
    private boolean circular = false;
    private int stepSize = 1;
    // A negative count means the cached total has to be recomputed.
    private int totalCount = -1;
    /**
     * Set by the owning picker through applyWriteAll to select the parcel form.
     */
    private boolean writeAll = true;
    public static final Parcelable.Creator<WheelColumn> CREATOR = new ParcelableEntity.EntityCreator<WheelColumn>() {
        @Override
        protected final WheelColumn newInstance() {
            return new WheelColumn();
        }

        @Override
        public final WheelColumn[] newArray(int size) {
            return new WheelColumn[size];
        }
    };

    public static final WheelColumn readColumn(Parcel parcel) {
        return ParcelUtils.readParcelable(parcel, WheelColumn.class);
    }

    public static final void writeColumn(Parcel parcel, WheelColumn column) {
        ParcelUtils.writeParcelable(parcel, column);
    }

    /**
     * Order mirrors writeFields. In the short form only value and totalCount are replaced; items,
     * stepSize, circular and style keep whatever the instance already had.
     */
    private final void readFields(Parcel parcel, boolean includeFull) {
        if (includeFull) {
            stepSize = ParcelUtils.readInt(parcel);
            circular = ParcelUtils.readBoolean(parcel);
        }
        value = ParcelUtils.readInt(parcel);
        totalCount = ParcelUtils.readInt(parcel);
        if (includeFull) {
            ParcelUtils.readParcelableListInto(parcel, this.items);
            style = TextBuilder.fromParcel(parcel);
        }
    }

    public static final void applyWriteAll(WheelColumn column, boolean writeAll) {
        column.setWriteAll(writeAll);
    }

    private final void setWriteAll(boolean writeAll) {
        this.writeAll = writeAll;
    }

    private final void writeFields(Parcel parcel, boolean includeFull) {
        if (includeFull) {
            ParcelUtils.writeInt(parcel, stepSize);
            ParcelUtils.writeBoolean(parcel, circular);
        }
        ParcelUtils.writeInt(parcel, value);
        if (!includeFull) {
            // The short form writes the computed total, so the reader gets a usable count without
            // the ranges.
            ParcelUtils.writeInt(parcel, getTotalCount());
        } else {
            // The full form writes the raw cache, which may be -1; the reader then recomputes it
            // from the ranges that follow.
            ParcelUtils.writeInt(parcel, totalCount);
            ParcelUtils.writeParcelableList(parcel, items);
            TextBuilder.toParcel(parcel, style);
        }
    }

    public final int getTotalCount() {
        // The cache is rebuilt lazily: an hour wheel with ranges of 1 and 11 entries gives 12.
        if (this.totalCount < 0) {
            int count = 0;
            for (BaseRange item : this.items) {
                count += item.getCount();
            }
            this.totalCount = count;
        }
        return this.totalCount;
    }

    public final WheelColumn addItem(BaseRange item) {
        if (item != null) {
            items.add(item);
            // A new range changes the total, so the cached count is invalidated.
            totalCount = -1;
        }
        return this;
    }

    // Returns the range containing the index, or an empty scale if none does.
    public final BaseRange getItemAt(int index) {
        // A linear scan stops at the first range whose isInRange accepts the index, so with
        // overlapping ranges the earlier one wins.
        int count = items.size();
        if (count > 0) {
            int i = 0;
            int index2 = 0;
            while (true) {
                if (i != 0 || index2 >= count) {
                    break;
                }
                if (items.get(index2).isInRange(index)) {
                    i = 1;
                } else {
                    index2++;
                }
            }
            return i != 0 ? items.get(index2) : new StringScale();
        }
        return new StringScale();
    }

    public final void setChangeListener(CyclicWheelAdapter adapter) {
    }

    public final WheelColumn setValue(int value) {
        this.value = value;
        return this;
    }

    public final WheelColumn setStepSize(int stepSize) {
        this.stepSize = stepSize;
        return this;
    }

    public final void layoutItems(Context context) {
        // Applies the context to each range, then gives it its starting position as the running
        // sum of earlier counts: ranges of 1 and 11 entries get offsets 0 and 1.
        int position = 0;
        for (BaseRange item : this.items) {
            item.applyContext(context);
            item.setOffset(position);
            position += item.getCount();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final TextBuilder getStyle() {
        if (style == null) {
            style = new TextBuilder();
        }
        return style;
    }

    public final int getCurrentValue() {
        // value may be any int, such as a rounded-up slot; taking the remainder by the total count
        // turns it into a position on the wheel.
        return MathUtils.safeRemainder(value, getTotalCount());
    }

    public final int getStep() {
        // Never below 1, so a stepSize of 0 or less acts as 1.
        return MathUtils.max(stepSize, 1);
    }

    public final boolean isCircular() {
        return circular;
    }

    public final WheelColumn enableCircular() {
        circular = true;
        return this;
    }

    @Override
    public final void readFromParcel(Parcel parcel) {
        // The leading flag tells which form follows, regardless of this instance's own writeAll.
        boolean isFull = ParcelUtils.readBoolean(parcel);
        readFields(parcel, isFull);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeBoolean(parcel, writeAll);
        writeFields(parcel, writeAll);
    }
}
