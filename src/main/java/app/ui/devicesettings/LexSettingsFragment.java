/*
 * Settings page for a ProgramSettingsBase device: regenerate now, regeneration interval,
 * regeneration time, a self-learning subpage and a profiles view. Each control starts a dialog,
 * picker or subpage under one of five request ids. onActivityResultItem routes each result by id
 * back to the device. A setter that reports a change leads to onDeviceSelected, which re-renders
 * the page. Confirmations and self-learning results go to applyChangeNoRefresh instead. applyState
 * looks up the views and shows or hides the optional parts by device type, and onDeviceChanged
 * refreshes button texts and enabled states.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.R;
import allinone.status.DeviceConnection;
import allinone.status.DeviceConnector;
import app.parse.item.ProgramSettingsBase;
import app.devicestate.Screen;
import app.devicestate.Labeled;
import app.devicestate.SelfLearningSection;
import app.ui.listeners.RequestIds;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util.DateTimeUtils;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.DateTimePicker;
import app.ui.subpage.model.WheelColumn;
import de.zentedor.syr.connect.sc.ui.view.UiScProfilesOvView;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public final class LexSettingsFragment extends DeviceSelectionBase<ProgramSettingsBase> implements View.OnClickListener,UiScProfilesOvView.ProfileCallback {
    /**
     * Five distinct request ids. Each result is routed by id in onActivityResultItem. REQUEST_PROFILES
     * also serves as the data source id.
     */
    private final static CachedResource REQUEST_REGENERATE_NOW = RequestIds.primary;
    
    private final static CachedResource REQUEST_INTERVAL = RequestIds.secondary;

    private final static CachedResource REQUEST_REGENERATION_TIME = RequestIds.tertiary;

    private final static CachedResource REQUEST_PROFILES = RequestIds.quaternary;

    private final static CachedResource REQUEST_SELF_LEARNING = RequestIds.quinary;

    /**
     * Set in applyState; onClick and onSelectionChanged compare against these references to find
     * the control that raised the event.
     */
    private View selfLearningButton = null;
    private Button regenerateNowButton = null;
    private Button intervalButton = null;
    private Button regenerationTimeButton = null;
    private UiScProfilesOvView profilesView = null;

    /**
     * Stores the device in the subpage extras and starts the reflection activity that hosts this
     * class.
     */
    public final static void launch(Context context, DeviceConnector device) {
        IntentExtras extras = UiSubpageReflectionActivity.newIntent(context);
        DeviceSettingsPage.putDevice(extras, device);
        UiSubpageReflectionActivity.startWithArgs(context, LexSettingsFragment.class, extras);
    }

    /**
     * Every branch returns true even when the result is not RESULT_OK, so codes owned by this page
     * never fall through to the base class.
     */
    @Override
    protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
        if (requestCode == resolveCode(REQUEST_REGENERATE_NOW)) {
            if (resultCode == Activity.RESULT_OK) {
                ProgramSettingsBase device = getCurrentDevice();

                // The confirmation is applied only if the device reports isStarted as true, and
                // then without a refresh.
                if ((device != null) && device.isStarted()) {
                    applyChangeNoRefresh(device, true);
                }
            }

            return true;
        }
        else
            if (requestCode == resolveCode(REQUEST_INTERVAL)) {
                if (resultCode == Activity.RESULT_OK) {
                    PickerBase result = CsWheelViewActivity2.readSettings(data);

                    if (result != null) {
                        final ProgramSettingsBase device = getCurrentDevice();

                        // Only column 0 of the interval picker is read; onDeviceSelected runs only
                        // when setRegenerationInterval returns true.
                        if ((device != null) && device.setRegenerationInterval(result.getItemValue(0))) {
                            onDeviceSelected(device);
                        }
                    }
                }

                return true;
            }
            else
                if (requestCode == resolveCode(REQUEST_REGENERATION_TIME)) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The cast holds because onClick starts this request only with a
                        // DateTimePicker.
                        DateTimePicker result = (DateTimePicker) CsWheelViewActivity2.readSettings(data);

                        if (result != null) {
                            ProgramSettingsBase device = getCurrentDevice();

                            if (device != null) {
                                AtomicInteger hour, minute;

                                hour = new AtomicInteger();
                                minute = new AtomicInteger();

                                // extractFields writes hour and minute into the two holders; the
                                // null argument means no third field is read.
                                DateTimeUtils.extractFields(result.getDate(), hour, minute, null);

                                // If isAlert returns true for the picked hour and minute,
                                // onDeviceSelected re-renders the page.
                                if (device.isAlert(hour.get(), minute.get())) {
                                    onDeviceSelected(device);
                                }
                            }
                        }
                    }

                    return true;
                }
                else
                    if (requestCode == resolveCode(REQUEST_SELF_LEARNING)) {
                        if (resultCode == Activity.RESULT_OK) {
                            ProgramSettingsBase device = getCurrentDevice();

                            if (device != null) {
                                applyChangeNoRefresh(device, true);
                            }
                        }

                        return true;
                    }

        return super.onActivityResultItem(requestCode, resultCode, data);
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.lay_v2019_sc_settings_lex;
    }

    /**
     * Does nothing while no device is selected, so every control below can use the device
     * directly.
     */
    @Override
    public final void onClick(View widget) {
        if (widget == null) {
            return;
        }

        ProgramSettingsBase device = getCurrentDevice();

        if (device != null) {
            if (widget == regenerationTimeButton) {
                DateTimePicker dataView;
                Date selectedDate;

                // Builds a time-only picker starting at the device timestamp, with minutes in
                // steps of 5 and the time taken as UTC; the title comes from a string resource.
                dataView = new DateTimePicker();
                selectedDate = device.getTimestamp();

                dataView.setShowDate(false);
                dataView.setShowTime(true);
                dataView.setMinuteInterval(5);
                dataView.setDate(selectedDate);
                dataView.setUtc(true);

                dataView.getDecoration().replaceWithInt(R.string.devicesettings_lex_regeneration_time);
                CsWheelViewActivity2.startFrom(getHost(), REQUEST_REGENERATION_TIME, dataView);
            }
            else
            if (widget == intervalButton) {
                WheelColumn column;
                int titleTextId;
                CachedResource requestId;

                requestId = REQUEST_INTERVAL;
                column = device.getIntervalColumn();
                titleTextId = R.string.devicesettings_lex_regeneration_interval;

                showListFor(requestId,column,titleTextId);
            }
            else
            if (widget == regenerateNowButton) {
                // A yes/no confirmation; its outcome returns as REQUEST_REGENERATE_NOW and acts
                // only on RESULT_OK.
                FormDialog dialog;

                dialog = new FormDialog();
                dialog.setNegativeButtonText(R.string.nein);
                dialog.setPositiveButtonText(R.string.ja);
                dialog.setTitleText(R.string.devicesettings_lex_prompt_regenerationstart_title);
                dialog.setMessageRes(R.string.devicesettings_lex_prompt_regenerationstart_text);
                dialog.showWithResId(getHost(), REQUEST_REGENERATE_NOW,DialogResult.drPositive);
            }
            else
            if (widget == selfLearningButton) {
                // Self-learning needs a SelfLearningSection device and a DeviceConnection; any
                // other connection only shows a hint that the feature works online.
                if (device instanceof SelfLearningSection) {
                    DeviceConnector connection;

                    connection = getConfig();

                    if (connection instanceof DeviceConnection) {
                    	SelfLearningFragment.launchForResult(getHost(), REQUEST_SELF_LEARNING,
                        	    ((DeviceConnection) connection));
                    }
                    else {
                    	SelfLearningFragment.showOnlineOnlyHint(getContext());
                    }
                }
            }
        }
    }

    /**
     * Returns null for any Screen that is not a ProgramSettingsBase.
     */
    @Override
    final ProgramSettingsBase castDevice(Screen data) {
        ProgramSettingsBase page;

        if (data instanceof ProgramSettingsBase) {
            page = (ProgramSettingsBase) data;
        }
        else {
            page = null;
        }

        return page;
    }

    /**
     * The profiles view reads this id through the ProfileCallback it is bound to.
     */
    @Override
    public final CachedResource getDataSource() {
        return REQUEST_PROFILES;
    }

    /**
     * The regenerate button can be pressed only when the device is compatible and not already
     * regenerating, and its text then says that regeneration is running. The device must not be
     * null.
     */
    @Override
    final void onDeviceChanged(ProgramSettingsBase device) {
        final Context context = getContext();
        boolean enabled = isCompatible(device);
        boolean regensiRunning = device.isRegenerating();

        UiUtils.setEnabled((enabled && (!regensiRunning)), regenerateNowButton);
        UiUtils.setTextRes(regenerateNowButton,
                (regensiRunning
                        ? R.string.devicesettings_lex_regeneration_isrunning
                        : R.string.devicesettings_lex_regeneration_startnow));

        UiUtils.setText(intervalButton, device.formatRegenerationInterval(context));
        UiUtils.setText(regenerationTimeButton, device.formatTime(context));
    }

    /**
     * Runs the view lookups on each call, so the fields follow the current layout.
     */
    @Override
    final void applyState(ProgramSettingsBase device, boolean enableChanges) {
        TextView txtGerateName = (TextView) findViewInRoot(R.id.tvScSettingsLexDeviceName);
        View boxLeakProtection = findViewInRoot(R.id.llScSettingsLexSettingsLeakageProtection);
        boolean processed;

        profilesView = (UiScProfilesOvView) findViewInRoot(R.id.povScSettingsLexProfiles);
        selfLearningButton = findViewInRoot(R.id.btnScSettingsLexSelflearning);
        regenerateNowButton = (Button) findViewInRoot(R.id.btnScSettingsLexRegenerateNow);
        intervalButton = (Button) findViewInRoot(R.id.btnScSettingsLexRegenerationInterval);
        regenerationTimeButton = (Button) findViewInRoot(R.id.btnScSettingsLexRegenerationTime);

        UiUtils.setText(txtGerateName, getConfig().describeConnection(getContext()));

        // The profiles view is bound and shown only for Labeled devices. The leakage
        // protection box shows when profiles or self-learning exist.
        if (device instanceof Labeled) {
            if (profilesView != null) {
                Labeled data = ((Labeled) device);

                profilesView.bind(enableChanges, this, (data.getDisplay()));
            }

            processed = true;
        }
        else {
            processed = false;
        }

        // enableChanges gates only the interval and time buttons; the regenerate button is enabled
        // in onDeviceChanged.
        UiUtils.enableViews(enableChanges, intervalButton, new View[]{regenerationTimeButton});

        {
            // For example, a SelfLearningSection device that is not Labeled shows the box and the
            // self-learning button and hides the profiles view. A device that is neither hides all
            // three.
            boolean canLearn = (device instanceof SelfLearningSection);

            UiUtils.showView(profilesView,processed);

            if (canLearn) {
                UiUtils.showView(selfLearningButton,true);
            }
            else {
                UiUtils.showView(selfLearningButton,false);
            }

            UiUtils.showView(boxLeakProtection, (processed || canLearn));
            // One listener serves all four buttons; onClick tells them apart by reference.
            UiUtils.setOnClickListener(this,selfLearningButton,new View[]{regenerateNowButton,intervalButton,regenerationTimeButton});
        }
    }

    /**
     * Only events from this page's own profiles view count; with a device selected, the profile
     * change is applied without a refresh.
     */
    @Override
    public final void onSelectionChanged(UiScProfilesOvView sender,boolean hasSelection) {
        if (sender == profilesView) {
            ProgramSettingsBase device = getCurrentDevice();

            if (device != null) {
                applyChangeNoRefresh(device, true);
            }
        }
    }
}
