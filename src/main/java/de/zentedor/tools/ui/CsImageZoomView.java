/*
 * An image view that zooms its image through a ZoomController created in initZoom, which also
 * takes over scale type, touch handling, drawing and measuring. ZoomCallbacks is the controller's
 * host: it creates the controller and forwards its calls back to the view, using the callSuper
 * methods so that requests reach ImageView directly instead of this class's overrides, which route
 * to the controller. Setting a new bitmap, drawable, resource or URI resets the zoom state, a
 * configuration change resets it too, and the state is saved and restored through ZoomSavedState.
 * The overrides check zoomController for null because they can run from superclass constructors
 * before initZoom assigns the field.
 */
package de.zentedor.tools.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import app.util.PostQueue;
import app.intent.option.StateCodec;
import app.util2.BitmapUtils;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.ViewClickListener;
import de.zentedor.tools.ui.touch.ZoomController;
import de.zentedor.tools.ui.touch.ZoomHost;
import de.zentedor.tools.ui.touch.ZoomState;

import java.io.File;

public final class CsImageZoomView extends CsImageView implements StateCodec {
	/**
	 * Writes the base view state and then the ZoomState; the parcel constructor reads them in the
	 * same order, so both must stay in step.
	 */
	private static final class ZoomSavedState extends BaseSavedState implements Parcelable {
		private static final String TAG = ZoomSavedState.class.getSimpleName();
		public static final Creator<ZoomSavedState> CREATOR = new Creator<ZoomSavedState>() {
			@Override
			public final ZoomSavedState createFromParcel(final Parcel in) {
				return new ZoomSavedState(in);
			}

			@Override
			public final ZoomSavedState[] newArray(final int size) {
				return new ZoomSavedState[size];
			}
		};
		private final ZoomState controllerState;
		private ZoomSavedState(final Parcel parcel) {
			super(parcel);
			Tracer.assertEqual(ZoomSavedState.TAG, "loadFromParcel");
			this.controllerState = new ZoomState();
			this.controllerState.readFromParcel(parcel);
		}
		
		/**
		 * Keeps the given ZoomState object itself, which is written only when the instance is
		 * parceled.
		 */
		private ZoomSavedState(final Parcelable parcelable, final ZoomState state) {
			super(parcelable);
			this.controllerState = state;
			Tracer.assertEqual(ZoomSavedState.TAG, "writeToParcel");
		}
		
		@Override
		public final int describeContents() {
			return 0;
		}
		
		@Override
		public final void writeToParcel(final Parcel dest, final int flags) {
			Tracer.assertEqual(ZoomSavedState.TAG, "writeToParcel");
			super.writeToParcel(dest, flags);
			this.controllerState.writeToParcel(dest, flags);
		}
	}
	/**
	 * Host for the controller: each callback forwards to the enclosing view.
	 */
	private class ZoomCallbacks implements ZoomHost {
		private final ZoomController controller;
		
		private ZoomCallbacks() {
			// The controller is built once per host with this host, so it lives as long as the
			// view's zoomController field.
			this.controller = new ZoomController(getContext(), this);
		}
		
		@Override
		public final View getView() {
			return CsImageZoomView.this.getSelfView();
		}
		
		@Override
		public final void getDrawableSize(final Point target) {
			CsImageZoomView.this.getDrawableSize(target);
		}
		
		@Override
		public final void setClickable(final boolean value) {
			// Goes to ImageView directly; the forwarding methods below do the same for touch
			// listener and scale type, whose overrides here would send the call straight back to
			// the controller.
			CsImageZoomView.this.callSuperSetClickable(value);
		}
		
		@Override
		public final void setImageMatrix(final Matrix newMatrix) {
			CsImageZoomView.this.setImageMatrix(newMatrix);
		}
		
		@Override
		public final void setMeasuredSize(final int width, final int height) {
			CsImageZoomView.this.setMeasuredSize(width, height);
		}
		
		@Override
		public final void setHostOnTouchListener(final OnTouchListener l) {
			CsImageZoomView.this.callSuperSetOnTouchListener(l);
		}
		
		@Override
		public final void setHostScaleType(final ScaleType type) {
			CsImageZoomView.this.callSuperSetScaleType(type);
		}
	}
	private final String TAG = CsImageZoomView.class.getSimpleName();
	private ZoomCallbacks zoomController = null;
	
	public CsImageZoomView(final Context context) {
		super(context);
		initZoom();
	}
	
