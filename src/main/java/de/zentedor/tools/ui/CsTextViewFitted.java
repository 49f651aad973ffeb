/*
 * Shrinks a CsTextView's text size while it is measured, so the text fits the width the parent
 * offers within the line limit and not below a minimum size. onMeasure calls fitText, which reuses
 * or builds a TextFitter for the current text. The fitter splits the text into line segments,
 * shares the line limit among them and lets each WordSegment lower the size, measuring with a
 * separate Paint. The size is carried from segment to segment, so it only decreases, and the
 * result is applied. Optionally, the size is then reduced one pixel at a time while the measured
 * height exceeds the available height. Setters that change the limits drop the cached fitter so
 * the next fit recomputes.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.resources.AttrIds;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class CsTextViewFitted extends CsTextView
{
	private static final int[] attrs2 = AttrIds.CsTextViewFitted;

	/**
	 * Starting size for every fit; the setTextSize override updates it, so any size set explicitly
	 * becomes the ceiling.
	 */
	private float maxTextSize; // Text size in pixels.
	private int minTextSize; // Text size in pixels.
	private int maxLines = 1;

	/**
	 * Measuring paint that trial sizes are written to, so the view's own paint changes only when a
	 * final size is applied.
	 */
	private Paint paint;

	/**
	 * Cached fitter for the current text; null forces a rebuild on the next fitText.
	 */
	private TextFitter textFitter = null;
	private boolean fitIfHeightNotEnough = false;

	public CsTextViewFitted(Context pContext)
	{
		super(pContext);

		applyAttributes(BaseViewGroup.obtainStyledAttributes(pContext, attrs2));
	}

	public CsTextViewFitted(Context pContext, AttributeSet pAttrs)
	{
		super(pContext, pAttrs);

		applyAttributes(BaseViewGroup.obtainStyledAttributes(pContext, pAttrs, attrs2));
	}

	public CsTextViewFitted(Context pContext, AttributeSet pAttrs, int pDefStyle)
	{
		super(pContext, pAttrs, pDefStyle);

		applyAttributes(BaseViewGroup.obtainStyledAttributes(pContext, pAttrs, pDefStyle, attrs2));
	}

	public CsTextViewFitted(Context pContext, AttributeSet pAttrs, int pDefStyleAttr, int pDefStyleRes)
	{
		super(pContext, pAttrs, pDefStyleAttr, pDefStyleRes);

		applyAttributes(BaseViewGroup.obtainStyledAttributes(pContext, pAttrs, pDefStyleAttr, pDefStyleRes, attrs2));
	}

	private final void applyAttributes(final TypedArray pAttributes)
	{
		paint = new Paint();
		paint.set(getPaint());

		// Taken after the super constructor has applied the XML text size, so that size becomes
		// the ceiling.
		maxTextSize = getTextSize();
		minTextSize = 2;

		int zMaxLines = 1;

		if (pAttributes != null) {
			try {
				// Read by fixed index rather than by iterating the set indices, with the given
				// defaults used when an attribute is absent.
				zMaxLines = pAttributes.getInt(AttrIds.CsTextViewFitted_csTextMaxLines, 1);
				minTextSize = pAttributes.getDimensionPixelSize(AttrIds.CsTextViewFitted_csTextMinSize, minTextSize);
				fitIfHeightNotEnough = pAttributes.getBoolean(AttrIds.CsTextViewFitted_csTextFitIfHeightNotEnough, fitIfHeightNotEnough);

				if (minTextSize < 1)
					minTextSize = 1;
			}
			finally {
				pAttributes.recycle();
			}
		}

		// Goes through the override, which maps values of 0 or less to unlimited and drops the
		// fitter.
		setMaxLines(zMaxLines);
	}

	private final void fitText(final String text, final int maxWidth)
	{
		// A width of 0 or less leaves the text size unchanged.
		if (maxWidth > 0) {
			// Create available width.
			final int zAvailableWidth = maxWidth - getPaddingLeft() - getPaddingRight();

			// The fitter is rebuilt only when the text differs, so the same text reuses its cached
			// result for each width.
			if ((textFitter == null) || !textFitter.matchesText(text))
				textFitter = new TextFitter(text);

			// Set the text size to the computed value.
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFitter.computeTextSize(this, zAvailableWidth));
		}
	}

	public final float getMaxTextSize() { return maxTextSize; }
	public final int getMinTextSize() { return minTextSize; }

	@Override
	protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		// An unspecified width gives no limit to fit against, so the text keeps its current size.
		if (widthMode != MeasureSpec.UNSPECIFIED) {
			final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
			fitText(getText().toString(), parentWidth);

			if (fitIfHeightNotEnough) {
				final int zHeightMode = MeasureSpec.getMode(heightMeasureSpec);

				if ((zHeightMode == MeasureSpec.AT_MOST) || (zHeightMode == MeasureSpec.EXACTLY)) {
					int zAvailableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
					// Measures with an unspecified height to learn the text's natural height at
					// the width-fitted size.
					super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

					if ((zAvailableHeight > 0) && (getMeasuredHeight() > zAvailableHeight)) {
						final int zUnspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
						float zSize = getTextSize();

						// Shrink the text until its height fits into the available height.
						while (true) {
							super.onMeasure(widthMeasureSpec, zUnspecifiedSpec);
	
							// Shrinks by 1 px per pass. Starting at 20 px with a height that first
							// fits at 17 px, it measures at 20, 19, 18 and 17 before stopping; it
							// also stops at the minimum size.
							if ((zSize <= minTextSize) || (getMeasuredHeight() <= zAvailableHeight))
								break;
	
							zSize -= 1.0f;
							super.setTextSize(TypedValue.COMPLEX_UNIT_PX, zSize);
						}
					}
				}
			}
		}

		// The final measure uses the real height spec at the size chosen above.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void setMaxLines(final int maxLines)
	{
		// A value of 0 or less means unlimited and is stored as Integer.MAX_VALUE, which
		// computeTextSize checks for.
		final int zMaxLines = (maxLines <= 0) ? Integer.MAX_VALUE : maxLines;

		super.setMaxLines(zMaxLines);
		this.maxLines = zMaxLines;
		textFitter = null;
	}

	public final void setMaxTextSize(final int maxTextSize)
	{
		// Changes only the ceiling, not the current size; it takes effect when fitText next runs.
		this.maxTextSize = maxTextSize;
		textFitter = null;
	}

	public final void setMinTextSize(final int minTextSize)
	{
		this.minTextSize = (minTextSize < 1) ? 1 : minTextSize;
		textFitter = null;
	}

	@Override
	public final void setTextSize(int unit, float size)
	{
		super.setTextSize(unit, size);

		// Any explicitly set size becomes the new ceiling for fitting.
		maxTextSize = getTextSize();
		textFitter = null;
	}

	private static final class TextFitter
	{
		private final WordSegment[] segments;
		private final String text;

		/**
		 * lastSize is the available width of the previous call and lastTextSize its result;
		 * together they cache one width and its fitted size.
		 */
		private float lastTextSize = 0f;
		private Integer lastSize;

		private TextFitter(final String pText)
		{
			text = pText;

			final String[] zLines = StringUtils.splitLines(pText);
			segments = new WordSegment[zLines.length];

			for (int i = 0; i < segments.length; i++)
				segments[i] = new WordSegment(zLines[i]);
		}

		private final float computeTextSize(final CsTextViewFitted pTextView, final int pTextSize)
		{
			// The same width returns the previous result; changes to the limits are covered
			// because the setters discard the whole fitter.
			if ((lastSize != null) && (lastSize == pTextSize))
				return lastTextSize;

			lastSize = pTextSize;

			float zTextSize = pTextView.maxTextSize;

			if (segments.length > 0) {
				final int zMaxLines = pTextView.maxLines;

				// With at most one line or a single segment, only the first segment is fitted.
				if ((zMaxLines <= 1) || (segments.length == 1))
					zTextSize = segments[0].fitSegment(pTextView, pTextSize, zTextSize, zMaxLines);
				else {
					if (zMaxLines == Integer.MAX_VALUE) {
						for (WordSegment segment : segments)
							zTextSize = segment.fitSegment(pTextView, pTextSize, zTextSize, zMaxLines);
					}
					else {
						// Distribute the allowed lines over the segments; the first one gets the remainder.
						final int zLinesPerSegment = zMaxLines / segments.length;
						// With 5 lines and 2 segments, each segment gets 2 lines and the first
						// gets 1 + 2 = 3. With 2 lines and 3 segments, the per-segment count is 0,
						// so the first gets 2 and the others are raised to 1.
						final int zFirstSegmentLines = (zMaxLines % segments.length) + zLinesPerSegment;
						final int zMaxSegmentLines = (zLinesPerSegment <= 0) ? 1 : zLinesPerSegment;
						zTextSize = segments[0].fitSegment(pTextView, pTextSize, zTextSize, zFirstSegmentLines);

						for (int i = 1; i < segments.length; i++)
							zTextSize = segments[i].fitSegment(pTextView, pTextSize, zTextSize, zMaxSegmentLines);
					}
				}
			}

			lastTextSize = zTextSize;
			return zTextSize;
		}

		private final boolean matchesText(final String text)
		{
			return StringUtils.equalsNullable(this.text, text);
		}
	}

	private static final class WordSegment
	{
		/**
		 * The buffers are created lazily and reused across fits; each wrap pass clears them before
		 * it ends.
		 */
		private String[] words = null;
		private List<String> wrappedLines = null;
		private StringBuilder lineBuilder = null;
		private StringBuilder fittedLineBuilder = null;

		private final String text;

		private WordSegment(final String text)
		{
			this.text = StringUtils.nullToEmpty(text);
		}

		private final float fitSegment(final CsTextViewFitted pTextView, final int pTextWidth, float pTextSize, final int pLines)
		{
			// Does nothing when the width is not positive or the size is already at or below the
			// minimum.
			if ((pTextWidth > 0) && (pTextSize > pTextView.minTextSize)) {
				pTextView.paint.setTextSize(pTextSize);

				// The whole segment fits on one line at this size, so no wrapping is needed.
				if (pTextView.paint.measureText(text) <= pTextWidth)
					return pTextSize;

				if (pLines <= 1) {
					pTextSize = fitSingleLine(pTextView, pTextWidth, text, pTextSize);
					return pTextSize;
				}

				if (words == null)
					words = StringUtils.splitOrEmpty(text, " ");

				// A single word cannot be wrapped, so it is fitted as one line.
				if (words.length <= 1)
					return fitSegment(pTextView, pTextWidth, pTextSize, 1);
				else if (words.length <= pLines) {
					for (String word : words)
						pTextSize = fitSingleLine(pTextView, pTextWidth, word, pTextSize);
				}
				else {
					if (wrappedLines == null)
						wrappedLines = new ArrayList<String>();

					if (lineBuilder == null)
						lineBuilder = new StringBuilder();

					if (fittedLineBuilder == null)
						fittedLineBuilder = new StringBuilder();

					// Wrap the words into lines and shrink the text until the lines fit into the allowed count.
					while (true) {
						wrappedLines.clear();
						lineBuilder.setLength(0);
						fittedLineBuilder.setLength(0);
						pTextView.paint.setTextSize(pTextSize);

						int zWordsInLine = 0;

						for (int i = 0, count = words.length; i < count; i++) {
							if (lineBuilder.length() > 0)
								lineBuilder.append(' ');

							lineBuilder.append(words[i]);
							zWordsInLine++;

							if (pTextView.paint.measureText(lineBuilder.toString()) > pTextWidth) {
								// A single word wider than the line takes a line of its own and is
								// not broken up.
								if (zWordsInLine <= 1) {
									wrappedLines.add(lineBuilder.toString());

									lineBuilder.setLength(0);
									fittedLineBuilder.setLength(0);
									zWordsInLine = 0;
									continue;
								}

								// Closes the line with the words that fitted; i-- makes the loop
								// handle the overflowing word again at the start of a new line.
								wrappedLines.add(fittedLineBuilder.toString());

								lineBuilder.setLength(0);
								fittedLineBuilder.setLength(0);
								i--;
								zWordsInLine = 0;
								continue;
							}

							if (fittedLineBuilder.length() > 0)
								fittedLineBuilder.append(' ');

							fittedLineBuilder.append(words[i]);
						}

						if (lineBuilder.length() > 0)
							wrappedLines.add(lineBuilder.toString());

						if (wrappedLines.size() > pLines) {
							pTextSize -= 1.0f;

							if (pTextSize <= pTextView.minTextSize) {
								pTextSize = pTextView.minTextSize;

								lineBuilder.setLength(0);
								fittedLineBuilder.setLength(0);
								wrappedLines.clear();
								break;
							}
						}

						// Stops once the wrapped lines fit the allowed count or the minimum size
						// is reached.
						if ((pTextSize <= pTextView.minTextSize) || (wrappedLines.size() <= pLines)) {
							lineBuilder.setLength(0);
							fittedLineBuilder.setLength(0);
							wrappedLines.clear();
							break;
						}
					}
				}
			}

			return pTextSize;
		}

		/**
		 * Lowers the size by 1 px until the text fits the width, and never goes below minTextSize.
		 */
		private static final float fitSingleLine(final CsTextViewFitted pTextView, final int pTextWidth, final String text, float pTextSize)
		{
			while (true) {
				pTextView.paint.setTextSize(pTextSize);
	
				if ((pTextSize > pTextView.minTextSize) && (pTextView.paint.measureText(text) > pTextWidth)) {
					pTextSize -= 1.0f;

					if (pTextSize <= pTextView.minTextSize) {
						pTextSize = pTextView.minTextSize;
						break;
					}
				}
				else
					break;
			}

			return pTextSize;
		}
	}
}
