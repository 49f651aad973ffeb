/*
 * Read-only view of a ForecastSheet whose getters rename the fill counts and volumes; for example
 * getWidth returns fillCountCurrentYear and getIndex returns lowFillVolume. getImage passes the
 * version to BitmapUtils.loadBitmap.
 */
package app.data.model;

import android.graphics.Bitmap;

import app.data.base.ForecastSheet;
import app.util2.BitmapUtils;

import org.w3c.dom.Document;

public final class Summary extends ForecastSheet {

    public Summary(Document src) {
        super(src);
    }

    public final int getWidth() {
        return fillCountCurrentYear;
    }

    public final int getHeight() {
        return fillCount;
    }

    public final int getDepth() {
        return fillVolumeCurrentYear;
    }

    public final int getCount() {
        return fillVolumePreviousYear;
    }

    public final int getIndex() {
        return lowFillVolume;
    }

    public final Bitmap getImage() {
        return BitmapUtils.loadBitmap(version, true);
    }
}
