/*
 * Represents an image in a report band: it works out the displayed size during layout and draws
 * the picture during render. The picture can come from a file, a path string, a bitmap or a
 * resource id, and the constructors record its natural pixel size in size. layout turns that size,
 * the scale mode and maxSize into contentSize and grows rect.bottom by it. render then places the
 * image inside the content bounds by alignment, decodes it at contentSize and hands it to the
 * builder already sized, so render needs layout to have run first to set contentSize.
 */
package app.report.band;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import app.report.model.PictureStretch;
import app.report.model.TextAlign;
import app.report.model.VerticalAlign;
import app.util.MathUtils;
import app.util2.BitmapUtils;
import app.util2.PathUtil;
import app.util2.Tracer;

import java.io.File;

public final class ImageElement extends BaseElement {

	private File file = null;
	private String text = null;
	private Bitmap bitmap = null;
	private int resId = 0;
	private boolean recycleBitmap = false;

	private PictureStretch scaleMode = null;
	private final Point size = new Point(0, 0);

	private boolean keepAspect = false;
	private PointF contentSize = null;
	private PointF maxSize = null;

	private static final String tag2 = "d";
	private boolean hasBackground = false;

	/**
	 * The resource is decoded here only to read its dimensions and is recycled at once; render
	 * decodes it again at the laid-out size.
	 */
	protected ImageElement(Context context, int resourceId) {
		resId = resourceId;
		final Bitmap bm = BitmapUtils.decodeResource(context, resourceId, 0, 0);
		if (bm != null) {
			size.set(bm.getWidth(), bm.getHeight());
			BitmapUtils.recycleBitmap(bm);
		}
	}

	/**
	 * When own is true, this element recycles the bitmap after it has drawn it.
	 */
	protected ImageElement(Bitmap bm, boolean own) {
		bitmap = bm;
		recycleBitmap = own;
		if (bm != null) {
			size.set(bm.getWidth(), bm.getHeight());
		}
	}

	private ImageElement(ImageElement source) {
		super(source);
		if (source != null) {
			file = source.file;
			text = source.text;
			resId = source.resId;
			if (source.bitmap != null) {
				bitmap = source.bitmap;
				// The copy takes over the duty to recycle the bitmap
				if (source.recycleBitmap) {
					source.recycleBitmap = false;
					recycleBitmap = true;
				}
			} else {
				bitmap = null;
			}
			scaleMode = source.scaleMode;
			size.set(source.size.x, source.size.y);
			keepAspect = source.keepAspect;
			// contentSize is copied because layout changes it in place, so a shared object would
			// let the copy's layout overwrite the source's size; maxSize is only read, so it is
			// shared.
			contentSize = (source.contentSize != null) ? new PointF(source.contentSize.x, source.contentSize.y) : null;
			maxSize = source.maxSize;
			hasBackground = source.hasBackground;
		}
	}

	/**
	 * When hasBackground is set, paints getColor() over a new bitmap of the same size and draws
	 * the source on top, so transparent pixels show that colour; otherwise it returns the source
	 * unchanged.
	 */
	private final Bitmap applyBackground(Bitmap source) {
		if ((source != null) && hasBackground) {
			Bitmap bOutput = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
			Canvas canvas = new Canvas(bOutput);
			canvas.drawColor(getColor());
			canvas.drawBitmap(source, 0, 0, null);
			return bOutput;
		}
		return source;
	}

	/**
	 * Scales x by the same ratio used to bring y to newValue, keeping the aspect ratio; for
	 * example 200x100 fitted to height 50 gives 100x50.
	 */
	private final static void fitHeight(float sx, float sy, float newValue, PointF targetPoint) {
		final float mult = MathUtils.safeDivide(newValue, sy);
		targetPoint.x = sx * mult;
		targetPoint.y = newValue;
	}

	private final static void fitWidth(float sx, float sy, float newValue, PointF targetPoint) {
		final float mult = MathUtils.safeDivide(newValue, sx);
		targetPoint.x = newValue;
		targetPoint.y = sy * mult;
	}

	/**
	 * Returns the top-left drawing position of the image, not a padding. psCenter centres on both
	 * axes whatever the alignment is; for example left 10, width 100 and content width 60 give x =
	 * round(10 + 20) = 30.
	 */
	private final PointF getVerticalPadding() {
		final float vpx, vpy;
		final PointF result = new PointF(0, 0);
		final RectF b = getContentBounds();
		if ((scaleMode == PictureStretch.psCenter) || (alignment == TextAlign.taCenter)) {
			vpx = Math.round(b.left + ((b.width() - contentSize.x) / 2));
		} else if (alignment == TextAlign.taRightJustify) {
			vpx = Math.round(b.right - contentSize.x);
		} else {
			vpx = b.left;
		}

		result.x = vpx;

		if ((scaleMode == PictureStretch.psCenter) || (verticalAlign == VerticalAlign.vaCenter)) {
			vpy = Math.round(b.top + ((b.height() - contentSize.y) / 2));
		} else if (verticalAlign == VerticalAlign.vaBottom) {
			vpy = Math.round(b.bottom - contentSize.y);
		} else {
			vpy = b.top;
		}

		result.y = vpy;

		return result;
	}

	@Override
	protected final ImageElement copy() {
		Tracer.assertNotNull(tag2, "Clone element");
		return new ImageElement(this);
	}

