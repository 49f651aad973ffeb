/*
 * Models one water-leakage protection profile and the list that holds the profiles. Each profile
 * keeps its volume, time, flow and return-time limits in inherited part fields, and converts
 * between stored values and wheel positions: the build wheel helpers map a stored value to a
 * position, and the to value helpers map a chosen position back. Profiles created by
 * ProfileListBuilder get the builder as their ValueSink, so an accept on any profile reaches the
 * builder, which then passes itself on to its own subscriber. The builder caps the list at 8
 * slots, keeps the selected index in sortKey and caches the current profile until the selection or
 * the order changes.
 */
package allinone.status;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.units.measure.IntMeasurement;
import app.parse.item.ParcelablePart;
import app.resources.strings.StringIds;
import app.content.page.row.Row.RowBuilder;
import app.devicestate.ValueSink;
import app.units.UnitSystem;
import app.util.StringUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.FloatRangeScale;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.range.ValueList;
import d.a.d.k.a0.base.BaseRange;
import app.util2.ContextHelper;
import app.util2.ContextHelper.ContextAware;
import app.util2.ContextHelper.ContextProvider;
import app.bundle.parcel.Parcelled;

public final class LeakageProfile extends ParcelablePart
{
	/**
	 * Receives this profile from accept; it is null for profiles rebuilt from a Parcel, so their
	 * changes notify no one.
	 */
	private final ValueSink listener;

	private LeakageProfile(int id, ValueSink listener)
	{
		super(id);

		this.listener = listener;
	}

	private LeakageProfile(Parcel in)
	{
		super(in);

		this.listener = null;
	}

	private final String describeVolume(Context context, UnitSystem us)
	{
		return describeVolume(context, us, partValue.getValue());
	}

	private final int getOnOffRes()
	{
		return isMicroLeakageEnabled() ? StringIds.On : StringIds.Off;
	}

	/**
	 * Ids 1 and 2 are built in; setActive can only change the active flag on ids above 2.
	 */
	public final boolean isUserDefined()
	{
		return partId > 2;
	}

	/**
	 * These three store raw values straight into the flow, time and volume parts, unlike the set
	 * leakage methods, which first convert a wheel position.
	 */
	final boolean isFlagValid(int x)
	{
		return partFlags.setIfChanged(x);
	}

	final boolean isTypeValid(int x)
	{
		return partType.setIfChanged(x);
	}

	final boolean isVolumeStepValid(int x)
	{
		return partValue.setIfChanged(x);
	}

	/**
	 * Rows come in a fixed order: profile name, volume, time, flow, then micro-leakage on or off.
	 * The volume row takes its unit system from preferences.
	 */
	final void addStatusRows(ContextHelper ch, RowBuilder rb)
	{
		Context context = ch.getContext();

		rb.addText(ch, StringIds.device_safetech_status_activeprofile, partName.getValue());
		rb.addText(ch, StringIds.device_safetech_status_volumeleakage, describeVolume(ch));
		rb.addText(ch, StringIds.device_safetech_status_timeleakage, getTimeLeakageText(context));
		rb.addText(ch, StringIds.device_safetech_status_flowleakage, getFlowLeakageText(context));
		rb.addResEntry(ch, StringIds.device_safetech_status_microleakage, getOnOffRes());
	}

	public static final class ProfileListBuilder extends ParcelablePart.PartList<LeakageProfile>
	{
		private ValueSink listener;
		private LeakageProfile current;

		public ProfileListBuilder()
		{
			this.listener = null;
			this.current = null;
		}

		/**
		 * Returns the first inactive profile among the first 8 sorted items. Failing that, it
		 * creates a profile under nextId while fewer than 8 exist, and it returns null when all 8
		 * slots are active.
		 */
		private final LeakageProfile findAvailable()
		{
			sortParts();

			LeakageProfile result;
			int nParts = items.size();

			for (int i = 0, n = Math.min(nParts, 8); i < n; i++)
			{
				result = items.get(i);

				if (!result.hasAlias())
					return result;
			}

			if (nParts < 8)
				result = getOrCreate(nextId());
			else
				result = null;

			return result;
		}

