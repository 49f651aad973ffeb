/*
 * Loads a list of contact pages from an XML resource in the same way as ContactSections: each
 * "contact" or "contactMap" child becomes a PageItem around an ImprintHandler or an XmlHandler. A
 * PageItem is also an ImageRequest whose payload is the item itself. Besides its handler's
 * entries, it reads a title and a subtitle into the request's name and alias, and it may carry a
 * PageFilter. The filter collects alternative handlers, each wrapped in an ItemWrapper, in a
 * LocaleMatcher.TagList. When a page is consumed, it runs the alternative returned by the filter's
 * findDefault if there is one, and otherwise its own handler.
 */
package app.contact.sections;

import app.config.xml.ImprintHandler;
import app.config.xml.ItemWrapper;
import app.config.xml.XmlHandler;
import app.locale.LocaleMatcher;
import app.util.ImageRequest;
import app.util2.ContextHelper;
import app.util2.ResourceReader;

import de.zentedor.tools.ui.gravity.DataConsumer;

import java.util.ArrayList;

public final class PageList extends ArrayList<PageList.PageItem<?>> implements ResourceReader.ResourceAction {

    static public PageList load(ContextHelper helper, int xmlId) {
        PageList sections = new PageList();
        ResourceReader.readResource(helper, xmlId, sections);
        return sections;
    }

    @Override
    public boolean parse(ResourceReader reader, int level) {
        if (!reader.isChildAt(level)) {
            return false;
        }
        PageItem<?> sec;
        if (reader.isTag("contact")) {
            sec = new PageItem<>(new ImprintHandler());
        } else if (reader.isTag("contactMap")) {
            sec = new PageItem<>(new XmlHandler());
        } else {
            return false;
        }
        reader.readChild(sec);
        this.add(sec);
        return true;
    }

    static public final class PageItem<Type extends ResourceReader.ResourceAction
            & DataConsumer<ContextHelper.ContextAware>>
            extends ImageRequest<DataConsumer<ContextHelper.ContextAware>>
            implements ResourceReader.ResourceAction, DataConsumer<ContextHelper.ContextAware> {

        private PageFilter filter = null;

        final private Type content;

        PageItem(Type content) {
            this.content = content;
            // The item sets itself as the request payload, which fits because the payload type is
            // a DataConsumer and this class is one.
            this.setPayload(this);
        }

        @Override
        public void consume(ContextHelper.ContextAware ca) {
            // an entry chosen by the filter takes precedence over the default content
            DataConsumer<ContextHelper.ContextAware> sub = filter == null ? null : filter.findDefault();
            (sub == null ? content : sub).consume(ca);
        }

        @Override
        public boolean parse(ResourceReader reader, int level) {
            // The handler gets first claim, so "plist", "isImprint" or "xml" entries never reach
            // the title and subtitle checks below.
            if (content.parse(reader, level)) {
                return true;
            }
            if (reader.isAt(level)) {
                if (reader.isTag("title")) {
                    // Title and subtitle go into the inherited name and alias, not into fields of
                    // this class.
                    setName(reader.value().toString());
                } else if (reader.isTag("subtitle")) {
                    setAlias(reader.value().toString());
                } else {
                    return false;
                }
                return true;
            }
            if (reader.isChildAt(level)) {
                if (reader.isTag("filter")) {
                    // Created once and then reused, so entries from repeated filter elements
                    // collect in one PageFilter.
                    if (filter == null) {
                        filter = new PageFilter();
                    }
                    reader.readChild(filter);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Collects alternative handlers for a page. Like PageList, it accepts only child elements
     * tagged "contact" or "contactMap", reads each one into an ItemWrapper and appends it in
     * document order.
     */
    static private final class PageFilter extends LocaleMatcher.TagList<ItemWrapper<?>> implements ResourceReader.ResourceAction {

        @Override
        public boolean parse(ResourceReader reader, int level) {
            if (!reader.isChildAt(level)) {
                return false;
            }
            ItemWrapper<?> sec;
            if (reader.isTag("contact")) {
                sec = new ItemWrapper<>(new ImprintHandler());
            } else if (reader.isTag("contactMap")) {
                sec = new ItemWrapper<>(new XmlHandler());
            } else {
                return false;
            }
            reader.readChild(sec);
            this.add(sec);
            return true;
        }
    }

}
