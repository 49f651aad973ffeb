/*
 * Declares a final renderer whose drawRoutes takes a canvas, lists of polygon lists, and an
 * integer style.
 */
package app.model.draw;

import android.graphics.Canvas;

import app.util.Polygon;

import java.util.List;

public final class RouteRenderer
{
  public void drawRoutes(Canvas canvas, List<List<Polygon>> routes, int style)
  {
    throw null;
  }
}
