/*
 * Runs a fling through Scroller below API 9 and through OverScroller from then on. The constructor
 * picks one of them and creates only that one, and each method forwards to whichever was chosen. A
 * caller starts with fling, then calls computeScroll each frame and reads getCurrentX and
 * getCurrentY until the scroll finishes.
 */
package de.zentedor.tools.ui.touch;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

public final class ScrollHelper {
  /**
   * Set once in the constructor; when true only scroller is non-null, otherwise only overScroller.
   */
  private boolean legacy;
  private OverScroller overScroller;
  private Scroller scroller;

  protected ScrollHelper(final Context ctx) {
    if (Build.VERSION.SDK_INT < 9) {
      legacy = true;
      scroller = new Scroller(ctx);
    } else {
      legacy = false;
      overScroller = new OverScroller(ctx);
    }
  }

  protected final void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY) {
    if (legacy) {
      scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    } else {
      overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }
  }

  protected final void forceFinish(final boolean finished) {
    if (legacy) {
      scroller.forceFinished(finished);
    } else {
      overScroller.forceFinished(finished);
    }
  }

  /**
   * The platform call returns true while the animation is still running and updates the current
   * position.
   */
  protected final boolean computeScroll() {
    if (legacy) {
      return scroller.computeScrollOffset();
    } else {
      overScroller.computeScrollOffset();
      return overScroller.computeScrollOffset();
    }
  }

  protected final int getCurrentX() {
    return legacy ? scroller.getCurrX() : overScroller.getCurrX();
  }

  protected final int getCurrentY() {
    return legacy ? scroller.getCurrY() : overScroller.getCurrY();
  }

  protected final boolean isFinished() {
    return legacy ? scroller.isFinished() : overScroller.isFinished();
  }
}
