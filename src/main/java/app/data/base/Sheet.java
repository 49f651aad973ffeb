package app.data.base;

import android.content.Context;

import allinone.status.DeviceTimeFormat.DeviceItem;
import allinone.status.DeviceTimeFormat.DetailList;
import allinone.status.DeviceTimeFormat.OnlineDevice;
import allinone.status.SafetechSettings;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.data.model.SyrDeviceManager;
import app.device.status.ProcessState;
import app.devicestate.ChangeActions;
import app.devicestate.DeviceScreen;
import app.devicestate.Screen;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.parse.item.DataClassInfo;
import app.parse.item.GeneralDeviceData;
import app.parse.item.TaskEntry;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.util2.XmlHelper;
import app.util2.IntKeyMap;
import app.util2.Tracer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class Sheet<PairedStoredList extends DataClassInfo.DataClassInfoList, PairedSetterList extends TaskEntry.TaskList> extends StatusBase {

    private boolean initialized;
    protected DetailList<?> deviceList = null;
    protected PairedStoredList storedList = null;
    protected PairedSetterList setterList = null;
    /**
     * One reference shared by every device built in buildDevices, so all of them see the same map.
     */
    private AtomicReference<IntKeyMap> mapRef = new AtomicReference<IntKeyMap>();
    protected ContactInfo contactInfo;
    protected AccountInfo accountInfo;

    protected Sheet(ContactInfo credentials, AccountInfo parent) {
        super();
        contactInfo = credentials;
        accountInfo = parent;
        reset2();
    }

    private final List<DeviceItem<? extends OnlineDevice>> buildDevices(Context ctx, Node base, SafetechSettings settings) {
        final List<Node> nodes = XmlHelper.findChildren(base, "d");
        final List<DeviceItem<? extends OnlineDevice>> result = new ArrayList<DeviceItem<? extends OnlineDevice>>(nodes.size());
        final int range = settings.getRange().getType();
        final SyrDeviceManager manager = getManager();
        for (Node node : nodes) {
            final String group = GeneralDeviceData.getDeviceGroup(node);
            final BaseAlarmEntry value = settings.getValueFor(group);
            // Devices whose group has no alarm entry in the settings are skipped, so the result
            // can be shorter than the node list.
            if (value != null) {
                result.add(OnlineDevice.createFromNode(ctx, node, range, value, group, manager, mapRef));
            }
        }
        return result;
    }

    private static final Node getDclNode(Node src) {
        return XmlHelper.findChild(XmlHelper.findChild(src, "col"), "dcl");
    }

    private final void reset2() {
        initialized = false;
        deviceList = null;
        storedList = null;
        setterList = null;
    }

    protected void initialize(Context ctx, Document messages, SafetechSettings settings) {
        // Resets state first, so values from an earlier load never survive into this one.
        reset2();
        if (Tracer.debugEnabled) Tracer.assertEqual(this, messages);
        final Node root = XmlHelper.getRoot(messages);
        load(root);
        final Node devicesNode = XmlHelper.findChild(root, "dvs");
        deviceList = DetailList.createGroup(settings.getRange(), buildDevices(ctx, devicesNode, settings));
        storedList = parseStoredList(XmlHelper.findChild(root, "pdvs"));
    }

    @Override
    protected final void load(Node src) {
        // Status fields come from the col/dcl node inside the given root, not from the root
        // itself.
        super.load(getDclNode(src));
    }

    protected abstract PairedStoredList parseStoredList(Node root);

    public final Document toDocument(Context ctx) {
        final XmlRequestBuilder builder = XmlRequestBuilder.forContext(ctx);
        final Node doc = builder.getNode();
        builder.appendDeviceUser(doc, accountInfo);
        final Node cols = builder.findNode(doc, "col");
        final Node dcl = builder.findNode(cols, "dcl");
        builder.appendStringValue(dcl, "dclg", label);
        if (deviceList != null) {
            deviceList.bindNode(builder, dcl);
        }
        // pdvs is written only when setter entries exist; storedList is not written here.
        if ((setterList != null) && !setterList.isEmpty()) {
            setterList.writeNode(builder, builder.findNode(doc, "pdvs"));
        }
        Document result = builder.getDocument();
        if (Tracer.debugEnabled) Tracer.assertEqual(this, result);
        return result;
    }

    protected final DeviceScreen getDeviceScreen() {
        final Screen screen = getScreen();
        // Null when there is no device list or when the screen is not a DeviceScreen, for example
        // if a subclass overrides getScreen.
        return (screen instanceof DeviceScreen) ? ((DeviceScreen) screen) : null;
    }

    protected Screen getScreen() {
        return (deviceList == null) ? null : deviceList.asGroup();
    }

    protected abstract SyrDeviceManager getManager();

    public final boolean isLoaded() {
        return initialized;
    }

    public final boolean isDone() {
        // Done means the block state is btDone and the sheet is not currently marked loaded.
        return (getBlockType() == ProcessState.btDone) && !initialized;
    }

    protected final void markInitialized() {
        initialized = true;
    }

    public final void refresh() {
        if (isLoaded()) {
            ChangeActions.Callback callback;
            final DeviceScreen screen = getDeviceScreen();
            // Runs the screen's item 1 callback only if the sheet was loaded and a device screen
            // has one; the flag is cleared in every case, so the next load starts over.
            if ((screen != null) && ((callback = screen.getItem(1)) != null)) {
                callback.run();
            }
        }
        initialized = false;
    }
}
