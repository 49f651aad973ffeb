/*
 * Mutable 2D float point stored as coords[0] (x) and coords[1] (y), which same-package code writes
 * directly.
 */
package app.util;

public final class Point2
{
	protected final float[] coords = new float[2];

	protected Point2(final float p1, final float p2)
	{
		set(p1, p2);
	}

	protected Point2 set(final float p1, final float p2)
	{
		coords[0] = p1;
		coords[1] = p2;

		return this;
	}

	public final float getX()
	{
		return coords[0];
	}

	public final float getY()
	{
		return coords[1];
	}
}
