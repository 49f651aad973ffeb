package app.config.xml;

import android.content.Context;

/**
 * A configured entry that is shown only where the device supports it.
 */
public interface FittingType {

    boolean isAvailable(Context context);
}
