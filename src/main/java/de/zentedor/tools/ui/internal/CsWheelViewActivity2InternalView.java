/*
 * Lays children out along the edges of the view. A child whose width is negative but not
 * MATCH_PARENT is stacked horizontally from the left, from the right, or in a centered group.
 * Every other child is stacked vertically from the top, the bottom or the center, as its alignment
 * flags choose. prepareContentSize resets the accumulators, measureChild sizes each child through
 * its WheelLayoutParams, accumulateChildSize adds the child to edge or center totals, and
 * finishContentSize adds those totals and enforces the minimum cross size. layoutStart then sets
 * the cursors that layoutChild moves as it places each child.
 */
package de.zentedor.tools.ui.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.resources.AttrIds;

import de.zentedor.tools.ui.FitsSystemWindowsViewGroup;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.FlagUtils;

public final class CsWheelViewActivity2InternalView extends
        FitsSystemWindowsViewGroup<CsWheelViewActivity2InternalView.WheelLayoutParams>
{
    /**
     * Per-child settings read from layout attributes; the default alignment 3 contains none of the
     * bits 4, 8, 16 or 32.
     */
    public static final class WheelLayoutParams extends android.view.ViewGroup.LayoutParams
    {
        // Ausrichtungs-Flags: 4/16 horizontal Mitte/rechts, 8/32 vertikal Mitte/unten
        private int alignment = 3;

        /**
         * Fraction of the AT_MOST size along the child's axis that the child aims for.
         */
        private float targetRelativeSize = 1.0f;

        /**
         * Lower bound in pixels for the scaled size and for an unbounded measurement.
         */
        private int targetMinSize = 0;

        /**
         * Id of a view inside the child whose measured height is added to the scaled size; 0 means
         * none.
         */
        private int additionalChildId = 0;

        private static final int[] attrs = AttrIds.CsWheelViewActivity2InternalView_Layout;

        public WheelLayoutParams(AttributeSet attrs, Context context)
        {
            super(context, attrs);

            TypedArray typedArray = UiUtils.obtainStyledAttrs(context, attrs,
                    CsWheelViewActivity2InternalView.WheelLayoutParams.attrs);

            if (typedArray != null)
            {
                try
                {
                    alignment = FlagUtils.getIntAttr(typedArray,
                            AttrIds.CsWheelViewActivity2InternalView_Layout_layout_csAlignment, alignment);
                    targetRelativeSize = typedArray.getFloat(
                            AttrIds.CsWheelViewActivity2InternalView_Layout_layout_csTargetRelativeSize,
                            targetRelativeSize);
                    targetMinSize = typedArray.getDimensionPixelSize(
                            AttrIds.CsWheelViewActivity2InternalView_Layout_layout_csTargetMinSize, targetMinSize);
                    additionalChildId = typedArray.getResourceId(
                            AttrIds.CsWheelViewActivity2InternalView_Layout_layout_csAddtionalSizeChildId,
                            additionalChildId);
                }
                finally
                {
                    typedArray.recycle();
                }
            }
        }

        public WheelLayoutParams(int width, int height)
        {
            super(width, height);
        }

        /**
         * Copies width and height through the base class, and the size fields when source is also
         * a WheelLayoutParams.
         */
        public WheelLayoutParams(android.view.ViewGroup.LayoutParams source)
        {
            super(source);

            if ((source != this) && (source instanceof WheelLayoutParams))
            {
                WheelLayoutParams wlp = (WheelLayoutParams) source;
                targetRelativeSize = wlp.targetRelativeSize;
                targetMinSize = wlp.targetMinSize;
                additionalChildId = wlp.additionalChildId;
            }
        }

        /**
         * Remeasures the child with the stacking axis unbounded so the additional view reports its
         * natural size, and returns 0 when that view is absent or GONE. The child's measurement
         * from here is replaced by the final measure call.
         */
        private final int measureAdditional(View child, int childWidthSpec, int childHeightSpec, boolean isHorizontal)
        {
            View additionalChild = findAdditionalChild(child);

            if ((additionalChild == null) || (additionalChild.getVisibility() == View.GONE))
            {
                return 0;
            }

            if (isHorizontal)
            {
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            else
            {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }

            child.measure(childWidthSpec, childHeightSpec);
            return additionalChild.getMeasuredHeight();
        }

        private final View findAdditionalChild(View view)
        {
            return (additionalChildId == 0) ? null : view.findViewById(additionalChildId);
        }

        /**
         * For example, 400 with targetRelativeSize 0.5 gives 200, which rises to 240 when
         * targetMinSize is 240.
         */
        private final int scaledSize(int originalSize)
        {
            final int targetSize = Math.round(originalSize * targetRelativeSize);
            return (targetSize < targetMinSize) ? targetMinSize : targetSize;
        }

        /**
         * Under AT_MOST the size is the scaled size plus the additional view, capped at the
         * offered size: with 400 offered, 200 scaled and 50 additional, the spec becomes AT_MOST
         * 250. Under UNSPECIFIED the natural size is kept if it reaches targetMinSize; otherwise
         * the child is remeasured EXACTLY at targetMinSize. EXACTLY specs pass through unchanged.
         */
        final void measure(View child, int childWidthSpec, int childHeightSpec)
        {
            final boolean isHorizontal = isHorizontal();
            final int mode = MeasureSpec.getMode(isHorizontal ? childWidthSpec : childHeightSpec);

            if (mode == MeasureSpec.AT_MOST)
            {
                final int size = MeasureSpec.getSize(isHorizontal ? childWidthSpec : childHeightSpec);
                final int scaled = scaledSize(size) + measureAdditional(child, childWidthSpec, childHeightSpec, isHorizontal);
                final int childSize = (scaled <= size) ? scaled : size;
                childWidthSpec = (!isHorizontal) ? childWidthSpec : MeasureSpec.makeMeasureSpec(childSize, mode);
                childHeightSpec = isHorizontal ? childHeightSpec : MeasureSpec.makeMeasureSpec(childSize, mode);
            }
            else if (mode == MeasureSpec.UNSPECIFIED)
            {
                child.measure(childWidthSpec, childHeightSpec);

                if ((isHorizontal) ? child.getMeasuredWidth() >= targetMinSize : child.getMeasuredHeight() >= targetMinSize)
                {
                    // The natural size already meets the minimum, so the measurement just taken
                    // stands.
                    return;
                }
                else
                {
                    childWidthSpec = (!isHorizontal) ? childWidthSpec : MeasureSpec.makeMeasureSpec(targetMinSize,
                            MeasureSpec.EXACTLY);
                    childHeightSpec = isHorizontal ? childHeightSpec : MeasureSpec.makeMeasureSpec(targetMinSize,
                            MeasureSpec.EXACTLY);
                }
            }

            child.measure(childWidthSpec, childHeightSpec);
        }

        final boolean isHorizontal()
        {
            // A WRAP_CONTENT width (-2) makes a child horizontal; MATCH_PARENT and fixed widths
            // make it vertical.
            return (width != LayoutParams.MATCH_PARENT) && (width < 0);
        }

        final boolean hasFlag(int alignmentFlag)
        {
            return FlagUtils.hasFlag(alignment, alignmentFlag);
        }
    }

    /**
     * Largest cross-axis size seen: heights of horizontal children and widths of vertical ones.
     */
    private final Point minSize = new Point();

    /**
     * Summed sizes of the children stacked from each edge.
     */
    private final Rect contentPadding = new Rect();

    /**
     * Summed width and height of the horizontally and vertically centered children.
     */
    private final Point extraOffset = new Point();

    /**
     * Shrinking copy of the content bounds; edge-stacked children take space from its sides during
     * layout.
     */
    private final Rect childArea = new Rect();

    /**
     * Position where the next centered child starts; it advances by each centered child's size.
     */
    private final Point additionalCenter = new Point();

    public CsWheelViewActivity2InternalView(Context context, AttributeSet attrs, int defStyle, int defRes)
    {
        super(context, attrs, defStyle, defRes);
    }

    public CsWheelViewActivity2InternalView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public CsWheelViewActivity2InternalView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CsWheelViewActivity2InternalView(Context context)
    {
        super(context);
    }

    @Override
    protected WheelLayoutParams createLayoutParams(AttributeSet attrs)
    {
        return new WheelLayoutParams(attrs, getContext());
    }

    @Override
    protected WheelLayoutParams createLayoutParams(android.view.ViewGroup.LayoutParams source)
    {
        return new WheelLayoutParams(source);
    }

    @Override
    protected final void prepareContentSize(Point contentSize)
    {
        // Reset before each measure pass so totals from an earlier pass are not added again.
        contentPadding.set(0, 0, 0, 0);
        extraOffset.set(0, 0);
        minSize.set(0, 0);
    }

    /**
     * Nothing is sized here; all extra size is added in finishContentSize.
     */
    @Override
    protected final void sizeContent(Point contentSize, int widthSpec, int heightSpec, int maxWidth, int maxHeight)
    {
    }

    @Override
    protected final void accumulateChildSize(Point contentSize, View child, Point childSize, int widthSpec)
    {
        WheelLayoutParams layoutParams = (WheelLayoutParams) child.getLayoutParams();

        if (layoutParams.isHorizontal())
        {
            if (minSize.y < childSize.y)
            {
                minSize.y = childSize.y;
            }

            // Because 16 is checked before 4, a child flagged for both counts as right-stacked.
            if (layoutParams.hasFlag(16))
            {
                contentPadding.right += childSize.x;
            }
            else if (layoutParams.hasFlag(4))
            {
                extraOffset.x += childSize.x;
            }
            else
            {
                contentPadding.left += childSize.x;
            }
        }
        else
        {
            if (minSize.x < childSize.x)
            {
                minSize.x = childSize.x;
            }

            if (layoutParams.hasFlag(32))
            {
                contentPadding.bottom += childSize.y;
            }
            else if (layoutParams.hasFlag(8))
            {
                extraOffset.y += childSize.y;
            }
            else
            {
                contentPadding.top += childSize.y;
            }
        }
    }

    @Override
    protected final void layoutStart(boolean rtl, Rect contentBounds)
    {
        childArea.set(contentBounds);
        // The centered group starts half its total size before the center. For example, center x
        // 300 with centered widths 40 and 60 starts at 250, placing the two children at 250 and
        // 290.
        additionalCenter.set(contentBounds.centerX() - extraOffset.x / 2,
                contentBounds.centerY() - extraOffset.y / 2);
    }

    @Override
    protected final void layoutChild(boolean rtl, Rect contentBounds, View child, Point childSize, Point childOffset,
            int index)
    {
        WheelLayoutParams layoutParams = (WheelLayoutParams) child.getLayoutParams();

        if (layoutParams.isHorizontal())
        {
            // Cross-axis position: the bottom, the vertical center, or the top of the content
            // bounds.
            childOffset.y = layoutParams.hasFlag(32) ? contentBounds.bottom - childSize.y
                    : layoutParams.hasFlag(8) ? contentBounds.centerY() - childSize.y / 2
                            : contentBounds.top;
            // Right-stacked children pull childArea.right leftward and sit at the new value.
            // Centered and left-stacked children advance their cursor and sit at its old value, so
            // each group keeps its order outward from its edge.
            childOffset.x = layoutParams.hasFlag(16) ? childArea.right -= childSize.x
                    : layoutParams.hasFlag(4) ? (additionalCenter.x += childSize.x) - childSize.x
                            : (childArea.left += childSize.x) - childSize.x;
        }
        else
        {
            childOffset.x = layoutParams.hasFlag(16) ? contentBounds.right - childSize.x
                    : layoutParams.hasFlag(4) ? contentBounds.centerX() - childSize.x / 2
                            : contentBounds.left;
            // The same stacking as in the horizontal case, applied along y.
            childOffset.y = layoutParams.hasFlag(32) ? childArea.bottom -= childSize.y
                    : layoutParams.hasFlag(8) ? (additionalCenter.y += childSize.y) - childSize.y
                            : (childArea.top += childSize.y) - childSize.y;
        }
    }

    @Override
    protected final void layoutEnd(boolean rtl, Rect contentBounds)
    {
    }

    @Override
    protected final void finishContentSize(Point contentSize)
    {
        // Edge and center totals grow the content size; for example, 40 left, 30 right and 100
        // centered add 170 to the width.
        final int extraWidth = contentPadding.left + contentPadding.right + extraOffset.x;
        final int extraHeight = contentPadding.top + contentPadding.bottom + extraOffset.y;

        contentSize.x += extraWidth;
        contentSize.y += extraHeight;

        // The content must at least fit the tallest horizontal child and the widest vertical
        // child, plus padding.
        final int minWidth = getPaddingLeft() + getPaddingRight() + minSize.x;
        final int minHeight = getPaddingTop() + getPaddingBottom() + minSize.y;

        if (contentSize.x < minWidth)
        {
            contentSize.x = minWidth;
        }

        if (contentSize.y < minHeight)
        {
            contentSize.y = minHeight;
        }
    }

    @Override
    protected boolean isValidLayoutParams(android.view.ViewGroup.LayoutParams source)
    {
        // Only WheelLayoutParams are accepted, because the layout code casts every child's params
        // to it.
        return source instanceof WheelLayoutParams;
    }

    @Override
    protected WheelLayoutParams createDefaultLayoutParams()
    {
        // Both sizes are WRAP_CONTENT, so a child added without params is stacked horizontally.
        return new WheelLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected final boolean wrapsContent()
    {
        return true;
    }

    @Override
    protected final void measureChild(View child, int parentWidthSpec, int parentHeightSpec)
    {
        // Padding is subtracted from the parent spec before WheelLayoutParams.measure applies
        // scaling and the minimum.
        WheelLayoutParams lp = (WheelLayoutParams) child.getLayoutParams();
        final int widthSpec = getChildMeasureSpec(parentWidthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        final int heightSpec = getChildMeasureSpec(parentHeightSpec, getPaddingTop() + getPaddingBottom(), lp.height);

        lp.measure(child, widthSpec, heightSpec);
    }
}
