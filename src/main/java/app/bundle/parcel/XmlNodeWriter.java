/*
 * Declares the contract for writing content into a given node of a DOM document.
 */
package app.bundle.parcel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface XmlNodeWriter
{
	void writeTo(Document document, Node element);
}
