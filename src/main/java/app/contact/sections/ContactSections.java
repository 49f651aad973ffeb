/*
 * Loads a list of contact sections from an XML resource: load runs ResourceReader.readResource
 * with a fresh list as the top-level action. Each "contact" or "contactMap" child becomes a
 * Section that wraps an ImprintHandler or an XmlHandler, and other tags are declined. A Section
 * lets its handler parse first, keeps the floats from an "area" entry, which it offers as map
 * point values, and forwards consume to the handler.
 */
package app.contact.sections;

import app.config.xml.ImprintHandler;
import app.config.xml.XmlHandler;
import app.util.ArrayUtils;
import app.util2.ContextHelper;
import app.util2.ResourceReader;

import de.zentedor.tools.ui.CsMapView;
import de.zentedor.tools.ui.gravity.DataConsumer;

import java.util.ArrayList;
import java.util.List;

public final class ContactSections extends ArrayList<ContactSections.Section<?>> implements ResourceReader.ResourceAction {

    static public ContactSections load(ContextHelper helper, int xmlId) {
        ContactSections sections = new ContactSections();
        ResourceReader.readResource(helper, xmlId, sections);
        return sections;
    }

    @Override
    public boolean parse(ResourceReader reader, int level) {
        if (!reader.isChildAt(level)) {
            return false;
        }
        Section<?> sec;
        if (reader.isTag("contact")) {
            sec = new Section<>(new ImprintHandler());
        } else if (reader.isTag("contactMap")) {
            sec = new Section<>(new XmlHandler());
        } else {
            return false;
        }
        // The section reads its child element before it is appended, so the list keeps document
        // order.
        reader.readChild(sec);
        this.add(sec);
        return true;
    }

    static public final class Section<Type extends ResourceReader.ResourceAction
            & DataConsumer<ContextHelper.ContextAware>> implements ResourceReader.ResourceAction, CsMapView.PointSource,
            DataConsumer<ContextHelper.ContextAware> {

        final private List<Float> areas = new ArrayList<>();
        final private Type content;

        Section(Type content) {
            this.content = content;
        }

        @Override
        public List<Float> getValues() {
            // Returns the field itself, so changes made later by parse show up in the list callers
            // already hold.
            return areas;
        }

        @Override
        public void consume(ContextHelper.ContextAware ca) {
            content.consume(ca);
        }

        @Override
        public boolean parse(ResourceReader reader, int level) {
            if (content.parse(reader, level)) {
                return true;
            }
            if (reader.isAt(level)) {
                if (reader.isTag("area")) {
                    // Cleared first, so a repeated area entry replaces the earlier values instead
                    // of adding to them. The entry text is handed to parseFloats with "," as the
                    // separator.
                    areas.clear();
                    String areasStr = reader.value().toString();
                    ArrayUtils.parseFloats(",", areasStr, areas);
                    return true;
                }
            }
            return false;
        }
    }
}
