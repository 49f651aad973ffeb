package de.zentedor.tools.ui.touch;

import android.graphics.Matrix;
import android.os.Parcel;

/**
 * The zoom of a view: the matrix from content to view coordinates and the zoom factor on top of
 * the fitted size. After reset the controller fits the content again.
 */
public final class ZoomState
{
    private final Matrix matrix = new Matrix();
    private float zoom = 1f;
    private boolean fitted = false;

    public final Matrix getMatrix()
    {
        return matrix;
    }

    public final float getZoom()
    {
        return zoom;
    }

    final void setZoom(float zoom)
    {
        this.zoom = zoom;
    }

    final boolean isFitted()
    {
        return fitted;
    }

    final void setFitted(boolean fitted)
    {
        this.fitted = fitted;
    }

    public final void reset()
    {
        matrix.reset();
        zoom = 1f;
        fitted = false;
    }

    public final void copyFrom(ZoomState other)
    {
        if (other != null)
        {
            matrix.set(other.matrix);
            zoom = other.zoom;
            fitted = other.fitted;
        }
    }

    public final void readFromParcel(Parcel in)
    {
        final float[] values = new float[9];
        in.readFloatArray(values);
        matrix.setValues(values);
        zoom = in.readFloat();
        fitted = in.readInt() != 0;
    }

    public final void writeToParcel(Parcel out, int flags)
    {
        final float[] values = new float[9];
        matrix.getValues(values);
        out.writeFloatArray(values);
        out.writeFloat(zoom);
        out.writeInt(fitted ? 1 : 0);
    }
}
