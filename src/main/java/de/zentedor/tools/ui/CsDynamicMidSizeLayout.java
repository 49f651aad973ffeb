/*
 * Measures and places the visible children along one axis in three position groups, 0, 1 and 2.
 * The groups are placed in that order, and the children of one group are stacked one after
 * another. onMeasure first measures every child unconstrained along the axis and sums each group's
 * span and minimum span in primarySizes. It then compares that sum with the axis size. Leftover
 * space goes to one match_parent child or, under an EXACTLY spec, to the first group of the
 * minimize order; overflow is cut down by SideSizes.resolve and refitted child by child in
 * distributeExtra. The final spans land in secondarySizes and totalSize, which onLayout reads to
 * align the content inside the padding, turn group spans into start offsets and clip each child to
 * the end of its group.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import app.resources.AttrIds;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.FlagUtils;

/**
 * <p>
 * Arranges its children in three position groups along one direction. The children of a position are placed one after another. One
 * child with match_parent in the layout direction is grown to fill the remaining space. When the content does not fit, the positions
 * are shrunk in the configured minimize order, down to the suggested minimum sizes of their children.</p>
 *
 * <p>Remarks</p>
 * <p>
 * Does not support constraint layout parameters <br>
 * Does not support percent-widths/percent-heights <br>
 */
public final class CsDynamicMidSizeLayout extends BaseViewGroup<CsDynamicMidSizeLayout.MidSizeLayoutParams> {

  /**
   * Styleable index array read by every constructor; the indices compared in readAttributes belong
   * to it.
   */
  private static final int[] attrs = AttrIds.CsDynamicMidSizeLayout;

  /**
   * true when csMidSizeOrientation is 1; the sizes of the positions then add up along the x axis
   */
  private boolean vertical = false;
  /**
   * order in which the positions are shrunk, set by csMidSizeMinimizeOrder
   */
  private final SideOrder order = new SideOrder();

  /**
   * alignment of the whole content inside the padding
   */
  private int alignment = 3;

  /**
   * Group sums from the first, unconstrained measurement; resolve and distributeExtra may
   * overwrite and consume them, so after onMeasure they need not match the children.
   */
  private final SideSizes primarySizes = new SideSizes();
  /**
   * Final group spans including margins after filling or shrinking; onLayout clips children
   * against these.
   */
  private final SideSizes secondarySizes = new SideSizes();
  /**
   * Scratch copy used only inside onLayout as the running start offset of each group.
   */
  private final SideSizes tempSizes = new SideSizes();
  /**
   * Content size without padding from the last measure: along the axis the summed spans, across it
   * the largest child plus margins.
   */
  private final Point totalSize = new Point();

  /**
   * Each constructor obtains the styled attributes through the matching BaseViewGroup helper and
   * hands them to readAttributes, which recycles them.
   */
  public CsDynamicMidSizeLayout(Context context) {
    super(context);
    readAttributes(obtainStyledAttributes(attrs));
  }

