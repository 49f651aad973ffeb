package allinone.status;

import android.content.Context;

import androidx.annotation.CallSuper;

import app.config.xml.ConfigStore;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseAlarmEntry;
import app.config.xml.ConfigStore.ConnectConfig.ConnectSettings.BaseItem;
import app.content.page.row.Row;
import app.content.page.row.RowSource;
import app.data.model.DeviceListItem;
import app.data.model.SyrDeviceManager;
import app.data.model.WarningInfo;
import app.device.status.OnlineStatus;
import app.devicestate.ChildContainer;
import app.devicestate.DeviceScreen;
import app.devicestate.Screen;
import app.devicestate.Section;
import app.devicestate.TypedSection;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.parse.item.BaseEntry;
import app.parse.item.DescriptorEntry;
import app.parse.item.DeviceBase;
import app.parse.item.DeviceInfoBase;
import app.parse.item.DeviceList;
import app.parse.item.GeneralDeviceData;
import app.phone.cache.model.AccountInfo;
import app.phone.cache.model.ContactInfo;
import app.resources.strings.StringIds;
import app.text.TextBuilder;
import app.text.TextSource;
import app.text.TextValue;
import app.ui.subpage.model.WheelColumn;
import app.units.ValueChangeListener;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.IntKeyMap;

import d.a.d.k.a0.base.BaseRange;
import d.a.d.k.a0.range.IntRangeScale;

import de.zentedor.syr.connect.sc.ui.view.UiScDevicesOvInfosView;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.w3c.dom.Node;

/**
 * The device model: the data of a device (read from the cloud or from the device itself), the
 * device screens built on it, the entries of the device list, and the date and duration helpers
 * that show device values in the project's time zone.
 */
public final class DeviceTimeFormat {

    /*
     * Device kinds: the "dk" of a device (its list entry, and the type of its alarm entry in the
     * connect config) decides the screen and the list entry; where a kind comes in variants, the
     * kind version ("dkv", the type of the collection's item in the connect config) decides it.
     */
    public static final int KIND_LEAK = 1;
    public static final int KIND_HYGIENE = 2;
    public static final int KIND_SAFETECH = 3;
    public static final int KIND_FILTER = 4;
    public static final int KIND_SOFTENER = 5;
    public static final int KIND_SAFEFLOOR = 20;
    public static final int KIND_GROUNDSENSOR = 40;
    public static final int KIND_TURBINE = 60;
    public static final int KIND_TURBINE_WARM = 61;
    public static final int KIND_SAFETECH_PLUS = 62;
    public static final int KIND_SAFETECH_PLUS_SENSORS = 63;
    public static final int KIND_FILLING = 80;
    public static final int KIND_CARTRIDGE_METER = 100;
    public static final int KIND_SOFTENER_PROFILES = 140;

    /*
     * Kind versions that pick a variant: leak protection polling fast, medium or slow; a hygiene
     * flush module with both sides, only the cold or only the warm side; the devices reached on
     * their own Wi-Fi.
     */
    public static final int VERSION_LEAK_MEDIUM = 13;
    public static final int VERSION_LEAK_SLOW = 14;
    public static final int VERSION_HYGIENE_COLD = 17;
    public static final int VERSION_HYGIENE_WARM = 18;
    public static final int VERSION_SAFETECH_PLUS_SENSORS = 24;
    public static final int VERSION_FILLING = 25;

    private static final int HOUR = 3600;
    private static final int DAY = 24 * HOUR;
    private static final int WEEK = 7 * DAY;

    private DeviceTimeFormat() {
    }

    //region dates

    /**
     * Shifts a date between the phone's time zone and the project's (the device's) time zone:
     * toDevice false gives the project's wall-clock time of the instant, true takes such a time back.
     */
    public static Date adjustDate(Date date, boolean toDevice, ContactInfo project) {
        Date offset = (project == null) ? null : project.getTzOffset();
        if ((date == null) || (offset == null)) {
            return date;
        }
        long shift = offset.getTime() - DateTimeUtils.currentOffsetMillis(true);
        return new Date(date.getTime() + (toDevice ? -shift : shift));
    }

