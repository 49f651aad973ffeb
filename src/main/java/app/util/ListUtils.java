/*
 * Static helpers for lists and collections that treat a null list as empty or absent instead of
 * throwing: lookup by index, size, appending from an array, and conversion to arrays.
 */
package app.util;

import java.util.Collection;
import java.util.List;

public final class ListUtils
{
  /**
   * A null list gives -1, the same as a missing element.
   */
  public static final <E> int indexOfItem(List<? extends E> list, E element)
  {
    return list != null ? list.indexOf(element) : -1;
  }

  public static final <T> T getOrNull(List<T> values, int pos)
  {
    return getOrDefault(values, pos, null);
  }

  /**
   * A null list or an index out of range gives defaultValue. For example, index 2 of a two-item
   * list returns the default.
   */
  public static final <T> T getOrDefault(List<T> values, int pos, T defaultValue)
  {
    return hasIndex((Collection<?>)values, pos) ? values.get(pos) : defaultValue;
  }

  /**
   * Returns the same list instance under a wider element type; no elements are copied.
   */
  public static final <Super, Sub extends Super> List<Super> castList(List<Sub> list)
  {
    return list != null ? (List<Super>)list : null;
  }

  /**
   * The array must already have room for offset plus the list's size, or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public static final <T> void copyToArray(List<? extends T> list, T[] array, int offset)
  {
    for (int i = 0, n = list.size(); i < n; i++)
      array[offset + i] = list.get(i);
  }

  /**
   * When addNulls is false, null elements are skipped. A null list or array does nothing.
   */
  public static final <E> void addAllFrom(List<E> list, E[] addList, boolean addNulls)
  {
    if (list != null && addList != null)
    {
      for (E addElement: addList)
        if (addNulls || addElement != null)
          list.add(addElement);
    }
  }

  public static final boolean isNullOrEmpty(Collection<?> list)
  {
    return list == null
      || list.isEmpty();
  }

  /**
   * isValidIndex alone needs a non-null collection; this checks for null first.
   */
  public static final boolean hasIndex(Collection<?> col, int idx)
  {
    return col != null && isValidIndex(col, idx);
  }

  public static final int sizeOf(List<?> list)
  {
    return list != null ? list.size() : 0;
  }

  public static final boolean isValidIndex(Collection<?> col, int idx)
  {
    return idx >= 0
      && idx < col.size();
  }

  /**
   * Null-tolerant wrapper: toStringArray itself throws on a null collection.
   */
  public static final String[] toStringArrayOrNull(Collection<String> col)
  {
    return col != null ? toStringArray(col) : null;
  }

  /**
   * A null list gives null, and a null element throws when it is unboxed.
   */
  public static final float[] toFloatArray(List<Float> col)
  {
    float[] ret = null;
    if (col != null)
    {
      int nItems = col.size();
      ret = new float[nItems];
      for (int i = 0; i < nItems; i++)
        ret[i] = col.get(i);
    }
    return ret;
  }

  public static final String[] toStringArray(Collection<String> col)
  {
    return col.toArray(new String[0]);
  }

  /**
   * Same rules as toFloatArray: a null list gives null, and null elements cannot be unboxed.
   */
  public static final int[] toIntArray(List<Integer> col)
  {
    int[] ret = null;
    if (col != null)
    {
      int nItems = col.size();
      ret = new int[nItems];
      for (int i = 0; i < nItems; i++)
        ret[i] = col.get(i);
    }
    return ret;
  }
}
