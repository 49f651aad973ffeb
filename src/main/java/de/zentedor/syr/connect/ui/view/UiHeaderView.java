/*
 * Header bar that shows a back control, a menu icon, an action button and either a title text or a
 * title image. initLayout, run by every constructor, finds the children, styles the back arrow,
 * logo, separator and title from the HeaderConfig, and registers this view for the three clickable
 * parts. setContent or setContentFromItem fills the title from a subpage and hides the action
 * button. setActionVisibility or setActionVisibilityFromItem may then show it again, so they must
 * be called after the content. onClick sends back to the activity, opens the menu activity, or
 * forwards to the NextPageClickListener.
 */
package de.zentedor.syr.connect.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.xml.ConfigStore;
import app.config.xml.HeaderConfig;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.subpage.BaseSubpage;
import app.subpage.HeaderSubpage;

import de.zentedor.syr.connect.ui.activity.UiMainpageMenuActivity;
import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;

public final class UiHeaderView extends SingleLayoutViewGroup implements View.OnClickListener {

	/**
	 * Only one listener is held; setOnNextPageClickListener replaces it, and null turns the action
	 * click into a no-op.
	 */
	private NextPageClickListener nextPageListener = null;
	private View backView = null;
	private View menuView = null;
	private View actionView = null;
	private TextView titleText = null;
	private ImageView logoImage = null;

	public UiHeaderView(Context context) {
		super(context);
		initLayout();
	}

	public UiHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public UiHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public UiHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initLayout();
	}

	private final void initLayout() {
		backView = findViewById(ResourceIds.rlHeaderViewBack);
		menuView = findViewById(ResourceIds.ivHeaderViewMenu);
		actionView = findViewById(ResourceIds.rlHeaderViewBtn);
		titleText = findViewById(ResourceIds.tvHeaderViewText);
		logoImage = findViewById(ResourceIds.ivHeaderViewImg);

		final ImageView backArrowImage = findViewById(ResourceIds.ivHeaderViewBackArrow);
		// This local shadows the logoImage field but refers to a different child
		// (ivHeaderViewLogo); the field holds ivHeaderViewImg, which setContent uses for image
		// titles.
		final ImageView logoImage = findViewById(ResourceIds.ivHeaderViewLogo);
		final View separator = findViewById(ResourceIds.ivHeaderViewSeparator);

		final HeaderConfig config = ConfigStore.getHeaderConfigFrom(this);

		if(backArrowImage != null) {
			UiUtils.setImageDrawable(backArrowImage, config.getBackArrowIcon());
			final int paddingBottom = config.getBackArrowPaddingBottom();
			// When the configured bottom padding is nonzero, all four paddings are replaced, with
			// left, top and right becoming 0 dp; when it is 0, the layout's own padding is left
			// untouched.
			if(paddingBottom == 0) {
				// Nichts zu tun!
			} else {
				UiUtils.setPaddingDp(backArrowImage, 0, 0, 0, paddingBottom);
			}
		}
		if(logoImage != null) {
			UiUtils.setImageDrawable(logoImage, config.getLogo());
			final int padH = config.getLogoPaddingLeft();
			final int padV = config.getLogoPaddingVertical();
			// Padding is in dp: left comes from the config, top and bottom are equal, right is 0.
			// For example, left 16 and vertical 8 give (16, 8, 0, 8).
			UiUtils.setPaddingDp(logoImage, padH, padV, 0, padV);
		}
		if(separator != null) {
			final Integer separatorColor = config.getSeparatorColor();
			if(separatorColor != null) {
				separator.setBackgroundColor(separatorColor);
			}
			// No configured colour means the separator is hidden entirely, not shown in a default
			// colour.
			UiUtils.showView(separator, (separatorColor != null));
		}
		if(titleText != null) {
			UiUtils.setTextColorRes(getContext(), config.getBtnTextColor(), titleText);
		}

		UiUtils.setOnClickListener(this, backView, menuView, actionView);
	}

	public final void setContent(final BaseSubpage page) {

		// Der Action-Button ist zunächst ausgeblendet!
		UiUtils.showView(false, actionView);

		final int titleRes = page.getTitleRes();
		// A nonzero title resource is taken as an image. For example, titleRes 0 shows titleText
		// with getTitleText(), while any other value hides the text and loads that resource into
		// logoImage.
		UiUtils.showView(titleText, titleRes == 0);
		UiUtils.showView(logoImage, titleRes != 0);
		if(titleRes != 0) {
			UiUtils.setImageRes(logoImage, titleRes);
		} else {
			UiUtils.setText(titleText, page.getTitleText());
		}
	}

	/**
	 * Same logic as setContent, for a HeaderSubpage argument.
	 */
	public final void setContentFromItem(final HeaderSubpage page) {
		// Der Action-Button ist zunächst ausgeblendet!
		UiUtils.showView(false, actionView);

		final int titleRes = page.getTitleRes();
		UiUtils.showView(titleText, titleRes == 0);
		UiUtils.showView(logoImage, titleRes != 0);
		if(titleRes != 0) {
			UiUtils.setImageRes(logoImage, titleRes);
		} else {
			UiUtils.setText(titleText, page.getTitleText());
		}
	}

	/**
	 * The page can either has a title or not.<br>
	 * We hide the action-button when has no title.
	 */
	public final void setActionVisibility(final BaseSubpage page) {
		// A null page counts as having no title, so the action button stays hidden.
		final boolean hasButton = (page != null) && page.hasTitle();
		UiUtils.showView(actionView, hasButton);
	}

	public final void setActionVisibilityFromItem(final HeaderSubpage page) {
		final boolean hasButton = (page != null) && page.hasTitle();
		UiUtils.showView(actionView, hasButton);
	}

	@Override
	protected final int getLayoutId() {
		return LayoutIds.view_v2019_header;
	}

	@Override
	public final void onClick(final View v) {
		if (v != null) {
			if (v == backView) {
				// Back is delegated to the hosting activity's onBackPressed; if no activity can be
				// found from the context, the click does nothing.
				final Activity activity = UiUtils.getActivity2(getContext());
				if (activity != null) {
					activity.onBackPressed();
				}
			} else if(v == menuView) {
				UiMainpageMenuActivity.start(getContext());
			} else if(v == actionView) {
				if(nextPageListener != null) {
					nextPageListener.onNextPageClick(this);
				}
			}
		}
	}

	public final void setOnNextPageClickListener(final NextPageClickListener listener) {
		nextPageListener = listener;
	}

	public interface NextPageClickListener {
		void onNextPageClick(final View v);
	}
}
