/*
 * Opens a header subpage showing one device's Limex statistics as an image and four value rows.
 * start hands the connection title, code number and config name to startPage, which stores them as
 * intent extras and launches the page. onSubpageStart reads them back, keeps the title for display
 * and starts a request built from the code number and config name. onSubpageStop binds the
 * request's saved Detail, or resets the rows and clears the image when there is no request.
 */
package app.ui.devicesettings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.subpage.HeaderSubpage;
import app.config.xml.ConfigStore;
import app.data.model.Detail;
import allinone.status.DeviceConnection;
import app.net.task.LimexXmlRequest;
import app.net.task.TaskFactory;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.util.StringUtils;
import app.util2.DualText;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.mime.UrlLoader;

import de.zentedor.syr.connect.sc.ui.view.UiScDevicesOvItemDescriptionItemView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;

/**
 * Shows the Limex statistics of a device.
 */
public final class LimexStatisticFragment extends HeaderSubpage {
	private static final int extraKeyName = ResourceIds.intent_extra_id_string_1;
	private static final int extraKeyDeviceName = ResourceIds.intent_extra_id_string_2;
	private static final int extraKeyTitle = ResourceIds.intent_extra_id_string_3;
	private LimexXmlRequest statisticTask = null;
	private String deviceName = null;

	public static final void start( Context context, DeviceConnection connection ) {
		startPage( context, connection.describeConnection( context ), connection.getCodeNumber(), connection.getConfig().getName() );
	}

	/**
	 * All three values are stored as plain strings; empty or null values are only rejected later,
	 * in onSubpageStart.
	 */
	private static final void startPage( Context context, String title, String name, String deviceName ) {
		final IntentExtras extras = UiSubpageReflectionActivity.newIntent( context );
		extras.putString( extraKeyTitle, title );
		extras.putString( extraKeyName, name );
		extras.putString( extraKeyDeviceName, deviceName );
		UiSubpageReflectionActivity.startWithArgs( context, LimexStatisticFragment.class, extras );
	}

	@Override
	protected final void onSubpageStart() {
		final ParcelStore args = getSession();
		// The title is read here from the session because attach in this class reads no launch
		// parameters.
		deviceName = args.getString( extraKeyTitle );
		final String name = args.getString( extraKeyName );
		final String deviceName = args.getString( extraKeyDeviceName );
		// Both values must be non-empty. Otherwise no task is created, the load is reported as
		// failed, and onSubpageStop resets all views.
		if ( StringUtils.isNotEmpty( name ) && StringUtils.isNotEmpty( deviceName ) ) {
			final Context context = getContext();
			final DualText texts = DualText.createDefault();
			// The request also gets an image size computed from the context, the connect settings
			// ConfigStore returns for this page, and a default DualText; the fragment itself is
			// the listener.
			statisticTask = TaskFactory.newPointTaskWithPrefs( getThreadSafeContext(), deviceName, name, StatisticFragment.computeImageSize( context ), this, ConfigStore.getConnectSettingsFrom( this ), texts );
			statisticTask.start();
		} else {
			onStateChanged( this, false );
		}
	}

	@Override
	protected final void onSubpageStop() {
		final TextView titleText = (TextView)findViewInRoot( ResourceIds.tvScStatisticLimexDeviceName );
		final ImageView limexView = (ImageView)findViewInRoot( ResourceIds.ivScStatisticLimex );
		final UiScDevicesOvItemDescriptionItemView durationText = (UiScDevicesOvItemDescriptionItemView)findViewInRoot( ResourceIds.divScStatisticLimexVolCumulated );
		final UiScDevicesOvItemDescriptionItemView weightText = (UiScDevicesOvItemDescriptionItemView)findViewInRoot( ResourceIds.divScStatisticLimexMonthPrev );
		final UiScDevicesOvItemDescriptionItemView priceText = (UiScDevicesOvItemDescriptionItemView)findViewInRoot( ResourceIds.divScStatisticLimexMonthCurrent );
		final UiScDevicesOvItemDescriptionItemView emptyizationText = (UiScDevicesOvItemDescriptionItemView)findViewInRoot( ResourceIds.divScStatisticLimexWeek );
		// The title is set before the task check, so it shows even when the rows are reset.
		UiUtils.setText( titleText, deviceName );
		final LimexXmlRequest task = statisticTask;
		if ( task == null ) {
			// Without a request there is no data, so all four rows are reset and the image is
			// cleared.
			UiScDevicesOvItemDescriptionItemView.resetViews( durationText, weightText, priceText, emptyizationText );
			UiUtils.setImageDrawable( limexView, (Drawable)null );
		} else {
			// Rows are picked by layout id: the cumulated-volume row gets weight and title, the
			// previous-month row name and mass, the current-month row code and height, and the
			// week row key and density, each value with the kg unit string and the same numeric
			// argument 1.
			final Detail statistics = task.loadSavedContent();
			if ( durationText != null ) {
				// Only this row uses setMixedValue, pairing the kg value with the title under the
				// percent unit string.
				durationText.setMixedValue( statistics.getWeight(), 1, getStringOrEmpty( StringIds.cs_unit_kg ), false, statistics.getTitle(), getStringOrEmpty( StringIds.cs_unit_procent ), false );
			}
			if ( weightText != null ) {
				weightText.setAdditionalTitleText( statistics.getName() );
				weightText.setDecimalValue( statistics.getMass(), 1, getStringOrEmpty( StringIds.cs_unit_kg ), false );
			}
			if ( priceText != null ) {
				priceText.setAdditionalTitleText( statistics.getCode() );
				priceText.setDecimalValue( statistics.getHeight(), 1, getStringOrEmpty( StringIds.cs_unit_kg ), false );
			}
			if ( emptyizationText != null ) {
				emptyizationText.setAdditionalTitleText( statistics.getKey() );
				emptyizationText.setDecimalValue( statistics.getDensity(), 1, getStringOrEmpty( StringIds.cs_unit_kg ), false );
			}
			// The image is the preview bitmap from the saved content; a missing ImageView is
			// skipped like the rows.
			if ( limexView != null ) {
				limexView.setImageBitmap( statistics.getPreview() );
			}
		}
	}

	@Override
	protected final boolean isHeaderEnabled() {
		return true;
	}

	@Override
	public final void attach( SubpageActivity<?> subpageActivity ) {
		super.attachTo( subpageActivity, true );
	}

	@Override
	public final void interrupt() {
		// The field is cleared before interrupting, so a repeated call does nothing and a later
		// onSubpageStop resets the views.
		final UrlLoader task = statisticTask;
		if ( task != null ) {
			statisticTask = null;
			task.interrupt();
		}
		super.interrupt();
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_v2019_sc_statistic_limex;
	}
}
