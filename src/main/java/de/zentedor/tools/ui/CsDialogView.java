/*
 * Places each visible child inside the padded content area at a position taken from its own
 * alignment flags, so children overlap rather than stack. Measuring limits each child to an
 * optional maximum width and height. A wrap_content child is measured again if it falls short of
 * the configured minimum. The view's own size is the largest child plus padding. Children added
 * through any addView overload get a default padding and a copy of the dialog background when they
 * have none. An InsetsPadding rule read from attributes takes part in fitSystemWindows,
 * construction and drawing.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import app.resources.AttrIds;
import app.lib.core.ThemeAttrIds;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.DimensionValue;
import de.zentedor.tools.ui.gravity.FlagUtils;
import de.zentedor.tools.ui.gravity.InsetsPadding;

public final class CsDialogView extends BaseViewGroup<CsDialogView.DialogLayoutParams>
{

// construction

   public CsDialogView(Context context)
   {
      this(context, null);
   }

   public CsDialogView(Context context, AttributeSet attrs)
   {
      // The default style comes from the theme attribute csDialogViewStyle.
      this(context, attrs, ThemeAttrIds.csDialogViewStyle);
   }

   public CsDialogView(Context context, AttributeSet attrs, int defStyle)
   {
      super(context, attrs, defStyle);
      readAttributes(obtainStyledAttributes(context, attrs, defStyle, ATTRS));
   }

   public CsDialogView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
   {
      // A defStyle of 0 is replaced by the theme attribute in both the super call and the
      // attribute read, so both see the same style.
      super(context, attrs, (defStyle == 0) ? ThemeAttrIds.csDialogViewStyle : defStyle, defStyleRes);
      readAttributes(obtainStyledAttributes(context, attrs, (defStyle == 0) ? ThemeAttrIds.csDialogViewStyle : defStyle, defStyleRes, ATTRS));
   }


// construction helpers

   private final void readAttributes(TypedArray attribs)
   {
      if (attribs != null)
      {
         try
         {
            // Both fits-system-windows attributes feed one InsetsPadding.fromTypedArray call that
            // reads them together, so the flag builds the rule only once even when both are
            // present.
            boolean bFitRuleRead = false;
            int count = attribs.getIndexCount();
            for (int i = 0; i < count; i++)
            {
               int index = attribs.getIndex(i);
               if (index == AttrIds.CsDialogView_csDialogChildWidthMax)
               {
                  // Each limit is loaded from its attribute into a DimensionValue and resolved
                  // against the parent size during measuring.
                  widthMaxValue.load(attribs, index, isInEditMode());
               } else if (index == AttrIds.CsDialogView_csDialogChildWidthMin)
               {
                  widthMinValue.load(attribs, index, isInEditMode());
               } else if (index == AttrIds.CsDialogView_csDialogChildHeightMax)
               {
                  heightMaxValue.load(attribs, index, isInEditMode());
               } else if (index == AttrIds.CsDialogView_csDialogChildHeightMin)
               {
                  heightMinValue.load(attribs, index, isInEditMode());
               } else if (index == AttrIds.CsDialogView_csChild_padding)
               {
                  childPadding = attribs.getDimensionPixelSize(index, childPadding);
               } else if (index == AttrIds.CsDialogView_csDlgBackgroundDrawable)
               {
                  backgroundDrawable = UiUtils.getDrawable(this, attribs, index);
               } else if (index == AttrIds.CsDialogView_csFitsSystemWindows || index == AttrIds.CsDialogView_csFitsSystemWindowsTest)
               {
                  if (!bFitRuleRead)
                  {
                     fitRule = InsetsPadding.fromTypedArray(this, attribs, AttrIds.CsDialogView_csFitsSystemWindows, AttrIds.CsDialogView_csFitsSystemWindowsTest);
                     bFitRuleRead = true;
                  }
               } else if (Tracer.debugEnabled)
               {
                  // Unknown indices are only reported through the tracer when debugging is on;
                  // otherwise they are ignored.
                  Tracer.assertNotEqual(this, "Unhandled Index: " + index);
               }
            }
         } finally
         {
            attribs.recycle();
         }
      }

      // Fit-Rule vorbereiten
      InsetsPadding.applyTo(fitRule, this);
   }

   // private functions
   private final void applyChildDefaults(final View child)
   {
      if (child != null)
      {
         // Padding zuweisen
         if ((childPadding > 0) && ((child.getPaddingLeft() == 0) && (child.getPaddingTop() == 0) && (child.getPaddingRight() == 0) && (child.getPaddingBottom() == 0)))
         {
            // Padding is applied only when the child has no padding on any side. With childPadding
            // 16, a child at (0,0,0,0) gets 16 on all sides, while one at (8,0,0,0) keeps its own
            // padding.
            child.setPadding(childPadding, childPadding, childPadding, childPadding);
         }

         // Hintergrund, sofern noch nicht definiert, zuweisen
         if ((backgroundDrawable != null) && (child.getBackground() == null))
         {
            // Every child that receives the background gets its own copy of this Drawable, where the
            // Drawable can provide one.
            Drawable.ConstantState state = backgroundDrawable.getConstantState();
            // Each child gets its own mutated copy, so state changes on one child's background
            // don't show on another's. If the drawable has no constant state, the same instance is
            // shared instead.
            child.setBackgroundDrawable((state != null) ? state.newDrawable(getResources()).mutate() : backgroundDrawable);
         }
      }
   }

   // BaseViewGroup overrides
   @Override
   protected DialogLayoutParams createLayoutParams(final AttributeSet attrs)
   {
      // Layout params inflated from XML also read csAlignment.
      return new DialogLayoutParams(getContext(), attrs);
   }

   @Override
   protected DialogLayoutParams createLayoutParams(final ViewGroup.LayoutParams params)
   {
      return new DialogLayoutParams(params);
   }

   @Override
   public final void addView(View child)
   {
      // ViewGroup's addView overloads call each other. The flag lets nested calls just forward, so
      // only the outermost call applies the child defaults, and does so once, after the child has
      // been added.
      if (addingChild)
      {
         // verschachtelter Aufruf
         super.addView(child);
      } else
      {
         // Prozess starten
         addingChild = true;
         super.addView(child);
         applyChildDefaults(child);
         addingChild = false;
      }
   }

   @Override
   public final void addView(View child, int index)
   {
      if (addingChild)
      {
         // verschachtelter Aufruf
         super.addView(child, index);
      } else
      {
         // Prozess starten
         addingChild = true;
         super.addView(child, index);
         applyChildDefaults(child);
         addingChild = false;
      }
   }

   @Override
   public void addView(View child, int width, int height)
   {
      if (addingChild)
      {
         // verschachtelter Aufruf
         super.addView(child, width, height);
      } else
      {
         // Prozess starten
         addingChild = true;
         super.addView(child, width, height);
         applyChildDefaults(child);
         addingChild = false;
      }
   }

   @Override
   public final void addView(View child, int index, ViewGroup.LayoutParams params)
   {
      if (addingChild)
      {
         // verschachtelter Aufruf
         super.addView(child, index, params);
      } else
      {
         // Prozess starten
         addingChild = true;
         super.addView(child, index, params);
         applyChildDefaults(child);
         addingChild = false;
      }
   }

   @Override
   public final void addView(View child, ViewGroup.LayoutParams params)
   {
      if (addingChild)
      {
         // verschachtelter Aufruf
         super.addView(child, params);
      } else
      {
         // Prozess starten
         addingChild = true;
         super.addView(child, params);
         applyChildDefaults(child);
         addingChild = false;
      }
   }

   @Override
   protected boolean isValidLayoutParams(ViewGroup.LayoutParams p)
   {
      // Only DialogLayoutParams pass this check; other params are treated as invalid.
      return p instanceof DialogLayoutParams;
   }

   @Override
   protected DialogLayoutParams createDefaultLayoutParams()
   {
      // A child added without params is wrap_content in both directions with the default alignment
      // of 12.
      return new DialogLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
   }

   @Override
   protected final boolean fitSystemWindows(Rect insets)
   {
      // The InsetsPadding rule decides the result: return super's result; call super but return
      // false; or return false without calling super.
      switch (InsetsPadding.applyInsets(fitRule, this, insets))
      {
         case fswReturnSuperOfOwner:
            return super.fitSystemWindows(insets);

         case fswReturnFalseAndCallSuperOfOwner:
            // Super aufrufen und nach beendigung stets false zurück geben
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
      // The fit rule draws after the normal content.
      InsetsPadding.onDraw(fitRule, canvas, this);
   }

   @Override
   protected final void onLayout(boolean changed, int l, int t, int r, int b)
   {
      // Koordinaten des Container-Bereichs
      int left = getPaddingLeft();
      int top = getPaddingTop();
      int right = getMeasuredWidth() - getPaddingRight();
      int bottom = getMeasuredHeight() - getPaddingBottom();

      // Kinder layouten
      int count = getChildCount();
      // Each visible child is placed on its own against the same content box, so later children
      // draw over earlier ones.
      for (int i = 0; i < count; i++)
      {
         View view = getChildAt(i);
         if (isViewVisible(view))
         {
            int l1, t1, r1, b1;

            LayoutParams params = view.getLayoutParams();
            // 12 ist die Standard-Ausrichtung
            int alignment = (params instanceof DialogLayoutParams) ? ((DialogLayoutParams)params).alignment : 12;

            // Ausrichtung ermitteln
            int hAlign = FlagUtils.extractFlagsA(alignment);
            // In the switches below, horizontal 4 centers and 16 aligns to the right, and vertical
            // 8 centers and 32 aligns to the bottom; any other value aligns left or top.
            int vAlign = FlagUtils.extractFlagsB(alignment);

            // Breite und Höhe des Controls ermitteln
            int chldWidth = view.getMeasuredWidth();
            int chldHeight = view.getMeasuredHeight();

            // Koordinaten ermitteln
            switch (hAlign)
            {
               case 4:
                  // Centering example: with left 0, right 100 and a child 31 wide, l1 = 50 - 15 =
                  // 35 and r1 = 50 + 16 = 66. A child 120 wide is clipped to 0..100.
                  l1 = Math.max(left, left + ((right - left) / 2) - (chldWidth / 2));
                  r1 = Math.min(right, left + ((right - left) / 2) + (chldWidth - chldWidth / 2));
                  break;
               case 16:
                  r1 = right;
                  // The child is right-aligned, and if it is wider than the area its left edge is
                  // clamped to the padding.
                  l1 = Math.max(left, r1 - chldWidth);
                  break;

               // default ist links
               default:
                  l1 = left;
                  // The child is left-aligned, and its right edge is clipped to the content area.
                  r1 = Math.min(right, l1 + chldWidth);
                  break;
            }

            // Koordinaten ermitteln
            switch (vAlign)
            {
               case 8:
                  // The vertical placement uses the same centering and clamping arithmetic as the
                  // horizontal one.
                  t1 = Math.max(top, top + ((bottom - top) / 2) - (chldHeight / 2));
                  b1 = Math.min(bottom, top + ((bottom - top) / 2) + (chldHeight - chldHeight / 2));
                  break;
               case 32:
                  b1 = bottom;
                  t1 = Math.max(top, b1 - chldHeight);
                  break;

               // default ist oben
               default:
                  t1 = top;
                  b1 = Math.min(bottom, t1 + chldHeight);
                  break;
            }

            // Control layouten
            view.layout(l1, t1, r1, b1);
         }
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      // Paddings ermitteln
      int horPlus = getHorizontalPadding(this);
      // The padding amounts are taken off the parent size to limit the children and added back to
      // the measured result.
      int vertPlus = getVerticalPadding(this);

      // Dimensionen ermitteln
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int childWidthSpec = widthMeasureSpec;
      int maxWidth = -1;
      int minWidth = -1;
      switch (widthMode)
      {
         case MeasureSpec.AT_MOST:
         case MeasureSpec.EXACTLY:
         {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            // The configured maximum is resolved against the full parent size with -1 as fallback,
            // and any negative result means no maximum.
            int defValue = widthMaxValue.resolve(parentWidth, -1);

            // Example: parent 400, padding 32 and maximum 300 give maxWidth = min(300, 368) = 300.
            maxWidth = Math.max(parentWidth - horPlus, 0);
            if (defValue >= 0)
            {
               maxWidth = Math.min(defValue, maxWidth);
            }

            minWidth = widthMinValue.resolve(parentWidth, -1);

            // Spezifikation für Kinder anpassen
            childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);

            // Min-Width begrenzen
            if (defValue >= 0)
            {
               // The minimum never exceeds the configured maximum; a minimum of 350 with a maximum
               // of 300 becomes 300. A missing minimum stays -1.
               minWidth = Math.min(minWidth, defValue);
            }
            break;
         }

         // In UNSPECIFIED mode the parent spec passes through and no maximum or minimum applies,
         // since both stay -1.
         case MeasureSpec.UNSPECIFIED:
            break;
      }

      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int childHeightSpec = heightMeasureSpec;
      int maxHeight = -1;
      int minHeight = -1;
      switch (heightMode)
      {
         case MeasureSpec.AT_MOST:
         case MeasureSpec.EXACTLY:
         {
            int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            int defValue = heightMaxValue.resolve(parentHeight, -1);

            // Spezifikation für Kinder anpassen
            maxHeight = Math.max(parentHeight - vertPlus, 0);
            if (defValue >= 0)
            {
               maxHeight = Math.min(defValue, maxHeight);
            }
            // The child spec keeps the parent's mode but uses the reduced maximum size.
            childHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);

            minHeight = heightMinValue.resolve(parentHeight, -1);

            // Min-Height begrenzen
            if (defValue >= 0)
            {
               minHeight = Math.min(minHeight, defValue);
            }
            break;
         }


         case MeasureSpec.UNSPECIFIED:
            break;
      }

      // Kinder layouten
      int cx_max = 0;
      int cy_max = 0;
      // Only visible children are measured, and they contribute to the size.
      int count = getChildCount();
      for (int i = 0; i < count; i++)
      {
         View view = getChildAt(i);
         if (isViewVisible(view))
         {
            LayoutParams lpView = view.getLayoutParams();
            // A child without layout params is measured as wrap_content.
            int width = (lpView == null) ? LayoutParams.WRAP_CONTENT : lpView.width;
            int height = (lpView == null) ? LayoutParams.WRAP_CONTENT : lpView.height;

            // Dimensionen anpassen
            if ((maxWidth > 0) && (width > 0) && (width > maxWidth))
            {
               // Only explicit pixel sizes are clamped here, e.g. 500 becomes 300. match_parent
               // and wrap_content are limited through childWidthSpec instead.
               width = maxWidth;
            }
            if ((maxHeight > 0) && (height > 0) && (height > maxHeight))
            {
               height = maxHeight;
            }

            // Spezifikationen ermitteln
            int widthSpec = getChildMeasureSpec(childWidthSpec, 0, width);
            // No extra padding is passed, because the child specs already exclude this view's
            // padding.
            int heightSpec = getChildMeasureSpec(childHeightSpec, 0, height);

            // Control layouten
            view.measure(widthSpec, heightSpec);

            // A wrap_content child narrower than the minimum is measured again with the minimum as
            // an exact size. For example, a child measuring 150 with a minimum of 200 ends up 200
            // wide. A minimum of -1 never triggers this.
            if ((width == LayoutParams.WRAP_CONTENT) && (minWidth > view.getMeasuredWidth()))
            {
               // Control nochmal mit korrigierter Breite layouten
               widthSpec = getChildMeasureSpec(childWidthSpec, 0, minWidth);
               view.measure(widthSpec, heightSpec);
            }
            // The height correction reuses the width spec, which may already hold the corrected
            // minimum width.
            if ((height == LayoutParams.WRAP_CONTENT) && (minHeight > view.getMeasuredHeight()))
            {
               // Control nochmal mit korrigierter Höhe layouten
               heightSpec = getChildMeasureSpec(childHeightSpec, 0, minHeight);
               view.measure(widthSpec, heightSpec);
            }

            // Dimensionen ermitteln
            cx_max = Math.max(cx_max, view.getMeasuredWidth());
            // The content size is the widest and the tallest child, which may be two different
            // children.
            cy_max = Math.max(cy_max, view.getMeasuredHeight());
         }
      }

      // Eigene Dimension "layouten"
      cx_max += horPlus;
      cy_max += vertPlus;
      setMeasuredSize(widthMeasureSpec, cx_max, heightMeasureSpec, cy_max);
   }


// public members declarations
   public static final class DialogLayoutParams extends ViewGroup.LayoutParams
   {
      public DialogLayoutParams(int width, int height)
      {
         super(width, height);
         // 12 is the default alignment used by every constructor when nothing else is given.
         alignment = 12;
      }

      public DialogLayoutParams(Context c, AttributeSet attrs)
      {
         super(c, attrs);
         alignment = 12;
         TypedArray attribs = obtainStyledAttributes(c, attrs, ATTRS);
         if (attribs != null)
         {
            try
            {
               int count = attribs.getIndexCount();
               for (int i = 0; i < count; i++)
               {
                  int index = attribs.getIndex(i);
                  if (index == AttrIds.CsDialogView_Layout_layout_csAlignment)
                  {
                     // The alignment flags come from csAlignment, and the current default is kept
                     // when the attribute cannot be read.
                     alignment = FlagUtils.getIntAttr(attribs, index, alignment);
                  } else if (Tracer.debugEnabled)
                  {
                     Tracer.assertNotEqual(this, "Unhandled Index: " + index);
                  }
               }
            } finally
            {
               attribs.recycle();
            }
         }
      }

      public DialogLayoutParams(ViewGroup.LayoutParams params)
      {
         super(params);
         // Copied params keep their alignment only if they are already DialogLayoutParams; any
         // other type resets it to 12.
         alignment = (params instanceof DialogLayoutParams) ? ((DialogLayoutParams)params).alignment : 12;
      }

   // private members
      private int alignment;

      private static final int[] ATTRS = AttrIds.CsDialogView_Layout;
   }

// private members declarations
   private final DimensionValue widthMaxValue = new DimensionValue();
   private final DimensionValue widthMinValue = new DimensionValue();
   private final DimensionValue heightMaxValue = new DimensionValue();
   private final DimensionValue heightMinValue = new DimensionValue();

   /**
    * A value of 0 means children keep their own padding.
    */
   private int childPadding = 0;
   private Drawable backgroundDrawable = null;
   private InsetsPadding fitRule = null;

   /**
    * Set only while the outermost addView call runs, so that nested overload calls skip
    * applyChildDefaults.
    */
   private boolean addingChild = false;

// private constants declarations
   private static final int[] ATTRS = AttrIds.CsDialogView;
}
