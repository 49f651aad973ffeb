/*
 * Binds the main device list and decides what happens when a row is tapped. The outer adapter
 * holds the DeviceListItem rows from the model, plus its config, settings and handlers. Its nested
 * holder draws each row: the name, an info view, an expandable list of connected devices, and pipe
 * and background views that show rows grouped under a parent cluster. A row tap goes through
 * showDevice to onDeviceSelected. That either opens the connect subpage or the device page, starts
 * a remote connect, or shows an offline dialog whose answer comes back through
 * onDeviceItemClicked. Expanded state lives in the adapter so it survives row recycling, and
 * notifyChanged reports to the Callback.
 */
package app.device.overview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.strings.DimenIds;
import app.resources.strings.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;

import app.data.base.Cluster;
import app.data.base.Zone;
import app.data.model.DeviceListItem;
import app.data.model.DeviceListModel;

import app.device.status.OnlineStatus;

import allinone.status.DeviceConnection;
import allinone.status.DeviceTimeFormat.DeviceSummary;

import app.parse.item.BaseEntry;

import app.remote.connect.ui.ConnectRemoteActivity;

import app.ui.devicesettings.DeviceOverviewFragment2;

import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.phone.cache.type.PhoneType;

import app.content.page.ActionTarget;

import app.intent.option.ClickHandler;

import app.util.EnumUtils;
import app.util.ListUtils;
import app.util.MathUtils;
import app.util.StringUtils;

import app.util2.CachedResource;
import app.util2.CameraFeatures;

import de.zentedor.syr.connect.sc.ui.view.UiScDevicesOvInfosView;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;

import de.zentedor.tools.ui.BaseDialog;
import de.zentedor.tools.ui.CsRecyclerViewLinear;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.adapter.ListBackedAdapter;
import de.zentedor.tools.ui.adapter.ViewFactory;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.AdapterViewHolder;
import de.zentedor.tools.ui.adapter.HeaderFooterAdapter.BaseViewHolder;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter für das Haupt-Device-List-Layout
 */
public final class DeviceOverviewAdapter2 extends ListBackedAdapter<DeviceListItem> implements UiInfoableButtonView.InfoClickListener {
    /**
     * Config from the model; together with deviceHelper it goes into every DeviceConnection built
     * for a row.
     */
    private final ContactInfo deviceStore;
    private final AccountInfo deviceHelper;

    /**
     * These handlers are passed on unchanged: pageHandler to the device page, connectHandler or
     * disconnectHandler to the remote connect screen depending on the request, and dialogHandler
     * to the offline dialog.
     */
    private final CachedResource pageHandler;
    private final CachedResource connectHandler;
    private final CachedResource disconnectHandler;
    private final CachedResource dialogHandler;
    /**
     * Read once from the config; each holder uses it to decide whether cluster grouping is drawn
     * at all.
     */
    private final PhoneType clusterType;
    /**
     * Decides whether the area and device change buttons appear in each row.
     */
    private final boolean showActions;
    /**
     * Rows whose connected-device list is expanded, created on the first expand and searched with
     * contains. It is kept here rather than in the holders so the state survives view recycling.
     */
    private List<DeviceListItem> selectedDevices = null;

    /**
     * May be null, in which case the area and device change buttons do nothing.
     */
    private final ClickHandler<ActionTarget, String> clickHandler;

    /**
     * Optional; notifyChanged skips it when null.
     */
    private final Callback listener;

    public DeviceOverviewAdapter2(DeviceListModel items, boolean showActions, CachedResource pageHandler, CachedResource connectHandler, CachedResource disconnectHandler, CachedResource dialogHandler, ClickHandler<ActionTarget, String> clickHandler, final Callback listener) {
        // Rows come straight from the model's item list, while config and settings are kept for
        // building DeviceConnection objects.
        super(items.getItems());
        deviceStore = items.getConfig();
        deviceHelper = items.getSettings();
        this.pageHandler = pageHandler;
        this.connectHandler = connectHandler;
        this.disconnectHandler = disconnectHandler;
        this.dialogHandler = dialogHandler;
        this.clusterType = items.getConfig().getPhoneType();

        this.showActions = showActions;
        this.clickHandler = clickHandler;
        this.listener = listener;
    }

