/*
 * Shows a fixed LED-colours layout with the header enabled; it holds no device or status, so its
 * start and stop hooks are empty.
 */
package app.ui.devicesettings;

import android.content.Context;

import app.resources.strings.LayoutIds;
import app.subpage.HeaderSubpage;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;

public final class LedColorsSubpage extends HeaderSubpage {

	/**
	 * Opens this page by class alone, with no launch arguments.
	 */
	public static void launchLedColors(Context ctx) {
		UiSubpageReflectionActivity.startActivityOfClass(ctx, LedColorsSubpage.class);
	}

	@Override
	protected boolean isHeaderEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return LayoutIds.lay_wiflow_led_colors;
	}

	@Override
	protected void onSubpageStart() {

	}

	@Override
	protected void onSubpageStop() {

	}
}
