/*
 * Lists three flushing modes, automatic, manual cold and manual warm, each exposing its label's
 * string resource id through Coded.getId.
 */
package app.content.page.row;

import app.bundle.parcel.Coded;
import app.resources.strings.StringIds;

public enum FlushMode implements Coded
{
  // @formatter:off
  fmAuto         (StringIds.autoSpuelen),
  fmManualCold   (StringIds.ManualFlushingCold),
  fmManualWarm   (StringIds.ManualFlushingWarm);
  // @formatter:on

  private final int id;

  private FlushMode(int id)
  {
    this.id = id;
  }

  @Override
  public final int getId()
  {
    return id;
  }
}
