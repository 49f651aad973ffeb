/*
 * Shows statistics for one device. launch stores a name, a code number and a configuration id in
 * the session, and onSubpageStart reads them back. When both the serial and id are non-empty,
 * onSubpageStart starts a request task; otherwise it attaches to the host with false at once.
 * onSubpageStop writes the name label and fills rows and an image from the task's saved Summary,
 * or resets them when no task exists. interrupt drops and stops any running task.
 */
package app.ui.devicesettings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import allinone.status.DeviceConnection;
import app.config.xml.ConfigStore;
import app.data.model.Summary;
import app.mime.UrlLoader;
import app.net.task.SheetXmlRequest;
import app.net.task.TaskFactory;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.subpage.HeaderSubpage;
import app.util.StringUtils;
import app.util2.DualText;
import app.util2.IntentExtras;
import app.util2.ParcelStore;

import de.zentedor.syr.connect.sc.ui.view.UiScDevicesOvItemDescriptionItemView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;

public final class ScStatisticFragment extends HeaderSubpage {

    /**
     * Session keys written by launchWithArgs and read back in onSubpageStart.
     */
    private static final int
        EXTRA_SERIAL = ResourceIds.intent_extra_id_string_1,
        EXTRA_ID = ResourceIds.intent_extra_id_string_2,
        EXTRA_DEVICE_NAME = ResourceIds.intent_extra_id_string_3
    ;
    /**
     * The task is null until onSubpageStart starts it and again after interrupt. onSubpageStop
     * uses this to choose between filling and resetting the views.
     */
    private SheetXmlRequest statistics = null;
    private String deviceName = null;

    private static final void launchWithArgs(final Context context, final String deviceName, final String serialNumber, final String deviceNumber) {
        final IntentExtras address = UiSubpageReflectionActivity.newIntent(context);
        address.putString(EXTRA_DEVICE_NAME, deviceName);
        address.putString(EXTRA_SERIAL, serialNumber);
        address.putString(EXTRA_ID, deviceNumber);
        UiSubpageReflectionActivity.startWithArgs(context, ScStatisticFragment.class, address);
    }

    /**
     * The serial slot receives getCodeNumber and the id slot receives the config's getId.
     */
    public static final void launch(final Context context, final DeviceConnection parent) {
        launchWithArgs(
            context,
            parent.describeConnection(context),
            parent.getCodeNumber(),
            parent.getConfig().getId()
        );
    }

    @Override
    protected final int getLayoutRes() {
        return LayoutIds.lay_v2019_sc_statistic_hva;
    }

    @Override
    protected final boolean isHeaderEnabled() {
        return true;
    }

    @Override
    protected final void onSubpageStart() {
        final ParcelStore session = getSession();

        deviceName = session.getString(EXTRA_DEVICE_NAME);

        final String
            serialNumber = session.getString(EXTRA_SERIAL),
            deviceNumber = session.getString(EXTRA_ID);

        // Both values are required for the request. Without them no task exists, and onSubpageStop
        // shows reset views.
        if (StringUtils.isNotEmpty(serialNumber) && StringUtils.isNotEmpty(deviceNumber)) {
            final Context context = getContext();
            // The request carries an image size from StatisticFragment.computeImageSize and a
            // selection taken from the connect settings, with a default fallback.
            statistics = TaskFactory.newPointTask(getThreadSafeContext(),
                deviceNumber,
                serialNumber,
                StatisticFragment.computeImageSize(context),
                this,
                ConfigStore.getConnectSettingsFrom(this).getSelection(DualText.createDefault()));
            statistics.start();
        }
        else {
            attachTo(getHost(), false);
        }

    }