    /* INTERNAL SERVICES */
    private final void openDevice(Activity parent, DeviceListItem item) {
        // Opens the device page with a connection object built from the item, the settings and the
        // config.
        DeviceOverviewFragment2.start(parent, pageHandler, new DeviceConnection(item, deviceHelper, deviceStore));
    }

    /**
     * Decides what a row tap does. An unavailable item opens the connect subpage. An available
     * item opens its page directly unless it is offline with a non-empty serial and wifi is
     * present. In that case connectDialogAnswer picks the step: null shows the offline dialog, -1
     * starts a remote connect, 2 opens the page, and any other value does nothing.
     */
    private final void onDeviceSelected(final Activity parent, final DeviceListItem item, final boolean isDisconnectRequest, final Integer connectDialogAnswer) {
        if (!item.isAvailable()) {
            DeviceConnection data = new DeviceConnection(item, deviceHelper, deviceStore);
            UiSubpageActivity.openConnectDevice(parent, data);
            return;
        }

        final DeviceSummary info = item.getFirstItem();
        // Without a summary the status falls back to DEFAULT.
        final OnlineStatus onlineStatus = info == null ? OnlineStatus.DEFAULT : info.getOnlineState();
        // The summary's name serves as the serial only when the status is osOffline or
        // osOffline4Ever and the item has extra info; every other case gives null.
        final String serial = (info == null || (onlineStatus != OnlineStatus.osOffline4Ever && onlineStatus != OnlineStatus.osOffline) || !item.hasExtraInfo()) ? null : info.getName();
        // No serial or no wifi means nothing to connect to, so the page opens directly.
        if (!StringUtils.isNotEmpty(serial) || !CameraFeatures.hasWifi(parent)) {
            openDevice(parent, item);
            return;
        }

        // Example: showDevice(parent, item, true) passes a null answer, so the answer becomes -1
        // and the remote connect starts with disconnectHandler, skipping the dialog.
        final Integer answer = connectDialogAnswer == null && isDisconnectRequest ? Integer.valueOf(-1) : connectDialogAnswer;
        if (answer == null) {
            // The row index is stored as the dialog tag so that onDeviceItemClicked can look the
            // item up again when the answer arrives.
            int index = ListUtils.indexOfItem(getItems(), item);
            notifyChanged();

            new FormDialog()
                    .setTitleText(StringIds.devicelist_prompt_deviceoffline_title)
                    .setMessageRes(StringIds.devicelist_prompt_deviceoffline_text)
                    .setPositiveButtonText(StringIds.devicelist_prompt_deviceoffline_action_connecttoap)
                    .setNeutralButtonText(StringIds.devicelist_prompt_deviceoffline_action_showlaststatus)
                    .setCancelButton()
                    .addTag(MathUtils.toDecimalString(index))
                    .showWithResId(parent, dialogHandler, DialogResult.drPositive, DialogResult.drNeutral);
        } else if (answer == -1) {
            notifyChanged();
            // The disconnect flag selects which handler receives the result; the connect screen
            // gets the item and the serial.
            ConnectRemoteActivity.startConnectWithData(parent, isDisconnectRequest ? disconnectHandler : connectHandler, item.getItem(), serial);
        } else if (answer == 2) {
            openDevice(parent, item);
        }
    }

    /**
     * Shortcut for the bordered variant.
     */
    public static final void loadImage(ImageView imgView, InputStream is) {
        loadImageWithBorder(imgView, is, true);
    }

