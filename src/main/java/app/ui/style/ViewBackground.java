/*
 * Describes a view background as an int plus a mode. The mode says whether the int is a direct
 * ARGB color, a color resource or a drawable resource. applyTo sets the background on a view.
 */
package app.ui.style;

import android.view.View;

import de.zentedor.tools.ui.UiUtils;

public final class ViewBackground
{
    public static final ViewBackground ofColor(int colorArgb)        { return new ViewBackground(colorArgb, ARGB); }
    public static final ViewBackground ofColorResource(int colorResId) { return new ViewBackground(colorResId, COLOR_RESOURCE); }
    public static final ViewBackground ofDrawableResource(int drawableResId) { return new ViewBackground(drawableResId, DRAWABLE_RESOURCE); }

    private final int value, mode;

    private ViewBackground(int v, int m)
    {
        value = v;
        mode = m;
    }

    public final void applyTo(View view)
    {
        // A null view is ignored.
        if (view != null)
            switch (mode)
            {
                case ARGB:
                    view.setBackgroundColor(value);
                    break;

                case COLOR_RESOURCE:
                    // The color resource is resolved against the view's own context before it is
                    // set.
                    view.setBackgroundColor(UiUtils.getColor(view.getContext(), value));
                    break;

                // Only DRAWABLE_RESOURCE reaches here, since the factories create no other mode.
                default:
                    UiUtils.setBackgroundRes(value, view);
                    break;
            }
    }

    private static final int ARGB       = 0;
    private static final int COLOR_RESOURCE    = 1;
    private static final int DRAWABLE_RESOURCE = 2;

}
