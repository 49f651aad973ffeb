/*
 * Relative layout, built on the centerable variant, that hands system window insets to an
 * InsetsPadding helper. The helper is loaded from two style flags at construction and applied to
 * the view. On each fitSystemWindows call it decides whether the superclass sees the insets and
 * what is returned, and after each normal draw it gets the canvas. Its flags can be read and set
 * at runtime.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import app.resources.AttrIds;
import de.zentedor.tools.ui.gravity.InsetsPadding;

public class CsFitsSystemWindowsRelativeLayout extends CsRelativeLayoutCenterable
{
    private final InsetsPadding fitsSystemWindowsHelper = new InsetsPadding ();
    
    private static final int[] attributes2 = AttrIds.CsFitsSystemWindowsRelativeLayout ;
    
    public CsFitsSystemWindowsRelativeLayout (Context context)
    {
        super (context);
        applyAttributes (UiUtils.obtainStyledAttrs (context, attributes2));
    }

    public CsFitsSystemWindowsRelativeLayout (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        applyAttributes (UiUtils.obtainStyledAttrs (context, attrs, attributes2));
    }

    public CsFitsSystemWindowsRelativeLayout (Context context, AttributeSet attrs, int defStyle)
    {
        super (context, attrs, defStyle);
        applyAttributes (UiUtils.obtainStyledAttrs (context, attrs, attributes2, defStyle));
    }

    public CsFitsSystemWindowsRelativeLayout (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super (context, attrs, defStyleAttr, defStyleRes);
        
        applyAttributes (UiUtils.obtainStyledAttrs (context, attrs, attributes2, defStyleAttr, defStyleRes));
    }
    
  /**
   * The helper is applied even when no attributes were obtained, and the array is recycled even if
   * loading fails.
   */
  private final void applyAttributes (TypedArray typedArray)
  {
    if (typedArray != null)
      try
      {
        fitsSystemWindowsHelper.load (this, 
                                      typedArray, 
                                      AttrIds.CsFitsSystemWindowsRelativeLayout_csFitsSystemWindows,
                                      AttrIds.CsFitsSystemWindowsRelativeLayout_csFitsSystemWindowsTest);
      }
      finally
      {
        typedArray.recycle ();
      }
    
    fitsSystemWindowsHelper.applyToView (this);
  }

  @Override
  protected final boolean fitSystemWindows (final Rect insets)
  {
    // There are three outcomes: the superclass result, the superclass run with false returned, or
    // false without calling the superclass.
    switch (fitsSystemWindowsHelper.fitSystemWindows (this, insets))
    {
      case fswReturnSuperOfOwner : 
          return super.fitSystemWindows (insets);
      case fswReturnFalseAndCallSuperOfOwner : 
        super.fitSystemWindows (insets);
        return false;
      default : 
        return false;
    }
  }

  /**
   * Returns the helper's current flags, the counterpart of setFitsSystemWindowsAttributes.
   */
  public final int getFitsSystemWindowsAttributes ()
  {
    return fitsSystemWindowsHelper.getFlags ();
  }

  @Override
  public final void onDraw (Canvas canvas)
  {
    super.onDraw (canvas);
    // Runs after super.onDraw, so anything the helper draws lands over the layout's own drawing.
    InsetsPadding.onDraw (fitsSystemWindowsHelper, canvas, this);
  }

  /**
   * Passes the flags to the helper with false as the second argument; unlike construction,
   * applyToView is not called afterwards.
   */
  public final void setFitsSystemWindowsAttributes (int csFitsSystemWindowsAttributes)
  {
    fitsSystemWindowsHelper.setFlags ((int)csFitsSystemWindowsAttributes, false);
  }

}