	public CsImageZoomView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initZoom();
	}
	
	public CsImageZoomView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initZoom();
	}
	private final void setMeasuredSize(final int width, final int height) {
		// Padding is added around the content size: 100x80 with 8 pixels on every side becomes
		// 116x96.
		setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
	}
	
	/**
	 * Reports 0x0 without a drawable; intrinsic sizes pass through unchanged, so a drawable
	 * without one reports -1.
	 */
	private final void getDrawableSize(final Point target) {
		if (target != null) {
			int width = 0;
			int height = 0;
			final Drawable drawable = getDrawable();
			if (drawable != null) {
				width = drawable.getIntrinsicWidth();
				height = drawable.getIntrinsicHeight();
			}
			target.x = width;
			target.y = height;
		}
	}
	@SuppressLint("ClickableViewAccessibility")
	private final void callSuperSetOnTouchListener(final OnTouchListener l) {
		super.setOnTouchListener(l);
	}
	
	private final void callSuperSetScaleType(final ScaleType scaleType) {
		super.setScaleType(scaleType);
	}
	
	private final void callSuperSetClickable(final boolean clickable) {
		super.setClickable(clickable);
	}
	/**
	 * If the zoom controller has not been initialized yet, initialize it and set
	 * its scale type to the one the view currently has.
	 */
	private final void initZoom() {
		if (this.zoomController == null) {
			this.zoomController = new ZoomCallbacks();
			// Uses the superclass getter because this class's getScaleType reads the controller,
			// so the scale type ImageView already holds, such as one from XML, is handed over.
			this.zoomController.controller.setScaleType(super.getScaleType());
			// If drawable present, reset zoom
			if (getDrawable() != null) resetZoom();
		}
		// The zoom range is applied on every call, not only when the controller is new.
		this.zoomController.controller.setZoomRange(1, 3);
	}
	
	/**
	 * The state is reset before onReset so the controller recomputes from default values.
	 */
	private final void resetZoom() {
		if (this.zoomController != null) {
			this.zoomController.controller.getState().reset();
			this.zoomController.controller.onReset();
		}
	}
	
	private final View getSelfView() {
		return this;
	}
	@Override
	public final Parcelable saveState() {
		Tracer.assertEqual(this.TAG, "onCsSaveInstanceState()");
		final Parcelable superState = super.onSaveInstanceState();
		return ((this.zoomController != null) ? new ZoomSavedState(superState, this.zoomController.controller.getState()) : superState);
	}
	
	@Override
	public final void restoreState(final Parcelable savedInstanceState, final PostQueue postQueue) {
		Tracer.assertEqual(this.TAG, "onCsRestoreInstanceState");
		final ZoomSavedState ss = (ZoomSavedState)savedInstanceState;
		// Saved values are copied into the controller's existing state object, then ImageView
		// restores its own part.
		if (this.zoomController != null) this.zoomController.controller.getState().copyFrom(ss.controllerState);
		super.onRestoreInstanceState(ss.getSuperState());
	}
	@Override
	public final ImageView.ScaleType getScaleType() {
		// Falls back to CENTER while no controller exists.
		return ((this.zoomController != null) ? this.zoomController.controller.getScaleType() : ImageView.ScaleType.CENTER);
	}
	
	@Override
	public final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A configuration change discards the current zoom and position.
		if (this.zoomController != null) this.zoomController.controller.getState().reset();
	}
	
	@Override
	protected final void onDraw(final Canvas canvas) {
		// The controller draws before ImageView does.
		if (this.zoomController != null) this.zoomController.controller.onDraw(canvas);
		super.onDraw(canvas);
	}
	
	@Override
	protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Measuring is left entirely to the controller, which sets the result through
		// setMeasuredSize, so CsImageView's square option is not applied here.
		if (this.zoomController != null) this.zoomController.controller.onMeasure(widthMeasureSpec, heightMeasureSpec, this);
	}
	
	@Override
	public final void setImageBitmap(final Bitmap bm) {
		super.setImageBitmap(bm);
		if (this.zoomController != null) {
			this.zoomController.controller.getState().reset();
			this.zoomController.controller.onReset();
		}
	}
	
	@Override
	public final void setImageDrawable(final Drawable drawable) {
		super.setImageDrawable(drawable);
		resetZoom();
	}
	
	@Override
	public final void setImageFile(final File file) {
		// The decode target is the view size times the current zoom, so a 400x300 view at zoom 2
		// asks for 800x600; nothing is loaded without a controller.
		if (this.zoomController != null) setImageBitmap(BitmapUtils.decodeFile(file, getWidth() * this.zoomController.controller.getCurrentZoom(), getHeight() * this.zoomController.controller.getCurrentZoom()));
	}
	/**
	 * Set the image resource based on the given resource ID, decoded for the
	 * view's size multiplied by the zoom factor.
	 *
	 * @param resId ID of the image resource
	 */
	public final void setImageRawResource(final int resId) {
		// Same scaling as setImageFile; nothing is loaded without a controller.
		if (this.zoomController != null) setImageBitmap(BitmapUtils.decodeResource(getContext(), resId, getWidth() * this.zoomController.controller.getCurrentZoom(), getHeight() * this.zoomController.controller.getCurrentZoom()));
	}
	
	@Override
	public final void setImageResource(final int resId) {
		super.setImageResource(resId);
		if (this.zoomController != null) {
			this.zoomController.controller.getState().reset();
			this.zoomController.controller.onReset();
		}
	}
	
	@Override
	public final void setImageURI(final Uri uri) {
		super.setImageURI(uri);
		if (this.zoomController != null) {
			this.zoomController.controller.getState().reset();
			this.zoomController.controller.onReset();
		}
	}
	
	/**
	 * Sets the double tap listener on the helper class that takes care of zooming.
	 */
	public final void setOnDoubleTapListener(final GestureDetector.OnDoubleTapListener l) {
		if (this.zoomController != null) this.zoomController.controller.setOnDoubleTapListener(l);
	}
	/**
	 * Set the listener to be called as the underlying image is touched.
	 *
	 * @param l Listener to be called
	 */
	public final void setOnTouchImageViewListener(final ViewClickListener l) {
		if (this.zoomController != null) this.zoomController.controller.setOnTouchImageListener(l);
	}
	/**
	 * Passes the listener to the helper class that takes care of zooming.
	 *
	 * @param l Listener to be called
	 */
	@Override
	public final void setOnTouchListener(final View.OnTouchListener l) {
		if (this.zoomController != null) this.zoomController.controller.setOnTouchListener(l);
	}
	
	@Override
	public final void setScaleType(final ImageView.ScaleType scaleType) {
		if (this.zoomController != null) this.zoomController.controller.setScaleType(scaleType);
		else super.setScaleType(scaleType);
	}
	
}
