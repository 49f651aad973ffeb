/*
 * A device overview subpage that shows one device's name, status, image and action buttons inside
 * a reflection-hosted subpage activity. start and startWithOptions put the device connector, an
 * optional auto-open flag and optional device data into the intent extras. bindView calls
 * showDeviceOverview, which picks the visible buttons from the interfaces the page implements and
 * may launch a one-time warning. The warning's result comes back through onActivityResultItem
 * under statisticsKey. onClick sends the buttons to a refresh, the status page, statistics or
 * pairing, and prepareArgs hands the device data back as the activity result.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.xml.ConfigStore;
import app.data.model.WarningInfo;
import app.device.overview.DeviceOverviewAdapter;
import app.device.overview.DeviceOverviewAdapter2;
import app.devicestate.BasicScreen;
import app.devicestate.ItemProvider;
import app.devicestate.Openable;
import app.devicestate.Screen;
import app.devicestate.Updatable;
import app.remote.connect.ui.WarningActivity;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.util2.BundleState;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import allinone.status.DeviceConnection;
import allinone.status.DeviceConnector;
import de.zentedor.syr.connect.sc.ui.view.UiScDevicesOvInfosView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * Device overview
 */
public final class DeviceOverviewFragment2 extends DeviceSettingsPage implements View.OnClickListener, UiInfoableButtonView.InfoClickListener, DeviceOverviewAdapter.DeviceListener<ItemProvider> {

    /**
     * Request keys. statisticsKey marks the warning launched in showDeviceOverview and is matched
     * through resolveCode in onActivityResultItem. labelColorKey and labelSizeKey are resolved
     * against the context and passed to the additional-views adapter.
     */
    private static final CachedResource statusPageTarget = RequestIds.deviceStatus;
    private static final CachedResource statisticsKey = RequestIds.statistics;
    private static final CachedResource labelColorKey = RequestIds.labelColor;
    private static final CachedResource labelSizeKey = RequestIds.labelSize;

    /**
     * Reassigned on every showDeviceOverview; onClick compares the clicked view by identity
     * against these fields.
     */
    private UiInfoableButtonView settingsButton;
    private UiInfoableButtonView statusButton;
    private UiInfoableButtonView statisticsButton;
    private UiInfoableButtonView pairedDevicesButton;

    /**
     * extraDeviceId holds the optional device data written by startWithOptions and copied into the
     * result by sendResultData. extraAutoOpen is cleared after the first overview.
     * extraStatisticsShown makes sure the warning is launched at most once per session.
     */
    private static final int extraDeviceId = ResourceIds.intent_extra_id_data_1;
    private static final int extraAutoOpen = ResourceIds.intent_extra_id_bool_1;
    private static final int extraStatisticsShown = ResourceIds.intent_extra_id_bool_2;   // Darf nur 1x angezeigt werden
    /**
     * Non-null only while the page is an ItemProvider that is not ready and the layout contains
     * the recycler view; onActivityResultItem offers unhandled results to it.
     */
    private DeviceOverviewAdapter additionalViewsAdapter = null;

    /**
     * @return device data read from the result bundle or null if data is null
     */
    static final BundleState readResultValue(Context context, IntentBundle data) {
        if (data == null) return null;
        // Reads the same key under which sendResultData stores the device data in the result.
        return data.getPersonSection(extraDeviceId, context);
    }// readResultValue

    public static final void start(final Activity parent, final CachedResource requestKey, final DeviceConnector device) {
        // Neither auto-open nor device data, so only the device connector goes into the extras.
        startWithOptions(parent, requestKey, device, false, null);
    }

    /**
     * @param data selected device connector
     * @param autoOpen refreshes the device once the overview is shown
     */
    public static final void startWithOptions(final Activity parent, final CachedResource requestKey, final DeviceConnector data, final boolean autoOpen, final BundleState deviceData) {
        final IntentExtras args = UiSubpageReflectionActivity.newIntent(parent);
        DeviceSettingsPage.putDevice(args, data);
        if (autoOpen) {
            args.putBoolean(extraAutoOpen, true);
        }
        if (deviceData != null) {
            args.putPersonSection(extraDeviceId, deviceData);
        }
        // The requestKey marks the result delivered to parent; that result is produced by
        // sendResultData.
        UiSubpageReflectionActivity.startForResultWithRequest(parent, DeviceOverviewFragment2.class, args, requestKey);
    }// startWithOptions

    @Override
    final Screen castDevice(Screen page) {
        return page;
    }// castDevice

    @Override
    public final void onItemDone(Object container, ItemProvider device) {
        // An item that reports done turns off the refresh on resume, as info clicks and notice
        // dialogs do.
        resumeRefreshEnabled = false;
    }

