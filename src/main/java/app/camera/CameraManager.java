/*
 * Owns one Camera and a previewing flag. openCamera opens the default camera when none is held,
 * runs the configurer, computes resolutions, applies parameters and then calls onCameraOpened.
 * Autofocus and frame requests are issued only while previewing. stopPreview clears both
 * callbacks' handlers, so a result that arrives later is logged rather than delivered. Torch,
 * orientation and show resolution are delegated to the configuration manager.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * This object wraps the Camera service object and handles its preview, auto focus and
 * preview frame callbacks.
 * 
 */
public class CameraManager {

  protected Camera camera;
  protected final CameraConfigManager configManager;
  private boolean previewing = false;

  private final PreviewFrameCallback previewCallback;
  private final FocusCallback autoFocusCallback;

  /**
   * Both callbacks are created once and reused for every request and every open.
   */
  public CameraManager(Context context, boolean invertScan, boolean useAutoFocus) {
	configManager = new CameraConfigManager(context, invertScan, useAutoFocus);
    previewCallback = new PreviewFrameCallback(configManager);
    autoFocusCallback = new FocusCallback();
  }

  public final void orientRect(Rect original, Rect result) {
	configManager.orientRect(original, result);
  }
  
  /**
   * Ignored without error when no camera is open or the preview is stopped.
   */
  public final void requestAutoFocus(Handler handler, int message) {
    if (camera != null && previewing) {
	  autoFocusCallback.setHandler(handler, message);
	  camera.autoFocus(autoFocusCallback);
    }
  }
  
  protected void onCameraOpened(CameraConfigurer configurer) {
	  
  }

  /**
   * Opens the camera driver and initializes the hardware parameters.
   */
  public final void openCamera(CameraConfigurer configurer, RelativeLayout layout, Activity activity)
      throws IOException {
    // An already open camera is reused, so a second call reconfigures it without reopening.
    Camera theCamera = camera;
	if (theCamera == null) {
	  // Camera.open returns null on a device without a back-facing camera.
	  theCamera = Camera.open();
	  if (theCamera == null) {
        throw new IOException();
      }
      camera = theCamera;
    }

    configurer.configure(theCamera);
	
	// Must precede configureCamera, which applies the preview size chosen here.
	configManager.computeResolutions(theCamera, layout);
	configManager.configureCamera(theCamera, activity);
	
	onCameraOpened(configurer);
  }
    
  public final boolean isPortrait() {
	return configManager.isPortrait();  
  }

  /**
   * Resets previewing so that startPreview works again after a later open.
   */
  public void closeCamera() {
    if (camera != null) {
      camera.release();
      camera = null;
      previewing = false;
    }
  }

  public final void requestPreviewFrame(Handler handler, int message) {
    Camera theCamera = camera;
    if (theCamera != null && previewing) {
      previewCallback.setHandler(handler, message);
      // One-shot, so at most one frame is delivered per request.
      theCamera.setOneShotPreviewCallback(previewCallback);
    }
  }
  
  public final boolean isTorchOff() {
    return getConfigManager().isTorchOff(camera);
  }

  public final boolean setTorch(boolean state) {
	return getConfigManager().setTorch(camera, state);
  }
  
  public final Point getShowResolution() {
	return configManager.getShowResolution();
  }
  
  protected final CameraConfigManager getConfigManager() {
	return this.configManager;  
  }
  
  public final void startPreview() {
	Camera localCamera = camera;
    if (localCamera != null && !previewing) {
      localCamera.startPreview();
      previewing = true;
    }
  }

  public final void stopPreview() {
	Camera localCamera = camera;
    if (localCamera != null && previewing) {
      localCamera.stopPreview();
      previewCallback.setHandler(null, 0);
      autoFocusCallback.setHandler(null, 0);
      previewing = false;
    }
  }

}
