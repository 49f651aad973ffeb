/*
 * Represents a device that reports water-cartridge, water-hardness and volume figures, reached
 * over either a Bluetooth link or an internet connection. Each profile holds two status objects:
 * an internet-side status and a Bluetooth-side CartridgeSettings. CartridgeSettings is fetched
 * from or stored in a shared IntKeyMap, so profiles built from one map share it, and it calls back
 * into its owner profile when its connection state changes. Whether Bluetooth is in use depends on
 * the profile being supported and active and on the settings' running flag; getActiveState,
 * getActiveType, isSuppressed and accepts all follow that test. CartridgeSettings also
 * recalculates cartridge volumes when type, size, hardness or unit change, and builds the picker
 * wheels used to edit them.
 */
package allinone.status;

import android.annotation.SuppressLint;
import android.content.Context;

import app.bluetooth.BleController;
import app.util2.ContextHelper;
import app.util2.IntKeyMap;
import app.util.MathUtils;
import app.util.StringUtils;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.range.StringScale;
import d.a.d.k.a0.range.ValueList;
import d.a.d.k.a0.base.BaseRange;
import app.device.ble.BleDeviceConnection;
import app.device.ble.ResponseHolder;
import app.device.ble.protocol.Command;
import app.device.ble.protocol.DeviceNotFoundListener;
import app.device.ble.protocol.ResponseListListener;
import app.device.ble.protocol.StatusListener;
import app.units.measure.IntMeasurement;
import app.units.UnitSystem;
import app.units.ValueChangeListener;
import app.parse.item.ConnectableDevice;
import app.parse.item.RequestData;
import app.devicestate.DeviceScreen;
import app.devicestate.Subscribable;
import app.devicestate.Updatable;
import app.devicestate.ValueSink;
import app.ui.devicesettings.WifiWaterSettingsSubpage;
import app.device.status.ConnectionType;
import app.device.status.ReadingType;
import app.device.status.ReservoirType;
import app.device.status.WaterUnit;
import app.device.status.WifiState;
import app.content.page.row.Row;
import app.content.page.row.RowSource;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.subpage.BaseSubpage;

import java.util.ArrayList;
import java.util.List;

public final class DeviceProfile extends ConnectableDevice<DeviceTimeFormat.OnlineDevice, DeviceProfile.ConsumptionInfo.SyrupInfo, DeviceProfile.ConsumptionInfo.CartridgeSettings> implements Updatable, DeviceScreen
{
	/**
	 * Set by applyConfig; notifyChanged hands this profile to it, and while it is null nobody is
	 * told.
	 */
	protected ValueChangeListener listener = null;

	/**
	 * The Bluetooth settings come from map under a fixed key and are created and stored there on
	 * first use.
	 */
	DeviceProfile(DeviceTimeFormat.OnlineDevice device, IntKeyMap map)
	{
		super(device, new ConsumptionInfo.SyrupInfo(), ConsumptionInfo.CartridgeSettings.getOrCreate(map));
		// Owner is set after super so onStatusChanged can call notifyChanged; with a shared instance
		// the most recently built profile becomes the owner.
		bluetoothData.setOwner(this);
	}

	/**
	 * Bluetooth use always suppresses this profile; otherwise the parent decides.
	 */
	@Override
	protected final boolean isSuppressed()
	{
		if (isBluetoothActive())
		{
			return true;
		}
		return super.isSuppressed();
	}

	/**
	 * Picks the Bluetooth settings while Bluetooth is in use, otherwise the internet-side status,
	 * so reports and remedies follow the live link.
	 */
	public final ConsumptionInfo getActiveState()
	{
		if (isBluetoothActive())
		{
			return bluetoothData;
		}
		return connectData;
	}

	public final ConnectionType getActiveType()
	{
		if (isBluetoothActive())
		{
			return ConnectionType.dctBluetooth;
		}
		return ConnectionType.dctInternet;
	}

	/**
	 * True only when getItem(1) yields the settings, which needs both supported and active, and
	 * the settings' running flag is set.
	 */
	public final boolean isBluetoothActive()
	{
		ConsumptionInfo.CartridgeSettings settings = getItem(1);
		return settings != null && settings.isRunning();
	}

	/**
	 * Reads the Wi-Fi state held by the shared Bluetooth settings, and only when those settings
	 * are reachable through getItem(1).
	 */
	public final boolean isWsConnected()
	{
		return hasBluetoothSettings() && bluetoothData.getStatus() == WifiState.wsConnected;
	}