    public static String formatDeviceDate(Context context, Date date, boolean toDevice, boolean withDate, boolean withTime, ContactInfo project) {
        if (date == null) {
            return null;
        }
        Date shown = adjustDate(date, toDevice, project);
        String day = withDate ? android.text.format.DateFormat.getDateFormat(context).format(shown) : null;
        String time = withTime ? android.text.format.DateFormat.getTimeFormat(context).format(shown) : null;
        return StringUtils.joinArrayEscaped(new String[] {day, time}, " ", true);
    }

    public static String formatDateOptions(Context context, Date date, boolean withDate, boolean withTime, ContactInfo project) {
        return formatDeviceDate(context, date, false, withDate, withTime, project);
    }

    public static String formatDate(Context context, Date date, ContactInfo project) {
        return formatDateOptions(context, date, true, true, project);
    }

    //endregion

    //region wheels and durations

    /**
     * A litre wheel: last + 1 entries from first in steps of step, with entry selected chosen.
     */
    public static WheelColumn createTimeRecord(ContextHelper.ContextAware context, int first, int step, int last, int selected) {
        BaseRange range = IntRangeScale.ofRange(first, step, last + 1);
        range.getSuffix().appendInt(StringIds.cs_unit_litre);
        return new WheelColumn().addItem(range).setValue(selected);
    }

    public static BaseRange addDurationRange(WheelColumn column, int from, int to, int step, float current, int labelRes, AtomicInteger skipped) {
        return addDurationRangeAt(column, from, from, to, step, current, labelRes, skipped);
    }

    /**
     * Adds the whole values from..to (in steps of step) that do not exceed current: those above it
     * are left out and counted in skipped, so the wheel ends at current.
     */
    public static BaseRange addDurationRange(WheelColumn column, int from, int to, int step, int current, int labelRes, AtomicInteger skipped) {
        int last = to;
        while ((last >= from) && (last > current)) {
            last -= step;
            skipped.incrementAndGet();
        }
        if ((column == null) || (last < from)) {
            return null;
        }
        BaseRange range = IntRangeScale.ofRangeCentered(from, last, step);
        range.getSuffix().appendInt(labelRes);
        column.addItem(range);
        return range;
    }

    /**
     * Adds the values from..to (in steps of step) with the unit labelRes to the column. position is
     * the value that from stands for: values below current are left out and counted in skipped.
     * Returns the added range, or null when nothing was added (or the column is null, which only
     * counts).
     */
    public static BaseRange addDurationRangeAt(WheelColumn column, int position, int from, int to, int step, float current, int labelRes, AtomicInteger skipped) {
        int first = from;
        while ((first <= to) && (position + first - from < current)) {
            first += step;
            skipped.incrementAndGet();
        }
        if ((column == null) || (first > to)) {
            return null;
        }
        BaseRange range = IntRangeScale.ofRangeCentered(first, to, step);
        range.getSuffix().appendInt(labelRes);
        column.addItem(range);
        return range;
    }

    /**
     * A one-entry range showing the duration in weeks, days, hours, minutes or seconds.
     */
    public static BaseRange formatDuration(int seconds) {
        BaseRange range = IntRangeScale.ofRange(durationCount(seconds), 1, 1);
        range.getSuffix().appendInt(durationUnit(seconds, false));
        return range;
    }

    public static String formatDurationText(Context context, int seconds) {
        return StringUtils.formatInt(durationCount(seconds)) + " " + StringUtils.resourceText(context, durationUnit(seconds, false));
    }

    public static String formatDurationCompact(Context context, int seconds) {
        return StringUtils.formatInt(durationCount(seconds)) + StringUtils.resourceText(context, durationUnit(seconds, true));
    }

    public static int selectDayUnit(int count) {
        return (count == 1) ? StringIds.unit_time_days_singular : StringIds.unit_time_days_plural;
    }

