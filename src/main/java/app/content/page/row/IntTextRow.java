package app.content.page.row;

/**
 * Row with a label given as string resource id and a value text.
 */
public final class IntTextRow implements RowSource
{
  private final int titleRes;
  private final String value;

  public IntTextRow(int titleRes, String value)
  {
    this.titleRes = titleRes;
    this.value = value;
  }

  public final int getTitleRes()
  {
    return titleRes;
  }

  public final String getValue()
  {
    return value;
  }
}