	public final boolean hasBluetoothSettings()
	{
		return getItem(1) != null;
	}

	/**
	 * Reached from CartridgeSettings.onStatusChanged on whichever profile owns the shared
	 * settings; updateActive runs before the listener is told.
	 */
	final void notifyChanged()
	{
		updateActive();
		ValueChangeListener valueChangeListener = listener;
		if (valueChangeListener != null)
		{
			valueChangeListener.onValueChanged(this);
		}
	}

	/**
	 * getItem(0) is null only when the profile is unsupported, so no controller is built then;
	 * otherwise the connection gets the device serial number and the shared settings.
	 */
	@Override
	public final <E extends BaseSubpage & DeviceNotFoundListener> BleController createView(E page)
	{
		ConsumptionInfo.CartridgeSettings settings = getItem(0);
		if (settings == null)
		{
			return null;
		}
		return BleDeviceConnection.create(page.getHost(), device.getSerialNumber(), settings, page);
	}

	/**
	 * Returns null for unsupported profiles. The Bluetooth line reads Connected when getItem(1) is
	 * available, Searching when it is not but the controller is discovering, and Not connected
	 * otherwise. A second Wi-Fi line is added only while the settings are running, for example
	 * "Wifi: Connected (Home)" when the stored SSID is Home.
	 */
	public final String getStatusText(Context context, BleController bleController)
	{
		if (!supported)
		{
			return null;
		}
		boolean bluetoothSupport = getItem(1) != null;
		int stringRes = StringIds.NotConnected;
		if (bluetoothSupport)
		{
			stringRes = StringIds.Connected;
		}
		else
		{
			if (bleController != null && bleController.isDiscovering())
			{
				stringRes = StringIds.BluetoothSearching;
			}
		}
		String bluetoothStatus = StringUtils.resourceText(context, StringIds.Bluetooth) + ": " + StringUtils.resourceText(context, stringRes);

		String wifiStatus = null;
		ConsumptionInfo.CartridgeSettings settings = null;
		// Without Bluetooth availability or with the running flag clear, settings stays null and
		// wifiStatus stays null.
		if (bluetoothSupport && this.bluetoothData.isRunning())
		{
			settings = this.bluetoothData;
		}
		if (settings != null)
		{
			boolean connected = settings.getStatus() == WifiState.wsConnected;
			String deviceName = settings.getName();

			int deviceNameStringRes = StringIds.NotConnected;
			if (connected)
			{
				deviceNameStringRes = StringIds.Connected;
			}
			// An empty or missing SSID adds no suffix rather than empty parentheses.
			if (StringUtils.isEmpty(deviceName))
			{
				deviceName = "";
			}
			else
			{
				deviceName = " (" + deviceName + ")";
			}
			wifiStatus = StringUtils.resourceText(context, StringIds.Wifi) + ": " + StringUtils.resourceText(context, deviceNameStringRes) + deviceName;
		}
		return StringUtils.joinWithSeparator("\r\n", new String[] { bluetoothStatus, wifiStatus });
	}

	/**
	 * The silent flag is not used; this always opens the Wi-Fi water settings subpage.
	 */
	@Override
	public final void refresh(Context context, DeviceConnector deviceConnector, boolean silent)
	{
		WifiWaterSettingsSubpage.launch(context, deviceConnector);
	}

	/**
	 * Adds no rows and does not call the parent, so this type contributes nothing here.
	 */
	@Override
	protected final void appendRows(ContextHelper.ContextAware contextAware, RowSource.RowList rowList, boolean b)
	{
	}

	/**
	 * After the parent's details, adds the title of the active connection type, but only when the
	 * profile is supported.
	 */
	@Override
	protected final void appendDetails(ContextHelper contextHelper, Row.RowBuilder rowBuilder)
	{
		super.appendDetails(contextHelper, rowBuilder);
		if (getItem(0) != null)
		{
			ConnectionType connectionType = getActiveType();
			rowBuilder.addText(contextHelper, connectionType.getTitleRes(), null);
		}
	}

	/**
	 * Internet and other non-Bluetooth types are always available; Bluetooth needs getItem(1),
	 * that is a supported and active profile.
	 */
	public final boolean isAvailable(ConnectionType connectionType)
	{
		return !ConnectionType.dctBluetooth.equals(connectionType) || getItem(1) != null;
	}

