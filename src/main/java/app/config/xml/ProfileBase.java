/*
 * Base for profiles built from an XML DOM document. The constructor reads the title and app name
 * from the root's "pi" child and turns each "b" child of "lob" into a ProfileEntry, in document
 * order. Subclasses receive these as protected fields, along with a shared storage type and a code
 * table.
 */
package app.config.xml;

import app.intent.option.StorageType;
import app.util2.XmlHelper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class ProfileBase {

    public static final StorageType storageType = StorageType.stExternalSd_AppFolder;

    protected static final int[] codes = {-1, 9, 11};

    protected final String title;
    protected final String appName;
    protected final List<ProfileEntry> entries = new ArrayList<>();

    protected ProfileBase(Document doc) {
        Node root = XmlHelper.getRoot(doc);
        Node pi = XmlHelper.findChild(root, "pi");
        // title is read with an explicit empty-string default; appName is read through the form
        // without a default argument.
        title = XmlHelper.getAttribute2(pi, "t", "");
        appName = XmlHelper.getAttribute2(pi, "an");
        Node lob = XmlHelper.findChild(root, "lob");
        // Each "b" element becomes one entry. Its numeric attributes are read with a default of 0
        // and its text attributes with an empty-string default.
        for (Node bc : XmlHelper.findChildren(lob, "b")) {
            int it = XmlHelper.getInt2(bc, "it", 0);
            int ft = XmlHelper.getInt2(bc, "ft", 0);
            String t = XmlHelper.getAttribute2(bc, "t", "");
            String l = XmlHelper.getAttribute2(bc, "l", "");
            entries.add(new ProfileEntry(it, ft, t, l));
        }
    }

    public static final class ProfileEntry {

        private final int index;
        private final int footer;
        private final String text;
        private final String link;

        /**
         * Private, so only ProfileBase's constructor creates entries.
         */
        private ProfileEntry(int index, int footer, String text, String link) {
            this.index = index;
            this.footer = footer;
            this.text = text;
            this.link = link;
        }

        public int getFooter() {
            return footer;
        }

        public int getIndex() {
            return index;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }

}
