/*
 * Forwards drawing, state, alpha, color filter and size queries to a wrapped drawable, so
 * subclasses override only what they change. Bounds are the exception: setBounds stores them on
 * the wrapper first and then passes them on through applyBounds. The final methods, such as
 * getOpacity, getState and getConstantState, always report the wrapped drawable's values.
 */
package d.a.d.m.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public abstract class DrawableWrapper extends Drawable
{
	/**
	 * Holds the reference passed to the constructor itself, so changes made directly to that
	 * drawable show through the wrapper.
	 */
	protected final Drawable wrapped;

	protected DrawableWrapper(final Drawable dr)
	{
		wrapped = dr;
	}

	/**
	 * Hook run by setBounds once the wrapper's own bounds are stored. By default the wrapped
	 * drawable gets the same rectangle; subclasses may override it to place the drawable
	 * elsewhere.
	 */
	protected void applyBounds(int x, int y, int xx, int yy)
	{
		wrapped.setBounds(x, y, xx, yy);
	}

	@Override
	public void clearColorFilter()
	{
		wrapped.clearColorFilter();
	}

	@Override
	public void draw(Canvas canvas)
	{
		wrapped.draw(canvas);
	}

	@Override
	public final int getChangingConfigurations()
	{
		return wrapped.getChangingConfigurations();
	}

	@Override
	public final ConstantState getConstantState()
	{
		return wrapped.getConstantState();
	}

	@Override
	public int getIntrinsicHeight()
	{
		return wrapped.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth()
	{
		return wrapped.getIntrinsicWidth();
	}

	@Override
	public final int getOpacity()
	{
		return wrapped.getOpacity();
	}

	@Override
	public final int[] getState()
	{
		return wrapped.getState();
	}

	@Override
	public final Region getTransparentRegion()
	{
		return wrapped.getTransparentRegion();
	}

	@Override
	public final boolean isStateful()
	{
		return wrapped.isStateful();
	}

	@Override
	public void jumpToCurrentState()
	{
		wrapped.jumpToCurrentState();
	}

	@Override
	public void setAlpha(int alpha)
	{
		wrapped.setAlpha(alpha);
	}

	@Override
	public void setBounds(int x, int y, int xx, int yy)
	{
		// Stores the bounds on this wrapper before forwarding, so getBounds here matches what the
		// wrapped drawable receives.
		super.setBounds(x, y, xx, yy);
		applyBounds(x, y, xx, yy);
	}

	@Override
	public void setChangingConfigurations(int configs)
	{
		wrapped.setChangingConfigurations(configs);
	}

	@Override
	public void setColorFilter(int color, PorterDuff.Mode mode)
	{
		wrapped.setColorFilter(color, mode);
	}

	@Override
	public void setColorFilter(ColorFilter cf)
	{
		wrapped.setColorFilter(cf);
	}

	@Override
	public void setDither(boolean dither)
	{
		wrapped.setDither(dither);
	}

	@Override
	public boolean setState(int[] stateSet)
	{
		// Updates only the wrapped drawable's state, which is also what getState reports.
		return wrapped.setState(stateSet);
	}
}
