/*
 * Turns three styled attributes (corner radius, stroke width, stroke colour) into a border for a
 * View, then draws that border and clips the canvas to the area inside it. fromAttributes builds
 * the instance, applyTo normalises the stroke and pads the view, and drawTo is called on each draw
 * pass. The draw path reuses one RectF, Path and Paint held in fields, so each draw overwrites the
 * state left by the one before. On API 16 and later, circular and rounded outlines are clipped
 * with paths; otherwise the code falls back to rectangle clipping.
 */
package de.zentedor.tools.ui.gravity;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import de.zentedor.tools.ui.UiUtils;

public final class RoundedBorder {
  // -1 stands for a circular outline
  private int radius = 0;
  private int strokeWidth = 0;
  private ColorStateList strokeColor = null;
  
  /**
   * Lazily created and reused across draws; getBounds and getPath reset them on every call so
   * nothing carries over between frames.
   */
  private RectF bounds = null;
  private Path path = null;
  private Paint paint = null;
  
  public static final RoundedBorder fromAttributes(TypedArray a, final int radiusIndex, final int strokeWidthIndex, final int strokeColorIndex) {
    // Returns null when none of the three attributes is present, so callers can treat null as "no
    // border".
    if (!a.hasValue(radiusIndex) && !a.hasValue(strokeWidthIndex) && !a.hasValue(strokeColorIndex)) return null;
    int r;
    try {
      r = a.getDimensionPixelSize(radiusIndex, 0);
    } catch (Exception e) {
      // getDimensionPixelSize throws when the radius holds a plain integer instead of a dimension;
      // only the integer -1 is accepted as the circle marker, and any other value rethrows.
      if (a.getInt(radiusIndex, 0) == -1) {
        r = -1;
      } else {
        throw e;
      }
    }
    final int w = a.getDimensionPixelSize(strokeWidthIndex, 0);
    final ColorStateList c = a.getColorStateList(strokeColorIndex);
    // Radius 0, width 0 and no colour all count as no border, so this also returns null.
    if (r != 0 || w > 0 || c != null) {
      final RoundedBorder b = new RoundedBorder();
      b.radius = r;
      b.strokeWidth = w;
      b.strokeColor = c;
      return b;
    } else {
      return null;
    }
  }
  
  /**
   * Shrinks every side by off and clamps so the rect never inverts; e.g. left 0, right 10, inset 8
   * gives left 8, right 2, clamped to right 8 with width 0.
   */
  private static final void inset(final RectF bounds, final float off) {
    bounds.left += off;
    bounds.top += off;
    bounds.right -= off;
    bounds.bottom -= off;
    if (bounds.right < bounds.left) bounds.right = bounds.left;
    if (bounds.bottom < bounds.top) bounds.bottom = bounds.top;
  }
  
  private static final void addCircleToPath(final RectF bounds, final Path path) {
    path.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
  }
  
  private static final void addRoundRectToPath(final RectF bounds, final Path path, final int r) {
    path.addRoundRect(bounds, r, r, Path.Direction.CW);
  }
  
  /**
   * Each call adds strokeWidth to every side again, so the padding grows with repeated calls.
   */
  private final void applyPadding(final View v) {
    if (hasNoStroke()) return;
    v.setPadding(v.getPaddingLeft() + strokeWidth, v.getPaddingTop() + strokeWidth, v.getPaddingRight() + strokeWidth, v.getPaddingBottom() + strokeWidth);
  }
  
  /**
   * Positive width with no colour becomes a transparent stroke; zero width with a colour becomes a
   * 1dp stroke; zero width with no colour clears both.
   */
  private final void setStroke(final View v, final int strokeWidth, final ColorStateList strokeColor) {
    if (strokeWidth > 0) {
      this.strokeWidth = strokeWidth;
      this.strokeColor = strokeColor == null ? ColorStateList.valueOf(Color.TRANSPARENT) : strokeColor;
      return;
    }
    if (strokeColor == null) {
      this.strokeWidth = 0;
      this.strokeColor = null;
      return;
    }
    this.strokeColor = strokeColor;
    this.strokeWidth = UiUtils.dpToPx(v.getContext(), 1f);
  }
  
