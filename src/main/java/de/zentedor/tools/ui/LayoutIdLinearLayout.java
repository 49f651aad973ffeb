/*
 * Inflates the layout named by getLayoutId into itself during construction, and lazily provides a
 * ContextHelper for the view's context. Each constructor calls super and then applyAttributes,
 * which adds the inflated views as children of this layout.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.util2.ContextHelper;

/**
 * Ein CsLinearLayout, welches sein Layout über {@link #getLayoutId()} selbst inflatet.
 */
public abstract class LayoutIdLinearLayout
    extends CsLinearLayout
    implements ContextHelper.ContextProvider {

    private final static int[] styleAttrs2 = null;

    /**
     * Created on the first getThreadSafeContext call and reused afterwards.
     */
    private ContextHelper threadSafeContext = null;

    //---------------------------------------------------------------------------------------------

    /**
     * Liefert die Id des Layout (z.B. R.layout.Quelllayout), welche per Inflate zu diesem Container
     * hinzugefügt werden.
     *
     * @return Die Layout-Id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    //---------------------------------------------------------------------------------------------

    protected LayoutIdLinearLayout(Context context) {
        super(context);
        // getContext() is used after super, which has already stored the context passed in.
        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), styleAttrs2));
    }

    protected LayoutIdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, styleAttrs2));
    }

    protected LayoutIdLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyle, styleAttrs2));
    }

    protected LayoutIdLinearLayout(Context context, AttributeSet attrs, int defStyle, int res) {
        super(context, attrs, defStyle, res);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyle, styleAttrs2));
    }

    //---------------------------------------------------------------------------------------------

    private final void applyAttributes(TypedArray arr) {
        // Called from the constructor, before subclass field initializers have run, so
        // implementations must return the id without relying on their own instance fields. An id
        // of 0 skips inflation.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // View.inflate with this as root attaches the inflated views directly to this layout.
            inflate(getContext(), layoutId, this);
        }
    }

    //---------------------------------------------------------------------------------------------
    // ContextProvider
    //---------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public final ContextHelper getThreadSafeContext() {
        // On the first call the helper is created for getContext(); every later call returns the
        // same instance.
        if (threadSafeContext == null) {
            threadSafeContext = new ContextHelper(getContext());
        }
        return threadSafeContext;
    }
}
