/*
 * Base type for entities that are written to DOM nodes, read through pull filters and parsed from
 * DOM nodes.
 */
package app.login.xml;

import app.bundle.parcel.XmlNodeWriter;
import app.util2.XmlPullReader;

import org.w3c.dom.Node;

public abstract class XmlEntity implements XmlNodeWriter, XmlPullReader.PullFilter {

	protected XmlEntity() {
		super();
	}

	protected abstract void parseNode(Node node);

}
