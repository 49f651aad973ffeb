/*
 * A wheel item view built on ArrayItem with the given start and end ids; it also holds an optional
 * date that stays null until setZeroDate is called.
 */
package de.zentedor.tools.ui;

import android.content.Context;

import app.common.ext.widget.wheel.ArrayItem;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class ZeroDateView extends ArrayItem {

    private Date zeroDate = null;

    public ZeroDateView(Context context, int startId, int endId) {
        super(context, startId, endId);
        initDate();
    }

    private final void initDate() {
    }

    public final Date getZeroDate() {
        return zeroDate;
    }

    public final void setZeroDate(final Date zeroDate) {
        this.zeroDate = zeroDate;
    }

}
