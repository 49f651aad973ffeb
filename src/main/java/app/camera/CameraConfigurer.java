/*
 * Callback that CameraManager.openCamera runs on the opened camera before resolutions are computed
 * and parameters applied.
 */
package app.camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;

import java.io.IOException;

public interface CameraConfigurer {
  
  void configure(Camera camera) throws IOException;
  
  Rect getFramingRect();
  Point getPreviewSize();
}
