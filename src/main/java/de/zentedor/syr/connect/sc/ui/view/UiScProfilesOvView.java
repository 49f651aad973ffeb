/*
 * Lists leakage profiles in a recycler view with an add button, and opens a profile editor
 * fragment for a clicked or newly created profile. bind stores the callback, the profile list
 * builder and the editing flag, and installs a fresh ProfileAdapter that reports back through
 * onProfileIndexSelected and onProfileClicked; until then the null checks make clicks and results
 * do nothing. At layout time the view registers itself with the callback activity as a result
 * handler, so the editor's result comes back through handleResult, which merges the profile and
 * tells the callback to save. Selecting a profile tells the callback with save false.
 */
package de.zentedor.syr.connect.sc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allinone.status.DeviceConnector;
import allinone.status.LeakageProfile;
import app.device.overview.ProfileAdapter;
import app.ui.devicesettings.SafetechProfileFragment;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.util2.CachedResource;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.HeaderFooterRecyclerView;
import de.zentedor.tools.ui.SingleLayoutViewGroup;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.gravity.ResultHandler;

public final class UiScProfilesOvView extends SingleLayoutViewGroup implements ProfileAdapter.ProfileSelectListener, View.OnClickListener, ResultHandler {
    private View addButton = null;
    private HeaderFooterRecyclerView recyclerView = null;
    private ProfileCallback listener = null;
    private boolean editing = false;
    private LeakageProfile.ProfileListBuilder profiles = null;
    /**
     * True while a result for a newly created profile is expected; it makes handleResult notify
     * the callback even when merging changes nothing.
     */
    private boolean awaitingResult = false;

    public UiScProfilesOvView(Context context) {
        super(context);
        initLayout();
    }

    public UiScProfilesOvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public UiScProfilesOvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public UiScProfilesOvView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private final void launchProfile(@NonNull LeakageProfile profile, boolean newProfile) {
        // The flag is stored before the checks below, so it holds the latest request even when
        // nothing is opened.
        this.awaitingResult = newProfile;
        if(this.profiles == null || this.listener == null)
            return;

        final Activity activity = UiUtils.getActivity(getContext());
        if(activity == null)
            return;

        final DeviceConnector connector = this.listener.getConfig();

        // The fragment receives the builder's options and the editing flag together with the
        // callback's data source and connector.
        SafetechProfileFragment.open(activity, this.listener.getDataSource(), connector, profile, this.profiles.getOptions(), true, editing);
    }

    private final void notifyListener(boolean save) {
        final ProfileCallback listener = this.listener;
        if(listener == null)
            return;

        listener.onSelectionChanged(this, save);
    }

    private final void initLayout() {
        this.addButton = findChildView(ResourceIds.ibvScProfilesOvAdd);
        this.recyclerView = (HeaderFooterRecyclerView) findViewById(ResourceIds.rvScProfilesOv);

        UiUtils.setOnClickListener(this, addButton);

        // Registering with the activity is what routes results to handleResult; without a callback
        // activity no registration happens.
        final BaseActivity activity = UiUtils.getCallbackActivity(getContext());
        if(activity != null)
            activity.accept(this);
    }

    @Override
    public final void onProfileIndexSelected(int index) {
        final LeakageProfile.ProfileListBuilder profiles = this.profiles;
        // The callback is notified only when select reports a change.
        if(profiles != null && profiles.select(index))
            notifyListener(false);
    }

    @Override
    public final void onProfileClicked(LeakageProfile profile) {
        launchProfile(profile, false);
    }

    public final void bind(boolean editing, @Nullable ProfileCallback callback, @NonNull LeakageProfile.ProfileListBuilder profiles) {
        this.listener = callback;
        this.profiles = profiles;
        this.editing = editing;

        // The add button shows only in editing mode and only while the builder allows another
        // profile.
        UiUtils.showView(addButton, editing && profiles.canAddProfile());

        final HeaderFooterRecyclerView recyclerView = this.recyclerView;
        if(recyclerView != null) {
            // A new adapter on every bind, so the list reflects the latest builder and editing
            // flag.
            final ProfileAdapter adapter = new ProfileAdapter(this, profiles, editing);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final boolean handleResult(@NonNull BaseActivity activity, int resultCode, int additionalData, @NonNull IntentBundle data) {
        final ProfileCallback _listener = this.listener;
        if(_listener == null)
            return false;

        CachedResource source = _listener.getDataSource();
        // Results whose code does not match the data source's resolved value are left to other
        // handlers by returning false.
        if(resultCode != source.resolve(activity))
            return false;

        final LeakageProfile profile = SafetechProfileFragment.profileFromResult(additionalData, data);
        if(profile != null) {
            final LeakageProfile.ProfileListBuilder _profiles = this.profiles;
            // Matched results are always consumed. The callback is told to save when the merge
            // changed the list, or when a new profile was awaited even if none came back; with no
            // builder, nothing is merged or notified.
            boolean b = _profiles == null;
            if(b || (!_profiles.mergePart(profile) && !awaitingResult))
                return true;
        } else if(!awaitingResult)
            return true;

        // Cleared before notifying, so one awaited result notifies at most once.
        awaitingResult = false;
        notifyListener(true);
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return LayoutIds.view_v2019_sc_profiles_ov;
    }

    @Override
    public final void onClick(View v) {
        if(v == null)
            return;

        if(v == addButton) {
            final LeakageProfile.ProfileListBuilder profiles = this.profiles;
            if(profiles == null)
                return;

            // A null profile means none could be created; an error toast is shown and no editor
            // opens.
            final LeakageProfile profile = profiles.createProfile(getContext());
            if(profile == null) {
                UiUtils.showToast(UiUtils.getActivity(getContext()), StringIds.error, Toast.LENGTH_LONG);
                return;
            }
            launchProfile(profile, true);
            return;
         }
    }

    /**
     * Supplied by the host in bind. getDataSource gives the resource whose resolved value marks
     * this view's results, getConfig gives the connector handed to the editor, and
     * onSelectionChanged reports changes, with save true after an editor result.
     */
    public interface ProfileCallback {
        CachedResource getDataSource();
        DeviceConnector getConfig();
        void onSelectionChanged(UiScProfilesOvView view, boolean save);
    }
}