    @Override
    public final void onItemChanged(Object container, ItemProvider device, boolean warning) {
        applyChangeNoRefresh(device, warning);
    }

    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
        // Result of the warning launched from showDeviceOverview. RESULT_OK acknowledges the alarm
        // on the current page and allows the refresh on resume. Any other result code closes the
        // hosting screen. Returning true stops further handling.
        if (requestCode == resolveCode(statisticsKey)) {
            if (resultCode == Activity.RESULT_OK) {
                final Screen page = (Screen) getCurrentDevice();
                if (page != null) {
                    page.acknowledgeAlarm();
                }
                resumeRefreshEnabled = true;
            } else {
                resumeRefreshEnabled = false;
                finishHost();
            }
            return true;
        }
        // Other results go first to the additional-views adapter, and only reach the superclass if
        // it declines them.
        if ((additionalViewsAdapter != null) && (additionalViewsAdapter.handleResult(requestCode, resultCode, data))) return true;
        return super.onActivityResultItem(requestCode, resultCode, data);
    }// onActivityResultItem

    @Override
    void bindView(Object page1) {
        // The page must be a Screen, otherwise the cast throws.
        showDeviceOverview((Screen) page1);
    }

    final void showDeviceOverview(final Screen page) {
        // Some views may be missing from the layout, which is why infosView, additionalViews and
        // poweredByLogo are null-checked below.
        final TextView projectText = (TextView)findViewInRoot(ResourceIds.tvStatusProjectName);
        final TextView deviceText = (TextView)findViewInRoot(ResourceIds.tvDeviceName);
        final ImageView image = (ImageView)findViewInRoot(ResourceIds.ivDevice);
        final UiScDevicesOvInfosView infosView = (UiScDevicesOvInfosView)findViewInRoot(ResourceIds.doivScDeviceOvInfos);
        settingsButton = (UiInfoableButtonView)findViewInRoot(ResourceIds.ibvSettings);
        statusButton = (UiInfoableButtonView)findViewInRoot(ResourceIds.ibvStatus);
        statisticsButton = (UiInfoableButtonView)findViewInRoot(ResourceIds.ibvStatistik);
        pairedDevicesButton = (UiInfoableButtonView)findViewInRoot(ResourceIds.ibvPairedDevices);
        final RecyclerView additionalViews = (RecyclerView)findViewInRoot(ResourceIds.rvDeviceOvAdditionalViews);
        final ImageView poweredByLogo = (ImageView)findViewInRoot(ResourceIds.ivDeviceOvPoweredByLogo);
        final Context context = getContext();
        final DeviceConnector config = getConfig();

        // canOperate enables the settings and paired-devices buttons and is also passed to the
        // adapter.
        final boolean isCompatible = isCompatible(page);
        final boolean canOperate = isCompatible;
        UiUtils.setText(projectText, config.describeStatus(context));
        UiUtils.setText(deviceText, config.describeConnection(context));
        UiUtils.enableViews(canOperate, settingsButton, pairedDevicesButton);
        DeviceOverviewAdapter2.loadImageWithBorder(image, config.openStream(context, page), false);

        // All visibilities default to false and can only turn true when page.isReady() is false.
        // BasicScreen shows paired devices, Openable shows statistics and Updatable shows
        // settings.
        boolean showStatistics = false;
        boolean showSettings = false;
        boolean showPairedDevices = false;
        boolean showAdditionalViews = false;
        // Reset before deciding, so an adapter from an earlier binding does not outlive a page
        // that no longer qualifies; setAdapter below then receives null.
        additionalViewsAdapter = null;
        if (!page.isReady()) {
            showPairedDevices = (page instanceof BasicScreen);
            showStatistics = (page instanceof Openable);
            showSettings = (page instanceof Updatable);
            if ((page instanceof ItemProvider) && (additionalViews != null)) {
                additionalViewsAdapter = new DeviceOverviewAdapter<>(getHost(), config, (ItemProvider) page, this, canOperate, labelColorKey.resolve(context), labelSizeKey.resolve(context));
                showAdditionalViews = true;
            }//if
        }//if
        if(additionalViews != null){
            additionalViews.setAdapter(additionalViewsAdapter);
        }
        if (infosView != null) {
            // The page fills the info view itself and receives this fragment as its listener.
            page.bindView(infosView, this);
        }//if

        UiUtils.showView(statisticsButton, showStatistics);
        UiUtils.showView(settingsButton, showSettings);
        UiUtils.showView(pairedDevicesButton, showPairedDevices);
        UiUtils.showView(additionalViews, showAdditionalViews);
        if (poweredByLogo != null) {
            // The logo resource is chosen by the range's logo key; resId 0 means there is no
            // image, so the view is hidden.
            final int resId = ConfigStore.getConnectSettingsFrom(this).getPoweredByLogo(config.getRange().getLogoKey());
            UiUtils.setImageRes(poweredByLogo, resId);
            // Die Anzeige erfolgt nur, wenn das Bild tatsächlich existiert !!!
            UiUtils.showView(poweredByLogo, (resId != 0));
        }
        // The status button has no visibility switch here and is always given this listener.
        UiUtils.setOnClickListener(this, settingsButton, statusButton, statisticsButton, pairedDevicesButton);

        final ParcelStore args = getSession();
        final WarningInfo source;
        final boolean warningShown;
        // A warning is launched only for a DeviceConnection whose page returns a non-null
        // WarningInfo, and only while extraStatisticsShown is unset. Setting the flag first keeps
        // later rebinds from launching it again.
        if ((config instanceof DeviceConnection) && ((source = page.createPresenter(context)) != null) && !args.getBoolean(extraStatisticsShown)) {
            args.putBoolean(extraStatisticsShown, true);
            // Warnung anzeigen
            WarningActivity.launchWarningForSession(getHost(), statisticsKey, source, ((DeviceConnection) config).getConfig());
            warningShown = true;
        } else {
            warningShown = false;
        }
        // Auto-open acts once because the flag is cleared first. The refresh with ready=true is
        // skipped when a warning was launched in the same pass, and the flag is still used up.
        if (args.getBoolean(extraAutoOpen)) {
            // AutoOpen
            args.putBoolean(extraAutoOpen, false);
            if (!warningShown) {
                setReadyState(true);
            }
        }//if
    }// showDeviceOverview

    @Override
    protected final int getLayoutRes() {
        return LayoutIds.lay_v2019_sc_device_ov_new;
    }

    @Override
    public final void onClick(View view) {
        final Context context = getContext();
        if (view != null) {
            if (view == settingsButton) {
                // Settings refreshes an Updatable page with ready=false.
                setReadyState(false);
            } else if (view == statusButton) {
                DeviceStatusFragment.launch(getHost(), statusPageTarget, getConfig());
            } else {
                final FormDialog resultSource;
                if (view == statisticsButton) {
                    // Statistics anzeigen (oder dazu auffordern)
                    final DeviceConnector config = getConfig();
                    // Statistics opens directly only when the config is a DeviceConnection and the
                    // page is Openable. Otherwise refresh on resume is disabled and an online-only
                    // notice dialog is built.
                    final Screen page = (config instanceof DeviceConnection) ? (Screen) getCurrentDevice() : null;
                    if ((config instanceof DeviceConnection) && ((page instanceof Openable))) {
                        ((Openable) page).open(context, (DeviceConnection) config);
                        return;
                    } else {
                        resumeRefreshEnabled = false;
                        resultSource = new FormDialog();
                        resultSource.setTitleText(StringIds.hinweis);
                        resultSource.setMessageRes(StringIds.devicestatistics_common_prompt_onlineonly);
                    }//if/else
                } else if (view != pairedDevicesButton) {
                    return;
                } else {
                    final DeviceConnector config = getConfig();
                    // Pairing also needs a DeviceConnection; otherwise the same notice pattern is
                    // used with the pairing message.
                    if (config instanceof DeviceConnection) {
                        SafetechPairingFragment.launch(getHost(), (DeviceConnection) config);
                        return;
                    }//if
                    resumeRefreshEnabled = false;
                    resultSource = new FormDialog();
                    resultSource.setTitleText(StringIds.hinweis);
                    resultSource.setMessageRes(StringIds.devicesettings_safetech_prompt_pairingonlineonly_text);
                }//if/else
                // Both notice dialogs end here: they have only an OK button and deliver no result.
                resultSource.setOkButton();
                resultSource.showWithoutResult(context);
            }//if/else-if/else
        }//if
    }//onClick

    @Override
    public final void onInfoClick(View button) {
        // Opening an info turns off the refresh on resume.
        resumeRefreshEnabled = false;
    }//onInfoClick

    @Override
    final void prepareArgs(IntentExtras args) {
        super.prepareArgs(args);
        // Runs after the superclass has prepared the arguments, so the result is set whenever the
        // arguments are prepared.
        sendResultData();
    }

    /**
     * Passes the device data of the arguments back as result.
     */
    private void sendResultData() {
        // Only when started for a result. The result carries the device data under extraDeviceId,
        // or is null when none was passed; in both cases the code is RESULT_OK.
        if (getHost().hasCallingActivity()) {
            final Bundle deviceData = getSession().getBundle(extraDeviceId);
            final IntentBundle result;
            if (deviceData == null) {
                result = null;
            } else {
                result = IntentBundle.create();
                result.putBundle(extraDeviceId, deviceData);
            }
            dispatchToHost(Activity.RESULT_OK, result);
        }//if
    }// sendResultData

    private void setReadyState(boolean ready) {
        final Screen page = (Screen) getCurrentDevice();
        // A null page or one that is not Updatable is skipped, because instanceof is false for
        // both.
        if (page instanceof Updatable) {
            ((Updatable) page).refresh(getContext(), getConfig(), ready);
        }//if
    }//setReadyState
}//class
