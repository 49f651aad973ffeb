/*
 * Loads and shows statistics for one device. launch stores the device name, id and location as
 * string extras. onSubpageStart starts a fetch task only when id and location are both non-empty,
 * passing this page and an image size from computeImageSize. onSubpageStop fills the name, value
 * rows and image from the task's saved Overview, or resets them when no task exists. interrupt
 * cancels and forgets the task.
 */
package app.ui.devicesettings;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import allinone.status.DeviceConnection;
import app.config.xml.ConfigStore;
import app.data.model.Overview;
import app.mime.UrlLoader;
import app.net.task.NormalXmlRequest;
import app.net.task.TaskFactory;
import app.parse.item.RequestData;
import app.resources.strings.DimenIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.subpage.HeaderSubpage;
import app.util.StringUtils;
import app.util2.DualText;
import app.util2.IntentExtras;
import app.util2.ParcelStore;

import de.zentedor.syr.connect.sc.ui.view.UiScDevicesOvItemDescriptionItemView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;

public final class StatisticFragment extends HeaderSubpage {
	private static final int deviceIdKey = ResourceIds.intent_extra_id_string_1;
	private static final int periodKey = ResourceIds.intent_extra_id_string_2;
	private static final int nameKey = ResourceIds.intent_extra_id_string_3;

	/**
	 * Width is the display width minus twice the sum of two horizontal margins, falling back to a
	 * fixed dimension when below 1. The height is that width scaled by 0.6792453, rounded and at
	 * least 1. Example: display 1080 px, margins 16 and 8 px give 1080 − 2·24 = 1032 wide and
	 * round(700.98) = 701 high. If the fallback is also below 1, the result is 1 by 1.
	 */
	static final Point computeImageSize(Context context) {
		final Point out = new Point(0, 0);
		// When the display size is unavailable, out.x stays 0, so the fallback below applies.
		if (UiUtils.getDisplaySize(context, out)) {
			final int horizontal = 2 * (UiUtils.getDimensionPixelSize(context, DimenIds.dim_v2019_default_margin_horizontal) + UiUtils.getDimensionPixelSize(context, DimenIds.dim_v2019_connect_statistics_image_margin_horizontal));
			out.x -= horizontal;
		}
		if (out.x < 1) {
			out.x = UiUtils.getDimensionPixelSize(context, DimenIds.cs_dim_dyn_tablet_100dp);
		}
		final int w = out.x;
		if (w < 1) {
			out.set(1, 1);
		} else {
			final int h = Math.round(w * 0.6792453f);
			out.y = Math.max(h, 1);
		}
		return out;
	}

	private String deviceName = null;
	/**
	 * Non-null only between a successful start in onSubpageStart and interrupt; onSubpageStop uses
	 * null to choose the reset path.
	 */
	private NormalXmlRequest statisticsTask = null;

	public static final void launch(Context context, DeviceConnection device) {
		// The name comes from describeConnection, the id from the code number and the location
		// from the config id.
		final String name = device.describeConnection(context);
		final String code = device.getCodeNumber();
		final String location = device.getConfig().getId();
		launch(context, name, code, location);
	}

	public static final void launch(Context context, String deviceName, String deviceId, String location) {
		final IntentExtras args = UiSubpageReflectionActivity.newIntent(context);

		args.putString(nameKey, deviceName);
		args.putString(deviceIdKey, deviceId);
		// The location is stored under periodKey and read back from that key in onSubpageStart.
		args.putString(periodKey, location);
		UiSubpageReflectionActivity.startWithArgs(context, StatisticFragment.class, args);
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_v2019_sc_statistic_normal;
	}

	@Override
	protected final boolean isHeaderEnabled() {
		return true;
	}

	@Override
	protected final void onSubpageStart() {
		final ParcelStore args = super.getSession();
		this.deviceName = args.getString(nameKey);
		final String id = args.getString(deviceIdKey);
		final String location = args.getString(periodKey);
		if (StringUtils.isNotEmpty((CharSequence) id) && StringUtils.isNotEmpty((CharSequence) location)) {
			// Statistik laden
			final Context context = super.getContext();

			final DualText text = DualText.createDefault();
			final RequestData.Selection settings = ConfigStore.getConnectSettingsFrom(this).getSelection(text);
			this.statisticsTask = TaskFactory.newFetchTask(super.getThreadSafeContext(), location, id, StatisticFragment.computeImageSize(context), this, settings);
			this.statisticsTask.start();
		} else {
			// Without an id and location no fetch runs and the page attaches with false, unlike
			// attach, which passes true.
			super.attachTo(getHost(), false);
		}
	}

	@Override
	protected final void onSubpageStop() {
		final TextView name = (TextView) super.findViewInRoot(ResourceIds.tvScStatisticDeviceName);
		final ImageView image = (ImageView) super.findViewInRoot(ResourceIds.ivScStatistic);
		final UiScDevicesOvItemDescriptionItemView pairRatio = (UiScDevicesOvItemDescriptionItemView) super.findViewInRoot(ResourceIds.divScStatisticVolCumulated);
		final UiScDevicesOvItemDescriptionItemView monthOne = (UiScDevicesOvItemDescriptionItemView) super.findViewInRoot(ResourceIds.divScStatisticMonthPrev);
		final UiScDevicesOvItemDescriptionItemView monthTwo = (UiScDevicesOvItemDescriptionItemView) super.findViewInRoot(ResourceIds.divScStatisticMonthCurrent);
		final UiScDevicesOvItemDescriptionItemView day = (UiScDevicesOvItemDescriptionItemView) super.findViewInRoot(ResourceIds.divScStatisticDay);

		UiUtils.setText(name, this.deviceName);
		final NormalXmlRequest task = this.statisticsTask;
		if (task == null) {
			// The cumulative-volume view is passed separately from the other three, and all four
			// are cleared along with the image.
			final UiScDevicesOvItemDescriptionItemView[] allButOne = new UiScDevicesOvItemDescriptionItemView[] {monthOne, monthTwo, day};
			UiScDevicesOvItemDescriptionItemView.resetViews(pairRatio, allButOne);
			UiUtils.setImageDrawable(image, (Drawable) null);
		} else {
			// All rows and the image are filled from this one saved result; null view lookups are
			// skipped individually.
			final Overview overview = task.loadSavedContent();

			if (pairRatio != null) {
				pairRatio.setRatioValue(overview.getRate(), overview.isPrimary(), overview.getCityName(super.getContext()), false, overview.getScore(), 1, getStringOrEmpty(StringIds.cs_unit_procent), false);
			}
			if (monthOne != null) {
				monthOne.setAdditionalTitleText(overview.getSubtitle());
				monthOne.setIntValue(overview.getRank(), overview.getStateName(super.getContext()), false);
			}
			if (monthTwo != null) {
				monthTwo.setAdditionalTitleText(overview.getKind());
				monthTwo.setIntValue(overview.getPriority(), overview.getRegionName(super.getContext()), false);
			}
			if (day != null) {
				day.setAdditionalTitleText(overview.getLabel());
				day.setIntValue(overview.getLevel(), overview.getCountryName(super.getContext()), false);
			}
			if (image != null) {
				image.setImageBitmap(overview.getPreview());
			}
		}
	}

	@Override
	public final void attach(SubpageActivity<?> host) {
		super.attachTo(host, true);
	}

	@Override
	public final void interrupt() {
		UrlLoader task = this.statisticsTask;
		if (task != null) {
			// The field is cleared before interrupting, so a later onSubpageStop resets the views
			// instead of reading the cancelled task.
			this.statisticsTask = null;
			task.interrupt();
		}
		super.interrupt();
	}
}