	/**
	 * Accepts exactly when Bluetooth is in use; the parent's check is not consulted.
	 */
	@Override
	@SuppressLint("MissingSuperCall")
	public final boolean accepts(ContextHelper.ContextAware contextAware, DeviceConnector deviceConnector)
	{
		return isBluetoothActive();
	}

	/**
	 * Replaces any earlier listener; passing null stops notifications.
	 */
	@Override
	public final void applyConfig(ValueChangeListener changeListener)
	{
		listener = changeListener;
	}

	/**
	 * Does nothing when getItem(1) is null, so an inactive or unsupported profile keeps its
	 * running flag.
	 */
	public final void setBluetoothEnabled(ConnectionType connectionType)
	{
		ConsumptionInfo.CartridgeSettings settings = getItem(1);
		if (settings != null)
		{
			// updateRunning changes the flag without calling notifyChanged, unlike onStatusChanged.
			settings.updateRunning(ConnectionType.dctBluetooth.equals(connectionType));
		}
	}

	/**
	 * The report comes from whichever status object getActiveState picks, so its extra rows differ
	 * between Bluetooth and internet.
	 */
	@Override
	protected final void appendRemedy(ContextHelper contextHelper, Row.RowBuilder rowBuilder)
	{
		getActiveState().fillReport(contextHelper, rowBuilder, this);
	}

	/**
	 * Both indexes return the same shared settings object; index 1 also requires active, any other
	 * index only requires supported.
	 */
	@Override
	public final ConsumptionInfo.CartridgeSettings getItem(int index)
	{
		if (!supported)
		{
			return null;
		}
		if (index == 1)
		{
			return active ? bluetoothData : null;
		}
		return bluetoothData;
	}

	/**
	 * Always false, regardless of the parent.
	 */
	@Override
	@SuppressLint("MissingSuperCall")
	public final boolean isReady()
	{
		return false;
	}

	/**
	 * Common base of both status objects: it lays out the consumption report and forwards change
	 * notifications to one subscribed sink.
	 */
	public static abstract class ConsumptionInfo extends ConnectableDevice.DeviceStatus implements Subscribable
	{
		private ValueSink listener = null;

		/**
		 * Returns Off for a warning value of zero or below; otherwise the value is converted to
		 * the preferred unit system and formatted with grouping, then the unit name is appended.
		 */
		public final String getVolumeText(ContextHelper.ContextAware contextAware)
		{
			int volume = volumeWarning.getValue();
			if (volume <= 0)
			{
				return StringUtils.contextResourceString(contextAware, StringIds.Off);
			}
			UnitSystem unitSystem = UnitSystem.fromPreferences(contextAware);
			return StringUtils.formatIntGrouped(unitSystem.convertToDisplay(volume), true)
					+ " "
					+ StringUtils.contextResourceString(contextAware, unitSystem.getVolumeRes());
		}

		@Override
		public final void subscribe(ValueSink valueSink)
		{
			listener = valueSink;
		}

