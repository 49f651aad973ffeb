package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import app.util2.Tracer;

/**
 * Camera preview callback
 *
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

  private static final String TAG = PreviewFrameCallback.class.getSimpleName();

  private final CameraConfigManager configManager;
  private Handler handler;
  private int message;

  protected PreviewFrameCallback(CameraConfigManager configManager) {
    this.configManager = configManager;
  }

  protected final void setHandler(Handler handler, int message) {
    this.handler = handler;
    this.message = message;
  }

  /**
   * Posts the frame bytes as obj, passing on the same array the camera delivered. The frame size
   * in the camera's own orientation (the show resolution turned back) goes in arg1 and arg2, or 0
   * and 0 before computeResolutions. The handler is cleared after one frame, matching the one-shot
   * preview callback.
   */
  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Point resolution = configManager.getShowResolution();
    if (resolution != null) {
      // Preview frames keep the camera's orientation whatever the display orientation is.
      resolution = new Point();
      configManager.orientPoint(configManager.getShowResolution(), resolution);
    }
    if (handler != null) {
      Message message = 
		  handler.obtainMessage(
			this.message, 
			resolution == null ? 0 : resolution.x, 
			resolution == null ? 0 : resolution.y, 
			data);
		  					  
      message.sendToTarget();
      handler = null;
      
    } else {
      Tracer.assertEqual(TAG, "Got preview callback, but no handler for it"); 
    }
  }

}
