/*
 * Holds a freely built list of wheel columns for a picker and carries it through a Parcel. Columns
 * are appended in order by addColumn or newColumn, and the base class reads that same list through
 * getColumns and getColumnsInternal. The parcel round trip writes the base fields first and then
 * the column list, and the creator makes an empty instance that readFields fills.
 */
package app.ui.subpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelableEntity;
import app.util2.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnPicker extends PickerBase {
    private final List<WheelColumn> columns = new ArrayList<>();

    public final ColumnPicker addColumn(WheelColumn column) {
        columns.add(column);
        return this;
    }

    @Override
    protected void readFields(Parcel parcel, boolean full) {
        super.readFields(parcel, full);
        // Read after the base fields, in the same order writeFields uses, so the two must stay in
        // step.
        ParcelUtils.readTypedListInto(parcel, this.columns, WheelColumn.CREATOR);
    }

    @Override
    protected void writeFields(Parcel parcel, boolean full) {
        super.writeFields(parcel, full);
        ParcelUtils.writeTypedList(parcel, this.columns);
    }

    @Override
    public final List<WheelColumn> getColumns() {
        return columns;
    }

    @Override
    protected final List<WheelColumn> getColumnsInternal() {
        return columns;
    }

    public final WheelColumn newColumn() {
        WheelColumn column = new WheelColumn();
        columns.add(column);
        return column;
    }

    public static final Parcelable.Creator<ColumnPicker> CREATOR = new ParcelableEntity.EntityCreator<ColumnPicker>() {
        @Override
        protected final ColumnPicker newInstance() {
            return new ColumnPicker();
        }

        @Override
        public final ColumnPicker[] newArray(int size) {
            return new ColumnPicker[size];
        }
    };
}