    @Override
    protected final void onSubpageStop() {
        final TextView tvScStatisticHvaDeviceName = (TextView)findViewInRoot(
            ResourceIds.tvScStatisticHvaDeviceName
        );

        final ImageView scStatisticHva = (ImageView)findViewInRoot(
            ResourceIds.ivScStatisticHva
        );

        final UiScDevicesOvItemDescriptionItemView divScStatisticHvaFillVolumeLast = (UiScDevicesOvItemDescriptionItemView)findViewInRoot(
            ResourceIds.divScStatisticHvaFillVolumeLast
        );

        final UiScDevicesOvItemDescriptionItemView divScStatisticHvaFillVolumeCumulatedCurrentYear = (UiScDevicesOvItemDescriptionItemView)findViewInRoot(
            ResourceIds.divScStatisticHvaFillVolumeCumulatedCurrentYear
        );

        final UiScDevicesOvItemDescriptionItemView divScStatisticHvaFillVolumeCumulatedLastYear = (UiScDevicesOvItemDescriptionItemView)findViewInRoot(
            ResourceIds.divScStatisticHvaFillVolumeCumulatedLastYear
        );

        final UiScDevicesOvItemDescriptionItemView divScStatisticHvaCountTotal = (UiScDevicesOvItemDescriptionItemView)findViewInRoot(
            ResourceIds.divScStatisticHvaCountTotal
        );

        final UiScDevicesOvItemDescriptionItemView divScStatisticHvaCountFillings = (UiScDevicesOvItemDescriptionItemView)findViewInRoot(
            ResourceIds.divScStatisticHvaCountFillings
        );

        UiUtils.setText(
            tvScStatisticHvaDeviceName,
            deviceName
        );

        // Reads the field once, so the null check and the uses below see the same task even if
        // interrupt clears the field meanwhile.
        final SheetXmlRequest statistics = this.statistics;
        if (statistics == null) {
            UiScDevicesOvItemDescriptionItemView.resetViews(
                divScStatisticHvaFillVolumeLast,
                divScStatisticHvaFillVolumeCumulatedCurrentYear,
                divScStatisticHvaFillVolumeCumulatedLastYear,
                divScStatisticHvaCountTotal,
                divScStatisticHvaCountFillings
            );
            UiUtils.setImageDrawable(
                scStatisticHva,
                (Drawable) null
            );
        }
        else {
            // Rows take values by position: getIndex, getDepth and getCount are shown as converted
            // volumes, and getHeight and getWidth as plain integers.
            final Summary summary = statistics.loadSavedContent();

            // Each view is null-checked, so a layout that omits a row is skipped rather than
            // failing.
            if (divScStatisticHvaFillVolumeLast != null) {
                divScStatisticHvaFillVolumeLast.setConvertedValue(
                    summary.getIndex(),
                    false
                );
            }
            if (divScStatisticHvaFillVolumeCumulatedCurrentYear != null) {
                divScStatisticHvaFillVolumeCumulatedCurrentYear.setConvertedValue(
                    summary.getDepth(),
                    false
                );
            }
            if (divScStatisticHvaFillVolumeCumulatedLastYear != null) {
                divScStatisticHvaFillVolumeCumulatedLastYear.setConvertedValue(
                    summary.getCount(),
                    false
                );
            }
            if (divScStatisticHvaCountTotal != null) {
                divScStatisticHvaCountTotal.setIntValue(
                    summary.getHeight(),
                    null,
                    false
                );
            }
            if (divScStatisticHvaCountFillings != null) {
                divScStatisticHvaCountFillings.setIntValue(
                    summary.getWidth(),
                    null,
                    false
                );
            }
            if (scStatisticHva != null) {
                scStatisticHva.setImageBitmap(summary.getImage());
            }
        }
    }

    @Override
    public final void attach(final SubpageActivity<?> parent) {
        // Unlike the early attach in onSubpageStart, this passes true.
        super.attachTo(parent, true);
    }

    @Override
    public final void interrupt() {
        // The field is cleared before interrupting, so a later onSubpageStop resets the views
        // instead of reading the stopped task.
        final UrlLoader statistics = this.statistics;
        if (statistics != null) {
            this.statistics = null;
            statistics.interrupt();
        }
        super.interrupt();
    }

}
