/*
 * Pairs a first-name text with an alias text as a parcelable entry and gathers such entries into a
 * parcelable list, which fromResults builds from a DeviceListModel's info items in their order.
 * The list answers positional lookups for either text, with a fallback when no row is found, and
 * can return all alias texts at once. readFrom and writeTo move a whole list through a Parcel with
 * ParcelUtils, and the two CREATOR objects rebuild entries and lists through the private parcel
 * constructors.
 */
package allinone.status;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ParcelUtils;
import app.bundle.parcel.Parcelled;
import app.util.ListUtils;
import app.util.StringUtils;
import app.data.model.ContactInfoItem;
import app.data.model.DeviceListModel;
import app.parse.item.StringPairParcelable;
import app.resources.strings.StringIds;

import java.util.ArrayList;
import java.util.List;

public class LabelEntry extends StringPairParcelable {
    @NonNull
    public static final Parcelable.Creator<LabelEntry> CREATOR = new Parcelled.Creator<LabelEntry>() {
        @Override
        public LabelEntry createFromParcel(@NonNull Parcel in) {
            return new LabelEntry(in);
        }

        @Override
        public LabelEntry[] newArray(int size) {
            return new LabelEntry[size];
        }
    };

    /**
     * identifier is what getPrimaryLabel returns and label is what getSecondaryLabel returns;
     * fromResults fills them with a contact's first-name text and alias text.
     */
    private LabelEntry(String identifier, String label) {
        super(identifier, label);
    }

    private LabelEntry(Parcel in) {
        super(in);
    }

    private String getPrimaryLabel() {
        return identifier;
    }

    private String getSecondaryLabel() {
        return label;
    }

    public static final class EntryList extends ParcelableList<LabelEntry> implements Parcelled
    {
        @NonNull
        public static final Parcelable.Creator<EntryList> CREATOR = new Parcelled.Creator<EntryList>()
        {
            @Override
            public EntryList createFromParcel(@NonNull Parcel source)
            {
                return new EntryList(source);
            }

            @Override
            public EntryList[] newArray(int size)
            {
                return new EntryList[size];
            }
        };

        private EntryList() {}

        private EntryList(Parcel parcel) {
            // Each element is rebuilt through LabelEntry.CREATOR.
            super(parcel, LabelEntry.CREATOR);
        }

        @Nullable
        public static EntryList readFrom(@Nullable Parcel state) {
            EntryList data;
			data = ParcelUtils.readParcelableTyped(state, EntryList.class);
            return data;
        }

        public String getSecondaryLabelAt(Context context, int index) {
            // When getOrNull yields no row, the not-available resource text is returned instead of
            // null.
            LabelEntry row = ListUtils.getOrNull(this, index);
            String label;
			label = row == null ? StringUtils.resourceText(context, StringIds.cs_symbol_not_available) : row.getSecondaryLabel();
			return label;
        }

        public static EntryList fromResults(DeviceListModel results) {
			EntryList list = new EntryList();

            for (ContactInfoItem item : results.getInfoItems()) {
				LabelEntry entry = new LabelEntry(item.getFirstNameText(), item.getAliasText());
				list.add(entry);
            }
            return list;
        }

        public static void writeTo(@Nullable Parcel state, EntryList row) {
            ParcelUtils.writeParcelableRaw(state, (Parcelable) row);
        }

        public String getPrimaryLabelAt(int index) {
            LabelEntry row = ListUtils.getOrNull(this, index);
            String t;
			// Unlike getSecondaryLabelAt, a missing row gives an empty string rather than a
			// resource text.
			t = row == null ? "" : row.getPrimaryLabel();
			return t;
        }

        @NonNull
        public List<String> getSecondaryLabels() {
            // Presized to the list length; the labels keep the list's order.
            List<String> labels = new ArrayList<>(size());
            for (LabelEntry label : this) {
                labels.add(label.getSecondaryLabel());
            }
            return labels;
        }
    }

}