	@Override
	protected final void layout(float containerWidth, float containerHeight, PointF flowPos, StyledElement owner, boolean continuedFromPreviousPage, boolean allowStretch, Point partialPageSize, String groupTag, Thread thContextKey, int pageIndex, boolean layoutStage) {
		super.layout(containerWidth, containerHeight, flowPos, owner, continuedFromPreviousPage, allowStretch, partialPageSize, groupTag, thContextKey, pageIndex, layoutStage);

		// contentSize is reset on every pass so repeated layouts do not build on the last result;
		// if either natural dimension is zero it stays 0x0 and the element adds no height.
		if (contentSize == null) {
			contentSize = new PointF(0, 0);
		} else {
			contentSize.set(0, 0);
		}

		final float cw = getContentWidth(), ch = getInnerHeight(containerHeight);

		if ((size.x > 0) && (size.y > 0)) {
			contentSize.set(size.x, size.y);
			scaleMode = PictureStretch.parse(scaleMode);

			if (scaleMode == PictureStretch.psStretch) {
				// Stretch

				if (maxSize != null) {
					// In stretch mode maxSize acts as per-axis factors on the natural size, and
					// the result is then shrunk to fit, width first and then height. For example
					// 400x200 with factors 0.5 gives 200x100, and a container width of 150 turns
					// that into 150x75.
					contentSize.set(contentSize.x * maxSize.x, contentSize.y * maxSize.y);

					if (contentSize.x > cw) {
						fitWidth(contentSize.x, contentSize.y, cw, contentSize);
					}

					if (contentSize.y > ch) {
						fitHeight(contentSize.x, contentSize.y, ch, contentSize);
					}
				} else {
					// Without maxSize, stretch fills the whole content area and ignores the aspect
					// ratio.
					contentSize.set(cw, ch);
				}
			} else {
				boolean aspectSet = false;

				if (scaleMode == PictureStretch.psScaleProportional) {
					if (maxSize != null) {
						final float iw = contentSize.x;
						// Only maxSize.x is used here: the width is scaled by it and the height
						// follows in proportion.
						fitWidth(iw, contentSize.y, iw * maxSize.x, contentSize);
					} else {
						// Fit container
						fitWidth(contentSize.x, contentSize.y, cw, contentSize);
						// The width already equals cw, so the width clamp below is skipped.
						aspectSet = true;
					}
				}

				// For the other modes the image is only shrunk, and only when it is wider than the
				// container.
				if (!aspectSet && (contentSize.x > cw)) {
					fitWidth(contentSize.x, contentSize.y, cw, contentSize);
				}

				// Height is reduced only in proportional mode or when the caller allows
				// stretching; otherwise the image can be taller than ch.
				if ((contentSize.y > ch) &&
					((scaleMode == PictureStretch.psScaleProportional) || allowStretch)) {
					fitHeight(contentSize.x, contentSize.y, ch, contentSize);
				}
			}
		}

		rect.bottom += contentSize.y;

		// The content width is narrowed to the image width only during the layout stage.
		if (layoutStage) {
			setContentWidth(contentSize.x);
		}
	}

	@Override
	protected final void render(Context context, ReportBuilder builder, StyledElement owner, Thread thContext) {
		if (canRender(builder, thContext)) {
			final PointF vp = getVerticalPadding();
			final PointF cs = contentSize;

			final Bitmap bm;
			if (file != null) {
				// Decoding uses the content size rounded up, so 120.3 becomes 121 pixels; every
				// branch passes psStretch because contentSize already reflects the scale mode.
				bm = BitmapUtils.decodeFile(file, (int)Math.round(Math.ceil(cs.x)), (int)Math.round(Math.ceil(cs.y)));
				builder.drawBitmap(applyBackground(bm), vp, cs,
					defaultKind(), PictureStretch.psStretch, keepAspect);
				BitmapUtils.recycleBitmap(bm);
			} else if (text != null) {
				builder.drawImageFile(text, vp, cs,
					defaultKind(), PictureStretch.psStretch, keepAspect);
				// The path is cleared after drawing, so later render calls skip this source.
				text = null;
			} else if (resId == 0) {
				if (bitmap != null) {
					builder.drawBitmap(applyBackground(bitmap), vp, cs,
						defaultKind(), PictureStretch.psStretch, keepAspect);
					// The bitmap is recycled only if this element owns it; either way the
					// reference is dropped, so it draws at most once.
					if (recycleBitmap) {
						BitmapUtils.recycleBitmap(bitmap);
					}
					bitmap = null;
				}
			} else {
				// Resources are decoded again on each render at the target size and recycled
				// afterwards.
				bm = BitmapUtils.decodeStream(PathUtil.openResourceStream(context, resId), (int)Math.round(Math.ceil(cs.x)), (int)Math.round(Math.ceil(cs.y)));
				builder.drawBitmap(applyBackground(bm), vp, cs,
					defaultKind(), PictureStretch.psStretch, keepAspect);
				BitmapUtils.recycleBitmap(bm);
			}
		}
		// The base render runs even when canRender refuses the image itself.
		super.render(context, builder, owner, thContext);
	}

	public final void setScaleMode(PictureStretch scaleMode) {
		this.scaleMode = scaleMode;
	}

	@Override
	protected final boolean hasContent() {
		final boolean result = (text != null) || (file != null) ||
			(resId != 0) || (bitmap != null);

		// An image that maxSize would shrink below half a pixel on either axis counts as empty;
		// for example width 10 with maxSize.x 0.04 gives 0.4.
		if (result && (maxSize != null) && ((size.x * maxSize.x < 0.5) || (size.y * maxSize.y < 0.5))) {
			return false;
		}
		return result;
	}
}
