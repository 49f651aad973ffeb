/*
 * Exposes the price fields of a PriceRecord under other names: for example getWeight returns
 * scaleFactor, getHeight the current month cost and getDensity the price period cost. getPreview
 * passes the version field to BitmapUtils.loadBitmap.
 */
package app.data.model;

import android.graphics.Bitmap;

import app.data.base.PriceRecord;
import app.util2.BitmapUtils;

import org.w3c.dom.Document;

public final class Detail extends PriceRecord {

    public Detail(Document src) {
        super(src);
    }

    public final double getWeight() {
        return scaleFactor;
    }

    public final String getTitle() {
        return dataVersion;
    }

    public final String getCode() {
        return currentMonthKind;
    }

    public final double getHeight() {
        return currentMonthCost;
    }

    public final Bitmap getPreview() {
        return BitmapUtils.loadBitmap(version, true);
    }

    public final String getName() {
        return priceMonthKind;
    }

    public final double getMass() {
        return priceMonthCost;
    }

    public final String getKey() {
        return pricePeriodKind;
    }

    public final double getDensity() {
        return pricePeriodCost;
    }
}
