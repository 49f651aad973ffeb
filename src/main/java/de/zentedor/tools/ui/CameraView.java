/*
 * Shows a live camera preview with a description text and two optional image buttons, driven by
 * the host activity's lifecycle. Construction inflates the layout and picks a TextureView or
 * SurfaceView preview. start registers the view as a lifecycle listener and runs onResume, which
 * may request camera permission with cameraIndex as the request code. Once the preview surface
 * exists it calls back into openPreview, which opens the camera and sizes the preview with
 * fitPreviewSize and layoutPreview. onPause stops the preview controller and closes the camera,
 * and a container resize seen in onMeasure reopens the preview.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.ViewIds;
import app.util2.CameraFeatures;
import app.util2.Permissions;
import app.util2.Tracer;
import app.bundle.parcel.PermissionCallback;
import app.util.MathUtils;
import app.util.StringUtils;
import app.camera.CameraConfigManager;
import app.camera.CameraConfigurer;
import app.camera.CameraManager;
import app.camera.PreviewController;
import de.zentedor.tools.ui.gravity.BaseLifecycleListener;
import de.zentedor.tools.ui.gravity.ResultCallbacks;

import java.io.IOException;

public class CameraView extends RelativeLayout implements BaseLifecycleListener, View.OnClickListener {
	
	/**
	 * Notified of the torch state once when resumeCamera creates a manager, and again whenever
	 * setTorchEnabled gets the manager to accept a change.
	 */
	public static interface TorchListener {
		
		void onTorchChanged(CameraView view, boolean isOn);
		
	}
	
	/**
	 * Shared by both preview kinds: connect opens the camera now if the surface exists or waits
	 * for its creation callback, and isSurface tells layoutPreview whether scaling up is allowed.
	 */
	private static interface PreviewSurface extends CameraConfigurer {

		void connect();

		boolean isReady();
		
		void release();

		boolean isSurface();
		
	}

	private static final class SurfacePreview extends SurfaceView implements PreviewSurface, SurfaceHolder.Callback {
		
		private static final String TAG = SurfacePreview.class.getSimpleName();

		private final CameraView owner;
		
		/**
		 * Measured size and margins, refreshed on every measure pass and returned as preview size
		 * and framing rectangle.
		 */
		private final Point previewSize = new Point(0, 0);
		
		private final Rect previewRect = new Rect(0, 0, 0, 0);
		
		/**
		 * Set by the holder callback and cleared when the surface is destroyed; it keeps one
		 * surface from opening the camera twice.
		 */
		private boolean surfaceReady = false;

		public SurfacePreview(CameraView owner, Context context) {
			super(context);
			this.owner = owner;
		}
		
		@Override
		public final Point getPreviewSize() {
			return previewSize;
		}
		
		@Override
		public final void configure(Camera camera) throws IOException {
			camera.setPreviewDisplay(getHolder());
		}
		
		@Override
		public final boolean isReady() {
			return surfaceReady;
		}
		
		@Override
		public final void connect() {
			if (surfaceReady) {
				owner.openPreview(this);
			} else {
				SurfaceHolder holder = getHolder();
				if (holder != null) {
					holder.addCallback(this);
					holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				}
			}
		}

		@Override
		public final void release() {
			if (surfaceReady == false) {
				getHolder().removeCallback(this);
			}
		}
		
		@Override
		protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(TAG, "onMeasure");
			}
			UiUtils.getMargins(this, previewRect);
			final int width = getMeasuredWidth();
			final int height = getMeasuredHeight();
			previewSize.set(width, height);
		}
		
		@Override
		public final void surfaceCreated(SurfaceHolder holder) {
			if (holder == null) {
				Tracer.assertNotEqual(TAG, "Holder doesn't exist");
			}
			// Only the first creation after readiness was cleared opens the camera; repeated
			// callbacks are ignored.
			if (surfaceReady == false) {
				surfaceReady = true;
				owner.openPreview(this);
			}
		}

		@Override
		public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public final void surfaceDestroyed(SurfaceHolder holder) {
			surfaceReady = false;
		}

		@Override
		public final boolean isSurface() {
			return true;
		}

		@Override
		public final Rect getFramingRect() {
			return previewRect;
		}
		
	}
	
	/**
	 * Texture-based preview, chosen on Ice Cream Sandwich and later when the owner is visible at
	 * construction; because isSurface is false, layoutPreview lets it scale up.
	 */
	private static final class TexturePreview extends TextureView implements PreviewSurface, TextureView.SurfaceTextureListener {
		
		private static final String TAG = TexturePreview.class.getSimpleName();

		private final CameraView owner;
		
		private final Point previewSize = new Point(0, 0);
		
		private final Rect previewRect = new Rect(0, 0, 0, 0);
		
		private boolean surfaceReady = false;

		public TexturePreview(CameraView owner, Context context) {
			super(context);
			this.owner = owner;
		}
		
		@Override
		public final Point getPreviewSize() {
			return previewSize;
		}
		
		@Override
		public final void configure(Camera camera) throws IOException {
			// Uses the texture that exists once onSurfaceTextureAvailable has fired, and connect
			// only reaches openPreview after that.
			camera.setPreviewTexture(getSurfaceTexture());
		}
		
		@Override
		public final boolean isReady() {
			return surfaceReady;
		}
		
		@Override
		public final void connect() {
			if (surfaceReady) {
				owner.openPreview(this);
			} else {
				setSurfaceTextureListener(this);
			}
		}

		@Override
		public final void release() {
		}
		
		@Override
		protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(TAG, "onMeasure");
			}
			UiUtils.getMargins(this, previewRect);
			final int width = getMeasuredWidth();
			final int height = getMeasuredHeight();
			previewSize.set(width, height);
		}
		
		@Override
		public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(this, "onSurfaceTextureAvailable");
			}
			if (surface == null) {
				Tracer.assertNotEqual(TAG, "Holder doesn't exist");
			}
			if (surfaceReady == false) {
				surfaceReady = true;
				owner.openPreview(this);
			}
		}

		@Override
		public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		}

		@Override
		public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			surfaceReady = false;
			return true;
		}
		@Override
		public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
		}

		@Override
		public final boolean isSurface() {
			return false;
		}

		@Override
		public final Rect getFramingRect() {
			return previewRect;
		}

	}
	
	private static final class PreviewHolder {
		
		private final View view;
		
		private final PreviewSurface preview;

		/**
		 * The preview kind is fixed at construction from the API level and the owner's visibility
		 * at that moment; a later visibility change does not swap it.
		 */
		PreviewHolder(CameraView owner, Context context) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (owner.getVisibility() == View.VISIBLE) {
					view = new TexturePreview(owner, context);
				} else {
					view = new SurfacePreview(owner, context);
				}
			} else {
				view = new SurfacePreview(owner, context);
			}
			preview = (PreviewSurface)view;
		}

		public final PreviewSurface getPreview() {
			return preview;
		}

		public final View getView() {
			return view;
		}
		
	}

	/**
	 * Permission set passed to requestPermissionsArgs in onResume; it holds only the camera.
	 */
	public static final Permissions.Permission[] requiredPermissions = new Permissions.Permission[] {
																					Permissions.Permission.permissionCamera
																		};

	private static final String TAG = CameraView.class.getSimpleName();
	
	/**
	 * While this icon is in use, the left button toggles the torch and is shown only on devices
	 * with a flash.
	 */
	private static final int defaultLeftIcon = DrawableIds.cs_ico_lamp;
	
	private RelativeLayout container;
	
	private ImageView leftButton, rightButton;
	
	private CsTextView descriptionView;
	
	private ResultCallbacks cameraViewListener;
	
	private CameraManager cameraManager;
	
	private String description = null;
	
	private boolean torchOn = false, autofocus = false;

	/**
	 * Created after the first successful openCamera and dropped in onPause, so the next
	 * openPreview builds a fresh one.
	 */
	private PreviewController messageHandler = null;
	
	private boolean leftButtonInitialized = false;
	
	private PreviewHolder cameraHolder = null;
	
	private TorchListener torchListener = null;
	
	private int leftImageRes = defaultLeftIcon;
	
	private int rightImageRes = 0;
	
	/**
	 * Also used as the permission request code; zero skips the permission request in onResume.
	 */
	private int cameraIndex = 0;
	
	private boolean finishOnDenial = false;
	
	/**
	 * Container size at the last openPreview; it stays null until then, which keeps
	 * updateCameraIfResized idle.
	 */
	private Point previewSize = null;

	private Activity activity;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public CameraView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	public CameraView(Context context) {
		super(context);
		readAttributes(null);
	}
	
	/**
	 * Failures are logged and swallowed so that a resume never fails over the keep-screen-on flag.
	 */
	private static final void keepScreenOn(Activity activity) {
		if (activity != null) {
			try {
				CameraFeatures.setKeepScreenOn(activity, true);
			} catch (Exception e) {
				Tracer.assertEqualFlagged(TAG, e, true);
			}
		}
	}

	/**
	 * Scales the camera size by the factor from aspectRatioDiff; without scaleUp the result is
	 * shrunk to fit the view, width first and then height, keeping the ratio. Example: scaled
	 * 1200x675 into 1080x1920 gives factor 0.9, so 1080x607.5, whose height fits, rounded to
	 * 1080x608.
	 */
	private static final Point fitPreviewSize(Point nativeSize, Point previewSize, boolean scaleUp) {
		final float ratio = CameraConfigManager.aspectRatioDiff(nativeSize, previewSize, scaleUp);
		float width, height;
		width = nativeSize.x * ratio;
		height = nativeSize.y * ratio;
		if (scaleUp == false) {
			if (width > previewSize.x) {
				final float safeRatio = MathUtils.safeDivide(previewSize.x, width, 1.0f);
				width = width * safeRatio;
				height = safeRatio * height;
			}
			if (height > previewSize.y) {
				final float safeRatio = MathUtils.safeDivide(previewSize.y, height, 1.0f);
				width = width * safeRatio;
				height = safeRatio * height;
			}
		}
		return new Point(Math.round(width), Math.round(height));
	}
	
	/**
	 * Called by both preview kinds once their surface exists. It stores the container size first
	 * so updateCameraIfResized can detect later changes, then opens the camera. Any exception is
	 * logged and the layout still runs, and layoutPreview does nothing while the manager reports
	 * no resolution.
	 */
	private final void openPreview(PreviewSurface preview) {
		if (container != null) {
			if (previewSize == null) {
				previewSize = new Point();
			}
			previewSize.set(container.getMeasuredWidth(), container.getMeasuredHeight());
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(TAG, "UpdaterSize: " + previewSize);
			}
			try {
				cameraManager.openCamera(preview, container, activity);
				if (messageHandler == null) {
					messageHandler = createMessageHandler();
				}
			} catch (IOException ioe) {
				Tracer.assertNotEqual(TAG, ioe);
			} catch (RuntimeException re) {
				Tracer.assertNotEqual(TAG, "Unexpected error initializing camera " + re.getMessage());
			} catch (Exception e) {
				Tracer.assertNotEqual(TAG, e);
			}
			layoutPreview();
		}
	}
	
	private final void readAttributes(AttributeSet attrs) {
		final Context context = getContext();
		// Defaults are no description, torch off, autofocus on, the lamp icon on the left and no
		// right icon; the typed array is recycled even if reading fails.
		final TypedArray typedArray = UiUtils.obtainStyledAttrs(context, attrs, AttrIds.CsCameraView, 0, 0);
		if (typedArray != null) {
			try {
				description = typedArray.getString(AttrIds.CsCameraView_csDescription);
				torchOn = typedArray.getBoolean(AttrIds.CsCameraView_csTorch, false);
				autofocus = typedArray.getBoolean(AttrIds.CsCameraView_csAutofocus, true);
				leftImageRes = typedArray.getResourceId(AttrIds.CsCameraView_csImageBtnLeft,
															defaultLeftIcon);
				rightImageRes = typedArray.getResourceId(AttrIds.CsCameraView_csImageBtnRight, 0);
			} finally {
				typedArray.recycle();
			}
		}
		// Inflation follows the attribute read because the buttons and description are set up from
		// those values right away.
		inflate(getContext(), LayoutIds.cs_lay_cameraview, this);
		container = (RelativeLayout)findViewById(ViewIds.rlCamera);
		leftButton = (ImageView)findViewById(ViewIds.ivBtnLeft);
		rightButton = (ImageView)findViewById(ViewIds.ivBtnRight);
		descriptionView = (CsTextView)findViewById(ViewIds.tvDescription);
		UiUtils.setOnClickListener(this, rightButton, leftButton);
		// A right icon of zero keeps the right button hidden.
		UiUtils.showView(rightButton, rightImageRes != 0);
		if (rightImageRes != 0 && rightButton != null) {
			rightButton.setImageResource(rightImageRes);
		}
		if (leftImageRes != 0 && leftButton != null) {
			leftButton.setImageResource(leftImageRes);
		}
		setDescription(description);
		cameraHolder = new PreviewHolder(this, getContext());
		if (container != null) {
			final View cameraView = cameraHolder.getView();
			container.addView(cameraView);
			final LayoutParams cameraParams = (LayoutParams)cameraView.getLayoutParams();
			// The preview fills the container and is centred; layoutPreview later adjusts the
			// container padding and the preview margins around it.
			cameraParams.width = cameraParams.height = LayoutParams.MATCH_PARENT;
			cameraParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			cameraView.setLayoutParams(cameraParams);
		}
	}

	/**
	 * Overridable factory; resumeCamera passes it the application context and the stored torch and
	 * autofocus flags.
	 */
	protected CameraManager createCameraManager(Context context, boolean cameraLight, boolean autoFocus) {
		return new CameraManager(context, cameraLight, autoFocus);
	}

	/**
	 * Adds a child to the preview container after the preview; the call is ignored when either is
	 * missing.
	 */
	protected final void addPreviewView(View view) {
		if (container != null && view != null) {
			container.addView(view);
		}
	}
	
	protected PreviewController createMessageHandler() {
		return new PreviewController(getCameraManager(), true);
	}
	
	/**
	 * Acts only on true; a false argument leaves the text as it is.
	 */
	private final void refreshDescription(boolean hasPermission) {
		if (hasPermission) {
			CameraView.this.setDescription(description);
		} 
	}
	
	/**
	 * Stores the activity and keeps the screen on. It creates the manager once, only when camera
	 * permission is already granted, reporting the stored torch state first. The preview is
	 * connected on every call, whether or not a manager exists.
	 */
	private final void resumeCamera(BaseActivity activity) {
		this.activity = activity;
		Tracer.assertSame(TAG, "onResume");
		keepScreenOn(this.activity);
		if (cameraManager == null && Permissions.hasCamera(getContext())) {
			if (torchListener != null) {
				torchListener.onTorchChanged(this, torchOn);
			}
			cameraManager = createCameraManager(this.activity.getApplication(), torchOn, autofocus);
		}
		onPreviewReady();
		if (cameraHolder != null) {
			cameraHolder.getPreview().connect();
		}
	}

	@Override
	public final void onDestroy(BaseActivity activity) {
	}

	@Override
	public final void onResume(BaseActivity activity) {
		if (activity != null) {
			// Flash visibility is decided once per view, and only for the default lamp icon.
			if (leftImageRes == defaultLeftIcon && leftButtonInitialized == false) {
				leftButtonInitialized = true;
				UiUtils.showView(leftButton, CameraFeatures.hasFlash(getContext()));
			}
			// With a camera and a non-zero index, the camera resumes at once with whatever is
			// granted and again from the callback once permission arrives; the manager null check
			// in resumeCamera prevents a second manager.
			if (CameraFeatures.hasCamera(activity) && cameraIndex != 0) {
				final PermissionCallback callback = new PermissionCallback() {
					
					@Override
					public final void onPermissionsResult(BaseActivity activity,
															int requestCode, String[] permissions, int[] grantResults,
																boolean granted, boolean willDeny) {
						boolean hasPermission = granted;
						// A denial is reported and finishes the activity when finishOnDenial is
						// set; a grant with willDeny only refreshes the text, and otherwise the
						// camera resumes.
						if (hasPermission == false) {
							Permissions.reportDenied(activity, permissions, grantResults);
							if (willDeny) {
								refreshDescription(false);
							}
							if (finishOnDenial) {
								activity.finish();
							}
						} else {
							if (willDeny) {
								refreshDescription(true);
							} else {
								resumeCamera(activity);
							}
						}
					}

				};
				resumeCamera(activity);
				activity.requestPermissionsArgs(cameraIndex, callback, requiredPermissions);
			} else {
				resumeCamera(activity);
			}
		}
	}
	
	@Override
	public final void onPause(BaseActivity activity) {
		Tracer.assertSame(TAG, "onPause");
		if (messageHandler != null) {
			messageHandler.stopPreview();
			messageHandler = null;
		}
		if (cameraManager != null) {
			cameraManager.closeCamera();
		}
		if (cameraHolder != null) {
			cameraHolder.getPreview().release();
		}
	}

	@Override
	public final void onStop(BaseActivity activity) {
	}
	
	@Override
	public void onFinish(BaseActivity activity) {
		Tracer.assertSame(TAG, "finish");
	}
	
	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			if (leftImageRes == defaultLeftIcon) {
				// isTorchOff is true while the torch is off, so this call switches it on, and off
				// otherwise.
				setTorchEnabled(isTorchOff());
			} else {
				cameraViewListener.addHandler(this);
			}
		} else if (v == rightButton) {
			cameraViewListener.removeHandler(this);
		}
	}
	
	protected final View getCameraView() {
		return cameraHolder == null ? null : cameraHolder.getView();
	}
	
	protected final Activity getActivity() {
		return activity;
	}
	
	protected PreviewController getMessageHandler() {
		return messageHandler;
	}
	
	public CameraManager getCameraManager() {
		return cameraManager;
	}
	
	public final boolean isTorchOff() {
		// Without a manager the answer comes from the requested state kept in torchOn.
		return cameraManager != null ? cameraManager.isTorchOff() : torchOn == false;
	}
	
	/**
	 * The requested state is stored even without a manager, so resumeCamera uses it later.
	 * Listeners are told only when setTorch accepts the change.
	 */
	public final boolean setTorchEnabled(boolean enabled) {
		this.torchOn = enabled;
		CameraManager manager = this.cameraManager;
		if (manager == null) {
			return false;
		}
		if (manager.setTorch(enabled)) {
			if (torchListener != null) {
				torchListener.onTorchChanged(this, enabled);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Centres the fitted preview in this view. Example: a 1080x1920 view with a 1080x608 preview
	 * gives dH 1312, so the container gets padding 656 at top and bottom. A scaled-up 1440x1920
	 * preview gives dW -360, so it gets margins of -180 left and right and no padding, and it
	 * overflows evenly.
	 */
	private final void layoutPreview() {
		if (cameraHolder != null) {
			final Point size = cameraManager == null ? null : cameraManager.getShowResolution();
			if (size != null) {
				final Point viewSize = new Point(getWidth(), getHeight());
				Tracer.assertEqual(TAG, "Cam - View-Size: " + viewSize);
				Tracer.assertEqual(TAG, "Cam - Camera-Size: " + size);
				final Point previewSize = fitPreviewSize(size, viewSize, cameraHolder.getPreview().isSurface() == false);
				final int dW = viewSize.x - previewSize.x;
				final int dH = viewSize.y - previewSize.y;
				int LP, LT, LR, LB;
				int MP, MT, MR, MB;
				// spare space becomes padding of the container, overflow becomes margins of the preview
				LP = dW / 2;
				LT = dH / 2;
				// The right and bottom sides take the remainder, so an odd difference such as 5
				// splits into 2 and 3.
				LR = dW - LP;
				LB = dH - LT;
				if (dW > 0) {
					MP = MR = 0;
				} else {
					MP = LP;
					MR = LR;
					LP = LR = 0;
				}
				if (dH > 0) {
					MT = MB = 0;
				} else {
					MT = LT;
					MB = LB;
					LT = LB = 0;
				}
				if (Tracer.debugEnabled) {
					Tracer.assertEqual(TAG, "Cam-Padding: " + LP + ", " + LT + ", " + LR + ", " + LB);
					Tracer.assertEqual(TAG, "Cam-Margin: " + MP + ", " + MT + ", " + MR + ", " + MB);
				}
				if (container != null) {
					container.setPadding(LP, LT, LR, LB);
				}
				final View preview = cameraHolder.getView();
				UiUtils.setMargins(preview, MP, MT, MR, MB);
			}
		}
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Tracer.assertEqual(TAG, "onMeasure");
        updateCameraIfResized();
	}

	/**
	 * Reopens the preview when the container's measured size differs from the one stored by the
	 * last openPreview, and only while the surface exists.
	 */
	private final void updateCameraIfResized() {
		if (cameraHolder != null && previewSize != null && container != null) {
			PreviewSurface surface = cameraHolder.getPreview();
			if (surface.isReady()) {
				final int width = container.getMeasuredWidth();
				final int height = container.getMeasuredHeight();
				if(width != previewSize.x || height != previewSize.y) {
					Tracer.assertEqual(TAG, "updateCamera with new size: " + width + ", " + height);
					openPreview(surface);
				}
			}
		}
	}
	
	protected void onPreviewReady() {
	}
	
	public final void setCameraViewListener(ResultCallbacks listener) {
		this.cameraViewListener = listener;
	}
	
	public final CsTextView getDescriptionView() {
		return descriptionView;
	}

	/**
	 * Toggles only the preview and the description; the buttons keep their visibility.
	 */
	public void setChildsVisibility(boolean show) {
		if (cameraHolder != null) {
			UiUtils.showView(cameraHolder.getView(), show);
		}
		UiUtils.showView(descriptionView, show);
	}

	/**
	 * The text depends on device and permission: no camera gives a fixed notice, no permission
	 * gives another, and otherwise the description or empty is shown. The view is hidden when the
	 * shown text is empty.
	 */
	public final void setDescription(String description) {
		this.description = description;
		if (descriptionView != null) {
			if (CameraFeatures.hasCamera(getContext())) {
				if (Permissions.hasCamera(getContext())) {
					descriptionView.setText(StringUtils.nullToEmpty(description));
				} else {
					descriptionView.setText("Access denied");
				}
			} else {
				descriptionView.setText("No camera detected");
			}
			UiUtils.showView(descriptionView, StringUtils.isNotEmpty((CharSequence) descriptionView.getText().toString()));
		}
	}
	
	public final void setOnTorchChangedListener(TorchListener listener) {
		this.torchListener = listener;
	}

	/**
	 * A cameraIndex of 0 skips the permission request. The listener is registered before onResume
	 * runs, and a null activity makes onResume do nothing.
	 */
	public void start(BaseActivity activity, int cameraIndex, boolean finishOnDenial) {
		this.cameraIndex = cameraIndex;
		this.finishOnDenial = finishOnDenial;
		if (activity != null) {
			activity.addLifecycleListener((BaseLifecycleListener) this);
		}
        onResume(activity);
	}
	
}