		/**
		 * Counts up from 1 over the items in their current order, so ids 1, 2, 4 listed in that
		 * order yield 3.
		 */
		private final int nextId()
		{
			int nextId = 1;

			for (LeakageProfile p: items)
				if (p.getIndex() == nextId)
					nextId++;

			return nextId;
		}

		/**
		 * A negative sortKey means nothing is selected. It then falls back to the first item, or
		 * creates profile 1 when the list is empty.
		 */
		private final LeakageProfile selectCurrent()
		{
			int sel = sortKey.getValue();

			if (sel < 0)
			{
				if (items.size() > 0)
					return items.get(0);
				else
					sel = 1;

				return getOrCreate(sel);
			}
			else
				return getOrCreate(sel);
		}

		@Override
		protected final LeakageProfile createItem(int id)
		{
			// Passing the builder as the listener routes every profile's accept back through the
			// builder's own accept.
			return new LeakageProfile(id, this);
		}

		public final LeakageProfile getOptions()
		{
			return getOrCreate(1);
		}

		/**
		 * The cached profile is reused until onOrderChanged clears it or the index in sortKey no
		 * longer matches it. A negative sortKey keeps whatever profile is cached.
		 */
		public final LeakageProfile getCurrentProfile()
		{
			if ((current == null) ||((sortKey.getValue() >= 0) && (current.getIndex() != sortKey.getValue())))
				current = selectCurrent();

			return current;
		}

		@Override
		public final void subscribe(ValueSink listener)
		{
			this.listener = listener;
		}

		@Override
		protected final void onOrderChanged()
		{
			current = null;
		}

		/**
		 * Only active profiles are returned, in sorted order; inactive slots stay in items so
		 * createProfile can reuse them.
		 */
		public final List<LeakageProfile> getProfiles()
		{
			sortParts();

			List<LeakageProfile> pp = new ArrayList<>();

			for (LeakageProfile p: items)
				if (p.hasAlias())
					pp.add(p);

			return pp;
		}

		/**
		 * Makes the same test as findAvailable without creating anything: true while fewer than 8
		 * items exist or one of the first 8 is inactive.
		 */
		public final boolean canAddProfile()
		{
			sortParts();

			int nParts = items.size();

			if (nParts < 8)
				return true;

			for (int i = 0; i < 8; i++)
				if (!items.get(i).hasAlias())
					return true;

			return false;
		}

		/**
		 * Accepts indexes 1 to 8 only. An unchanged selection also returns false and leaves the
		 * cache alone; a change clears the cache so the next getCurrentProfile selects again.
		 */
		public final boolean select(int profileIndex)
		{
			if ((profileIndex > 8) || (profileIndex <= 0) ||!sortKey.setIfChanged(profileIndex))
				return false;

			onOrderChanged();

			return true;
		}

		/**
		 * Returns null when findAvailable finds no free slot.
		 */
		public final LeakageProfile createProfile(Context context)
		{
			LeakageProfile result = findAvailable();

			if (result != null)
			{
				result.setName(StringUtils.resourceText(context, StringIds.device_safetech_defaultvalue_newprofilename));
				// Has no effect on profiles 1 and 2; see isUserDefined.
				result.setActive(true);
			}

			return result;
		}

		@Override
		public final void accept(Object value)
		{
			if (listener != null)
				listener.accept(this);
		}
	}

