/*
 * Adds configurable system-window inset handling to a MeasuredViewGroup. Each constructor obtains
 * the styled attributes of the csFitsSystemWindows set and passes them to readAttributes.
 * readAttributes loads the two inset attributes into a per-view InsetsPadding helper and applies
 * it to the view. The same helper then decides in fitSystemWindows whether super runs and what is
 * returned, and it draws over the view after onDraw.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.resources.AttrIds;
import de.zentedor.tools.ui.gravity.InsetsPadding;

public abstract class FitsSystemWindowsViewGroup<LayoutParams extends ViewGroup.LayoutParams> extends MeasuredViewGroup<LayoutParams> {

    private final static int[] fitsSystemWindowsAttrs = AttrIds.CsFitsSystemWindowsViewGroup;
    /**
     * Field initializers run right after super(), before the constructor body, so the helper
     * exists when readAttributes loads into it.
     */
    private final InsetsPadding insetsHelper = new InsetsPadding();

    protected FitsSystemWindowsViewGroup(Context context) {
        super(context);
        readAttributes(UiUtils.obtainStyledAttrs(context, fitsSystemWindowsAttrs));
    }

    protected FitsSystemWindowsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(UiUtils.obtainStyledAttrs(context, attrs, fitsSystemWindowsAttrs));
    }

    protected FitsSystemWindowsViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(UiUtils.obtainStyledAttrs(context, attrs, fitsSystemWindowsAttrs, defStyle));
    }

    protected FitsSystemWindowsViewGroup(Context context, AttributeSet attrs, int defStyle, int res) {
        super(context, attrs, defStyle, res);
        readAttributes(UiUtils.obtainStyledAttrs(context, attrs, fitsSystemWindowsAttrs, defStyle, res));
    }

    //---------------------------------------------------------------------------------------------

    private final void readAttributes(TypedArray arr) {

        //fit-Insets
        if (arr != null) {
            // The try/finally recycles the TypedArray even when load throws.
            try {

                insetsHelper.load(
                    this,
                    arr,
                    AttrIds.CsFitsSystemWindowsViewGroup_csFitsSystemWindows,
                    AttrIds.CsFitsSystemWindowsViewGroup_csFitsSystemWindowsTest);

            } finally {
                arr.recycle();
            }
        }

        // Applied even when no TypedArray was obtained, so the helper's current settings reach the
        // view on every constructor path.
        insetsHelper.applyToView(this);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // fswReturnSuperOfOwner returns super's answer; fswReturnFalseAndCallSuperOfOwner lets
        // super process the insets but reports them as not consumed; any other result skips super
        // and returns false.
        switch (insetsHelper.fitSystemWindows(this, insets)) {
            case fswReturnSuperOfOwner: return super.fitSystemWindows(insets);
            case fswReturnFalseAndCallSuperOfOwner:
                super.fitSystemWindows(insets);
                return false;
            default:
                return false;
        }
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called after super.onDraw, so the helper draws over the view's own content.
        InsetsPadding.onDraw(insetsHelper, canvas, this);
    }
}