    /**
     * Hides the view when the stream is null. The bordered form rounds the corners and draws a
     * black border, with sizes read from dimension resources; otherwise the plain setImageStream
     * form is used.
     */
    public static final void loadImageWithBorder(ImageView imgView, InputStream is, boolean withBorder) {
        UiUtils.showView(imgView, is != null);
        if (withBorder) {
            Context context = UiUtils.getContext(imgView);
            int roundness = UiUtils.getDimensionPixelSizeSafe(context, DimenIds.cs_dim_dyn_tablet_5dp);
            int borderSize = UiUtils.getDimensionPixelSizeSafe(context, DimenIds.cs_dim_bordersize);
            int borderColor = UiUtils.resolveColor(UiUtils.getContext(imgView), android.R.color.black);
            UiUtils.setImageStream(imgView, is, roundness, borderSize, borderColor);
        } else {
            UiUtils.setImageStream(imgView, is, false);
        }
    }

    /**
     * Adds the item to the expanded set or removes it. Adding twice keeps one entry, and removing
     * before any expand does nothing.
     */
    private final void setExpanded(final DeviceListItem item, boolean value) {
       if (value) {
           if (selectedDevices == null) {
               selectedDevices = new ArrayList<>();
           }
           if (!selectedDevices.contains(item)) {
               selectedDevices.add(item);
           }
       } else {
           if (selectedDevices != null) {
               selectedDevices.remove(item);
           }
       }
    }

    /**
     * False when nothing has ever been expanded.
     */
    private final boolean isExpanded(final DeviceListItem item) {
        return selectedDevices != null && selectedDevices.contains(item);
    }

    /**
     * Reports this adapter as owner to the Callback; it is called before the offline dialog,
     * before a remote connect and on info clicks.
     */
    private final void notifyChanged() {
        if (listener != null) {
            listener.onChanged(this);
        }
    }

    /* OVERRIDDEN SERVICES */
    @Override
    protected final BaseViewHolder<DeviceListItem, ?, ?> createDataViewHolder(final ViewFactory factory, final ViewGroup parent, int dataType) {
        // Every row uses the same layout whatever the dataType; a failed inflate yields a null
        // holder.
        View row = factory.inflate(parent, LayoutIds.row_v2019_sc_devices_ov);
        return row == null ? null : new DeviceOverviewHolder(this, row);
    }

    /**
     * Handles the offline dialog's answer: dialogResId is forwarded as the connect answer, with
     * the disconnect flag off.
     */
    public final void onDeviceItemClicked(final Activity parent, final int dialogResId, final IntentBundle data) {
        BaseDialog dialog = BaseDialog.findDialog(parent, data);
        String text = dialog == null ? null : dialog.getTag(0);
        // The tag holds the row index written when the dialog was shown. A missing or unparsable
        // tag gives -1, and then nothing happens.
        int index = StringUtils.isNotEmpty(text) ? StringUtils.parseIntOr(text, -1) : -1;
        DeviceListItem item = index < 0 ? null : ListUtils.getOrNull(getItems(), index);
        if (item != null) {
            onDeviceSelected(parent, item, false, dialogResId);
        }
    }

    /**
     * Entry point for row taps; the null answer lets onDeviceSelected show the offline dialog when
     * needed.
     */
    public final void showDevice(final Activity parent, final DeviceListItem selectedDevice, final boolean isDisconnectAction) {
        onDeviceSelected(parent, selectedDevice, isDisconnectAction, null);
    }

    @Override
    public final void onInfoClick(View view) {
        // Info-button clicks only trigger the change callback.
        notifyChanged();
    }

    /**
     * Holder für einen Geräte-Listeeintrag.
     */
    private static final class DeviceOverviewHolder extends AdapterViewHolder<DeviceListItem, DeviceOverviewAdapter2> implements View.OnClickListener {
        /**
         * Tag-Key der Bild-ID
         */
        private static final int TAG_PIC_KEY = ResourceIds.ivRowDevicesPicSmall;
        /**
         * Tag-Key der Shape-ID
         */
        private static final int TAG_BG_KEY = ResourceIds.rlRowDevicesNormal;

