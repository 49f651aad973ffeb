/*
 * Lists detail levels, each with a rank where a smaller rank means more detail: dfFull is 0, and
 * dfUnknown shares rank 3 with dfShort.
 */
package app.intent.option;

import app.util.EnumUtils;

public enum DetailLevel {

    dfUnknown(3),
    dfShort(3),
    dfMedium(2),
    dfLong(1),
    dfFull(0);

    private final int rank;

    private DetailLevel(int rank) {
        this.rank = rank;
    }

    public static final DetailLevel indexOf(DetailLevel format) {
        return EnumUtils.findByCode(values(), format);
    }

    public final int getRank() {
        return rank;
    }

}
