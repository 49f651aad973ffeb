/*
 * Action for "contactMap" entries: parse accepts only an "xml" entry holding a resource id, and
 * consuming a context-aware caller opens ContactMapPage for it.
 */
package app.config.xml;

import app.subpage.ContactMapPage;
import app.util2.ContextHelper;
import app.util2.ResourceReader;

import de.zentedor.tools.ui.gravity.DataConsumer;

public final class XmlHandler implements ResourceReader.ResourceAction, DataConsumer<ContextHelper.ContextAware> {

    private int xmlId = 0;

    @Override
    public boolean parse(ResourceReader reader, int level) {
        if (!reader.isAt(level) || !reader.isTag("xml")) {
            return false;
        }
        // If no xml entry was read, xmlId is still 0 when it is passed on.
        xmlId = reader.value().asResource(11);
        return true;
    }

    @Override
    public void consume(ContextHelper.ContextAware ca) {
        ContactMapPage.open(ca.getContext(), xmlId);
    }
}
