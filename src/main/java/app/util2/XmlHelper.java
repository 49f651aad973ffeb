/*
 * Wraps the W3C DOM and XmlPull APIs in null-tolerant static helpers that build, read, query, edit
 * and write XML. Parsing goes through parseDocument, which always closes its stream. toXmlString,
 * writeNode and saveFile all end in transform, so output settings live in one place. When a node,
 * name or document is missing, the helpers return null, false, zero or the caller's default
 * instead of throwing. DOM and transformer errors are reported to Tracer and become false or null.
 */
package app.util2;

import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.util.DateTimeUtils;
import app.util.StringUtils;

public final class XmlHelper {

	private static final String TAG = "w0";

	/**
	 * create new {@link Document} with root node "xml"
	 */
	public static final DocumentNode createXml() {
		// The root element is named "xml"; failures are handled as in createDocument.
		return createDocument("xml");
	}

	/**
	 * create new {@link Document} with specified root node name
	 */
	public static final DocumentNode createDocument(String nodeName) {
		// If the builder cannot be configured, the error is traced and doc stays null.
		// appendElement then returns null, so the result holds a null document and a null root
		// instead of throwing.
		Document doc;
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			doc = builder.newDocument();
		} catch (ParserConfigurationException error) {
			Tracer.assertEqualFlagged(XmlHelper.class, error, true);
			doc = null;
		}