		/**
		 * Writes a consumption section with all volumes converted to the preferred unit, then a
		 * device section, and finally lets the subclass append its own rows through fillExtra.
		 */
		protected final void fillReport(ContextHelper contextHelper, Row.RowBuilder rowBuilder, DeviceProfile deviceProfile)
		{
			UnitSystem fromPreferences;
			int nameRes;
			WaterUnit waterUnit;

			fromPreferences = UnitSystem.fromPreferences(contextHelper);
			nameRes = fromPreferences.getVolumeRes();
			rowBuilder.addIntRow(StringIds.CustomerAndConsumptionInformation);
			rowBuilder.addCount(contextHelper, StringIds.VolumeSinceLastCartridgeChange, fromPreferences.convertToDisplay(volumeCurrent.getValue()), nameRes);
			rowBuilder.addCount(contextHelper, StringIds.TotalVolume, fromPreferences.convertToDisplay(volumeTotal), nameRes);
			rowBuilder.addCount(contextHelper, StringIds.AvailableCartridgeCapacity, fromPreferences.convertToDisplay(volumeCartridge.getValue()), nameRes);
			rowBuilder.addCount(contextHelper, StringIds.CartridgeCapacityMax, fromPreferences.convertToDisplay(volumeCartridgeMax.getValue()), nameRes);
			int volumeWarningValue = volumeWarning.getValue();
			if (volumeWarningValue <= 0)
			{
				rowBuilder.addText(contextHelper, StringIds.CartridgeCapacityWarningValue, contextHelper.getString(StringIds.Off));
			}
			else
			{
				rowBuilder.addCount(contextHelper, StringIds.CartridgeCapacityWarningValue, fromPreferences.convertToDisplay(volumeWarningValue), nameRes);
			}
			ReadingType type = cartridgeType.getValue();
			// The cartridge size's liter count is also shown in the preferred volume unit.
			String liters = StringUtils.formatInt(fromPreferences.convertToDisplay(cartridgeLiters.getValue().getLiters()))
					+ " "
					+ contextHelper.getString(fromPreferences.getVolumeRes());
			rowBuilder.addText(contextHelper, StringIds.kartuschentyp, StringUtils.joinWithSeparator(" ",
					new String[] { contextHelper.getString(type.getId()), liters }));
			waterUnit = waterHardnessUnit.getValue();
			rowBuilder.addText(contextHelper, StringIds.RawWaterHardness, StringUtils.formatInt(waterHardnessIn.getValue())
					+ " "
					+ contextHelper.getString(waterUnit.getDisplayResId()));
			rowBuilder.addIntRow(StringIds.DeviceInformations);
			// The firmware row is skipped while no version is known.
			if (version != null)
			{
				rowBuilder.addText(contextHelper, StringIds.firmware, contextHelper.getString(StringIds.dkv100_27)
						+ " V"
						+ version);
			}
			rowBuilder.addText(contextHelper, StringIds.SerialNo, ((DeviceTimeFormat.OnlineDevice) deviceProfile.device).getSerialNumber());
			rowBuilder.addText(contextHelper, StringIds.type, contextHelper.getString(StringIds.dkv100_27));
			fillExtra(contextHelper, rowBuilder, deviceProfile);
		}

		protected abstract void fillExtra(ContextHelper contextHelper, Row.RowBuilder rowBuilder, DeviceProfile deviceProfile);

		/**
		 * The argument is ignored; the sink always receives this status object.
		 */
		@Override
		public final void accept(Object obj)
		{
			ValueSink valueSink = listener;
			if (valueSink != null)
			{
				valueSink.accept(this);
			}
		}

		public final ReadingType getCartridgeType()
		{
			return cartridgeType.getValue();
		}

		/**
		 * Returns the inbound water hardness, not a volume.
		 */
		public final int getCapacity()
		{
			return waterHardnessIn.getValue();
		}

		public final WaterUnit getWaterHardness()
		{
			return waterHardnessUnit.getValue();
		}

		/**
		 * True only for a positive inbound hardness.
		 */
		public final boolean hasCapacity()
		{
			return waterHardnessIn.getValue() > 0;
		}

		/**
		 * Bluetooth-side status that holds the cartridge and hardness settings, recalculates
		 * capacities when they change, and relays connection, Wi-Fi list and command events to its
		 * listeners and owner profile.
		 */
		public static final class CartridgeSettings extends ConnectableDevice.DeviceStatus.WlanStatus
		{
			/**
			 * Key under which getOrCreate stores the shared instance in an IntKeyMap.
			 */
			private static final int SHARED_EXTRA_ID = ResourceIds.shared_extra_id_bluetooth_wiflow;

			// Triples of start, end and step for the warning value wheel
			private static final int[] LEVELS = new int[]
					{
							0, 100, 10,
							200, 10000, 100,
					};

			/**
			 * Running flag read by isRunning; onStatusChanged sets it and notifies the owner,
			 * while updateRunning sets it silently.
			 */
			private boolean connected = false;

			/**
			 * Last profile that called setOwner; null until one is built.
			 */
			private DeviceProfile owner = null;

			/**
			 * Created on the first addListener; stays null until then.
			 */
			private List<StatusListener> listeners = null;

			private ResponseListListener listener = null;

			private CartridgeSettings()
			{
			}

