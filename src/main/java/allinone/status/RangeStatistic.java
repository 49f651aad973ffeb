/*
 * Holds one statistic's results and UI labels, and builds the chain of queries that loads them. A
 * result is a list tied to one enum statistic constant. It builds its label and value text pairs
 * lazily through defineLabels, the first time newItemReader is called. RangeHolder keeps one
 * RangeEntry per range identifier, and each entry keeps one result per statistic; both are created
 * on demand, so each pair has a single result object. The static buildStatistics clears the
 * holder, then creates one query per range and statistic pair, each writing into the holder's
 * result for that pair, and runs them all in one ChainThread.
 */
package allinone.status;

import android.content.Context;
import android.os.Parcelable;

import app.parse.item.ItemList;
import app.parse.item.RequestData;
import app.devicestate.IntValue;
import app.util2.ContextHelper;
import app.util2.DualText;
import app.bundle.parcel.Valued;
import app.util2.XmlPullReader.PullAction;
import app.threadfragment.ChainThread;
import d.a.d.k.a0.format.FloatFormatter;
import d.a.d.k.a0.format.IntFormatter;
import app.text.FormattedFloat;
import app.text.FormattedInt;
import app.text.TextBuilder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public abstract class RangeStatistic<
		ItemType extends PullAction,
		StatisticType extends Enum<?>> extends ItemList< ItemType >{

	/**
	 * Enum constant this result stands for; RangeEntry.findResult matches results against it by
	 * identity, so an entry keeps at most one result per constant.
	 */
	protected final StatisticType statistic;
	
	/** Text labels for use in the UI */
	private LabelPair.LabelList labels;
	
	/**
	 * Labels start as null and are created on the first newItemReader call.
	 */
	protected RangeStatistic(final StatisticType statistic){
		this.labels = null;
		
		this.statistic = statistic;
	}
	
	/**
	 * Defines the text labels for use in the UI.
	 *
	 * @param list not null, empty list to add the labels to
	 */
	protected abstract void defineLabels(final LabelPair.LabelList list);
	
	/**
	 * Pairs of labels and description texts.
	 */
	public static final class LabelPair{
		/**
		 * The label and its value text are kept as builders and become strings only when firstText
		 * or secondText is given a Context.
		 */
		private final TextBuilder first,
								  second;
		
		private LabelPair(final TextBuilder builder, final TextBuilder builder2){
			super();
			
			this.first = builder;
			this.second = builder2;
		}
		
		public final String firstText(final Context ctx){
			return this.first.build(ctx);
		}
		
		public final String secondText(final Context ctx){
			return this.second.build(ctx);
		}
		
		/**
		 * Container type for the text label pairs.
		 */
		public static final class LabelList extends ArrayList<LabelPair>{
			
			/**
			 * Adds a pair whose first text is the labelId string and whose second is the value
			 * formatted by formatter, a space, then the unitId string. For example, val 2.5 gives
			 * the formatter's text for 2.5 followed by the unit. Returns this list so calls can be
			 * chained.
			 */
			final <F extends FloatFormatter & Parcelable> LabelList addFloatEntry(final int labelId,
																  				  final float val,
																  				  final F formatter,
																  				  final int unitId){
				final FormattedFloat str;
				final TextBuilder builder;
				final TextBuilder val_builder;
				
				builder = new TextBuilder();
				val_builder = new TextBuilder();
				
				builder.appendInt(labelId);
				str = new FormattedFloat();
				str.withValue(val, formatter);
				val_builder.appendSource(str);
				val_builder.appendSpace();
				val_builder.appendInt(unitId);
				
				this.addLabel(builder, val_builder);
				
				return this;
			}
			
			/**
			 * Same layout as addFloatEntry for an int value: the labelId text, then the formatted
			 * value, a space and the unitId text.
			 */
			final <F extends IntFormatter & Parcelable> LabelList addIntEntry(final int labelId,
																			  final int val,
																			  final F formatter,
																			  final int unitId){
				final FormattedInt str;
				final TextBuilder builder;
				final TextBuilder val_builder;
				
				builder = new TextBuilder();
				val_builder = new TextBuilder();
				
				builder.appendInt(labelId);
				str = new FormattedInt();
				str.withValue(val, formatter);
				val_builder.appendSource(str);
				val_builder.appendSpace();
				val_builder.appendInt(unitId);
				
				this.addLabel(builder, val_builder);
				
				return this;
			}
			
			/**
			 * Like addFloatEntry, but takes a label builder from the caller instead of a resource
			 * id, so the label can be made of several pieces.
			 */
			final <F extends FloatFormatter & Parcelable> LabelList appendFloatEntry(final TextBuilder builder,
			         												 final float val,
			         												 final F formatter,
			         												 final int unitId){
				final FormattedFloat str;
				final TextBuilder val_builder;
				
				val_builder = new TextBuilder();
				
				str = new FormattedFloat();
				str.withValue(val, formatter);
				val_builder.appendSource(str);
				val_builder.appendSpace();
				val_builder.appendInt(unitId);
				
				this.addLabel(builder, val_builder);
				
				return this;
			}
			
			/**
			 * The only entry method whose value text has no unit: the second text is the formatted
			 * int alone, with no trailing space.
			 */
			final <F extends IntFormatter & Parcelable> LabelList appendIntEntry(final TextBuilder builder,
					 															 final int val,
					 															 final F formatter){
				final FormattedInt str;
				final TextBuilder val_builder;
						
				val_builder = new TextBuilder();
						
				str = new FormattedInt();
				str.withValue(val, formatter);
				val_builder.appendSource(str);
						
				this.addLabel(builder, val_builder);
						
				return this;
			}
			
			/**
			 * Same output as appendIntEntry, plus a space and the unitId text after the value.
			 */
			final <F extends IntFormatter & Parcelable> LabelList appendIntEntryWithStep(final TextBuilder builder,
																						 final int val,
																						 final F formatter,
													 						 			 final int unitId){
				final FormattedInt str;
				final TextBuilder val_builder;
					
				val_builder = new TextBuilder();
					
				str = new FormattedInt();
				str.withValue(val, formatter);
				val_builder.appendSource(str);
				val_builder.appendSpace();
				val_builder.appendInt(unitId);
					
				this.addLabel(builder, val_builder);
					
				return this;
			}
			
			/**
			 * Every entry method ends here, so pairs keep the order in which they were added, and
			 * newItemReader returns them in that order.
			 */
			final LabelList addLabel(final TextBuilder builder, final TextBuilder str){
				this.add(new LabelPair(builder,
									   str));
				
				return this;
			}
		}
	}
	
	/**
	 * Holds the statistic results, grouped by data range.
	 */
	public static abstract class RangeHolder<
						RangeIdentifier extends Enum<?>,
						StatisticType extends Enum<?>,
						Result extends RangeStatistic<?, StatisticType>>{
		
		/** Range entries created so far */
		private final List<RangeEntry< RangeIdentifier, StatisticType, Result >> ranges;
		
		public RangeHolder(){
			super();
			
			this.ranges = new ArrayList< RangeEntry<RangeIdentifier, StatisticType, Result> >();
		}
		
		/**
		 * Linear scan that compares identifiers by reference, which is exact for enum constants;
		 * returns null when the range has no entry yet.
		 */
		private final RangeEntry< RangeIdentifier, StatisticType, Result > findRange(final RangeIdentifier range){
			RangeEntry< RangeIdentifier, StatisticType, Result > e;
			RangeEntry< RangeIdentifier, StatisticType, Result > match;
			
			match = null;
			for(final Iterator< RangeEntry<RangeIdentifier, StatisticType, Result> > it = this.ranges.iterator();it.hasNext();){
				e = it.next();
				
				if(e.identifier == range){
					match = e;
					
					break;
				}
			}
			
			return match;
		}
		
		/**
		 * Get-or-create: a missing range gets a new entry appended, so later calls with the same
		 * identifier return that same entry and the list holds no duplicates.
		 */
		public final RangeEntry< RangeIdentifier, StatisticType, Result > getRange(final RangeIdentifier range){
			RangeEntry< RangeIdentifier, StatisticType, Result > e;
			
			e = this.findRange(range);
			if(e == null){
				e = new RangeEntry<RangeIdentifier, StatisticType, Result>(this,
																		   range);
				this.ranges.add(e);
			}
			
			return e;
		}
		
		/**
		 * Factory that RangeEntry.getResult calls to build the result for one range and statistic
		 * pair the first time that pair is asked for.
		 */
		abstract Result createResult(RangeIdentifier range,
									 StatisticType stat);
		
		/**
		 * Drops every entry and, with them, every cached result; the next getRange and getResult
		 * calls create fresh objects through createResult.
		 */
		final void clear(){
			this.ranges.clear();
		}
		
		/**
		 * Builds the chain that loads the statistics.
		 */
		public abstract ChainThread<?, ?> buildStatistics(
								ContextHelper ctx,
								RequestData base,
								DualText layout,
								String slotGid,
								String entryIdName);
	}
	
	/**
	 * Groups the results of one data range.
	 */
	public static final class RangeEntry<
									Identifier extends Enum<?>,
									StatisticType extends Enum<?>,
									Result extends RangeStatistic<?, StatisticType>>{
		
		/**
		 * Holder whose createResult builds this entry's missing results.
		 */
		private final RangeHolder<Identifier, StatisticType, Result> owner;
		
		private final Identifier identifier;
		
		private final List<Result> results;
		
		RangeEntry(final RangeHolder<Identifier, StatisticType, Result> owner,
				   final Identifier identifier){
			super();
			
			this.results = new ArrayList<Result>();
			
			this.owner = owner;
			
			this.identifier = identifier;
		}
		
		/**
		 * Returns the first result whose statistic is the same constant, or null when none has
		 * been created yet.
		 */
		final Result findResult(final StatisticType stat){
			Result res, match;
			
			match = null;
			for(final Iterator<Result> it = this.results.iterator();it.hasNext();){
				res = it.next();
				
				if(res.statistic == stat){
					match = res;
					
					break;
				}
			}
			
			return match;
		}
		
		/**
		 * Get-or-create, as in RangeHolder.getRange: a missing result is made by the owner and
		 * stored, so later calls for the same statistic return the same object.
		 */
		public final Result getResult(final StatisticType stat){
			Result res;
			
			res = this.findResult(stat);
			if(res == null){
				res = this.owner.createResult(this.identifier,
											  stat);
				this.results.add(res);
			}
			
			return res;
		}
	}
	
	/**
	 * Runs defineLabels once and caches the list. Later calls return the same list object, so
	 * defineLabels runs at most once per instance and every caller shares one mutable list.
	 */
	public final List<LabelPair> newItemReader(){
		final LabelPair.LabelList list;
		
		if(this.labels == null){
			list = new LabelPair.LabelList();
			this.defineLabels(list);
			
			this.labels = list;
		}
		
		return this.labels;
	}
	
	/**
	 * Queries are created range by range, with the statistics inside each range, in EnumSet
	 * iteration order (the enums' declaration order). For example, 2 ranges and 3 statistics give
	 * 6 queries. Each query's target is the holder's result object for its pair.
	 */
	static final <RangeIdentifier extends Enum<RangeIdentifier> & Valued,
				  StatisticType extends Enum<StatisticType> & Valued & IntValue> ChainThread<?, ?> buildStatistics(
												 final ContextHelper ctx,
												 final RequestData base,
												 final DualText layout,
												 final String slotGid,
												 final String entryIdName,
												 final String slotName,
												 final EnumSet<RangeIdentifier> ranges,
												 final EnumSet<StatisticType> statistics,
												 final RangeHolder<RangeIdentifier,
										   		 				   StatisticType,
										   		 				   ?> resultContainer){
		final List targets;
		final RequestData.Key parentKey;
		RangeIdentifier range;
		StatisticType stat;
		
		// Clearing first makes the queries write into newly created results, not into objects left
		// over from an earlier build.
		resultContainer.clear();
		
		// The capacity is the exact number of queries the nested loops add.
		targets = new ArrayList<Object>(ranges.size() * statistics.size());
		// The parent key is derived from layout once and shared by every record.
		parentKey = base.keyFor(layout);
		
		for(final Iterator<RangeIdentifier> it = ranges.iterator();it.hasNext();){
			range = it.next();
			
			for(final Iterator<StatisticType> it2 = statistics.iterator();it2.hasNext();){
				stat = it2.next();
				
				targets.add(ItemList.SlotItemBase.createQuery(ctx,
						 				             slotGid,
						 				             new ItemList.SlotRecord(entryIdName,
										 						 			 slotName,
										 						 			 parentKey,
										 						 			 range,
										 						 			 stat),
										 			 resultContainer.getRange(range)
										 			 	 			 .getResult(stat)));
			}
		}
		
		return new ChainThread<>(true,
				            	 targets);
	}
}
