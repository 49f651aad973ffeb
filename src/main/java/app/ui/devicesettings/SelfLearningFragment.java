/*
 * Shows a device's self-learning state and lets the user pick a duration and leakage profiles.
 * bindView fills the phase panels, the current profile, the leakage figures, a phase-two pie chart
 * and the profile list. It also assigns the button fields, so it must run before onClick can match
 * them. The duration comes back from a wheel picker and is written to the session. Profile edits
 * open SafetechProfileFragment; onActivityResultItem merges the returned profile and applies the
 * card when the merge changed something or pendingStart is set.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import allinone.status.DeviceConnection;
import allinone.status.DeviceConnector;
import allinone.status.LeakageProfile;
import allinone.status.SlpFormatter;
import app.device.overview.ProfileAdapter;
import app.devicestate.LearningPhase;
import app.devicestate.Screen;
import app.devicestate.SelfLearningCard;
import app.resources.strings.ColorIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.ui.listeners.RequestIds;
import app.ui.subpage.model.PickerBase;
import app.util2.CachedResource;
import app.util2.IntentExtras;

import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.tools.ui.BaseDialogBuilder;
import de.zentedor.tools.ui.CsWheelViewActivity2;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.ArrayList;
import java.util.List;

public final class SelfLearningFragment extends DeviceSettingsPage<SelfLearningCard> implements ProfileAdapter.ProfileClickListener, View.OnClickListener {
	/**
	 * Request codes are resolved through resolveCode before being compared in
	 * onActivityResultItem, so both branches there depend on these two constants staying distinct.
	 */
	private static final CachedResource durationRequestCode = RequestIds.syrVariant1;
	private static final CachedResource profileRequestCode = RequestIds.syrVariant2;
	private static final int durationExtraKey = ResourceIds.intent_extra_id_int_1;

	/**
	 * Display index from SlpFormatter.toDisplayIndex; zero or less means no duration picked, which
	 * keeps the start button disabled in updateDuration.
	 */
	private int duration = 0;
	/**
	 * Set whenever the profile editor is opened, so that its return triggers applyChangeNoRefresh
	 * even when the merge reports no change or the editor returns no profile; it is cleared as
	 * soon as that apply happens.
	 */
	private boolean pendingStart = false;

	private TextView durationView = null;
	private View addButton = null, startButton = null, stopButton = null;

	/**
	 * With no duration it shows the pick prompt and disables start; otherwise it formats the days
	 * and enables start only for a compatible card. It runs at the end of bindView and after each
	 * picker result.
	 */
	private final void updateDuration() {
		boolean enabled;
		if (this.duration <= 0) {
			enabled = false;
			UiUtils.setTextRes(this.durationView, StringIds.devicesettings_safetech_selflearning_label_pickduration);
		} else {
			final SelfLearningCard card = super.getCurrentDevice();
			final Context context = super.getContext();
			enabled = super.isCompatible(card);
			UiUtils.setText(this.durationView, SlpFormatter.formatDays(context, this.duration));
		}
		UiUtils.setEnabled(enabled, this.startButton);
	}

	/**
	 * Same as launch but started for a result under the caller's request code, so the host learns
	 * about RESULT_OK set by the start or stop buttons.
	 */
	public static final void launchForResult(Activity host, CachedResource request, DeviceConnection device) {
		final IntentExtras args = UiSubpageReflectionActivity.newIntent(host);
		DeviceSettingsPage.putDevice(args, device);
		UiSubpageReflectionActivity.startForResultWithRequest(host, SelfLearningFragment.class, args, request);
	}

	static final void showOnlineOnlyHint(Context context) {
		final BaseDialogBuilder<FormDialog> builder = new FormDialog();
		builder.setTitleText(StringIds.hinweis);
		// The builder was created as a FormDialog, so this cast always succeeds and gives access
		// to message, OK button and show.
		final FormDialog dialog = (FormDialog) builder;
		dialog.setMessageRes(StringIds.devicesettings_safetech_prompt_selflearningonlineonly_text);
		dialog.setOkButton();
		dialog.showWithoutResult(context);
	}

	public static final void launch(Context context, DeviceConnection device) {
		final IntentExtras args = UiSubpageReflectionActivity.newIntent(context);
		DeviceSettingsPage.putDevice(args, device);
		UiSubpageReflectionActivity.startWithArgs(context, SelfLearningFragment.class, args);
	}

	@Override
	protected final int getLayoutRes() {
		return LayoutIds.lay_v2019_sc_self_learning;
	}

	@Override
	public final void onClick(View v) {
		if (v == null) {
			return;
		}

		if (v == this.startButton) {
			final SelfLearningCard device = super.getCurrentDevice();
			if (device == null) {
				return;
			}
			final SlpFormatter selfLearning = device.getPhase();
			if (selfLearning.isValidIndex(this.duration)) {
				if (super.isFinished()) {
					super.setResult2(Activity.RESULT_OK);
				}
			}
		} else if (v == this.stopButton) {
			final SelfLearningCard device = super.getCurrentDevice();
			if (device == null) {
				return;
			}
			final SlpFormatter selfLearning = device.getPhase();
			if (selfLearning.isValidIndex(0)) {
				if (super.isFinished()) {
					super.setResult2(Activity.RESULT_OK);
				}
			}
		} else if (v == this.durationView) {
			// Opens the wheel seeded with the current duration; the choice returns through
			// onActivityResultItem under durationRequestCode.
			showWheelFor(durationRequestCode, SlpFormatter.createDayPicker(this.duration),
					StringIds.devicesettings_safetech_selflearning_label_selflearnduration);
			return;
		} else if (v == this.addButton) {
			final SelfLearningCard card = super.getCurrentDevice();
			if (card == null) {
				return;
			}
			final LeakageProfile.ProfileListBuilder profiles = card.getDisplay();
			final LeakageProfile local = profiles.createProfile(this.getContext());
			// createProfile may yield null, for example when no profile can be built; an error
			// toast is shown and the editor is not opened.
			if (local == null) {
				UiUtils.showToast(super.getHost(), StringIds.error, Toast.LENGTH_LONG);
				return;
			}
			this.pendingStart = true;
			this.onProfileClicked(local);
			return;
		} else {
			return;
		}
		// Reached only from the start and stop branches, after a non-null device was found.
		super.finishHost();
	}

	@Override
	public final void onProfileClicked(LeakageProfile p) {
		final SelfLearningCard card = super.getCurrentDevice();
		if (card == null) {
			return;
		}
		this.pendingStart = true;
		final DeviceConnector device = super.getConfig();

		final boolean compatible = super.isCompatible(card);
		if (compatible) {
			card.getPhase().applyProfile(p);
		}
		SafetechProfileFragment.open(super.getHost(), profileRequestCode, device, p, card.getDisplay().getOptions(), false, compatible);
	}

	@Override
	final SelfLearningCard castDevice(Screen device) {
		if (device instanceof SelfLearningCard) {
			return (SelfLearningCard) device;
		} else {
			return null;
		}
	}

	@Override
	final void bindView(SelfLearningCard card) {
		final View wPhaseOne = super.findViewInRoot(ResourceIds.llPhaseOne);
		final View wPhaseTwo = super.findViewInRoot(ResourceIds.llPhaseTwo);
		final View wPhaseThree = super.findViewInRoot(ResourceIds.llPhaseThree);

		this.startButton = super.findViewInRoot(ResourceIds.btnSelfLearningStart);
		this.stopButton = super.findViewInRoot(ResourceIds.btnSelfLearningStop);
		final TextView wDeviceName = (TextView) super.findViewInRoot(ResourceIds.tvDeviceName);
		this.durationView = (TextView) super.findViewInRoot(ResourceIds.tvSelfLearningDuration);
		final TextView wCurrent = (TextView) super.findViewInRoot(ResourceIds.tvCurrentProfile);

		final TextView wLeckageHeading = (TextView) super.findViewInRoot(ResourceIds.tvHeader);
		final TextView wLeckageVolume = (TextView) super.findViewInRoot(ResourceIds.tvMaxflow);
		final TextView wLeckageTime = (TextView) super.findViewInRoot(ResourceIds.tvTime);
		final TextView wLeckageMaxflow = (TextView) super.findViewInRoot(ResourceIds.tvVolume);

		final TextView wPreviousRange = (TextView) super.findViewInRoot(ResourceIds.tvResultDuration);
		final TextView wCurrentTime = (TextView) super.findViewInRoot(ResourceIds.tvActiveDuration);
		final TextView wCurrentRemaining = (TextView) super.findViewInRoot(ResourceIds.tvRemainingDuration);

		this.addButton = super.findViewInRoot(ResourceIds.ibvSelfLearningAdd);
		final RecyclerView wList = (RecyclerView) super.findViewInRoot(ResourceIds.rvSelfLearningProfiles);

		final Context context = super.getContext();
		final DeviceConnector config = super.getConfig();
		UiUtils.setOnClickListener(this, this.startButton, this.stopButton, this.durationView, this.addButton);
		final boolean compatible = super.isCompatible(card);

		// Duration picker and stop button are usable only on a compatible card.
		UiUtils.enableViews(compatible, this.durationView, this.stopButton);

		UiUtils.setText(wDeviceName, config.describeConnection(context));

		// Nur die aktuelle Phase anzeigen
		final SlpFormatter info = card.getPhase();

		final LearningPhase phase = info.getPhase();
		// At most one panel is visible: the one matching the current phase, or none for any other
		// phase value.
		UiUtils.showView(wPhaseOne, phase == LearningPhase.slpPhaseOne);
		UiUtils.showView(wPhaseTwo, phase == LearningPhase.slpPhaseTwo);
		UiUtils.showView(wPhaseThree, phase == LearningPhase.slpPhaseThree);

		final LeakageProfile.ProfileListBuilder profiles = card.getDisplay();

		// Aktuelles Profil
		UiUtils.setText(wCurrent, profiles.getCurrentProfile().getName());
		final int headingRes;
		switch (phase) {
			case slpPhaseTwo: {
				headingRes = StringIds.devicesettings_safetech_selflearning_title_running;

				//noinspection ConstantConditions
				final PieChart chart = (PieChart) super.findViewInRoot(ResourceIds.pcSelfLearningPie);
				// A layout without the chart still gets the running heading, since headingRes is
				// already assigned before the break.
				if (chart == null) {
					break;
				}

				final List<PieEntry> data = info.getPhaseSegments();
				final PieDataSet tray = new PieDataSet(data, null);
				{
					tray.setSliceSpace(0f);
					final List<Integer> colors;
					{
						// If getColors returns a list it is cleared and refilled in place; otherwise a
						// new one is built. Either way setColors gets grey then dark, in that
						// order.
						final List<Integer> preExisting = tray.getColors();
						if (preExisting == null) {
							colors = new ArrayList<>();
						} else {
							colors = preExisting;
							preExisting.clear();
						}
					}
					// MPAndroidChart assigns colors to entries by index modulo the list size, so
					// with two colors the segments alternate grey and dark.
					colors.add(UiUtils.getColor(context, ColorIds.clr_v2019_pie_grey));
					colors.add(UiUtils.getColor(context, ColorIds.config_syr_clr_btn_bg_dark));
					tray.setColors(colors);
				}
				tray.setDrawValues(false);
				tray.setHighlightEnabled(false);
				tray.setSelectionShift(0f);
				final PieData renderer = new PieData(tray);
				{
					// Zero hole and zero transparent circle draw a solid pie; touch, rotation and
					// highlight are off, so the chart is display only.
					chart.setHoleRadius(0f);
					chart.setTransparentCircleRadius(0f);
					chart.setDrawEntryLabels(false);
					chart.getLegend().setEnabled(false);
					chart.setRotationEnabled(false);
					chart.setDescription(null);
					chart.setTouchEnabled(false);
				}
				chart.setData(renderer);
				// invalidate forces a redraw with the new data.
				chart.invalidate();
				break;
			}
			case slpPhaseThree: {
				headingRes = StringIds.devicesettings_safetech_selflearning_title_results;
				break;
			}
			default: {
				headingRes = StringIds.devicesettings_safetech_selflearning_title_notrunning;
				break;
			}
		}
		UiUtils.setTextRes(wLeckageHeading, headingRes);

		// Texts follow the view ids: tvVolume gets describeRate, tvTime gets describeMinutes and
		// tvMaxflow gets describeLitresPerHour.
		UiUtils.setText(wLeckageMaxflow, info.describeRate(this, true));
		UiUtils.setText(wLeckageTime, info.describeMinutes(context, true));
		UiUtils.setText(wLeckageVolume, info.describeLitresPerHour(context, true));

		UiUtils.setText(wCurrentTime, info.describeSelected(context));
		UiUtils.setText(wCurrentRemaining, info.describeRemaining(context));
		UiUtils.setText(wPreviousRange, info.describeTimeRange(context));

		// Add is offered only when the card is compatible and the profile list allows another
		// entry.
		UiUtils.showView(this.addButton, compatible && profiles.canAddProfile());

		if (wList != null) {				// Profilauswahl
			// The adapter calls back into onProfileClicked and receives the compatibility flag so
			// it can match the add button's rule.
			wList.setAdapter(new ProfileAdapter(this, profiles, compatible));
		}

		this.updateDuration();
	}

	@Override
	final void prepareArgs(IntentExtras args) {
		super.prepareArgs(args);
		this.duration = args.getInt(durationExtraKey, this.duration);
	}

	@Override
	protected final boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
		if (requestCode == super.resolveCode(durationRequestCode)) {
			if (resultCode == Activity.RESULT_OK) {
				final PickerBase result = CsWheelViewActivity2.readSettings(data);
				if (result != null) {
					// Only the first wheel column's value is used, converted to a display index
					// before being stored and shown.
					this.duration = SlpFormatter.toDisplayIndex(result.getItemValue(0));
					super.getSession().putInt(durationExtraKey, this.duration);
					this.updateDuration();
				}
			}
			// Cleared for every picker return, OK or not, so coming back from the picker never
			// triggers a resume refresh.
			super.resumeRefreshEnabled = false;
		} else if (requestCode == super.resolveCode(profileRequestCode)) {
			// A null profile, such as from a cancelled editor, still applies the card when
			// pendingStart was set by opening the editor.
			final LeakageProfile result = SafetechProfileFragment.profileFromResult(resultCode, data);
			if (result != null) {
				final SelfLearningCard device = super.getCurrentDevice();
				if (device != null) {
					final boolean changed = device.getDisplay().mergePart(result);
					if (changed || this.pendingStart) {
						this.pendingStart = false;
						super.applyChangeNoRefresh(device, true);
					}
				}
			} else {
				if (this.pendingStart) {
					this.pendingStart = false;
					final SelfLearningCard device = super.getCurrentDevice();
					if (device != null) {
						super.applyChangeNoRefresh(device, true);
					}
				}
			}
		} else {
			// Unknown request codes go to the base class; codes handled here always report true.
			return super.onActivityResultItem(requestCode, resultCode, data);
		}
		return true;
	}
}
