/*
 * Maps int keys to values of any type, kept in a list and searched linearly, so each lookup or put
 * costs time in proportion to the number of keys. Keys keep insertion order, and each key appears
 * at most once.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

public final class IntKeyMap {

  private final static class Entry {

    private final int key;
    private Object value;

    Entry(final int key, final Object value) {
      this.key = key;
      this.value = value;
    }

    final void setValue(final Object value) {
      this.value = value;
    }

  }

  private final List<Entry> entries;

  public IntKeyMap() {
    this.entries = new ArrayList<Entry>();
  }

  public final Object getValue(final int key) {
    final Entry e;
    e = this.findEntry(key);
    return ((e != null) ? e.value : null);
  }

  private final Entry findEntry(final int key) {
    Entry e;
    e = null;
    for (final Entry entry : this.entries) {
      if (entry.key == key) {
        e = entry;
        break;
      }
    }
    return e;
  }

  /**
   * An existing key has its value overwritten in place. The value passed in is returned, not the
   * one it replaced.
   */
  public final <E> E put(final int key, final E value) {
    final Entry e;
    e = this.findEntry(key);
    if (e == null) {
      this.entries.add(new Entry(key, value));
    } else {
      e.setValue(value);
    }
    return value;
  }

}
