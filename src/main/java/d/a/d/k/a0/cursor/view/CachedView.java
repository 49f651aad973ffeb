/*
 * Base for a parcelable item that builds its view lazily, at most once per instance, and carries a
 * cacheable flag through parcels. Subclasses supply createView and may hook onViewCreated,
 * readExtra and writeExtra.
 */
package d.a.d.k.a0.cursor.view;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import app.util2.ParcelUtils;
import app.bundle.parcel.ParcelableEntity;

import java.util.concurrent.atomic.AtomicReference;

public abstract
class CachedView
    implements ParcelableEntity
{
    private boolean cacheable = true;
    private AtomicReference<View> cachedView = null;

    public final CachedView setCacheable(boolean use)
    {
        cacheable = use;
        return this;
    }

    public final
    void inflate(Context context, ViewGroup parent)
    {
        // The wrapper is created even when createView returns null, so a failed creation is not
        // retried on later calls.
        if (null == cachedView)
        {
            View createdView = createView(context, parent);
            cachedView = new AtomicReference<>(createdView);
            if (createdView != null)
            {
                onViewCreated(context, createdView);
            }
        }
    }

    protected abstract View createView(Context context, ViewGroup parent);

    protected void onViewCreated(Context context, View createdView)
    {
    }

    protected void readExtra(Parcel src, boolean cacheable) { }

    @Override
    public final void readFromParcel(Parcel src)
    {
        // The flag is read first, mirroring writeToParcel, and is handed to readExtra rather than
        // stored in the field here.
        readExtra(src, ParcelUtils.readBoolean(src));
    }

    protected void writeExtra(Parcel dest, boolean cacheable)
    {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        ParcelUtils.writeBoolean(dest, cacheable);
        // Subclass data follows the flag, so readExtra must consume it in the same order.
        writeExtra(dest, cacheable);
    }

    @Override
    public final int describeContents()
    { return 0; }
}
