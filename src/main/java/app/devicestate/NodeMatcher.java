/*
 * Callback given an XML node plus an attribute name and value, returning a boolean result.
 */
package app.devicestate;

import org.w3c.dom.Node;

public interface NodeMatcher
{
  public boolean readElement( Node node, String attributeName, String attributeValue );
}
