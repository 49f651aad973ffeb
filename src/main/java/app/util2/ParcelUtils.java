/*
 * Reads and writes values on an Android Parcel, with readers and writers in pairs that must be
 * called in the same order, because parcel reads are positional. Nullable values carry a leading
 * marker: a flag byte for Integer, Date and parcelable lists, a 0/1/2 byte for Boolean, a -1 count
 * for int and enum lists, and a null class-name string for single named parcelables. Enum sets are
 * packed into a BitSetParcel, a list of BitChunk entries that each fold 32 ordinal bits, a chunk
 * index and a sign flag into one long. Parcelables written with their class name are read back by
 * loading that class through AppInfoUtil.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import app.bundle.parcel.ParcelReadableEntity;
import app.bundle.parcel.ParcelWritable;
import app.bundle.parcel.ParcelableEntity;
import app.util.EnumUtils;
import de.zentedor.tools.ui.gravity.CheckException;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

public final class ParcelUtils {

    /**
     * Holds 32 bits of an ordinal set: bit b of chunk index i stands for ordinal i*32+b, and
     * negative marks values whose sign bit was cleared before chunking.
     */
    private final static class BitChunk {
        private final boolean negative;
        private final int index;
        private int bits = 0;

        private final static int bitMask(int index) {
            return (1 << index);
        }

        /**
         * Comparing against the mask also works for bit 31, where the mask is the negative int
         * 0x80000000.
         */
        private final boolean isBitSet(int index) {
            int mask = bitMask(index);
            return ((bits & mask) == mask);
        }

        // Maps a bit of this chunk back to the ordinal it stands for
        private final int toEncodedBit(int bit) {
            // Example: chunk index 1 with bit 5 gives 37; for a negative chunk the sign bit is put
            // back, so the value that BitSetParcel.setBit split up is restored exactly.
            int result = (index * 32) + bit;
            if (negative) {
                result |= 0x80000000;
            }
            return (result);
        }

        /**
         * Scans upward from startAt and returns 32 when no set bit remains, which addEnumsTo
         * treats as the end.
         */
        private final int nextSetBit(int startAt) {
            int result = startAt;

            while ((result < 32) && (!isBitSet(result))) {
                result++;
            }

            return (result);
        }

        /**
         * Adds the enum constant for each set bit, lowest first; after each hit the scan resumes
         * at the next bit and ends once the bit number would pass 31.
         */
        final <E extends Enum<E>> void addEnumsTo(EnumSet<E> enums, E[] codes) {
            boolean stop = false;
            int bit = 0;
            while (!stop) {
                bit = nextSetBit(bit);
                if (bit > 31) {
                    stop = true;
                } else {
                    enums.add(EnumUtils.byOrdinal(codes, toEncodedBit(bit)));
                    bit++;
                    stop = bit > 31;
                }
            }
        }

        private final long indexOffset() {
            return ((long) index << 32);
        }

        /**
         * Packs the chunk into one long: bits in the low 32, index in bits 32 to 62, the negative
         * flag in bit 63. Example: index 1 with bits 32 (bit 5 set) gives 4294967328.
         */
        final long toLong() {
            // Masking to an unsigned long keeps a set bit 31 from sign-extending into the upper
            // half, where it would overwrite the index and the flag.
            long result = bits & 0xffffffffL;

            if (negative) {
                result |= 0x8000000000000000L;
            }

            result |= indexOffset();

            return (result);
        }

        final boolean matches(int index, boolean isNegative) {
            return ((this.index == index) && (this.negative == isNegative));
        }

        BitChunk(int index, boolean isNegative) {
            super();
            this.index = index;
            this.negative = isNegative;
        }

        /**
         * Reverses toLong: bit 63 gives the flag and is masked off before the index is taken from
         * the upper half, and the int cast keeps the low 32 bits. Example: 4294967328 gives not
         * negative, index 1, bits 32.
         */
        BitChunk(long value) {
            super();
            this.negative = (value & 0x8000000000000000L) == 0x8000000000000000L;

            long temp = (value & 0x7fffffffffffffffL);
            index = (int) (temp >>> 32);
            bits = (int) temp;
        }

        final void setBit(int bit) {
            bits |= bitMask(bit);
        }

    }

    /**
     * Sparse bit set of enum ordinals: only chunks with at least one set bit exist. It is parceled
     * as the chunk count followed by one long per chunk.
     */
    private static final class BitSetParcel extends ArrayList<BitChunk>implements ParcelableEntity {
        public static final Parcelable.Creator<BitSetParcel> CREATOR = new ParcelableEntity.EntityCreator<BitSetParcel>() {

            @Override
            protected final BitSetParcel newInstance() {
                return new BitSetParcel();
            }

            @Override
            public final BitSetParcel[] newArray(int size) {
                return new BitSetParcel[size];
            }
        };

        /**
         * Linear search; each index and sign pair has at most one chunk, because getOrAddChunk
         * adds a chunk only when this finds none.
         */
        private final BitChunk findChunk(int index, boolean isNegative) {
            BitChunk result = null;
            for (BitChunk chunk : this) {
                if (chunk.matches(index, isNegative)) {
                    result = chunk;
                    break;
                }
            }
            return (result);
        }

        private final BitChunk getOrAddChunk(int index, boolean isNegative) {
            BitChunk result = findChunk(index, isNegative);
            if (result == null) {
                result = new BitChunk(index, isNegative);
                add(result);
            }
            return (result);
        }

        /**
         * Splits a value into chunk index and bit, e.g. 37 gives index 1, bit 5. A negative value
         * has its sign bit cleared first so index and bit stay non-negative, and the sign is kept
         * in the chunk flag.
         */
        final void setBit(int bit) {

            boolean isNegative = (bit < 0);

            if (isNegative) {
                bit &= 0x7fffffff;
            }

            int index = bit / 32;
            bit = bit % 32;

            getOrAddChunk(index, isNegative).setBit(bit);
        }

        /**
         * Chunks are visited in the order they were first added; the resulting EnumSet does not
         * depend on that order.
         */
        final <E extends Enum<E>> void addEnumsTo(EnumSet<E> enums, E[] codes) {
            for (BitChunk chunk : this) {
                chunk.addEnumsTo(enums, codes);
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void readFromParcel(Parcel parcel) {
            // Appends to whatever chunks the instance already holds and reads exactly as many
            // longs as writeToParcel wrote.
            int chunkCount = ParcelUtils.readInt(parcel);
            for (int index = 0; index < chunkCount; index++) {
                long value = ParcelUtils.readLong(parcel);
                add(new BitChunk(value));
            }
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            ParcelUtils.writeInt(parcel, size());
            for (BitChunk chunk : this) {
                ParcelUtils.writeLong(parcel, chunk.toLong());
            }
        }
    }

    /**
     * Appends exactly initialCapacity ints read in sequence; a count of zero or less reads
     * nothing.
     */
    private final static void readInts(Parcel parcel, List<Integer> result, int initialCapacity) {
        for (int count = 0; count < initialCapacity; count++) {
            result.add(Integer.valueOf(readInt(parcel)));
        }
    }

    private final static <E extends Enum<E>> void readEnumsInto(Parcel parcel, E[] values, int capacity,
            List<E> holder) {
        if (capacity > 0) {
            for (int index = 0; index < capacity; index++) {
                holder.add(ParcelUtils.readEnumFromArray(parcel, values));
            }
        }

    }

    /**
     * A negative count, as writeEnumArray and writeEnumList write for null, returns null with
     * nothing more read; otherwise that many ordinals are read and mapped through
     * EnumUtils.byOrdinal.
     */
    private final static <E extends Enum<E>> ArrayList<E> readEnumListOf(Parcel parcel, E[] declaredValues) {
        ArrayList<E> result = null;
        int capacity = readInt(parcel);
        if (capacity >= 0) {
            result = new ArrayList<E>(capacity);
            readEnumsInto(parcel, declaredValues, capacity, result);
        }
        return (result);
    }

    /**
     * When no enum type is found for the name, skipInts still consumes the count and its ints, so
     * the parcel stays aligned for the next read, and null is returned.
     */
    private final static <E extends Enum<E>> ArrayList<E> readEnumListNamed(Parcel parcel, String enumName) {
        ArrayList<E> result = null;
        E[] enumValues = EnumUtils.getEnumValuesByName(enumName);
        if (enumValues != null) {
            result = readEnumListOf(parcel, enumValues);
        } else {
            skipInts(parcel);
        }
        return (result);
    }

    /**
     * A negative count skips nothing, matching the -1 null marker.
     */
    private final static void skipInts(Parcel parcel) {
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            parcel.readInt();
        }
    }

    /**
     * Only the byte 1 reads as true; any other byte, including the 0 that writeBoolean writes for
     * false, is false.
     */
    public final static boolean readBoolean(Parcel parcel) {
        return (readByte(parcel) == 1);
    }

    public final static byte readByte(Parcel parcel) {
        return (parcel.readByte());
    }

    /**
     * The ordinal int is always consumed. defaultValue is only used to find the constants, and is
     * returned when valuesOf yields none.
     */
    public final static <E extends Enum<E>> E readEnum(Parcel parcel, E defaultValue) {
        E result = null;
        int code = parcel.readInt();
        E[] codes = EnumUtils.valuesOf(defaultValue);
        if (codes != null) {
            result = EnumUtils.byOrdinal(codes, code);
        } else {
            result = defaultValue;
        }
        return (result);
    }

    /**
     * Reads the BitSetParcel written by writeEnumSet. The result is null when the set was written
     * as null or when EnumUtils.getEnumValues yields no constants for cls; in both cases the
     * parcel data has already been consumed.
     */
    public final static <E extends Enum<E>> EnumSet<E> readEnumSet(Parcel parcel, Class<E> cls) {
        BitSetParcel bits = readParcelable(parcel, BitSetParcel.class);
        EnumSet<E> result = null;
        if (bits != null) {
            E[] enumValues = EnumUtils.getEnumValues(cls);
            if (enumValues != null) {
                result = EnumUtils.emptySetOf(cls);
                bits.addEnumsTo(result, enumValues);
            }
        }
        return (result);
    }

    public final static float readFloat(Parcel parcel) {
        return (parcel.readFloat());
    }

    public final static float[] readFloatArray(Parcel parcel) {
        return (parcel.createFloatArray());
    }

    public final static int[] readIntArray(Parcel parcel) {
        return (parcel.createIntArray());
    }

    /**
     * Mirrors writeIntList: a -1 count gives null, otherwise that many ints follow.
     */
    public final static ArrayList<Integer> readIntList(Parcel parcel) {
        ArrayList<Integer> result = null;
        int capacity = parcel.readInt();
        if (capacity >= 0) {
            result = new ArrayList<Integer>(capacity);
            readInts(parcel, result, capacity);
        }

        return (result);
    }

    public final static ArrayList<String> readStringArrayList(Parcel parcel) {
        return (parcel.createStringArrayList());
    }

    public final static int[] readIntArrayCopy(Parcel parcel) {
        return (parcel.createIntArray());
    }

    public final static int readInt(Parcel parcel) {
        return (parcel.readInt());
    }

    public final static long readLong(Parcel parcel) {
        return (parcel.readLong());
    }

    /**
     * Byte 1 gives TRUE, 2 gives FALSE, and any other byte (writeNullableBoolean writes 0 for
     * null) gives null.
     */
    public final static Boolean readNullableBoolean(Parcel parcel) {
        byte type = readByte(parcel);

        Boolean result = null;

        switch (type) {
        case 1:
            result = Boolean.TRUE;
            break;
        case 2:
            result = Boolean.FALSE;
            break;
        }

        return (result);
    }

    /**
     * A leading flag byte tells whether an int follows; pairs with writeNullableInt.
     */
    public final static Integer readNullableInt(Parcel parcel) {
        if (readBoolean(parcel)) {
            return Integer.valueOf(parcel.readInt());
        } else {
            return null;
        }
    }

    public final static <T extends Parcelable> T readParcelable(Parcel parcel, Class<T> cls) {
        return (parcel.readParcelable(cls.getClassLoader()));

    }

    /**
     * Reads the class-name string written by writeParcelableWithName; a null name, which
     * writeNullableParcelable writes for a null item, returns null without reading further. The
     * class is loaded by name through AppInfoUtil so its class loader is used for readParcelable,
     * and a ClassNotFoundException is reported to Tracer with null returned.
     */
    public final static <T extends Parcelable> T readParcelableObject(Parcel parcel) {
        T result = null;
        String className = parcel.readString();
        if (className != null) {
            try {
                Class<?> cls = AppInfoUtil.loadClass(className);
                result = readParcelable(parcel, (Class<T>) cls);
            } catch (ClassNotFoundException e) {
                Tracer.assertEqualFlagged(ParcelUtils.class, e, true);
            }
        }
        return (result);
    }

    public final static <T extends Parcelable> T readParcelableChecked(Parcel parcel) {
        T result = readParcelableObject(parcel);
        CheckException.checkNotNull(result);
        return (result);
    }

    public final static <T extends Parcelable> T readParcelableTyped(Parcel parcel, Class<T> cls) {
        return (parcel.readParcelable(cls.getClassLoader()));
    }

    public final static String readString(Parcel parcel) {
        return (parcel.readString());
    }

    public final static String[] readStringArray(Parcel parcel) {
        return (parcel.createStringArray());
    }

    public final static String readStringOrNull(Parcel parcel) {
        return (readString(parcel));
    }

    /**
     * Reads the flag byte written by writeNullableParcelableList: zero gives null, anything else a
     * list filled by readParcelableListInto.
     */
    public final static <T extends Parcelable> ArrayList<T> readParcelableList(Parcel parcel) {
        ArrayList<T> result = null;
        boolean isSet = (readByte(parcel) != 0);
        if (isSet) {
            result = new ArrayList<T>();
            readParcelableListInto(parcel, result);
        }
        return (result);
    }

    public final static <T extends Parcelable> void writeTypedList(Parcel parcel, List<T> list) {
        parcel.writeTypedList(list);
    }

    /**
     * Reads the count written by writeParcelableList, then one name-prefixed parcelable per entry.
     * Entries that read back as null are dropped, so the list can end up shorter than the count.
     * Capacity is reserved up front only when list is an ArrayList.
     */
    public final static <T extends Parcelable> void readParcelableListInto(Parcel parcel, List<T> list) {
        int size = parcel.readInt();
        if (list instanceof ArrayList<?>) {
            ArrayList<T> arList = (ArrayList<T>) list;
            arList.ensureCapacity(size);
        }
        for (int index = 0; index < size; index++) {
            T entry = readParcelableObject(parcel);
            if (entry != null) {
                list.add(entry);
            }
        }
    }

    public final static <T extends Parcelable> void readTypedListInto(Parcel parcel, List<T> list,
            Parcelable.Creator<T> creator) {
        parcel.readTypedList(list, creator);
    }

    public final static <T extends Parcelable> ArrayList<T> readCreatorList(Parcel parcel,
            Parcelable.Creator<T> creator) {
        return (parcel.createTypedArrayList(creator));
    }

    /**
     * A null from createTypedArrayList is replaced by a new empty list, so this never returns
     * null.
     */
    public final static <T extends Parcelable> ArrayList<T> readTypedListOrEmpty(Parcel parcel,
            Parcelable.Creator<T> creator) {
        ArrayList<T> result = readCreatorList(parcel, creator);
        if (result == null) {
            result = new ArrayList<T>();
        }
        return (result);
    }

    public final static ArrayList<String> readStringArrayListOrEmpty(Parcel parcel) {
        ArrayList<String> result = readStringArrayList(parcel);
        if (result == null) {
            result = new ArrayList<String>();
        }
        return (result);
    }

    public final static ArrayList<Integer> readIntListOrEmpty(Parcel parcel) {
        ArrayList<Integer> result = readIntList(parcel);
        if (result == null) {
            result = new ArrayList<Integer>();
        }
        return (result);
    }

    /**
     * Either null outcome of readEnumSet becomes an empty set of cls.
     */
    public final static <E extends Enum<E>> EnumSet<E> readEnumSetOrEmpty(Parcel parcel, Class<E> cls) {
        EnumSet<E> result = readEnumSet(parcel, cls);
        if (result == null) {
            result = EnumUtils.emptySetOf(cls);
        }
        return (result);
    }

    public final static <E extends Enum<E>> E readEnumFromArray(Parcel parcel, E[] codeSet) {
        return (EnumUtils.byOrdinal(codeSet, readInt(parcel)));
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final static ArrayList<Enum<?>> readEnumListByName(Parcel parcel, String enumName) {
        return ((ArrayList) readEnumListNamed(parcel, enumName));
    }

    public final static void readStringListInto(Parcel parcel, List<String> holder) {
        parcel.readStringList(holder);
    }

    /**
     * A flag boolean followed by epoch milliseconds, as written by writeDate.
     */
    public final static Date readDate(Parcel parcel) {
        Date result = null;
        boolean hasValue = readBoolean(parcel);
        if (hasValue) {
            result = new Date(readLong(parcel));
        }
        return (result);
    }

    /**
     * A missing date becomes the current time at the moment of reading.
     */
    public final static Date readDateOrNow(Parcel parcel) {
        Date result = readDate(parcel);
        if (result == null) {
            result = new Date();
        }
        return (result);
    }

    /**
     * Appends to holder rather than replacing its contents; a negative count leaves it unchanged.
     */
    public final static void readIntoIntList(Parcel parcel, ArrayList<Integer> holder) {
        int capacity = readInt(parcel);
        if (capacity >= 0) {
            holder.ensureCapacity(capacity);
            readInts(parcel, holder, capacity);
        }
    }

    /**
     * target is read first, then others in argument order; this must match the order the data was
     * written in.
     */
    public final static void readAll(Parcel parcel, ParcelReadableEntity target, ParcelReadableEntity... others) {
        target.readFromParcel(parcel);
        if (others != null) {
            for (ParcelReadableEntity entity : others) {
                entity.readFromParcel(parcel);
            }
        }
    }

    public final static void writeByte(Parcel parcel, byte value) {
        parcel.writeByte(value);
    }

    public final static void writeBoolean(Parcel parcel, boolean value) {
        writeByte(parcel, (byte) (value ? 1 : 0));
    }

    public final static void writeInt(Parcel parcel, int value) {
        parcel.writeInt(value);
    }

    public final static void writeLong(Parcel parcel, long value) {
        parcel.writeLong(value);
    }

    /**
     * Encodes three states in one byte: 0 for null, 1 for true, 2 for false, decoded by
     * readNullableBoolean.
     */
    public final static void writeNullableBoolean(Parcel parcel, Boolean value) {
        byte type = 0;

        if (value != null) {
            type = (byte) (value.booleanValue() ? 1 : 2);
        }

        writeByte(parcel, type);
    }

    public final static void writeNullableInt(Parcel parcel, Integer value) {
        if (value == null) {
            writeBoolean(parcel, false);
        } else {
            writeBoolean(parcel, true);
            parcel.writeInt(value.intValue());
        }
    }

    /**
     * Only the ordinal is written, so reading back relies on the same constant order; a null value
     * throws NullPointerException.
     */
    public final static void writeEnum(Parcel parcel, Enum<?> value) {
        writeInt(parcel, value.ordinal());
    }

    /**
     * -1 marks null so readEnumListOf can return null; otherwise the count is followed by the
     * ordinals.
     */
    public final static void writeEnumArray(Parcel parcel, Enum<?>[] values) {
        if (values == null) {
            writeInt(parcel, -1);
        } else {
            writeInt(parcel, values.length);
            for (Enum<?> value : values) {
                writeEnum(parcel, value);
            }

        }
    }

    public final static void writeEnumList(Parcel parcel, List<Enum<?>> values) {
        if (values == null) {
            writeInt(parcel, -1);
        } else {
            writeInt(parcel, values.size());
            for (Enum<?> value : values) {
                writeEnum(parcel, value);
            }

        }
    }

    /**
     * Example: a set holding ordinals 0 and 37 sets bit 0 in chunk 0 and bit 5 in chunk 1, written
     * as two longs. A null set is written as a null parcelable, which readEnumSet returns as null.
     */
    public final static <E extends Enum<E>> void writeEnumSet(Parcel parcel, EnumSet<E> values) {
        BitSetParcel bits = null;
        if (values != null) {
            bits = new BitSetParcel();
            for (E value : values) {
                int index = value.ordinal();
                bits.setBit(index);
            }
        }

        writeParcelable(parcel, bits);
    }

    public final static void writeFloat(Parcel parcel, float value) {
        parcel.writeFloat(value);
    }

    public final static void writeFloats(Parcel parcel, float[] value) {
        parcel.writeFloatArray(value);
    }

    public final static void writeIntArray(Parcel parcel, int[] ints) {
        parcel.writeIntArray(ints);
    }

    /**
     * -1 marks null for readIntList; a null element in the list throws NullPointerException on
     * intValue.
     */
    public final static void writeIntList(Parcel parcel, List<Integer> ints) {
        if (ints == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(ints.size());
            for (Integer value : ints) {
                parcel.writeInt(value.intValue());
            }
        }
    }

    public final static void writeInts(Parcel parcel, int[] values) {
        parcel.writeIntArray(values);
    }

    public final static void writeStrings(Parcel parcel, String[] values) {
        parcel.writeStringArray(values);
    }

    public final static void writeStringList(Parcel parcel, List<String> values) {
        parcel.writeStringList(values);
    }

    public final static void writeParcelable(Parcel parcel, Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    /**
     * The class name goes ahead of the parcelable so that readParcelableObject can load the class
     * before reading the parcelable.
     */
    public final static void writeParcelableWithName(Parcel parcel, Parcelable value) {
        String className = AppInfoUtil.getObjectClassName(value);
        parcel.writeString(className);
        parcel.writeParcelable(value, 0);
    }

    public final static void writeParcelableRaw(Parcel parcel, Parcelable item) {
        parcel.writeParcelable(item, 0);
    }

    public final static void writeString(Parcel parcel, String value) {
        parcel.writeString(value);
    }

    public final static void writeStringValue(Parcel parcel, String value) {
        parcel.writeString(value);
    }

    /**
     * items must not be null, since size() is called first; each entry gets its own null marker,
     * matching readParcelableListInto.
     */
    public final static <T extends Parcelable> void writeParcelableList(Parcel parcel, List<T> items) {
        int size = items.size();
        parcel.writeInt(size);
        for (T entry : items) {
            writeNullableParcelable(parcel, entry);
        }
    }

    /**
     * The flag comes first so that readParcelableList can tell a null list from an empty one.
     */
    public final static <T extends Parcelable> void writeNullableParcelableList(Parcel parcel, List<T> items) {
        boolean isSet = (items != null);
        writeBoolean(parcel, isSet);
        if (isSet) {
            writeParcelableList(parcel, items);
        }
    }

    public final static <T extends Parcelable> void writeParcelableListOrNull(Parcel parcel, List<T> items) {
        writeNullableParcelableList(parcel, items);
    }

    /**
     * Writes target, then each of others in argument order, through writeToParcel2.
     */
    public final static void writeAll(Parcel parcel, ParcelWritable target, ParcelWritable... others) {
        target.writeToParcel2(parcel);
        if (others != null) {
            for (ParcelWritable entity : others) {
                entity.writeToParcel2(parcel);
            }
        }
    }

    /**
     * A null item becomes a null string in the slot where a class name would go, which
     * readParcelableObject reads as a null entry.
     */
    public final static void writeNullableParcelable(Parcel parcel, Parcelable item) {
        if (item == null) {
            parcel.writeString(null);
        } else {
            writeParcelableWithName(parcel, item);
        }
    }

    /**
     * A flag boolean, then getTime milliseconds when a date is present.
     */
    public final static void writeDate(Parcel parcel, Date target) {
        if (target == null) {
            writeBoolean(parcel, false);
        } else {
            writeBoolean(parcel, true);
            writeLong(parcel, target.getTime());
        }
    }
}