        /**
         * Pipe am oberen Rand
         */
        private final View pipeTop;
        /**
         * Info-Text unter dem Top-Pipe
         */
        private final TextView infoText;
        /**
         * Info-Layout unter dem Top-Pipe
         */
        private final View infoLayout;
        /**
         * Bereichs-Wechsel Button
         */
        private final View areaChangeButton;
        /**
         * Haupt-Reihe
         */
        private final View itemRow;
        /**
         * Top-Reihe
         */
        private final View topRow;
        /**
         * Headline mit Geräte-Name
         */
        private final TextView headline;
        /**
         * Geräte-Wechsel Button
         */
        private final View deviceChangeButton;
        /**
         * Kleines Geräte-Bild
         */
        private final ImageView picSmall;
        /**
         * Pipe am rechten Rand
         */
        private final View pipeRight;
        /**
         * Pipe oben links
         */
        private final View pipeTopLeft;
        /**
         * Pipe am unteren Rand
         */
        private final View pipeBottom;
        /**
         * Pipe unten links
         */
        private final View pipeBottomLeft;
        /**
         * Verbinder am oberen Rand
         */
        private final View pipeTopConnect;
        /**
         * Mittlere Pipe links oben
         */
        private final View pipeMidLeftTop;
        /**
         * Shown only in cluster rows, together with the other mid-left pipes.
         */
        private final View pipeMidLeftRight;
        /**
         * Mittlere Pipe links unten
         */
        private final View pipeMidLeftBottom;
        /**
         * Layout mit Vebundenen-Geräte Anzeige
         */
        private final LinearLayout connectedDevicesLayout;
        /**
         * Liste mit Verbundenen-Geräte Anzeige
         */
        private final CsRecyclerViewLinear connectedDevicesList;
        /**
         * Points up while the connected-device list is open and down while it is closed.
         */
        private final ImageView connectedArrow;

        /**
         * Gets the item and the adapter to draw device details.
         */
        private final UiScDevicesOvInfosView infosView;

        /**
         * Adapter für interne Liste mit Verbundenen-Geräte
         */
        private final PairedDevicesHeaderAdapter connectedAdapter;

        /**
         * True only for ptCluster and ptNormal lists; when it is false, every row is drawn as an
         * ungrouped row.
         */
        private final boolean showInfo;
        /**
         * Pixel gap between rows: top padding for normal rows, right padding for cluster rows.
         */
        private final int dividerSize;

        /**
         * Views are looked up once per holder and reused for every later bind.
         */
        DeviceOverviewHolder(DeviceOverviewAdapter2 parent, final View itemView) {
            super(parent, DeviceListItem.class, itemView);
            pipeTop = itemView.findViewById(ResourceIds.rlRowDevicesPipeTop);
            infoText = itemView.findViewById(ResourceIds.tvRowDevicesInfo);
            infoLayout = itemView.findViewById(ResourceIds.rlRowDevicesInfo);
            areaChangeButton = itemView.findViewById(ResourceIds.ivRowDevicesAreaChange);
            // The row background view's ID doubles as the tag key for its cached background
            // resource.
            itemRow = itemView.findViewById(TAG_BG_KEY);
            topRow = itemView.findViewById(ResourceIds.rlRowDevicesTop);
            headline = itemView.findViewById(ResourceIds.tvRowDevicesHeadline);
            deviceChangeButton = itemView.findViewById(ResourceIds.ivRowDevicesDeviceChange);
            // The small picture's ID likewise serves as the tag key for its cached picture key.
            picSmall = itemView.findViewById(TAG_PIC_KEY);
            pipeRight = itemView.findViewById(ResourceIds.vRowDevicesPipeRight);
            pipeTopLeft = itemView.findViewById(ResourceIds.vRowDevicesPipeTopLeft);
            pipeBottom = itemView.findViewById(ResourceIds.rlRowDevicesPipeBottom);
            pipeBottomLeft = itemView.findViewById(ResourceIds.rlRowDevicesPipeBottomLeft);
            pipeTopConnect = itemView.findViewById(ResourceIds.rlRowDevicesPipeTopConnect);
            pipeMidLeftTop = itemView.findViewById(ResourceIds.vRowDevicesPipeMidLeftTop);
            pipeMidLeftRight = itemView.findViewById(ResourceIds.vRowDevicesPipeMidLeftRight);
            pipeMidLeftBottom = itemView.findViewById(ResourceIds.vRowDevicesPipeMidLeftBottom);
            connectedDevicesLayout = itemView.findViewById(ResourceIds.llConnectedDevices);
            connectedDevicesList = itemView.findViewById(ResourceIds.rvConnectedDevices);
            connectedArrow = itemView.findViewById(ResourceIds.ivRowDevicesConnectedDevicesArrow);

            infosView = itemView.findViewById(ResourceIds.doivRowDevicesInfos);

            // Erzeuge Adapter für Liste
            connectedAdapter = new PairedDevicesHeaderAdapter();
            // Attached once here; bindItem only swaps the items.
            if (connectedDevicesList != null) {
                connectedDevicesList.setAdapter(connectedAdapter);
            }

            // The action buttons follow the adapter's showActions flag and stay that way for the
            // holder's lifetime.
            UiUtils.showViews(parent.showActions, areaChangeButton, deviceChangeButton);
            // One listener serves all tappable views; onClick tells them apart by identity.
            UiUtils.setOnClickListener(this, itemRow, areaChangeButton, deviceChangeButton, connectedDevicesList, connectedDevicesLayout);
            showInfo = EnumUtils.isAnyOf(parent.clusterType, PhoneType.ptCluster, PhoneType.ptNormal);
            dividerSize = UiUtils.getDimensionPixelSizeSafe(getContext2(), DimenIds.dim_v2019_sc_device_divider_size);
        }

