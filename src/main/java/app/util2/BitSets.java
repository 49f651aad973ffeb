/*
 * Static helpers over java.util.BitSet that walk the set bits with nextSetBit, copy and merge sets
 * while accepting a null source, test for set bits, and compare sets with an option to treat null
 * as empty. copyFrom is built on orWith, and equalsWithNulls on isEmptyOrNull. toIntArray sizes
 * its array with cardinality and then fills it in the same ascending order.
 */
package app.util2;

import java.util.BitSet;

/**
 * Hilfsklasse für Bitsets.
 */
public final class BitSets {
		
	/**
	 * Counts by hopping from one set index to the next. nextSetBit returns -1 past the last set
	 * bit, which ends the loop. For bits {2, 5} it visits 2, then 5, then stops, giving a count of
	 * 2.
	 */
	public static final int cardinality(final BitSet bits) {
        int count = 0;
        int idx = 0;
        while(true) {
            idx = bits.nextSetBit(idx);
            if(idx >= 0) {
                count++; 
                idx++;
            } else {
                break;
            }
        }
        return count;
    }
	
	/**
	 * Rejects negative bounds and a reversed range. Equal bounds pass.
	 */
	private static final void checkRange(final int from, final int to) {
		if(from < 0) throw new IndexOutOfBoundsException("fromIndex < 0: " + from);
		if(to < 0) throw new IndexOutOfBoundsException("toIndex < 0: " + to);
		if(from > to) throw new IndexOutOfBoundsException("fromIndex: " + from + " > toIndex: " + to);	
	}
	
	public static final void copyFrom(final BitSet dest, final BitSet source) {
		// The identity check matters: if dest and source were the same object, clearing dest would
		// also wipe the source. A null source leaves dest cleared.
		if(dest != source) {
			dest.clear();
			orWith(dest, source);
		}
	}
	
	public static final void setAll(final BitSet bitSet, final int[] indexes) {
		for(int idx : indexes) {
			// Negative indexes are skipped, so BitSet.set never sees them.
			if(idx >= 0) {
				bitSet.set(idx);
			}
		}
	}
	
	public static final boolean hasSetBitFrom(final BitSet bits, final int from) {		 		
		// A negative from makes nextSetBit throw IndexOutOfBoundsException.
		final int test = bits.nextSetBit(from);
		return test >= 0;
	}
	
	/**
	 * The range is half-open, with from inclusive and to exclusive. For bits {4} and the range
	 * 2..4, the next set bit is 4, which is not below 4, so the result is false.
	 */
	public static final boolean hasSetBitInRange(final BitSet bits, final int from, final int to) {
		boolean has = false;
		// An empty range returns false before validation, so even equal negative bounds do not
		// throw.
		if(from == to) {
			has = false;
		}  else {
			checkRange(from, to);
			final int next = bits.nextSetBit(from);
			has = next >= 0 && next < to;				
		}		
		return has;
	}
	
	public static final boolean equalsWithNulls(final BitSet a, final BitSet b, boolean nullIsEmpty) {
		boolean result = false;
		// With nullIsEmpty, a null side equals an empty or null other side. Otherwise the pair
		// goes to ObjectUtils.equal unchanged.
		if(nullIsEmpty && (a == null || b == null)) {
			result = isEmptyOrNull(a) && isEmptyOrNull(b);
		} else {
			result = ObjectUtils.equal(a, b);
		}
		return result;
	}
	
	public static final void orWith(final BitSet dest, final BitSet source) {
		if(source != null) {
			dest.or(source);
		}
	}
	
	public static final boolean isEmptyOrNull(final BitSet selection) {
		boolean result = false;
		if(selection == null || selection.isEmpty()) {
			result = true;
		} 
		return result;
	}
	
	/**
	 * Cardinality sizes the array, then this loop writes each set index in ascending order. For
	 * bits {1, 3} the result is [1, 3], and an empty set gives a zero-length array.
	 */
	public static final int[] toIntArray(final BitSet bitSet) {
        int counter = 0;
        final int[] arr = new int[cardinality(bitSet)];
        int index = 0;
        while(true) {
            index = bitSet.nextSetBit(index);
            if(index >= 0) {
                arr[counter++] = index; 
                index++;
            } else {
                break;
            }
        }
        return arr;
    }
}