	/**
	 * The column holds the disabled entry and then three volume ranges, 10 to 100 by 10, 150 to
	 * 1000 by 50 and 1100 to 9000 by 100. They are built through IntMeasurement with the unit
	 * system from cp and the volume unit name as suffix.
	 */
	private static final WheelColumn buildVolumeWheel(ContextProvider cp, int value)
	{
		UnitSystem us = UnitSystem.fromProvider(cp);
		WheelColumn wheel = new WheelColumn();
		int nameId = us.getVolumeRes();
		BaseRange range;

		wheel.addItem(ValueList.fromArray(new int[] { StringIds.device_safetech_status_leakprotect_disabled }));

		range = IntMeasurement.createFromBase(us, 10, 100, 10, true);
		range.getSuffix().replaceWithInt(nameId);
		wheel.addItem(range);

		range = IntMeasurement.createFromBase(us, 150, 1000, 50, true);
		range.getSuffix().replaceWithInt(nameId);
		wheel.addItem(range);

		range = IntMeasurement.createFromBase(us, 1100, 9000, 100, true);
		range.getSuffix().replaceWithInt(nameId);
		wheel.addItem(range);

		// wheel position: 0 = disabled, then the steps of the three volume ranges
		if (value <= 0)
			value = 0;
		else if (value <= 100)
			value = 1 + (value - 1) / 10;
		else if (value <= 1000)
			value = 10 + 1 +(value - (100 + 1)) / 50;
		else if (value <= 9000)
			value = 1 + (value - 1001) / 100 + 28;
		else
			value = 108;

		// Values between steps round up to the next step: a stored 55 gives 1 + 54 / 10 = 6, the
		// 60 step; 1000 gives 11 + 899 / 50 = 28; 1100 gives 29; anything above 9000 is held at
		// 108.
		wheel.setValue(value);

		return wheel;
	}

	/**
	 * Zero or negative means disabled. Otherwise the stored base value is converted for display,
	 * grouped and followed by the unit name.
	 */
	private static final String describeVolume(Context context, UnitSystem us, int value)
	{
		if (value <= 0)
			return StringUtils.resourceText(context, StringIds.device_safetech_status_leakprotect_disabled);
		else
			return StringUtils.formatIntGrouped(us.convertToDisplay(value), true) + ' ' + StringUtils.resourceText(context, us.getVolumeRes());
	}

	static final String describeVolume(ContextAware ca, int value)
	{
		return describeVolume(ca.getContext(), UnitSystem.fromProvider(ca), value);
	}

	/**
	 * Position 0 is disabled, then positions 1 to 50 stand for 100 to 5000 L/h in steps of 100. A
	 * stored 250 gives 1 + 249 / 100 = 3, the 300 step, and anything above 5000 is held at 50.
	 */
	private static final WheelColumn buildRateWheel(int value)
	{
		WheelColumn wheel = new WheelColumn();
		BaseRange range;

		wheel.addItem(ValueList.fromArray(new int[] { StringIds.device_safetech_status_leakprotect_disabled }));

		range = IntRangeScale.newRangeCentered(100, 5000, 100, true);
		range.getSuffix().replaceWithInt(StringIds.cs_unit_litre_per_hour);
		wheel.addItem(range);

		if (value <= 0)
			value = 0;
		else if (value <= 5000)
			value = 1 + (value - 1) / 100;
		else
			value = 50;

		wheel.setValue(value);

		return wheel;
	}

	/**
	 * Positions 1 to 23 are hours, and positions 24 onward are days 1 to 28. Stored hours up to 24
	 * map directly, so 24 is position 24 (1 day), while 48 gives 23 + 2 = 25 (2 days). Hour counts
	 * that are not whole days round down, so 60 also gives 25.
	 */
	private static final WheelColumn buildReturnTimeWheel(int value)
	{
		WheelColumn wheel = new WheelColumn();
		BaseRange range;

		wheel.addItem(ValueList.fromArray(new int[] { StringIds.device_safetech_status_profile_returntime_never }));

		range = IntRangeScale.newRangeCentered(1, 23, 1, true);
		range.getSuffix().replaceWithInt(StringIds.unit_time_hours_short);
		wheel.addItem(range);

		range = IntRangeScale.newRangeCentered(1, 28, 1, true);
		range.getSuffix().replaceWithInt(StringIds.unit_time_days_short);
		wheel.addItem(range);

		if (value <= 0)
			value = 0;
		else if (value <= 24)
			value = value;
		else
			value = 23 + value / 24;

		wheel.setValue(value);

		return wheel;
	}

