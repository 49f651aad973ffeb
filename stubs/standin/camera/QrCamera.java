/*
 * Stand-in for the phone's camera (not a real device), for runs under Robolectric. It gives the
 * device a back camera with flash and autofocus, makes the preview surface of a camera view
 * available as the display system does, and holds a code in front of the lens: zxing's encoder
 * draws a QR code or barcode from a given text, the picture is laid into a preview frame (NV21, in
 * the camera's own orientation and the preview size the app set on the camera) and handed to the
 * app through Robolectric's camera shadow as the preview frame the app asked for. The app's
 * CameraManager, CsZxingCameraView and decode thread do the decoding.
 *
 * Start: QrCamera.install(context) before the app starts; QrCamera.show(root, format, text) once a
 * camera view is on screen.
 */
package standin.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;

import de.zentedor.tools.ui.CameraView;

public final class QrCamera {

    private QrCamera() {
    }

    /** The device has a back camera with flash and autofocus. */
    public static void install(Context context) {
        PackageManager pm = context.getPackageManager();
        Shadows.shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Shadows.shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Shadows.shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** The first camera view under root, or null. */
    public static CameraView cameraView(View root) {
        if (root instanceof CameraView) {
            return (CameraView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CameraView found = cameraView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The camera that the view's camera manager opened, or null while none is open. */
    public static Camera camera(CameraView view) {
        if (view == null || view.getCameraManager() == null) {
            return null;
        }
        try {
            Field field = app.camera.CameraManager.class.getDeclaredField("camera");
            field.setAccessible(true);
            return (Camera) field.get(view.getCameraManager());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes the preview surface of the camera view under root available, as the display system
     * does once the view is laid out (Robolectric draws no texture layer itself); the view then
     * opens the camera. Returns the open camera, or null.
     */
    public static Camera surfaceReady(View root) {
        CameraView view = cameraView(root);
        if (view == null) {
            return null;
        }
        if (camera(view) == null) {
            TextureView texture = textureView(view);
            if (texture != null && !texture.isLaidOut()) {
                // the surface comes once the view is laid out: let the pending frame draw
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            if (texture != null && texture.getSurfaceTextureListener() != null && texture.getSurfaceTexture() == null) {
                SurfaceTexture surface = new SurfaceTexture(0);
                texture.setSurfaceTexture(surface);
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, Math.max(1, texture.getWidth()), Math.max(1, texture.getHeight()));
            }
        }
        return camera(view);
    }

    private static TextureView textureView(View v) {
        if (v instanceof TextureView) {
            return (TextureView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextureView found = textureView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Holds the code of the text in front of the camera of the camera view under root and delivers
     * one preview frame of it to the callback the app has set. Returns false when the camera is not
     * open or previewing.
     */
    public static boolean show(View root, BarcodeFormat format, String text) {
        Camera camera = surfaceReady(root);
        if (camera == null) {
            return false;
        }
        ShadowCamera shadow = Shadows.shadowOf(camera);
        if (!shadow.isPreviewing()) {
            return false;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadow.invokePreviewCallback(frame(size.width, size.height, format, text));
        return true;
    }

    /** An NV21 frame of the given size, white, with the code drawn in its middle (half its height). */
    public static byte[] frame(int width, int height, BarcodeFormat format, String text) {
        boolean square = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.AZTEC;
        int w = square ? Math.min(width, height) / 2 : width / 2;
        int h = square ? w : height / 4;
        BitMatrix code;
        try {
            code = new MultiFormatWriter().encode(text, format, w, h, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 2));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 0xEB);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0x10;
                }
            }
        }
        return frame;
    }
}
