/*
 * Inflates the layout named by getLayoutId into itself during construction; each constructor calls
 * super and then applyAttributes.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;

/**
 * Ein CsRelativeLayout, welches sein Layout über {@link #getLayoutId()} selbst inflatet.
 */
public abstract class LayoutIdRelativeLayout
    extends CsRelativeLayout {

    private final static int[] attrs = null;

    //---------------------------------------------------------------------------------------------

    /**
     * Liefert die Id des Layout (z.B. R.layout.Quelllayout), welches per Inflate zu diesem Container
     * hinzugefügt wird.
     *
     * @return Die Layout-Id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    //---------------------------------------------------------------------------------------------

    protected LayoutIdRelativeLayout(Context context) {
        super(context);
        // No parameter shadows the field here, so the bare name refers to the static array.
        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs));
    }

    protected LayoutIdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor parameter attrs shadows the static field, hence the qualified
        // LayoutIdRelativeLayout.attrs.
        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, LayoutIdRelativeLayout.attrs));
    }

    protected LayoutIdRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyle, LayoutIdRelativeLayout.attrs));
    }

    //---------------------------------------------------------------------------------------------

    private final void applyAttributes(TypedArray arr) {
        // Runs inside the constructor, so subclasses must return the id without depending on their
        // instance fields; 0 means nothing is inflated.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            inflate(getContext(), layoutId, this);
        }
    }
}
