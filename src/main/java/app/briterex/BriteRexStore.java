/*
 * Keeps a small XML document stored under the "briterex" name with a fixed storage type, and
 * mirrors one "qr" element's "sco" and "v" attributes as the scope and version fields. The
 * constructor loads the document and reads both attributes, and writeTo writes them back as a new
 * "qr" child under the given parent.
 */
package app.briterex;

import android.content.Context;

import app.intent.option.StorageType;
import app.util2.DocumentStore;
import app.util2.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class BriteRexStore extends DocumentStore {
    /**
     * Every subclass shares this single storage location type, since the constructor passes it to
     * the superclass.
     */
    private static final StorageType storageType = StorageType.stInternalSd;

    protected String scope;
    protected String version;

    public BriteRexStore(Context context, String docName) {
        super("briterex", docName, storageType);

        Document doc = loadDocument(context);
        // Only the first "qr" child of the root is read.
        Node node = XmlHelper.findChild(XmlHelper.getRoot(doc), "qr");

        scope = XmlHelper.getAttribute2(node, "sco");
        version = XmlHelper.getAttribute2(node, "v");
    }

    @Override
    public void writeTo(Document doc, Node parent) {
        Node node = XmlHelper.appendElement(doc, parent, "qr");

        XmlHelper.setAttribute(doc, node, "sco", scope, true);
        XmlHelper.setAttribute(doc, node, "v", version, true);
    }
}
