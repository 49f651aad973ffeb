/*
 * An ImageView that reads its own attributes for a source drawable, rounded corners with a border,
 * and a square-size option, and passes the corner settings to RoundedBorder for setup and drawing.
 * With the square option on, onMeasure adjusts the normal ImageView result so width and height
 * match within the parent's limits. It also loads images from files, or from item records resolved
 * to files.
 */
package de.zentedor.tools.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;
import app.resources.AttrIds;
import app.util2.BitmapUtils;
import app.util2.PathUtil;
import app.util2.ItemRecord;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.RoundedBorder;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public class CsImageView extends ImageView {
	private static final int[] styleAttrs = AttrIds.CsImageView;
	private RoundedBorder cornerSettings = null;
	private boolean useSameWidthAndHeight = false;
	
	public CsImageView(final Context context) {
		super(context);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), CsImageView.styleAttrs));
	}
	
	public CsImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, CsImageView.styleAttrs));
	}
	
	public CsImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyle, CsImageView.styleAttrs));
	}
	
	public CsImageView(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyle, defStyleRes, CsImageView.styleAttrs));
	}
	private final void applyAttributes(final TypedArray typedArray) {
		if (typedArray != null) {
			try {
				boolean firstBorder = true;
				// Only attributes actually present in the array are visited.
				for (int i = 0, len = typedArray.getIndexCount(); i < len; i++) {
					final int attr = typedArray.getIndex(i);
					// Calling the super method means subclass overrides of setImageDrawable do not
					// run during construction.
					if (attr == AttrIds.CsImageView_csSrc) super.setImageDrawable(UiUtils.getDrawable(this, typedArray, attr));
					else if ((attr == AttrIds.CsImageView_csViewRoundedCornersRadius) || (attr == AttrIds.CsImageView_csViewBorderSize) || (attr == AttrIds.CsImageView_csViewBorderColor)) {
						// The first border-related attribute found builds the settings from all
						// three ids at once, so later ones are skipped.
						if (firstBorder) {
							firstBorder = false;
							this.cornerSettings = RoundedBorder.fromAttributes(typedArray, AttrIds.CsImageView_csViewRoundedCornersRadius, AttrIds.CsImageView_csViewBorderSize, AttrIds.CsImageView_csViewBorderColor);
						}
					} else if (attr == AttrIds.CsImageView_csImgUseSameWidthAndHeight) this.useSameWidthAndHeight = typedArray.getBoolean(attr, this.useSameWidthAndHeight);
					else if (Tracer.debugEnabled) Tracer.assertNotEqual(this, "Unhandled Index: " + attr);
				}
			} finally {
				typedArray.recycle();
			}
		}
		// Runs after the array handling, also when no attributes were given.
		RoundedBorder.applyTo(this.cornerSettings, this);
	}
	
	public final void setCornerRadius(final int radius, final boolean isDp) {
		// Settings are created on first use so a radius can be set without any border attributes.
		if (this.cornerSettings == null) this.cornerSettings = new RoundedBorder();
		this.cornerSettings.setRadius(this, radius, isDp);
	}

	@Override
    protected void onDraw(Canvas canvas){
		// The border is drawn before the image, so the image paints over it.
		RoundedBorder.drawTo(this.cornerSettings, this, canvas);
        super.onDraw(canvas);

    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: both specs AT_MOST 300 and 200 with a measured 150x100 give min(200, 150) =
		// 150, so 150x150.
		if (this.useSameWidthAndHeight) {
			final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			final int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			final int newWidth;
			final int newHeight;
			if (widthMode == MeasureSpec.AT_MOST) {
				final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
				if (heightMode == MeasureSpec.AT_MOST) {
					final int maxSize = Math.min(widthSize, MeasureSpec.getSize(heightMeasureSpec));
					newWidth = newHeight = Math.min(maxSize, Math.max(width, height));
				} else if (heightMode == MeasureSpec.EXACTLY) {
					// An exact height fixes the side; the width matches it but cannot exceed the
					// width limit.
					newWidth = Math.min(height, widthSize);
					newHeight = height;
				} else {
					newWidth = newHeight = Math.min(widthSize, Math.max(width, height));
				}
			} else if (widthMode == MeasureSpec.EXACTLY) {
				if (heightMode == MeasureSpec.AT_MOST) {
					final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
					newWidth = width;
					newHeight = Math.min(width, heightSize);
				} else if (heightMode == MeasureSpec.EXACTLY) {
					newWidth = width;
					newHeight = height;
				} else {
					newWidth = newHeight = width;
				}
			} else {
				if (heightMode == MeasureSpec.AT_MOST) {
					final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
					newWidth = newHeight = Math.min(heightSize, Math.max(width, height));
				} else {
					// Only an unspecified height falls back to the larger measured side; an exact
					// height is kept as the side.
					if (heightMode != MeasureSpec.EXACTLY) height = Math.max(width, height);
					newWidth = newHeight = height;
				}
			}
			setMeasuredDimension(newWidth, newHeight);
		}
	}
	
	public final void setImageFile(final ItemRecord file) {
		// The item record is first resolved to a file, passing true for the last argument.
		setImageFile(PathUtil.getFileFor(this.getContext(), file, true));
	}
	
	public void setImageFile(final File file) {
		setImageBitmap(BitmapUtils.decodeFileForView(file, this));
	}
	
	@Override
	public void setImageResource(final int resId) {
		// Within the Lollipop range the drawable is loaded through UiUtils instead of ImageView's
		// own lookup.
		if (UiUtils.isLollipopRange()) setImageDrawable(UiUtils.getDrawable(getContext(), resId));
		else super.setImageResource(resId);
	}
	
	public final void setRoundedCornersRadius(final int radius) {
		// Passes true for isDp.
		setCornerRadius(radius, true);
	}
}
