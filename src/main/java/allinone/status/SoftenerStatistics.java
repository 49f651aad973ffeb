/*
 * Exposes a water softener's stored settings and status to the UI. It keeps an absence period
 * stored as two-digit year, month and day settings, with the earlier date in the hs settings and
 * the later in the he settings. It also keeps two hardness settings and a salt reservoir. Wheel
 * pickers are built from current values by createTable and the range getters. Picker positions
 * come back through fillTable, isEarliestDue, isLatestDue and isSaltLow, which turn indexes into
 * values by adding each wheel's minimum. getItems reports whether the device-adjusted current time
 * lies in the stored period, and appendRemedy lists consumption and device details.
 */
package allinone.status;

import android.content.Context;

import app.units.UnitSystem;
import app.content.page.row.Row.RowBuilder;
import app.data.model.WarningInfo;
import app.parse.item.ScheduleSettingsBase;
import device.setting.value.IntSetting;
import app.devicestate.Updatable;
import app.devicestate.ViewItem;
import app.alarm.status.AlarmFormatter;
import app.alarm.status.LexAlarm;
import app.devicestate.ItemProvider;
import app.ui.devicesettings.LimexSettingsFragment;
import app.resources.strings.ArrayIds;
import app.resources.strings.StringIds;
import app.util2.ContextHelper;
import app.util.DateTimeUtils;
import app.util.MathUtils;
import app.ui.subpage.model.ColumnPicker;
import app.ui.subpage.model.PickerBase;
import app.ui.subpage.model.WheelColumn;
import d.a.d.k.a0.range.DayScaleDateFormatter;
import d.a.d.k.a0.range.IntRangeScale;
import d.a.d.k.a0.base.BaseRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SoftenerStatistics extends ScheduleSettingsBase<AdditionalInfoSection> implements Updatable,
																				  ItemProvider.CheckableItems.TableItems{

	SoftenerStatistics(final DeviceTimeFormat.OnlineDevice dev){
		super(dev,
			  new AdditionalInfoSection());
	}
	
	/**
	 * End of the stored period, rebuilt from the he settings through toDate.
	 */
	private final Date getLatestDate(){
		return toDate(this.heYear.getValue(),
				  	  this.heMonth.getValue(),
				  	  this.heDay.getValue());
	}
	
	/**
	 * Start of the stored period, rebuilt from the hs settings through toDate.
	 */
	private final Date getEarliestDate(){
		return toDate(this.hsYear.getValue(),
					  this.hsMonth.getValue(),
					  this.hsDay.getValue());
	}
	
	/**
	 * Fixed upper bound for the salt count wheel, shared by getCountRange and isSaltLow so the
	 * wheel and the write-back use the same limit.
	 */
	private final int getMaxRange(){
		return 0x0000_0063;
	}
	
	/**
	 * Takes tomorrow's date, adjusted to the device's time configuration, and writes it into both
	 * the start and end settings, so the period becomes that single day. Returns true if any of
	 * the six settings changed.
	 */
	private final boolean isDueTomorrow(){
		final Calendar cal;
		final Date date;
		final boolean changed;
		final AtomicInteger year = new AtomicInteger(),
							month = new AtomicInteger(),
							day = new AtomicInteger();
		
		cal = DateTimeUtils.calendarInstance();
		cal.setTime(new Date());
		cal.add(Calendar.DAY_OF_YEAR,
				1);
		date = DeviceTimeFormat.adjustDate(cal.getTime(),
									   	   false,
									   	   this.device.getDeviceConfig());
		DateTimeUtils.extractFields(date,
									year,
									month,
									day,
									null,
									null,
									null,
									null);
		
		changed = this.isEarliestMatch(year.get(), month.get(), day.get());
		
		// isLatestMatch is evaluated before the ||, so the end is written even when the start
		// already changed.
		return this.isLatestMatch(year.get(), month.get(), day.get()) || changed;
	}
	
	public final WheelColumn getCountRange(){
		return buildCountRange(this.getSaltLevel(),
							   this.getMaxRange());
	}
	
	/**
	 * Salt count wheel from 0 to max in steps of 1, with a kg suffix. The index equals the value
	 * because the minimum is 0. For example, with max 10, current -3 clamps to 0 and current 12
	 * clamps to 10.
	 */
	private static final WheelColumn buildCountRange(final int current, final int max){
		final WheelColumn col;
		final BaseRange range;
		final int minVal,
				  maxVal,
				  clampedCurrent;
		
		col = new WheelColumn();
		
		minVal = 0;
		maxVal = max;
		clampedCurrent = MathUtils.clamp(current, minVal, maxVal) - minVal;
		
		// A count of max + 1 puts both ends of 0..max on the wheel.
		range = IntRangeScale.newRange(0,
						 			   1,
						 			   maxVal - minVal + 1,
						 			   true);
		range.getSuffix().replaceWithInt(StringIds.kg);
		col.addItem(range);
		col.setValue(clampedCurrent);
		
		return col;
	}
	
	public final WheelColumn getRawWaterHardnessRange(){
		return buildRange(this.iwhSetting.getValue(),
						  false);
	}
	
	public final WheelColumn getOutputWaterHardnessRange(){
		return buildRange(this.owhSetting.getValue(),
						  true);
	}
	
	/**
	 * Inverse of buildCountRange: with a minimum of 0 the wheel index is the value itself, clamped
	 * between 0 and max + 1.
	 */
	private static final int offsetCount(int current, int max){
		current = MathUtils.clamp(current, 0, max - 0 + 1);
		
		return 0 + current;
	}
	
	/**
	 * Hardness wheel from 1 (or 0 with includeZero) up to 100 in steps of 1, with a German-degree
	 * unit suffix. The wheel position is the value minus the minimum. With includeZero false, 50
	 * sits at index 49 and 0 clamps to 1, at index 0; with includeZero true, 50 sits at index 50.
	 */
	private static final WheelColumn buildRange(final int current, final boolean includeZero){
		final WheelColumn col;
		final BaseRange range;
		final int minVal,
				  maxVal,
				  clampedCurrent;
		
		col = new WheelColumn();
		
		minVal = includeZero ? 0 :
							   1;
		maxVal = 100;
		clampedCurrent = MathUtils.clamp(current, minVal, maxVal) - minVal;
		
		range = IntRangeScale.newRange(minVal,
						 			   1,
						 			   maxVal - minVal + 1,
						 			   true);
		range.getSuffix().replaceWithInt(StringIds.cs_unit_degree_german_hardness);
		col.addItem(range);
		col.setValue(clampedCurrent);
		
		return col;
	}
	
	public final int getSaltLevel(){
		return this.saltReservoir.getCurrentValue();
	}
	
	public final int getRawWaterHardness(){
		return this.iwhSetting.getValue();
	}
	
	public final int getOutputWaterHardness(){
		return this.owhSetting.getValue();
	}
	
	/**
	 * Turns a hardness wheel index back into a value by adding the wheel minimum. Index 49 gives
	 * 50 on the includeZero false wheel and 49 on the true wheel; indexes below 0 count as 0.
	 */
	private static final int offsetValue(final int current, final boolean includeZero){
		final int minVal;
		
		minVal = includeZero ? 0 :
							   1;
		
		return minVal + MathUtils.clamp(current, 0, 100 - minVal + 1);
	}
	
	/**
	 * The Context is not used; the alarm is looked up from alarmId by its alternate key and
	 * formatted with the warning flag and warnId.
	 */
	@Override
	protected final WarningInfo createStatusItem(final Context ctx,
											  final boolean hasWarning,
											  final String alarmId,
											  final String warnId){
		final LexAlarm alarm;
		
		alarm = LexAlarm.fromAlternateKey(alarmId);
		
		return AlarmFormatter.fromAlarm(alarm,
					 			  		hasWarning,
					 			  		warnId);
	}
	
	/**
	 * Only index 0 with capacityLevel 1 has a table; any other pair returns null. Both date
	 * columns start at the device's start date, step one day and have no practical end. Each
	 * column is set to the position of the stored start or end date through indexOf.
	 */
	@Override
	public final PickerBase createTable(final int index, final int capacityLevel){
		final ColumnPicker picker;
		final WheelColumn earliest,
						  latest;
		final Date endDate;
		final DayScaleDateFormatter select,
		  							data;
		
		if(index == 0){
			if(capacityLevel == 1){
				picker = new ColumnPicker();
				picker.setHidden(true);
		
				earliest = picker.newColumn();
				latest = picker.newColumn();
				earliest.getStyle().replaceWithInt(StringIds.abwesendvon);
				latest.getStyle().replaceWithInt(StringIds.abwesendbis);
				
				endDate = this.device.getStartDate();
				select = DayScaleDateFormatter.create(endDate,
									   				  1,
									   				  false,
									   				  Integer.MAX_VALUE);
				data = DayScaleDateFormatter.create(endDate,
												    1,
												    false,
												    Integer.MAX_VALUE);
				
				earliest.addItem(select);
				latest.addItem(data);
				earliest.setValue(select.indexOf(this.getEarliestDate()));
				latest.setValue(data.indexOf(this.getLatestDate()));
				
				return picker;
			}
		}
		
		return null;
	}
	
	/**
	 * Stores the selected absence period and returns whether any of its settings changed.
	 */
	@Override
	public final boolean fillTable(final int index, final int c, final PickerBase picker){
		final WheelColumn earliest,
					   	  latest;
		final BaseRange earliestItem,
					    latestItem;
		
		// A period is stored only for index 0 with c 1, and only when both selected column items
		// are date scales; otherwise nothing is written and false is returned.
		if(index == 0){
			if(c == 1){
				earliest = picker.getColumn(0);
				latest = picker.getColumn(1);
				earliestItem = earliest.getItemAt(earliest.getCurrentValue());
				
				if(earliestItem instanceof DayScaleDateFormatter){
					latestItem = latest.getItemAt(latest.getCurrentValue());
					
					if(latestItem instanceof DayScaleDateFormatter){
						// Each column's date comes from its current index; isDueBetween orders the
						// two dates, so they may be picked in either order.
						return this.isDueBetween(((DayScaleDateFormatter)earliestItem).getDate(earliest.getCurrentValue()),
												(((DayScaleDateFormatter)latestItem).getDate(latest.getCurrentValue())));
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Ignores force and opens the device settings screen through the activity.
	 */
	@Override
	public final void refresh(final Context ctx,
							  final DeviceConnector mainActivity,
							  final boolean force){
		LimexSettingsFragment.startLimexSettings(ctx,
								    			 mainActivity);
	}
	
	/**
	 * Builds two sections: consumption details from the salt reservoir, then device details with
	 * the hardness texts, pressure and the interval from rpdSetting, whose day unit
	 * DeviceTimeFormat.selectDayUnit picks from the count itself. LeakSerialField adds its rows
	 * last.
	 */
	@Override
	protected final void appendRemedy(final ContextHelper ctx, final RowBuilder builder){
		final UnitSystem unit;
		final int volId,
				  pressId,
				  mulLevel;
		final Context context;
		
		// Volume and pressure values and their unit labels come from the same preference-based
		// unit system, so they match each other.
		unit = UnitSystem.fromPreferences(ctx);
		pressId = unit.getPressureRes();
		volId = unit.getVolumeRes();
		
		context = ctx.getContext();
		builder.addIntRow(StringIds.CustomerAndConsumptionInformation);
		builder.addCount(ctx,
				   	   StringIds.restkapazitaet,
				   	   unit.convertToDisplay(this.saltReservoir.getValue()),
				   	   volId);
		builder.addText(ctx,
			   		   StringIds.device_lex_status_saltstorage,
			   		   this.saltReservoir.describeWeeks(context));
		
		builder.addText(ctx,
					   StringIds.salzmenge,
					   this.saltReservoir.describeValue(context));
		
		builder.addIntRow(StringIds.DeviceInformations);
		builder.addText(ctx,
					   StringIds.firmware,
					   this.device.getName());
		builder.addText(ctx,
					   StringIds.SerialNo,
					   this.device.getSerialNumber());
		builder.addResEntry(ctx,
						   StringIds.type,
						   this.device.getTypeLabel());
		builder.addResEntry(ctx,
				   	       StringIds.syrconnect,
				   	       this.device.getStatusLevel());
		builder.addText(ctx,
					   StringIds.rohwasserhaerte,
					   this.getHardnessText(context));
		builder.addText(ctx,
					   StringIds.device_lex_status_waterhardness,
					   this.getHardnessLevelText(context));
		builder.addValue(ctx,
				       StringIds.wasserdruck,
				       unit.convertPressure(this.getScaledValue()),
				       pressId,
				       1);
		builder.addText(ctx,
					   StringIds.regenerationsuhrzeit,
					   formatTime(context));
		
		mulLevel = this.rpdSetting.getValue();
		builder.addCount(ctx,
				       StringIds.regenerationsintervall,
					   mulLevel,
					   DeviceTimeFormat.selectDayUnit(mulLevel));
		
		LeakSerialField.appendDetails(ctx,
								 	  this.device,
								 	  builder);
	}
	
	/**
	 * Writes the given date into the he settings and returns whether any of them changed.
	 */
	private final boolean isLatestMatch(final int year, final int month, final int day){
		return checkFlags(this.heYear,
						  this.heMonth,
						  this.heDay,
						  year,
						  month,
						  day);
	}
	
	/**
	 * Only sub-entry 0 of item 0 can toggle, and toggling sets the period to tomorrow through
	 * isDueTomorrow; other pairs return false and change nothing.
	 */
	@Override
	public final boolean canToggle(final int index, final int subEntry){
		if(index == 0){
			if(subEntry == 0){
				return this.isDueTomorrow();
			}
		}
		
		return false;
	}
	
	/**
	 * Stores the wheel index from getCountRange as the reservoir value, bounded by getMaxRange,
	 * and returns whatever updateValue reports.
	 */
	public final boolean isSaltLow(final int saltLevel){
		return this.saltReservoir.updateValue(offsetCount(saltLevel,
													    this.getMaxRange()));
	}
	
	/**
	 * Pairs with getRawWaterHardnessRange, which also uses includeZero false.
	 */
	public final boolean isEarliestDue(final int startValue){
		return this.iwhSetting.setIfChanged(offsetValue(startValue,
													    false));
	}
	
	/**
	 * Pairs with getOutputWaterHardnessRange, which also uses includeZero true.
	 */
	public final boolean isLatestDue(final int stopValue){
		return this.owhSetting.setIfChanged(offsetValue(stopValue,
													    true));
	}
	
	/**
	 * Writes the date into the three settings; returns whether any of them changed.
	 */
	private static final boolean checkFlags(final IntSetting yearSetting, final IntSetting monthSetting, final IntSetting daySetting,
									 		final int year, final int month, final int day){
		boolean changed;
		
		// The year is stored as two digits and the month one above the extracted field; toDate
		// undoes both. Every setIfChanged call runs, because each setter is evaluated before its
		// result is combined with changed.
		changed = yearSetting.setIfChanged(year % 100);
		changed |= monthSetting.setIfChanged(month + 1) || changed;
		changed |= daySetting.setIfChanged(Math.max(1,
											 		day));
	
		return changed;
	}
	
	/**
	 * Expands a two-digit year to a year of the current century.
	 */
	private static final int currentYearDay(final int year){
		// Example: if the current year is C*100 + 47, a stored year 12 becomes C*100 + 12. The
		// century is always the current one.
		final AtomicInteger current = new AtomicInteger();
		
		DateTimeUtils.extractFields(new Date(),
					  				current,
					  				null,
					  				null,
					  				null,
					  				null,
					  				null,
					  				null);
		
		return current.get() - current.get() % 100 + year;
	}
	
	/**
	 * Reverses checkFlags' stored form: the month goes back down by one, with 0 as its floor, the
	 * day is at least 1 and the time is midnight.
	 */
	private static final Date toDate(final int year, final int month, final int day){
		return DateTimeUtils.buildDate(currentYearDay(year),
									   Math.max(0,
										  		month - 1),
									   Math.max(1,
										  		day),
									   0,
									   0,
									   0,
									   0);
	}
	
	/**
	 * Stores the earlier date as the start and the later as the end, and returns true if any
	 * setting changed. For example, an end picked before the start is swapped, so the start is
	 * still the earlier day.
	 */
	private final boolean isDueBetween(Date earliest, Date latest){
		final AtomicInteger year = new AtomicInteger(),
							month = new AtomicInteger(),
							day = new AtomicInteger();
		boolean changed;
		Date e;
		
		if(latest.getTime() < earliest.getTime()){
			e = earliest;
			earliest = latest;
			latest = e;
		}
		
		DateTimeUtils.extractFields(earliest,
								   	year,
								   	month,
								   	day,
								   	null,
								   	null,
								   	null,
								   	null);
		changed = this.isEarliestMatch(year.get(),
							   		   month.get(),
							   		   day.get());
		// The fields are cleared so the second extraction starts from the same zero state as the
		// first.
		day.set(0);
		month.set(0);
		year.set(0);
		DateTimeUtils.extractFields(latest,
								    year,
								    month,
								    day,
								    null,
								    null,
								    null,
								    null);
		
		// isLatestMatch runs before the ||, so the end is written even when the start already
		// changed.
		return this.isLatestMatch(year.get(),
					  			  month.get(),
					  			  day.get()) || changed;
	}
	
	private static final boolean differs(final long same, final long other){
		return same != other;
	}
	
	private final boolean isEarliestMatch(final int year, final int month, final int day){
		return checkFlags(this.hsYear,
						  this.hsMonth,
						  this.hsDay,
						  year,
						  month,
						  day);
	}
	
	/**
	 * An empty period, with begin equal to end, is never current; otherwise the device-adjusted
	 * current time is checked against begin and end through MathUtils.inRange.
	 */
	private final boolean isDueWithin(final long begin, final long end){
		final Date d;
		
		if(differs(begin,
				   end)){
			d = DeviceTimeFormat.adjustDate(new Date(),
									    	false,
									    	this.device.getDeviceConfig());
			
			return MathUtils.inRange(DateTimeUtils.toMillis(d),
					 				 begin,
					 				 end);
		}
		
		return false;
	}
	
	/**
	 * Returns one item whose state is 1 while the current time lies in the stored period and 0
	 * otherwise; its icon array is set only when the start and end differ.
	 */
	@Override
	public final List<ViewItem<?>> getItems(){
		final List<ViewItem<?>> home;
		final long begin, end;
		final int state;
		final ViewItem.IconItemBuilder item;
		
		home = new ArrayList<ViewItem<?>>(1);
		
		begin = DateTimeUtils.toMillis(this.getEarliestDate());
		end = DateTimeUtils.toMillis(this.getLatestDate());
		state = this.isDueWithin(begin,
								 end) ? 1 :
								 		0;
		item = new ViewItem.IconItemBuilder(0,
							     			this,
							     			false,
							     			ArrayIds.sc_arr_connect_limex_absent_states,
							     			state);
		if(differs(begin, end)){
			item.setIcons(new int[]{1});
		}
		
		home.add(item);
		
		return home;
	}
	
}
