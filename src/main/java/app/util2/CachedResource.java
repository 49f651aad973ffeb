/*
 * Looks up an integer resource through AppInfoUtil once per instance and keeps the value, so later
 * resolve calls skip the lookup.
 */
package app.util2;

import android.content.Context;

public final class CachedResource {
    private final int resId;
    private Integer cachedValue = null;

    public CachedResource(int resId) {
        super();
        this.resId = resId;
    }

    public static final int resolve(CachedResource resource, Context context) {
        int result=0;
        if (resource!=null) {
            result=resource.resolve(context);
        }
        return (result);
    }

    public final int resolve(Context context) {
        if (cachedValue != null) {
            return (cachedValue);
        }

        int result = 0;
        // With a null context the result is 0 and nothing is cached, so a later call that passes a
        // context still performs the lookup.
        if (context != null) {
            result = AppInfoUtil.getIntegerResource(context, resId, 0);
            cachedValue = Integer.valueOf(result);
        }

        return (result);
    }

}