	/**
	 * The stored value is in minutes, and positions 1 to 50 are 30-minute steps. A stored 90 gives
	 * 1 + 89 / 30 = 3, and anything above 1500 is held at 50.
	 */
	private static final WheelColumn buildTimeWheel(int value)
	{
		WheelColumn wheel = new WheelColumn();
		BaseRange range;

		wheel.addItem(ValueList.fromArray(new int[] { StringIds.device_safetech_status_leakprotect_disabled }));

		range = FloatRangeScale.of(0.5f, 0.5f, 50, 1, true);
		range.getSuffix().replaceWithInt(StringIds.unit_time_hours_plural);
		wheel.addItem(range);

		if (value <= 0)
			value = 0;
		else if (value <= 1500)
			value = 1 + (value - 1) / 30;
		else
			value = 50;

		wheel.setValue(value);

		return wheel;
	}

	public final WheelColumn getVolumeLeakageColumn(ContextProvider cp)
	{
		return buildVolumeWheel(cp, partValue.getValue());
	}

	/**
	 * Reverses the buildVolumeWheel mapping: position 6 gives 60, 11 gives 150, 28 gives 1000, 29
	 * gives 1100 and 108 gives 9000.
	 */
	private static final int toVolumeValue(int value)
	{
		if (value <= 0)
			return 0;
		else if (value <= 10)
			return 10 + (value - 1) * 10;
		else if (value <= 28)
			return (value - 10) * 50 + 100;
		else
			return 1000 + (value - 28) * 100;
	}

	public final boolean setVolumeLeakage(int value)
	{
		return partValue.setIfChanged(toVolumeValue(value));
	}

	/**
	 * Takes its unit system from the provider, whereas describeVolume(ContextHelper) and the
	 * status rows read it from preferences.
	 */
	public final String getVolumeLeakageText(ContextAware ca)
	{
		return describeVolume(ca.getContext(), UnitSystem.fromProvider(ca));
	}

	public final String describeVolume(ContextHelper ch)
	{
		return describeVolume(ch.getContext(), UnitSystem.fromPreferences(ch));
	}

	/**
	 * Multiplies the wheel position by 30 minutes, so position 3 stores 90.
	 */
	private static final int toThirtyMinuteValue(int value)
	{
		if (value <= 0)
			return 0;
		else
			return value * 30;
	}

	public final boolean setTimeLeakage(int value)
	{
		return partType.setIfChanged(toThirtyMinuteValue(value));
	}

	/**
	 * Multiplies the wheel position by 100 L/h, so position 3 stores 300.
	 */
	private static final int toRateValue(int value)
	{
		if (value <= 0)
			return 0;
		else
			return value * 100;
	}

	public final boolean setFlowLeakage(int flow)
	{
		return partFlags.setIfChanged(toRateValue(flow));
	}

	public final String getFlowLeakageText(Context context)
	{
		int flowValue = partFlags.getValue();

		if (flowValue <= 0)
			return StringUtils.resourceText(context, StringIds.device_safetech_status_leakprotect_disabled);
		else
			return StringUtils.formatIntGrouped(flowValue, true) + ' ' + StringUtils.resourceText(context, StringIds.cs_unit_litre_per_hour);
	}

	public final WheelColumn getFlowLeakageColumn()
	{
		return buildRateWheel(partFlags.getValue());
	}

	/**
	 * Reverses buildReturnTimeWheel: positions up to 24 are hours as they stand, and later
	 * positions are days, so 25 stores (25 - 23) * 24 = 48 hours.
	 */
	private static final int toTimeValue(int value)
	{
		if (value <= 0)
			return 0;
		else if (value <= 24)
			return value;
		else
			return (value - 23) * 24;
	}

	/**
	 * The return time is kept in partRate, apart from the three leakage limits.
	 */
	public final boolean setReturnTime(int time)
	{
		return partRate.setIfChanged(toTimeValue(time));
	}

