/*
 * Adds system window insets to a view's padding on the sides chosen by a flag mask, and in edit
 * mode can pad a preview with a fixed inset. A view creates it from its attributes with
 * fromTypedArray, then forwards fitSystemWindows through applyInsets, whose FitResult tells the
 * owner what to return. The last applied insets are kept, so later calls add only the difference
 * to the current padding instead of stacking the full insets again. ScrollInsets uses the same
 * flags to decide which of the top and bottom insets a scrolling container subtracts when it
 * computes how far to scroll a rectangle into view.
 */
package de.zentedor.tools.ui.gravity;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.util2.Tracer;
import de.zentedor.tools.ui.UiUtils;

public final class InsetsPadding
{
    // **********************************************************************
    // inner classes
    // **********************************************************************

    public enum FitResult
    {
        /**
         * Return the result of the owner's super method
         */
        fswReturnSuperOfOwner,

        /**
         * Padding has been applied, call the owner's super method
         */
        fswReturnFalseAndCallSuperOfOwner,

        /**
         * No padding flags set: return false
         */
        fswReturnFalse
    }

    // **********************************************************************
    // public static methods
    // **********************************************************************

    public static final FitResult applyInsets(InsetsPadding padding, View view, Rect insets)
    {
        // A null padding lets the owner fall back to its own super behaviour.
        return (padding == null) ? FitResult.fswReturnSuperOfOwner : padding.fitSystemWindows(view, insets);
    }

    public static final void onDraw(InsetsPadding padding, Canvas canvas, View view)
    {
    }

    public static final void applyTo(InsetsPadding padding, View view)
    {
        if (padding != null)
            padding.applyToView(view);
    }

    public static final InsetsPadding fromTypedArray(View view, TypedArray a, int flagsAttrId, int showPreviewAttrId)
    {
        // Without the flags attribute, or when the flags load as 0, no object is returned, so the
        // null-tolerant static helpers above fall back to their defaults.
        if (a.hasValue(flagsAttrId))
        {   InsetsPadding padding = new InsetsPadding();
            padding.load(view, a, flagsAttrId, showPreviewAttrId);
            return (padding.flags == 0) ? null : padding;
        }
        else
            return null;
    }

    /**
     * True only when all bits of flagBit are present in flags.
     */
    private static final boolean hasFlagBits(int flags, int flagBit)
    {   return (flags & flagBit) == flagBit;
    }

    // **********************************************************************
    // instance attributes
    // **********************************************************************

    private int flags = 0;

    /**
     * When true and the view is in edit mode, applyPreview pads the view with a fixed inset.
     */
    private boolean showPreview = false;

    /**
     * The last insets added to the padding; null until the first fitSystemWindows or preview, and
     * afterwards the base from which deltas are computed.
     */
    private Rect insets = null;

    // **********************************************************************
    // public methods
    // **********************************************************************

    public final int getFlags()
    {   return flags;
    }

    public final InsetsPadding.FitResult fitSystemWindows(View view, Rect newInsets)
    {
        if (Tracer.debugEnabled)
            Tracer.assertEqual(view, "fitSystemWindows: "+ newInsets);
        if (newInsets == null)
            return FitResult.fswReturnSuperOfOwner;
        // Zero or negative flags leave the padding untouched and tell the owner to return false.
        if (flags <= 0)
            return FitResult.fswReturnFalse;

        // The first call adds the full insets and keeps its own copy, so later changes to the
        // caller's Rect do not alter the base.
        if (insets == null)
        {   applyPaddingRect(view, flags, newInsets);
            insets = new Rect(newInsets);
        }
        else
            if (!insets.equals(newInsets))
            {   applyPaddingDelta(view, flags, newInsets, insets);
                insets.set(newInsets);
            }

        return FitResult.fswReturnFalseAndCallSuperOfOwner;
    }

    /**
     * Only stores the values; the padding changes on the next fitSystemWindows or applyToView.
     */
    public final void setFlags(int flags, boolean showPreview)
    {
        this.flags = flags;
        this.showPreview = showPreview;
    }