			// Cartridge capacity for the given type and size, converted to the destination unit and divided by the hardness difference
			private static final double computeVolume(ReadingType readingType, ReservoirType reservoirType, WaterUnit dest, int input, int output)
			{
				int diff;
				double volDh = 0;

				// Example: input 20 and output 5 give diff 15; input 5 and output 5 give 0 and an
				// immediate result of 0, so the division below never sees zero from here.
				diff = input - output;
				if (diff <= 0)
				{
					return 0;
				}

				WaterUnit src;
				// Each branch sets the unit the table values are in and the cartridge total in
				// that unit.
				switch (readingType)
				{
					case rtHwe:
					case rtHve:
					case rtHvePlus:
						{
							src = WaterUnit.whDh;
							double perLiter;
							switch (readingType)
							{
								case rtHwe:
									{
										perLiter = 3500;
										break;
									}
								case rtHve:
									{
										perLiter = 1250;
										break;
									}
								case rtHvePlus:
									{
										perLiter = 928;
										break;
									}
								default:
									{
										perLiter = 0;
										break;
									}
							}
							// The per-liter factor is multiplied by the reservoir size; an
							// unlisted reservoir leaves volDh at 0.
							switch (reservoirType)
							{
								case rstNormal4Liters:
									{
										volDh = perLiter * 4;
										break;
									}
								case rstNormal6Liters:
									{
										volDh = perLiter * 6;
										break;
									}
								case rstNormal7Liters:
									{
										volDh = perLiter * 7;
										break;
									}
								case rstNormal14Liters:
									{
										volDh = perLiter * 14;
										break;
									}
								case rstNormal30Liters:
									{
										volDh = perLiter * 30;
										break;
									}
								default:
									break;
							}
							break;
						}
					// EWC cartridges use fixed totals per size in the other hardness unit instead
					// of a per-liter factor; unlisted sizes leave 0.
					case rtEwc:
						{
							src = WaterUnit.whE;
							switch (reservoirType)
							{
								case rstEwc5Liters:
									{
										volDh = 13300;
										break;
									}
								case rstEwc10Liters:
									{
										volDh = 29900;
										break;
									}
								case rstEwc14Liters:
									{
										volDh = 45600;
										break;
									}
								case rstEwc18Liters:
									{
										volDh = 58600;
										break;
									}
								case rstEwc20Liters:
									{
										volDh = 65100;
										break;
									}
								case rstEwc23Liters:
									{
										volDh = 74900;
										break;
									}
								case rstEwc30Liters:
									{
										volDh = 97700;
										break;
									}
								case rstEwc40Liters:
									{
										volDh = 133000;
										break;
									}
								case rstEwc50Liters:
									{
										volDh = 166250;
										break;
									}
								case rstEwc60Liters:
									{
										volDh = 199500;
										break;
									}
								case rstEwc70Liters:
									{
										volDh = 232750;
										break;
									}
								case rstEwc80Liters:
									{
										volDh = 266000;
										break;
									}
								case rstEwc120Liters:
									{
										volDh = 399000;
										break;
									}
								case rstEwc140Liters:
									{
										volDh = 465500;
										break;
									}
								case rstEwc180Liters:
									{
										volDh = 598500;
										break;
									}
								case rstEwc250Liters:
									{
										volDh = 831250;
										break;
									}
								case rstEwc400Liters:
									{
										volDh = 1330000;
										break;
									}
								case rstEwc600Liters:
									{
										volDh = 1995000;
										break;
									}
								default:
									break;
							}
							break;
						}
					// Any other cartridge type leaves volDh at 0, so the result is 0.
					default:
						{
							src = WaterUnit.whDh;
							break;
						}
				}
				// Example: rtHve with six liters gives 1250 * 6 = 7500 in the first unit; that
				// total is converted to dest and then divided by the hardness difference.
				volDh = src.convertValue(volDh, dest);
				return MathUtils.safeDivide(volDh, diff);
			}

			/**
			 * Maps a wheel position back to a value by walking the start, end and step triples; a
			 * null array gives 0. The array length must be a multiple of three, or the lookup of i
			 * + 1 and i + 2 overruns.
			 */
			private static final int findRange(int[] values, int input)
			{
				boolean found;

				int count = values == null ? 0 : values.length;

				int result = 0;
				int i = 0;
				found = false;

				while (!found && i < count)
				{
					// Built without the suffix flag buildRanges passes, since only the position
					// count and values matter here.
					IntRangeScale scale = IntRangeScale.newRangeCentered(values[i], values[i + 1], values[i + 2], false);
					if (scale.isInRange(input))
					{
						result = scale.valueAt(input);
						found = true;
					}
					else
					{
						// Prepare for the next range
						input -= scale.getCount();
						i += 3;
					}
				}
				// A position past every range returns 0.
				return result;
			}

