/*
 * Decodes images from files, raw resources, streams and Base64 text, downsampling toward a
 * requested size, and also adds a drop shadow, draws rounded corners with a border, compresses to
 * JPEG and detaches view trees. The stream and file decode paths use two passes. newBoundsOptions
 * reads only the image size, configureSampleSize turns those same options into a real decode with
 * a sample size from calculateSampleSize, and a second decode builds the bitmap. decodeFile,
 * decodeFileForView and decodePath lead to decodeScaled, and decodeResource leads to decodeStream.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.MathUtils;
import app.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hilfsklasse für Bilder.
 */
public final class BitmapUtils {
	
	private static final String TAG = "h0";
	
	/**
	 * Takes the larger of the rounded height and width ratios, so the result fits the request on
	 * both axes. Example: a 4000x3000 image with a 1000x1000 request gives ratios 3 and 4, so the
	 * sample size is 4 and the output is about 1000x750. A zero or negative request dimension
	 * counts as 0, which gives a ratio of 0 for that axis. A 0x0 request therefore ends at the
	 * minimum of 1, which means full size.
	 */
	private static final int calculateSampleSize(final BitmapFactory.Options opts, final int reqWidth, final int reqHeight) {
        final int height = opts.outHeight;
        final int width = opts.outWidth;
        final int reqWidth2 = (reqWidth < 0) ? 0 : reqWidth;
        final int reqHeight2 = (reqHeight < 0) ? 0 : reqHeight;
        
        int inSampleSize = 1;
        if (height > reqHeight2 || width > reqWidth2) {
            final int heightRatio = (reqHeight2 != 0) ? Math.round((float) height / (float) reqHeight2) : 0;
            final int widthRatio = (reqWidth2 != 0) ? Math.round((float) width / (float) reqWidth2) : 0;
            inSampleSize = Math.max(heightRatio, widthRatio);
            if(inSampleSize < 1) {
            	inSampleSize = 1;
            }
        }
        return inSampleSize;
    }
	
	public static final Bitmap decodeResource(final Context context, final int resId, final int reqWidth, final int reqHeight) {
		InputStream is = PathUtil.openRawResource(context, resId);
		return decodeStream(is, reqWidth, reqHeight);
	}
	
	public static final Bitmap addShadow(final Bitmap bitmap) {
		Bitmap result = null;
		if(bitmap != null) {
			// The canvas is 20 pixels larger in each dimension, and the source is drawn at offset
			// 10. This leaves a 10-pixel margin on every side for the shadow, which has blur
			// radius 10 and is shifted 2 pixels down.
			result = Bitmap.createBitmap(bitmap.getWidth() + 20, bitmap.getHeight() + 20, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();		
			Rect clip = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			paint.setShadowLayer(10.0f, 0.0f, 2.0f, 0xFF000000);						
			canvas.drawBitmap(bitmap, clip, new Rect(10, 10, bitmap.getWidth() + 10, bitmap.getHeight() + 10), paint);
		}
		return result;
	}
	
	/**
	 * Draws an opaque white rounded rectangle as a mask, then draws the source with SRC_IN so only
	 * pixels inside the mask survive, then strokes the same outline in the border color. A null
	 * input gives null.
	 */
	public static final Bitmap makeRoundedCorners(final Bitmap bitmap, final int cornerRadius, final int strokeWidth, final int strokeColor) {
		Bitmap result = null;	
		if(bitmap != null) {
			result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);		
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(rect);
	
			// prepare canvas for transfer
			paint.setAntiAlias(true);
			paint.setColor(0xFFFFFFFF);
			paint.setStyle(Paint.Style.FILL);
			// Clears the new bitmap to fully transparent, so the corners outside the mask stay
			// empty.
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
	
			// draw bitmap
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
	
			// draw border
			paint.setColor(strokeColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);	
		}
		return result;
	}
	
	public static final Bitmap decodeFile(final File file, final int reqWidth, final int reqHeight) {
		Bitmap result = null;
		// A null file or a directory gives null. A directory is traced only when debug tracing is
		// on.
		if(file != null && !file.isDirectory()) {			
			result = decodeScaled(file.getAbsolutePath(), reqWidth, reqHeight);			
		} else {
			if(Tracer.debugEnabled && file != null) {
				final String fileStr = file.getAbsolutePath();
				Tracer.assertNotEqual(BitmapUtils.class, "File " + fileStr + " is no valid image name!");
			}
		}
		return result;
	}
	
	public static final Bitmap decodeFileForView(File file, ImageView view) {
		Bitmap result = null;
		if(view != null) {
			// Uses the view's current size. Before layout that size is 0x0, which
			// calculateSampleSize treats as no limit, so the full image is decoded.
			result = BitmapUtils.decodeFile(file, view.getWidth(), view.getHeight());
		}
		return result;
	}
	
