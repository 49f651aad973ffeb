/*
 * Checks device features through PackageManager and configures an android.hardware.Camera: display
 * orientation from the screen rotation, focus mode and flash mode. It also sets screen keep-on,
 * reports supported ABIs and detects QNX. Focus and flash share one pattern. pickSupportedValue
 * picks the first preferred value the camera lists as supported, the value is set on
 * Camera.Parameters only when it differs from the current one, and logToggleResult traces the
 * outcome. applyTorch and setAutofocus only edit a Parameters object; setTorch writes the
 * parameters back to the camera. All tracing is guarded by Tracer.debugEnabled.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;

import app.util.ArrayUtils;
import app.util.StringUtils;
import de.zentedor.tools.ui.UiUtils;

import java.util.Collection;
import java.util.List;

/**
 * Hilfsklasse für Kamerafeatures.
 */
public final class CameraFeatures {
	
	/**
	 * The order of existingValues is the order of preference, and the first one contained in
	 * supportedValues wins. Null supportedValues or no match gives null. Example: supported {auto,
	 * fixed} with preferences (auto, macro) gives auto.
	 */
	private static final String pickSupportedValue(final Collection<String>supportedValues, final String... existingValues) {
		if(Tracer.debugEnabled) Tracer.assertSame(CameraFeatures.class,  "Supported values: " + String.valueOf(supportedValues));
		
     	String result = null;
        if (supportedValues != null) {
            for (String value : existingValues) {
                if(supportedValues.contains(value)) {
                    result = value;
                    break;
                }
            }
        }
        if(Tracer.debugEnabled) Tracer.assertSame(CameraFeatures.class, "Settable value: " + result);
        return result;
     }
	
	private static final void logToggleResult(final String operation, final boolean enable, final boolean applied, final boolean already) {
		if(Tracer.debugEnabled) { 
			// Reports applied first, then already set, otherwise failed. Only the failed case goes
			// to assertNotEqual.
			final String msg = operation + " " + (enable ? "on" : "off") + " " + (applied ? "succeeded" : already ? "already setted" : "failed");
			if(!applied && !already) {
				Tracer.assertNotEqual(CameraFeatures.class, msg);
			} else {			
				Tracer.assertSame(CameraFeatures.class, msg);
			}	
		}
	}
	