    /**
     * Has an effect only when showPreview is set and the view is in edit mode.
     */
    public final void applyToView(View view)
    {   applyPreview(view, true);
    }

    public final void load(View view, TypedArray a, int flagsAttrId, int showPreviewAttrId)
    {
        // A missing flags attribute keeps the current flags.
        flags = a.getInt(flagsAttrId, flags);
        // A missing preview attribute defaults to whether the view is in edit mode.
        showPreview = a.getBoolean(showPreviewAttrId, view.isInEditMode());
    }

    // **********************************************************************
    // helper methods
    // **********************************************************************

    private static final void applyPaddingDelta(View view, int flags, Rect newInsets, Rect oldInsets)
    {   applyPaddingFlags(view, flags, newInsets.left - oldInsets.left, newInsets.top - oldInsets.top, newInsets.right - oldInsets.right, newInsets.bottom - oldInsets.bottom);
    }

    private static final void applyPaddingRect(View view, int flags, Rect insets)
    {   applyPaddingFlags(view, flags, insets.left, insets.top, insets.right, insets.bottom);
    }

    // flag bits: 1 = left, 2 = top, 4 = right, 8 = bottom
    private static final void applyPaddingFlags(View view, int flags, int insetLeft, int insetTop, int insetRight, int insetBottom)
    {
        // Example: flags 0xA, meaning top and bottom, with insets (10, 24, 10, 48) add 0, 24, 0
        // and 48 to the padding.
        applyPadding(
                view,
                (!hasFlagBits(flags, 1)) ? 0 : insetLeft,
                (!hasFlagBits(flags, 2)) ? 0 : insetTop,
                (!hasFlagBits(flags, 4)) ? 0 : insetRight,
                (!hasFlagBits(flags, 8)) ? 0 : insetBottom
                );
    }

    private static final void applyPadding(View view, int insetLeft, int insetTop, int insetRight, int insetBottom)
    {
        // Adds to the current padding instead of replacing it, which is why later inset changes
        // must be passed as deltas.
        view.setPadding(
                        insetLeft + view.getPaddingLeft(),
                        insetTop + view.getPaddingTop(),
                        insetRight + view.getPaddingRight(),
                        insetBottom + view.getPaddingBottom());
    }

    // **********************************************************************
    // preview method
    // **********************************************************************

    public final void applyPreview(View view, boolean editMode)
    {
        // All three conditions must hold; outside edit mode nothing is changed.
        if (showPreview && view.isInEditMode() && editMode)
        {
            if (insets == null)
                insets = new Rect();

            // 24 dp converted to pixels; it is recorded in insets so that a later fitSystemWindows
            // applies only the difference from this preview padding.
            int middleInset = UiUtils.dpToPx(view.getContext(),24);
            insets.set(middleInset, middleInset, middleInset, middleInset);
            applyPaddingFlags(view, flags, middleInset, middleInset, middleInset, middleInset);
        }
    }

    // **********************************************************************
    // helper class
    // **********************************************************************

    public static final class ScrollInsets
    {
        /**
         * Null means the top side is not tracked; otherwise this holds the top inset in pixels.
         */
        private Integer topInset;

        private Integer bottomInset;

        private ScrollInsets(Integer _topInset, Integer _bottomInset)
        {
            topInset = _topInset;
            bottomInset = _bottomInset;
        }

