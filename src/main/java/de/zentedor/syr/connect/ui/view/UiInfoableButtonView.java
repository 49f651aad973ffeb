package de.zentedor.syr.connect.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.resources.strings.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.resources.strings.StyleableIds;
import app.util2.Tracer;

import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

/**
 * Diese View ist ein Button, welcher ein Info-Icon-Element enthält.<br>
 * Es gibt zwei Varianten des Buttons: dunkel und hell. Standardmässig
 * wird der helle Style geladen.<br><br>
 *
 * Der Style wird über das Attribut {@code appButtonStyle} gewählt; der Wert {@code 1}
 * lädt den dunklen Style.<br><br>
 *
 * Zusätzlich besteht die Möglichkeit, dem Button ein Plus-Icon hinzuzufügen, indem wir im xml
 * {@code appWithPlusIcon="true"} setzen.<br><br>
 *
 * Ebenso kann das Info-Icon über das Attribut {@code appInfoVisibility} manipuliert werden.
 * Standardmässig ist das Attribut auf {@link View#INVISIBLE} gesetzt.
 *
 */
public final class UiInfoableButtonView extends SingleLayoutViewGroup implements View.OnClickListener {
	private static final int[] styleableAttrs = StyleableIds.UiInfoableButtonView;

	private View infoIcon = null;
	private View buttonView = null;
	private View.OnClickListener buttonClickListener = null;

	private TextView labelText = null;

	private InfoClickListener infoClickListener = null;
	
	public UiInfoableButtonView(Context context) {
		super(context);
		readAttributes(obtainStyledAttributes(styleableAttrs));
	}