    private static int durationCount(int seconds) {
        if ((seconds >= WEEK) && (seconds % WEEK == 0)) {
            return seconds / WEEK;
        }
        if ((seconds >= DAY) && (seconds % DAY == 0)) {
            return seconds / DAY;
        }
        if (seconds < HOUR) {
            return (seconds < 60) ? seconds : Math.round(seconds / 60f);
        }
        return Math.max(Math.round(seconds / (float) HOUR), 1);
    }

    private static int durationUnit(int seconds, boolean compact) {
        boolean one = durationCount(seconds) == 1;
        if ((seconds >= WEEK) && (seconds % WEEK == 0)) {
            return compact ? StringIds.unit_time_weeks_short : (one ? StringIds.unit_time_weeks_singular : StringIds.unit_time_weeks_plural);
        }
        if ((seconds >= DAY) && (seconds % DAY == 0)) {
            return compact ? StringIds.unit_time_days_short : (one ? StringIds.unit_time_days_singular : StringIds.unit_time_days_plural);
        }
        if (seconds < 60) {
            return compact ? StringIds.unit_time_seconds_short : (one ? StringIds.unit_time_seconds_singular : StringIds.unit_time_seconds_plural);
        }
        if (seconds < HOUR) {
            return compact ? StringIds.unit_time_minutes_short : (one ? StringIds.unit_time_minutes_singular : StringIds.unit_time_minutes_plural);
        }
        return compact ? StringIds.unit_time_hours_short : (one ? StringIds.unit_time_hours_singular : StringIds.unit_time_hours_plural);
    }

    //endregion

    /**
     * The data every device has: serial number, firmware, type and connection state. Settings
     * inside the data report their changes here, and the data passes them to its subscribers.
     */
    public static abstract class DeviceData extends DeviceInfoBase {
        private final List<ValueSink> sinks = new ArrayList<>();

        public final String getSerialNumber() {
            return serialNumber;
        }

        /**
         * The firmware version.
         */
        public final String getName() {
            return version;
        }

        /**
         * When the values were read.
         */
        public abstract Date getTime();

        /**
         * The string id of the device type.
         */
        public abstract int getTypeLabel();

        public abstract OnlineStatus getOnlineState();

        /**
         * The string id of the connection state.
         */
        public final int getStatusLevel() {
            return getOnlineState().getTextRes();
        }

        /**
         * The icon of the connection state.
         */
        public final int getStatusCount() {
            return getOnlineState().getIconRes();
        }

        @Override
        public final void subscribe(ValueSink sink) {
            sinks.add(sink);
        }

        @Override
        public final void accept(Object value) {
            for (ValueSink sink : sinks) {
                sink.accept(this);
            }
        }
    }

    /**
     * A device's data as the cloud reports it, in a project.
     */
    public static final class OnlineDevice extends GeneralDeviceData<LeakSerialField> {
        private final String group;
        private final SyrDeviceManager manager;

        OnlineDevice(BaseAlarmEntry settings, String group, int range, SyrDeviceManager manager) {
            super(settings, group, range);
            this.group = group;
            this.manager = manager;
        }

