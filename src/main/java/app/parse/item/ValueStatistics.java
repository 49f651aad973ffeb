/*
 * Range statistic over float series values. Every parsed item is kept, and seven integer totals
 * are read from group-level tags.
 */
package app.parse.item;

import allinone.status.RangeStatistic;
import app.util2.XmlPullReader;

public abstract class ValueStatistics<Value extends FloatSeriesValue, StatisticType extends Enum<?>> extends RangeStatistic<Value, StatisticType> {
    protected int value1 = 0;
    protected int value2 = 0;
    protected int value3 = 0;
    protected int value4 = 0;
    protected int value5 = 0;
    protected int value6 = 0;
    protected int value7 = 0;

    protected ValueStatistics(StatisticType histogramType) {
        super(histogramType);
    }

    @Override
    protected final boolean acceptItem(Value v) {
        // No filtering is done: every item created during parsing is added to the list.
        return true;
    }

    @Override
    protected final boolean acceptGroup(XmlPullReader pullReader) {
        // The tag-to-field mapping does not follow field order: cwv goes to value1, lyv to value2,
        // cmv to value3, lfv to value4, crc to value5, cyv to value6 and lrc to value7. Any other
        // tag returns false.
        if (pullReader.isTag("cmv")) {
            this.value3 = pullReader.value().toInt();
        } else if (pullReader.isTag("lfv")) {
            this.value4 = pullReader.value().toInt();
        } else if (pullReader.isTag("crc")) {
            this.value5 = pullReader.value().toInt();
        } else if (pullReader.isTag("cwv")) {
            this.value1 = pullReader.value().toInt();
        } else if (pullReader.isTag("cyv")) {
            this.value6 = pullReader.value().toInt();
        } else if (pullReader.isTag("lrc")) {
            this.value7 = pullReader.value().toInt();
        } else if (pullReader.isTag("lyv")) {
            this.value2 = pullReader.value().toInt();
        } else {
            return false;
        }
        return true;
    }
}
