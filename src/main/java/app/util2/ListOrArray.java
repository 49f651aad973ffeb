/*
 * Gives a read-only indexed view over either an array or a List, and the array takes precedence
 * when both are set. A null source reads as empty, with size 0 and get returning null.
 */
package app.util2;

import app.util.ArrayUtils;
import app.util.ListUtils;

import java.util.List;

public final class ListOrArray<E> {

    private List<E> list;
    private E[] array;

    public ListOrArray(final List<E> l) {
        setSource(l);
    }

    public final int size() {
        if (this.array != null) {
            return this.array.length;
        }

        if (this.list != null) {
            return this.list.size();
        }

        return 0;
    }

    public final E get(final int idx) {
        if (this.array != null) {
            return ArrayUtils.elementAt(this.array, idx);
        }

        if (this.list != null) {
            return ListUtils.getOrNull(this.list, idx);
        }

        return null;
    }

    /**
     * Clearing the array here makes the new list the active source.
     */
    public final void setSource(final List<E> l) {
        this.list = l;
        this.array = null;
    }

}
