/*
 * Builds a TextView's displayed text from styled attributes or setter values. Numbers are
 * formatted with a set count of decimals and can be blanked when zero. Strings get a prefix, a
 * suffix and a unit, then pass through the configured case transform. Each constructor hands its
 * styled attributes to applyAttributes, which reads the fields, sets the initial value according
 * to the declared text type and then marks the view initialized, so later case changes
 * re-transform the current text. When a scroll bar is enabled, the scroll offsets are saved in a
 * ScrollSavedState and reapplied in a posted Runnable.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.resources.AttrIds;
import app.util.MathUtils;
import app.util.StringUtils;
import app.util2.ParcelUtils;
import app.util2.Tracer;
import de.zentedor.tools.ui.gravity.TextCase;
import de.zentedor.tools.ui.gravity.TextType;

public class CsTextView extends TextView
{
	private static final int[] attrs = AttrIds.CsTextView;

	/**
	 * Stays false until applyAttributes has finished; setTextCaseType only rewrites the current
	 * text once it is true.
	 */
	private boolean initialized = false;
	private String unit = null;

	private boolean localizedOutput = true;
	private boolean showZeroValue = true;
	private boolean endingWithDoublePoint = false;
	/**
	 * The initial 1 only survives when no attributes array is given, because applyAttributes
	 * resets it to 0 before reading csDecimals.
	 */
	private int decimals = 1;

	/**
	 * Applied by setValue(String) to the whole composed text, including the prefix, suffix and
	 * unit.
	 */
	private TextCase textCaseType = TextCase.ctNormal;

	private String valuePrefix = null;
	private String valueSuffix = null;

	public CsTextView(Context pContext)
	{
		super(pContext);

		applyAttributes(BaseViewGroup.obtainStyledAttributes(pContext, attrs));
	}

	public CsTextView(Context pContext, AttributeSet pAttrs)
	{
		super(pContext, pAttrs);

		applyAttributes(BaseViewGroup.obtainStyledAttributes(pContext, pAttrs, attrs));
	}

	public CsTextView(Context pContext, AttributeSet pAttrs, int pDefStyle)
	{
		super(pContext, pAttrs, pDefStyle);

		applyAttributes(BaseViewGroup.obtainStyledAttributes(pContext, pAttrs, pDefStyle, attrs));
	}

	public CsTextView(Context pContext, AttributeSet pAttrs, int pDefStyleAttr, int pDefStyleRes)
	{
		super(pContext, pAttrs, pDefStyleAttr, pDefStyleRes);

		applyAttributes(BaseViewGroup.obtainStyledAttributes(pContext, pAttrs, pDefStyleAttr, pDefStyleRes, attrs));
	}

	private final void formatValue(final double pValue, final int pDecimals)
	{
		// A zero hidden by showZeroValue becomes an empty string, which setValue(String) shows as
		// empty text with no prefix, suffix or unit.
		final String zText = ((pValue == 0.0) && !showZeroValue) ? "" :
			(localizedOutput) ? StringUtils.formatDouble(pValue, pDecimals) : MathUtils.formatDecimal(pValue, pDecimals);

		setValue(zText);
	}

	private final void applyAttributes(final TypedArray pAttributes)
	{
		if (pAttributes != null) {
			String zText = null;
			TextType zValueType = TextType.ttString;

			// Without a csDecimals attribute, double and float values set later are formatted with
			// no decimals.
			decimals = 0;

			String zFromArraySeparator = null;
			int zFromArrayResource = 0;

			try {
				final int zCount = pAttributes.getIndexCount();
				int zAttrIndex;

				// getIndexCount and getIndex cover only the attributes that actually carry a
				// value, so fields with no attribute keep their defaults.
				for (int i = 0; i < zCount; i++) {
					zAttrIndex = pAttributes.getIndex(i);
					if (zAttrIndex == AttrIds.CsTextView_csValue)
						zText = pAttributes.getString(zAttrIndex);
					else if (zAttrIndex == AttrIds.CsTextView_csTextCaseType)
						textCaseType = TextCase.fromLabel(pAttributes.getString(zAttrIndex));
					else if (zAttrIndex == AttrIds.CsTextView_csMathUnit)
						unit = pAttributes.getString(zAttrIndex);
					else if (zAttrIndex == AttrIds.CsTextView_csShowZeroValue)
						showZeroValue = pAttributes.getBoolean(zAttrIndex, showZeroValue);
					else if (zAttrIndex == AttrIds.CsTextView_csLocalizedOutput)
						localizedOutput = pAttributes.getBoolean(zAttrIndex, localizedOutput);
					else if (zAttrIndex == AttrIds.CsTextView_csDecimals)
						decimals = pAttributes.getInt(zAttrIndex, decimals);
					else if (zAttrIndex == AttrIds.CsTextView_csEndingWithDoublePoint)
						endingWithDoublePoint = pAttributes.getBoolean(zAttrIndex, endingWithDoublePoint);
					else if (zAttrIndex == AttrIds.CsTextView_csValuePrefix)
						valuePrefix = pAttributes.getString(zAttrIndex);
					else if (zAttrIndex == AttrIds.CsTextView_csValueSuffix)
						valueSuffix = pAttributes.getString(zAttrIndex);
					else if (zAttrIndex == AttrIds.CsTextView_csTextType)
						zValueType = TextType.fromName(pAttributes.getString(zAttrIndex));
					else if (zAttrIndex == AttrIds.CsTextView_csValueFromArray)
						zFromArrayResource = pAttributes.getResourceId(zAttrIndex, 0);
					else if (zAttrIndex == AttrIds.CsTextView_csValueFromArraySeparator)
						zFromArraySeparator = pAttributes.getString(zAttrIndex);
					else if (Tracer.debugEnabled)
						Tracer.assertNotEqual(this, "Unhandled Index: " + zAttrIndex);
				}
			}
			finally {
				// Recycled in finally so the TypedArray goes back to the pool even if a getter
				// throws; it must not be read after this point.
				pAttributes.recycle();
			}

			// The initial value is applied only after the loop, so the prefix, suffix, unit,
			// decimals and case from the same XML all affect it, whatever order the attributes
			// come in.
			switch (zValueType) {
				case ttDouble: setValue(StringUtils.toDouble(zText)); break;
				case ttFloat: setValue(StringUtils.toFloat(zText)); break;
				case ttInteger: setValue(StringUtils.toInt(zText)); break;
				// HTML skips setValue, so the prefix, suffix, unit and case transform are not
				// applied to it.
				case ttHtml:
					// In the layout editor the HTML source is shown as plain text instead of being
					// converted to spans.
					if (isInEditMode()) {
						if (StringUtils.isNotEmpty(zText))
							setValue(zText);
					}
					else
						setHtml(zText);
					break;
				// Plain string text wins; the string-array resource is used only when csValue is
				// empty or absent.
				default:
					if (StringUtils.isNotEmpty(zText))
						setValue(zText);
					else {
						// The array entries are joined with csValueFromArraySeparator, or with a
						// single space when no separator is set.
						if (zFromArrayResource != 0)
							setValue(StringUtils.joinWithSeparator(((zFromArraySeparator == null) ? " " : zFromArraySeparator),
								StringUtils.stringArrayResource(getContext(), zFromArrayResource)));
					}
			}

		}

		// Also reached when no attributes were given, and it covers text that bypassed setValue,
		// such as the HTML branch.
		if (endingWithDoublePoint)
			setText(StringUtils.ensureSuffix(getText().toString(), ":"));

		// Gives a vertically scrollable text touch scrolling; without it, the scroll bar would not
		// respond to drags.
		if (isVerticalScrollBarEnabled())
			setMovementMethod(ScrollingMovementMethod.getInstance());

		initialized = true;
	}

	public final String getTextValue()
	{
		return getText().toString();
	}

	/**
	 * Never returns null; an unset unit reads as an empty string.
	 */
	public final String getUnit()
	{
		return (unit == null) ? "" : unit;
	}

	@Override
	public final void onRestoreInstanceState(final Parcelable pState)
	{
		// States saved when no scroll bar was enabled are plain super states, so they go straight
		// to TextView.
		if (!(pState instanceof ScrollSavedState)) {
			super.onRestoreInstanceState(pState);
			return;
		}

		final ScrollSavedState zScrollSavedState = (ScrollSavedState) pState;
		super.onRestoreInstanceState(zScrollSavedState.getSuperState());

		final Integer scrollX = zScrollSavedState.scrollX;
		final Integer scrollY = zScrollSavedState.scrollY;

		if ((scrollX != null) || (scrollY != null)) {
			// Deferred with post and clamped to the measured width and height, so an offset saved
			// under a larger layout cannot scroll past the current size.
			post(new Runnable()
			{
				@Override
				public final void run()
				{
					// A null offset means that axis had no scroll bar when the state was saved, so
					// only the recorded axes are restored.
					if (scrollX != null) {
						if (scrollY != null)
							CsTextView.this.scrollTo(Math.min(scrollX, CsTextView.this.getMeasuredWidth()), Math.min(scrollY, CsTextView.this.getMeasuredHeight()));
						else
							CsTextView.this.setScrollX(Math.min(scrollX, CsTextView.this.getMeasuredWidth()));
					}
					else
						CsTextView.this.setScrollY(Math.min(scrollY, CsTextView.this.getMeasuredHeight()));
				}
			});
		}
	}

	@Override
	public final Parcelable onSaveInstanceState()
	{
		final Parcelable zSuperState = super.onSaveInstanceState();
		final boolean zIsHorizontalScrollBarEnabled = isHorizontalScrollBarEnabled();
		final boolean zIsVerticalScrollBarEnabled = isVerticalScrollBarEnabled();

		// A custom state is written only when some scroll bar is enabled; otherwise the plain
		// super state keeps the restore path simple.
		if (zIsHorizontalScrollBarEnabled || zIsVerticalScrollBarEnabled) {
			final ScrollSavedState zSavedState = new ScrollSavedState(zSuperState);
			zSavedState.scrollX = (zIsHorizontalScrollBarEnabled) ? Integer.valueOf(getScrollX()) : null;
			zSavedState.scrollY = (zIsVerticalScrollBarEnabled) ? Integer.valueOf(getScrollY()) : null;

			return zSavedState;
		}
		else
			return zSuperState;
	}

	public final void setDecimals(final int pDecimals)
	{
		// Negative counts are clamped to 0; the displayed text is not reformatted, so the value
		// takes effect on the next numeric setValue.
		decimals = MathUtils.max(pDecimals, 0);
	}

	public final void setHtml(final Spanned pValue)
	{
		// A null Spanned shows empty text.
		setText((pValue == null) ? "" : pValue);
	}

	public final void setHtml(final String pValue)
	{
		setHtml(StringUtils.htmlToSpanned(getContext(), pValue));
	}

	public final void setLocalizedOutput(final boolean pLocalizedOutput)
	{
		localizedOutput = pLocalizedOutput;
	}

	public final void setShowZeroValue(final boolean pShowZeroValue)
	{
		showZeroValue = pShowZeroValue;
	}

	public final void setTextCaseType(final TextCase pCaseType)
	{
		// A null case type falls back to the enum constant with ordinal 0.
		textCaseType = (pCaseType == null) ? TextCase.fromOrdinal(0) : pCaseType;

		// Transforms the text already on screen, which already includes the prefix, suffix and
		// unit.
		if (initialized)
			setText(textCaseType.transform(getTextValue()));
	}

	public final void setUnit(final int pUnitRes)
	{
		// The unit becomes null when the resource cannot be resolved, so no unit is appended.
		unit = StringUtils.resourceStringOr(getContext(), pUnitRes, null);
	}

	public final void setUnit(final String pUnit)
	{
		unit = pUnit;
	}

	public final void setValue(final double pValue)
	{
		formatValue(pValue, decimals);
	}

	public final void setValue(final float pValue)
	{
		formatValue(pValue, decimals);
	}

	public final void setValue(final int pValue)
	{
		// Integers are always formatted with 0 decimals, whatever the decimals field holds.
		formatValue(pValue, 0);
	}

	public final void setValue(final String pValue)
	{
		String zText = "";

		// Null or empty input gives empty text without a prefix, suffix or unit. With prefix "ca.
		// ", value "12", no suffix and unit "kg", the composed text is "ca. 12 kg", and a colon is
		// appended when endingWithDoublePoint is set.
		if (StringUtils.isNotEmpty(pValue)) {
			zText = ((valuePrefix == null) ? "" : valuePrefix) +
				pValue +
				((valueSuffix == null) ? "" : valueSuffix) +
				(StringUtils.isNotEmpty(unit) ? (" " + unit) : "");

			if (endingWithDoublePoint)
				zText = StringUtils.ensureSuffix(zText, ":");
		}

		setText(textCaseType.transform(zText));
	}

	/**
	 * Holds the scroll offsets next to the TextView super state; each offset is null when its axis
	 * had no scroll bar.
	 */
	private static final class ScrollSavedState extends View.BaseSavedState
	{
		/**
		 * Required by Parcelable so the framework can rebuild the state from a Parcel.
		 */
		public static final Parcelable.Creator<ScrollSavedState> CREATOR =
			new Parcelable.Creator<ScrollSavedState>()
			{
				@Override
				public final ScrollSavedState createFromParcel(final Parcel pIn)
				{
					return new ScrollSavedState(pIn);
				}

				@Override
				public final ScrollSavedState[] newArray(final int pSize)
				{
					return new ScrollSavedState[pSize];
				}
			};

		Integer scrollX = null;
		Integer scrollY = null;

		private ScrollSavedState(final Parcel pIn)
		{
			super(pIn);
			// The read order must match the write order in writeToParcel: scrollX first, then
			// scrollY.
			scrollX = ParcelUtils.readNullableInt(pIn);
			scrollY = ParcelUtils.readNullableInt(pIn);
		}

		private ScrollSavedState(final Parcelable pSuperState)
		{
			super(pSuperState);
		}

		@Override
		public final void writeToParcel(final Parcel pOut, final int pFlags)
		{
			super.writeToParcel(pOut, pFlags);
			ParcelUtils.writeNullableInt(pOut, scrollX);
			ParcelUtils.writeNullableInt(pOut, scrollY);
		}
	}
}
