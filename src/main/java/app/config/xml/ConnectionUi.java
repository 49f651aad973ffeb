package app.config.xml;

import android.content.Context;

/**
 * Base of the entries that start a connection screen; they read no XML fields and are always
 * available.
 */
abstract class ConnectionUi extends BaseHandler implements FittingType {

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}
