/*
 * Picks a camera preview size that best fits the measured layout and applies it to the camera
 * parameters, along with display orientation, torch and autofocus settings. computeResolutions
 * must run before configureCamera, as CameraManager.openCamera does, or the preview size is left
 * at the camera default. The chosen size is kept twice: origin in the camera's own axes for
 * setPreviewSize, and show with x and y swapped in portrait. The orient helpers apply the same
 * swap to points and rectangles, using the portrait flag fixed at construction.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import app.util.MathUtils;
import app.util2.CameraFeatures;
import app.util2.Tracer;

import de.zentedor.tools.ui.UiUtils;

/**
 * Camera configuration manager. Responsible for correctly set up the camera parameters
 *
 */
public final class CameraConfigManager {
  private static final String TAG = "c";

  /**
   * Given to CameraFeatures.applyTorch as the torch state every time configureCamera runs.
   */
  private final boolean invertScan;
  private final boolean useAutoFocus;

  /**
   * Read once from the context in the constructor, so a later orientation change is not seen by
   * this instance.
   */
  private final boolean portrait;

  protected CameraConfigManager(Context context, boolean invertScan, boolean useAutoFocus) {

    this.context = context;
    this.invertScan = invertScan;
    this.useAutoFocus = useAutoFocus;

	portrait = !UiUtils.isLandscape(context);
  }

  private final boolean setInvertScan(Camera.Parameters parameters, boolean invertScan) {
    return CameraFeatures.applyTorch(context, parameters, invertScan);
  }

  private void applyInvertScan(Camera.Parameters parameters) {
    setInvertScan(parameters, invertScan);
  }

  private final Context context;

  private Point screenResolution = null;
  private Point originResolution = null;
  private Point showResolution = null;
  
  protected final boolean isTorchOff(Camera camera) {
    return CameraFeatures.isTorchOff(context, camera);
  }
  
  protected final boolean setTorch(Camera camera, boolean state) {
     return CameraFeatures.setTorch(context, camera, state);
  }
  
  /**
   * Calculates the per-axis ratios of the second size to the first one and returns
   * their maximum or minimum
   */
  public static final float aspectRatioDiff(Point firstSize,
												   Point secondSize,
												   boolean isMax) {

    float ratio1 = MathUtils.safeDivide(secondSize.x, firstSize.x);
	float ratio2 = MathUtils.safeDivide(secondSize.y, firstSize.y);
	
	return isMax ? Math.max(ratio1, ratio2) : Math.min(ratio1, ratio2); 
  }

  /**
   * Calculates useful show size, most close to screen resolution but with similar pictures
   * height/width ratio difference.
   *
   * Also needs supported preview sizes from camera parameters.
   */
  private final void findBestPreviewSize(Camera.Parameters parameters, Point screen, Point show, Point origin) {
    float bestMax = Float.MAX_VALUE, currentMax;
    boolean isBetterThanOld = false;
	Point origPoint = new Point(0, 0);
	Point orientedPoint = new Point(0, 0);
	
    // we go in search of minimum difference
	float bestMin = Float.MIN_VALUE, currentMin;
    for (Camera.Size supportedPreviewSize : parameters.getSupportedPreviewSizes()) {
		origPoint.set(supportedPreviewSize.width, supportedPreviewSize.height);
		orientPoint(origPoint, orientedPoint);
		
		// This is the scale the screen needs on each axis; for example, a 1080x1920 screen against
		// an oriented 720x1280 preview gives 1.5 and 1.5, so ratio is 1.5.
		float ratio = aspectRatioDiff(orientedPoint, screen, true);
		// A ratio of at most 1 means the preview is at least as large as the screen on both axes.
		// currentMin is then the distance from 1 and currentMax its negation, while a smaller
		// preview gets the same positive value in both.
		if (ratio <= 1) {
			currentMin = 1 - ratio;
			currentMax = -currentMin;
		} else {
			currentMin = ratio - 1;
			currentMax = currentMin;
		}
		
		// bestMin holds the signed score of the current best and bestMax its distance from 1. A
		// covering size replaces a best that does not cover; otherwise the closer size wins.
		// Because Float.MIN_VALUE is positive, the first covering size always qualifies: with a
		// portrait 1080x1920 screen, 1280x720 is taken first (score 0.5) and then replaced by
		// 1920x1080 (score zero).
		if ((bestMin > 0 && currentMax <= 0) || currentMin < bestMax) {
		  isBetterThanOld = true;
		  bestMin = currentMax;
		  bestMax = currentMin;
		  origin.set(origPoint.x, origPoint.y);
		  show.set(orientedPoint.x, orientedPoint.y);
		}
    }
	
    // Reached only when no listed size was accepted; the camera's current preview size is used
    // instead.
    if (!isBetterThanOld) {// didn't found better show size from list
      Camera.Size defaultPreview = parameters.getPreviewSize();
	  origin.set(defaultPreview.width, defaultPreview.height);
      orientPoint(origin, show);
    }
  }