        /**
         * Remembers the last background resource in a view tag, so rebinding a recycled row skips
         * setBackgroundResource when nothing changed. An untagged view reads as 0, so the first
         * call with a nonzero resource applies it.
         */
        private static final void setBackgroundIfChanged(View view, int shapeResId) {
            if (view == null) {
                return;
            }
            Object resIdObj = view.getTag(TAG_BG_KEY);
            int resIdVal = resIdObj != null && resIdObj instanceof Integer ? (Integer) resIdObj : 0;
            if (resIdVal != shapeResId) {
                view.setBackgroundResource(shapeResId);
                view.setTag(TAG_BG_KEY, shapeResId);
            }
        }

        /**
         * Reloads the picture only when the stored key is 0 or differs from the item's key.
         * Example: a row without a summary stores 0, so the next bind reloads even for the same
         * row.
         */
        private final void bindPicture(DeviceListItem item, ImageView imgView) {
            if (imgView == null) {
                return;
            }
            Object picKeyObj = imgView.getTag(TAG_PIC_KEY);
            int picKeyVal = picKeyObj != null && picKeyObj instanceof Integer ? (Integer) picKeyObj : 0;

            BaseEntry info = item.getFirstItem();
            int thisKeyVal = info == null ? 0 : info.computeKey();
            if (picKeyVal == 0 || thisKeyVal != picKeyVal) {
                // The stream is opened for the computed key, including key 0 when the item has no
                // first entry.
                InputStream is = BaseEntry.openRawResource(getContext2(), thisKeyVal);
                UiUtils.setImageStream(imgView, is, false);
                imgView.setTag(TAG_PIC_KEY, thisKeyVal);
            }
        }

        private final void updateArrow(boolean expanded) {
            UiUtils.setImageRes(connectedArrow, expanded ? DrawableIds.arrow_up : DrawableIds.arrow_down);
        }

