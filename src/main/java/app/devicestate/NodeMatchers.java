/*
 * Static helpers that run optional matchers against either a JSON reader at a parsing depth or an
 * XML node with an attribute name and value. Up to three matchers are combined with short-circuit
 * OR in argument order, so later matchers are not called once one returns true. The matchesOne
 * variants for JSON and for attribute matchers accept null and treat it as no match, while matches
 * and the flag variant call their matcher directly.
 */
package app.devicestate;

import app.util2.JsonReader;
import org.w3c.dom.Node;

public final class NodeMatchers
{
  public static interface Checker
  {
    public boolean matches( JsonReader reader, int parsingDepth );
  }

  public static final boolean matchesOne( JsonReader reader, int parsingDepth, Checker checker )
  {
    // A null checker counts as no match instead of being called.
    return( checker != null && checker.matches( reader, parsingDepth ) );
  }

  public static final boolean matchesAny( JsonReader reader, int parsingDepth, Checker checker1, Checker checker2, Checker checker3 )
  {
    return( matchesOne( reader, parsingDepth, checker1 ) || matchesOne( reader, parsingDepth, checker2 ) || matchesOne( reader, parsingDepth, checker3 ) );
  }

  public static final boolean matchesOne( Node node, String attrName, String attrValue, NodeMatcher matcher )
  {
    return( matcher != null && matcher.readElement( node, attrName, attrValue ) );
  }

  public static final boolean matches( Node node, String attrName, String attrValue, NodeMatcher matcher )
  {
    // Unlike matchesOne, a null matcher here throws NullPointerException.
    return( matcher.readElement( node, attrName, attrValue ) );
  }

  public static final boolean matchesOne( boolean currentValue, String attributeName, Node node, NodeFlagMatcher matcher )
  {
    // Returns the flag matcher's result as is; a null matcher throws NullPointerException.
    return( matcher.readNode( currentValue, attributeName, node ) );
  }

  public static final boolean matchesAny( Node node, String attrName, String attrValue, NodeMatcher matcher1, NodeMatcher matcher2 )
  {
    // If matcher1 is null and matcher2 returns true, the result is true and matcher1 is simply
    // skipped.
    return( matchesOne( node, attrName, attrValue, matcher1 ) || matchesOne( node, attrName, attrValue, matcher2 ) );
  }

  public static final boolean matchesAny( Node node, String attrName, String attrValue, NodeMatcher matcher1, NodeMatcher matcher2, NodeMatcher matcher3 )
  {
    return( matchesOne( node, attrName, attrValue, matcher1 ) || matchesOne( node, attrName, attrValue, matcher2 ) || matchesOne( node, attrName, attrValue,
        matcher3 ) );
  }
}