			/**
			 * Appends one wheel item per triple, offset by the items already added, and selects
			 * the position matching findValue. Example with LEVELS and findValue 30: the first
			 * range gives index 30, position 0 + 30 / 10 = 3; Off then takes position 0 and the
			 * range starts at 10, so position 3 shows 30. A value in no range, such as 150, leaves
			 * the selection at -1.
			 */
			private static final WheelColumn buildRanges(ContextHelper.ContextAware contextAware, int[] values, int findValue, boolean showOff)
			{
				WheelColumn wheelColumn = new WheelColumn();

				UnitSystem unitSystem = UnitSystem.fromPreferences(contextAware);
				int nameRes = unitSystem.getVolumeRes();
				int count = values == null ? 0 : values.length;

				int findPosition = -1;
				int rangeStart;
				int rangeEnd;
				int rangeStep;
				int stepSize;
				BaseRange range;
				int offset;
				int index;

				offset = 0;

				for (int i = 0; i < count; i += 3)
				{
					rangeStart = values[i];
					rangeEnd = values[i + 1];
					rangeStep = values[i + 2];
					// A zero step would divide by zero below and make an endless range, so it
					// becomes 1.
					if (rangeStep == 0)
					{
						rangeStep = 1;
					}
					stepSize = rangeStep < 0 ? rangeStep * -1 : rangeStep;

					if (rangeStart <= rangeEnd)
					{
						if (MathUtils.inRange(findValue, rangeStart, rangeEnd))
						{
							index = findValue - rangeStart;
							findPosition = offset + (index / stepSize);
						}
					}
					else
					{
						// For a descending range the index is measured from the lower bound, the
						// end.
						if (MathUtils.inRange(findValue, rangeEnd, rangeStart))
						{
							index = rangeEnd - findValue;
							findPosition = offset + (index / stepSize);
						}
					}
					if (showOff && rangeStart == 0)
					{
						// A range starting at zero shows "Off" as its first step
						rangeStart += rangeStep;
						wheelColumn.addItem(StringScale.of(StringUtils.contextResourceString(contextAware, StringIds.Off)));
						offset += 1;
					}
					// When the preferred system converts volumes, the range is built from base
					// values so each step is shown converted.
					if (unitSystem.isVolumeConverted())
					{
						range = IntMeasurement.createFromBase(unitSystem, rangeStart, rangeEnd, rangeStep, true);
					}
					else
					{
						range = IntRangeScale.newRangeCentered(rangeStart, rangeEnd, rangeStep, true);
					}
					range.getSuffix().replaceWithInt(nameRes);
					wheelColumn.addItem(range);
					offset += range.getCount();
				}
				wheelColumn.setValue(findPosition);

				return wheelColumn;
			}

			/**
			 * Recalculates the capacity for new hardness values or unit and keeps the remaining
			 * cartridge volume in proportion. Example: 300 left of a 600 maximum with a new
			 * maximum of 1000 gives 300 / 600 * 1000 = 500. With a stored maximum of 0 the
			 * remaining volume becomes 0.
			 */
			private final boolean applyHardness(int input, int output, WaterUnit waterUnit)
			{
				boolean ok;

				ReadingType type = cartridgeType.getValue();
				// Reusable cartridge types always work with an outbound hardness of 0.
				if (type.isReusable())
				{
					output = 0;
				}
				double maxValue = computeVolume(type, cartridgeLiters.getValue(), waterUnit, input, output);
				int max = volumeCartridgeMax.getValue();
				double volume = 0;
				if (max > 0)
				{
					volume = ((double) volumeCartridge.getValue()) / ((double) max) * maxValue;
				}
				// Each setter sits left of the || so every field is written even after an earlier
				// one reported a change.
				ok = volumeCartridge.setIfChanged((int) Math.round(volume));
				ok = volumeCartridgeMax.setIfChanged((int) Math.round(maxValue)) || ok;

				ok = waterHardnessIn.setIfChanged(input) || ok;
				ok = waterHardnessOut.setIfChanged(output) || ok;
				ok = waterHardnessUnit.update(waterUnit) || ok;

				return ok;
			}

