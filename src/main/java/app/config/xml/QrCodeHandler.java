/*
 * Action for "qrCode" entries. It reads no configuration, starts QrScanSubpage when consumed, and
 * is available only when CameraFeatures reports a camera.
 */
package app.config.xml;

import android.content.Context;

import app.subpage.QrScanSubpage;
import app.util2.CameraFeatures;
import app.util2.ContextHelper;

import de.zentedor.tools.ui.gravity.DataConsumer;

public final class QrCodeHandler extends BaseHandler implements FittingType, DataConsumer<ContextHelper.ContextAware> {

    private Boolean available = null;

    @Override
    public boolean isAvailable(Context context) {
        // Checked once per handler instance and then cached, so later calls ignore the Context
        // they are given.
        if (available == null) {
            available = CameraFeatures.hasCamera(context);
        }
        return available;
    }

    @Override
    public void consume(ContextHelper.ContextAware ca) {
        QrScanSubpage.start(ca.getContext());
    }

}
