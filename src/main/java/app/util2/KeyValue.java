/*
 * Holds a pair whose equality and hash depend only on the key, plus list holders for such pairs.
 * ParcelList writes the item count and then each item through the subclass hook writeItem, and
 * reads them back in that same order through readItem.
 */
package app.util2;

import android.os.Parcel;

import app.bundle.parcel.Parcelled;

import java.util.ArrayList;
import java.util.List;

public final class KeyValue<KeyType, ValueType> {

    private final KeyType   key;
    private ValueType value;

    public KeyValue(final KeyType keyType, final ValueType valueType) {
        key = keyType;
        value = valueType;
    }

    public final KeyType getKey() {
        return key;
    }

    public final ValueType getValue() {
        return value;
    }

    @Override
    public final boolean equals(final Object other) {
        // True for the same instance or for another pair whose key is equal. The value is not
        // compared. hashCode follows the key.
        if (this == other)
            return true;
        if (!(other instanceof KeyValue))
            return false;
        final Object otherKey = ((KeyValue<?, ?>) other).key;
        return key == null ? otherKey == null : key.equals(otherKey);
    }

    @Override
    public final int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public final String toString() {
        // For key "a" and value 1 this gives a = "1".
        return key +" = \"" + value +"\"";
    }

    public static class ListHolder<KeyType, ValueType> {

        /**
         * Package-private so the ParcelList constructor can fill it directly.
         */
        final List<KeyValue<KeyType, ValueType>> items;

        public ListHolder() {
            items = new ArrayList<>();
        }

        public ListHolder(final int size) {
            items = new ArrayList<>(size);
        }

        public final List<KeyValue<KeyType, ValueType>> getItems() {
            return items;
        }
    }

    public static abstract class ParcelList<KeyType, ValueType> extends ListHolder<KeyType, ValueType> implements Parcelled {

        /**
         * Presizes the list to numItems and calls readItem exactly that many times.
         */
        private ParcelList(final int numItems, final Parcel in) {
            super(numItems);
            for (int i = 0; i < numItems; ++i)
                items.add(readItem(in));
        }

        protected ParcelList() { }

        protected ParcelList(final Parcel in) {
            // The count must be read inside the this() argument, because the delegated call has to
            // come first; it matches the size written first by writeToParcel.
            this(ParcelUtils.readInt(in), in);
        }

        @Override
        public final int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        @Override
        public final void writeToParcel(final Parcel out, final int flags) {
            // The size goes first so that the reading constructor knows how many readItem calls to
            // make.
            ParcelUtils.writeInt(out, items.size());
            for (final KeyValue<KeyType, ValueType> item : items)
                writeItem(out, item);
        }

        /**
         * Must consume exactly the data that writeItem wrote for one item, or every later item is
         * read out of place.
         */
        protected abstract KeyValue<KeyType, ValueType> readItem(final Parcel in);

        protected abstract void writeItem(final Parcel out, final KeyValue<KeyType, ValueType> item);
    }
}
