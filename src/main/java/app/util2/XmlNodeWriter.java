/*
 * Creates DOM elements through XmlHelper and passes each to an app.bundle.parcel.XmlNodeWriter,
 * whose writeTo fills it in. A standalone node, a single named child or a wrapped list of children
 * can be produced this way.
 */
package app.util2;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;


/**
 * Base for types that can write themselves into a DOM element through app.bundle.parcel.XmlNodeWriter.writeTo.
 */
public abstract class XmlNodeWriter implements app.bundle.parcel.XmlNodeWriter {

    public static final Node writeNode(app.bundle.parcel.XmlNodeWriter writer) {
        return writeNamedNode("node", writer);
    }

    protected XmlNodeWriter() {
        super();
    }

    /**
     * Builds a new document rooted at "xml", appends an element with the given name and returns
     * that element rather than the document root; a null writer gives null and creates no
     * document.
     */
    public static final Node writeNamedNode(String name, app.bundle.parcel.XmlNodeWriter writer) {
        Node result = null;
        if (writer != null) {
            XmlHelper.DocumentNode rootNode = XmlHelper.createDocument("xml");
            result = XmlHelper.appendElement(rootNode.getDocument(), rootNode.getNode(), name);
            writer.writeTo(rootNode.getDocument(), result);
        }
        return result;
    }

    public static final void writeChild(Document document, Node node, String nodeName, app.bundle.parcel.XmlNodeWriter writer) {
        if (writer != null) {
            writer.writeTo(document, XmlHelper.appendElement(document, node, nodeName));
        }
    }

    /**
     * A null list adds nothing, while an empty list still adds the listName element with no
     * entries.
     */
    public static final <E extends app.bundle.parcel.XmlNodeWriter> void writeChildren(Document doc, Node parent, List<E> list, String listName, String entryName) {
        if (list != null) {
            Node listNode = XmlHelper.appendElement(doc, parent, listName);
            for (E item : list) {
                item.writeTo(doc, XmlHelper.appendElement(doc, listNode, entryName));
            }
        }
    }

}