			/**
			 * Switches to a new cartridge type and size, treating the cartridge as fresh:
			 * consumption since the change resets to 0 and the remaining volume equals the new
			 * maximum. The maximum uses the new type and size before they are stored.
			 */
			private final boolean checkLimits(ReadingType readingType, ReservoirType reservoirType)
			{
				boolean modified;
				int value;
				int max;

				// For reusable types the outbound hardness is forced to 0; modified then reports
				// whether that write changed it.
				modified = readingType.isReusable();

				if (modified)
				{
					value = 0;
					modified = waterHardnessOut.setIfChanged(0);
				}
				else
				{
					value = waterHardnessOut.getValue();
				}
				max = (int) Math.round(computeVolume(readingType, reservoirType, waterHardnessUnit.getValue(), waterHardnessIn.getValue(), value));

				modified = volumeCurrent.setIfChanged(0) || modified;
				modified = volumeCartridge.setIfChanged(max) || modified;
				modified = volumeCartridgeMax.setIfChanged(max) || modified;

				modified = cartridgeType.update(readingType) || modified;
				modified = cartridgeLiters.update(reservoirType) || modified;

				return modified;
			}

			/**
			 * Returns the instance already stored under the key, or stores a new one; any other
			 * object under the key is replaced.
			 */
			private static final CartridgeSettings getOrCreate(IntKeyMap map)
			{
				Object object = map.getValue(SHARED_EXTRA_ID);
				CartridgeSettings result;

				if (object instanceof CartridgeSettings)
				{
					result = (CartridgeSettings) object;
				}
				else
				{
					result = new CartridgeSettings();
					map.put(SHARED_EXTRA_ID, result);
				}
				return result;
			}

			/**
			 * Builds a hardness picker column in the current hardness unit with input preselected.
			 */
			private final WheelColumn computeFor(RequestData.HardnessPicker group, int input)
			{
				return group.createColumn(waterHardnessUnit.getValue(), input);
			}

			public final WheelColumn computeLimits(RequestData.HardnessPicker group)
			{
				return computeFor(group, waterHardnessIn.getValue());
			}

			public final WheelColumn computeRange(ContextHelper.ContextAware contextAware, ReadingType type)
			{
				return type.buildSettings(contextAware, cartridgeLiters.getValue());
			}

			/**
			 * Converts a warning-wheel position through the same LEVELS triples and stores it;
			 * returns whether the stored value changed.
			 */
			public final boolean isCompatible(int level)
			{
				return volumeWarning.setIfChanged(findRange(LEVELS, level));
			}

			/**
			 * input selects the reservoir size for this type, and the change runs through
			 * checkLimits.
			 */
			public final boolean isAvailable(ReadingType readingType, int input)
			{
				return checkLimits(readingType, readingType.getReservoirType(input));
			}

			/**
			 * Keeps both hardness values as stored and recalculates with the new unit.
			 */
			public final boolean isAvailableFor(WaterUnit waterUnit)
			{
				return applyHardness(waterHardnessIn.getValue(), waterHardnessOut.getValue(), waterUnit);
			}

			/**
			 * Takes the new inbound hardness from the picker position and keeps outbound hardness
			 * and unit.
			 */
			public final boolean isAvailableAt(RequestData.HardnessPicker group, int position)
			{
				return applyHardness(group.getValueAt(position), waterHardnessOut.getValue(), waterHardnessUnit.getValue());
			}

			public final WheelColumn computeFallback(RequestData.HardnessPicker group)
			{
				return computeFor(group, waterHardnessOut.getValue());
			}

			/** Builds the wheel for the capacity warning value */
			public final WheelColumn computeDefault(ContextHelper.ContextAware contextAware)
			{
				return buildRanges(contextAware, LEVELS, volumeWarning.getValue(), true);
			}

			/**
			 * Selects the second hardness unit for 1 and the first for any other value, then
			 * recalculates as isAvailableFor does.
			 */
			public final boolean isPreset(int login)
			{
				WaterUnit waterUnit;

				switch (login)
				{
					case 1:
						{
							waterUnit = WaterUnit.whE;
							break;
						}
					default:
						{
							waterUnit = WaterUnit.whDh;
							break;
						}
				}

				return isAvailableFor(waterUnit);
			}

			/**
			 * Takes the new outbound hardness from the picker position and keeps inbound hardness
			 * and unit.
			 */
			public final boolean isWithinLimitAt(RequestData.HardnessPicker group, int position)
			{
				return applyHardness(waterHardnessIn.getValue(), group.getValueAt(position), waterHardnessUnit.getValue());
			}

			/**
			 * Returns true only when the flag actually changes.
			 */
			final boolean updateRunning(boolean value)
			{
				if (connected != value)
				{
					connected = value;
					return true;
				}
				return false;
			}

