/*
 * Shows an info overlay with an optional header and a scrollable description, launched inside a
 * low-transparency CsReflectedActivity host. The static starters turn resource ids into
 * TextBuilder parcels and store them with an HTML flag in the launch parameters. onCreate2 reads
 * them back, builds the strings and fills the views. The description's scroll position is saved in
 * saveState and restored in onCreate2, and tapping the close icon or the background finishes the
 * activity.
 */
package de.zentedor.syr.connect.ui.activity.mainpageinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.util2.ActivityViewBinder;
import app.util2.BundleState;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.util.StringUtils;
import app.text.TextBuilder;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CsReflectedActivity;
import de.zentedor.tools.ui.CsScrollView;
import de.zentedor.tools.ui.UiUtils;

public final class MainpageInfoActivity extends CsReflectedActivity.AbstractReflectedItem implements View.OnClickListener {

	/**
	 * These three keys are shared between startWithTexts, which writes them, and onCreate2, which
	 * reads them; changing one side alone loses the value.
	 */
	private static final int EXTRA_HEADER_KEY = ResourceIds.intent_extra_id_data_1;
	private static final int EXTRA_DESC_KEY = ResourceIds.intent_extra_id_data_2;
	private static final int EXTRA_HTML_KEY = ResourceIds.intent_extra_id_bool_1;

	public static final void startWithResourceIds(
			final Context context,
			final int headerTextId,
			final int descriptionTextId,
			final boolean textIsHtml) {
		final TextBuilder headerText;
		// An id of 0 means no text: the builder stays null, onCreate2 then builds a null string
		// and hides the header view. For example, startWithResourceId passes header 0, so only the
		// description is shown.
		if(headerTextId == 0) {
			headerText = null;
		} else {
			headerText = new TextBuilder();
			headerText.appendInt(headerTextId);
		}
		final TextBuilder descriptionText;
		if(descriptionTextId == 0) {
			descriptionText = null;
		} else {
			descriptionText = new TextBuilder();
			descriptionText.appendInt(descriptionTextId);
		}
		startWithTexts(context, headerText, descriptionText, textIsHtml);
	}

	public static final void startWithResourceId(
			final Context context,
			final int descriptionTextId,
			final boolean textIsHtml) {
		startWithResourceIds(context, 0, descriptionTextId, textIsHtml);
	}

	public static final void startWithTexts(
			final Context context,
			final TextBuilder headerText,
			final TextBuilder descriptionText,
			final boolean textIsHtml
	) {
		final IntentExtras params = CsReflectedActivity.SimpleActivity.createIntent(context,
				CsReflectedActivity.SimpleActivity.OsLowTransparent.class, MainpageInfoActivity.class);
		params.putParcelable(EXTRA_HEADER_KEY, headerText);
		params.putParcelable(EXTRA_DESC_KEY, descriptionText);
		params.putBoolean(EXTRA_HTML_KEY, textIsHtml);
		BaseActivity.launchWithParams(context, params);
	}

	private CsScrollView descriptionScroll;

	private View backgroundView;
	private View closeView;

	@Override
	protected final void saveState(BundleState outState) {
		super.saveState(outState);

		outState.saveView(descriptionScroll);
	}

	@Override
	protected final void onCreate2(ActivityViewBinder viewState) {
		super.onCreate2(viewState);
		setContentViewById(LayoutIds.act_v2019_mainpage_info);

		backgroundView = getRootView();
		closeView = findView(ResourceIds.iv_mainpage_info_close);

		final TextView headerTextView = (TextView) findRequiredView(ResourceIds.tv_mainpage_info_header);
		descriptionScroll = (CsScrollView) findView(ResourceIds.svMainpageInfoDescription);
		final TextView descriptionTextView = (TextView) findRequiredView(ResourceIds.tv_mainpage_info_desc);

		final IntentExtras params = getLaunchArgs();
		final TextBuilder headerText = (TextBuilder) params.getParcelable(EXTRA_HEADER_KEY);
		final TextBuilder descriptionText = (TextBuilder) params.getParcelable(EXTRA_DESC_KEY);
		// Null parcels are mapped to null strings instead of being built, matching the null
		// builders that startWithResourceIds creates for id 0.
		final String header = (headerText == null ? null : headerText.build(getContext()));
		final String description = (descriptionText == null ? null : descriptionText.build(getContext()));

		UiUtils.setText(headerTextView, header);
		UiUtils.setText(descriptionTextView,
				description,
				params.getBoolean(EXTRA_HTML_KEY));
		// The header is hidden when its text is null or empty, so callers need no separate flag
		// for a missing header.
		UiUtils.showView(headerTextView, StringUtils.isNotEmpty((CharSequence) header));

		// When a saved state is passed in, the scroll position written by saveState is put back
		// after the text has been set, so it applies to the filled content.
		if(viewState != null) {
			viewState.restoreView(descriptionScroll);
		}

		// The root view serves as a dismiss area; onClick finishes the activity for it and for the
		// close icon alike.
		UiUtils.setOnClickListener(this, closeView, backgroundView);
	}

	@Override
	public final void onClick(final View view) {
		if(view == closeView
		   || view == backgroundView) {
			finishActivity();
		}
	}
}
