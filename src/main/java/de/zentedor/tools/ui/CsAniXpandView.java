package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import app.resources.AttributeIds;
import app.util2.Tracer;

/**
 * Simple variant of howto expand a view -
 * use an expandable view element.
 *
 * Specially made to animate EXPAND / COLLAPSE - transitions.
 */
public final class CsAniXpandView extends LayoutIdRelativeLayout implements Animation.AnimationListener {

    private static final String TAG = CsAniXpandView.class.getSimpleName();
    private static final int [] styleableAttrs = AttributeIds.CsAniXpandView;
    /**
     * -1 when csDuration is not given; passed on to AnimationHelper as it is.
     */
    private long duration = -1;             // user definable duration to expand / collapse the view.


    /**
     * c'stor # 1.
     *
     * @param context to be used.
     */
    public CsAniXpandView(Context context){  // context to be used
        super(context);

        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), styleableAttrs));
    }


    /**
     * c'stor # 2.
     *
     * @param context context of the control.
     * @param attrs attributes, as deduced from xml
     */
    public CsAniXpandView(Context context,          // context to be attacched to.
                      AttributeSet attrs){    // attributes from xml

        super(context, attrs);

        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, styleableAttrs));
    }


    /**
     * Specified c'stor: brings a custom style into the game.
     * @param context contex to be attached to
     * @param attrs xml-attributes, maybe null.
     * @param defStyle custom style, for the class.
     */
    public CsAniXpandView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyle, styleableAttrs));
    }

    //  H	H E L P E R   M E T H O D S

    /**
     * Reads duration and initial collapsed state from the attributes.
     * @param ai attributes, or null.
     */
    private final void applyAttributes(TypedArray ai){
        if(ai != null) {

            try {
                duration = ai.getInt(AttributeIds.CsAniXpandView_csDuration, -1);
                // csIsCollapsed true hides the view from the start; the default false shows it.
                UiUtils.showView(this, !ai.getBoolean(AttributeIds.CsAniXpandView_csIsCollapsed, false));
            } finally {
                // Recycled in finally, also when reading an attribute fails.
                ai.recycle();
            }
        }
    }

    /**
     * Changes the visibility of this view via {@link AnimationHelper},
     * animated over the duration if {@code expand} is set, else without duration.
     *
     * @param expand if set, the duration is used.
     *
     * @see #onAnimationStart(Animation)
     * @see #onAnimationEnd(Animation)
     */
    public final void animateVisibility(final boolean expand){

        awaitIdle();

        // A collapse passes 0 as duration; only an expand uses the configured duration. This view
        // receives the start and end callbacks.
        AnimationHelper.collapseView((View) this, expand? duration : 0, (Animation.AnimationListener) this);

    }

    /**
     * Delegates to {@link AnimationHelper#isGone(View)}.
     *
     * @return the state queried for this view.
     */
    public final boolean isExpanded(){
        awaitIdle();

        return !AnimationHelper.isGone(this);
    }


    /**
     * Simple toggle request, see {@link #toggleAnimated(boolean)}.
     */
    public final void toggle(){
        toggleAnimated(true);
    }


    /**
     * @see #toggle()
     * @param animated passed on to {@link #setExpanded(boolean, boolean)}, together with {@link #isExpanded()}.
     */
    public final void toggleAnimated(boolean animated) {

        setExpanded(!isExpanded(), animated);
    }

    /**
     * Calls {@link #animateExpansion(boolean)}, if {@code animated} is set,
     * else {@link #animateVisibility(boolean)}.
     *
     * @param expanded passed on to the called method.
     * @param animated selects the method to be called.
     */
    public final void setExpanded(boolean expanded, boolean animated) {
        if(animated) {
            animateExpansion(expanded);
        } else {
            animateVisibility(expanded);
        }
    }


    /**
     * Similar to {@link #animateVisibility(boolean)}.
     *
     * @param expanded if set, the duration is used.
     *
     * @see #onAnimationStart(Animation)
     * @see #onAnimationEnd(Animation)
     */
    public final void animateExpansion(final boolean expanded) {
        awaitIdle();
        AnimationHelper.collapseView(this, expanded? duration : 0, this);
    }


    /**
     * Waits, while {@link #isBusy()} reports a running animation.
     */
    private static final void awaitIdle() {
        // isBusy() always returns false, so the loop body runs once.
        do { } while (isBusy());
    }


    /**
     * Queries, if the class is currently busy.
     * @return always {@code false}.
     */
    private static final boolean isBusy(){
        // The empty block only waits until the class lock is free.
        synchronized (CsAniXpandView.class) {
        }

        return false;
    }


    /**
     * Marks the animation as running or stopped.
     * @param started {@code true} on animation start.
     */
    private final synchronized void setInProcess(boolean started){
    }


    /**
     * @return {@code 0}, no layout is used.
     */
    @Override
    protected final int getLayoutId(){
        return 0;
    }


    @Override
    public final void onAnimationRepeat(Animation animation) {
    }


    @Override
    public final void onAnimationStart(Animation animation) {

        Tracer.assertEqual(TAG, "Animation start");

        setInProcess(true);
    }


    @Override
    public final void onAnimationEnd(Animation animation) {

        setInProcess(false);

        Tracer.assertEqual(TAG, "Animation end");
    }


    /**
     * sets the duration to be used for the local animation of the view.
     *
     * @param duration period, to be used for animated state changes.
     */
    public final void setDuration(long duration){     // define a new duration, associated with the view
        // Used by the next animateVisibility or animateExpansion call.
        this.duration = duration;
    }
}
