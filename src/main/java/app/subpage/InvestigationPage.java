/*
 * A menu page with two buttons: one opens the investigation sheet and the other the water
 * softening overview. open starts it by class with no extras. attach checks for a project config,
 * and onSubpageStop binds the two buttons to this page as click listener.
 */
package app.subpage;

import android.content.Context;
import android.view.View;

import app.config.xml.ConfigStore;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;

import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.CheckException;

public final class InvestigationPage extends HeaderSubpage implements View.OnClickListener {

	private View bowButton;
	private View waterButton;

	public static final void open(Context context) {
		UiSubpageReflectionActivity.startActivityOfClass(context, InvestigationPage.class);
	}

	@Override
	protected final void onSubpageStart() {
	}

	@Override
	protected final void onSubpageStop() {
		bowButton = this.findViewInRoot(ResourceIds.ibvIsiDeterminationBow);
		waterButton = this.findViewInRoot(ResourceIds.ibvIsiWassererhaertung);

		UiUtils.setOnClickListener(this, bowButton, waterButton);
	}

	@Override
	public final void attach(final SubpageActivity<?> host) {
		super.attach(host);
		// The project config lookup result is passed to checkNotNull right after super.attach,
		// when the page is attached rather than when a button is tapped.
		CheckException.checkNotNull(ConfigStore.getProjectConfigOrNull(getThreadSafeContext().getContext()));
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_v2019_investigation_ov;
	}

	@Override
	public final void onClick(View v) {
		// A null view and clicks on any view other than the two bound buttons are ignored.
		if (v != null) {
			if (v == bowButton) {
				UiSubpageActivity.openInvestigationSheet(getContext());
			}
			else if (v == waterButton) {
				UiSubpageActivity.openWaterSofteningOverview(getContext());
			}
		}
	}

}
