/*
 * Applies a status bar colour and a navigation bar colour to a Window. create starts both bars
 * fully clear, and callers can change them through the getters before calling applyTo. On Lollipop
 * and later, a non-opaque colour on either bar sets layout flags that let content extend behind
 * that bar, and then the colours are set. On older versions only fully transparent bars have an
 * effect, turning on the translucent window flags.
 */
package de.zentedor.tools.ui.theme;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import de.zentedor.tools.ui.UiUtils;

public final class SystemBarColors {

  private static final void applyWindowFlags(final Window win, final Integer statusBarColor, final Integer navBarColor) {
    if (statusBarColor == null && navBarColor == null) return;
    // LAYOUT_STABLE is always set. The fullscreen and hide-navigation layout flags are added only
    // for bars passed as non-null, which are the non-opaque ones.
    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    if (statusBarColor != null) {
      flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }
    if (navBarColor != null) {
      flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    }
    UiUtils.addSystemUiFlags(win, flags);
  }

  public static final SystemBarColors create() {
    final SystemBarColors b = new SystemBarColors();
    b.getStatusBarColor().setClear();
    b.getNavBarColor().setClear();
    return b;
  }

  private final BarColor statusBar = new BarColor();

  public final BarColor getStatusBarColor() {
    return statusBar;
  }

  private final BarColor navBar = new BarColor();

  public final BarColor getNavBarColor() {
    return navBar;
  }

  public final void applyTo(final Window win) {
    if (win == null) return;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      final Integer statusBarFallback = statusBar.getFallbackColor();
      final Integer navBarFallback = navBar.getFallbackColor();
      final boolean useWindowFallback = statusBarFallback != null || navBarFallback != null;
      if (useWindowFallback) {
        applyWindowFlags(win, statusBarFallback, navBarFallback);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A bar without a fallback colour falls back to its opaque colour, so an opaque bar keeps
        // its colour here too.
        final Integer statusBar = statusBarFallback != null ? statusBarFallback : this.statusBar.getOpaqueColor();
        if (statusBar != null) {
          win.setStatusBarColor(statusBar.intValue());
        }
        final Integer navBar = navBarFallback != null ? navBarFallback : this.navBar.getOpaqueColor();
        if (navBar != null) {
          final int navBarValue;
          if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && (navBar.intValue() >>> 24) == 0) {
            // E.g. 0x00000000 becomes 0x01000000, keeping the RGB and setting alpha to 1.
            navBarValue = 0x01000000 | navBar.intValue(); /* minimal non-zero alpha instead of full transparency */
          } else {
            navBarValue = navBar.intValue();
          }
          win.setNavigationBarColor(navBarValue);
        }
      } else {
        // Both fallbacks are null in this branch, so only opaque colours are applied.
        final Integer navBar = navBarFallback != null ? navBarFallback : this.navBar.getOpaqueColor();
        final Integer statusBar = statusBarFallback != null ? statusBarFallback : this.statusBar.getOpaqueColor();
        if (navBar != null || statusBar != null) {
          win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          if (navBar != null) {
            win.setNavigationBarColor(navBar.intValue());
          }
          if (statusBar != null) {
            win.setStatusBarColor(statusBar.intValue());
          }
        }
      }
    } else {
      // Partly transparent colours are ignored on these versions; only alpha 0 counts.
      final boolean statusBarTransparent = statusBar.isTransparent();
      final boolean navBarTransparent = navBar.isTransparent();
      if (statusBarTransparent || navBarTransparent) {
        int flags = 0;
        if (statusBarTransparent) {
          flags = flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (navBarTransparent) {
          flags = flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        }
        win.addFlags(flags);
      }
    }
  }
}
