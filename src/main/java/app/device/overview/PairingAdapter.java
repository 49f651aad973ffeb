/*
 * Shows a list of OsVersionInfo pairings, one row per entry, each with its display name and an
 * icon chosen by its OS type. Tapping either the name button or the add button reports that row's
 * item through PairingListener.onPairingSelected. The showAddButton flag fixes the add button's
 * visibility for the whole adapter.
 */
package app.device.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;

import allinone.status.OsVersionInfo;

import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.AdapterViewHolder;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.BaseViewHolder;

public final class PairingAdapter extends ListBackedAdapter<OsVersionInfo> {
    /**
     * May be null, in which case taps are ignored.
     */
    private final PairingListener listener;
    private final boolean showAddButton;

    public PairingAdapter(PairingListener listener, boolean showAddButton) {
        this.listener = listener;
        this.showAddButton = showAddButton;
    }

    @Override
    protected final BaseViewHolder<OsVersionInfo, ?, ?> createDataViewHolder(final ViewFactory factory, final ViewGroup parent, int dataType) {
        // All rows share one layout; a failed inflate gives a null holder.
        View row = factory.inflate(parent, LayoutIds.row_v2019_sc_pairing);
        return row == null ? null : new PairingHolder(this, row);
    }

    /**
     * Holder für einen Pairing-Listeneintrag.
     */
    private static final class PairingHolder extends AdapterViewHolder<OsVersionInfo, PairingAdapter> implements View.OnClickListener {
        /**
         * UI-Button der Display-Name der Verbindung
         */
        private final Button deviceButton;
        /**
         * UI-Button um neue Verbindung hinzuzufügen
         */
        private final Button addButton;

        private final ImageView stateIcon;

        PairingHolder(PairingAdapter parent, final View itemView) {
            super(parent, OsVersionInfo.class, itemView);
            deviceButton = itemView.findViewById(ResourceIds.btnPairingDevice);
            addButton = itemView.findViewById(ResourceIds.btnPairingAdd);
            stateIcon = itemView.findViewById(ResourceIds.ivPairingConnectionState);
            UiUtils.setOnClickListener(this, deviceButton, addButton);
            // The flag drives only the add button; the device button stays visible.
            UiUtils.showViews(parent.showAddButton, addButton);
        }

        @Override
        protected final void bindItem(int position, final OsVersionInfo item) {
            UiUtils.setText(deviceButton, item.getDisplayName());
            // The icon resource is taken from the item's OS type on each bind.
            UiUtils.setImageRes(stateIcon, item.getOsType().getIconRes());
        }

        @Override
        public final void onClick(final View v) {
            // Both buttons lead to the same callback; any other view is ignored.
            if (v == null || (v != addButton && v != deviceButton)) return;
            PairingListener listener = adapter.listener;
            if (listener == null) return;
            OsVersionInfo item = getItem();
            // With no item bound there is nothing to report.
            if (item == null) return;
            listener.onPairingSelected(item);
        }
    }

    public interface PairingListener {
        void onPairingSelected(final OsVersionInfo pairing);
    }
}