  /**
   * In portrait x and y are swapped, so a camera size of 1920x1080 becomes 1080x1920.
   */
  public final void orientPoint(Point original, Point result) {
	  if (!isPortrait()) {
		result.set(original.x, original.y);
	  } else {
		result.set(original.y, original.x);
	  }
  }
  
  /**
   * In portrait, left trades with top and right with bottom, so (10, 20, 110, 220) becomes (20,
   * 10, 220, 110); in landscape the rectangle is left as is.
   */
  public final void orientRectInPlace(Rect rect) {
	  if (!isPortrait()) {
		// don't do anything
	  } else {
		// rotate rectangle
		rect.set(rect.top, rect.left, rect.bottom, rect.right);
	  }
  }
  
  public final void orientRect(Rect original, Rect result) {
	  if (!isPortrait()) {
		result.set(original.left, original.top, original.right, original.bottom);
	  } else {
		// transform rectangle
		result.set(original.top, original.left, original.bottom, original.right);
	  }
  }
  
  
  /**
   * Sets camera parameters
   */
  final void configureCamera(Camera camera, Activity activity) {

    Camera.Parameters parameters = camera.getParameters();

    // Runs before the null check, so the display orientation is set even when no parameters can be
    // read.
    CameraFeatures.applyDisplayOrientation(activity, camera);

    if (parameters == null) {
      Tracer.assertNotSame(TAG, "Device error: no camera parameters are available. Proceeding without configuration.");
      return;
    }

    applyInvertScan(parameters);
	
	// set auto-focus
	CameraFeatures.setAutofocus(context,  parameters,  useAutoFocus);
	
    // Null until computeResolutions has run, in which case the preview size is left unchanged.
    if (originResolution != null) {
      parameters.setPreviewSize(originResolution.x, originResolution.y);
	}

    camera.setParameters(parameters);
  }

  /**
   * Calculates show size, calculates useful settings screen size
   */
  final void computeResolutions(Camera camera, RelativeLayout layout) {
    Camera.Parameters parameters = camera.getParameters();
	
	// get screen resolution from layout
	int width = layout.getMeasuredWidth();
	int height = layout.getMeasuredHeight();
	
	if (screenResolution == null) {
		screenResolution = new Point(width, height);
	} else {
		screenResolution.set(width, height);
	}

    Tracer.assertSame(TAG, "Screen resolution: " + screenResolution);
    
    
	if (originResolution == null) originResolution = new Point(0, 0);
	// Created once and then filled in place, so the Point returned by getShowResolution follows
	// later recomputations.
	if (showResolution == null) showResolution = new Point(0, 0);
	
    findBestPreviewSize(parameters, screenResolution, showResolution, originResolution);
    if (Tracer.debugEnabled) {
      Tracer.assertSame(TAG, "Camera resolution: Origin: " + originResolution);
      Tracer.assertSame(TAG, "Camera resolution: Show: " + showResolution);
    }
	
  }

  public final Point getShowResolution() {
	  return this.showResolution;
  }

  public final boolean isPortrait() {
	  return portrait;
  }  
}