  private final void drawBorder(final View v, final Canvas canvas) {
    final Paint p;
    final Path path;
    final RectF bounds;
    final float rightPad;
    final float insetPad;
    if (strokeWidth > 0 && strokeColor != null) {
      p = getStrokePaint();
      p.setStyle(Paint.Style.STROKE);
      p.setStrokeCap(Paint.Cap.BUTT);
      p.setStrokeWidth(strokeWidth);
      p.setColor(strokeColor.getColorForState(v.getDrawableState(), Color.TRANSPARENT));
      bounds = getBounds(v);
      // A stroke is centred on its outline, so the first inset of half the width keeps it inside
      // the view. The second inset moves bounds to the stroke's inner edge; e.g. width 4 puts the
      // outline at 2px and the inner edge at 4px.
      rightPad = strokeWidth / 2f;
      insetPad = strokeWidth - rightPad;
      if (radius == -1) {
        path = getPath();
        inset(bounds, insetPad);
        addCircleToPath(bounds, path);
        canvas.drawPath(path, p);
        inset(bounds, rightPad);
        if (Build.VERSION.SDK_INT >= 16) {
          path.reset();
          addCircleToPath(bounds, path);
          canvas.clipPath(path);
          return;
        } else {
          inset(bounds, Math.min(bounds.width(), bounds.height()) / 2);
        }
      } else
      if (radius <= 0) {
        inset(bounds, insetPad);
        canvas.drawRect(bounds, p);
        inset(bounds, rightPad);
      } else {
        path = getPath();
        if (Build.VERSION.SDK_INT >= 16) {
          // The doubled stroke, centred on a path inset by strokeWidth, reaches exactly to the
          // view edge. The DIFFERENCE clip keeps only the half outside the path, and the
          // save/restore pair drops that clip before clipping to the inside.
          p.setStrokeWidth(strokeWidth * 2f);
          inset(bounds, strokeWidth);
          addRoundRectToPath(bounds, path, radius);
          canvas.save();
          canvas.clipPath(path, Region.Op.DIFFERENCE);
          canvas.drawPath(path, p);
          canvas.restore();
          canvas.clipPath(path);
          return;
        } else {
          inset(bounds, insetPad);
          addRoundRectToPath(bounds, path, radius);
          canvas.drawPath(path, p);
          inset(bounds, rightPad);
          inset(bounds, radius);
        }
      }
    } else
    if (radius == -1) {
      // Without a usable stroke the border only clips; there is nothing to paint.
      path = getPath();
      bounds = getBounds(v);
      if (Build.VERSION.SDK_INT >= 16) {
        addCircleToPath(bounds, path);
        canvas.clipPath(path);
        return;
      }
      inset(bounds, Math.min(bounds.width(), bounds.height()) / 2);
    } else
    if (radius > 0) {
      path = getPath();
      if (Build.VERSION.SDK_INT < 16) return;
      addRoundRectToPath(getBounds(v), path, radius);
      canvas.clipPath(path);
      return;
    } else {
      return;
    }
    // Reached from the square-corner stroke branch and from the pre-16 branches; later drawing is
    // limited to the shrunken bounds.
    canvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
  }
  
  public static final void applyTo(final RoundedBorder b, final View v) {
    if (b == null) return;
    b.setStroke(v, b.strokeWidth, b.strokeColor);
    b.applyPadding(v);
    // Views skip onDraw by default when willNotDraw is set, so this is cleared to make sure the
    // border gets drawn.
    v.setWillNotDraw(false);
  }
  
  /**
   * On return the canvas stays clipped to the border's interior for whatever the caller draws
   * next.
   */
  public static final void drawTo(final RoundedBorder b, final View v, final Canvas c) {
    if (b == null || c == null) return;
    b.drawBorder(v, c);
  }
  
  private final boolean hasNoStroke() {
    return strokeWidth <= 0 || strokeColor == null;
  }
  
  private final Paint getStrokePaint() {
    if (paint == null) paint = new Paint();
    return paint;
  }
  
  private final RectF getBounds(final View v) {
    if (bounds == null) {
      bounds = new RectF(0, 0, 0, 0);
    }
    bounds.set(0, 0, v.getWidth(), v.getHeight());
    return bounds;
  }
  
  private final Path getPath() {
    if (path == null) {
      path = new Path();
    } else {
      path.reset();
    }
    return path;
  }
  
  /**
   * Pass inform as true to invalidate the view so the new radius shows on the next draw.
   */
  public final void setRadius(final View v, final int radius, final boolean inform) {
    this.radius = radius;
    if (inform) v.invalidate();
  }
}
