/*
 * Holds optional text attributes, where null means unset, and measures and wraps text with them.
 * mergeStyles fills the unset attributes of one style from another. preparePaint loads the size
 * and a typeface cached per instance into a Paint shared by all instances, and layoutLines uses it
 * to wrap or copy input lines into an output list and return the size of the resulting block. The
 * shared Paint, bounds Rect and widest-line tracker are static, so each measuring call overwrites
 * them for every instance.
 */
package app.report.band;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.report.model.FontStyle;
import app.util.EnumUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.Tracer;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TextStyle {

	private Float textSize = null;
	private String fontFamily = null;
	private EnumSet<FontStyle> styles = null;
	private Float lineSpacing = null;
	private Integer color = null;

	private Typeface typeface = null;

	private final static char[] separators = new char[] {
		' ', '-', '/' };

	private final float measureLineHeight(Paint paint, String text, boolean emptyIfBlank) {
		// Blank text gives zero height only when emptyIfBlank is set.
		if ((StringUtils.lengthOrZero(text) <= 0) && emptyIfBlank) {
			return 0;
		}
		// Both alphabets are prefixed so the measured height covers tall and descending letters
		// whatever the text holds.
		text = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + StringUtils.nullToEmpty(text);
		final Point s = measureBounds(paint, text);
		return s.y;
	}

	private final Point measureBounds(Paint paint, String text) {
		// Returns zero when there is no paint, the text is empty or no text size is set; the width
		// adds 5 to the measured bounds width.
		if ((paint != null) && (StringUtils.lengthOrZero(text) > 0) && (textSize != null)) {
            if (sharedBounds == null) {
                sharedBounds = new Rect(0, 0, 0, 0);
            } else {
                sharedBounds.set(0, 0, 0, 0);
            }

			final float baseWidth = paint.measureText(text, 0, text.length());
			paint.getTextBounds(text, 0, text.length(), sharedBounds);

			return new Point(Math.abs(sharedBounds.width() + 5), Math.abs(sharedBounds.height()));
		} else {
			return new Point(0, 0);
		}
	}

	public TextStyle() {

	}

	public TextStyle(TextStyle source) {
		if (source != null) {
			textSize = source.textSize;
			fontFamily = source.fontFamily;
			// The copy is shallow: the styles set and the cached typeface are shared with the
			// source.
			styles = source.styles;
			lineSpacing = source.lineSpacing;
			color = source.color;
			typeface = source.typeface;
		}
	}

	protected final static TextStyle copyStyle(TextStyle source) {
		if (source != null) {
			return new TextStyle(source);
		} else {
			return null;
		}
	}

	protected final static TextStyle mergeStyles(TextStyle primary, TextStyle secondary) {
		// A primary with every field set is returned as it is; otherwise a copy gets its null
		// fields from secondary. An empty font family counts as incomplete but is not replaced,
		// because only null fields are filled.
		if ((primary != null) && (secondary != null)) {
			// Color is part of this check, so a primary that is complete apart from color
			// still takes its color from secondary.
			if ((primary.lineSpacing != null) &&
				(primary.color != null) &&
				StringUtils.isNotEmpty(primary.fontFamily) &&
				(primary.textSize != null) &&
				(primary.styles != null)) {
				return primary;
			}

			TextStyle s = new TextStyle(primary);

			if (s.lineSpacing == null) {
				s.lineSpacing = secondary.lineSpacing;
			}
			if (s.fontFamily == null) {
				s.fontFamily = secondary.fontFamily;
			}
			if (s.textSize == null) {
				s.textSize = secondary.textSize;
			}
			if (s.styles == null) {
				s.styles = secondary.styles;
			}
			if (s.color == null) {
				s.color = secondary.color;
			}

			return s;
		} else if (primary != null) {
			return primary;
		} else {
			// With no primary the result is a copy of secondary, or an empty style when both are
			// null.
			TextStyle x = new TextStyle(secondary);
			return x;
		}
	}

	private static Paint sharedPaint = null;
    private static Rect sharedBounds = null;

    private final static AtomicReference<Float> maxLineWidth = new AtomicReference<>(0f);

	private static final String tag = TextStyle.class.getSimpleName();

	// Splits at the current separator and rejoins pieces while they fit; pieces that are still
	// too wide are split at the next separator, and after the last separator by characters.
	private final void splitText(Paint paintObject, String nText, float maxWidth, List<String> lines, int separatorIndex, AtomicReference<Float> sRef) {
		if (separatorIndex < separators.length) {
			int originalSize = lines.size();
			final String[] _lines = StringUtils.splitByChar(nText, separators[separatorIndex]);
			final int size = _lines.length;
			String tmpSeparator = "";
			String tmpEndOfLine = "";
			// At a space the pieces are joined with a space between them; at the other separators
			// each piece keeps its separator at its end except the last, so splitting "a-b" at '-'
			// gives "a-" and "b".
			if (separatorIndex == 0) {
				tmpSeparator = String.valueOf(separators[separatorIndex]);
			} else {
				tmpEndOfLine = String.valueOf(separators[separatorIndex]);
			}
			if (size == 0) {
				lines.add("");
			}
			int i = 0;
			while (i < size) {
				boolean overflow = false;
				if (i == (size - 1)) {
					tmpEndOfLine = "";
				}
				// originalSize is the index of the line being built; pieces are appended to it
				// while the joined text still fits maxWidth.
				lines.add(_lines[i] + tmpEndOfLine);
				++i;
                while ((i < size) &&
                        (measureTextWidth(paintObject, lines.get(originalSize) + tmpSeparator + _lines[i] + tmpEndOfLine) <= maxWidth)) {
                    lines.set(originalSize, lines.get(originalSize) + tmpSeparator + _lines[i] + tmpEndOfLine);
                    if (++i == (size-1)) {
                        tmpEndOfLine = "";
                    }
                }
                final float sz = measureTextWidth(paintObject, lines.get(originalSize));
                // A line still too wide and longer than one character is removed and split again
                // at the next separator, and the building index moves past the lines that
                // produced.
                if ((lines.get(originalSize).length() > 1) &&
                        (sz > maxWidth)) {
                    final String tmpStr = lines.get(originalSize);
                    lines.remove(originalSize);
                    splitText(paintObject, tmpStr, maxWidth, lines, separatorIndex + 1, sRef);
                    originalSize = lines.size();
                } else {
                    overflow = true;
                }
                if (overflow) {
                    // sRef keeps the widest finished line for the adjustWidth option of
                    // layoutLines.
                    if (sz > sRef.get()) {
                        sRef.set(sz);
                    }
                    ++originalSize;
                }
			}
		} else {
			String tmpStr = nText;
		    while (nText.length() > 0) {
				int size = nText.length();
		    	String tmpText;
				float sz;
				// The prefix is shortened one character at a time until it is narrower than
				// maxWidth or one character is left, so a single wide character still makes a
				// line; here a prefix exactly as wide as maxWidth counts as too wide.
				do {
					tmpText = nText.substring(0, size);
					sz = measureTextWidth(paintObject, tmpText);
					--size;
				} while ((tmpText.length() > 1) && (sz >= maxWidth));
				lines.add(tmpText);
				if (sz > sRef.get()) {
					sRef.set(sz);
				}
                // The rest of the text after the emitted prefix becomes the input of the next
                // pass.
                tmpStr = nText.substring(tmpText.length(), tmpText.length() + nText.length() - tmpText.length());
				Tracer.assertEqual(tag, "getTextSizeSplit: nText: " + tmpStr + ",tmpText: " + tmpText);
				nText = tmpStr;
		    }
		}
	}

	private final float measureTextWidth(Paint paintObject, String text) {
		final Point s = measureBounds(paintObject, text);
		return s.x;
	}

	private final Typeface createTypeface() {
		// Bold plus italic adds up to the bold italic style.
		int typefaceStyle = Typeface.NORMAL;
		if (styles != null) {
			if (styles.contains(FontStyle.fsBold)) {
				typefaceStyle += Typeface.BOLD;
			}
			if (styles.contains(FontStyle.fsItalic)) {
				typefaceStyle += Typeface.ITALIC;
			}
		}
		return Typeface.create(fontFamily, typefaceStyle);
	}

	private final Paint preparePaint() {
		// The typeface is built on first use and cached, so later changes to the family or styles
		// do not reach it.
		if (typeface == null) {
			typeface = createTypeface();
		}

        final float fontSize = (textSize != null) ? textSize : 0;
		if (sharedPaint == null) {
			sharedPaint = new Paint();
		}

        sharedPaint.setTextSize(fontSize);
        sharedPaint.setTypeface(typeface);
        return sharedPaint;
	}

	protected final float measureWidth(String text) {
		return measureTextWidth(preparePaint(), text);
	}

	/**
	 * Returns the block size: the width is maxSize unless adjustWidth narrows it, and the height
	 * is the sum of the line heights plus spacing. Null lists give 0x0.
	 */
	protected final PointF layoutLines(List<String> inputLines, float maxSize, boolean allowMultiLine, List<String> outputLines, boolean adjustWidth) {
		if ((outputLines == null) || (inputLines == null)) {
			return new PointF(0, 0);
		}

		outputLines.clear();

		final PointF result = new PointF(0, 0);
		final Paint paint = preparePaint();
		String sAll1, sLine;

		result.x = maxSize;
		result.y = 0;

		maxLineWidth.set(0f);

		final int inputCount = inputLines.size();
		for (int lineIndex = 0; lineIndex < inputCount; ++lineIndex) {
			final int lastIndex = MathUtils.max(outputLines.size(), 0);
			sAll1 = StringUtils.nullToEmpty(inputLines.get(lineIndex));

			// Each input line is measured once, and its height counts for every output line it
			// produced, at least one.
			final float lineHeight = measureLineHeight(paint, sAll1, false);

			if (allowMultiLine) {
				splitText(paint, sAll1, maxSize, outputLines, 0, maxLineWidth);
			} else {
				sLine = sAll1;
				outputLines.add(sLine);
				maxLineWidth.set(Math.max(maxLineWidth.get(), measureTextWidth(paint, sLine)));
			}

			final int outputCount = MathUtils.max(outputLines.size() - lastIndex, 1);
			// For example two inputs of height 10, the first wrapping into 3 lines, give 40 plus 3
			// spacings.
			result.y += lineHeight * outputCount;
		}

		final int outCnt = MathUtils.max(outputLines.size(), 1);

		result.y += getLineSpacing() * (outCnt - 1);

		if (adjustWidth) {
			if (maxLineWidth.get() < maxSize) {
				// With adjustWidth the width becomes the widest line plus 1, but only when that is
				// narrower than maxSize.
				result.x = maxLineWidth.get() + 1;
			}
		}

		return result;
	}

	protected final Integer getColor() {
		return (color != null) ? color : Color.BLACK;
	}

	public final void setTextSize(float size) {
		// Negative sizes are stored as 0.
		textSize = Math.max(size, 0);
	}

	public final void setStyles(EnumSet<FontStyle> styles) {
		this.styles = styles;
	}

	public final void setStyleFlags(FontStyle... colorAttrs) {
		final EnumSet<FontStyle> o = EnumUtils.enumSetFrom(colorAttrs);
		setStyles(o);
	}

	protected final float getLineSpacing() {
		return (lineSpacing != null) ? lineSpacing : 0;
	}

    public final void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    protected final String getFontFamily() {
		return fontFamily;
	}

	protected final float getTextSize() {
		return (textSize != null) ? textSize : 0;
	}

	protected final EnumSet<FontStyle> getStyles() {
		return styles;
	}
}