        /**
         * Returns the vertical scroll, positive downward, that brings targetRect (in content
         * coordinates) into the area left visible after the top and bottom insets, trimmed by the
         * fading edges and clamped to the content.
         */
        private final int computeScrollDelta(ViewGroup view, Rect targetRect)
        {
            int scrollYDelta = 0;
            int childCount = view.getChildCount();
            if (childCount == 0)
                return scrollYDelta;

            int height = view.getHeight();
            int verticalInsets =  (bottomInset == null) ? 0 : bottomInset ;
            // Example: scrollY 100, topInset 24, height 800 and bottomInset 48 give screenTop 76
            // and screenBottom 76 + 800 - 48 = 828.
            int screenTop = view.getScrollY() - ((topInset == null) ? 0 : topInset) ;
            int screenBottom = screenTop + height - verticalInsets;
            int fadingEdge = view.getVerticalFadingEdgeLength();

            // leave room for the fading edges
            if (targetRect.top > 0)
                screenTop += fadingEdge;
            // The bottom fading edge is reserved only when the rectangle ends before the bottom of
            // the first child.
            if (targetRect.bottom < view.getChildAt(0).getHeight())
                screenBottom -= fadingEdge;

            // Example, using the numbers above: a target from 700 to 900 is 200 high, which fits
            // in 752, so the delta is 900 - 828 = 72 before clamping.
            if ((targetRect.bottom > screenBottom) && (targetRect.top > screenTop))
            {
                // need to move down to get it in view: move down just enough so
                // that the entire rectangle is in view (or at least the first
                // screen size chunk).

                if (targetRect.height() > height - verticalInsets)
                    // just enough to get screen size chunk on
                    scrollYDelta += (targetRect.top - screenTop);
                else
                    // get entire rect at bottom of screen
                    scrollYDelta += (targetRect.bottom - screenBottom);

                // make sure we aren't scrolling beyond the end of our content
                int bottom = view.getChildAt(0).getBottom();
                // Space left below the visible bottom within the first child; the delta may not
                // exceed it.
                int distanceToBottom = bottom - screenBottom;
                scrollYDelta = Math.min(scrollYDelta, distanceToBottom);

            }
            else if ((targetRect.top < screenTop) && (targetRect.bottom < screenBottom))
            {
                // need to move up to get it in view: move up just enough so that
                // entire rectangle is in view (or at least the first screen
                // size chunk of it).

                if (targetRect.height() > height - verticalInsets)
                    // Just enough to get screen size chunk on
                    scrollYDelta -= (screenBottom - targetRect.bottom);
                else
                    // Get entire rect at top of screen
                    scrollYDelta -= (screenTop - targetRect.top);

                // make sure we aren't scrolling any further than the top our content
                scrollYDelta = Math.max(scrollYDelta, -view.getScrollY());
            }

            // Zero when the rectangle is already in view or when there are no children.
            return scrollYDelta;
        }

        /**
         * Tracked insets start at 0 and are filled in by updateInsets; returns null when neither
         * the top (2) nor the bottom (8) flag bit is set.
         */
        public static final ScrollInsets fromInsetsFlags(InsetsPadding padding)
        {
            if (padding == null)
                return null;
            else
            {
                int flags = padding.getFlags();
                Integer topInset = hasFlagBits(flags, 2) ? 0 : null;
                Integer bottomInset = hasFlagBits(flags, 8) ? 0 : null;
                if ((topInset == null) && (bottomInset == null))
                    return null;
                else
                    return new ScrollInsets(topInset, bottomInset);
            }
        }

        public static final Integer computeScroll(ScrollInsets insets, ViewGroup view, Rect targetRect)
        {
            // Null tells the caller that no adjusted value applies; this includes the case where
            // both tracked insets are 0.
            if ((insets == null) || (targetRect == null) || !insets.hasInsets())
                return null;
            else
                return insets.computeScrollDelta(view, targetRect);
        }

        /**
         * Updates only the sides that fromInsetsFlags enabled; a null Rect resets them to 0.
         */
        public static final void updateInsets(ScrollInsets scrollInsets, Rect insets)
        {
            if (scrollInsets != null)
            {
                if (scrollInsets.topInset != null)
                    scrollInsets.topInset = (insets == null) ? 0 : insets.top;
                if (scrollInsets.bottomInset != null)
                    scrollInsets.bottomInset = (insets == null) ? 0 : insets.bottom;
            }
        }

        /**
         * True when at least one tracked side has a non-zero inset.
         */
        private final boolean hasInsets()
        {
            return (((topInset != null) && (topInset != 0)) ||
                    ((bottomInset != null) && (bottomInset != 0)));
        }
    }
}
