/*
 * A relative layout that reads its own styled attributes at construction: a tab-order start value,
 * an optional rounded border and an initial enabled state. The border is installed once the
 * attributes are read and drawn before the children on each onDraw. Enabling or disabling the
 * layout passes the same state to its direct children.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import app.resources.AttrIds;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.RoundedBorder;

public class CsRelativeLayout extends RelativeLayout
  {
  /**
   * Styleable index set; each constructor passes it along with its own mix of attrs and default
   * styles, matching the platform constructor it calls.
   */
  private static final int[] attributes = AttrIds.CsRelativeLayout;

  /**
   * Stays NO_ID until the csTabOrderBegin attribute or setTabOrderBegin sets it; it is only stored
   * and returned here.
   */
  private int tabOrderBegin = NO_ID;
  private RoundedBorder roundedBorder = null;


  public CsRelativeLayout(Context context)
    {
    super(context);

    applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attributes));
    }


  public CsRelativeLayout(Context context, AttributeSet attrs)
    {
    super(context, attrs);

    applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, attributes));
    }


  public CsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
    super(context, attrs, defStyleAttr);

    applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyleAttr, attributes));
    }


  public CsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
    super(context, attrs, defStyleAttr, defStyleRes);

    applyAttributes(BaseViewGroup.obtainStyledAttributes(getContext(), attrs, defStyleAttr, defStyleRes, attributes));
    }


  private final void applyAttributes(TypedArray array)
    {
    if(array != null)
      {
      try
        {
        boolean borderInstalled = false;

        final int num = array.getIndexCount();
        // Only attributes that are actually set are visited; android:enabled goes through
        // super.setEnabled, which skips the child loop of the override, and an unknown index is
        // only traced in debug builds.
        for(int cnt = 0; cnt < num; cnt++)
          {
          final int idx = array.getIndex(cnt);

          if(idx == AttrIds.CsRelativeLayout_csTabOrderBegin)
            tabOrderBegin = array.getInt(idx, tabOrderBegin);

          else if((idx == AttrIds.CsRelativeLayout_csViewRoundedCornersRadius) ||
                  (idx == AttrIds.CsRelativeLayout_csViewBorderSize) ||
                  (idx == AttrIds.CsRelativeLayout_csViewBorderColor))
            {
            // fromAttributes reads all three border attributes at once, so it runs for whichever
            // of them appears first, and later matches are ignored.
            if(borderInstalled == false)
              {
              roundedBorder = RoundedBorder.fromAttributes(array,
                                                           AttrIds.CsRelativeLayout_csViewRoundedCornersRadius,
                                                           AttrIds.CsRelativeLayout_csViewBorderSize,
                                                           AttrIds.CsRelativeLayout_csViewBorderColor);
              borderInstalled = true;
              }
            }

          else if(idx == AttrIds.CsRelativeLayout_android_enabled)
            super.setEnabled(array.getBoolean(idx, true));

          else if(Tracer.debugEnabled)
            Tracer.assertNotEqual(this, "Unhandled Index: " + idx);
          } // for
        }
      finally
        {
        // Recycled in finally so the typed array is released even if reading an attribute throws.
        array.recycle();
        }
      }

    // Runs even when no border attribute was set, passing a null border.
    RoundedBorder.applyTo(roundedBorder, this);
    } // applyAttributes()


  protected final int getTabOrderBegin()
    {
    return tabOrderBegin;
    }


  @Override
  protected void onDraw(Canvas canvas)
    {
    // The border is drawn before super.onDraw, so the layout's own content paints over it.
    RoundedBorder.drawTo(roundedBorder, this, canvas);

    super.onDraw(canvas);
    }


  @Override
  public void setEnabled(boolean enabled)
    {
    super.setEnabled(enabled);

    final int num = getChildCount();
    // Only direct children are updated; deeper views change only if a child passes the state on
    // itself, as nested CsRelativeLayouts do.
    for(int cnt = 0; cnt < num; cnt++)
      {
      final View child = getChildAt(cnt);
      if(child != null)
        child.setEnabled(enabled);
      } // for
    }


  public final void setTabOrderBegin(int tabOrderBegin)
    {
    this.tabOrderBegin = tabOrderBegin;
    }


  } // class CsRelativeLayout
