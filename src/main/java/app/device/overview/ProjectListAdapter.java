/*
 * Shows a list of projects taken from a QR section, lets the user open one in
 * DevicesOverviewScreen, narrows the list by a search text, and writes back the project that an
 * opened screen returns. Searches and the name lookup behind openDetails run on fresh threads and
 * post their outcome to the UI thread. A synchronized counter, searchToken, lets each search find
 * out whether a newer one has started, so only the latest filter is applied. The full list in
 * projects stays the source for search, lookup and updates, while the shown items can be a
 * filtered copy of it.
 */
package app.device.overview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import allinone.status.DeviceIdentity;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import d.a.c.a.i.a.m.qr.QrSection;
import app.resources.strings.LayoutIds;
import app.ui.devicesettings.DevicesOverviewScreen;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.Tracer;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.AdapterViewHolder;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.BaseViewHolder;
import de.zentedor.tools.ui.gravity.IntentBundle;
import de.zentedor.tools.ui.gravity.ResultListener;

import java.util.ArrayList;
import java.util.List;

public final class ProjectListAdapter extends ListBackedAdapter<ContactInfo> implements ResultListener {
    /**
     * Request used both to start DevicesOverviewScreen and, resolved against the activity, to
     * recognise that screen's result in handleResult.
     */
    private final CachedResource settings;
    private final List<ContactInfo> projects;
    /**
     * User handed on to DevicesOverviewScreen; while it is null, openProject does nothing, so a
     * tapped row has no effect.
     */
    private final AccountInfo selectedProject;
    /**
     * Starts at Integer.MIN_VALUE, so the first search gets MIN_VALUE + 1. Only nextSearchToken
     * writes it and only toDataPosition reads it, both under the adapter's lock.
     */
    private int searchToken = Integer.MIN_VALUE;

    public ProjectListAdapter(CachedResource cachedResource, QrSection qrSection) {
        this.settings = cachedResource;
        // Without a QR section the adapter has no user and an empty project list.
        this.selectedProject = qrSection == null ? null : qrSection.getUser();
        this.projects = qrSection == null ? new ArrayList<>() : qrSection.createSucHandler().getChildren();
        // The full list is shown at first; search later replaces the shown items with filtered
        // copies.
        setItems(this.projects, false);
    }

    @Override
    protected final BaseViewHolder<ContactInfo, ?, ?> createDataViewHolder(ViewFactory viewFactory, ViewGroup viewGroup, int i) {
        View inflate = viewFactory.inflate(viewGroup, LayoutIds.row_v2019_sc_project_ov);
        // No holder is returned when the row layout could not be inflated.
        return inflate == null ? null : new ProjectViewHolder(this, inflate);
    }

    private static final class ProjectViewHolder extends AdapterViewHolder<ContactInfo, ProjectListAdapter> implements View.OnClickListener {
        ProjectViewHolder(ProjectListAdapter projectListAdapter, View view) {
            super(projectListAdapter, ContactInfo.class, view);
            view.setOnClickListener(this);
        }

        @Override
        protected final void bindItem(int i, ContactInfo contactInfo) {
            View view = this.itemView;
            // Only a row whose root view is a TextView shows the project name; any other root is
            // left as inflated.
            if (view instanceof TextView) {
                UiUtils.setText((TextView) view, contactInfo.getProject());
            }
        }

        @Override
        public final void onClick(View view) {
            ContactInfo item = getItem();
            if (item != null) {
                // A tap opens the row's project with no extra value, unlike openDetails, which
                // passes the identity's value along.
                Activity activity = UiUtils.getActivity2(getContext2());
                if (activity != null) {
                    ((ProjectListAdapter) this.adapter).openProject(activity, item, null);
                }
            }
        }
    }

