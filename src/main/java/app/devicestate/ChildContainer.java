/*
 * Contract for a holder of child sections, with a membership test for any Section.
 */
package app.devicestate;

import java.util.List;

public interface ChildContainer<Item extends Section>
{
  public List<? extends Item> getChildren();

  public boolean contains( Section section );
}
