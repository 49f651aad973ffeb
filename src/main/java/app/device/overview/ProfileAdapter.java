/*
 * Shows leakage profiles from a ProfileListBuilder, each row with a name button and an optional
 * active switch. Tapping the name reports the profile through ProfileClickListener. Checking a
 * switch reports the profile's index, but only when the listener also implements
 * ProfileSelectListener. The profile list is read once at construction, while each bind asks the
 * builder which profile is current so the switch can mirror it.
 */
package app.device.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;

import allinone.status.LeakageProfile;

import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.AdapterViewHolder;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.BaseViewHolder;

public final class ProfileAdapter extends ListBackedAdapter<LeakageProfile> {
    /**
     * Asked for the current profile on every bind, so the switches follow it whenever rows are
     * rebound.
     */
    private final LeakageProfile.ProfileListBuilder profileSource;
    /**
     * Enables the switches on rows that are not current and, with a ProfileSelectListener, makes
     * the switches visible.
     */
    private final boolean allowDeselect;
    private ProfileClickListener listener;

    public ProfileAdapter(ProfileClickListener listener, LeakageProfile.ProfileListBuilder profileSource, boolean allowDeselect) {
        this.listener = listener;
        this.profileSource = profileSource;
        this.allowDeselect = allowDeselect;

        // Profiles are read once here; only the current-profile lookup in bindItem keeps reading
        // from the source afterwards.
        setItems(profileSource.getProfiles(), false);
    }

    @Override
    protected final BaseViewHolder<LeakageProfile, ?, ?> createDataViewHolder(final ViewFactory factory, final ViewGroup parent, int dataType) {
        // All rows use one layout; a failed inflate gives a null holder.
        View row = factory.inflate(parent, LayoutIds.row_v2019_sc_profile);
        return row == null ? null : new ProfileHolder(this, row);
    }

    /**
     * Holder für einen Profil-Listeneintrag.
     */
    private static final class ProfileHolder extends AdapterViewHolder<LeakageProfile, ProfileAdapter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        /**
         * UI-Button der den Profil-Namen anzeigt
         */
        private final Button profileButton;
        /**
         * UI-Check für Status-Active
         */
        private final SwitchCompat activeSwitch;

        ProfileHolder(final ProfileAdapter parent, final View itemView) {
            super(parent, LeakageProfile.class, itemView);
            profileButton = itemView.findViewById(ResourceIds.btnProfile);
            activeSwitch = itemView.findViewById(ResourceIds.swActive);

            UiUtils.setOnClickListener(this, profileButton);
            if (activeSwitch != null) {
                activeSwitch.setOnCheckedChangeListener(this);
            }

            // The switch appears only when deselect is allowed and the listener is a
            // ProfileSelectListener. With a plain listener and no deselect, the name button stays
            // visible.
            UiUtils.showViews(parent.allowDeselect, activeSwitch);
            if (!(parent.listener instanceof ProfileSelectListener)) {
                UiUtils.showView(activeSwitch, false);
                if (!parent.allowDeselect) {
                    UiUtils.setViewsVisible(true, profileButton);
                }
            }
        }

        @Override
        protected final void bindItem(int position, final LeakageProfile item) {
            UiUtils.setText(profileButton, item.getName());
            if (activeSwitch != null) {
                // The listener is detached while the switch is synced, so setChecked does not fire
                // onCheckedChanged and select a profile again; it is reattached at the end.
                activeSwitch.setOnCheckedChangeListener(null);

                LeakageProfile selectedProfile = adapter.profileSource.getCurrentProfile();
                // Identity comparison: only the exact object returned by the source counts as
                // selected.
                boolean selected = selectedProfile == item;

                if (activeSwitch.isChecked() != selected) {
                    activeSwitch.setChecked(selected);
                }
                // Example: with allowDeselect true, the current row is checked and disabled while
                // the other rows are unchecked and enabled. With allowDeselect false, every switch
                // is disabled.
                boolean enabled = !selected && adapter.allowDeselect;
                if (activeSwitch.isEnabled() != enabled) {
                    activeSwitch.setEnabled(enabled);
                }
                activeSwitch.setOnCheckedChangeListener(this);
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == null || buttonView != activeSwitch) return;

            // Unchecking is ignored; only turning a switch on reports the index, and only to a
            // ProfileSelectListener.
            if (isChecked) {
                LeakageProfile profile = getItem();
                if (profile != null) {
                    ProfileClickListener listener = adapter.listener;
                    if (listener instanceof ProfileSelectListener) {
                        ((ProfileSelectListener) listener).onProfileIndexSelected(profile.getIndex());
                    }
                }
            }
        }

        @Override
        public final void onClick(final View v) {
            if (v == null || v != profileButton) return;
            LeakageProfile item = getItem();
            if (item != null) {
                // Name taps go to onProfileClicked whatever the listener type.
                adapter.listener.onProfileClicked(item);
            }
        }
    }

    public interface ProfileClickListener {
        void onProfileClicked(LeakageProfile profile);
    }

    public interface ProfileSelectListener extends ProfileClickListener {
        void onProfileIndexSelected(int index);
    }
}
