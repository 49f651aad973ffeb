/*
 * Shows a numeric or text value on a Button, followed by an optional unit. The XML attributes are
 * read once at construction into the unit, zero-display, localization and decimals settings. The
 * initial csValue is then parsed by text type and passed to the setValue overloads. Numeric values
 * go through formatValue, and every path ends in setValue(String), which appends the unit and
 * calls setText. Changing the unit or a formatting setting does not redraw the current text, so
 * setValue must be called again afterwards.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import app.resources.AttrIds;
import app.util.MathUtils;
import app.util.StringUtils;
import de.zentedor.tools.ui.gravity.TextType;

public final class CsButton extends Button
{

// construction

   public CsButton(Context context, AttributeSet attrs, int defStyle)
   {
      super(context, attrs, defStyle);
      readAttributes(context, attrs);
   }

   public CsButton(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      readAttributes(context, attrs);
   }

   public CsButton(Context context)
   {
      super(context);
   }


// construction helpers

   private final void formatValue(double value, int decimals)
   {
      String text;
      {
         // An exact zero with showZeroValue off becomes an empty string, and setValue(String) then
         // clears the text without appending the unit.
         if ((value == 0.0) && (!showZeroValue))
         {
            text = "";
         } else
         {
            // The localizedOutput flag picks between the locale-aware formatter and the plain
            // decimal formatter, both with the same number of decimals.
            text = localizedOutput ? StringUtils.formatDouble(value, decimals) : MathUtils.formatDecimal(value, decimals);
         }
      }
      setValue(text);
   }

   private final void readAttributes(Context context, AttributeSet attrs)
   {
      TypedArray attribs = UiUtils.obtainStyledAttrs(context, attrs, AttrIds.CsButton, 0, 0);
      if (attribs != null)
      {
         try
         {
            String text = attribs.getString(AttrIds.CsButton_csValue);
            // Unit and formatting flags are read before the value is set below, because the
            // setValue overloads use them.
            unit = attribs.getString(AttrIds.CsButton_csMathUnit);
            showZeroValue = attribs.getBoolean(AttrIds.CsButton_csShowZeroValue, true);
            localizedOutput = attribs.getBoolean(AttrIds.CsButton_csLocalizedOutput, true);
            // Inflated buttons default to 0 decimals, while buttons built with the one-argument
            // constructor keep the field default of 1.
            decimals = attribs.getInt(AttrIds.CsButton_csDecimals, 0);

            // SetText
            switch (TextType.fromName(attribs.getString(AttrIds.CsButton_csTextType)))
            {
               case ttInteger:
                  // Integers are always formatted with 0 decimals, whatever csDecimals says.
                  setValue(StringUtils.toInt(text)); break;

               case ttFloat:
                  setValue(StringUtils.toFloat(text)); break;

               case ttDouble:
                  setValue(StringUtils.toDouble(text)); break;

               default:
                  // An empty csValue leaves the button's existing text untouched instead of
                  // clearing it.
                  if (StringUtils.isNotEmpty(text))
                  {
                     setValue(text);
                  }
                  break;
            }
         } finally
         {
            attribs.recycle();
         }
      }
   }

   // public functions
   public final String getUnit()
   {
      return unit == null ? "" : unit;
   }

   public final void setDecimals(int decimals)
   {
      // Negative counts are clamped, so -3 becomes 0.
      this.decimals = MathUtils.max(decimals, 0);
   }

   public final void setLocalizedOutput(boolean localized)
   {
      this.localizedOutput = localized;
   }

   public final void setShowZeroValue(boolean show)
   {
      this.showZeroValue = show;
   }

   public final void setUnit(int unitId)
   {
      // The fallback is null, which setValue treats as no unit.
      this.unit = StringUtils.resourceStringOr(getContext(), unitId, null);
   }

   public final void setUnit(String unit)
   {
      this.unit = unit;
   }

   public final void setValue(double value)
   {
      formatValue(value, decimals);
   }

   public final void setValue(float value)
   {
      formatValue(value, decimals);
   }

   public final void setValue(int value)
   {
      formatValue(value, 0);
   }

   public final void setValue(String value)
   {
      String text;
      {
         if (StringUtils.isNotEmpty(value))
         {
            // For example, value "12.5" with unit "kg" gives "12.5 kg", and with no unit it gives
            // "12.5".
            text = StringUtils.nullToEmpty(value) + (StringUtils.isNotEmpty(unit) ? " " + unit : "");
         } else
         {
            text = "";
         }
      }
      setText(text);
   }

// private members
   private String unit = null;
   private boolean localizedOutput = true;
   private boolean showZeroValue = true;
   private int decimals = 1;

}
