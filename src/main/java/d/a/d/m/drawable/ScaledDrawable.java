/*
 * Reports a scaled intrinsic size for a wrapped drawable and leaves drawing and bounds to
 * DrawableWrapper. On each axis the wrapped intrinsic size is raised to the requested size and
 * capped at the maximum. With keepAspect set, the other axis follows the ratio and is then
 * corrected against its own limits. computeSize works this out once, and both intrinsic getters
 * serve it.
 */
package d.a.d.m.drawable;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

public final class ScaledDrawable extends DrawableWrapper
{
	/**
	 * Negative values mean no limit, and a requested size of 0 also means no minimum.
	 */
	private final int requestedWidth, requestedHeight;
	private final int maxWidth, maxHeight;
	private final boolean keepAspect;

	public ScaledDrawable(final Drawable dr, final Integer requestedWidth, final Integer requestedHeight, final Integer maxWidth, final Integer maxHeight, final boolean keepAspect)
	{
		// Null arguments become -1, so any omitted limit is ignored.
		this(dr, requestedWidth != null ? requestedWidth.intValue() : -1, requestedHeight != null ? requestedHeight.intValue() : -1, maxWidth != null ? maxWidth.intValue() : -1, maxHeight != null ? maxHeight.intValue() : -1, keepAspect);
	}

	public ScaledDrawable(final Drawable dr, final int size, boolean isWidth)
	{
		// Fixes one axis to size and lets the other follow the aspect ratio, with no maxima.
		this(dr, isWidth ? Integer.valueOf(size) : null, isWidth ? null : Integer.valueOf(size), null, null, true);
	}

	public ScaledDrawable(final Drawable dr, final int requestedWidth, final int requestedHeight, final int maxWidth, final int maxHeight, final boolean keepAspect)
	{
		super(dr);
		this.requestedWidth = requestedWidth;
		this.requestedHeight = requestedHeight;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.keepAspect = keepAspect;
	}

	// Raises the value to the requested size and caps it at the maximum; negative limits are ignored.
	private static final int clampDimension(final int value, final int requested, final int max)
	{
		// For example, value 40 with requested 64 and max 50 gives 50, so the maximum wins. Value
		// -1 with no request and max 30 stays -1.
		int computed = value, minimum = (requested != 0) ? requested : -1, upper = max;
		if (computed < -1) computed = -1;
		if (computed < minimum) upper = ((upper < 0) || (upper >= minimum)) ? minimum : upper;
		else upper = ((upper < 0) || (upper >= computed)) ? computed : upper;
		return upper;
	}

	private static final Float scaleDownRatio(final int value, final int maximum)
	{
		// For example, 300 against a maximum of 240 gives 0.8.
		return ((maximum >= 0) && (value > maximum)) ? (float) maximum / (float) value : null;
	}

	private static final Float scaleUpRatio(final int value, final int minimum)
	{
		return ((minimum >= 0) && (value < minimum)) ? (float) minimum / (float) value : null;
	}

	/**
	 * Filled on first use and never reset, so later changes to the wrapped intrinsic size are not
	 * picked up.
	 */
	private Point cachedSize = null;

	private final Point computeSize()
	{
		if (cachedSize == null)
		{
			// Reads through super, because this class's own getters would call back into
			// computeSize.
			final int inw = super.getIntrinsicWidth(), inh = super.getIntrinsicHeight();
			if ((inw > 0) && (inh > 0))
			{
				int aw = clampDimension(inw, requestedWidth, maxWidth), ah = clampDimension(inh, requestedHeight, maxHeight);
				if (keepAspect)
				{
					// Here only the height changed, so the width follows it. For example, 200x100
					// with requested height 150 gives factor 1.5 and 300x150, or 240x120 when
					// maxWidth is 240.
					if (aw == inw)
					{
						if (ah != inh)
						{
							final float factor = (float) ah / (float) inh;
							aw = Math.max(Math.round((float) inw * factor), 0);
							// Growing can push the derived width past its maximum, and shrinking
							// can drop it under its request; either case is corrected by scaling
							// both axes.
							final Float correct = (factor >= 1.0f) ? scaleDownRatio(aw, maxWidth) : scaleUpRatio(aw, requestedWidth);
							if (correct != null)
							{
								aw = Math.max(Math.round((float) aw * correct.floatValue()), 0);
								ah = Math.max(Math.round((float) ah * correct.floatValue()), 0);
							}
						}
					}
					else if (ah == inh)
					{
						final float factor = (float) aw / (float) inw;
						ah = Math.max(Math.round((float) inh * factor), 0);
						final Float correct = (factor >= 1.0f) ? scaleDownRatio(ah, maxHeight) : scaleUpRatio(ah, requestedHeight);
						if (correct != null)
						{
							aw = Math.max(Math.round((float) aw * correct.floatValue()), 0);
							ah = Math.max(Math.round((float) ah * correct.floatValue()), 0);
						}
					}
					else
					{
						// Both axes changed, so the smaller ratio fits the image inside both. For
						// example, 400x200 with max 100x100 gives 0.25 and 100x50.
						final float factor = Math.min(aw / (float) inw, ah / (float) inh);
						aw = Math.max(Math.round((float) inw * factor), 0);
						ah = Math.max(Math.round((float) inh * factor), 0);
						final Float wcorrect = (factor >= 1.0f) ? scaleDownRatio(aw, maxWidth) : scaleUpRatio(aw, requestedWidth);
						final Float hcorrect = (factor >= 1.0f) ? scaleDownRatio(ah, maxHeight) : scaleUpRatio(ah, requestedHeight);
						if (wcorrect == null)
						{
							if (hcorrect != null)
							{
								aw = Math.max(Math.round((float) aw * hcorrect.floatValue()), 0);
								ah = Math.max(Math.round((float) ah * hcorrect.floatValue()), 0);
							}
						}
						else
						{
							final float correct = (hcorrect == null) ? wcorrect.floatValue() : Math.min(wcorrect.floatValue(), hcorrect.floatValue());
							aw = Math.max(Math.round((float) aw * correct), 0);
							ah = Math.max(Math.round((float) ah * correct), 0);
						}
					}
				}
				cachedSize = new Point(aw, ah);
			}
			else
			{
				// Without positive intrinsic sizes there is no ratio to keep, so each axis is
				// clamped alone; for example, width -1 with requested 48 becomes 48.
				cachedSize = new Point(clampDimension(inw, requestedWidth, maxWidth), clampDimension(inh, requestedHeight, maxHeight));
			}
		}
		return cachedSize;
	}

	@Override
	@SuppressLint("MissingSuperCall")
	public final int getIntrinsicHeight()
	{
		return computeSize().y;
	}

	@Override
	@SuppressLint("MissingSuperCall")
	public final int getIntrinsicWidth()
	{
		return computeSize().x;
	}
}
