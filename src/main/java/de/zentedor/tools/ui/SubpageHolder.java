/*
 * Holds the views for one wheel column. It inflates the given layout, sets the title from the
 * column's style, adds a ZeroDateView to the frame, makes the frame fill its parent and binds a
 * CyclicWheelAdapter to the wheel. The title and frame ids must exist in the layout, because their
 * views are used without null checks.
 */
package de.zentedor.tools.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.subpage.model.WheelColumn;
import de.zentedor.tools.ui.adapter.CyclicWheelAdapter;
import de.zentedor.tools.ui.adapter.TextWheelAdapter;

public final class SubpageHolder {
	
	private final View view;
	private final TextView titleView;
	private final FrameLayout frameLayout;
	private final ZeroDateView zeroDateView;
	private final Context context;
	
	SubpageHolder(final Context context,
			final LayoutInflater inflater,
			final TextWheelAdapter.ItemSelectedListener listener, 
			int layoutId, int titleViewId, int frameLayoutId, int zeroDateViewStartId, int zeroDateViewEndId, 
			final WheelColumn wheelColumn) {
		// Inflated with a null root, so the layout's root element gets no layout params from its
		// XML layout_ attributes.
		this(context, listener, inflater.inflate(layoutId, null), titleViewId, frameLayoutId, zeroDateViewStartId, zeroDateViewEndId, wheelColumn);
	}
	
	private SubpageHolder(final Context context, final TextWheelAdapter.ItemSelectedListener listener,
			final View view, int titleViewId, int frameLayoutId, int zeroDateViewStartId, int zeroDateViewEndId, 
			final WheelColumn wheelColumn) {
		this.context = context;
		this.view = view;
		this.titleView = (TextView)view.findViewById(titleViewId);
		this.titleView.setText(wheelColumn.getStyle().getText(context));
		this.frameLayout = (FrameLayout)this.view.findViewById(frameLayoutId);
		this.zeroDateView = new ZeroDateView(context, zeroDateViewStartId, zeroDateViewEndId);
		this.frameLayout.addView(this.zeroDateView);
		this.zeroDateView.setVersion(2);
		UiUtils.setBackgroundRes(android.R.color.transparent, this.view);
		// The frame's existing params object is changed in place, without a call to
		// setLayoutParams.
		final ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		bindItem(listener, wheelColumn);
	}
	
	public final int getCurrentItem() {
		// Returns -1 when there is no wheel view, and the wheel's current item otherwise.
		return zeroDateView == null ? -1 : zeroDateView.getCurrentItem();
	}
	
	public final void bindItem(final TextWheelAdapter.ItemSelectedListener listener, 
			final WheelColumn wheelColumn) {
		// The adapter reference is not kept, so any link to the wheel and the listener must be
		// made by its constructor; calling bindItem again builds another adapter for the same
		// view.
		new CyclicWheelAdapter(context, zeroDateView, listener, wheelColumn);
	}
	
	public final View getView() {
		return view;
	}
	
	protected final FrameLayout getFrameLayout() {
		return frameLayout;
	}
}
