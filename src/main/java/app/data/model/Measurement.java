/*
 * Read-only view of ValueLimits with renamed getters; for instance getStep returns maxValue and
 * getLimit returns lowValue.
 */
package app.data.model;

import app.data.base.ValueLimits;

import org.w3c.dom.Node;

public class Measurement extends ValueLimits {

    Measurement(Node src, String startCount, String targetCount, String maxValue, String lowValue, String fillCount, String startCost, String targetCost) {
        super(src, startCount, targetCount, maxValue, lowValue, fillCount, startCost, targetCost);
    }

    public final int getStart() {
        return startCount;
    }

    public final int getTotal(boolean tight) {
        // In tight mode the stored fill count is returned; otherwise start plus end, so start 5
        // and end 7 give 12.
        return tight ? fillCount : (getStart() + getEnd());
    }

    public final int getEnd() {
        return targetCount;
    }

    public final int getStep() {
        return maxValue;
    }

    public final double getRatio() {
        return startCost;
    }

    public final int getLimit() {
        return lowValue;
    }

    public final double getScale() {
        return targetCost;
    }
}
