/*
 * Stores a polygon as a reusable list of points, of which only the first count are live, together
 * with a running bounding box, and draws it on an Android Canvas as a path, optionally clipped to
 * a rectangle. Clipping follows Sutherland–Hodgman: PolygonClipper passes the polygon through the
 * left, top, right and bottom edges in turn, each stage writing into its own preallocated Polygon,
 * and the last stage is drawn. Point objects past count are kept and overwritten by addPoint, so
 * clearing and refilling does not allocate. Even–odd containment and matrix transforms work on the
 * same point list.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.util2.Tracer;

import java.util.ArrayList;
import java.util.List;

public final class Polygon
{
	//***Subklassen
	//*********************************************************************************************
	private static final class PolygonClipper
	{
		//***Klassenvariablen (privat)
		//*****************************************************************************************
		private static final String TAG = "p$c";

		//***Instanzvariablen (privat)
		//*****************************************************************************************
		private final Polygon[] clipBuffers = new Polygon[4];

		//***Konstruktor
		//*****************************************************************************************
		private PolygonClipper()
		{
			// Four stage buffers, one per edge, created once per clipper and reused, so the
			// polygon returned by clip is overwritten by the next clip call.
			clipBuffers[0] = new Polygon();
			clipBuffers[1] = new Polygon();
			clipBuffers[2] = new Polygon();
			clipBuffers[3] = new Polygon();
		}

		//***Instanzmethoden (privat)
		//*****************************************************************************************
		private final Polygon clip(final Polygon p, final RectF pp)
		{
			// The source polygon is read only by the first stage and is left unchanged; each later
			// stage reads the previous stage's buffer.
			Tracer.assertEqual(TAG, "clip Polygon");

			clipEdge(p, clipBuffers[0], ClipEdge.cbLeft, pp);
			clipEdge(clipBuffers[0], clipBuffers[1], ClipEdge.cbTop, pp);
			clipEdge(clipBuffers[1], clipBuffers[2], ClipEdge.cbRight, pp);
			clipEdge(clipBuffers[2], clipBuffers[3], ClipEdge.cbBottom, pp);

			return clipBuffers[3];
		}

		/**
		 * Walks every edge from the previous point p2c, starting at the last point so the ring is
		 * closed, to the current p1c. Inside→inside emits p1c, outside→inside emits the crossing
		 * then p1c, inside→outside emits only the crossing, and outside→outside emits nothing.
		 * Points are added with bounds updates, so the output's bounds match the clipped shape.
		 */
		private static final void clipEdge(final Polygon p, final Polygon p2, final ClipEdge pp, final RectF ppp)
		{
			p2.clear();

			if (p.count > 0) {
				final PointF s = new PointF();
				Point2 p2c = p.points.get(p.count - 1);

				for (int i = 0; i < p.count; i++) {
					final Point2 p1c = p.points.get(i);

					if (isInside(p1c, pp, ppp)) {
						if (!isInside(p2c, pp, ppp)) {
							intersectEdge(p2c, p1c, pp, ppp, s);
							p2.addPoint(true, s.x, s.y);
						}
						p2.addPoint(true, p1c.getX(), p1c.getY());
					}
					else if (isInside(p2c, pp, ppp)) {
						intersectEdge(p2c, p1c, pp, ppp, s);
						p2.addPoint(true, s.x, s.y);
					}
					p2c = p1c;
				}
			}
		}

		/**
		 * Writes where segment p1→p2 meets the edge line into pppp, reusing one PointF across
		 * calls. An axis-aligned segment takes the edge coordinate and keeps p1's other
		 * coordinate; otherwise the other coordinate follows the slope.
		 */
		private static final void intersectEdge(final Point2 p1, final Point2 p2, final ClipEdge pp, final RectF ppp, final PointF pppp)
		{
			final float p1x = p1.getX();
			final float p1y = p1.getY();
			final float p2x = p2.getX();
			final float p2y = p2.getY();
			final float p2xp1x = p2x - p1x;
			final float p2yp1y = p2y - p1y;

			if (p2xp1x == 0.0f || p2yp1y == 0.0f) {
				switch (pp) {
					case cbLeft:
						pppp.x = ppp.left;
						pppp.y = p1y;
						break;
					case cbTop:
						pppp.x = p1x;
						pppp.y = ppp.top;
						break;
					case cbRight:
						pppp.x = ppp.right;
						pppp.y = p1y;
						break;
					case cbBottom:
						pppp.x = p1x;
						pppp.y = ppp.bottom;
						break;
					default:
						pppp.set(p1x, p1y);
						break;
				}
			}
			else {
				//Offsets are computed in fixed point with 8 fractional bits and truncated to whole units
				switch (pp) {
					case cbLeft:
						pppp.x = ppp.left;
						// Example: p1 = (0,0), p2 = (10,20), left = 5: round(20 * 5) = 100,
						// shifted left gives 25600, divided by 10 gives 2560, and shifting right
						// gives 10, so y = 10.
						pppp.y = p1y + (Math.round((Math.round(p2yp1y * (ppp.left - p1x)) << 8) / p2xp1x) >> 8);
						break;
					case cbTop:
						pppp.x = p1x + (Math.round((Math.round(p2xp1x * (ppp.top - p1y)) << 8) / p2yp1y) >> 8);
						pppp.y = ppp.top;
						break;
					case cbRight:
						pppp.x = ppp.right;
						pppp.y = p1y + (Math.round((Math.round(p2yp1y * (ppp.right - p1x)) << 8) / p2xp1x) >> 8);
						break;
					case cbBottom:
						pppp.x = p1x + (Math.round((Math.round(p2xp1x * (ppp.bottom - p1y)) << 8) / p2yp1y) >> 8);
						pppp.y = ppp.bottom;
						break;
					default:
						pppp.set(p1x, p1y);
						break;
				}
			}
		}

		/**
		 * Comparisons are strict, so a point lying exactly on an edge line counts as outside.
		 */
		private static final boolean isInside(final Point2 p, final ClipEdge pp, final RectF ppp)
		{
			boolean i = false;

			switch (pp) {
				case cbLeft:
					i = p.getX() > ppp.left;
					break;
				case cbTop:
					i = p.getY() > ppp.top;
					break;
				case cbRight:
					i = p.getX() < ppp.right;
					break;
				case cbBottom:
					i = p.getY() < ppp.bottom;
					break;
			}
			return i;
		}

	}

	/**
	 * Selects which side of the rectangle isInside and intersectEdge test against.
	 */
	private enum ClipEdge
	{
		cbLeft,
		cbTop,
		cbRight,
		cbBottom
	}

	//***Klassenvariablen (privat)
	//*********************************************************************************************
	private static final String TAG = "p";

	//***Instanzvariablen (privat)
	//*********************************************************************************************
	private final RectF bounds = new RectF();
	/**
	 * Grows but never shrinks; entries at index >= count are stale and reused by addPoint.
	 */
	private final List<Point2> points = new ArrayList<>();
	private int count = 0;
	private float weight = 0.0f;
	private boolean closed = false;
	private boolean filled = false;
	/**
	 * Created on the first clipped draw and then kept.
	 */
	private PolygonClipper clipper = null;

	//***Konstruktoren
	//*********************************************************************************************
	public Polygon()
	{
	}

	/**
	 * Reads flat x,y pairs; an odd trailing value is dropped, so 5 floats give 2 points.
	 */
	public Polygon(final float... p)
	{
		if (p != null) {
			count = p.length / 2;

			for (int i = 0; i < count; i++) {
				final int ii = i * 2;

				points.add(new Point2(p[ii], p[ii + 1]));
				updateBounds(i);
			}
		}
	}

	public Polygon(final List<Float> p)
	{
		if (p != null) {
			count = p.size() / 2;

			for (int i = 0; i < count; i++) {
				final int ii = i * 2;

				points.add(new Point2(p.get(ii), p.get(ii + 1)));
				updateBounds(i);
			}
		}
	}

	//***Instanzmethoden (privat)
	//*********************************************************************************************
	private final Point2 addPoint(final boolean b, final float x, final float y)
	{
		// Reuses a stale Point2 beyond the old count when there is one, otherwise appends. With b
		// false the bounds are left alone, so transformFrom can fill the coordinates first and
		// update the bounds afterwards.
		count++;

		if (count > points.size())
			points.add(new Point2(x, y));
		else
			points.get(count - 1).set(x, y);

		if (b)
			updateBounds(count - 1);

		return points.get(count - 1);
	}

	/**
	 * Index 0 resets the box to that point, so points must be added in order from 0 for the box to
	 * cover them all; indices outside 0..count-1 are ignored.
	 */
	private final void updateBounds(final int p)
	{
		if (MathUtils.inRange(p, 0, count - 1)) {
			final Point2 p2D = points.get(p);
			final float x = p2D.getX();
			final float y = p2D.getY();

			if (p == 0) {
				bounds.left = x;
				bounds.top = y;
				bounds.right = x;
				bounds.bottom = y;
			}
			else {
				bounds.left = Math.min(bounds.left, x);
				bounds.top = Math.min(bounds.top, y);
				bounds.right = Math.max(bounds.right, x);
				bounds.bottom = Math.max(bounds.bottom, y);
			}
		}
	}

	/**
	 * Rebuilds the caller's Path as an open polyline through the live points, without closing it.
	 */
	private final void drawOn(final Canvas p, final Path pp, final Paint ppp)
	{
		pp.reset();

		for (int i = 0; i < count; i++) {
			final float x = points.get(i).getX();
			final float y = points.get(i).getY();

			if (i == 0)
				pp.moveTo(x, y);
			else
				pp.lineTo(x, y);

		}
		p.drawPath(pp, ppp);
	}

	private final void ensureClipper()
	{
		if (clipper == null)
			clipper = new PolygonClipper();

	}

	private final void copyFlags(final Polygon p)
	{
		if (p != null) {
			weight = p.weight;
			closed = p.closed;
			filled = p.filled;
		}
	}

	//***Instanzmethoden (öffentlich)
	//*********************************************************************************************
	public final RectF getBounds()
	{
		// Returns the live RectF, not a copy, so changing it changes this polygon's bounds.
		return bounds;
	}

	public final boolean contains(final PointF p)
	{
		return p != null ? containsPoint(p.x, p.y) : false;
	}

	/**
	 * Only resets count and bounds; point objects stay allocated for reuse.
	 */
	public final Polygon clear()
	{
		count = 0;
		bounds.setEmpty();

		return this;
	}

	/**
	 * Points and box move together, so the bounds stay correct without a rescan.
	 */
	public final Polygon offset(final float p, final float pp)
	{
		if (p != 0.0f || pp != 0.0f) {
			for (int i = 0; i < count; i++) {
				points.get(i).coords[0] += p;
				points.get(i).coords[1] += pp;
			}
			bounds.offset(p, pp);
		}
		return this;
	}

	/**
	 * With a clip rect, nothing is drawn when the bounds do not meet it; otherwise the clipper's
	 * output is drawn. Without one, the points are drawn directly. RectF.intersects is strict, so
	 * a polygon that only touches the rect's edge is skipped.
	 */
	public final Polygon draw(final Canvas p, final Path pp, final Paint ppp, final RectF pppp)
	{
		if (p != null && pp != null) {
			final boolean b = pppp == null || RectF.intersects(bounds, pppp);

			if (!b)
				Tracer.assertEqual(TAG, "does not intersect: (" + bounds + ")");
			else if (pppp != null) {
				ensureClipper();
				clipper.clip(this, pppp).drawOn(p, pp, ppp);
			}
			else
				drawOn(p, pp, ppp);

		}
		return this;
	}

	/**
	 * Even–odd ray test: for each edge j→i that straddles the line y = pp, c flips when the edge's
	 * x at that height lies right of p. Because the edge straddles pp, its endpoints differ in y,
	 * so the division never meets a zero denominator, and horizontal edges never count.
	 */
	public final boolean containsPoint(final float p, final float pp)
	{
		boolean c = false;

		for (int i = 0, j = count - 1; i < count; j = i++) {
			if (points.get(i).getY() > pp != points.get(j).getY() > pp
					&& p < (points.get(j).getX() - points.get(i).getX()) * (pp - points.get(i).getY()) / (points.get(j).getY() - points.get(i).getY()) + points.get(i).getX()) {
				c = !c;
			}
		}
		return c;
	}

	/**
	 * Maps into a temporary polygon and then adopts its Point2 objects, so points this polygon
	 * held before are no longer part of it.
	 */
	public final Polygon transform(final Matrix p)
	{
		final Polygon p2 = new Polygon();

		p2.transformFrom(p, this);

		count = p2.count;
		points.clear();
		points.addAll(p2.points);
		bounds.set(p2.bounds);

		return this;
	}

	/**
	 * Mapping a polygon onto itself goes through transform, so points are not overwritten while
	 * they are read. Otherwise each source coords array is mapped by Matrix.mapPoints straight
	 * into a freshly added slot and the bounds are updated for that index. A null matrix or source
	 * leaves this polygon empty.
	 */
	public final Polygon transformFrom(final Matrix p, final Polygon pp)
	{
		if (pp == this) {
			transform(p);
		}
		else {
			clear();
			if (p != null && pp != null) {
				for (int i = 0, j = (int)pp.count; i < j; i++) {
					p.mapPoints(addPoint(false, 0.0f, 0.0f).coords, pp.points.get(i).coords);
					updateBounds(i);
				}
				copyFlags(pp);
			}
		}
		return this;
	}

}