        /**
         * Builds the screen of one "d" node of the cloud answer, by the device's kind.
         */
        public static DeviceItem<? extends OnlineDevice> createFromNode(Context context, Node node, int range, BaseAlarmEntry value, String group, SyrDeviceManager manager, AtomicReference<IntKeyMap> map) {
            OnlineDevice device = new OnlineDevice(value, group, range, manager);
            DeviceItem<? extends OnlineDevice> item;
            switch (value.getKind()) {
                case KIND_LEAK: item = (range == VERSION_LEAK_SLOW) ? new LeakStatusBase.LeakStatusSlow(device) : (range == VERSION_LEAK_MEDIUM) ? new LeakStatusBase.LeakStatusMedium(device) : new LeakStatusBase.LeakStatusFast(device); break;
                case KIND_FILTER: item = new SafetechScreen(device); break;
                case KIND_SAFETECH: item = new SafetechDevice(device); break;
                case KIND_SAFETECH_PLUS: item = new PairingScreen(device, false); break;
                case KIND_SAFETECH_PLUS_SENSORS: item = new PairingScreen(device, true); break;
                case KIND_SAFEFLOOR: item = new SafeFloorScreen(device); break;
                case KIND_HYGIENE: item = new FlushModule.HygieneFlushModule(device, range != VERSION_HYGIENE_WARM, range != VERSION_HYGIENE_COLD); break;
                case KIND_TURBINE: item = new FlushModule.TurbineFlushModule(device, false); break;
                case KIND_TURBINE_WARM: item = new FlushModule.TurbineFlushModule(device, true); break;
                case KIND_SOFTENER: item = new LexDevice(device); break;
                case KIND_SOFTENER_PROFILES: item = new SoftenerStatistics(device); break;
                case KIND_GROUNDSENSOR: item = new GroundsensorPage(device); break;
                case KIND_CARTRIDGE_METER: item = new DeviceProfile(device, sharedMap(map)); break;
                case KIND_FILLING: item = new StatusFormatter.SettingsSection(device); break;
                default: item = new PlainDevice(device); break;
            }
            GeneralDeviceData.parseDeviceNode(context, item, node);
            // a changed setting marks the manager, whose next collection request writes it back
            item.subscribe(manager);
            return item;
        }

        private static IntKeyMap sharedMap(AtomicReference<IntKeyMap> map) {
            map.compareAndSet(null, new IntKeyMap());
            return map.get();
        }

        @Override
        protected final LeakSerialField createAlarm(boolean alarmStyle) {
            return new LeakSerialField(alarmStyle);
        }

        @Override
        public final OnlineStatus getOnlineState() {
            return os;
        }

        @Override
        public final Date getTime() {
            return lastUpdate;
        }

        @Override
        public final int getTypeLabel() {
            return settings.getTitleFor(featureId);
        }

        /**
         * The project the device belongs to.
         */
        public final ContactInfo getDeviceConfig() {
            return manager.getConfig();
        }

        public final SyrDeviceManager getDevice() {
            return manager;
        }

        /**
         * The device's current time: the earliest time a schedule may start.
         */
        public final Date getStartDate() {
            return adjustDate(new Date(), false);
        }

        public final Date adjustDate(Date date, boolean toDevice) {
            return DeviceTimeFormat.adjustDate(date, toDevice, getDeviceConfig());
        }

        final String getGroup() {
            return group;
        }

        final LeakSerialField getAlarm() {
            return alarmMessage;
        }

        /**
         * The warning for the device's current alarm, or null without one.
         */
        final WarningInfo createWarning(Context context, DeviceItem<?> screen) {
            LeakSerialField alarm = alarmMessage;
            String code = (alarm == null) ? null : alarm.getValidSerial(false);
            if (code == null) {
                return null;
            }
            boolean hint = alarm.isOsHint(settings.isAlarmStyle(featureId), os);
            return screen.createStatusItem(context, hint, code, formatDate(context, alarm.getTimestamp(false), getDeviceConfig()));
        }

        /**
         * Acknowledges the current alarm; the next request clears it on the device.
         */
        final boolean quitAlarm() {
            LeakSerialField alarm = alarmMessage;
            return (alarm != null) && alarm.isValid();
        }
    }

    /**
     * A device's data read over the device's own Wi-Fi.
     */
    public static final class OfflineDevice extends DescriptorEntry {
        private final Date created = new Date();

        OfflineDevice(BaseItem descriptor) {
            super(descriptor);
        }

        /**
         * The screen for a device of the given kind version reached on its own Wi-Fi: the filling
         * device, or else the leak protection.
         */
        static DeviceItem<? extends OfflineDevice> createItem(BaseItem kind) {
            OfflineDevice device = new OfflineDevice(kind);
            return (kind.getType() == VERSION_FILLING) ? new StatusFormatter.DataSection(device) : new SafetechDeviceScreen(device, kind.getType() == VERSION_SAFETECH_PLUS_SENSORS);
        }

