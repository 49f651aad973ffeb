/*
 * Opens a header subpage that shows two hygiene statistic views for one device connection. start
 * packs the connection title, code number, config name and a flag bitmask into intent extras.
 * attach reads the title and flags, onSubpageStart starts a date-range request from the code
 * number and config name, and onSubpageStop binds the request's saved Breakdown into the two
 * views. interrupt drops the request, so a later onSubpageStop hides the views instead of binding
 * them.
 */
package app.ui.devicesettings;

import android.content.Context;
import android.widget.TextView;

import app.subpage.HeaderSubpage;
import app.data.model.Breakdown;
import allinone.status.DeviceConnection;
import app.net.task.DateRangeXmlRequest;
import app.net.task.TaskFactory;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.util.StringUtils;
import app.util2.BitFlags;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import app.mime.UrlLoader;

import de.zentedor.syr.connect.sc.ui.view.UiStatisticHygieneElementView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;

/**
 * Shows the hygiene statistics of a device.
 */
public final class HygieneStatisticFragment extends HeaderSubpage {
	private static final int extraKeyName = ResourceIds.intent_extra_id_string_1;
	private static final int extraKeyDeviceName = ResourceIds.intent_extra_id_string_2;
	private static final int extraKeyTitle = ResourceIds.intent_extra_id_string_3;
	private static final int extraKeyFlags = ResourceIds.intent_extra_id_int_1;
	private DateRangeXmlRequest statisticTask;
	private String deviceName = null;
	private int flags = 0;

	/**
	 * Flag bits: 1 combined values, 2 show the first view, 4 show the second view, 8 swap both views.
	 */
	public static final void start( Context context, DeviceConnection connection, boolean combined, boolean showFirst, boolean showSecond, boolean swapViews ) {
		final IntentExtras extras = UiSubpageReflectionActivity.newIntent( context );
		extras.putString( extraKeyTitle, connection.describeConnection( context ) );
		extras.putString( extraKeyName, connection.getCodeNumber() );
		extras.putString( extraKeyDeviceName, connection.getConfig().getName() );
		// Bits are OR-ed together; for example combined, showFirst and swapViews with showSecond
		// false give 1 | 2 | 8 = 11.
		int flags = combined ? 1 : 0;
		if ( showFirst ) {
			flags |= 2;
		}
		if ( showSecond ) {
			flags |= 4;
		}
		if ( swapViews ) {
			flags |= 8;
		}
		extras.putInt( extraKeyFlags, flags );
		UiSubpageReflectionActivity.startWithArgs( context, HygieneStatisticFragment.class, extras );
	}

	@Override
	protected final void onSubpageStart() {
		final ParcelStore args = getSession();
		final String name = args.getString( extraKeyName );
		final String deviceName = args.getString( extraKeyDeviceName );
		// Both values must be non-empty. Otherwise no task is created, the load is reported as
		// failed, and onSubpageStop hides both views.
		if ( StringUtils.isNotEmpty( name ) && StringUtils.isNotEmpty( deviceName ) ) {
			// The fragment itself is passed as the request's listener, and the request is kept in
			// statisticTask so that onSubpageStop and interrupt can reach it.
			statisticTask = TaskFactory.newTask( getThreadSafeContext(), deviceName, name, this );
			statisticTask.start();
		} else {
			onStateChanged( this, false );
		}
	}

	@Override
	protected final void onSubpageStop() {
		final TextView titleText = (TextView)findViewInRoot( ResourceIds.tvScStatisticHygieneDeviceName );
		UiStatisticHygieneElementView firstHygieneView = (UiStatisticHygieneElementView)findViewInRoot( ResourceIds.hevStatisticHygieneElement1 );
		UiStatisticHygieneElementView secondHygieneView = (UiStatisticHygieneElementView)findViewInRoot( ResourceIds.hevStatisticHygieneElement2 );
		// The title comes from the deviceName field filled in attach, so it is set even when no
		// request exists.
		UiUtils.setText( titleText, deviceName );
		final DateRangeXmlRequest task = statisticTask;
		if ( task == null ) {
			UiUtils.showViews( false, firstHygieneView, secondHygieneView );
		} else {
			final Breakdown statistics = task.loadSavedContent();
			final boolean combined = BitFlags.hasAllFlags( flags, 1 );
			// Swapping only exchanges the two local references, so with flags 11 the view with the
			// second id is shown and gets the first and second values with false, while the view
			// with the first id is hidden and gets the third and fourth values with true.
			if ( BitFlags.hasAllFlags( flags, 8 ) ) {
				UiStatisticHygieneElementView temp = secondHygieneView;
				secondHygieneView = firstHygieneView;
				firstHygieneView = temp;
			}
			UiUtils.showView( BitFlags.hasAllFlags( flags, 2 ), firstHygieneView );
			UiUtils.showView( BitFlags.hasAllFlags( flags, 4 ), secondHygieneView );
			// A view missing from the layout is skipped; the first pair of values is always bound
			// with false and the second pair with true as the last argument.
			if ( firstHygieneView != null ) {
				firstHygieneView.bindStatistics( statistics.getFirst(), statistics.getSecond(), combined, false );
			}
			if ( secondHygieneView != null ) {
				secondHygieneView.bindStatistics( statistics.getThird(), statistics.getFourth(), combined, true );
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
		final ParcelStore args = subpageActivity.getLaunchParams();
		// The name shown on the page is the connection title; the config name in onSubpageStart
		// only feeds the request.
		deviceName = args.getString( extraKeyTitle );
		// The current field value 0 is the default, so a missing extra clears every bit and
		// onSubpageStop hides both views and binds non-combined values.
		flags = args.getInt( extraKeyFlags, flags );
	}

	@Override
	public final void interrupt() {
		// The field is cleared before interrupting, so a repeated call does nothing and a later
		// onSubpageStop treats the data as missing.
		final UrlLoader task = statisticTask;
		if ( task != null ) {
			statisticTask = null;
			task.interrupt();
		}
		super.interrupt();
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_v2019_sc_statistic_hygiene;
	}
}
