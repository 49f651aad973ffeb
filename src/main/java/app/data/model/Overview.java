/*
 * Read-only view of a ChargeRecord's volume and count fields, where the name getters turn unit
 * enums into text through a Context.
 */
package app.data.model;

import android.content.Context;
import android.graphics.Bitmap;

import app.data.base.ChargeRecord;
import d.a.c.a.i.volume.VolumeType;
import app.util2.BitmapUtils;

import org.w3c.dom.Document;

/**
 * Several getters return fields whose names differ. getPriority, getLevel and getRank return
 * currentMonthCount, dayCount and monthCount, and getRegionName, getCountryName and getStateName
 * the labels of their units; getCityName returns the volume unit's label.
 */
public final class Overview extends ChargeRecord {

    public Overview(Document src) {
        super(src);
    }

    /**
     * Returns the raw volume value, whose unit getCityName names.
     */
    public final double getRate() {
        return volume;
    }

    public final String getCityName(Context ctx) {
        return volumeUnit.getLabel(ctx);
    }

    public final int getPriority() {
        return currentMonthCount;
    }

    public final String getRegionName(Context ctx) {
        return currentMonthUnit.getLabel(ctx);
    }

    public final int getLevel() {
        return dayCount;
    }

    public final String getCountryName(Context ctx) {
        return dayUnit.getLabel(ctx);
    }

    public final int getRank() {
        return monthCount;
    }

    public final String getStateName(Context ctx) {
        return monthUnit.getLabel(ctx);
    }

    public final int isPrimary() {
        // Returns an int flag rather than a boolean: 1 when the volume unit is vtM3, 0 for any
        // other unit, including null.
        return volumeUnit == VolumeType.vtM3 ? 1 : 0;
    }

    public final double getScore() {
        return dataVersionValue;
    }

    public final String getKind() {
        return currentMonthKind;
    }

    /**
     * Passes the version field to BitmapUtils.loadBitmap with true, the same way the other record
     * views do.
     */
    public final Bitmap getPreview() {
        return BitmapUtils.loadBitmap(version, true);
    }

    public final String getLabel() {
        return dayKind;
    }

    public final String getSubtitle() {
        return monthKind;
    }
}
