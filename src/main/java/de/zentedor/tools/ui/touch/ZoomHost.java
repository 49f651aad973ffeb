package de.zentedor.tools.ui.touch;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

/**
 * The view a ZoomController works for: it reports the content size and takes the matrix, the
 * measured size and the controller's touch listener.
 */
public interface ZoomHost
{
    View getView();

    /** The unscaled content size; 0 or less in a dimension when there is none. */
    void getDrawableSize(Point target);

    void setClickable(boolean value);

    void setImageMatrix(Matrix newMatrix);

    /** The content size the view should take, without padding. */
    void setMeasuredSize(int width, int height);

    void setHostOnTouchListener(View.OnTouchListener l);

    void setHostScaleType(ImageView.ScaleType type);
}
