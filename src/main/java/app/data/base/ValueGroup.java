/*
 * Parses a sheet document into four value sets: current, previous, current winter and previous
 * winter. The subclass's createValue builds each set from attributes of the "sh" node. The
 * constructor descends through root, "col", "dcl" and "sh" as the other sheet readers do, then
 * passes each set's seven tag names in the fixed parameter order of createValue.
 */
package app.data.base;

import app.net.task.XmlHelper;
import app.util2.Tracer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads four value sets of a sheet document.
 */
public abstract class ValueGroup<Value extends ValueLimits> {

    private static final String tag = "k";

    protected final Value currentValue;

    protected final Value previousValue;

    protected final Value currentWinterValue;

    protected final Value previousWinterValue;


    /**
     * Reads the values from the given document.
     */
    protected ValueGroup(final Document doc) {
        Tracer.assertEqual(tag, doc);
        final Node rootElement = app.util2.XmlHelper.getRoot(doc);

        final Node content = app.util2.XmlHelper.findChild(rootElement, "col");
        final Node top = app.util2.XmlHelper.findChild(content, "dcl");
        XmlHelper.readStringWithDefault(top, "dclg", "");
        XmlHelper.readDateAttribute(top, "utc");


        final Node node = app.util2.XmlHelper.findChild(top, "sh");
        XmlHelper.readDateAttribute(node, "sdt");
        XmlHelper.readDateAttribute(node, "edt");

        // Tag names go in createValue's order: start count, target count, start cost, target cost,
        // low value, max value, fill count. Swapping two of them mixes up the values they feed.
        currentValue = createValue(node,
            "ccsc", "cctc",
            "clcv", "ccvo",
            "cccc", "ccmc",
            "ctcfc"
        );

        previousValue = createValue(node,
            "pcsc", "pctc",
            "plcv", "pcvo",
            "pccc", "pcmc",
            "ptcfc"
        );

        currentWinterValue = createValue(node,
            "cwsc", "cwtc",
            "clwv", "cwvo",
            "cwcc", "cwmc",
            "ctwfc"
        );

        previousWinterValue = createValue(node,
            "pwsc", "pwtc",
            "plwv", "pwvo",
            "pwcc", "pwmc",
            "ptwfc"
        );
    }


    /**
     * This is called from the constructor, so an override runs before the subclass's own field
     * initializers and must not depend on them.
     */
    protected abstract Value createValue(final Node config,
                        final String startCountTag, final String targetCountTag,
                        final String startCostTag, final String targetCostTag,
                        final String lowValueTag, final String maxValueTag, final String fillCountTag);
}
