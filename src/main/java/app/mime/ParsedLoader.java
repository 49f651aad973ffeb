/*
 * Parses a downloaded stream into an object that reads itself from XML pull events, then hands
 * that object to the subclass. deliverResult builds a pull parser over the stream, asks
 * loadSavedContent for the target object, fills it and passes it to onParsed, and a null stream
 * delivers null. ParsedHolderLoader keeps the target in a holder, reuses it across loads and
 * notifies one registered sink per registration.
 */
package app.mime;

import app.intent.option.ValueSink;
import app.bundle.parcel.ListenerRegistrar;
import app.bundle.parcel.Supplier;
import app.util2.AppInfoUtil;
import app.util2.ContextHelper;
import app.util2.Tracer;
import app.util2.XmlPullReader;

import java.io.FilterInputStream;

public abstract class ParsedLoader<Parsed extends XmlPullReader.PullAction> extends StreamLoader {
	
	protected ParsedLoader(ContextHelper context) {
		super(context, MimeCodes.commonCodes);
	}
	
	
	protected abstract void onParsed(Parsed parsed);
	protected abstract Parsed loadSavedContent();

	protected boolean applyUrlTemplate(){
		return false;
	}
	
	protected int getFlags(){
		return 13;
	}
	
	protected final void deliverResult(FilterInputStream inputStream) {
		final Parsed parsed;
		if(inputStream == null){
			parsed = null;
		}else{
			final XmlPullReader.XmlPullBuilder builder = new XmlPullReader.XmlPullBuilder();
			builder.setInput(inputStream);
			builder.setTemplateEnabled(applyUrlTemplate());
			if(Tracer.debugEnabled){
				builder.setFlags(getFlags());
			}
			// The target comes from the subclass; if it returns null, nothing is parsed and null
			// is delivered.
			parsed = loadSavedContent();
			if(parsed != null){
				builder.parse(parsed);
			}
		}
		onParsed(parsed);
	}
	
	public static final class ParsedHolderLoader<Parsed extends XmlPullReader.PullAction> 
	extends ParsedLoader<Parsed> 
	implements ListenerRegistrar<ValueSink<Object>>, Supplier<Parsed> {
	
		private Parsed holder = null;
		private ValueSink<Object> sink = null;
		private final Class<Parsed> type;
		
		public ParsedHolderLoader(ContextHelper context, Parsed initial) {
			super(context);
			// initial must not be null, because its runtime class is kept so that a fresh instance
			// can replace a null holder later.
			type = (Class<Parsed>) initial.getClass();
			holder = initial;
		}
	
		@Override
		public final Parsed get() {
			return holder;
		}
		
		@Override
		public final void register(ValueSink<Object> sink){
			this.sink = sink;
		}
		
		@Override
		protected final void onParsed(Parsed parsed){
			holder = parsed;
			ValueSink<Object> tmp = sink;
			sink = null;
			if(tmp != null){
				tmp.accept(this);
			}
		}
	
		@Override
		protected final Parsed loadSavedContent(){
			return holder == null ? (Parsed) AppInfoUtil.createInstance(type) : holder;
		}
	}
}
