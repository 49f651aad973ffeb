/*
 * Static helpers that let optional appliers write an XML node value into a request builder; a null
 * applier is skipped, and applyBoth runs the first applier before the second on the same builder
 * and node.
 */
package app.devicestate;

import app.net.task.XmlHelper;
import org.w3c.dom.Node;

public final class ChangeActions
{
  public static interface Applier
  {
    public void writeNode( XmlHelper.XmlRequestBuilder builder, Node valueNode );
  }

  public static interface Callback
  {
    public void run();
  }

  public static final void applyOne( XmlHelper.XmlRequestBuilder builder, Node valueNode, Applier applier )
  {
    if( applier != null )
    {
      applier.writeNode( builder, valueNode );
    }
  }

  public static final void applyBoth( XmlHelper.XmlRequestBuilder builder, Node valueNode, Applier applier1, Applier applier2 )
  {
    applyOne( builder, valueNode, applier1 );
    applyOne( builder, valueNode, applier2 );
  }
}
