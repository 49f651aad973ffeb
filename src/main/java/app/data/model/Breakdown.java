/*
 * Wraps a ValueGroup of Measurement values. createValue turns each parsed node into a Measurement,
 * and the four getters expose the current, previous, current winter and previous winter values in
 * that order.
 */
package app.data.model;

import app.data.base.ValueGroup;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class Breakdown extends ValueGroup<Measurement> {

    public Breakdown(Document src) {
        super(src);
    }

    public final Measurement getFirst() {
        return currentValue;
    }

    @Override
    protected final Measurement createValue(Node src, String startCount, String targetCount, String maxValue, String lowValue, String fillCount, String startCost, String targetCost) {
        return new Measurement(src, startCount, targetCount, maxValue, lowValue, fillCount, startCost, targetCost);
    }

    public final Measurement getSecond() {
        return previousValue;
    }

    public final Measurement getThird() {
        return currentWinterValue;
    }

    public final Measurement getFourth() {
        return previousWinterValue;
    }
}
