/*
 * A titled whole-number input with a plus/minus changer. Pressing plus or minus steps the current
 * amount by one, and typing parses the amount. Both paths pass the number to applyIntListener,
 * where an optional listener may replace it before setAmount writes it back. Styled attributes set
 * the title and, for the last element, a Done action on the input. The static helper sets one
 * listener on many views at once.
 */
package de.zentedor.syr.connect.investigation.sheet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StyleableIds;
import app.ui.listeners.ExpandListener;
import app.ui.listeners.Transformer2;

import de.zentedor.syr.connect.ui.view.UiSelectorPlusMinusView;
import de.zentedor.tools.ui.CsEditText;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;

public final class UiInvShTappingElementView extends SingleLayoutViewGroup
		implements ExpandListener, CsEditText.OnCsEditTextListener {

	private static final int[] styleableIds = StyleableIds.UiInvShTappingElementView;

	private CsTextView titleView;

	/**
	 * Public handle on the amount input. It is null when the layout lacks it, and every use here
	 * checks for that.
	 */
	public CsEditText amountInput;
	
	private UiSelectorPlusMinusView changerView;
	
	/**
	 * The only listener here; this view has no decimal mode.
	 */
	private Transformer2<Integer> intValueListener = null;
	


//////////////////////////////////////////////////////////////////////////////
// Construction

	public UiInvShTappingElementView(Context context) {
		// Each constructor first calls the matching superclass constructor and then reads its
		// styled attributes; this form passes no AttributeSet.
		super(context);
		readAttributes(obtainStyledAttributes(styleableIds));
	}

	public UiInvShTappingElementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(obtainStyledAttributes(attrs, styleableIds));
	}

	public UiInvShTappingElementView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(obtainStyledAttributes(attrs, defStyle, styleableIds));
	}

	public UiInvShTappingElementView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		readAttributes(obtainStyledAttributes(attrs, defStyle, defStyleRes, styleableIds));
	}
	
	
//////////////////////////////////////////////////////////////////////////////
// An initialization method

	private final void readAttributes(TypedArray a) {
	
		// Children are looked up before the attributes are read, so setTitle and the IME setup
		// below can use them.
		titleView = (CsTextView)findView(ResourceIds.tvIsiDetBowTappingElementViewTitle);
		amountInput = (CsEditText)findView(ResourceIds.edtIsiDetBowTappingElementViewAmount);
	
		changerView = (UiSelectorPlusMinusView)findView(ResourceIds.spmvIsiDetBowTappingElementViewChanger);
		// Registers this view as the changer's click handler, so plus and minus presses reach
		// onExpandChanged.
		if (changerView != null)
			changerView.setOnPlusMinusClickListener(this);

		if (amountInput != null)
			amountInput.setOnCsEditTextListener(this);

		// Used when no TypedArray is given or an attribute is absent: no title and not the last
		// element.
		String title = null;
		boolean isLastElement = false;
		if (a != null) {
			try {
				title = a.getString(StyleableIds.UiInvShTappingElementView_csTitle);
				isLastElement = a.getBoolean(StyleableIds.UiInvShTappingElementView_appIsLastElement, false);
			}
			finally {
				// Recycling in finally releases the TypedArray even if a getter throws; it must
				// not be read after this.
				a.recycle();
			}
		}

		if (title != null) setTitle(title);
		// Gives the amount field the Done IME action so the keyboard offers to finish; this
		// applies only when the attribute is true.
		if (isLastElement && amountInput != null) amountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}

	public static final void setValueListenerForAll(
			Transformer2<Integer> listener,
			UiInvShTappingElementView ... views) {

		// A null array does nothing and null entries are skipped; the same listener instance goes
		// to every remaining view.
		if (views == null)
			return;

		for (UiInvShTappingElementView view : views) {
			if (view == null)
				continue;
			view.setOnValueChangedListener(listener);
		}
	}

	/**
	 * A missing listener or a null return keeps the value; otherwise the returned Integer is
	 * written. For example, a listener that caps at 10 turns 11 into 10. The conditional unboxes
	 * to int, so the int overload of setAmount runs.
	 */
	private final void applyIntListener(int value) {
		Integer evalValue = intValueListener == null ? null : intValueListener.transform(this, value);
		setAmount(evalValue != null ? evalValue : value);
	}

	private final void setTitle(String title) {
		if (titleView != null) titleView.setValue(title);
	}


//////////////////////////////////////////////////////////////////////////////
// An implementation of the click handler

	@Override
	public final void onExpandChanged(View view, boolean expand) {
		// Ignores clicks from any other view, and does nothing without an amount input.
		if (view != changerView || amountInput == null)
			return;

		// Plus adds one and minus subtracts one, so 0 becomes 1 or -1. No bound is applied here,
		// so any limit has to come from the listener.
		int value = expand ? 1 : -1;
		applyIntListener(amountInput.getIntValue() + value);
	}


//////////////////////////////////////////////////////////////////////////////
// Implementation of OnCsEditTextListener

	@Override
	public final void onCsTextChanged(CsEditText view, String text) {
		// Only edits in this view's own input are handled, and the text is parsed as a whole
		// number.
		if (view != amountInput)
			return;

		applyIntListener(view.getIntValue());
	}


//////////////////////////////////////////////////////////////////////////////
// Overridden method that defines the layout of the view

	@Override
	protected final int getLayoutId() {
		return LayoutIds.view_inv_sh_tapping_element;
	}


//////////////////////////////////////////////////////////////////////////////
// A public interface of UiInvShTappingElementView

	public final void setAmount(int amount) {
		// Writes the amount with false as the first argument; without an input, this does nothing.
		if (amountInput != null)
			amountInput.setIntValue(false, amount);
	}

	public final void setOnValueChangedListener(Transformer2<Integer> listener) { intValueListener = listener; }
}
