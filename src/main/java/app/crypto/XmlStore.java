/*
 * Keeps an XML document whose attribute writes feed the inherited keyed checksum. load parses new
 * content and resets the total. attach adopts an existing document and restores the total from the
 * index attribute of the root-named child. The setters write attributes and add each written
 * value's text to the total. getDocument stores the current hex total back before handing the
 * document out. load or attach must come first, because the setters and findNode use document and
 * currentNode, which start as null.
 */
package app.crypto;

import android.content.Context;

import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.AppInfoUtil;
import app.util2.XmlHelper;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An Xml data store whose written values are summed into a keyed checksum.
 */
public abstract class XmlStore extends KeyedChecksum
{
    protected XmlStore(String newAlphabet, String password, String newRootName, String newIndexAttribute)
    {
        super(newAlphabet, password);

        escapeText = false;
        document = null;
        currentNode = null;

        rootName = newRootName;
        indexAttribute = newIndexAttribute;
    }

    protected final Node load(Context context, String content, String contextName, String contextAttribute)
    {
        reset();

        XmlHelper.DocumentNode page = XmlHelper.createDocument(content);

        document = page.getDocument();
        currentNode = page.getNode();

        setContextValue(context, contextName, contextAttribute);
        return currentNode;
    }

    protected final Node attach(Document pageDocument)
    {
        document = pageDocument;

        currentNode = XmlHelper.getRoot(document);
        Node store = XmlHelper.findChild(currentNode, rootName);

        // A missing attribute defaults to "0", so a document without a stored total starts from
        // zero.
        restoreChecksum(XmlHelper.getAttribute(store, indexAttribute, "0"));

        return currentNode;
    }

    public final Node findNode(Node inParent, String tagName)
    {
        return XmlHelper.appendElement(document, inParent, tagName);
    }

    public final void setInt(Node node, String attribute, int value)
    {
        setIntFlag(node, attribute, value, false);
    }

    public final void setIntFlag(Node node, String attribute, int value, boolean reset)
    {
        setIntFlagSave(node, attribute, value, reset, true);
    }

    public final void setIntFlagSave(Node node, String attribute, int value, boolean reset, boolean save)
    {
        // The value counts only when XmlHelper.setAttribute returns true and save is set. For
        // example, 42 adds the checksum of the text "42".
        if (XmlHelper.setAttribute(document, node, attribute, value, reset) && save)
            update("" + value);
    }

    public final void setString(Node node, String attribute, String value)
    {
        setStringFlag(node, attribute, value, false);
    }

    public final void setStringFlag(Node node, String attribute, String value, boolean reset)
    {
        setStringFlagSave(node, attribute, value, reset, true);
    }

    public final void setStringFlagSave(Node node, String attribute, String value, boolean reset, boolean save)
    {
        if (escapeText)
            value = StringUtils.encodeUrl(value);

        if (XmlHelper.setAttribute(document, node, attribute, value, reset) && save)
            update(value);
    }

    public final void setDate(Node node, String attribute, Date value)
    {
        setDateFlag(node, attribute, value, false);
    }

    public final void setDateFlag(Node node, String attribute, Date value, boolean reset)
    {
        // Dates go through setStringFlag, so their formatted display text is what gets counted.
        setStringFlag(node, attribute, DateTimeUtils.formatDisplay(value), reset);
    }

    public final Document getDocument()
    {
        // Rewrites the stored total on every fetch, so it reflects all updates made up to that
        // call.
        setValue(rootName, indexAttribute);
        return document;
    }

    public final Node getNode()
    {
        return currentNode;
    }

    /**************
     *  Privates  *
     **************/

    private final void setContextValue(Context context, String node, String attribute)
    {
        if (context != null)
        {
            Node contextNode = findNode(currentNode, node);

            // Written with save on, so the user agent becomes part of the checksum right after
            // load resets it.
            setString(contextNode, attribute, AppInfoUtil.getUserAgent(context));
        }
    }

    private final void setValue(String node, String attribute)
    {
        Node n = findNode(currentNode, node);
        XmlHelper.setAttribute(document, n, attribute, getHexChecksum());
    }

    private final String        rootName, indexAttribute;

    private boolean             escapeText;
    private Document            document;
    private Node                currentNode;
}