	/**
	 * Two passes: the bounds pass sets the sample size, and the stream is marked and rewound,
	 * buffered first if it does not support mark. The stream is always closed here, so callers must not reuse it.
	 */
	public static final Bitmap decodeStream(final InputStream is, final int reqWidth, final int reqHeight) {
		Bitmap result = null;
		if(is != null) {					
			final BitmapFactory.Options options = newBoundsOptions();
			final InputStream in = is.markSupported() ? is : new BufferedInputStream(is);
			// A mark limit of Integer.MAX_VALUE lets the buffer keep every byte the bounds pass
			// reads, however many that is.
			in.mark(Integer.MAX_VALUE);
			BitmapFactory.decodeStream(in, null, options);
			configureSampleSize(options, reqWidth, reqHeight);
			if(in.markSupported()) {
				try {
					in.reset(); // go back to beginning
				} catch(IOException ioe) {
					// A failed reset is only traced, and the second decode then continues from the
					// current stream position.
					Tracer.assertEqualFlagged(TAG, ioe, false);
				}
			}
			result = BitmapFactory.decodeStream(in, null, options);
			IoUtils.closeQuietly(in);
		}
		return result;
	}
	
	public static final Bitmap decodePath(final String path) {
		// A 0x0 request means a sample size of 1, so the file decodes at full resolution.
		return decodeScaled(path, 0, 0);
	}
	
	/**
	 * Reads the file twice: once for bounds only, which returns no bitmap, and once with the
	 * chosen sample size. A null path gives null.
	 */
	public static final Bitmap decodeScaled(final String absFileName, final int reqWidth, final int reqHeight) {
		Bitmap result = null;
		if(absFileName != null) {
			final BitmapFactory.Options options = newBoundsOptions();
			BitmapFactory.decodeFile(absFileName, options);
			configureSampleSize(options, reqWidth, reqHeight);			
			result = BitmapFactory.decodeFile(absFileName, options);
		}
		return result;
	}
	
	public static final Bitmap loadBitmap(final String base64EncodedBitmap, final boolean correctWrongEncoding) {
		Bitmap result = null;
		if(StringUtils.isNotEmpty(base64EncodedBitmap)) {
			try {
				// correctWrongEncoding is passed unchanged to Base64Utils.decodeOptionally, and a
				// null result from it gives a null bitmap.
				final byte[] imageData = Base64Utils.decodeOptionally(base64EncodedBitmap, correctWrongEncoding);
				if(imageData != null) {
					result = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
				}
			} catch(final IllegalArgumentException e) {
				// text that is no Base64 gives null
			}
		}
		return result;
	}
	
	private static final BitmapFactory.Options newBoundsOptions() {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		return options;
	}
	
	/**
	 * Walks the view tree depth-first and clears every background callback. Children are handled
	 * before their group removes them, and only groups lose their background.
	 */
	public static final void recycleViews(final View view) {
		if(view != null) {
			if(view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if(view instanceof ViewGroup) {
				for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
					recycleViews(((ViewGroup)view).getChildAt(i));
				}
				((ViewGroup)view).removeAllViews();
				view.setBackgroundDrawable(null);
			}
		}
	}
	
	public static final byte[] toJpeg(final Bitmap bm, final int quality) {
		return compressBitmap(bm, Bitmap.CompressFormat.JPEG, quality);
	}
	
	private static final byte[] compressBitmap(final Bitmap bm, final Bitmap.CompressFormat format, final int quality) {
		// Quality goes through MathUtils.clamp with bounds 0 and 100, the range Bitmap.compress
		// accepts.
		final int qual = MathUtils.clamp(quality, 0, 100);
		byte[] result = null;
		if(bm != null && format != null) {
			try {
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				bm.compress(format, qual, out);
				result = out.toByteArray();
				out.close();
			} catch(Exception e) {
				// Any failure during compression is traced, and null is returned.
				Tracer.assertEqualFlagged(TAG, e, true);
			}
		}
		return result;
	}
	
	public static final void recycleBitmap(final Bitmap bm) {
		if(bm != null) {
			bm.recycle();
		}
	}
	
	/**
	 * Must run after the bounds pass has filled outWidth and outHeight. inJustDecodeBounds has to
	 * be cleared, or the second decode would again return no bitmap.
	 */
	private static final void configureSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
		// Calculate inSampleSize			
		options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
		// Decode bitmap with inSampleSize set				
		options.inJustDecodeBounds = false;
		options.inScaled = true;
	}
}