        @Override
        public final Date getTime() {
            return created;
        }

        @Override
        public final int getTypeLabel() {
            return descriptor.getTitle();
        }

        /**
         * A device answering on its own access point is connected.
         */
        @Override
        public final OnlineStatus getOnlineState() {
            return OnlineStatus.osOnline;
        }
    }

    /**
     * A device screen: parses its data, writes the changed settings back, and gives status rows,
     * a report, alarm texts and the current warning.
     */
    public static abstract class DeviceItem<G extends DeviceData> extends DeviceBase<G> implements TypedSection<G> {
        protected final G device;
        private final List<ValueSink> sinks = new ArrayList<>();

        protected DeviceItem(G device) {
            super(device);
            this.device = device;
        }

        /**
         * A text of the string id, or null for id 0.
         */
        public static TextSource createOptionalResourceItem(int resId) {
            return (resId == 0) ? null : new TextValue().withResId(resId);
        }

        /**
         * The status record of a device: its warning and report rows.
         */
        public static Row.RowBuilder createFromData(ContextHelper context, DeviceItem<?> item) {
            Row.RowBuilder builder = new Row.RowBuilder(null);
            item.appendReport(context, builder);
            return builder;
        }

        final void appendReport(ContextHelper context, Row.RowBuilder builder) {
            appendDetails(context, builder);
            appendRemedy(context, builder);
        }

        @Override
        public final G getData() {
            return device;
        }

        @Override
        public final void subscribe(ValueSink sink) {
            sinks.add(sink);
        }

        /**
         * A changed value marks the device changed and is reported to the subscribers.
         */
        @Override
        public void accept(Object sender) {
            super.accept(sender);
            for (ValueSink sink : sinks) {
                sink.accept(this);
            }
        }

        @Override
        public WarningInfo createPresenter(Context context) {
            return (device instanceof OnlineDevice) ? ((OnlineDevice) device).createWarning(context, this) : null;
        }

        /**
         * Acknowledges the current alarm; true when there was one to acknowledge.
         */
        @Override
        public boolean acknowledgeAlarm() {
            return (device instanceof OnlineDevice) && ((OnlineDevice) device).quitAlarm();
        }

        /**
         * Whether the device can be operated through the connector: it is online, or reached locally.
         */
        @CallSuper
        @Override
        public boolean accepts(ContextHelper.ContextAware context, DeviceConnector connector) {
            OnlineStatus state = device.getOnlineState();
            return (connector instanceof WifiConnection) || ((state != OnlineStatus.osUnknown) && (state != OnlineStatus.osOffline) && (state != OnlineStatus.osOffline4Ever));
        }

        /**
         * A ready screen offers no settings, statistics or actions.
         */
        @CallSuper
        @Override
        public boolean isReady() {
            return isSuppressed();
        }

        /**
         * A device that is gone for good offers nothing.
         */
        protected boolean isSuppressed() {
            return device.getOnlineState() == OnlineStatus.osOffline4Ever;
        }

        @Override
        public void bindView(UiScDevicesOvInfosView view, UiInfoableButtonView.InfoClickListener listener) {
            view.setInfo(this, listener);
        }

        @Override
        public final List<RowSource> buildItems(ContextHelper.ContextAware context, ChildContainer<?> container) {
            RowSource.RowList rows = new RowSource.RowList();
            appendRows(context, rows, container != null);
            return rows;
        }

        @Override
        public final int getCount() {
            return device.getStatusCount();
        }

        @Override
        public final int getOrder() {
            return device.getStatusLevel();
        }

        /**
         * Status rows; list is true for the compact rows in a list of devices.
         */
        protected void appendRows(ContextHelper.ContextAware context, RowSource.RowList rows, boolean list) {
        }

        /**
         * Whether the status record of the device is headed by the time of its values.
         */
        protected boolean isHeaderEnabled() {
            return true;
        }

