package de.zentedor.tools.ui.gravity;

import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.InputStream;

import app.util.ImageRequest;

/**
 * A generic item resolver interface (extended for detail images / markers)
 */
public interface MarkerItemResolver<Marker>
  extends ItemResolver<ImageRequest<Marker>>
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    boolean bindMarkerImage(ArrayAdapter<?> adapter, ImageView imageView, int itemViewType, boolean isNewBinder, ImageRequest<Marker> itemData, int itemPosition);

    /**
     * The row's marker type, used for its background colour and arrow image; 0 keeps the display
     * options' values.
     */
    int resolveMarkerType(ArrayAdapter<?> adapter, ImageRequest<Marker> itemData, int itemPosition);

    boolean decodeMarkerImage(ArrayAdapter<?> adapter, ImageView imageView, InputStream inputStream, ImageRequest<Marker> itemData, int itemPosition);
}
