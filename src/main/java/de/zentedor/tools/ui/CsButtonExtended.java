/*
 * Builds a button-like view group from a layout holding a text view between a left and a right
 * image view. The constructors read the description, text colour, images and background from
 * attributes and push them into those children. Every image setter updates its ImageView and then
 * calls initLayout, which raises both images' minimum width to the wider one; onMeasure does the
 * same. The low four bits of extraState select first, middle, last and horizontal drawable states.
 * The state arrays for each combination are built once into a static cache and merged in
 * onCreateDrawableState. setEnabled passes changes on to the children.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.strings.LayoutIds;
import app.lib.core.ThemeAttrIds;
import app.resources.ViewIds;
import app.util.ArrayUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.BitFlags;

public final class CsButtonExtended extends SingleLayoutViewGroup
{

// construction

   public CsButtonExtended(Context context)
   {
      super(context);
      // With no AttributeSet, only the style values for ATTRS are obtained.
      readAttributes(obtainStyledAttributes(ATTRS));
   }

   public CsButtonExtended(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      readAttributes(obtainStyledAttributes(attrs, ATTRS));
   }

   public CsButtonExtended(Context context, AttributeSet attrs, int defStyle)
   {
      super(context, attrs, defStyle);
      readAttributes(obtainStyledAttributes(attrs, defStyle, ATTRS));
   }


// construction helpers

   private final void readAttributes(TypedArray attribs)
   {
      String description = null;
      // textColor holds a colour resource id rather than a colour value; UiUtils.getColor resolves
      // it below.
      int imageLeftId = 0, imageRightId = 0, backgroundId = 0, textColor = android.R.color.black;
      if (attribs != null)
      {
         try
         {
            description = attribs.getString(AttrIds.CsButtonExtended_csDescription);
            textColor = attribs.getResourceId(AttrIds.CsButtonExtended_csTextColor, textColor);
            imageLeftId = attribs.getResourceId(AttrIds.CsButtonExtended_csImageLeft, imageLeftId);
            imageRightId = attribs.getResourceId(AttrIds.CsButtonExtended_csImageRight, imageRightId);
            backgroundId = attribs.getResourceId(AttrIds.CsButtonExtended_csBackground, backgroundId);
         } finally
         {
            attribs.recycle();
         }
      }

      // Controls initialisieren
      textView = (TextView)findView(ViewIds.cs_tvViewButtonExtended);
      // Each child lookup may return null, so most setters check the field before using it.
      leftImage = (ImageView)findView(ViewIds.cs_ivViewButtonExtendedLeft);
      rightImage = (ImageView)findView(ViewIds.cs_ivViewButtonExtendedRight);

      // Without a csDescription, the simple class name is shown, i.e. "CsButtonExtended".
      setText(description == null ? TAG : description);
      setTextColor(UiUtils.getColor(getContext(), textColor));
      setTextStyle(Typeface.NORMAL);

      if (leftImage != null)
      {
         if (imageLeftId != 0)
         {
            leftImage.setImageResource(imageLeftId);
         } else
         {
            // An image id of 0 clears the image view with a null bitmap instead of keeping
            // whatever the layout set.
            leftImage.setImageBitmap(null);
         }
      }
      if (rightImage != null)
      {
         if (imageRightId != 0)
         {
            rightImage.setImageResource(imageRightId);
         } else
         {
            rightImage.setImageBitmap(null);
         }
      }

      // The background is applied only outside the layout editor's preview.
      if (!isInEditMode())
      {
         setBackgroundResource(backgroundId == 0 ? DrawableIds.cs_button_bg : backgroundId);
      }
   }

   private final void initLayout()
   {
      if ((leftImage != null) && (rightImage != null))
      {
         // These are the widths from the previous measure pass, so a newly set image affects the
         // shared minimum only after it has been measured once. For example, with a left width of
         // 24 and a right width of 40, both minimums become 40.
         int maxWidth = MathUtils.max(leftImage.getMeasuredWidth(), rightImage.getMeasuredWidth());

         leftImage.setMinimumWidth(maxWidth);
         rightImage.setMinimumWidth(maxWidth);
      }
   }

   private final static int[] buildStateArray(int extraState)
   {
      // Zugriff auf Cache
      int index = extraState & 0x0F;
      // Only bits 0x01 to 0x08 count, so extraState 0x15 gives index 5 (first and last), and 0x10
      // gives index 0, which returns null.
      if (index != 0)
      {
         // Cache erzeugen
         if (stateArrayCache == null)
         {
            // There are 16 slots, one per bit combination; the table is static and shared by all
            // instances.
            stateArrayCache = new int[0x10][];
         }

         // Array aus dem Cache nehmen
         int[] stateArray = stateArrayCache[index];

         // neues Array anlegen, wenn noch keines vorhanden ist
         if (stateArray == null)
         {
            // Bit 0x01 maps to first, 0x02 to middle, 0x04 to last and 0x08 to the horizontal
            // theme state.
            int firstState = BitFlags.hasAllFlags(index, 0x01) ? android.R.attr.state_first : 0;
            int middleState = BitFlags.hasAllFlags(index, 0x02) ? android.R.attr.state_middle : 0;
            int lastState = BitFlags.hasAllFlags(index, 0x04) ? android.R.attr.state_last : 0;
            int horizontalState = BitFlags.hasAllFlags(index, 0x08) ? ThemeAttrIds.state_horizontal : 0;

            int count = 0;
            count += (firstState != 0) ? 1 : 0;
            count += (middleState != 0) ? 1 : 0;
            count += (lastState != 0) ? 1 : 0;
            count += (horizontalState != 0) ? 1 : 0;

            // The array length equals the number of states found, in a fixed order. For example,
            // index 0x0B gives [first, middle, horizontal].
            stateArray = new int[count];
            if (count > 0)
            {
               int pos = 0;
               if (firstState != 0)
               {
                  stateArray[pos++] = firstState;
               }
               if (middleState != 0)
               {
                  stateArray[pos++] = middleState;
               }
               if (lastState != 0)
               {
                  stateArray[pos++] = lastState;
               }
               if (horizontalState != 0)
               {
                  stateArray[pos++] = horizontalState;
               }
            }

            // The cached array is returned as is to every caller, so it must not be modified.
            stateArrayCache[index] = stateArray;
         }
         return stateArray;
      } else
      {
         return null;
      }
   }

   @Override
   protected final int getLayoutId()
   {
      return LayoutIds.cs_view_button_extended;
   }

   @Override
   protected final int[] onCreateDrawableState(int extraSpace)
   {
      // With no extra state, the normal drawable state is used unchanged.
      if (extraState == 0)
      {
         return super.onCreateDrawableState(extraSpace);
      }

      // A null or empty result, such as when only bits above 0x0F are set, also falls back to the
      // normal state.
      int[] stateArray = buildStateArray(extraState);
      if (ArrayUtils.isNullOrEmpty(stateArray))
      {
         return super.onCreateDrawableState(extraSpace);
      }

      // DrawableState erzeugen
      int[] drawableState;
      // Extra space is reserved for the custom states so mergeDrawableStates has free slots to
      // write into.
      drawableState = super.onCreateDrawableState(extraSpace + stateArray.length);

      // Custom State anhängen
      mergeDrawableStates(drawableState, stateArray);
      return drawableState;
   }

   @Override
   protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
   {
      // The minimum widths are made equal before the children are measured, so both image columns
      // come out the same width in this pass.
      initLayout();
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public final void setEnabled(boolean bEnabled)
   {
      // The enabled state is compared before super changes it, so the children are only updated on
      // a real change.
      boolean bChanged = bEnabled != isEnabled();
      super.setEnabled(bEnabled);
      if (bChanged)
      {
         // Erweiterte Steuerelemente
         UiUtils.enableViews(bEnabled, textView, new View[]{leftImage, rightImage});
      }
   }

   public final void setExtraState(int state)
   {
      if (extraState != state)
      {
         // refreshDrawableState makes the view rebuild its state through onCreateDrawableState; an
         // unchanged value triggers nothing.
         extraState = state;
         refreshDrawableState();
      }
   }

   public final void setImageLeftBitmap(Bitmap bitmap)
   {
      if (leftImage != null)
      {
         leftImage.setImageBitmap(bitmap);
      }
      // The minimum widths are recomputed after every image change, from the last measured sizes.
      initLayout();
   }

   public final void setImageLeftDrawable(Drawable drawable)
   {
      if (leftImage != null)
      {
         leftImage.setImageDrawable(drawable);
      }
      initLayout();
   }

   public final void setImageLeftMatrix(Matrix matrix)
   {
      if (leftImage != null)
      {
         leftImage.setImageMatrix(matrix);
      }
      initLayout();
   }

   public final void setImageLeftResource(int resId)
   {
      if (leftImage != null)
      {
         leftImage.setImageResource(resId);
      }
      initLayout();
   }

   public final void setImageRightBitmap(Bitmap bitmap)
   {
      if (rightImage != null)
      {
         rightImage.setImageBitmap(bitmap);
      }
      initLayout();
   }

   public final void setImageRightDrawable(Drawable drawable)
   {
      if (rightImage != null)
      {
         rightImage.setImageDrawable(drawable);
      }
      initLayout();
   }

   public final void setImageRightMatrix(Matrix matrix)
   {
      if (rightImage != null)
      {
         rightImage.setImageMatrix(matrix);
      }
      initLayout();
   }

   public final void setImageRightResource(int resId)
   {
      if (rightImage != null)
      {
         rightImage.setImageResource(resId);
      }
      initLayout();
   }

   public final void setText(int resId)
   {
      if (textView != null)
      {
         textView.setText(resId);
      }
   }

   public final void setText(CharSequence text)
   {
      if (text != null)
      {
         textView.setText(text);
      }
   }

   public final void setText(String text)
   {
      if (textView != null)
      {
         // A null string is shown as an empty text.
         textView.setText(StringUtils.nullToEmpty(text));
      }
   }

   public final void setTextColor(int color)
   {
      if (textView != null)
      {
         textView.setTextColor(color);
      }
   }

   public final void setTextColor(ColorStateList colors)
   {
      if (textView != null)
      {
         textView.setTextColor(colors);
      }
   }

   public final void setTextSize(float size)
   {
      if (textView != null)
      {
         // TextView.setTextSize(float) takes scaled pixels (sp); the two setTextSizePx overloads
         // below take raw pixels.
         textView.setTextSize(size);
      }
   }

   public final void setTextSizePx(float size)
   {
      if (textView != null)
      {
         textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
      }
   }

   public final void setTextSizePx(int size)
   {
      if (textView != null)
      {
         textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
      }
   }

   public final void setTextStyle(int style)
   {
      if (textView != null)
      {
         // The style is a Typeface constant such as Typeface.BOLD, applied to the default
         // typeface.
         textView.setTypeface(Typeface.defaultFromStyle(style));
      }
   }

// private members
   private static final String TAG = CsButtonExtended.class.getSimpleName();
   private static final int[] ATTRS = AttrIds.CsButtonExtended;

   private static int[][] stateArrayCache = null;

   private TextView textView;
   private ImageView leftImage;
   private ImageView rightImage;
   /**
    * The bit set passed to setExtraState; 0 means no custom drawable states.
    */
   private int extraState = 0;

}
