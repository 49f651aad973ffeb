/*
 * Binds each ResponseHolder to a row of a fixed list layout, titling the row by the holder's
 * SsidType. The custom entry shows a fixed prompt string and the big gap, while every other type
 * shows the holder's value and the small gap.
 */
package app.ui.rows;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.ble.ResponseHolder;
import app.device.ble.protocol.SsidType;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;

import de.zentedor.tools.ui.BaseActivity;
import de.zentedor.tools.ui.CsSimpleRowView;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.BaseListAdapter;

import java.util.List;

public final class WlanSsidRowBinder extends BaseListAdapter<ResponseHolder> {
    private static final int layoutId = LayoutIds.lay_sc_row_wlan_ssid;

    public WlanSsidRowBinder(@Nullable final BaseActivity activity, @Nullable final List<ResponseHolder> items) {
        super(activity, layoutId, items);
    }

    @Override
    protected final void bindItem(@NonNull final View view, @Nullable final ResponseHolder item, final int position) {
        // Without the row view nothing is bound, not even the separators.
        final CsSimpleRowView rowView = (CsSimpleRowView) UiUtils.findViewById(view, ResourceIds.srvScRowWlanSsid);
        if (null != rowView) {
            final View bigSeparatorView = view.findViewById(ResourceIds.vScRowWlanSsidGapBig);
            final View smallSeparatorView = view.findViewById(ResourceIds.vScRowWlanSsidGapSmall);

            final SsidType type = item.getSession();
            // Both separators are set on every bind because list views are reused. A view last
            // bound to the custom entry would otherwise keep its big gap when it shows a network
            // row.
            switch (type) {
            case wstCustomSsid:
                rowView.setTitle(StringIds.EnterWifiManually);
                UiUtils.showView(bigSeparatorView, true);
                UiUtils.showView(smallSeparatorView, false);
                break;

            default:
                rowView.setTitle(item.getValue());
                UiUtils.showView(bigSeparatorView, false);
                UiUtils.showView(smallSeparatorView, true);
                break;
            }
        }
    }
}