    public final void openDetails(final Activity activity, final DeviceIdentity deviceIdentity) {

        // The name lookup runs off the UI thread; openDetailsInBackground posts the actual opening
        // back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                openDetailsInBackground(activity, deviceIdentity);
            }
        }).start();
    }

    public final void search(final Activity activity, final String str) {
        // The token is taken on the calling thread before the worker starts, so a later call to
        // search makes it stale at once, even if this thread has not run yet.
        final int nextSearchToken = nextSearchToken();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The work is dropped before any filtering if a newer search has started or the
                // activity is closing.
                if (toDataPosition(nextSearchToken) && !activity.isFinishing()) {
                    applyFilter(activity, str, nextSearchToken);
                }
            }
        }).start();
    }

    @Override
    public final boolean handleResult(BaseActivity baseActivity, int i, int i2, IntentBundle intentBundle) {
        // Results for other request codes return false so another listener can take them. Every
        // result with this code returns true, a cancelled one included.
        if (i != this.settings.resolve(baseActivity)) {
            return false;
        }
        // -1 is Activity.RESULT_OK; any other result code leaves both lists untouched.
        if (i2 == -1) {
            ContactInfo deviceState = DevicesOverviewScreen.readProjectConfig(intentBundle);
            if (deviceState != null) {
                // The returned project is matched by id against the full list. The old entry is
                // then looked up by identity in the shown list, which will not contain it when the
                // current filter excludes it.
                int indexOfProjectId = indexOfProjectId(deviceState.getId());
                if (ListUtils.isValidIndex(this.projects, indexOfProjectId)) {
                    ContactInfo oldProject = ListUtils.getOrNull(this.projects, indexOfProjectId);
                    List<ContactInfo> items = getItems();
                    int indexOfItem = ListUtils.indexOfItem(items, oldProject);
                    // the shown list may be a filtered copy of the full project list
                    if (items != this.projects) {
                        this.projects.set(indexOfProjectId, deviceState);
                    }
                    // Only a project that is currently shown is replaced and redrawn. One hidden
                    // by the filter is updated in projects alone, and the next search, which
                    // copies projects, picks it up.
                    if (ListUtils.hasIndex(items, indexOfItem)) {
                        items.set(indexOfItem, deviceState);
                        refreshItem(deviceState);
                    }
                }
            }
        }
        return true;
    }

    private final int indexOfProjectId(String str) {
        // A null or empty id returns -1 without scanning.
        if (StringUtils.isEmpty(str)) {
            return -1;
        }
        int size = this.projects.size();
        // A linear scan returns the first project whose id equals the given one.
        for (int i = 0; i < size; i++) {
            if (StringUtils.equalsNullable(this.projects.get(i).getId(), str)) {
                return i;
            }
        }
        return -1;
    }

    private final void applyFilter(final Activity activity, final String str, final int i) {
        // The filter works on a copy, so removeNotMatching never shortens the full list.
        final List<ContactInfo> filteredProjects = new ArrayList<>(this.projects);
        ContactInfo.removeNotMatching(filteredProjects, str);
        // The token is checked again after the filtering and once more on the UI thread, because a
        // newer search may have started at either point; a stale result is discarded, not shown.
        if (toDataPosition(i) && !activity.isFinishing()) {
            UiUtils.runOnUiThread(activity, new Runnable() {
                @Override
                public void run() {
                    if (toDataPosition(i)) {
                        setItems(filteredProjects, true);
                    }
                }
            });
        }
    }

    private final void openDetailsInBackground(final Activity activity, final DeviceIdentity deviceIdentity) {
        // The identity's name must not be null, since findByName trims it directly.
        final ContactInfo match = findByName(deviceIdentity.getName());
        // isFinishing is checked before posting and again when the posted task runs, because the
        // activity can start finishing in between.
        if (match != null && !activity.isFinishing()) {
            UiUtils.runOnUiThread(activity, new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        openProject(activity, match, deviceIdentity.getValue());
                    }
                }
            });
        }
    }

    private final ContactInfo findByName(String str) {
        // Names are compared case-insensitively after trimming both sides; for example, " Pool "
        // matches a project named "pool".
        String trimmed = str.trim();
        // The scan runs from the end, so when several projects share a name, the last one in the
        // list is returned.
        for (int size = this.projects.size() - 1; size >= 0; size--) {
            ContactInfo contactInfo = this.projects.get(size);
            if (StringUtils.equalsIgnoreCase(trimmed, StringUtils.trimBothNullable(contactInfo.getProject()))) {
                return contactInfo;
            }
        }
        return null;
    }

    private final void openProject(Activity activity, ContactInfo contactInfo, String str) {
        if (this.selectedProject != null) {
            // This screen's result comes back through handleResult under the same settings
            // request.
            DevicesOverviewScreen.start(activity, this.settings, false, contactInfo.getId(), this.selectedProject, str);
        }
    }

    // true only while the given search is still the latest one
    private final synchronized boolean toDataPosition(int i) {
        if (searchToken == i) {
            return true;
        }
        // A stale token only emits a debug trace; each caller decides what to drop.
        if (Tracer.debugEnabled) {
            Tracer.assertSame(this, "inactive search state: " + i);
        }
        return false;
    }

    private final synchronized int nextSearchToken() {
        // The counter wraps before it can overflow. When searchToken is MAX_VALUE - 1, the next
        // call computes MAX_VALUE, resets it to MIN_VALUE and returns MIN_VALUE, so MAX_VALUE is
        // never handed out.
        int i = searchToken + 1;
        searchToken = i;
        if (i == Integer.MAX_VALUE) {
            searchToken = Integer.MIN_VALUE;
        }
        return searchToken;
    }
}