	public UiInfoableButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(obtainStyledAttributes(attrs, styleableAttrs));
	}

	public UiInfoableButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(obtainStyledAttributes(attrs, defStyle, styleableAttrs));
	}

	public UiInfoableButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(obtainStyledAttributes(attrs, defStyleAttr, defStyleRes, styleableAttrs));
	}

	/**
	 * Defaults apply when an attribute is missing: light style, no plus icon, info icon INVISIBLE,
	 * no title.
	 */
	private final void readAttributes(final TypedArray ta) {
		String value = null;
		int styleInt = 0;
		boolean withPlusIcon = false;
		int infoVisibility = INVISIBLE;
		if(ta != null) {
			try {
				final int indexCount = ta.getIndexCount();
				// Only the attributes actually set are iterated, so the defaults above hold for
				// all others.
				for(int i = 0; i < indexCount; i++) {
					final int index = ta.getIndex(i);
					if(index == StyleableIds.UiInfoableButtonView_csTitle) {
						value = ta.getString(index);
					} else if(index == StyleableIds.UiInfoableButtonView_appButtonStyle) {
						styleInt = ta.getInt(index, styleInt);
					} else if(index == StyleableIds.UiInfoableButtonView_appInfoVisibility) {
						infoVisibility = ta.getInt(index, infoVisibility);
					} else if(index == StyleableIds.UiInfoableButtonView_appWithPlusIcon) {
						withPlusIcon = ta.getBoolean(index, withPlusIcon);
					} else if(Tracer.debugEnabled) {
						Tracer.assertNotEqual(this, "Unhandled Index: " + index);
					}
				}
			} finally {
				ta.recycle();
			}
		}
		// The layout editor preview gets placeholder text when no title is given.
		if((value == null) && isInEditMode()) {
			value = getString(StringIds.cs_loremIpsum_short);
		}

		// The views must be found before setText and the background and visibility calls below,
		// which all act on them.
		infoIcon = findChildView(ResourceIds.ivInfoableBtnViewInfo);
		buttonView = findChildView(ResourceIds.rlInfoableBtnViewBtn);
		labelText = (TextView) findChildView(ResourceIds.tvInfoableBtnViewText);

		setText(value);

		// The plus icon is only ever shown here; false leaves the layout's visibility unchanged.
		if(withPlusIcon) {
			final View plus = findChildView(ResourceIds.ivInfoableBtnViewPlusIcon);
			UiUtils.showView(plus, true);
		}

		int backgroundRes = DrawableIds.drw_v2019_btn_bg_light_selector;
		// Only AppButtonStyle.DARK selects the dark background. Any other value gives the light
		// one.
		if(styleInt == AppButtonStyle.DARK) {
			backgroundRes = DrawableIds.drw_v2019_btn_bg_dark_selector;
		}
		UiUtils.setBackgroundRes(backgroundRes, buttonView);

		// The raw attribute value is applied as the icon's visibility.
		UiUtils.setVisibilityValue(infoIcon, infoVisibility);
	}

	/**
	 * Der InfoListener wird über einen Helper an die Info-View gebunden, damit diese View entsprechend
	 * reagieren kann.
	 *
	 * @param listener der übergebene InfoListener, welcher in der InfoView verarbeitet wird.
	 * @param view     die InfoView, welche den Listener zugewiesen bekommen soll.
	 *
	 */
	public static final void bindInfoListener(
			final InfoClickListener listener,
			final UiInfoableButtonView view
	) {
		if(view != null) {
			view.setOnInfoClickListener(listener);
		}
	}

	/**
	 * Der InfoListener wird über einen Helper an die Info-View gebunden, damit diese View entsprechend
	 * reagieren kann.
	 *
	 * @param listener der übergebene InfoListener, welcher in der InfoView verarbeitet wird.
	 * @param views    die InfoViews, welche den Listener zugewiesen bekommen sollen.
	 *
	 */
	public static final void bindInfoListeners(
			final InfoClickListener listener,
			final UiInfoableButtonView first,
			final UiInfoableButtonView... views
	) {
		// first is a separate parameter so at least one view is named. Null views are skipped by
		// bindInfoListener.
		bindInfoListener(listener, first);
		if(views != null) {
			for(final UiInfoableButtonView view : views) {
				bindInfoListener(listener, view);
			}
		}
	}

	@Override
	protected final int getLayoutId() {
		return LayoutIds.view_v2019_infoable_button;
	}

	@Override
	public final void onClick(final View view) {
		if (view != null) {
			// Listeners receive this composite view, not the inner view that was tapped.
			if (view == buttonView) {
				if (buttonClickListener != null) {
					buttonClickListener.onClick(this);
				}
			} else if (view == infoIcon) {
				if(infoClickListener != null) {
					infoClickListener.onInfoClick(this);
				}
			}
		}
	}

	@Override
	public final void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// Passed on to the inner button as well, because it is the view that actually receives
		// clicks.
		UiUtils.setEnabled(buttonView, enabled);
	}

	@Override
	public final void setOnClickListener(final View.OnClickListener listener) {
		// The outer listener is routed through the inner buttonView. Null detaches the inner click
		// handling completely.
		buttonClickListener = listener;
		UiUtils.setOnClickListener((listener == null) ? null : this, buttonView);
	}

	public final void setOnInfoClickListener(final InfoClickListener listener) {
		infoClickListener = listener;
		UiUtils.setOnClickListener((listener == null) ? null : this, infoIcon);
		// Setting a listener forces the info icon visible, overriding appInfoVisibility. Clearing
		// it hides the icon only if it is currently visible, so GONE or INVISIBLE stay untouched.
		if(listener != null) {
			if (!UiUtils.isVisible(infoIcon)) {
				UiUtils.showView(infoIcon, true);
			}
		} else if(	(infoIcon != null) &&
					(infoIcon.getVisibility() != GONE) &&
					(infoIcon.getVisibility() != INVISIBLE) ) {
			UiUtils.setVisible(infoIcon, false);
		}
	}

	public final void setText(final int resourceIdForText) {
		UiUtils.setTextRes2(labelText, resourceIdForText);
	}

	public final void setText(final String text) {
		UiUtils.setText(labelText, text);
	}

	public interface InfoClickListener {
		void onInfoClick(final View v);
	}

	private static final class AppButtonStyle {
		/**
		 * The appButtonStyle value that selects the dark background.
		 */
		private static final int DARK = 1;
	}
}