        @Override
         protected final void bindItem(int position, final DeviceListItem item) {
            // Name
            String title = item.getAlias();
            // The headline is reset from the alias on every bind, so the suffix appended below
            // never piles up on recycled rows.
            UiUtils.setText(headline, title);

            if (infosView != null) {
                infosView.setDeviceInfos(item, adapter);
            }

            // Verbundene Geräte
            DeviceSummary info = item.getFirstItem();
            // Connected devices come from the first summary; no summary or an empty list hides the
            // whole section.
            List<DeviceListItem> connectedDevices = info == null ? null : info.getDeviceStatuses();
            boolean devicesAvailable = !ListUtils.isNullOrEmpty(connectedDevices);
            UiUtils.showView(connectedDevicesLayout, devicesAvailable);
            // The list is open only if it has entries and the adapter records the item as
            // expanded.
            boolean listVisible = devicesAvailable && adapter.isExpanded(item);
            if (devicesAvailable) {
                updateArrow(listVisible);
            }
            UiUtils.showView(connectedDevicesList, listVisible);
            if (devicesAvailable) {
                // Items are set only when the section is shown.
                connectedAdapter.setItems(connectedDevices, true);
            }
            // Pipes, info und Background
            Cluster cluster = showInfo ? (DeviceListItem) item.getParentCluster() : null;
            if (cluster == null) {
                // Normale Zeilen werden nie verbunden dargestellt
                UiUtils.showView(pipeTopConnect, false);
                if (headline != null) {
                    // The last row has no successor; any other row checks whether the next row is
                    // its own child.
                    DeviceListItem nextItem = position < (adapter.getDataCount() - 1) ? adapter.getDataItem(position + 1) : null;
                    if (nextItem == null || nextItem.getParentCluster() != item) {
                        // Kein untergeordnetes Gerät folgt, also den Zusatznamen in Klammern ergänzen
                        String gemeinsam = item.getSecondaryAreaName();
                        if (StringUtils.isNotEmpty(gemeinsam)) {
                            // Existing line breaks become <br/> so they survive the HTML
                            // conversion. Example: alias "A\nB" with secondary name "C" becomes
                            // "A<br/>B<br/>(C)".
                            String oldHeader = StringUtils.replaceLiteral(headline.getText().toString(), "\n", "<br/>");
                            String newHeader = oldHeader + "<br/>(" + gemeinsam + ")";
                            headline.setText(StringUtils.htmlToSpanned(getContext2(), newHeader));
                        }
                    }
                }
                // Normale Zeilen werden nie ganz umrandet dargestellt
                UiUtils.showView(pipeTop, false);
                // Normale Zeilen haben einen transparenten Hintergrund
                setBackgroundIfChanged(itemRow, android.R.color.transparent);
                // Position 0 gets no top padding and each later row gets dividerSize, giving 0, d,
                // d and so on down the list.
                if (itemRow != null) {
                    // Abstände der ersten Zeile
                    itemRow.setPadding(0, position == 0 ? 0 : dividerSize, 0, 0);
                }
                // Feste Abstände der Top-Reihe
                UiUtils.setPadding(topRow, 0);
                UiUtils.setMargins(topRow, 0, 0, 0, 0);
                // Verbindungspipes bei normalen Geräten unsichtbar
                UiUtils.setViewsVisible(false, pipeMidLeftTop, pipeMidLeftRight, pipeMidLeftBottom);
                // Normale Geräte haben nie einen abschließenden Pipe
                UiUtils.showView(pipeBottom, false);
            } else {
                // The previous row decides whether this row starts a new area block.
                DeviceListItem prevItem = position >= 1 ? adapter.getDataItem(position - 1) : null;
                // A new block starts when there is no previous row or its area differs, and only
                // for a top-level cluster; rows under a nested cluster take the other branch.
                if ((prevItem == null || prevItem.getArea() != item.getArea()) && cluster.getParentCluster() == null) {
                    // Erster Eintrag des Bereichs: Verbinder und Info anzeigen
                    UiUtils.showView(pipeTopConnect, true);
                    setBackgroundIfChanged(pipeTop, DrawableIds.sc_panel_bg_clustersub_crn_top);
                    UiUtils.setText(infoText, item.getResolvedAreaName(), true);
                    UiUtils.showView(infoLayout, true);
                    UiUtils.showView(pipeRight, false);
                } else {
                    UiUtils.showView(pipeTopConnect, false);
                    UiUtils.showView(infoLayout, false);
                    // Rechter Pipe-Balken nur, wenn der übergeordnete Eintrag unmittelbar davor steht
                    UiUtils.setVisible(pipeRight, prevItem != null && prevItem == cluster);
                    setBackgroundIfChanged(pipeTop, DrawableIds.sc_panel_bg_clustersub_crn_mid);
                }
                UiUtils.setVisible(pipeTopLeft, true);
                UiUtils.showView(pipeTop, true);
                setBackgroundIfChanged(itemRow, DrawableIds.sc_panel_bg_clustersub_crn_mid);
                if (itemRow != null) {
                    // Cluster members keep 1 px of padding on the left and dividerSize on the
                    // right.
                    itemRow.setPadding(1, 0, dividerSize, 0);
                }
                // Eingerückte Top-Reihe
                int startMargin = UiUtils.getDimensionPixelSize(getContext2(), DimenIds.dim_sc_panel_clustersub_marginLeft);
                UiUtils.setMargins(topRow, startMargin, 0, 0, 0);
                UiUtils.showViews(true, pipeMidLeftTop, pipeMidLeftRight);
                // A flagged item hides the lower mid-left pipe here and the bottom-left pipe
                // further down.
                UiUtils.setVisible(pipeMidLeftBottom, !item.isFlagged());

                // Abschließender Pipe, wenn kein weiteres Gerät der Gruppe folgt
                boolean lastOfGroup = true;
                // Example: for the last row this check is skipped and lastOfGroup stays true.
                // Otherwise the group ends when the next row is ungrouped, or when its cluster is
                // top level and its area differs.
                if (position >= 0 && position < adapter.getDataCount() - 1) {
                    DeviceListItem nextItem = adapter.getDataItem(position + 1);
                    DeviceListItem nextCluster = nextItem == null ? null : (DeviceListItem) nextItem.getParentCluster();
                    lastOfGroup = nextCluster == null || (nextCluster.getParentCluster() == null && nextItem.getArea() != item.getArea());
                }
                UiUtils.showView(pipeBottom, lastOfGroup);
                if (lastOfGroup) {
                    UiUtils.showView(pipeBottomLeft, !item.isFlagged());
                }
            }
            // Bild
            bindPicture(item, picSmall);
        }

