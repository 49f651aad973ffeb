/*
 * Caches the last non-null system window insets and ignores repeats of the same insets. Whenever
 * children are reported loaded, it re-applies the cached insets through RelativeLayout's own
 * fitSystemWindows. Non-null insets are never reported as consumed.
 */
package de.zentedor.tools.ui.internal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util2.Tracer;

public final class CsSubpageContentRelativeLayoutInternalView extends RelativeLayout
{
    private Rect lastInsets = null;
    private boolean childrenLoaded = false;

    public CsSubpageContentRelativeLayoutInternalView(Context context)
    {
        super(context);
    }

    public CsSubpageContentRelativeLayoutInternalView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CsSubpageContentRelativeLayoutInternalView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CsSubpageContentRelativeLayoutInternalView(Context context, AttributeSet attrs, int defStyle, int defRes)
    {
        super(context, attrs, defStyle, defRes);
    }

    private final void applyInsets()
    {
        if (lastInsets != null)
        {
            super.fitSystemWindows(lastInsets);
        }
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets)
    {
        if (Tracer.debugEnabled)
        {
            Tracer.assertEqual(this, "fitSystemWindows: " + insets);
        }

        if (insets == null)
        {
            // Null insets go straight to the parent and are neither cached nor compared.
            return super.fitSystemWindows(null);
        }

        if (lastInsets == null)
        {
            lastInsets = new Rect(0, 0, 0, 0);
        }

        // Equal insets were already applied, so nothing is redone; returning false lets other
        // views still receive them.
        if (lastInsets.equals(insets))
            return false;

        // The insets are copied into the owned Rect, so later changes to the caller's Rect do not
        // alter the cache.
        lastInsets.set(insets);
        applyInsets();
        return false;
    }

    public final void setChildsLoadedState(boolean loaded)
    {
        if (Tracer.debugEnabled)
        {
            Tracer.assertEqual(this, "stateChildsLoaded: " + loaded);
        }

        // Only a change of state triggers a re-apply, so repeated true calls do nothing after the
        // first.
        if (childrenLoaded != loaded)
        {
            childrenLoaded = loaded;

            if (loaded)
            {
                applyInsets();
            }
        }
    }
}
