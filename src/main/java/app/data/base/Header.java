/*
 * Base for a parsed message node: value defaults to null when v is absent, while hint defaults to
 * an empty string.
 */
package app.data.base;

import app.net.task.XmlHelper;

import org.w3c.dom.Node;

public abstract class Header {
    protected final String value;
    protected final String hint;

    protected Header(Node src) {
        super();
        value = XmlHelper.readStringWithDefault(src, "v", null);
        hint = XmlHelper.readStringWithDefault(src, "hl", "");
        // read, but not kept
        XmlHelper.readInt(src, "mtid", 0);
    }
}
