package lib.android.tools.zxing.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import app.camera.CameraManager;
import de.zentedor.tools.zxing.ui.PlanarFrameSource;
import lib.base.core.res.history.scan.FrameReader;

/**
 * Camera manager of the QR scanner: decodes the central three quarters of each preview frame, the
 * same share of the view that the viewfinder frames.
 */
public final class ZxingCameraManager extends CameraManager implements FrameReader
{
    public ZxingCameraManager(Context context, boolean invertScan, boolean useAutoFocus)
    {
        super(context, invertScan, useAutoFocus);
    }

    private static Rect centralFrame(int width, int height)
    {
        final int w = Math.round(width * .75f);
        final int h = Math.round(height * .75f);
        final int left = (width - w) / 2;
        final int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    /**
     * The decoded part of a preview frame, in preview data coordinates; null until the camera is
     * configured.
     */
    public final Rect getPreviewFrameSize()
    {
        final Point show = getShowResolution();
        if (show == null || show.x <= 0 || show.y <= 0)
        {
            return null;
        }
        final Point data = new Point();
        configManager.orientPoint(show, data);
        return centralFrame(data.x, data.y);
    }

    @Override
    public final PlanarFrameSource buildLuminanceSource(byte[] data, int width, int height, boolean reverseHorizontal)
    {
        final Rect frame = centralFrame(width, height);
        return new PlanarFrameSource(data, width, height, frame.left, frame.top, frame.width(), frame.height(), reverseHorizontal);
    }
}