	/**
	 * Divides the stored minutes by 60, so 90 is shown as a 1.5 hour value.
	 */
	public final String getTimeLeakageText(Context context)
	{
		int timeValue = partType.getValue();

		if (timeValue <= 0)
			return StringUtils.resourceText(context, StringIds.device_safetech_status_leakprotect_disabled);
		else
			return StringUtils.formatFloatFull((float)timeValue / 60F, 1, false, true) + ' ' + StringUtils.resourceText(context, StringIds.unit_time_hours_plural);
	}

	public final WheelColumn getTimeLeakageColumn()
	{
		return buildTimeWheel(partType.getValue());
	}

	public final WheelColumn getReturnTimeColumn()
	{
		return buildReturnTimeWheel(partRate.getValue());
	}

	/**
	 * Values up to 23 are shown as hours and larger ones as whole days by integer division, so 24
	 * shows 1 day and 60 shows 2 days.
	 */
	public final String getReturnTimeText(Context context)
	{
		int timeValue = partRate.getValue();

		if (timeValue <= 0)
			return StringUtils.resourceText(context, StringIds.device_safetech_status_profile_returntime_never);
		else if (timeValue <= 23)
			return StringUtils.formatIntGrouped(timeValue, true) + ' ' + StringUtils.resourceText(context, StringIds.unit_time_hours_plural);
		else
			return StringUtils.formatIntGrouped(timeValue / 24, true) + ' ' + StringUtils.resourceText(context, StringIds.unit_time_days_short);
	}

	@Override
	public final void accept(Object value)
	{
		if (listener != null)
			listener.accept(this);
	}

	public final int getIndex()
	{
		return partId;
	}

	public final String getName()
	{
		return partName.getValue();
	}

	/**
	 * Null becomes empty, and long names are cut to 31 chars before filtering, so the stored name
	 * can end up shorter than 31.
	 */
	public final boolean setName(String name)
	{
		if (name == null)
			name = "";
		else if (name.length() > 31)
			name = name.substring(0, 31);

		// drop the characters that may not be used in a name
		char[] chars = name.toCharArray();
		StringBuilder filtered = null;
		int start = 0;

		// Copies the runs of printable chars between rejected ones. The builder is created only at
		// the first rejection, so a fully printable name is stored unchanged. For a three-char
		// name whose middle char fails isPrintable, chars 0 and 2 are kept.
		for (int i = 0; i < chars.length; i++)
		{
			if (!StringUtils.isPrintable(chars[i]))
			{
				if (filtered == null)
					filtered = new StringBuilder();

				if (start < i)
					filtered.append(chars, start, i - start);

				start = i + 1;
			}
		}

		if ((filtered != null) && (start < chars.length))
			filtered.append(chars, start, chars.length - start);

		return partName.setValue((filtered != null) ? filtered.toString() : name);
	}

	/**
	 * The active flag; inactive profiles are the free slots that createProfile reuses.
	 */
	private final boolean hasAlias()
	{
		return partAlias.getValue();
	}

	/**
	 * Profile 1 has no return time; ids 2 and up do.
	 */
	public final boolean supportsReturnTime()
	{
		return partId > 1;
	}

	/**
	 * For ids 1 and 2 it returns false without writing anything.
	 */
	public final boolean setActive(boolean value)
	{
		return isUserDefined() && partAlias.setValue(value);
	}

	public final boolean isBuzzerEnabled()
	{
		return partBool.getValue();
	}

	public final boolean setBuzzerEnabled(boolean value)
	{
		return partBool.setValue(value);
	}

	public final boolean setMicroLeakageEnabled(boolean value)
	{
		return partMode.setValue(value);
	}

	public final boolean isMicroLeakageEnabled()
	{
		return partMode.getValue();
	}

	public static final Parcelable.Creator<LeakageProfile> CREATOR = new Parcelled.Creator<LeakageProfile>()
	{

		@Override
		public final LeakageProfile createFromParcel(Parcel in)
		{
			return new LeakageProfile(in);
		}

		@Override
		public final LeakageProfile[] newArray(int size)
		{
			return new LeakageProfile[size];
		}
	};
}
