/*
 * Holds a list of child entities under a wrapper tag, with each child under an item tag, and fills
 * it from either a DOM node or a pull reader. Both parse paths create each child through newChild,
 * let it parse itself, then keep it only if acceptChild returns true. parseNode clears the list
 * first, while the pull path appends to whatever is already held. writeTo emits the wrapper only
 * when the list is non-empty.
 */
package app.login.xml;

import app.util.ListUtils;
import app.util2.XmlHelper;
import app.util2.XmlNodeWriter;
import app.util2.XmlPullReader;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class ChildList<Child extends XmlEntity> extends XmlEntity {

	private final List<Child> children = new ArrayList<Child>();
	
	private final String childTag;
	private final String childItemTag;
	
	protected ChildList(String childTag, String childItemTag) {
		this.childTag = childTag;
		this.childItemTag = childItemTag;
	}
	
	private final XmlPullReader.PullAction childReader() {
		return new XmlPullReader.PullAction() {
			@Override public final boolean parse(XmlPullReader data, int depth) {
				// Only an item tag one level below depth is consumed; any other tag returns false
				// and is reported as not handled.
				boolean ok = data.isChildAt(depth) && data.isTag(childItemTag);
				if (ok) {
					Child item = newChild();
					data.readChild(item);
					boolean accept = acceptChild(item);
					if (accept)
						children.add(item);
				}
				return ok;
			}
		};
	}

	protected abstract Child newChild();

	public final ChildList<Child> addChild(Child item) {
		if (item != null)
			children.add(item);
		return this;
	}

	@Override
	public final void writeTo(Document document, Node node) {
		if (ListUtils.sizeOf(children) > 0)
			XmlNodeWriter.writeChildren(document, node, children, childTag, childItemTag);
	}

	@Override
	public final void parseNode(Node node) {
		List<Node> children_ = XmlHelper.findChildren(node, childTag, childItemTag);
		children.clear();
		for (Node item_ : children_) {
			Child item = newChild();
			item.parseNode(item_);
			boolean accept = acceptChild(item);
			if (accept)
				children.add(item);
		}
	}
	
	public final boolean readChildren(XmlPullReader r) {
		boolean ok = r.isTag(childTag);
		if (ok) {
			r.readChild(childReader());
		}
		return ok;
	}

	@Override
	public final boolean parse(XmlPullReader r, int depth) {
		boolean ok = r.isChildAt(depth);
		if (ok)
			ok = readChildren(r);
		return ok;
	}

	/**
	 * Subclasses can override this to drop parsed children; by default every child is kept on both
	 * parse paths.
	 */
	protected boolean acceptChild(Child item) {
		return true;
	}

	@Override
	public final void clear() {
		children.clear();
	}

	public final List<Child> getChildren() {
		// Returns the live list, so changes made by callers change what writeTo emits.
		return children;
	}
}
