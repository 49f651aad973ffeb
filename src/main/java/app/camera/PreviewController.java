/*
 * Handler that starts the camera preview when built with auto true and a non-null manager; its
 * stopPreview stops the preview only under those same conditions.
 */
package app.camera;

import android.os.Handler;

public class PreviewController extends Handler {
	
	private final app.camera.CameraManager cameraManager;
	private final boolean autoStart;
	
	public PreviewController(app.camera.CameraManager cameraManager, boolean auto) {
		this.cameraManager = cameraManager;
		this.autoStart = auto;
		
		if (autoStart && cameraManager != null) {
			// ensure camera is running
		  cameraManager.startPreview();
		}	
	}
	
	protected app.camera.CameraManager getCameraManager2() {
		return this.cameraManager;
	}
	
	public void stopPreview() {
		if (autoStart && cameraManager != null) {
			// terminate preview
		  cameraManager.stopPreview();
		}
	}	
}
