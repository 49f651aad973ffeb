/*
 * Callback that derives a boolean from an XML node, an attribute name and the current value.
 */
package app.devicestate;

import org.w3c.dom.Node;

public interface NodeFlagMatcher
{
  public boolean readNode( boolean currentValue, String attributeName, Node node );
}
