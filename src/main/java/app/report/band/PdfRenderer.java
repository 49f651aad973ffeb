/*
 * Draws report output onto Android PdfDocument pages. The constructor opens the first page,
 * startPage closes the current page and opens the next one (or none when finish is true), and
 * finish closes the last page; getDocument then gives the caller the document to write out. Each
 * draw call turns report coordinates into page units with toPdfUnits and resets the one shared
 * Paint with applyPaintDefaults before setting its own attributes. Draw calls are ignored while no
 * page is open, apart from drawLine, which reads the current page directly.
 */
package app.report.band;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;
import android.os.Build;

import app.report.model.BandSection;
import app.report.model.FontStyle;
import app.report.model.PictureStretch;
import app.report.model.TextAlign;
import app.util.MathUtils;
import app.util2.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.EnumSet;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class PdfRenderer extends ReportBuilder {

	private Page currentPage = null;
	private final PdfDocument document;
	private final Paint paint = new Paint();
	private int pageIndex = 0;

	/**
	 * The page size is computed once from the default report page size and used for every page.
	 */
	private final static Point pageSize = new Point((int)toPdfUnits(DEFAULT_PAGE_SIZE.x), (int)toPdfUnits(DEFAULT_PAGE_SIZE.y));

	private static final float toPdfFontSize(float inputSize) {
		// Applies a fixed scale to the font size before the usual unit conversion.
		return toPdfUnits(inputSize * 0.8457142857142857f);
	}

	private static final float toPdfUnits(float inputPx) {
		// Divides by 10 and then by 0.3527; for example 100 becomes 10 / 0.3527, about 28.35.
		float height = (float) MathUtils.safeDivide(inputPx / 10f, 0.3527);
		return height;
	}

	private final void applyPaintDefaults() {
		paint.setColor(Color.BLACK);
		paint.setTextSize(toPdfFontSize(getFontSize()));
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrikeThruText(false);
		paint.setUnderlineText(false);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setStrokeWidth(toPdfUnits(1));
		paint.setAntiAlias(true);
	}

	public PdfRenderer(Context context) {
		super(context);
		document = new PdfDocument();
		// The first page is opened here so draw calls work right after construction.
		currentPage = startNewPage();
	}

	/**
	 * The page number given to the PDF page is the current pageIndex, 0 for the first page.
	 */
	private final Page startNewPage() {
		final PageInfo pageInfo =
			new PageInfo.Builder(pageSize.x,
					pageSize.y, pageIndex)
				.create();
		return document.startPage(pageInfo);
	}

	@Override
	protected final int getPageIndex() {
		return pageIndex;
	}

	@Override
	protected final void drawBitmap(Bitmap bitmap, PointF position, PointF size, BandSection section, PictureStretch scaleMode, boolean autoPageBreak) {
		if (currentPage != null) {
			Canvas canvas = currentPage.getCanvas();
			applyPaintDefaults();
			final Bitmap tmp;
			// Re-encode as JPEG to keep the document small
			final ByteArrayOutputStream tmpStream = new ByteArrayOutputStream();
			// The bitmap is compressed to JPEG at quality 80 and decoded back at its own
			// dimensions; if compression fails the original is drawn instead.
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, tmpStream)) {
				tmp = BitmapUtils.decodeStream(new ByteArrayInputStream(tmpStream.toByteArray()), bitmap.getWidth(), bitmap.getHeight());
			} else {
				tmp = bitmap;
			}
			// The destination rectangle is the converted position plus the converted size, and the
			// picture is scaled into it.
			canvas.drawBitmap(tmp, null, new RectF(toPdfUnits(position.x), toPdfUnits(position.y),
					toPdfUnits(position.x) + toPdfUnits(size.x),
					toPdfUnits(position.y) + toPdfUnits(size.y)), paint);
		}
	}

	@Override
	protected void drawLine(PointF from, PointF to, int color, int size, BandSection section) {
		final Canvas canvas = currentPage.getCanvas();
		applyPaintDefaults();

		// A missing endpoint is treated as the origin.
		if (from == null) {
			from = new PointF(0, 0);
		}

		if (to == null) {
			to = new PointF(0, 0);
		}

		float tx, ty, tempX, tempY;
		boolean handled = false;

		final Point pageSize = getPageSize();
		// Clamping writes into the PointF objects passed in, so the caller's points end up clamped
		// to the page.
		from.x = MathUtils.clamp(from.x, 0, pageSize.x);
		from.y = MathUtils.clamp(from.y, 0, pageSize.y);
		to.x = MathUtils.clamp(to.x, 0, pageSize.x);
		to.y = MathUtils.clamp(to.y, 0, pageSize.y);

		// Horizontal and vertical lines are drawn as filled rectangles
		if (from.y == to.y) {
			if (from.x <= to.x) {
				// The rectangle starts at the smaller x, is as wide as the gap and as tall as the
				// line size; for example (50,10) to (20,10) with size 2 gives (20,10)-(50,12).
				tx = to.x - from.x;
				tempX = from.x;
			} else {
				tx = from.x - to.x;
				tempX = to.x;
			}
			ty = size;
			tempY = from.y;
		} else if (from.x == to.x) {
			if (from.y <= to.y) {
				ty = to.y - from.y;
				tempY = from.y;
			} else {
				ty = from.y - to.y;
				tempY = to.y;
			}
			tx = size;
			tempX = from.x;
		} else {
			PointF min, max;

			if (from.x <= to.x) {
				min = from;
				max = to;
			} else {
				min = to;
				max = from;
			}

			tempX = min.x;
			tx = (max.x - min.x);

			if (min.y <= max.y) {
				tempY = min.y;
				ty = (max.y - min.y);
			} else {
				tempY = max.y;
				ty = (min.y - max.y);
			}

			handled = true;
		}

		if (!handled) {
			// Drawing empty text with the line colour as background paints only the filled
			// rectangle.
			drawText("", ty, new RectF(tempX, tempY, tempX + tx, tempY + ty), null, section, TextAlign.taDefault, Color.BLACK, color, getFontFamily());
		} else {
			// Diagonal lines are stroked from end to end, with the stroke width converted from
			// size.
			paint.setColor(color);
			paint.setStrokeWidth(toPdfUnits(size));
			canvas.drawLine(toPdfUnits(from.x), toPdfUnits(from.y), toPdfUnits(to.x), toPdfUnits(to.y), paint);
		}
	}

	@Override
	protected final void drawText(String text, float size, RectF bounds, EnumSet<FontStyle> styles, BandSection section, TextAlign align, int color, int bkColor, String fontFamily) {
		if (currentPage != null) {
			Canvas canvas = currentPage.getCanvas();
			applyPaintDefaults();
			// A background colour of -1 means no fill; after the fill the paint defaults are
			// applied again before the text settings.
			if (bkColor != -1) {
				paint.setColor(bkColor);
				canvas.drawRect(new RectF(toPdfUnits(bounds.left),
                        toPdfUnits(bounds.top),
                        toPdfUnits(bounds.right),
                        toPdfUnits(bounds.bottom)), paint);
				applyPaintDefaults();
			}

    		paint.setColor(color);
    		paint.setTextSize(toPdfFontSize(size));

			boolean bold = false;
			boolean italic = false;

			if (styles != null) {
                for (final FontStyle style : styles) {
                    switch (style) {
                        case fsBold:
                            bold = true;
                            break;
                        case fsItalic:
                            italic = true;
                            break;  //end FontStyle.fsItalic
                        case fsStrikeThru:
                            paint.setStrikeThruText(true);
                            break;  //end FontStyle.fsStrikeThru
                        case fsUnderline:
                            paint.setUnderlineText(true);
                            break;  //end FontStyle.fsUnderline
                    }
                }
			}

		    // Bold and italic are added together, so both give a bold italic sans-serif face.
		    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, (bold ? Typeface.BOLD : Typeface.NORMAL) + (italic ? Typeface.ITALIC : Typeface.NORMAL)));

			// The text is drawn one converted font size below the top of the bounds, which stands
			// in for the baseline.
			float baseline = toPdfFontSize(size);
			float cx = bounds.centerX();

		    // The anchor x follows the alignment: centre, right edge or left edge, with the
		    // matching Paint alignment.
		    switch (align) {
				case taCenter:
					paint.setTextAlign(Paint.Align.CENTER);
					cx = bounds.centerX();
					break;
				case taRightJustify:
					paint.setTextAlign(Paint.Align.RIGHT);
					cx = bounds.right;
					break;
				default:
					paint.setTextAlign(Paint.Align.LEFT);
					cx = bounds.left;
			}

		    canvas.drawText(text, toPdfUnits(cx),
                    toPdfUnits(bounds.top) + baseline, paint);
		}
	}

	@Override
	protected final void drawImageFile(String path, PointF position, PointF size, BandSection section, PictureStretch scaleMode, boolean autoPageBreak) {
		// The image is decoded at full size and then scaled into place by drawBitmap.
		drawBitmap(BitmapUtils.decodePath(path), position, size, section, scaleMode, autoPageBreak);
	}

	@Override
	public void finish(Thread thContext) {
		super.finish(thContext);
		if (currentPage != null) {
			// Only the last open page needs closing here; earlier pages were closed by startPage.
			document.finishPage(currentPage);
		}
	}

	@Override
	protected final void startPage(boolean finish) {
		if (currentPage != null) {
			document.finishPage(currentPage);
		}

		// The index grows even when no new page is opened.
		++pageIndex;
		currentPage = !finish ? startNewPage() : null;
	}

	public PdfDocument getDocument() {
		return document;
	}
}
