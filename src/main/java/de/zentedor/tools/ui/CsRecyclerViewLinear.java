/*
 * A RecyclerView that sets up its own LinearLayoutManager from styled XML attributes and paints up
 * to three separately configured divider drawables through a single ItemDecoration. Each adapter
 * position is sorted into a header, inner or footer zone using the header and footer counts of a
 * PageRange adapter, and is turned into a bit set. Each divider's enable mask picks which of those
 * bits make it appear. getItemOffsets reserves the space for every matching divider, and onDraw
 * paints the drawables into that same space. An adapter that implements EventListener is handed
 * this view when attached and null when replaced.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AttrIds;
import app.util2.AppInfoUtil;
import app.util2.BitFlags;
import app.util2.Tracer;
import d.a.d.m.drawable.ScaledDrawable;
import de.zentedor.tools.ui.gravity.AttrUtils;
import de.zentedor.tools.ui.gravity.Event;
import de.zentedor.tools.ui.gravity.EventListener;
import de.zentedor.tools.ui.gravity.PageRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides support for defining up to three dividers between:
 * <ul>
 * <li>List header and first item</li>
 * <li>between two list items</li>
 * <li>between last item and list footer</li>
 * </ul>
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public final class CsRecyclerViewLinear extends HeaderFooterRecyclerView implements Event {

    // Index table shared by all three constructors; applyAttributes compares each returned index
    // against the matching AttrIds constants.
    private static final int[] styleableAttrs = AttrIds.CsRecyclerViewLinear;

    // True while an adapter that implements EventListener holds a reference to this view, so that
    // onAdapterChanged only detaches what it attached.
    private boolean dividerAttached = false;

    // Every constructor runs applyAttributes right after the super call, so the layout manager and
    // divider decoration are in place before any adapter is set.
    public CsRecyclerViewLinear(Context context) {
        super(context);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(context, styleableAttrs));
    }

    public CsRecyclerViewLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attrs, styleableAttrs));
    }

    public CsRecyclerViewLinear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attrs, defStyleAttr, styleableAttrs));
    }

    // flags for the edge in front of the first item
    private static final int getEdgeFlags(int firstCount, int innerCount, int lastCount) {
        // Bit 1 is always set; one more bit names the zone the first position falls in. For
        // example, one header gives 1|8 = 9, no header but inner items gives 1|0x40 = 65, and only
        // footers give 1|0x200 = 513.
        return firstCount > 0 ? 9 :
                (innerCount > 0 ? 65 : (lastCount > 0 ? 513 : 1));
    }

    // Returns null, so no divider is added, when the enable mask is 0 or when there is neither a
    // drawable nor a positive size. Otherwise the result always has a usable size along the scroll
    // axis.
    private final Divider createDivider(
            boolean vertical,
            int enableMask,
            Drawable drawable,
            int intrinsicSize,
            int marginStart,
            int marginEnd,
            boolean considerPadding) {
        if ((enableMask != 0) && ((drawable != null) || (intrinsicSize > 0))) {
            if (drawable == null) {
                // With no drawable but a positive size, a transparent ColorDrawable only reserves
                // empty space of that size between items.
                drawable = new ColorDrawable(UiUtils.getColor(getContext(), android.R.color.transparent));
            }
            // Vertical dividers need a width and horizontal ones a height. A drawable without one,
            // such as a ColorDrawable, is wrapped in ScaledDrawable using the configured size, or
            // 1dp when the size stayed at its default of -1.
            if (vertical) {
                if (drawable.getIntrinsicWidth() <= 0) {
                    drawable = new ScaledDrawable(drawable, intrinsicSize >= 0 ? intrinsicSize : getDefaultDividerIntrinsicSize(), true);
                }
            } else if (drawable.getIntrinsicHeight() <= 0) {
                drawable = new ScaledDrawable(drawable, intrinsicSize >= 0 ? intrinsicSize : getDefaultDividerIntrinsicSize(), false);
            }
            return new Divider(drawable, enableMask, marginStart, marginEnd, considerPadding);
        }
        return null;
    }

    // Fallback thickness of one density-independent pixel, converted to pixels for the current
    // display.
    private final int getDefaultDividerIntrinsicSize() {
        return UiUtils.dpToPx(getResources(), 1.0f);
    }

    // Builds the flags for the trailing edge of one item. Worked example with 10 items, 1 header,
    // 2 footers and maxPos 9: position 0 gives 2|0x20|0x40 = 98, position 5 gives 2|0x80 = 130,
    // position 7 gives 2|0x100|0x200 = 770, position 8 gives 2|0x400 = 1026, and position 9 gives
    // 4|0x800 = 2052.
    private static final int getDividerFlags(int adapterPosition, int firstCount, int innerCount, int lastCount, int maxPos) {
        // Bit 2 marks every position before the last one and bit 4 marks the last one. This lets
        // the default enable mask of 2 put a divider after each item except the final one.
        int flags = adapterPosition < maxPos ? 2 : 4;
        if (adapterPosition < firstCount) {
            return adapterPosition == firstCount - 1 ?
                    (flags | 0x20 | (innerCount > 0 ? 0x40 : (lastCount > 0 ? 0x200 : 0))) :
                    (flags | 0x10);
        }
        // Positions are shifted so each zone check below runs from 0 within its own zone.
        adapterPosition -= firstCount;
        if (adapterPosition < innerCount) {
            return (adapterPosition == innerCount - 1) ?
                    (flags | 0x100 | (lastCount > 0 ? 0x200 : 0)) :
                    (flags | 0x80);
        }
        adapterPosition -= innerCount;
        if (adapterPosition < lastCount) {
            return (adapterPosition == lastCount - 1) ?
                    (flags | 0x800) :
                    (flags | 0x400);
        }
        // Only reached when the position lies past header, inner and footer counts combined, so
        // only the bit 2 or bit 4 is set.
        return flags;
    }

    // Reads the orientation and three parallel divider settings (drawable, size, enable mask,
    // start and end margin, padding flag), then installs the layout manager and, when needed, one
    // decoration. A null TypedArray leaves every default in place.
    private final void applyAttributes(TypedArray a) {
        int orientation = RecyclerView.VERTICAL;
        Drawable dividerDrawable1 = null;
        // -1 means not set; createDivider then falls back to getDefaultDividerIntrinsicSize when
        // it has to wrap the drawable.
        int dividerIntrinsicSize1 = -1;
        // Default enable mask for each divider; it matches bit 2 from getDividerFlags, which is
        // set on every position before the last.
        int dividerEnableMask = 2;
        int divider1MarginStart = 0;
        int divider1MarginEnd = 0;
        boolean divider1MarginConsiderPadding = false;
        Drawable dividerDrawable2 = null;
        int dividerIntrinsicSize2 = -1;
        int dividerEnableMask2 = 2;
        int divider2MarginStart = 0;
        int divider2MarginEnd = 0;
        boolean divider2MarginConsiderPadding = false;
        Drawable dividerDrawable3 = null;
        int dividerIntrinsicSize3 = -1;
        int dividerEnableMask3 = 2;
        int divider3MarginStart = 0;
        int divider3MarginEnd = 0;
        boolean divider3MarginConsiderPadding = false;
        if (a != null) {
            try {
                int attr;
                int attrCount = a.getIndexCount();
                for (int i = 0; i < attrCount; i++) {
                    attr = a.getIndex(i);
                    if (attr == AttrIds.CsRecyclerViewLinear_csOrientation) {
                        // Only the enum value 1 switches to horizontal; any other value keeps the
                        // vertical default.
                        if (a.getInt(attr, 0) == 1) {
                            orientation = RecyclerView.HORIZONTAL;
                        }
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider) {
                        dividerDrawable1 = UiUtils.getDrawable(this, a, attr);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider2) {
                        dividerDrawable2 = UiUtils.getDrawable(this, a, attr);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider3) {
                        dividerDrawable3 = UiUtils.getDrawable(this, a, attr);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDividerIntrinsicSize) {
                        dividerIntrinsicSize1 = a.getDimensionPixelSize(attr, dividerIntrinsicSize1);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider2IntrinsicSize) {
                        dividerIntrinsicSize2 = a.getDimensionPixelSize(attr, dividerIntrinsicSize2);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider3IntrinsicSize) {
                        dividerIntrinsicSize3 = a.getDimensionPixelSize(attr, dividerIntrinsicSize3);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csShowDividers) {
                        dividerEnableMask = AttrUtils.getMaskedInt(a, attr, dividerEnableMask);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csShowDividers2) {
                        dividerEnableMask2 = AttrUtils.getMaskedInt(a, attr, dividerEnableMask2);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csShowDividers3) {
                        dividerEnableMask3 = AttrUtils.getMaskedInt(a, attr, dividerEnableMask3);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDividerMarginStart) {
                        divider1MarginStart = a.getDimensionPixelSize(attr, divider1MarginStart);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider2MarginStart) {
                        divider2MarginStart = a.getDimensionPixelSize(attr, divider2MarginStart);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider3MarginStart) {
                        divider3MarginStart = a.getDimensionPixelSize(attr, divider3MarginStart);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDividerMarginEnd) {
                        divider1MarginEnd = a.getDimensionPixelSize(attr, divider1MarginEnd);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider2MarginEnd) {
                        divider2MarginEnd = a.getDimensionPixelSize(attr, divider2MarginEnd);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider3MarginEnd) {
                        divider3MarginEnd = a.getDimensionPixelSize(attr, divider3MarginEnd);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDividerMarginConsiderContainerPadding) {
                        divider1MarginConsiderPadding = a.getBoolean(attr, divider1MarginConsiderPadding);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider2MarginConsiderContainerPadding) {
                        divider2MarginConsiderPadding = a.getBoolean(attr, divider2MarginConsiderPadding);
                    } else if (attr == AttrIds.CsRecyclerViewLinear_csDivider3MarginConsiderContainerPadding) {
                        divider3MarginConsiderPadding = a.getBoolean(attr, divider3MarginConsiderPadding);
                    } else if (Tracer.debugEnabled) {
                        // In debug builds, an index in the styleable that no branch handles is
                        // reported through the Tracer.
                        Tracer.assertNotEqual(this, (new StringBuilder()).append("Unhandled Index: ").append(attr).toString());
                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                a.recycle();
            }
        }
        // Not reversed, so adapter position 0 is at the top or left, which the leading edge logic
        // for position 0 relies on.
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        // a horizontal list has vertical dividers
        boolean vertical = orientation == RecyclerView.HORIZONTAL;
        // Dividers are collected in the order 1, 2, 3, skipping nulls. That order decides
        // stacking: dividers appear in list order along the scroll axis on both edges of an item.
        int divCount = 0;
        Divider divider1 = createDivider(vertical, dividerEnableMask, dividerDrawable1, dividerIntrinsicSize1, divider1MarginStart, divider1MarginEnd, divider1MarginConsiderPadding);
        if (divider1 != null) {
            divCount++;
        }
        Divider divider2 = createDivider(vertical, dividerEnableMask2, dividerDrawable2, dividerIntrinsicSize2, divider2MarginStart, divider2MarginEnd, divider2MarginConsiderPadding);
        if (divider2 != null) {
            divCount++;
        }
        Divider divider3 = createDivider(vertical, dividerEnableMask3, dividerDrawable3, dividerIntrinsicSize3, divider3MarginStart, divider3MarginEnd, divider3MarginConsiderPadding);
        if (divider3 != null) {
            divCount++;
        }
        if (divCount > 0) {
            List<Divider> dividers = new ArrayList<>(divCount);
            if (divider1 != null) {
                dividers.add(divider1);
            }
            if (divider2 != null) {
                dividers.add(divider2);
            }
            if (divider3 != null) {
                dividers.add(divider3);
            }
            // A single decoration serves all dividers so their offsets can be summed and their
            // drawings stacked without overlap.
            addItemDecoration(new DividerDecoration(dividers, vertical));
        }
    }

    // Runs after the base class has switched adapters. The old adapter gets onEvent(null) only
    // when this view had attached itself to it before, and the new one gets onEvent(this) whenever
    // it implements EventListener.
    @Override
    protected final void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Setting the same adapter again skips the detach step, so the listener is not cleared
        // only to be set once more.
        if (dividerAttached && (oldAdapter != newAdapter)) {
            if (oldAdapter instanceof EventListener) {
                if (Tracer.debugEnabled) {
                    Tracer.assertEqual(this, "remove " + AppInfoUtil.getClassName(EventListener.class) + " from adapter: " + AppInfoUtil.getObjectClassName(oldAdapter));
                }
                ((EventListener) oldAdapter).onEvent(null);
                dividerAttached = false;
            }
        }
        if (newAdapter instanceof EventListener) {
            if (Tracer.debugEnabled) {
                Tracer.assertEqual(this, "set " + AppInfoUtil.getClassName(EventListener.class) + " to adapter: " + AppInfoUtil.getObjectClassName(newAdapter));
            }
            ((EventListener) newAdapter).onEvent(this);
            dividerAttached = true;
        }
    }

    // One configured divider: its drawable, its enable mask (kept in maxPosition), its insets
    // across the scroll axis and a bounds cache that is refreshed once per draw pass.
    private static final class Divider {

        private final DividerBounds cachedBounds = new DividerBounds();
        private final Drawable drawable;
        /**
         * Holds the enable mask from createDivider, not a position; isInRange tests item flags
         * against it.
         */
        private final int maxPosition;
        private final int startInset;
        private final int endInset;
        private final boolean considerPadding;

        Divider(Drawable drawable, int maxPosition, int startInset, int endInset, boolean considerPadding) {
            this.drawable = drawable;
            this.maxPosition = maxPosition;
            this.startInset = startInset;
            this.endInset = endInset;
            this.considerPadding = considerPadding;
        }

        private final int getIntrinsicSize(boolean vertical) {
            return vertical ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
        }

        /**
         * Position 0 is the only one that gets leading edge flags, both in offsets and in drawing.
         */
        static final boolean isFirstPosition(int adapterPosition) {
            return adapterPosition == 0;
        }

        /**
         * Views being removed or not yet bound report NO_POSITION; they get no offsets and no
         * dividers.
         */
        static final boolean isValidPosition(int adapterPosition) {
            return adapterPosition != RecyclerView.NO_POSITION;
        }

        final DividerBounds getBounds() {
            return this.cachedBounds;
        }

        /**
         * Computes the span across the scroll axis once per draw pass, from min plus the start
         * inset to max minus the end inset. For example, min 0, max 500, insets 16 and 8 and
         * considerPadding with top padding 4 and bottom padding 4 give start 20 and end 488.
         */
        final void updateBounds(int min, int max, View parent, boolean isVertical) {
            int startInset = this.startInset;
            int endInset = this.endInset;
            if (considerPadding) {
                // isVertical here means the span runs top to bottom, so the vertical paddings add
                // to the insets; otherwise the left and right ones do.
                if (isVertical) {
                    startInset += parent.getPaddingTop();
                    endInset += parent.getPaddingBottom();
                } else {
                    startInset += parent.getPaddingLeft();
                    endInset += parent.getPaddingRight();
                }
            }
            this.cachedBounds.start = min + startInset;
            this.cachedBounds.end = max - endInset;
            // When insets leave no room, the divider is skipped in drawing, although
            // getItemOffsets still reserves its space.
            this.cachedBounds.enabled = cachedBounds.end > cachedBounds.start;
            // Clearing the size makes the draw loop read the intrinsic size again on first use in
            // this pass.
            cachedBounds.cachedSize = null;
        }

        /**
         * flags1 are the leading edge flags, which only position 0 gets, and flags2 are the
         * trailing flags. A matching flag set reserves the intrinsic size on that side: left or
         * right for vertical dividers, top or bottom otherwise.
         */
        final void setItemOffsets(Rect offsets, boolean vertical, int flags1, int flags2) {
            int size1 = 0;
            int size2 = 0;
            if (isInRange(flags1)) {
                size1 = getIntrinsicSize(vertical);
                // Both sides use the same intrinsic size, so it is read once.
                if (isInRange(flags2)) {
                    size2 = size1;
                }
            } else if (isInRange(flags2)) {
                size2 = getIntrinsicSize(vertical);
            }
            if (vertical) {
                offsets.set(size1, 0, size2, 0);
            } else {
                offsets.set(0, size1, 0, size2);
            }
        }

        /**
         * Tests the given flags against this divider's enable mask through BitFlags.hasAnyFlag.
         */
        final boolean isInRange(int flags) {
            return BitFlags.hasAnyFlag(flags, maxPosition);
        }

        final Drawable getDrawable() {
            return this.drawable;
        }

    }

    // Mutable per-divider cache that is overwritten in each draw pass instead of being allocated;
    // cachedSize stays null until the first drawing of that divider in the pass.
    private static final class DividerBounds {
        public int start = 0;
        public int end = 0;
        public boolean enabled = false;
        public Integer cachedSize = null;
    }

    // Reserves and paints space for all dividers. The boolean vertical means the dividers are
    // vertical strips, which happens for a horizontal list.
    private static final class DividerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Scratch rect reused for each divider in getItemOffsets, then summed into the output
         * rect.
         */
        private Rect itemOffsetRect = new Rect();
        /**
         * Scratch rect filled with a child's decorated bounds, which include the offsets reserved
         * by getItemOffsets.
         */
        private final Rect childBounds = new Rect();
        private final List<Divider> dividers;
        private final boolean vertical;

        DividerDecoration(List<Divider> dividers, boolean vertical) {
            this.dividers = dividers;
            this.vertical = vertical;
        }

        /**
         * Despite its name, this paints vertical strips for a horizontal list: each strip spans
         * the padded height and sits inside the horizontal space reserved around each child.
         */
        private final void drawHorizontalDividers(
                Canvas c,
                RecyclerView parent,
                RecyclerView.LayoutManager layoutManager,
                int numItems,
                int firstCount,
                int innerCount,
                int lastCount,
                int maxPos) {
            //noinspection SuspiciousNameCombination
            int top, bottom, left, right;
            int size;
            View child;
            boolean saved = false;
            // With clipToPadding the canvas is clipped to the padded area, and the dividers span
            // only from top padding to bottom padding.
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                if (bottom > top) {
                    c.save();
                    c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
                    saved = true;
                }
            } else {
                top = 0;
                bottom = parent.getHeight();
            }
            // Each path that reaches here saves the canvas exactly once, which keeps the single
            // restore at the end balanced; an empty span draws nothing and saves nothing.
            if (bottom > top) {
                if (!saved) {
                    c.save();
                }
                Integer dividerBottom;
                Integer dividerTop;
                DividerBounds cachedBounds;
                Drawable divDrawable;
                int adapterPosition;
                int edgeFlags;
                boolean restored;
                // Bounds depend only on the parent size and padding, so they are computed once per
                // pass instead of once per child.
                for (Divider divider : dividers) {
                    divider.updateBounds(top, bottom, parent, true);
                }
                int lastIndex = dividers.size() - 1;
                // numItems counts attached child views, not adapter items; only the visible rows
                // are painted.
                for (int i = 0; i < numItems; i++) {
                    child = parent.getChildAt(i);
                    adapterPosition = parent.getChildAdapterPosition(child);
                    if (Divider.isValidPosition(adapterPosition)) {
                        restored = false;
                        // handle first item
                        if (Divider.isFirstPosition(adapterPosition)) {
                            // Leading edge of position 0: the dividers are drawn in list order
                            // from the left edge of the decorated bounds moving right, filling the
                            // left offset.
                            edgeFlags = getEdgeFlags(firstCount, innerCount, lastCount);
                            dividerTop = null;
                            for (Divider divider : dividers) {
                                cachedBounds = divider.getBounds();
                                if (cachedBounds.enabled && divider.isInRange(edgeFlags)) {
                                    if (!restored) {
                                        restored = true;
                                        // The decorated bounds are fetched only when at least one
                                        // divider actually draws for this child.
                                        layoutManager.getDecoratedBoundsWithMargins(child, childBounds);
                                    }
                                    divDrawable = divider.getDrawable();
                                    if (cachedBounds.cachedSize == null) {
                                        cachedBounds.cachedSize = divDrawable.getIntrinsicWidth();
                                    }
                                    size = cachedBounds.cachedSize;
                                    // The first matching divider starts at the left edge; each
                                    // following one starts where the previous one ended.
                                    if (dividerTop == null) {
                                        dividerTop = childBounds.left;
                                    }
                                    left = dividerTop;
                                    dividerTop += size;
                                    divDrawable.setBounds(left, cachedBounds.start, dividerTop, cachedBounds.end);
                                    divDrawable.draw(c);
                                }
                            }
                        }
                        // Trailing edge: walking the list backwards from the right edge puts the
                        // last divider rightmost and the first one nearest the item, which keeps
                        // list order along the axis.
                        edgeFlags = getDividerFlags(adapterPosition, firstCount, innerCount, lastCount, maxPos);
                        dividerBottom = null;
                        for (int prevIndex = lastIndex; prevIndex >= 0; prevIndex--) {
                            final Divider divider = dividers.get(prevIndex);
                            cachedBounds = divider.getBounds();
                            if (cachedBounds.enabled && divider.isInRange(edgeFlags)) {
                                if (!restored) {
                                    restored = true;
                                    layoutManager.getDecoratedBoundsWithMargins(child, childBounds);
                                }
                                divDrawable = divider.getDrawable();
                                if (cachedBounds.cachedSize == null) {
                                    cachedBounds.cachedSize = divDrawable.getIntrinsicWidth();
                                }
                                size = cachedBounds.cachedSize;
                                if (dividerBottom == null) {
                                    // The child's X translation moves the trailing dividers along
                                    // with an animating item.
                                    dividerBottom = childBounds.right + Math.round(child.getTranslationX());
                                }
                                right = dividerBottom;
                                dividerBottom -= size;
                                divDrawable.setBounds(dividerBottom, cachedBounds.start, right, cachedBounds.end);
                                divDrawable.draw(c);
                            }
                        }
                    }
                }
                // Matches the single save made above, undoing the clip.
                c.restore();
            }
        }

        /**
         * Same algorithm for a vertical list: horizontal strips span the padded width and stack
         * downward from the top of position 0 and upward from the bottom of each item, with the Y
         * translation applied to the trailing edge.
         */
        private final void drawVerticalDividers(Canvas c, RecyclerView parent, int numItems, int firstCount, int innerCount, int lastCount, int maxPos) {
            //noinspection SuspiciousNameCombination
            int top, bottom, left, right;
            int size;
            View child;
            boolean saved = false;
            // Clipping to the padded rectangle also removes dividers of items scrolled under the
            // top or bottom padding.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                if (right > left) {
                    c.save();
                    c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                    saved = true;
                }
            } else {
                left = 0;
                right = parent.getWidth();
            }
            if (right > left) {
                if (!saved) {
                    c.save();
                }
                Integer dividerBottom;
                Integer dividerTop;
                DividerBounds cachedBounds;
                Drawable divDrawable;
                int adapterPosition;
                int edgeFlags;
                boolean restored;
                for (Divider divider : dividers) {
                    divider.updateBounds(left, right, parent, false);
                }
                int lastIndex = dividers.size() - 1;
                for (int i = 0; i < numItems; i++) {
                    child = parent.getChildAt(i);
                    adapterPosition = parent.getChildAdapterPosition(child);
                    if (Divider.isValidPosition(adapterPosition)) {
                        restored = false;
                        // handle first item
                        if (Divider.isFirstPosition(adapterPosition)) {
                            edgeFlags = getEdgeFlags(firstCount, innerCount, lastCount);
                            dividerTop = null;
                            for (Divider divider : dividers) {
                                cachedBounds = divider.getBounds();
                                if (cachedBounds.enabled && divider.isInRange(edgeFlags)) {
                                    if (!restored) {
                                        restored = true;
                                        parent.getDecoratedBoundsWithMargins(child, childBounds);
                                    }
                                    divDrawable = divider.getDrawable();
                                    if (cachedBounds.cachedSize == null) {
                                        cachedBounds.cachedSize = divDrawable.getIntrinsicHeight();
                                    }
                                    size = cachedBounds.cachedSize;
                                    if (dividerTop == null) {
                                        dividerTop = childBounds.top;
                                    }
                                    top = dividerTop;
                                    dividerTop += size;
                                    divDrawable.setBounds(cachedBounds.start, top, cachedBounds.end, dividerTop);
                                    divDrawable.draw(c);
                                }
                            }
                        }
                        // Trailing flags for each valid child, including position 0, which can
                        // show both leading and trailing dividers.
                        edgeFlags = getDividerFlags(adapterPosition, firstCount, innerCount, lastCount, maxPos);
                        dividerBottom = null;
                        for (int prevIndex = lastIndex; prevIndex >= 0; prevIndex--) {
                            final Divider divider = dividers.get(prevIndex);
                            cachedBounds = divider.getBounds();
                            if (cachedBounds.enabled && divider.isInRange(edgeFlags)) {
                                if (!restored) {
                                    restored = true;
                                    parent.getDecoratedBoundsWithMargins(child, childBounds);
                                }
                                divDrawable = divider.getDrawable();
                                if (cachedBounds.cachedSize == null) {
                                    cachedBounds.cachedSize = divDrawable.getIntrinsicHeight();
                                }
                                size = cachedBounds.cachedSize;
                                if (dividerBottom == null) {
                                    dividerBottom = childBounds.bottom + Math.round(child.getTranslationY());
                                }
                                bottom = dividerBottom;
                                dividerBottom -= size;
                                divDrawable.setBounds(cachedBounds.start, dividerBottom, cachedBounds.end, bottom);
                                divDrawable.draw(c);
                            }
                        }
                    }
                }
                c.restore();
            }
        }

        /**
         * Gathers the zone counts once per frame and hands them to the painter that matches the
         * divider direction.
         */
        @Override
        public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager != null) {
                // Without attached children there is nothing to paint.
                int numItems = parent.getChildCount();
                if (numItems > 0) {
                    final RecyclerView.Adapter adapter = parent.getAdapter();
                    int itemCount;
                    if (adapter != null) {
                        itemCount = adapter.getItemCount();
                    } else {
                        itemCount = 0;
                    }
                    int firstCount = 0;
                    // Without a PageRange adapter, every item counts as inner.
                    int innerCount = itemCount;
                    int lastCount = 0;
                    if (adapter instanceof PageRange) {
                        AppInfoUtil.castTo(adapter);
                        firstCount = ((PageRange) adapter).getHeaderCount();
                        lastCount = ((PageRange) adapter).getFooterCount();
                        // For example, 10 items with getHeaderCount 1 and getFooterCount 2 give innerCount 7,
                        // and maxPos passed below is 9.
                        innerCount = itemCount - firstCount - lastCount;
                    }
                    // vertical means vertical strips, which belong to a horizontal list, hence the
                    // swapped call.
                    if (vertical) {
                        drawHorizontalDividers(canvas, parent, layoutManager, numItems, firstCount, innerCount, lastCount, itemCount - 1);
                    } else {
                        drawVerticalDividers(canvas, parent, numItems, firstCount, innerCount, lastCount, itemCount - 1);
                    }
                }
            }
        }

        /**
         * Uses the same zone and flag computation as onDraw, so the reserved space matches what is
         * painted.
         */
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int adapterPosition = parent.getChildAdapterPosition(view);
            // Cleared first, so invalid positions and dividers that match nothing leave no offset.
            outRect.setEmpty();
            if (Divider.isValidPosition(adapterPosition)) {
                final RecyclerView.Adapter adapter = parent.getAdapter();
                int itemCount;
                if (adapter != null) {
                    itemCount = adapter.getItemCount();
                } else {
                    itemCount = 0;
                }
                int firstCount = 0;
                int innerCount = itemCount;
                int lastCount = 0;
                // Stays 0 except at position 0, so only the first item can reserve space on its
                // leading side.
                int edgeFlags = 0;
                int dividerFlags;
                if (adapter instanceof PageRange) {
                    AppInfoUtil.castTo(adapter);
                    firstCount = ((PageRange) adapter).getHeaderCount();
                    lastCount = ((PageRange) adapter).getFooterCount();
                    innerCount = itemCount - firstCount - lastCount;
                }
                if (Divider.isFirstPosition(adapterPosition)) {
                    edgeFlags = getEdgeFlags(firstCount, innerCount, lastCount);
                }
                dividerFlags = getDividerFlags(adapterPosition, firstCount, innerCount, lastCount, itemCount - 1);
                // Each divider adds its own size, so two dividers both enabled for an edge reserve
                // the sum of their sizes, which is what the stacked drawing fills.
                for (Divider divider : dividers) {
                    itemOffsetRect.setEmpty();
                    divider.setItemOffsets(itemOffsetRect, vertical, edgeFlags, dividerFlags);
                    outRect.left += itemOffsetRect.left;
                    outRect.top += itemOffsetRect.top;
                    outRect.right += itemOffsetRect.right;
                    outRect.bottom += itemOffsetRect.bottom;
                }
            }
        }

    }

}