	/**
	 * Turns the screen rotation into degrees and combines it with the sensor orientation. A front
	 * camera uses (sensor + degrees) mod 360, mirrored as 360 minus that value. A back camera uses
	 * sensor minus degrees. Example: a back sensor of 90 at rotation 90 gives (90 - 90 + 360) %
	 * 360 = 0. A front sensor of 270 at rotation 0 gives 270, then 360 - 270 = 90.
	 */
	public static final boolean applyDisplayOrientation(final Activity activity, final Camera camera) {
		boolean result = false;
		if(activity != null) {
			
			int degrees = 0;
	        final int rotation = UiUtils.getDisplayRotation(activity); 
	        switch (rotation) {
	            case Surface.ROTATION_0: degrees = 0; break;
	            case Surface.ROTATION_90: degrees = 90; break;
	            case Surface.ROTATION_180: degrees = 180; break;
	            case Surface.ROTATION_270: degrees = 270; break;
	        }
			
			int orientation;
			
			if(Build.VERSION.SDK_INT > 8) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				// Camera index 0 is queried for facing and sensor orientation; the passed camera
				// object is not consulted for this.
				Camera.getCameraInfo(0, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					if(Tracer.debugEnabled) Tracer.assertSame(CameraFeatures.class, "Front-Camera");
					orientation = ((info.orientation + degrees) % 360);
					// A sum of 0 becomes 360 here, and the final modulo turns it back to 0.
					orientation = (360 - orientation % 360);  // compensate the mirror									
				} else {  // back-facing
					if(Tracer.debugEnabled) Tracer.assertSame(CameraFeatures.class, "Back-Camera");
					orientation = ((info.orientation - degrees) + 360);
				}								
			} else {
				// Below API 9 there is no CameraInfo, so the sensor orientation counts as 0.
				orientation = ((0 - degrees) + 360);
			}
			orientation = orientation % 360;
			if(Tracer.debugEnabled) Tracer.assertSame(CameraFeatures.class, "Cam-Orientation: " + orientation);
			result = setCameraOrientation(activity, camera, orientation);
		}
		return result;
	}
	
	public static final boolean setKeepScreenOn(final Activity activity, final boolean keepOn) {
		boolean result = false;
		// activity is dereferenced before any check, so it must not be null. The result is false
		// only when the activity has no window.
		Window w = activity.getWindow();
		if (w != null) {
			if(Tracer.debugEnabled) Tracer.assertEqual(CameraFeatures.class, "setKeepScreenOn: " + keepOn);
		    if(keepOn){
		        w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		    } else {
		        w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		    }	
		    result = true;
		}
		return result;
	}
	
	public static final boolean hasBluetooth(final Context context) {
		return hasSystemFeature(context, "android.hardware.bluetooth");
	}
	
	public static final boolean setAutofocus(final Context context, final Camera.Parameters params, final boolean autoFocus){
		// Turning autofocus on prefers auto, then macro; turning it off wants fixed. The result is
		// true only when the mode actually changed, so a mode that is already set returns false.
		boolean applicable = hasAutofocus(context) && Permissions.hasCamera(context);
		boolean already = false;
		boolean activated = false;
		if (applicable && params != null) {	
			String currentValue = params.getFocusMode();	
		    List<String> supportedModes = params.getSupportedFocusModes();
		    String focusModeSetting = autoFocus ? pickSupportedValue(supportedModes, Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_MACRO) : pickSupportedValue(supportedModes, Camera.Parameters.FOCUS_MODE_FIXED);
		    
			if(focusModeSetting != null && !StringUtils.equalsNullable(currentValue, focusModeSetting))  {
				params.setFocusMode(focusModeSetting);
				activated = true;
			} else {
				// already is true only when a supported target exists. Having no supported mode at
				// all counts as a failure.
				already = focusModeSetting != null;
			}
		}
		if(Tracer.debugEnabled) logToggleResult("setCameraAutofocus", autoFocus, activated, already);
		return activated;		
	}	

	public static final boolean isTorchOff(final Context context, final Camera camera) {
		boolean off = false;
		// The result is true only when the current flash mode is exactly off. A missing context,
		// camera or permission gives false.
		if(context != null && camera != null && Permissions.hasCameraPermission(context)) {
			final Camera.Parameters params = camera.getParameters();
			String currentValue = params.getFlashMode();
			off = StringUtils.equalsNullable(currentValue, Camera.Parameters.FLASH_MODE_OFF);
		}
		if(Tracer.debugEnabled) Tracer.assertSame(CameraFeatures.class, "Torch is " + (!off ? "on" : "off"));
		return off;
	}
	
	public static final boolean setCameraOrientation(final Context context, final Camera cam, final int degrees) {
		final int[] validDegrees = new int[]{0, 90, 180, 270};
		// Rejects anything other than the four right angles, for example 45 or 360, without
		// touching the camera.
		boolean result = cam != null && ArrayUtils.indexOf(validDegrees, degrees) >= 0;
		if(result) {
			cam.setDisplayOrientation(degrees);
		}
		if(Tracer.debugEnabled) { 
			String msg = "setCameraOrientation to " + degrees + " " + ((result) ? "succeeded" : "failed");
			if(result) {
				Tracer.assertSame(CameraFeatures.class, msg);
			} else {
				Tracer.assertNotEqual(CameraFeatures.class, msg);
			}
		}
		return result;
	}
	
	public static final boolean setTorch(final Context context, final Camera cam, final boolean on) {
		boolean changed = false;
		if(cam != null) {
			final Camera.Parameters params = cam.getParameters();
			changed = applyTorch(context, params, on);
			// The parameters are written back and preview is restarted only when applyTorch
			// reported a change, so a no-op skips both calls.
			if(changed) {
				cam.setParameters(params);
				cam.startPreview();
			}
		}
		return changed;
	}	
	
	private static final boolean hasSystemFeature(final Context context, final String systemFeature) {
		boolean result = false;
		if(systemFeature != null) {
			// With no PackageManager, the answer falls back to AppInfoUtil.hasContext instead of
			// false.
			final PackageManager pm = AppInfoUtil.getPackageManager(context);
			if(pm != null) {
				result = pm.hasSystemFeature(systemFeature);
			} else  {
				result = AppInfoUtil.hasContext(context);
			}
			if(Tracer.debugEnabled) { 
				String msg = "SystemFeature " + systemFeature + " " + ((result) ? "is" : "is not") + " available";
				if(result) {
					Tracer.assertSame(CameraFeatures.class, msg);
				} else {
					Tracer.assertNotEqual(CameraFeatures.class, msg);
				}
			}
		}
		return result;
	}
	
	
	public static final String[] getSupportedAbis() { 
		String[] abis = null;
		// From API 21, SUPPORTED_ABIS is used and an empty array becomes null. Before that, the
		// single CPU_ABI is wrapped in a one-element array, or null when it is empty. Callers must
		// handle null.
		if(Build.VERSION.SDK_INT >= 21) {
			abis = Build.SUPPORTED_ABIS;
			if(abis != null && abis.length != 0) {
				if(Tracer.debugEnabled) {
					final int length = abis.length;
					Tracer.assertEqual(CameraFeatures.class, "Supported ABIs: " + length);							
					for(int i = 0; i < abis.length; i++) {
						final String currentAbi = abis[i];
						Tracer.assertEqual(CameraFeatures.class, "Supported ABI (" + i + "): " + currentAbi);							
					}
				}
			} else {
				abis = null;
				if(Tracer.debugEnabled) {
					Tracer.assertEqual(CameraFeatures.class, "Supported ABIs: none");
				}
			}
		} else {
			final String abi = Build.CPU_ABI;
			if(Tracer.debugEnabled) {
				Tracer.assertEqual(CameraFeatures.class, "abi: " + abi);
			}
			if(!StringUtils.isEmpty(abi))  {
				abis = new String[]{abi};
			}
		}
		return abis;
		
	}
	
	public static final boolean isQnx() {
		return StringUtils.equalsIgnoreCase(System.getProperty("os.name"), "qnx");
	}
			
	public static final boolean hasBluetoothLe(final Context context) {
		boolean isAtLeastApi18 = Build.VERSION.SDK_INT >= 18;
		boolean result = false;		
		// Below API 18 the Bluetooth LE feature check is skipped, and the result is false.
		if (isAtLeastApi18) {		
			result = hasSystemFeature(context, "android.hardware.bluetooth_le");
		}
		return result;
	}

	public static final boolean applyTorch(final Context context, final Camera.Parameters params, final boolean on) {
		// Needs the flash feature and camera permission. Turning on prefers torch over on; turning
		// off wants off. Only the Parameters object is edited here.
		boolean applicable = hasFlash(context) && Permissions.hasCameraPermission(context);
		boolean changed = false;
		boolean already = false;
		if (applicable && params != null) {	
			String currentValue = params.getFlashMode();
			List<String> supportedModes = params.getSupportedFlashModes();
			String bright = on ? pickSupportedValue(supportedModes, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON) : pickSupportedValue(supportedModes, Camera.Parameters.FLASH_MODE_OFF);
			if(!StringUtils.equalsNullable(currentValue, bright))  {
				params.setFlashMode(bright);
				changed = true;
			} else {
				already = true;
			}
		}
		if(Tracer.debugEnabled) logToggleResult("setTorch", on, changed, already);
		return changed;	
	}
	
	public static final boolean hasCamera(final Context context) {
		return hasSystemFeature(context, "android.hardware.camera");
	}
	
	public static final boolean hasAutofocus(final Context context) {
		return hasSystemFeature(context, "android.hardware.camera.autofocus");
	}
	
	public static final boolean hasFlash(final Context context) {
		return hasSystemFeature(context, "android.hardware.camera.flash");
	}
	
	public static final boolean hasLocation(final Context context) {
		return hasSystemFeature(context, "android.hardware.location");
	}
	
	public static final boolean hasWifi(final Context context) {
		return hasSystemFeature(context, "android.hardware.wifi");
	}
}