        @Override
        public final void onClick(final View v) {
            if (v == null) return;
            // A row tap goes through the adapter's decision flow, but only if an Activity can be
            // found from the context.
            if (v == itemRow) {
                DeviceListItem item = getItem();
                if (item != null) {
                    // Activity holen
                    final Activity parent = UiUtils.getActivity2(getContext2());
                    if (parent != null)
                        adapter.showDevice(parent, item, false);
                }
            } else if (v == areaChangeButton) {
                // Area change passes 2 and the zone's first name as target, with the zone alias as
                // second argument. No handler, item or zone means no action.
                ClickHandler<ActionTarget, String> ca = adapter.clickHandler;
                if (ca == null) return;
                DeviceListItem item = getItem();
                if (item == null) return; // Bounds-Check
                Zone zone = item.getArea();
                if (zone == null) return;

                ca.onAction(new ActionTarget(2, zone.getFirstName()), zone.getAlias());
            } else if (v == deviceChangeButton) {
                // Device change passes 3 and the item label, with the item alias.
                ClickHandler<ActionTarget, String> ca = adapter.clickHandler;
                if (ca == null) return;
                DeviceListItem item = getItem();
                if (item == null) return; // Bounds-Check
                ca.onAction(new ActionTarget(3, item.getLabel()), item.getAlias());
            } else if (v == connectedDevicesLayout || v == connectedDevicesList ) {
                DeviceListItem item = getItem();
                if (item != null) {
                    // The new state is the opposite of what is on screen. Storing it in the
                    // adapter makes later binds show the same state, while the view is updated
                    // here directly without a rebind.
                    boolean expand = !UiUtils.isVisible(connectedDevicesList);
                    adapter.setExpanded(item, expand);

                    UiUtils.showView(connectedDevicesList, expand);
                    updateArrow(expand);
                }
            }
        }
    }


    /**
     * Receives the adapter as owner from notifyChanged.
     */
    public interface Callback {
        void onChanged(Object owner);
    }
}