  public CsDynamicMidSizeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(obtainStyledAttributes(attrs, CsDynamicMidSizeLayout.attrs));
  }

  public CsDynamicMidSizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(obtainStyledAttributes(attrs, defStyleAttr, CsDynamicMidSizeLayout.attrs));
  }

  public CsDynamicMidSizeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(obtainStyledAttributes(attrs, defStyleAttr, defStyleRes, CsDynamicMidSizeLayout.attrs));
  }

  /**
   * Absent attributes keep the field defaults, so the order stays (1, 2, 0) unless
   * csMidSizeMinimizeOrder is set; a null array changes nothing.
   */
  private final void readAttributes(TypedArray attrs) {
    if(attrs != null) {
      Integer csMidSizeMinimumOrder = null;
      try {
        int indexCount = attrs.getIndexCount();
        for (int i = 0; i < indexCount; ++i) {
          int attr = attrs.getIndex(i);
          if (attr == AttrIds.CsDynamicMidSizeLayout_csMidSizeOrientation) {
            this.vertical = (attrs.getInt(attr, 0) == 1);
          } else if (attr == AttrIds.CsDynamicMidSizeLayout_csMidSizeMinimizeOrder) {
            // Boxed so that null can mean the attribute was absent and the default order is left
            // alone.
            csMidSizeMinimumOrder = attrs.getInt(attr, 0);
          } else if (attr == AttrIds.CsDynamicMidSizeLayout_csAlignment) {
            this.alignment = attrs.getInt(attr, this.alignment);
          } else if (Tracer.debugEnabled) {
            // Any other index is only reported, and only when Tracer debugging is enabled.
            Tracer.assertNotEqual(this, "Unhandled Index: " + attr);
          }
        }
      } finally {
        // Recycled even when a read throws; the array must not be touched after this.
        attrs.recycle();
      }

      if(csMidSizeMinimumOrder != null) {
        this.order.setOrder(csMidSizeMinimumOrder);
      }
    }
  }

  /**
   * Picks the visible child that absorbs leftover space; only children whose width (vertical) or
   * height (otherwise) is MATCH_PARENT qualify. A match in order.first wins at once; otherwise the
   * first match outside order.first and order.second is preferred over the first match in
   * order.second. Children without MidSizeLayoutParams never qualify, because their size reads as
   * 0. Returns null when nothing matches.
   */
  private static final View findFillChild(CsDynamicMidSizeLayout thiz, boolean vertical) {
    View firstChild = null;
    View middleChild = null;
    View firstMatchChild = null;   // filling view in first position

    int firstPos = thiz.order.first;
    int middlePos = thiz.order.second;
    int childCount = thiz.getChildCount();

    for(int i=0; i<childCount; ++i) {
      View child = thiz.getChildAt(i);
      if(BaseViewGroup.isViewVisible(child)) {
        MidSizeLayoutParams lp = MidSizeLayoutParams.fromLayoutParams(child.getLayoutParams());

        int sameDirectionSize = (lp != null) ? (vertical ? lp.width: lp.height) : 0;

        if(sameDirectionSize == ViewGroup.LayoutParams.MATCH_PARENT) {
          int position = SideSizes.getPosition(lp);
          if(position == firstPos) {
            firstMatchChild = child;
            // Ends the scan, so later qualifying children of the first group are never considered.
            break;
          } else if(position == middlePos) {
            if(middleChild == null) {
              middleChild = child;
            }
          } else {
            // Reached for order.third and also for any position value that equals neither
            // order.first nor order.second.
            if(firstChild == null) {
              firstChild = child;
            }
          }
        }
      }
    }

    // choose the child which matches best
    View choice = null;

    if(firstMatchChild != null) {
      choice = firstMatchChild;
    } else if(firstChild != null) {
      choice = firstChild;
    } else {
      choice = middleChild;
    }

    return choice;
  }

  /**
   * Works from the measured size and padding, and relies on secondarySizes and totalSize from the
   * last onMeasure, so it must follow a measure pass.
   */
  @Override protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // copy sizes for a counter to make it possible to calculate the positions that are used for the attached client-border direction
    // besides the positions itself which are always relative to parent-left and parent-top
    tempSizes.copyFrom(secondarySizes);

    // The passed bounds are discarded; children are placed relative to this view inside its
    // padding.
    left = getPaddingLeft();
    top = getPaddingTop();
    right = getMeasuredWidth() - getPaddingRight();
    bottom = getMeasuredHeight() - getPaddingBottom();

    // Any flag value other than 16 or 4 leaves left at the padding and right at the far padding
    // edge, so the box may be wider than the content.
    int horizontalGravity = FlagUtils.extractFlagsA(alignment);
    switch(horizontalGravity) {
      case 16: // right
        left = right - totalSize.x;
        break;
      case 4: // center
        // left becomes the midpoint, right lies half the content past it. Example: box 0 to 200,
        // totalSize.x 100: left 100, right 150, then left 50.
        left += (right - left)/2;
        right = left + (totalSize.x/2);
        left = right - totalSize.x;
        break;
    }

    int verticalGravity = FlagUtils.extractFlagsB(alignment);
    switch(verticalGravity) {
      case 32: // bottom
        top = bottom - totalSize.y;
        break;
      case 8: // center
        // Same centring as horizontally: midpoint, then half the content height below it, then top
        // is bottom minus the full height.
        top = top + (bottom - top)/2;
        bottom = top + (totalSize.y/2);
        top = bottom - totalSize.y;
        break;
    }

    // turn the sizes of the positions into their start offsets
    tempSizes.shift();
    int childCount = getChildCount();

    for(int i=0; i<childCount; ++i) {
      View child = getChildAt(i);
      if(BaseViewGroup.isViewVisible(child)) {
        MidSizeLayoutParams lp = MidSizeLayoutParams.fromLayoutParams(child.getLayoutParams());

        int measuredWidth = child.getMeasuredWidth();
        int measuredHeight = child.getMeasuredHeight();
        int position = SideSizes.getPosition(lp);

        int childLeft = left;
        int childRight = right;
        int childTop = top;
        int childBottom =bottom;

        // Without MidSizeLayoutParams the child sits at the content's top left with its measured
        // size and counts as group 0.
        if(lp == null) {
          childRight = left + measuredWidth;
          childBottom = top + measuredHeight;
        } else {
          int alignment = lp.alignment;
          if(vertical) {
            // The start along x is the group's running offset in tempSizes plus the child's
            // leading margin; the offset already includes earlier children of the same group.
            childLeft = left + lp.leftMargin + tempSizes.getSize(position);

            // The end is cut at the end of the child's group in secondarySizes but never placed
            // before childLeft.
            childRight = secondarySizes.clampSize(position, left, childLeft, measuredWidth);

            int childVertical = FlagUtils.extractFlagsB(alignment);
            switch(childVertical) {
              case 8: // center
                // Example: top 0, bottom 100, no margins, height 40: childBottom is (100 + 40) / 2
                // = 70 and childTop 30.
                childBottom = top + lp.topMargin + ((bottom-top)-BaseViewGroup.getVerticalMargin(lp) + measuredHeight) / 2;
                childTop = childBottom - measuredHeight;
                break;
              case 32: // bottom
                childBottom = bottom - lp.bottomMargin;
                childTop = childBottom - measuredHeight;
                break;
              // Any other flag value aligns the child to its top margin.
              default:
                childTop = top + lp.topMargin;
                childBottom = childTop + measuredHeight;
                break;
            }
          } else {
            // Mirror of the vertical case: start along y from the group offset plus top margin.
            childTop = top + lp.topMargin + tempSizes.getSize(position);

            // The bottom edge is cut at the end of the child's group, never above childTop.
            childBottom = secondarySizes.clampSize(position, top, childTop, measuredHeight);

            int childHorizontal = FlagUtils.extractFlagsA(alignment);
            switch(childHorizontal) {
              case 4: // center
                childRight = left + lp.leftMargin + ((right-left)-BaseViewGroup.getHorizontalMargin(lp) + measuredWidth) / 2;
                childLeft = childRight - measuredWidth;
                break;

              case 16: // right
                childRight = right - lp.rightMargin;
                childLeft = childRight - measuredWidth;
                break;

              default:
                childLeft = left + lp.leftMargin;
                childRight = childLeft + measuredWidth;
                break;
            }
          }
        }

        // A child clipped to zero or negative size is not laid out in this pass and keeps its
        // previous bounds.
        if(childRight > childLeft && childBottom > childTop) {
          child.layout(childLeft, childTop, childRight, childBottom);
        }

        // Advances the group's offset by the measured span plus margins, not the clipped span, so
        // the next child of the group starts after the unclipped child.
        if(vertical) {
          tempSizes.add(position, measuredWidth, BaseViewGroup.getHorizontalMargin(lp), 0);
        } else {
          tempSizes.add(position, measuredHeight, BaseViewGroup.getVerticalMargin(lp), 0);
        }
      }
    }
  }

  /**
   * Both SideSizes are reset before every pass because measureLayout only adds to them; the
   * content size plus padding is then handed with the original specs to setMeasuredSize.
   */
  @Override protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSpec = resolveWidthSpec(widthMeasureSpec);
    int heightSpec = resolveHeightSpec(heightMeasureSpec);

    this.primarySizes.reset();
    this.secondarySizes.reset();

    // The width spec is always passed as forwardSpec and the height spec as crossSpec, whatever
    // the orientation.
    measureLayout(this, this.vertical, widthSpec, heightSpec, this.totalSize, this.primarySizes, this.secondarySizes);

    setMeasuredSize(
        widthMeasureSpec,
        this.totalSize.x + BaseViewGroup.getHorizontalPadding(this),
        heightMeasureSpec,
        this.totalSize.y + BaseViewGroup.getVerticalPadding(this));
  }

  /**
   * Computes group spans and totalSize along the layout axis, which is x when vertical and y
   * otherwise; crossMode holds the mode of the spec on that axis. primaryLayout receives the raw
   * sums, clientLayout the spans onLayout uses.
   */
  private static final void measureLayout(CsDynamicMidSizeLayout thiz, boolean vertical,
                                          int forwardSpec, int crossSpec,
                                          Point totalSize,
                                          SideSizes primaryLayout, SideSizes clientLayout)
  {
    int crossMode = 0;
    int childForwardSpec;
    int childCrossSpec;

    // measure the children unconstrained in the layout direction
    if(vertical) {
      // Along x the children get a spec of mode 0, UNSPECIFIED, so their natural widths are
      // summed; the height spec is passed on.
      crossMode = View.MeasureSpec.getMode(forwardSpec);
      childForwardSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      childCrossSpec = crossSpec;
    } else {
      // Along y the children get UNSPECIFIED so their natural heights are summed; the width spec
      // is passed on.
      crossMode = View.MeasureSpec.getMode(crossSpec);
      childForwardSpec = forwardSpec;
      childCrossSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
    }

    measureChildren(thiz, vertical, childForwardSpec, childCrossSpec, primaryLayout, totalSize);

    // With an UNSPECIFIED axis the natural sum is taken as is.
    if(crossMode != View.MeasureSpec.UNSPECIFIED) {
      int calculatedSize = primaryLayout.getTotal();
      int explicitSize = View.MeasureSpec.getSize((vertical) ? forwardSpec: crossSpec);

      if(calculatedSize != explicitSize) {
        if(calculatedSize < explicitSize) {
          // find child that can be widened to fill. Look at the first position first, then the others
          View filledChild = findFillChild(thiz, vertical);
          int size = explicitSize - calculatedSize;
          MidSizeLayoutParams lp = (filledChild == null) ?
              null :
              MidSizeLayoutParams.fromLayoutParams(filledChild.getLayoutParams());

          // consume all space, add all sizes. Don't use child space. copy primary layout, then adjust the one fill-child
          clientLayout.copyFrom(primaryLayout);

          if(filledChild != null && lp != null) {
            int childSize;
            int margin;
            int targetSize;

            if(vertical) {
              childSize = filledChild.getMeasuredWidth();
              margin = getHorizontalMargin(lp);
              // Example: axis size 300, sum 200, fill child width 50 with margin 10: size 100,
              // targetSize 160, totalSize.x drops to 140; getChildMeasureSpec gives the child
              // EXACTLY 150 after margins, and recording the override 160 brings the total back to
              // 300.
              targetSize = size + childSize + margin;
              forwardSpec = View.MeasureSpec.makeMeasureSpec(targetSize, View.MeasureSpec.EXACTLY);
              totalSize.x -= childSize + margin;
            } else {
              childSize = filledChild.getMeasuredHeight();
              margin = getVerticalMargin(lp);
              targetSize = size + childSize + margin;
              crossSpec = View.MeasureSpec.makeMeasureSpec(targetSize, View.MeasureSpec.EXACTLY);
              totalSize.y -= childSize + margin;
            }

            // remove the fill child; it is added again when it is re-measured
            clientLayout.consume(SideSizes.getPosition(lp), childSize, margin, 0);

            // re-measure the child
            measureChild(filledChild, lp, vertical, forwardSpec, crossSpec, clientLayout, totalSize, targetSize);
          } else if(crossMode != View.MeasureSpec.AT_MOST){
            // No fill child: under EXACTLY the gap is credited to the first group of the minimize
            // order so totalSize matches the spec; under AT_MOST the content keeps its natural
            // size.
            clientLayout.add(thiz.order.first, size, 0, 0);

            if(vertical) {
              totalSize.x += size;
            } else {
              totalSize.y += size;
            }
          }

        } else {
          // not fitting into the prescribed size. Choose sizes depending on minimal-size
          int extraDirtyMask = primaryLayout.resolve(explicitSize, thiz.order);

          // The mask has bit 1 << position set for each group whose span resolve changed; zero
          // means no span changed and the natural spans are kept.
          if(extraDirtyMask != 0) {
            // remeasure all maskedID elements...
            distributeExtra(thiz, vertical, extraDirtyMask, forwardSpec, crossSpec, totalSize, primaryLayout, clientLayout);
          } else {
            //unresolved...
            clientLayout.copyFrom(primaryLayout);
          }
        }
      } else {
        // all available space is consumed, copy the normal sizes to client-sizes
        clientLayout.copyFrom(primaryLayout);
      }
    } else {
      // just copy sizes into client sizes
      clientLayout.copyFrom(primaryLayout);
    }
  }

  /**
   * Rebuilds clientLayout and totalSize from zero. Children of unchanged groups keep their
   * measurement. Children of groups in the mask draw on primaryLayout, which now holds each
   * group's budget from resolve, and consume it in child order, so earlier children of a group are
   * served first.
   */
  private static final void distributeExtra(CsDynamicMidSizeLayout thiz, boolean vertical, int extraDirtyMask, int forwardSpec, int crossSpec,
                                            Point totalSize,
                                            SideSizes primaryLayout, SideSizes clientLayout) {
    clientLayout.reset();
    totalSize.set(0, 0);

    int childCount = thiz.getChildCount();

    for(int i = 0; i < childCount; ++i) {
      View child = thiz.getChildAt(i);
      if(BaseViewGroup.isViewVisible(child)) {
        MidSizeLayoutParams lp = MidSizeLayoutParams.fromLayoutParams(child.getLayoutParams());

        int position = SideSizes.getPosition(lp);
        int horizontalMargins = getHorizontalMargin(lp);
        int verticalMargins = getVerticalMargin(lp);
        int measuredWidth = child.getMeasuredWidth();
        int measuredHeight = child.getMeasuredHeight();
        int sizeWithMargins = (vertical) ? (measuredWidth + horizontalMargins) : (measuredHeight + verticalMargins);

        if(!primaryLayout.hasFlag(extraDirtyMask, position)) {
          // not in dirty-list; take the prepared-size and go forward
          accumulateSize(
              vertical, position, measuredWidth, measuredHeight, horizontalMargins, verticalMargins, clientLayout, totalSize,
              MidSizeLayoutParams.getSuggestedMinSize(lp));
        } else {
          // find the potential suggested size
          int size = (vertical) ? measuredWidth : measuredHeight;
          int margin = (vertical) ? horizontalMargins : verticalMargins;
          int suggested = MidSizeLayoutParams.getSuggestedMinSize(lp);

          // minimum span of the child including its margin
          int atLeast = SideSizes.clampedSpan(size, margin, suggested);
          // spaceAvailable is the minimum still owed to the group's other children once this
          // child's minimum is removed; freeMinToSpread is the budget this child may use after
          // reserving it.
          int spaceAvailable = Math.max(primaryLayout.getMin(position) - atLeast, 0);
          int freeMinToSpread = Math.max(primaryLayout.getSize(position) - spaceAvailable, 0);

          if(sizeWithMargins <= freeMinToSpread) {
            // child fits into the remaining size of its position
            primaryLayout.consume(position, size, margin, suggested);
            accumulateSize(vertical, position, measuredWidth, measuredHeight, horizontalMargins, verticalMargins, clientLayout, totalSize,
                suggested);
          } else {
            // shrink the child to the space left for its position
            freeMinToSpread = (atLeast > 0) && (spaceAvailable > 0) ? Math.min(freeMinToSpread, atLeast): freeMinToSpread;

            int exactSpec = View.MeasureSpec.makeMeasureSpec(freeMinToSpread, View.MeasureSpec.EXACTLY);
            int childForwardSpec = (vertical) ? exactSpec : forwardSpec;
            int childCrossSpec = (vertical) ? crossSpec : exactSpec;

            // The override makes clientLayout and totalSize record freeMinToSpread as the child's
            // whole span including margin, whatever the child measured.
            measureChild(child, lp, vertical, childForwardSpec, childCrossSpec, clientLayout, totalSize, freeMinToSpread);

            size = (vertical) ? child.getMeasuredWidth() : child.getMeasuredHeight();
            margin = (vertical) ? horizontalMargins : verticalMargins;
            suggested = MidSizeLayoutParams.getSuggestedMinSize(lp);

            // Consumes what the child actually measured, so a child that ended smaller leaves more
            // budget for the rest of its group.
            primaryLayout.consume(position, size, margin, suggested);
          }
        }
      }
    }
  }

  /**
   * Zeroes totalSize and adds the natural span of every visible child; the caller must reset
   * layout first, as onMeasure does.
   */
  private static final void measureChildren(CsDynamicMidSizeLayout thiz, boolean vertical,
                                            int forwardSpec, int crossSpec,
                                            SideSizes layout,
                                            Point totalSize)
  {
    totalSize.set(0, 0);
    int childCount = thiz.getChildCount();

    for(int i = 0; i < childCount; ++i) {
      View child = thiz.getChildAt(i);
      if(BaseViewGroup.isViewVisible(child)) {
        MidSizeLayoutParams lp = MidSizeLayoutParams.fromLayoutParams(child.getLayoutParams());
        measureChild(child, lp, vertical, forwardSpec, crossSpec, layout, totalSize, -1);
      }
    }
  }

  /**
   * Measures with margins deducted through getChildMeasureSpec, then records the child. Without
   * MidSizeLayoutParams the child asks for 0 both ways, which getChildMeasureSpec turns into an
   * exact 0. A totalOverrideSize of 0 or more replaces the span along the axis and drops the
   * margin there, so it counts as the full span; -1 records the real measurement.
   */
  private static final void measureChild(
      View child, MidSizeLayoutParams lp, boolean vertical,
      int forwardSpec, int crossSpec,
      SideSizes layout,
      Point totalSize, int totalOverrideSize)
  {
    int widthUsed = getHorizontalMargin(lp);
    int heightUsed = getVerticalMargin(lp);

    child.measure(
      ViewGroup.getChildMeasureSpec(forwardSpec, widthUsed, (lp == null) ? 0 : lp.width),
      ViewGroup.getChildMeasureSpec(crossSpec, heightUsed, (lp == null) ? 0 : lp.height));

      int measuredWidth = 0;
      int measuredHeight = 0;

      if(totalOverrideSize >= 0) {
        // the override size replaces the size including the margin in the layout direction
        if(vertical) {
          measuredWidth = totalOverrideSize;
          widthUsed = 0;
          measuredHeight = child.getMeasuredHeight();
        } else {
          measuredWidth = child.getMeasuredWidth();
          measuredHeight = totalOverrideSize;
          heightUsed = 0;
        }
      } else {
        measuredWidth = child.getMeasuredWidth();
        measuredHeight = child.getMeasuredHeight();
      }

      accumulateSize(
          vertical, SideSizes.getPosition(lp), measuredWidth, measuredHeight, widthUsed, heightUsed, layout, totalSize,
          MidSizeLayoutParams.getSuggestedMinSize(lp));
  }

  /**
   * Along the axis span plus margin goes into the group and totalSize; across it totalSize keeps
   * the largest. Example, vertical, margins 5 each way: children 40x30 and 60x50 give totalSize
   * (110, 55).
   */
  private static final void accumulateSize(boolean vertical, int position,
                                           int measuredWidth, int measuredHeight, int widthUsed, int heightUsed, SideSizes layout, Point totalSize,
                                           int gridMinSize)
  {
    int neededWidth = measuredWidth + widthUsed;
    int neededHeight = measuredHeight + heightUsed;

    if(vertical) {
      layout.add(position, measuredWidth, widthUsed, gridMinSize);
      totalSize.x += neededWidth;
      totalSize.y = Math.max(totalSize.y, neededHeight);
    } else {
      layout.add(position, measuredHeight, heightUsed, gridMinSize);
      totalSize.x = Math.max(totalSize.x, neededWidth);
      totalSize.y += neededHeight;
    }
  }

  @Override protected final MidSizeLayoutParams createLayoutParams(AttributeSet attrs) {
    return new MidSizeLayoutParams(getContext(), attrs);
  }

  /**
   * MarginLayoutParams sources keep their margins; plain LayoutParams start with zero margins.
   */
  @Override protected final MidSizeLayoutParams createLayoutParams(ViewGroup.LayoutParams p) {
    return (p instanceof ViewGroup.MarginLayoutParams) ? new MidSizeLayoutParams((ViewGroup.MarginLayoutParams)p): new MidSizeLayoutParams(p);
  }

  @Override protected final boolean isValidLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MidSizeLayoutParams;
  }

  @Override protected final MidSizeLayoutParams createDefaultLayoutParams() {
    return new MidSizeLayoutParams(MidSizeLayoutParams.WRAP_CONTENT, MidSizeLayoutParams.WRAP_CONTENT);
  }

  /**
   * Per-child settings: group, alignment across the layout axis and suggested minimum span used
   * when shrinking.
   */
  public static final class MidSizeLayoutParams extends ViewGroup.MarginLayoutParams {
    private static final int[] layoutAttrs = AttrIds.CsDynamicMidSizeLayout_Layout;

    /**
     * position group of the child
     */
    private int position = 0;

    /**
     * alignment of the child across the layout direction
     */
    private int alignment = 3;

    /**
     * suggested minimum size in pixels, used when the content has to be shrunk
     */
    private int suggestedMinSize = 0;

    /**
     * Programmatic instances keep the field defaults, since applyAttributes ignores null.
     */
    public MidSizeLayoutParams(int width, int height) {
      super(width, height);
      applyAttributes(null);
    }

    public MidSizeLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attrs, MidSizeLayoutParams.layoutAttrs));
    }

    /**
     * Only position is taken over, and only from a MidSizeLayoutParams source; alignment and
     * suggestedMinSize stay at their defaults.
     */
    public MidSizeLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
      applyAttributes(null);
      copyFrom(source);
    }

    public MidSizeLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
      applyAttributes(null);
      copyFrom(source);
    }

    private final void copyFrom(ViewGroup.LayoutParams source) {
      MidSizeLayoutParams lp = MidSizeLayoutParams.fromLayoutParams(source);
      if(lp != null) {
        this.position = lp.position;
      }
    }

    private final void applyAttributes(TypedArray attrs) {
      if(attrs != null) {
        try {
          int count = attrs.getIndexCount();
          for (int i = 0; i < count; ++i) {
            int attr = attrs.getIndex(i);
            if (attr == AttrIds.CsDynamicMidSizeLayout_Layout_layout_csMidSizePosition) {
              this.position = attrs.getInt(attr, this.position);
            } else if(attr == AttrIds.CsDynamicMidSizeLayout_Layout_layout_csAlignment) {
              this.alignment = FlagUtils.getIntAttr(attrs, attr, this.alignment);
            } else if(attr == AttrIds.CsDynamicMidSizeLayout_Layout_layout_csMidSizeSuggestedMinSize) {
              // A dimension is converted to pixels; if reading it as a dimension throws, the value
              // is taken as a plain integer.
              try {
                this.suggestedMinSize = attrs.getDimensionPixelSize(attr, this.suggestedMinSize);
              } catch(Exception e) {
                this.suggestedMinSize = attrs.getInt(attr, this.suggestedMinSize);
              }
            } else if (Tracer.debugEnabled) {
              Tracer.assertNotEqual(this, "Unhandled Index: " + attr);
            }
          }
        } finally {
          attrs.recycle();
        }
      }
    }

    private static final int getSuggestedMinSize(MidSizeLayoutParams lp) {
      return (lp == null) ? 0 : lp.suggestedMinSize;
    }

    /**
     * Null for any other params type; getPosition and getSuggestedMinSize map null to 0.
     */
    private static final MidSizeLayoutParams fromLayoutParams(ViewGroup.LayoutParams p) {
      return (p instanceof MidSizeLayoutParams) ? (MidSizeLayoutParams)p: null;
    }
  }

  /**
   * Sizes and minimum sizes of the three position groups along the layout direction. Position 1 uses the leading values, position 2
   * the trailing values and every other position the default values.
   */
  private static final class SideSizes {
    /**
     * Spans of group 1 (leading), 2 (trailing) and all other positions (default), each the sum of
     * child sizes plus margins along the axis.
     */
    private int leadingSize;
    private int defaultSize;
    private int trailingSize;

    /**
     * Sums of each child's clampedSpan, the smallest span the group may be shrunk to.
     */
    private int leadingMin;
    private int defaultMin;
    private int trailingMin;

    private final void copyFrom(SideSizes other) {
      if(other != this) {
        this.leadingSize = other.leadingSize;
        this.defaultSize = other.defaultSize;
        this.trailingSize = other.trailingSize;
        this.leadingMin = other.leadingMin;
        this.defaultMin = other.defaultMin;
        this.trailingMin = other.trailingMin;
      }
    }

    private final void reset() {
      this.leadingMin = this.defaultMin = this.trailingMin = this.leadingSize = this.defaultSize = this.trailingSize = 0;
    }

    /**
     * Turns spans into start offsets with groups ordered 0, 1, 2; the min fields are left
     * unchanged. Example: spans 0:30, 1:50, 2:20 give starts 0, 30 and 80.
     */
    private final void shift() {
      int newLeadingSize = this.defaultSize;
      int newTrailingSize = newLeadingSize + this.leadingSize;
      this.defaultSize = 0;
      this.leadingSize = newLeadingSize;
      this.trailingSize = newTrailingSize;
    }

    /**
     * Adds the full span and the clampedSpan minimum; positions other than 1 and 2 fall into the
     * default group.
     */
    private final void add(int position, int size, int margin, int minSize) {
      int minSizeMargin = clampedSpan(size, margin, minSize);
      int sizeMargin = size + margin;

      switch(position) {
      case 1:
        this.leadingSize += sizeMargin;
        this.leadingMin += minSizeMargin;
        break;
      case 2:
        this.trailingSize += sizeMargin;
        this.trailingMin += minSizeMargin;
        break;
      default:
        this.defaultSize += sizeMargin;
        this.defaultMin += minSizeMargin;
        break;
      }
    }

    /**
     * Reverse of add, with every field floored at 0 so removing more than was added never goes
     * negative.
     */
    private final void consume(int position, int size, int margin, int minSize) {
      int minSizeMargin = clampedSpan(size, margin, minSize);
      int sizeMargin = size + margin;

      switch(position) {
      case 1:
        this.leadingSize -= sizeMargin;
        this.leadingSize = Math.max(this.leadingSize, 0);

        this.leadingMin -= minSizeMargin;
        this.leadingMin = Math.max(this.leadingMin, 0);
        break;
      case 2:
        this.trailingSize -= sizeMargin;
        this.trailingSize = Math.max(this.trailingSize, 0);

        this.trailingMin -= minSizeMargin;
        this.trailingMin = Math.max(this.trailingMin, 0);
        break;
      default:
        this.defaultSize -= sizeMargin;
        this.defaultSize = Math.max(this.defaultSize, 0);

        this.defaultMin -= minSizeMargin;
        this.defaultMin = Math.max(this.defaultMin, 0);
        break;
      }
    }

    /**
     * Overwrites a group's span and caps its minimum at that span.
     */
    private final void setSize(int position, int size, int min) {
      switch(position) {
      case 1:
        this.leadingSize = size;
        this.leadingMin = Math.min(size, min);
        break;
      case 2:
        this.trailingSize = size;
        this.trailingMin = Math.min(size, min);
        break;
      default:
        this.defaultSize = size;
        this.defaultMin = Math.min(size, min);
        break;
      }
    }

    /**
     * Shrinks spans to sum to minimumTotal, following the order: the first group takes what
     * remains after the others keep full spans, but not below its minimum unless the others'
     * minimums leave less; the second and third are cut only if still too large. Returns a mask of
     * changed groups, 0 when the content fits.
     */
    private final int resolve(int minimumTotal, SideOrder order) {
      int resolvedContent = leadingSize + defaultSize + trailingSize;
      int resolvedMask = 0;

      if(resolvedContent > minimumTotal) {
        int orderLeadingPosition = order.first;
        int orderMidPosition = order.second;
        int orderTrailingPosition = order.third;

        int orderLeadingSize = getSize(orderLeadingPosition);
        int orderMidSize = getSize(orderMidPosition);
        int orderTrailingSize = getSize(orderTrailingPosition);

        int orderLeadingMin = getMin(orderLeadingPosition);
        int orderMidMin = getMin(orderMidPosition);
        int orderTrailingMin = getMin(orderTrailingPosition);

        // Example, order (1, 2, 0), spans 1:100 min 40, 2:80 min 30, 0:60 min 60, minimumTotal
        // 200: leading gets 200 - 60 - 80 = 60, at least 40, and changed, so bit 2 is set; 140
        // remain, exactly 80 + 60, so the mask is 2.
        int spreadOverLeading = Math.max(minimumTotal - orderTrailingSize - orderMidSize, 0);
        if(spreadOverLeading < orderLeadingMin) {
          // The full spans of the others leave less than the leading minimum: it gets that
          // minimum, or less when even the others' minimums leave less room.
          spreadOverLeading = Math.min(orderLeadingMin, Math.max(minimumTotal - orderTrailingMin - orderMidMin, 0));
        }

        if(orderLeadingSize != spreadOverLeading) {
          resolvedMask |= 1 << orderLeadingPosition;
          orderLeadingSize = spreadOverLeading;
        }

        minimumTotal -= orderLeadingSize;    // leading consumes the rest of the free space

        if(orderTrailingSize + orderMidSize > minimumTotal) {
          int spreadOverTraling = Math.max(minimumTotal - orderTrailingSize, 0);
          if(spreadOverTraling < orderMidMin) {
            //calculate when the free-space would be in front of the mid-element
            spreadOverTraling = Math.min(orderMidMin, Math.max(minimumTotal - orderTrailingMin, 0));
          }

          if(orderMidSize != spreadOverTraling) {
            resolvedMask |= 1 << orderMidPosition;
            orderMidSize = spreadOverTraling;
          }

          minimumTotal -= orderMidSize;

          if(orderTrailingSize > minimumTotal) {
            // calculate when the free-space would be in front of the trailing element
            int trailingSpace = Math.max(minimumTotal, 0);
            if(orderTrailingSize != trailingSpace) {
              resolvedMask |= 1 << orderTrailingPosition;
              orderTrailingSize = trailingSpace;
            }
          }
        }

        // Also caps each minimum at its new span; distributeExtra then consumes these reduced
        // values.
        setSize(orderLeadingPosition, orderLeadingSize, orderLeadingMin);
        setSize(orderMidPosition, orderMidSize, orderMidMin);
        setSize(orderTrailingPosition, orderTrailingSize, orderTrailingMin);
      }

      return resolvedMask;
    }

    /**
     * True when the group's bit 1 << position is set in a mask from resolve.
     */
    private final boolean hasFlag(int resolvedMask, int position) {
      int positionMask = 1 << position;
      return (resolvedMask & positionMask) == positionMask;
    }

    /**
     * Positions other than 1 and 2 read the default group, matching add; getSize does the same.
     */
    private final int getMin(int position) {
      switch(position) {
      case 1:
        return this.leadingMin;

      case 2:
        return this.trailingMin;

      default:
        return this.defaultMin;
      }
    }

    private final int getSize(int position) {
      switch(position) {
      case 1:
        return this.leadingSize;

      case 2:
        return this.trailingSize;

      default:
        return this.defaultSize;
      }
    }

    private final int getTotal() {
      return this.leadingSize + this.defaultSize + this.trailingSize;
    }

    /**
     * Returns the child's end, limited to the end of its group with groups starting at left in
     * order 0, 1, 2, and never less than childStart. Example: left 0, default span 30, a group 0
     * child starting at 20 with length 25 ends at 30 instead of 45.
     */
    private final int clampSize(int position, int left, int childStart, int childLength) {
      int childEnd = 0;

      switch(position) {
        case 1:
          childEnd = childStart + childLength;
          left +=  this.defaultSize + this.leadingSize;
          break;
        case 2:
          childEnd = childStart + childLength;
          left +=  this.defaultSize + this.leadingSize + this.trailingSize;
          break;
        default:
          childEnd = childStart + childLength;
          left +=  this.defaultSize;
          break;
      }

      childEnd = Math.max(Math.min(childEnd, left), childStart);

      return childEnd;
    }

    private static final int getPosition(MidSizeLayoutParams lp) {
      return (lp == null) ? 0 : lp.position;
    }

    /**
     * minSize counts only when it lies between 0 and size, else the full size is used; the margin
     * is always added. Examples, size 80, margin 10: min 30 gives 40, min 0 gives 10, min 120
     * gives 90.
     */
    private static final int clampedSpan(int size, int margin, int minSize) {
      minSize = (minSize >= 0) && (minSize <= size) ? minSize: size;
      return minSize + margin;
    }
  }

  /**
   * Order in which the three positions {0, 1, 2} are shrunk when the content does not fit: first, second, third.
   */
  private static final class SideOrder {
    /**
     * Groups shrunk first, second and third by resolve; findFillChild also ranks candidates by
     * first and second.
     */
    private int first;
    private int second;
    private int third;

    private SideOrder() {
      this.setOrder(0);
    }

    /**
     * Values 1 to 5 select the listed permutations; any other value, 0 included, gives (1, 2, 0).
     */
    private final void setOrder(int order) {
      switch(order) {
      case 1:
        this.first = 1;
        this.second = 0;
        this.third = 2;
        break;
      case 2:
        this.first = 2;
        this.second = 1;
        this.third = 0;
        break;
      case 3:
        this.first = 2;
        this.second = 0;
        this.third = 1;
        break;
      case 4:
        this.first = 0;
        this.second = 1;
        this.third = 2;
        break;
      case 5:
        this.first = 0;
        this.second = 2;
        this.third = 1;
        break;
      default:
        this.first = 1;
        this.second = 2;
        this.third = 0;
        break;
      }
    }
  }
}