		// A null parent node makes appendElement attach the new element to the document itself, so
		// it becomes the document element.
		final Node root = appendElement(doc, null, nodeName);
		return new DocumentNode(doc, root);
	}

	public static final Document parseFile(File file) {
		// The stream from PathUtil.openFileInput is passed straight on, so a null stream gives a
		// null document.
		return parseDocument(PathUtil.openFileInput(file));
	}

	public static final Document parseString(String xmlString) {
		// Null or empty input yields null without creating a parser.
		return StringUtils.isNotEmpty(xmlString)? parseDocument(StringUtils.utf8InputStream(xmlString)): null;
	}

	/**
	 * Any failure, such as malformed XML or a read error, is traced and yields null. The stream is
	 * closed in every case, so callers must not reuse it.
	 */
	public static final Document parseDocument(InputStream xmlStream) {
		Document xmlDoc = null;
		if (xmlStream != null) {
			try {
				final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
				final DocumentBuilder builder = builderFactory.newDocumentBuilder();
				xmlDoc = builder.parse(xmlStream);
			} catch (ParserConfigurationException error) {
				Tracer.assertNotEqual(TAG, error);
			} catch (Throwable error) {
				Tracer.assertNotEqual(TAG, "Request failed: " + error.toString());
			} finally {
				IoUtils.closeQuietly(xmlStream);
			}
		}
		return xmlDoc;
	}

	public static final String toXmlString(Node node, boolean indent) {
		return toXmlString(node, indent, false);
	}
	
	/**
	 * The declaration flag goes into writeNode's inheritNamespace slot, which decides whether the
	 * XML declaration is written. A null node or a failed transform returns null.
	 */
	public static final String toXmlString(Node node, boolean indent, boolean declaration) {
		if (node == null) {
			return null;
		}
		final StringWriter writer = new StringWriter();
		if (writeNode(writer, node, indent, declaration)) {
			return writer.toString();
		}
		return null;
	}

	public static final Node getRoot(Document doc) {
		// Returns the document's first child, which is the root element only when no comment or
		// processing instruction comes before it.
		return doc != null ? doc.getFirstChild() : null;
	}

	public static final Node appendElement(Document parent, Node node, String nodeName) {
		if (parent == null || nodeName == null) {
			return null;
		}
		final Element next = parent.createElement(nodeName);
		// A null node appends to the document itself. DOM allows a Document only one element
		// child, so a second such call on the same document raises DOMException.
		if (node != null) {
			node.appendChild(next);
		} else {
			parent.appendChild(next);
		}
		return next;
	}

	public static final Node findChild(Node node, String nodeName) {
		List<Node> result = findChildren(node, nodeName, false);
		// Uses the single-match mode, so it returns the first name match (ignoring case) or null.
		return result.size() > 0 ? result.get(0) : null;
	}

	public static final List<Node> findChildren(Node node, String nodeName) {
		return findChildren(node, nodeName, true);
	}

	public static final List<Node> findChildren(Node node, String nodeName, String childName) {
		// Two-level lookup: first the child named nodeName, then all of its children named
		// childName. A missing middle node gives an empty list, because findChildren accepts null.
		return findChildren(findChild(node, nodeName), childName, true);
	}

	private static final List<Node> findChildren(Node node, String nodeName, boolean multiple) {
		List<Node> result = new ArrayList<Node>();
		if (node != null && nodeName != null && nodeName.length() > 0) {
			final NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node next = children.item(i);
				// Names are compared ignoring case. With multiple false only the first match is
				// kept, so searching children a, B, b for "b" gives [B] in single mode and [B, b]
				// otherwise. A null node or an empty name gives an empty list, never null.
				if (next.getNodeName().equalsIgnoreCase(nodeName) && (multiple || result.size() < 1)) {
					result.add(next);
				}
			}
		}
		return result;
	}

	public static final NodeList getChildNodes(Node node) {
		return node == null? null: node.getChildNodes();
	}

	public static final int countChildren(Node node) {
		final NodeList nodeList = getChildNodes(node);
		// Counts every child node, including text and comment nodes, not only elements.
		return nodeList == null? 0: nodeList.getLength();
	}

	public static final String getNodeName(Node node) {
		return getNodeName2(node);
	}

	public static final String getAttribute(Node node, String name) {
		return getAttribute(node, name, null);
	}

	public static final String getAttribute(Node node, String name, String value) {
		if (node != null && name != null && name.length() > 0) {
			final Node next = node.getAttributes().getNamedItem(name);
			// The default is returned when the node, the name or the attribute is missing. An
			// attribute that is present but empty returns "" rather than the default.
			value = next != null ? next.getTextContent(): value;
		}
		return value;
	}

	public static final double getDouble(Node node, String name, double defValue) {
		// The default is formatted into a string and parsed again, so a missing attribute with
		// default 2.5 goes "2.5" to 2.5 through the same StringUtils parse as a real value.
		return StringUtils.toDouble(getAttribute(node, name, ""+defValue));
	}

	public static final int getInt(Node node, String name) {
		// The variant without a default uses 0, through getInt2.
		return getInt2(node, name, 0);
	}

	public static final int getInt(Node node, String name, int defValue) {
		return StringUtils.toInt(getAttribute(node, name, ""+defValue));
	}

	public static final long getLong(Node node, String name, long defValue) {
		return StringUtils.toLong(getAttribute(node, name, ""+defValue));
	}

	public static final boolean getBoolean(Node node, String name, boolean defValue) {
		// Unlike the other typed getters, this reads through getAttribute2; a default of false
		// becomes "false" before StringUtils.toBoolean parses it.
		return StringUtils.toBoolean(getAttribute2(node, name, ""+defValue));
	}

	public static final Date getDate(Node node, String name) {
		String value = getAttribute2(node, name);
		// The attribute text is read as the millisecond count that new Date expects; a missing
		// attribute gives null rather than a date.
		return value != null ? new Date(StringUtils.toLong(value)) : null;
	}

	public static final NamedNodeMap getAttributes(Node node) {
		return node == null? null: node.getAttributes();
	}

	private static final String getTextContent(Node node) {
		return getTextContent(node, null);
	}

	public static final String getTextContent(Node node, String defValue) {
		return node != null? node.getTextContent(): defValue;
	}

	public static final String getText(Node node) {
		return getTextContent(node);
	}

	public static final String getEscapedContent(Node node) {
		// Only turns null into ""; otherwise the text is returned unchanged.
		return StringUtils.nullToEmpty(getText(node));
	}

	public static final int getIntContent(Node node, int defValue) {
		// Parses the text of the node and all its descendants; a null node or text that cannot be
		// parsed gives defValue.
		return StringUtils.parseIntOr(getTextContent(node), defValue);
	}

	public static final boolean setAttribute(Document doc, Node node, String name, Date value) {
		if (value != null) {
			// Dates are written as a millisecond number and marked optional, so even a zero value
			// is stored.
			return setAttribute(doc, node, name, DateTimeUtils.toMillis(value), true);
		}
		return false;
	}

	public static final boolean setAttribute(Document doc, Node node, String name, double value) {
		return setAttribute(doc, node, name, value, false);
	}

	public static final boolean setAttribute(Document doc, Node node, String name, double value, boolean optional) {
		// Zero is skipped unless optional; for example, setAttribute(doc, n, "size", 0) writes
		// nothing and returns false, so readers fall back to their own defaults.
		if (value != 0 || optional) {
			return setAttribute(doc, node, name, ""+value);
		}
		return false;
	}

	public static final boolean setAttribute(Document doc, Node node, String name, float value) {
		return setAttribute(doc, node, name, value, false);
	}

	public static final boolean setAttribute(Document doc, Node node, String name, float value, boolean optional) {
		if (value != 0 || optional) {
			return setAttribute(doc, node, name, ""+value);
		}
		return false;
	}

	public static final boolean setAttribute(Document doc, Node node, String name, int value) {
		return setAttribute(doc, node, name, value, false);
	}

	public static final boolean setAttribute(Document doc, Node node, String name, int value, boolean optional) {
		if (value != 0 || optional) {
			return setAttribute(doc, node, name, ""+value);
		}
		return false;
	}

	public static final boolean setAttribute(Document doc, Node node, String name, long value) {
		return setAttribute(doc, node, name, value, false);
		
	}

	public static final boolean setAttribute(Document doc, Node node, String name, long value, boolean optional) {
		if (value != 0 || optional) {
			return setAttribute(doc, node, name, ""+value);
		}
		return false;
	}

	public static final boolean setAttribute(Document doc, Node node, String name, String value) {
		return setAttribute(doc, node, name, value, false);
	}

	public static final boolean setAttribute(Document doc, Node node, String name, boolean value) {
		return setAttribute(doc, node, name, value, false);
	}

	public static final boolean setAttribute(Document doc, Node node, String name, boolean value, boolean optional) {
		// false is handled like zero: it is written only when optional.
		if (value || optional) {
			return setAttribute(doc, node, name, ""+value);
		}
		return false;
	}

	/**
	 * All other overloads end here. Null or empty values are skipped unless optional, in which
	 * case null is written as "".
	 */
	public static final boolean setAttribute(Document doc, Node node, String name, String value, boolean optional) {
		if (doc == null || name == null) {
			return false;
		}
		if (!StringUtils.isEmpty(value) || optional) {
			final Attr attr = doc.createAttribute(name);
			attr.setNodeValue(value != null ? value : "");
			// A given node is cast to Element, so it must be an element; a null node puts the
			// attribute on the document element.
			if (node != null) {
				((Element) node).setAttributeNode(attr);
			} else {
				doc.getDocumentElement().setAttributeNode(attr);
			}
			return true;
		}
		return false;
	}

	public static final void setText(Node node, String value) {
		if (node != null) {
			// null sets the text content to "" rather than leaving the old text.
			node.setTextContent(StringUtils.nullToEmpty(value));
		}
	}

	public static final boolean appendChild(Node parent, Node node) {
		try {
			// DOM errors, such as appending a node from another document, are traced and give
			// false.
			if (node != null && parent != null) {
				parent.appendChild(node);
				return true;
			}
		} catch (DOMException error) {
			Tracer.assertNotEqual(TAG, error);
		}
		return false;
	}

	public static final boolean removeChild(Node parent, Node node) {
		try {
			if (parent != null && node != null) {
				parent.removeChild(node);
				return true;
			}
		} catch (Exception error) {
			// Catches any Exception, for example when node is not a child of parent, and reports
			// false.
			Tracer.assertEqualFlagged(TAG, error, true);
		}
		return false;
	}

	public static final boolean appendNode(Document doc, Node parent, Node node) {
		try {
			if (doc != null && parent != null && node != null) {
				// adoptNode moves the node into doc first, so appending it does not fail with a
				// wrong-document error; this also detaches it from its former parent.
				doc.adoptNode(node);
				return XmlHelper.appendChild(parent, node);
			}
		} catch (DOMException error) {
			Tracer.assertNotEqual(TAG, error);
		}
		return false;
	}

	public static final boolean writeNode(Node node, OutputStream outStream, boolean indent, boolean inheritNamespace) {
		return transform(node, new StreamResult(outStream), indent, inheritNamespace);
	}

	public static final boolean writeNode(Writer writer, Node node, boolean indent, boolean inheritNamespace) {
		return node == null ? false : transform(node, new StreamResult(writer), indent, inheritNamespace);
	}

	/**
	 * Any existing file is deleted and missing parent directories are created before writing. The
	 * stream is closed in all cases. Only FileNotFoundException is caught here; transform reports
	 * its own failures as false.
	 */
	public static final boolean saveFile(Document doc, File file) {
		if (doc != null && file != null) {
			FileOutputStream outStream = null;
			try {
				if (file.exists()) {
					file.delete();
				}
				String parentPath = file.getParent();
				if (parentPath != null) {
					new File(parentPath).mkdirs();
				}
				outStream = new FileOutputStream(file);
				// Written without indentation and without an XML declaration, since the last false
				// goes to the declaration switch.
				return writeNode(doc, outStream, false, false);
			} catch (FileNotFoundException error) {
				error.printStackTrace();
			} finally {
				IoUtils.closeQuietly(outStream);
			}
		}
		return false;
	}

	public static final boolean transform(Node node, StreamResult streamResult, boolean indent, boolean inheritNamespace) {
		final DOMSource source = new DOMSource(node);
		try {
			final Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// inheritNamespace selects the declaration. true writes it with utf-8 encoding and
			// version 1.0; false omits it and leaves the encoding to the transformer's default.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, inheritNamespace ? "no" : "yes");
			if (inheritNamespace) {
				transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
				transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
			}
			transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
			transformer.transform(source, streamResult);
			return true;
		} catch (TransformerException error) {
			Tracer.assertEqualFlagged(XmlHelper.class, error, true);
		}
		return false;
	}

	/**
	 * Null or empty input gives "". Only these four entities are replaced; numeric entities stay
	 * as they are.
	 */
	public static final String unescapeXml(String data) {
		if (StringUtils.isNotEmpty(data)) {
			data = StringUtils.replaceRegex(data, "&gt;", ">");
			data = StringUtils.replaceRegex(data, "&lt;", "<");
			data = StringUtils.replaceRegex(data, "&quot;", "\"");
			// &amp; is replaced last, so "&amp;lt;" becomes the literal text "&lt;" instead of
			// turning into "<".
			data = StringUtils.replaceRegex(data, "&amp;", "&");
			return data;
		}
		return "";
	}
	
	public static final int getInt2(Node node, String name, int defValue) {
		// getInt2 and getDouble2 read through getAttribute2 and take the same string-default route
		// as getInt.
		return StringUtils.toInt(getAttribute2(node, name, ""+defValue));
	}

	public static final double getDouble2(Node node, String name, double defValue) {
		return StringUtils.toDouble(getAttribute2(node, name, ""+defValue));
	}

	public static final String getNodeName2(Node node) {
		return node != null? node.getNodeName(): null;
	}

	public static final String getAttribute2(Node node, String name) {
		return getAttribute2(node, name, null);
	}

	public static final String getAttribute2(Node node, String name, String value) {
		if (node != null && name != null && name.length() > 0) {
			final Node next = node.getAttributes().getNamedItem(name);
			value = next != null ? next.getTextContent(): value;
		}
		return value;
	}

	/**
	 * Returns the checker so a caller can read what it collected within the same expression.
	 */
	public static final <E extends NodeValidator> E checkNode(Node node, E checker) {
		validateNode(node, checker);
		return checker;
	}
	
	/**
	 * Every named attribute and then every named child is passed to the checker. A rejection is
	 * traced only in debug mode and never stops the walk. Text children are passed too, under the
	 * DOM name "#text".
	 */
	public static final void validateNode(Node node, NodeValidator checker) {
		final NamedNodeMap attributes = getAttributes(node);
		if (attributes != null) {
			final int count = attributes.getLength();
			for (int i=0; i<count; i++) {
				final Node item = attributes.item(i);
				final String name = getNodeName(item);
				if (name != null && !name.isEmpty()) {
					if (!checker.validate(true, name, item)) {
						if (Tracer.debugEnabled) {
							Tracer.assertEqual(checker, "unknown attribute: \"" + name + "\" = \"" + getText(node) + "\"");
						}
					}
				}
			}
		}

		final NodeList childNodes = node.getChildNodes();
		if (childNodes != null) {
			final int count = childNodes.getLength();
			for (int i=0; i<count; i++) {
				final Node child = childNodes.item(i);
				final String name = getNodeName2(child);
				if (name != null && !name.isEmpty()) {
					if (!checker.validate(false, name, child)) {
						if (Tracer.debugEnabled) {
							Tracer.assertEqual(checker, "unknown node: \"" + name + "\" = \"" + getText(node) + "\"");
						}
					}
				}
			}
		}
	}

	public static final XmlPullParser newPullParser(InputStream inputStream) {
		return newPullParser(inputStream, null);
	}

	public static final XmlPullParser newPullParser(InputStream inputStream, String encoding) {
		if (inputStream == null) {
			return null;
		}
		// The parser comes from android.util.Xml. A null encoding lets it detect the encoding from
		// the stream; a failing setInput is printed and gives null.
		final XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(inputStream, encoding);
			return parser;
		} catch (XmlPullParserException error) {
			error.printStackTrace();
		}
		return null;
	}

	/**
	 * structure definition for checking {@link Node}s
	 */
	public interface NodeValidator {
		/**
		 * check single {@link Node}
		 * @return true = {@link Node} is valid
		 */
		public boolean validate(boolean attribute, String name, Node node);
	}

	/**
	 * return structure for {@link #createDocument(String)}
	 */
	public static final class DocumentNode {
		/**
		 * Private so that only createDocument builds it; both fields are null when document
		 * creation failed.
		 */
		private DocumentNode(Document doc, Node node) {
			this.document = doc;
			this.node = node;
		}

		private final Document document;
		private final Node node;

		public final Document getDocument() {
			return document;
		}

		public final Node getNode() {
			return node;
		}
	}
}
