package app.content.page;

/**
 * Target of a list action: its kind (1 project, 2 area, 3 device) and its id.
 */
public final class ActionTarget
{
  private final int type;
  private final String id;

  public ActionTarget(int type, String id)
  {
    this.type = type;
    this.id = id;
  }

  public final int getType()
  {
    return type;
  }

  public final String getId()
  {
    return id;
  }
}
