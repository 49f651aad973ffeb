package lib.base.core.res.history.scan;

import de.zentedor.tools.zxing.ui.PlanarFrameSource;

/**
 * Turns one camera preview frame into the luminance source that zxing decodes.
 */
public interface FrameReader
{
    PlanarFrameSource buildLuminanceSource(byte[] data, int width, int height, boolean reverseHorizontal);
}
