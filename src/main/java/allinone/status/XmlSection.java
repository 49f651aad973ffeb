/*
 * List of DataClassInfo entries read from the children of an XML node. fromNode returns null for a
 * null node or one without children; otherwise it sizes the list by the child count and lets
 * XmlHelper.checkNode fill it.
 */
package allinone.status;

import app.parse.item.DataClassInfo;
import app.util2.XmlHelper;
import org.w3c.dom.Node;

public final class XmlSection extends DataClassInfo.DataClassInfoList {
	public static final XmlSection fromNode(final Node node) {
        if (node == null) {
            return null;
        }
        final int childCount = XmlHelper.countChildren(node);
        if (childCount <= 0) {
            return null;
        }
		final XmlSection result = new XmlSection(childCount);
		XmlHelper.checkNode(node, result);
		return result;
	}
	
	private XmlSection(final int newCapacity) {
		super(newCapacity);
	}

	public final DataClassInfo findByName(final String dataClass) {
		for (final DataClassInfo xmlItem : this) {
			// Matches the parent data class ignoring case and returns the first hit, or null; a
			// null name throws.
			if (dataClass.equalsIgnoreCase(xmlItem.getParentDataClass())) {
				return xmlItem;
			}
		}
		return null;
	}
}
