/*
 * Static helpers for view and activity animations: activity transitions through
 * overridePendingTransition, rotations about a view's centre, and collapsing or expanding a view
 * by animating its layout height. Collapsing shrinks from the measured height and ends by setting
 * GONE. Expanding measures the group against its parent's usable width, starts it at height 0 and
 * grows it with an ExpandAnimation that settles on WRAP_CONTENT. HeightAnimation writes a layout
 * height on each frame from a HeightRange, can pin visible children's heights until the last
 * frame, and sends start, repeat and end callbacks to its own listener. For both collapse and
 * expand, a duration of 0 switches visibility at once and -1 derives the duration from the height.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import app.core.base.Anims;
import app.util.MathUtils;
import app.intent.option.NumericValue;

import java.util.ArrayList;

public final class AnimationHelper {

    // Derives an animation duration from a pixel height (2 ms per dp).
    private static final long heightToDuration(int height, Context context) {
        // A null context yields 0; otherwise, for example, 300 px at density 2.0 gives 150 dp, so
        // 300 ms.
        return context != null ? (long) MathUtils.roundTo(height / context.getResources().getDisplayMetrics().density * 2.0f, 0) : 0L;
    }

    /**
     * Pivots sit at half the view's own width and height, so the view turns about its centre; fill
     * keeps the final angle after the animation ends.
     */
    public static final RotateAnimation createRotation(float from, float to, long duration, boolean fill) {
        RotateAnimation rotation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setDuration(duration);
        rotation.setFillAfter(fill);
        return rotation;
    }

    /**
     * Each transition helper ignores a null activity and swaps the enter and exit animations of
     * the pending activity change.
     */
    public static final void applyBottomInTransition(Activity activity) {
        if (activity != null)
            activity.overridePendingTransition(Anims.cs_anim_dlg_push_bottom_in, Anims.cs_anim_dlg_push_bottom_out);
    }

    public static final void applyFadeTransition(Activity activity) {
        if (activity != null)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static final void applyPopupTransition(Activity activity) {
        if (activity != null)
            activity.overridePendingTransition(Anims.cs_anim_dlg_push_popup_in, Anims.cs_anim_dlg_push_popup_out);
    }

    public static final void applyPushLeftTransition(Activity activity) {
        if (activity != null)
            activity.overridePendingTransition(Anims.cs_anim_push_left_in, Anims.cs_anim_push_left_out);
    }

    public static final void applyPushRightTransition(Activity activity) {
        if (activity != null)
            activity.overridePendingTransition(Anims.cs_anim_push_right_in, Anims.cs_anim_push_right_out);
    }

    public static final void rotateView(View v, float start, float end, long duration, boolean fill) {
        if (v != null)
            v.startAnimation(createRotation(start, end, duration, fill));
    }

    /**
     * Always starts from 0 degrees, not from the view's current angle, and keeps the end angle.
     */
    public static final void rotateViewTo(View v, float degrees, long duration) {
        rotateView(v, 0, degrees, duration, true);
    }

    /**
     * A duration of 0 hides the view at once through UiUtils.showView; -1 derives the time from
     * the height; other values are used as milliseconds, and the listener goes to the standard
     * Animation.
     */
    public static final void collapseView(final View v, long duration, final Animation.AnimationListener listener) {
        if (v != null)
            if (duration == 0)
                UiUtils.showView(v, false);
            else {
                // Captured once so every frame scales from the original height; reading it per
                // frame would compound the shrink.
                final int h = v.getMeasuredHeight();

                Animation anim = new Animation() {

                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        if (interpolatedTime == 1)
                            v.setVisibility(View.GONE);
                        else {
                            // For example h = 200 at interpolatedTime 0.25 gives 200 - 50 = 150.
                            v.getLayoutParams().height = h - ((int) (h * interpolatedTime));
                            v.requestLayout();
                        }
                    }

                    @Override
                    public boolean willChangeBounds() {
                        // Tells the framework that layout bounds change during the animation.
                        return true;
                    }

                };

                anim.setAnimationListener(listener);

                anim.setDuration(duration == -1? heightToDuration(h, v.getContext()) : duration);

                v.startAnimation(anim);
            }
    }

    /**
     * Takes the same duration codes as collapseView; the view must be a ViewGroup with layout
     * params already set.
     */
    public static final void expandView(final ViewGroup v, long duration, Animation.AnimationListener listener) {
        if (v != null)
            if (duration == 0)
                UiUtils.showView(v, true);
            else {
                ViewParent p = v.getParent();
                // Width to measure against: the parent's width less this view's horizontal padding
                // and margins, or WRAP_CONTENT when the parent is not a View.
                View vp = p instanceof View ? (View) p : null;
                int pw;

                if (vp != null) {
                    int lm = 0, rm = 0;
                    NumericValue lmv = new NumericValue(), rmv = new NumericValue();

                    // Margins stay 0 unless the callback reports success and fills the two values.
                    if (UiUtils.getMarginsCallback(v, lmv, null, rmv, null)) {
                        lm = lmv.getIntValue();
                        rm = rmv.getIntValue();
                    }

                    // For example parent width 400, padding 8 + 8 and margins 16 + 16 give 352.
                    pw = vp.getWidth() - v.getPaddingLeft() - v.getPaddingRight() - lm - rm;
                }
                else
                    pw = ViewGroup.LayoutParams.WRAP_CONTENT;

                // A non-negative width is measured EXACTLY, while the negative WRAP_CONTENT value
                // selects AT_MOST; the height is UNSPECIFIED so the full content height comes
                // back.
                v.measure(View.MeasureSpec.makeMeasureSpec(pw, pw >= 0? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int h = v.getMeasuredHeight();

                // Height is set to 0 before the view becomes visible, so it does not appear at
                // full size before the first frame.
                v.getLayoutParams().height = 0;
                v.setVisibility(View.VISIBLE);
                // Grows from 0 to the measured height and then leaves WRAP_CONTENT, so later
                // content changes still resize the view; children are not pinned.
                ExpandAnimation anim = new ExpandAnimation(v, 0, h, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                anim.setDuration(MathUtils.max(duration, duration == -1? heightToDuration(h, v.getContext()) : duration));

                anim.setAnimationListener(listener);

                // This overridden start fires onAnimationStart on the stored listener before the
                // framework runs the animation.
                anim.start();
                v.startAnimation(anim);
            }
    }

    public static final boolean isGone(View v) {
        // A null view counts as not gone.
        return (v != null) && (v.getVisibility() == View.GONE);
    }

    private static final class ExpandAnimation extends HeightAnimation {

        private ExpandAnimation(View v, int startHeight, int endHeight, int newHeight, boolean saveChildren) {
            super(v, new HeightAnimation.HeightRange(startHeight, endHeight, newHeight), startHeight, saveChildren);
        }

        @Override
        protected final void onFinished() {
        }

        @Override
        protected final float interpolateHeight(int delta, float interpolatedTime) {
            // Linear growth, for example delta 300 at time 0.5 adds 150.
            return (delta * interpolatedTime);
        }

    }

    /**
     * Marker for objects that take part in sizing without resolving a height themselves.
     */
    interface Sizing {
        /**
         * Empty, and separate from HeightAnimation.SizeResolver, which is the type the animation's
         * resolver field uses.
         */
        interface SizeResolver {
        }
    }

    /**
     * Drives the view's layout height frame by frame; subclasses supply the interpolation curve
     * and a hook run on the final frame.
     */
    abstract static class HeightAnimation extends Animation {

        protected final View view;

        private HeightRange range;
        /**
         * Used only while range is null: it is asked once, on the first frame, for the range and
         * is then dropped.
         */
        private SizeResolver resolver = null;
        /**
         * Kept here instead of in the superclass because setAnimationListener is overridden, so
         * callbacks come only from start and applyTransformation.
         */
        private AnimationListener listener = null;
        private final ChildStateList childStates;
        private boolean firstFrame = true;

        protected abstract float interpolateHeight(int delta, float interpolatedTime);

        protected abstract void onFinished();

        interface SizeResolver {

            HeightRange resolve(View v);

        }

        /**
         * Child heights are pinned right away; the first-frame save that follows is a no-op
         * because the list remembers it has saved.
         */
        protected HeightAnimation(View v, HeightRange range, Integer initialHeight, boolean saveChildren) {
            this.view = v;
            this.range = range;
            this.childStates = createChildStates(v, saveChildren);

            if (childStates != null)
                childStates.saveChildStates();

            applyInitialHeight(initialHeight);
        }

        private static final ChildStateList createChildStates(View v, boolean saveChildren) {
            return saveChildren && (v instanceof ViewGroup)? new ChildStateList((ViewGroup) v) : null;
        }

        /**
         * A null height only shows the view; otherwise the height is applied first and a layout is
         * requested.
         */
        private final void applyInitialHeight(Integer initialHeight) {
            if (initialHeight != null) {
                view.getLayoutParams().height = initialHeight;
                UiUtils.showView(view, true);
                view.requestLayout();
            }
            else
                UiUtils.showView(view, true);
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            if (firstFrame) {
                firstFrame = false;

                if (childStates != null)
                    childStates.saveChildStates();

                if ((range == null) && (resolver != null)) {
                    range = resolver.resolve(view);
                    resolver = null;
                }
            }

            // Only an exact 1.0 counts as the last frame.
            boolean end = (interpolatedTime == 1);

            if (range != null) {
                // For example start 0, delta 300 at time 0.4 gives 120; the final frame writes
                // range.end, which may differ from start + delta, as with WRAP_CONTENT.
                view.getLayoutParams().height = end? range.end : (range.start + ((int) interpolateHeight(range.delta, interpolatedTime)));
            }

            view.requestLayout();

            // Children are restored before onFinished so a subclass sees their original layout
            // heights.
            if (end) {
                if (childStates != null)
                    childStates.restoreChildStates();

                onFinished();
            }

            // Every non-final frame is reported as a repeat, so a listener gets one
            // onAnimationRepeat per frame.
            if (listener != null) {
                if (end)
                    listener.onAnimationEnd(this);
                else
                    listener.onAnimationRepeat(this);
            }
        }

        @Override
        public final boolean willChangeBounds() {
            return true;
        }

        @Override
        public final void setAnimationListener(AnimationListener listener) {
            this.listener = listener;
        }

        @Override
        public final void start() {
            if (listener != null)
                listener.onAnimationStart(this);

            super.start();
        }

        static final class HeightRange {

            /**
             * delta is target minus start and drives interpolation; end is the height written on
             * the last frame.
             */
            private final int start, delta, end;

            private HeightRange(int startHeight, int targetHeight, int endHeight) {
                this.start = startHeight;
                this.delta = targetHeight - startHeight;
                this.end = endHeight;
            }

        }

        /**
         * Records the visible children of the group and pins their heights; restoring walks the
         * current children, so children removed in the meantime are dropped without being
         * restored.
         */
        private static final class ChildStateList extends ArrayList<ChildState> {

            private final ViewGroup group;
            /**
             * Never reset, so each list saves at most once, even after a restore.
             */
            private boolean saved = false;

            private ChildStateList(ViewGroup group) {
                this.group = group;
            }

            private final void saveChildStates() {
                if (!saved) {
                    saved = true;

                    int n = group.getChildCount();

                    for (int i = 0; i < n; i++) {
                        View v = group.getChildAt(i);

                        if (UiUtils.isVisible(v))
                            addChild(v);
                    }
                }
            }

            private final void addChild(View view) {
                add(new ChildState(view));
            }

            /**
             * Linear search by identity; a null view finds nothing.
             */
            private final ChildState findChildState(View view) {
                if (view == null)
                    return null;
                else
                    for (ChildState state : this)
                        if (state.getView() == view)
                            return state;

                return null;
            }

            private final void restoreChildStates() {
                int n = group.getChildCount();

                for (int i = 0; i < n; i++) {
                    ChildState state = findChildState(group.getChildAt(i));

                    if (state != null) {
                        state.restore();
                        remove(state);
                    }
                }

                // Drops any states whose views are no longer children of the group.
                clear();
            }

        }

        private static final class ChildState {

            private final View view;
            private final int savedHeight;

            /**
             * Stores the child's layout height and replaces it with its measured height, so the
             * child keeps a fixed size while the parent's height animates; with no layout params
             * nothing is pinned and 0 is stored.
             */
            private ChildState(View view) {
                this.view = view;

                ViewGroup.LayoutParams lp = view.getLayoutParams();

                if (lp == null)
                    savedHeight = 0;
                else {
                    this.savedHeight = lp.height;
                    lp.height = view.getMeasuredHeight();
                }
            }

            private final View getView() {
                return view;
            }

            private final void restore() {
                ViewGroup.LayoutParams lp = this.view.getLayoutParams();

                if (lp != null)
                    lp.height = savedHeight;
            }

        }

    }

}
