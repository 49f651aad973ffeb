/*
 * A titled numeric input with a plus/minus selector, configured from styled attributes. Typing in
 * the input or pressing plus or minus sends the new number to applyIntListeners or
 * applyDoubleListeners. The editAsDouble flag picks which one. There, optional listeners may
 * replace the number before setAmount writes it back into the input. Listeners are set per view,
 * one at a time or for many views at once through the static helpers. Each listener receives the
 * view that calls it, so one listener can serve several views.
 */
package de.zentedor.syr.connect.investigation.sheet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StyleableIds;
import app.ui.listeners.ExpandListener;
import app.ui.listeners.Transformer2;

import de.zentedor.syr.connect.ui.view.UiSelectorPlusMinusView;
import de.zentedor.tools.ui.CsEditText;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;

public class UiInvShBuildingDetailsSelectorView extends SingleLayoutViewGroup
		implements ExpandListener, CsEditText.OnCsEditTextListener {
	
	private static final int[] styleableIds = StyleableIds.UiInvShBuildingDetailsSelectorView;
	
	private CsTextView titleView;

	/**
	 * Public, so callers can reach the input directly. It may be null when the layout lacks this
	 * child, and every use in this class checks for that.
	 */
	public CsEditText inputView;

	private UiSelectorPlusMinusView plusMinusView;
	
	/**
	 * Chooses whole-number or decimal handling for both typed and stepped values. It is set once
	 * from the appEditAsDouble attribute and defaults to false.
	 */
	private boolean editAsDouble = false;
	
	/**
	 * Optional transformers consulted on each value change; a null return from either means the
	 * value is not replaced by that listener.
	 */
	private Transformer2<Integer> intValueListener = null;
	private Transformer2<Double> doubleValueListener = null;
	


//////////////////////////////////////////////////////////////////////////////
// Construction

	public UiInvShBuildingDetailsSelectorView(Context context) {
		super(context);
		// Each constructor first calls the matching superclass constructor and then reads its
		// styled attributes; this form passes no AttributeSet.
		readAttributes(obtainStyledAttributes(styleableIds));
	}

	public UiInvShBuildingDetailsSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(obtainStyledAttributes(attrs, styleableIds));
	}

	public UiInvShBuildingDetailsSelectorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(obtainStyledAttributes(attrs, defStyle, styleableIds));
	}

	public UiInvShBuildingDetailsSelectorView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		readAttributes(obtainStyledAttributes(attrs, defStyle, defStyleRes, styleableIds));
	}
	
	
