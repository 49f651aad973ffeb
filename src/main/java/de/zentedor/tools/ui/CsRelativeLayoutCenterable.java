/*
 * A relative layout that places each child passed to its addView overloads inside one inner
 * container instead of directly in itself. The container is created lazily on the first addView.
 * It is added to this layout with MATCH_PARENT or WRAP_CONTENT sizes derived from this layout's
 * own params, and it is resized when setLayoutParams changes those params. The addToContainer flag
 * lets getContainer add the container through the base addView without being redirected.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class CsRelativeLayoutCenterable extends CsRelativeLayout
  {
  private ViewGroup  container         = null;
  /**
   * While true, every addView overload forwards to the container; getContainer turns it off only
   * around its own base addView call.
   */
  private boolean    addToContainer    = true;


  public CsRelativeLayoutCenterable(Context context)
    {
    super(context);
    }


  public CsRelativeLayoutCenterable(Context context, AttributeSet attrs)
    {
    super(context, attrs);
    }


  public CsRelativeLayoutCenterable(Context context, AttributeSet attrs, int defStyleAttr)
    {
    super(context, attrs, defStyleAttr);
    }


  public CsRelativeLayoutCenterable(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes)
    {
    super(context, attrs, defStyleAttr, defStyleRes);
    }


  private static final int wrapHeightParam(ViewGroup.LayoutParams lp)
    {
    // Anything other than WRAP_CONTENT, including a fixed size or null params, maps to
    // MATCH_PARENT; for example, a height of 200 pixels gives MATCH_PARENT, so the container fills
    // this layout, while WRAP_CONTENT passes through unchanged.
    return (lp == null || lp.height != LayoutParams.WRAP_CONTENT) ? LayoutParams.MATCH_PARENT :
                                                                    LayoutParams.WRAP_CONTENT;
    }


  private static final int wrapWidthParam(ViewGroup.LayoutParams lp)
    {
    return (lp == null || lp.width != LayoutParams.WRAP_CONTENT) ? LayoutParams.MATCH_PARENT :
                                                                   LayoutParams.WRAP_CONTENT;
    }


  private final int getChildHeightParam()
    {
    return wrapHeightParam(getLayoutParams());
    }


  private final int getChildWidthParam()
    {
    return wrapWidthParam(getLayoutParams());
    }


  private final ViewGroup getContainer()
    {
    // The container is (re)attached when it was never made or has lost its parent; a detached
    // container is emptied first, which drops the children added to it earlier.
    if(container == null || container.getParent() == null)
      {
      final boolean oldAddCenterParam = addToContainer;
      // The platform addView(child, width, height) builds default params and calls addView(child,
      // index, params), which this class overrides, so without clearing the flag the container
      // would be routed back into getContainer.
      addToContainer = false;

      if(container == null)
        container = createContainer();
      else
        container.removeAllViews();

      // The container is sized from this layout's params at the moment it is added.
      // setLayoutParams keeps it in step later.
      super.addView(container, getChildWidthParam(), getChildHeightParam());

      addToContainer = oldAddCenterParam;
      }

    return container;
    }


  /**
   * Overridable factory; the default is a CsRelativeLayout built from this layout's context with
   * no XML attributes.
   */
  protected RelativeLayout createContainer()
    {
    RelativeLayout rc = new CsRelativeLayout(getContext());
    return rc;
    }


  @Override
  public final void addView(View child)
    {
    // Children land in the container, so this layout itself holds only the container as a child.
    if(addToContainer == true)
      getContainer().addView(child);
    else
      super.addView(child);
    }


  @Override
  public final void addView(View child, int index)
    {
    if(addToContainer == true)
      getContainer().addView(child, index);
    else
      super.addView(child, index);
    }


  @Override
  public final void addView(View child, int width, int height)
    {
    if(addToContainer == true)
      getContainer().addView(child, width, height);
    else
      super.addView(child, width, height);
    }


  @Override
  public final void addView(View child, int index, ViewGroup.LayoutParams params)
    {
    if(addToContainer == true)
      getContainer().addView(child, index, params);
    else
      super.addView(child, index, params);
    }


  @Override
  public final void addView(View child, ViewGroup.LayoutParams params)
    {
    if(addToContainer == true)
      getContainer().addView(child, params);
    else
      super.addView(child, params);
    }


  @Override
  public final void setLayoutParams(ViewGroup.LayoutParams params)
    {
    // There is nothing to resize until the first addView has created the container.
    if(container != null)
      {
      final ViewGroup.LayoutParams cLp = container.getLayoutParams();
      if(cLp != null)
        {
        int wPr = wrapWidthParam(params);
        // When the width mapping changes, both dimensions are rewritten; otherwise only a changed
        // height is, and the container's params are reset only when something differs.
        if(wPr != cLp.width)
          {
          cLp.width  = wPr;
          cLp.height = wrapHeightParam(params);
          container.setLayoutParams(cLp);
          }
        else
          {
          int hPr = wrapHeightParam(params);
          if(cLp.height != hPr)
            {
            cLp.height = hPr;
            container.setLayoutParams(cLp);
            }
          }
        }
      }

    super.setLayoutParams(params);
    }


  } // class CsRelativeLayoutCenterable