        /**
         * The head of the report: the current warning.
         */
        protected void appendDetails(ContextHelper context, Row.RowBuilder builder) {
            WarningInfo warning = createPresenter(context.getContext());
            if (warning != null) {
                builder.addWarning(context, warning);
            }
        }

        /**
         * The device's report rows.
         */
        protected void appendRemedy(ContextHelper context, Row.RowBuilder builder) {
        }

        protected String buildReasonKey(boolean standard, String code) {
            return "AlmReason" + code;
        }

        protected String buildRemedyKey(boolean standard, String code) {
            return "AlmRemedyOnDevice" + code;
        }

        /**
         * The warning for an alarm code, from the strings named by buildReasonKey and buildRemedyKey:
         * the device's own texts (standard false) where they exist, else the standard ones; null when
         * there is no reason text for the code.
         */
        protected WarningInfo createStatusItem(Context context, boolean hint, String code, String time) {
            boolean standard = stringId(context, buildReasonKey(false, code)) == 0;
            int reason = stringId(context, buildReasonKey(standard, code));
            if (reason == 0) {
                return null;
            }
            int remedy = stringId(context, buildRemedyKey(standard, code));
            TextBuilder reasonText = new TextBuilder().appendInt(reason);
            TextBuilder remedyText = (remedy == 0) ? null : new TextBuilder().appendInt(remedy);
            return new WarningInfo(hint, null, reasonText, remedyText, true, time, true);
        }

        private static int stringId(Context context, String name) {
            return context.getResources().getIdentifier(name, "string", context.getPackageName());
        }
    }

    /**
     * A device of a kind without a screen of its own.
     */
    private static final class PlainDevice extends DeviceItem<OnlineDevice> {
        PlainDevice(OnlineDevice device) {
            super(device);
        }
    }

    /**
     * One entry of a project's device list, read from the attributes of a "d" node.
     */
    public static class DeviceSummary extends BaseEntry<app.data.model.ContactInfoItem, DeviceListItem, DeviceSummary> implements Section {

        protected DeviceSummary(ContactInfo project, BaseAlarmEntry header, int kind) {
            super(project, header, kind);
        }

        /**
         * The entry of a "d" node, by the device's kind ("dk").
         */
        public static DeviceSummary create(Context context, Node node, ContactInfo project) {
            int kind = readKind(node);
            BaseAlarmEntry header = ConfigStore.getConnectConfigHolder(context).getSettings().getDeviceKinds().getEntry(kind);
            DeviceSummary summary;
            switch (kind) {
                case KIND_LEAK: summary = new FlowStatusSection(project, header, kind); break;
                case KIND_FILTER: summary = new CartridgeScreen(project, header, kind); break;
                case KIND_SAFETECH:
                case KIND_SAFETECH_PLUS: summary = new SafetechPhaseScreen(project, header, kind, false); break;
                case KIND_SAFETECH_PLUS_SENSORS: summary = new SafetechPhaseScreen(project, header, kind, true); break;
                case KIND_SAFEFLOOR: summary = new SafeFloorStatus.Summary(project, header, kind); break;
                case KIND_SOFTENER: summary = new TimedEntry(project, header, kind); break;
                case KIND_SOFTENER_PROFILES: summary = new FillVolumeItem(project, header, kind); break;
                case KIND_FILLING: summary = new StatusFormatter.FillingSection(project, header, kind); break;
                default: summary = new DeviceSummary(project, header, kind); break;
            }
            summary.applyAttributes(node);
            return summary;
        }

        public final OnlineStatus getOnlineState() {
            return status;
        }

        /**
         * The device collections this device is paired with.
         */
        public final List<DeviceListItem> getDeviceStatuses() {
            return collections;
        }

        @Override
        public final List<RowSource> buildItems(ContextHelper.ContextAware context, ChildContainer<?> container) {
            RowSource.RowList rows = new RowSource.RowList();
            appendRows(context, rows, container != null);
            return rows;
        }

        @Override
        public final int getCount() {
            return status.getIconRes();
        }

        @Override
        public final int getOrder() {
            return status.getTextRes();
        }

