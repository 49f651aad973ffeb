/*
 * Holds one nullable ARGB bar colour and sorts it into two cases. An opaque colour is returned by
 * getOpaqueColor. Any other set colour is returned by getFallbackColor, so at most one of the two
 * is non-null.
 */
package de.zentedor.tools.ui.theme;

import android.graphics.Color;

public final class BarColor {
  private Integer color = null;
  
  private static final int alphaOfColor(final int color) {
    // The unsigned shift yields 0..255; e.g. 0x80FF0000 gives 128.
    return (color & 0xFF000000) >>> 24;
  }
  
  private static final int withAlpha(final int c, final int a) { return c & 0x00FFFFFF | a; }
  
  private static final boolean isOpaque(final int color) {
    return alphaOfColor(color) == 255;
  }
  
  final Integer getOpaqueColor() {
    return color != null && isOpaque(color.intValue()) ? color : null;
  }
  
  public final void setColor(final Integer color) {
    this.color = color;
  }
  
  public final void setColorWithAlpha(final Integer color, final int alpha) {
    // The alpha is shifted into the top byte; e.g. 102 becomes 0x66000000 and replaces the
    // colour's own alpha.
    setColor(color == null ? null : Integer.valueOf(withAlpha(color.intValue(), alpha << 24)));
  }
  
  final Integer getFallbackColor() {
    return getOpaqueColor() != null ? null : color;
  }
  
  public final void setTranslucent(final Integer color) {
    // 102 of 255 is about 40% opacity.
    setColorWithAlpha(color, 102);
  }
  
  final boolean isTransparent() {
    return color != null && alphaOfColor(color.intValue()) == 0;
  }
  
  public final void setDimmed() {
    setTranslucent(Integer.valueOf(Color.BLACK));
  }
  
  public final void setClear() {
    setColorWithAlpha(Integer.valueOf(Color.BLACK), 0);
  }
}
