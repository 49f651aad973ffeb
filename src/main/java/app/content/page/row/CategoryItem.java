package app.content.page.row;

import app.device.status.HardnessLevel;

/**
 * Row showing a water hardness category.
 */
public final class CategoryItem implements Row, RowSource
{
  private final HardnessLevel category;

  public CategoryItem(HardnessLevel category)
  {
    this.category = category;
  }

  public final HardnessLevel getCategory()
  {
    return category;
  }
}
