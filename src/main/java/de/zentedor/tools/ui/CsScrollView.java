/*
 * A scroll view that can pad itself for system window insets, keep focused children clear of them,
 * and save and restore its own scroll offset. Styled attributes decide whether an InsetsPadding
 * handler is created. A ScrollInsets helper derived from that handler is given the insets received
 * in fitSystemWindows and adjusts the scroll delta used to bring a child rectangle on screen.
 * Instance state is frozen and thawed for this view only, not its children, and the offset travels
 * in a ScrollSavedState parcel that is reapplied in a posted task.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ScrollView;
import app.resources.AttrIds;
import app.intent.option.ScrollInsetsHost;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.InsetsPadding;

public final  class CsScrollView extends ScrollView implements ScrollInsetsHost
  {
  private static final int[] attributes = AttrIds.CsScrollView;

  private boolean focusHandled = false;

  /**
   * Null when neither fits-system-windows attribute is set; the static InsetsPadding helpers
   * receive it either way.
   */
  private InsetsPadding systemWindowsHandler = null;
  private InsetsPadding.ScrollInsets scrollHandler = null;


  public CsScrollView(Context context)
    {
    super(context);

    applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attributes));
    }


  public CsScrollView(Context context, AttributeSet attributeSet)
    {
    super(context, attributeSet);

    applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attributeSet, attributes));
    }


  public CsScrollView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
    super(context, attributeSet, defStyleAttr);

    applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attributeSet, defStyleAttr, attributes));
    }


  public CsScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
    super(context, attributeSet, defStyleAttr, defStyleRes);

    applyAttributes(BaseViewGroup.obtainStyledAttributes(context, attributeSet, defStyleAttr, defStyleRes, attributes));
    }


  private final void applyAttributes(TypedArray array)
    {
    if(array != null)
      {
      try
        {
        boolean fitInstalled = false;

        final int num = array.getIndexCount();
        for(int cnt = 0; cnt < num; cnt++)
          {
          final int idx = array.getIndex(cnt);

          // Both attributes feed one handler built from both indices together, so only the first
          // one found creates it.
          if(idx == AttrIds.CsScrollView_csFitsSystemWindows || idx == AttrIds.CsScrollView_csFitsSystemWindowsTest)
            {
            if(fitInstalled == false)
              {
              fitInstalled = true;

              systemWindowsHandler = InsetsPadding.fromTypedArray(this, array,
                                                                  AttrIds.CsScrollView_csFitsSystemWindows,
                                                                  AttrIds.CsScrollView_csFitsSystemWindowsTest);
              }
            }
          else if(Tracer.debugEnabled)
            Tracer.assertNotEqual(this, "Unhandled Index: " + idx);
          } // for
        }
      finally
        {
        // Released in finally, even if building the handler throws.
        array.recycle();
        }
      }

    InsetsPadding.applyTo(systemWindowsHandler, this);

    // Derived from the insets handler so it follows the same flags; it is computed only here, at
    // construction.
    scrollHandler = InsetsPadding.ScrollInsets.fromInsetsFlags(systemWindowsHandler);
    }


  @Override
  protected final int computeScrollDeltaToGetChildRectOnScreen(Rect rect)
    {
    // A null result means the helper does not decide, and ScrollView's own computation is used
    // instead.
    Integer rc = InsetsPadding.ScrollInsets.computeScroll(scrollHandler, this, rect);
    if(rc != null)
      return rc;

    return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }

  @Override
  protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
    {
    if(Tracer.debugEnabled)
      Tracer.assertEqual(this, "dispatchRestoreInstanceState");

    // Thaws only this view's own state, so the children's saved view state is not restored through
    // it; the save side below matches.
    super.dispatchThawSelfOnly(container);
    }


  @Override
  protected final void dispatchSaveInstanceState(SparseArray<Parcelable> container)
    {
    if(Tracer.debugEnabled)
      Tracer.assertEqual(this, "dispatchSaveInstanceState");

    // Freezes this view alone; the scroll offset reaches the saved state through
    // onSaveInstanceState.
    super.dispatchFreezeSelfOnly(container);
    }


  @Override
  protected final boolean fitSystemWindows(Rect insets)
    {
    // Insets go to the padding handler first, and its result picks how ScrollView's own handling
    // runs; they are then handed to the scroll helper for later scroll computations.
    InsetsPadding.FitResult subTree = InsetsPadding.applyInsets(systemWindowsHandler, this, insets);

    InsetsPadding.ScrollInsets.updateInsets(scrollHandler, insets);

    // fswReturnSuperOfOwner lets ScrollView handle and report the insets, the second case runs
    // ScrollView's handling but reports false, and any other result skips it and reports false.
    switch(subTree)
      {
      case fswReturnSuperOfOwner:
        return super.fitSystemWindows(insets);

      case fswReturnFalseAndCallSuperOfOwner:
        super.fitSystemWindows(insets);
        return false;

      default:
        return false;
      }
    }


  @Override
  public final void onDraw(Canvas canvas)
    {
    super.onDraw(canvas);
    // The insets handler draws after the scroll view's own content.
    InsetsPadding.onDraw(systemWindowsHandler, canvas, this);
    }


  @Override
  protected final boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect)
    {
    if(focusHandled)
      {
      focusHandled = false;
      return (previouslyFocusedRect != null) ?
          super.onRequestFocusInDescendants(direction, previouslyFocusedRect) :
          false;
      }
    else
      return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }


  @Override
  public final void onRestoreInstanceState(Parcelable state)
    {
    if(Tracer.debugEnabled)
      Tracer.assertEqual(this, "onRestoreInstanceState");

    // States not produced by this class's onSaveInstanceState go straight to ScrollView.
    if((state instanceof ScrollSavedState) == false)
      super.onRestoreInstanceState(state);

    else
      {
      final ScrollSavedState scrollState = (ScrollSavedState)state;
      super.onRestoreInstanceState(scrollState.getSuperState());

      // the scroll position is applied in a later pass of the message queue
      post(
        new Runnable( )
          {
          @Override
          public void run()
            {
            if(Tracer.debugEnabled)
              Tracer.assertEqual(this, "scrollRun: (" + scrollState.getSavedScrollX() + ","
                                                      + scrollState.getSavedScrollY() + ")");

            // Resetting to 0,0 and then scrolling by the saved amounts ends at the saved offset,
            // and ScrollView clamps each move to its child's size; for example, an offset of (0,
            // 900) on content that now scrolls only 600 pixels ends at (0, 600).
            scrollTo(0, 0);
            scrollBy(scrollState.getSavedScrollX(),
                     scrollState.getSavedScrollY());
            }
          }
        );
      }
    }


  @Override
  public final Parcelable onSaveInstanceState()
    {
    Parcelable superState = super.onSaveInstanceState();
    // The offset is captured at save time, not when the parcel is written.
    ScrollSavedState rc = new ScrollSavedState(superState,
                                               new Point(getScrollX(), getScrollY()));
    return rc;
    }

  private static final class ScrollSavedState extends View.BaseSavedState
    {
    /**
     * Never null: both constructors fill it, falling back to (0, 0).
     */
    private final Point scrollPosition;


    private ScrollSavedState(Parcel source)
      {
      super(source);

      if(Tracer.debugEnabled)
        Tracer.assertEqual(this, "loadFromParcel");

      scrollPosition = new Point(0, 0);

      // Read in the same order, x then y, in which writeToParcel writes them after the base state;
      // a change to one side must be made to both.
      scrollPosition.x = source.readInt();
      scrollPosition.y = source.readInt();
      }


    private ScrollSavedState(Parcelable superState, Point scrollPosition)
      {
      super(superState);

      if(Tracer.debugEnabled)
        Tracer.assertEqual(this, "writeToParcel");

      // A null position is stored as (0, 0), so restoring then scrolls to the top-left corner.
      this.scrollPosition = (scrollPosition != null) ? scrollPosition :
                                                       new Point(0 ,0);

      if(Tracer.debugEnabled)
        if(scrollPosition != null)
          Tracer.assertEqual(this, "scroll: (" + scrollPosition.x + ","
                               + scrollPosition.y + ")");
      }


    @Override
    public final int describeContents()
      {
      return 0;
      }


    private final int getSavedScrollX()
      {
      return scrollPosition.x;
      }


    private final int getSavedScrollY()
      {
      return scrollPosition.y;
      }


    @Override
    public final void writeToParcel(Parcel destination, int flags)
      {
      if(Tracer.debugEnabled)
        Tracer.assertEqual(this, "writeToParcel");

      super.writeToParcel(destination, flags);

      destination.writeInt(scrollPosition.x);
      destination.writeInt(scrollPosition.y);
      }


    /**
     * Platform hook that rebuilds the state from a parcel through the private parcel constructor.
     */
    public static final Parcelable.Creator<ScrollSavedState> CREATOR = new Creator<ScrollSavedState>( )
      {
      @Override
      public  final ScrollSavedState createFromParcel(Parcel source)
        {
        return new ScrollSavedState(source);
        }


      @Override
      public final ScrollSavedState[] newArray(int size)
        {
        return new ScrollSavedState[size];
        }

      };


    }


  }