			/**
			 * Unit wheel with the first unit at position 0 and the second at 1; the current unit
			 * picks the position, and any other unit leaves 0.
			 */
			public final WheelColumn getLimits()
			{
				WheelColumn wheelColumn = new WheelColumn();
				int value;
				value = 0;
				wheelColumn.addItem(ValueList.fromArray(new int[] { WaterUnit.whDh.getDisplayResId(), WaterUnit.whE.getDisplayResId() }));

				WaterUnit waterUnit = waterHardnessUnit.getValue();
				switch (waterUnit)
				{
					case whDh:
						{
							break;
						}
					case whE:
						{
							value = 1;
							break;
						}
				}
				wheelColumn.setValue(value);

				return wheelColumn;
			}

			public final int getThreshold()
			{
				return waterHardnessOut.getValue();
			}

			public final String getName()
			{
				return ssid;
			}

			public final WifiState getStatus()
			{
				return wlanStatus;
			}

			final boolean isRunning()
			{
				return connected;
			}

			/**
			 * Inverse of the reusable test used by applyHardness and checkLimits.
			 */
			public final boolean isCustom()
			{
				return !cartridgeType.getValue().isReusable();
			}

			/**
			 * Unlike updateRunning, this also notifies the owner profile, which updates its active
			 * state and tells its listener.
			 */
			@Override
			protected final void onStatusChanged(boolean connected)
			{
				this.connected = connected;
				if (owner != null)
				{
					owner.notifyChanged();
				}
			}

			/**
			 * Only forwards when a receiver is set. The receiver gets its own copy of the list,
			 * and a null list arrives as an empty one.
			 */
			@Override
			protected final void onWlanList(List<ResponseHolder> _items)
			{
				if (listener != null)
				{
					if (_items == null)
					{
						_items = null;
					}
					else
					{
						_items = new ArrayList<ResponseHolder>(_items);
					}
					if (_items == null)
					{
						_items = new ArrayList<ResponseHolder>();
					}
					listener.onResponsesReceived(_items);
				}
			}

			/**
			 * Forwards each command to every registered listener in registration order.
			 */
			@Override
			protected final void onCommand(Command command)
			{
				if (listeners != null)
				{
					for (StatusListener statusListener : listeners)
					{
						statusListener.onStatusReceived(command);
					}
				}
			}

			/**
			 * Adding a listener that is already registered has no effect.
			 */
			public final void addListener(StatusListener statusListener)
			{
				if (this.listeners == null)
				{
					this.listeners = new ArrayList<>();
				}
				if (!this.listeners.contains(statusListener))
				{
					this.listeners.add(statusListener);
				}
			}

			/**
			 * Replaces any earlier receiver; null stops Wi-Fi list forwarding.
			 */
			public final void setListenerItem(ResponseListListener responseListListener)
			{
				this.listener = responseListListener;
			}

			/**
			 * A shared instance has one owner, so a later profile replaces an earlier one.
			 */
			final void setOwner(DeviceProfile profile)
			{
				this.owner = profile;
			}

			public final void removeListener(StatusListener statusListener)
			{
				if (this.listeners != null)
				{
					this.listeners.remove(statusListener);
				}
			}

			/**
			 * Adds a Wi-Fi row that reads Connected only when the stored Wi-Fi state is connected.
			 */
			@Override
			protected final void fillExtra(ContextHelper contextHelper, Row.RowBuilder rowBuilder, DeviceProfile deviceProfile)
			{
				boolean connected;
				int stringRes;

				connected = wlanStatus == WifiState.wsConnected;

				stringRes = StringIds.NotConnected;
				if (connected)
				{
					stringRes = StringIds.Connected;
				}
				rowBuilder.addText(contextHelper, StringIds.Wifi, contextHelper.getString(stringRes));
			}
		}

		/**
		 * Internet-side status; it can only be created inside this file.
		 */
		protected static final class SyrupInfo extends ConnectableDevice.DeviceStatus.ConnectStatus
		{
			private SyrupInfo()
			{
			}

			/**
			 * Adds one row carrying the device's status level.
			 */
			@Override
			protected final void fillExtra(ContextHelper contextHelper, Row.RowBuilder rowBuilder, DeviceProfile deviceProfile)
			{
				rowBuilder.addResEntry(contextHelper, StringIds.syrconnect, deviceProfile.device.getStatusLevel());
			}
		}
	}
}
