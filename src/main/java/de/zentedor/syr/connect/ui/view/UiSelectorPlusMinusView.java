/*
 * A compound view whose plus and minus buttons report clicks to an ExpandListener, passing true
 * for plus and false for minus. The listener is either set with setOnPlusMinusClickListener or
 * found on the first click from the appOnClickListener attribute id: the code climbs the ancestors
 * to a view with that id and uses it if it implements ExpandListener. The android:gravity
 * attribute aligns the buttons inside the inflated LinearLayout.
 */
package de.zentedor.syr.connect.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import app.ui.listeners.ExpandListener;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StyleableIds;

import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

public final class UiSelectorPlusMinusView extends SingleLayoutViewGroup implements View.OnClickListener
{
	private static final int[] ATTRS = StyleableIds.UiSelectorPlusMinusView;
	private View plusButton = null, minusButton = null;
	private ExpandListener plusMinusListener = null;
	private int targetViewId = 0;

	public UiSelectorPlusMinusView(Context ctx, AttributeSet attrs, int defStyleAttr)
	{
		super(ctx, attrs, defStyleAttr);
		readAttributes(obtainStyledAttributes(attrs, defStyleAttr, ATTRS));
	}

	public UiSelectorPlusMinusView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		readAttributes(obtainStyledAttributes(attrs, ATTRS));
	}

	public UiSelectorPlusMinusView(Context ctx)
	{
		super(ctx);
		readAttributes(obtainStyledAttributes(ATTRS));
	}

	@Override
	protected final int getLayoutId()
	{
		return LayoutIds.view_selector_plus_minus;
	}

	@Override
	public final void onClick(View v)
	{
		// Both button branches resolve the listener first, and a click is dropped while no
		// listener exists.
		if (v != null)
		{
			ExpandListener listener = null;
			boolean expanded = false;
			
			if (v == plusButton)
			{
				initLayout();
				listener = plusMinusListener;
				if (listener == null) return;
				expanded = true;
			}
			else if (v == minusButton)
			{
				initLayout();
				listener = plusMinusListener;
				if (listener == null) return;
				expanded = false;
			}
			else
			{
				return;
			}

			// Passes this view, so one listener can tell several selectors apart.
			listener.onExpandChanged(this, expanded);
		}
	}

	public final void setOnPlusMinusClickListener(ExpandListener listener)
	{
		plusMinusListener = listener;
	}

	// Searches the parent hierarchy upwards for a view with the given id.
	private final View findAncestorView(int viewId)
	{
		View foundView = null;
		// An id of 0 means no target was configured.
		if (viewId != 0)
		{
			ViewParent parent = getParent();
			while (foundView == null)
			{
				if (parent == null) break;

				if (parent instanceof View)
				{
					// findViewById searches the ancestor's whole subtree, so a sibling or cousin
					// with the id also matches; the nearest ancestor whose subtree holds it wins.
					foundView = ((View) parent).findViewById(viewId);
				}
				// The climb stops at the root, and parents that are not Views are passed over.
				parent = ((foundView == null) ? parent.getParent() : null);
			}
		}
		return foundView;
	}

	// Resolves the listener once from the view id set in the layout attributes.
	private final void initLayout()
	{
		if (plusMinusListener == null)
		{
			if (targetViewId != 0)
			{
				View target = findAncestorView(targetViewId);
				// The id is cleared before the type check, so a failed or unsuitable match is not
				// searched again on later clicks.
				targetViewId = 0;
				if (target instanceof ExpandListener)
				{
					plusMinusListener = ((ExpandListener) target);
				}
			}
		}
	}

	private final void readAttributes(TypedArray a)
	{
		// Used when no attributes exist or the gravity attribute is absent.
		int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		if (a != null)
		{
			try
			{
				targetViewId = a.getResourceId(StyleableIds.UiSelectorPlusMinusView_appOnClickListener, targetViewId);
				gravity = a.getInt(StyleableIds.UiSelectorPlusMinusView_android_gravity, gravity);
			}
			finally
			{
				a.recycle();
			}
		}

		// Expects the inflated root to be a LinearLayout; if it is null, the gravity is not
		// applied.
		LinearLayout llPlusMinus = ((LinearLayout) getViewGroup());
		if (llPlusMinus != null)
		{
			llPlusMinus.setGravity(gravity);
		}

		plusButton = findView(ResourceIds.btnSelectorPlusMinusViewPlus);
		minusButton = findView(ResourceIds.btnSelectorPlusMinusViewMinus);
		UiUtils.setOnClickListener(this, plusButton, minusButton);
	}
}
