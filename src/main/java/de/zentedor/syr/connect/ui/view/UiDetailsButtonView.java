/*
 * Compound view made of a title text and an action button, inflated from a fixed layout. Every
 * constructor passes its styled attributes to readAttributes, which looks up the child views,
 * wires the button to this view and applies the csTitle attribute. A click on the button is
 * forwarded to the single DetailsButtonListener set on the view, passing this view so that a
 * shared listener can tell several instances apart. setClickListenerForAll assigns such a listener
 * to many views at once.
 */
package de.zentedor.syr.connect.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.model.building.details.DetailsButtonListener;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StyleableIds;

import de.zentedor.tools.ui.CsButton;
import de.zentedor.tools.ui.CsTextView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;

public class UiDetailsButtonView extends SingleLayoutViewGroup implements
		View.OnClickListener {

	private static final int[] styleableAttrs = StyleableIds.UiDetailsButtonView;

	public UiDetailsButtonView(final Context context) {
		super(context);
		readAttributes(obtainStyledAttributes(styleableAttrs));
	}

	public UiDetailsButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(obtainStyledAttributes(attrs, styleableAttrs));
	}

	public UiDetailsButtonView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(obtainStyledAttributes(attrs, defStyle, styleableAttrs));
	}

	public UiDetailsButtonView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(obtainStyledAttributes(attrs, defStyleAttr, defStyleRes, styleableAttrs));
	}

	/**
	 * Children are looked up before the title is read because setTitle writes into titleView; the
	 * TypedArray is recycled in finally even if reading fails.
	 */
	private final void readAttributes(final TypedArray ta) {
		titleView = (CsTextView) findView(ResourceIds.tvDetailsButtonTitle);
		actionButton = (CsButton) findView(ResourceIds.btnDetailsButtonButton);
		if(actionButton != null) {
			actionButton.setOnClickListener(this);
		}

		String title = null;
		if(ta != null) {
			try {
				title = ta.getString(StyleableIds.UiDetailsButtonView_csTitle);
			} finally {
				ta.recycle();
			}
		}
		// A missing csTitle leaves the title view's text unchanged.
		if(title != null) {
			setTitle(title);
		}
	}

	public static final void setClickListenerForAll(
			final DetailsButtonListener listener,
			final UiDetailsButtonView... views) {
		// A null array and null entries are both skipped, so callers may pass optional views
		// without checking them.
		if(views != null) {
			for(final UiDetailsButtonView view : views) {
				if(view != null) {
					view.setIntfDetailsButtonViewClicked(listener);
				}
			}
		}
	}

	private final void setTitle(String title) {
		if(titleView != null) {
			titleView.setValue(title);
		}
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.cview_details_button;
	}

	@Override
	public void onClick(final View v) {
		// Only the inner action button triggers the listener; with no listener set, the click is
		// ignored.
		if(v == actionButton) {
			if(clickListener != null) {
				clickListener.onDetailsButtonClicked(this);
			}
		}
	}

	public void setIntfDetailsButtonViewClicked(
			DetailsButtonListener clickListener) {
		this.clickListener = clickListener;
	}

	private DetailsButtonListener clickListener;
	private CsTextView titleView;

	private CsButton actionButton;

	/**
	 * Both setValue overloads write to the action button, not the title, and do nothing if the
	 * button was not found.
	 */
	public final void setValue(final int value) {
		if(actionButton != null) {
			actionButton.setValue(value);
		}
	}

	public final void setValue(final String value) {
		if(actionButton != null) {
			actionButton.setValue(value);
		}
	}
}
