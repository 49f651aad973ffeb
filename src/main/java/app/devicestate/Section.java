/*
 * Part of a page that builds row sources for a container and reports a count and an order value.
 */
package app.devicestate;

import java.util.List;

import app.content.page.row.RowSource;
import app.util2.ContextHelper;

public interface Section
{
  public List<RowSource> buildItems( ContextHelper.ContextAware contextAware, ChildContainer<?> container );

  public int getCount();

  public int getOrder();
}