        /**
         * Rows of the entry; list is true in the device list.
         */
        protected void appendRows(ContextHelper.ContextAware context, RowSource.RowList rows, boolean list) {
        }
    }

    /**
     * The devices of one collection as the cloud reports them. Changes of every device are written
     * back with the collection.
     */
    public static class DetailList<T extends DeviceItem<? extends OnlineDevice>> extends DeviceList<T> {

        protected DetailList(List<? extends T> devices) {
            super(devices);
        }

        /**
         * A collection whose kind item counts several devices acting as one leak protection becomes
         * one group.
         */
        @SuppressWarnings("unchecked")
        public static DetailList<?> createGroup(BaseItem range, List<DeviceItem<? extends OnlineDevice>> devices) {
            boolean leaks = !devices.isEmpty();
            for (DeviceItem<? extends OnlineDevice> item : devices) {
                leaks &= item instanceof LeakStatusBase;
            }
            if (leaks && (range.getAmount() > 1)) {
                return new LeakStatusGroup((List<? extends LeakStatusBase>) (List<?>) devices);
            }
            return new DetailList<DeviceItem<? extends OnlineDevice>>(devices);
        }

        /**
         * The screen of the collection: its first device.
         */
        public Screen asGroup() {
            return devices.isEmpty() ? null : devices.get(0);
        }

        /**
         * Writes each device's changes into a "d" node of the collection.
         */
        public final void bindNode(XmlRequestBuilder builder, Node collection) {
            for (T item : devices) {
                Node node = builder.findNode(collection, "d");
                builder.setString(node, "dg", item.getData().getGroup());
                GeneralDeviceData.writeNode(item, builder, node);
            }
        }

        /**
         * The status record of all devices: their warnings and report rows, headed by the time of
         * the last update.
         */
        public final Row.RowBuilder buildDetailList(ContextHelper context, AccountInfo account) {
            Row.RowBuilder builder = new Row.RowBuilder(account);
            for (T item : devices) {
                OnlineDevice device = item.getData();
                if ((builder.getHeader() == null) && item.isHeaderEnabled()) {
                    builder.setHeader(formatDate(context.getContext(), device.getTime(), device.getDeviceConfig()));
                }
                item.appendReport(context, builder);
            }
            return builder;
        }

        /**
         * Lets the device screens report their value changes to the listener.
         */
        public final void registerListener(ValueChangeListener listener) {
            for (T item : devices) {
                if (item instanceof DeviceScreen) {
                    ((DeviceScreen) item).applyConfig(listener);
                }
            }
        }
    }

    /**
     * Several devices shown and operated as one: reads come from the first device, changes go to
     * every member.
     */
    public static abstract class DeviceGroup<T extends DeviceItem<? extends OnlineDevice>> extends DetailList<T> implements Screen, ChildContainer<T> {
        protected final T primary;
        protected final List<? extends T> members;
        protected final int deviceCount;

        protected DeviceGroup(List<? extends T> devices) {
            super(devices);
            this.primary = devices.get(0);
            this.members = Collections.unmodifiableList(devices);
            this.deviceCount = devices.size();
        }

        @Override
        public final Screen asGroup() {
            return this;
        }

        @Override
        public final List<? extends T> getChildren() {
            return members;
        }

        @Override
        public final boolean contains(Section section) {
            return members.contains(section);
        }

        @Override
        public final WarningInfo createPresenter(Context context) {
            return primary.createPresenter(context);
        }

        @Override
        public final boolean accepts(ContextHelper.ContextAware context, DeviceConnector connector) {
            return primary.accepts(context, connector);
        }

        @Override
        public final void bindView(UiScDevicesOvInfosView view, UiInfoableButtonView.InfoClickListener listener) {
            view.setDeviceInfos(this, listener);
        }

        @Override
        public final boolean acknowledgeAlarm() {
            boolean changed = false;
            for (T member : members) {
                changed |= member.acknowledgeAlarm();
            }
            return changed;
        }

        @Override
        public final boolean isReady() {
            return primary.isReady();
        }
    }
}
