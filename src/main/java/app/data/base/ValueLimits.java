/*
 * Holds one set of counts, costs and limits read from attributes of a sheet node. The caller
 * supplies the attribute names, as ValueGroup.createValue does.
 */
package app.data.base;

import app.net.task.XmlHelper;

import org.w3c.dom.Node;

/**
 * Counts and costs read from a sheet node under the given tags.
 */
public abstract class ValueLimits {

    protected final int fillCount;

    protected final int startCount;

    protected final int targetCount;

    protected final double startCost;

    protected final double targetCost;

    protected final int lowValue;

    protected final int maxValue;


    /**
     * Parameter order matches ValueGroup.createValue. Each absent attribute gives 0 or 0.0, so a
     * missing set reads as all zeros.
     */
    protected ValueLimits(final Node node,
                          final String startCountTag, final String targetCountTag,
                          final String startCostTag, final String targetCostTag,
                          final String lowValueTag, final String maxValueTag, final String fillCountTag) {
        fillCount = XmlHelper.readInt(node, fillCountTag, 0);
        startCount = XmlHelper.readInt(node, startCountTag, 0);
        targetCount = XmlHelper.readInt(node, targetCountTag, 0);
        maxValue = XmlHelper.readInt(node, maxValueTag, 0);
        lowValue = XmlHelper.readInt(node, lowValueTag, 0);
        startCost = XmlHelper.readDouble(node, startCostTag, 0.0);
        targetCost = XmlHelper.readDouble(node, targetCostTag, 0.0);
    }
}