//////////////////////////////////////////////////////////////////////////////
// An initialization method

	private final void readAttributes(TypedArray a) {
	
		// Children are looked up before the attributes are read, so that setTitle and the decimal
		// setup below can use them.
		titleView = (CsTextView)findView(ResourceIds.tvIsiDetBowBuildingDetailsSelViewTitle);
		inputView = (CsEditText)findView(ResourceIds.edtIsiDetBowBuildingDetailsSelViewInput);
	
		plusMinusView = (UiSelectorPlusMinusView)findView(ResourceIds.spmvIsiDetBowBuildingDetailsSelViewSelector);
		// Registers this view as the selector's click handler, so plus and minus presses reach
		// onExpandChanged.
		if (plusMinusView != null)
			plusMinusView.setOnPlusMinusClickListener(this);

		if (inputView != null)
			inputView.setOnCsEditTextListener(this);

		// Used when no TypedArray is given or an attribute is absent: three decimals and no title.
		int decimals = 3;
		String title = null;
		if (a != null) {
			try {
				title = a.getString(StyleableIds.UiInvShBuildingDetailsSelectorView_csTitle);
				editAsDouble = a.getBoolean(StyleableIds.UiInvShBuildingDetailsSelectorView_appEditAsDouble, editAsDouble);
				decimals = a.getInt(StyleableIds.UiInvShBuildingDetailsSelectorView_appDecimals, 3);
				
			}
			finally {
				// Recycling in finally releases the TypedArray even if a getter throws; it must
				// not be read after this.
				a.recycle();
			}
		}

		if (title != null) setTitle(title);
		// Only decimal mode configures the input, setting its decimal places and an initial value
		// of 0.0. Integer mode leaves the input as the layout defines it.
		if (editAsDouble && inputView != null) {
			inputView.setDecimals(decimals);
			inputView.setDoubleValue(true, 0.0);
		}
	}

	public static final void setValueListenerForAll(
			Transformer2<Integer> listener,
			UiInvShBuildingDetailsSelectorView ... views) {

		// A null array does nothing and null entries are skipped. The same listener instance is
		// set on every remaining view.
		if (views == null)
			return;

		for (UiInvShBuildingDetailsSelectorView view : views) {
			if (view == null)
				continue;
			view.setOnValueChangedListener(listener);
		}
	}

	public static final void setDoubleValueListenerForAll(
			Transformer2<Double> listener,
			UiInvShBuildingDetailsSelectorView ... views) {

		if (views == null)
			return;

		for (UiInvShBuildingDetailsSelectorView view : views) {
			if (view == null)
				continue;
			view.setOnValueChangedListenerDbl(listener);
		}
	}

	/**
	 * Decimal mode. The double listener is asked first. If it is absent or returns null, the
	 * integer listener gets the rounded value, so 2.6 becomes 3. A non-null answer such as 5 then
	 * replaces it, which gives setAmount(5.0). With no replacement, the raw value is written back.
	 */
	private final void applyDoubleListeners(double value) {
		Double evalValue = doubleValueListener == null ? null : doubleValueListener.transform(this, value);
		if (evalValue == null) {
			Integer intValue = intValueListener == null ? null : intValueListener.transform(this, (int)Math.round(value));
			if (intValue != null)
				value = intValue.intValue();
		}
		else value = evalValue.doubleValue();
	
		setAmount(value);
	}

	/**
	 * Mirror of applyDoubleListeners for integer mode. The int listener takes priority; otherwise
	 * the double listener sees the value as a double and its answer is rounded back, so 2.4 gives
	 * 2. The int overload of setAmount is used.
	 */
	private final void applyIntListeners(int value) {
		Integer evalValue = intValueListener == null ? null : intValueListener.transform(this, value);
		if (evalValue == null) {
			Double doubleValue = doubleValueListener == null ? null : doubleValueListener.transform(this, 1.0 * value);
			if (doubleValue != null)
				value = (int)Math.round(doubleValue);
		}
		else value = evalValue.intValue();
	
		setAmount(value);
	}

	private final void setTitle(String title) {
		if (titleView != null) titleView.setValue(title);
	}


//////////////////////////////////////////////////////////////////////////////
// An implementation of the click handler

	@Override
	public final void onExpandChanged(View view, boolean expand) {
		// Ignores clicks from any other view, and does nothing when there is no input to step.
		if (view != plusMinusView || inputView == null)
			return;

		// Plus adds one and minus subtracts one from the current input value, so 4 becomes 5 or 3;
		// listeners may still replace the result.
		if (editAsDouble) {
			double value = expand ? 1.0 : -1.0;
			applyDoubleListeners(inputView.getDoubleValue() + value);
		}
		else {
			int value = expand ? 1 : -1;
			applyIntListeners(inputView.getIntValue() + value);
		}
	}


//////////////////////////////////////////////////////////////////////////////
// Implementation of OnCsEditTextListener

	@Override
	public void onCsTextChanged(CsEditText view, String text) {
		// Only edits in this view's own input are handled, and the text is parsed in the mode set
		// by editAsDouble.
		if (view != inputView)
			return;

		if (editAsDouble)
			applyDoubleListeners(view.getDoubleValue());
		else applyIntListeners(view.getIntValue());
	}


//////////////////////////////////////////////////////////////////////////////
// Overridden method that defines the layout of the view

	@Override
	protected final int getLayoutId() {
		return LayoutIds.view_inv_sh_building_details_textplusselector;
	}


//////////////////////////////////////////////////////////////////////////////
// A public interface of UiInvShBuildingDetailsSelectorView

	public final void setAmount(double amount) {
		// Writes the value into the input with false as the first argument; without an input, both
		// overloads do nothing.
		if (inputView != null)
			inputView.setDoubleValue(false, amount);
	}

	public final void setAmount(int amount) {
		if (inputView != null)
			inputView.setIntValue(false, amount);
	}

	public final void setOnValueChangedListener(Transformer2<Integer> listener) { intValueListener = listener; }
	public final void setOnValueChangedListenerDbl(Transformer2<Double> listener) { doubleValueListener = listener; }
}
