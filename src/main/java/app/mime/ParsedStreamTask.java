/*
 * Parses a JSON stream into a TokenHandler object and passes the result to onParsed. deliverResult
 * asks loadSavedContent for the object to fill, so subclasses decide whether a parse reuses an
 * earlier object or a new one. A null stream or a null handler results in onParsed(null).
 */
package app.mime;

import app.util2.AppInfoUtil;
import app.util2.ContextHelper;
import app.util2.JsonReader;
import app.util2.Tracer;
import app.bundle.parcel.ListenerRegistrar;
import app.bundle.parcel.Supplier;
import app.intent.option.ValueSink;

import java.io.FilterInputStream;

public abstract class ParsedStreamTask<Parsed extends JsonReader.TokenHandler> extends StreamLoader {

	protected ParsedStreamTask(final ContextHelper contextHelper) {
		super(contextHelper, MimeCodes.rareCodes);
	}

/**
 * Keeps the last parsed object for get and fires a registered callback when a parse ends.
 */
public static final class CachedParsedTask<Parsed extends JsonReader.TokenHandler> extends ParsedStreamTask<Parsed> implements ListenerRegistrar<ValueSink<Object>>, Supplier<Parsed> {
		private Parsed cached = null;
		private final Class<Parsed> resultClass;
		private ValueSink<Object> callback = null;

		public CachedParsedTask(final ContextHelper contextHelper, final Parsed initialContent) {
			super(contextHelper);
			// initialContent must not be null, since its runtime class is kept to create fresh
			// handlers later.
			resultClass = (Class<Parsed>)initialContent.getClass();
			cached = initialContent;
		}

		@Override
		public final Parsed get() {
			return cached;
		}

		@Override
		public final void register(final ValueSink<Object> callback) {
			this.callback = callback;
		}

		@Override
		protected final void onParsed(final Parsed parsed) {
			cached = parsed;
			final ValueSink<Object> cb = callback;
			// Cleared before the call, so a callback fires at most once and must be registered
			// again for the next parse.
			callback = null;
			if (cb != null) {
				cb.accept(this);
			}
		}

		@Override
		protected final Parsed loadSavedContent() {
			final Parsed content = cached;
			// After onParsed(null) clears cached, the next parse starts from a new instance of
			// resultClass.
			return (content == null) ? (Parsed)AppInfoUtil.createInstance(resultClass) : content;
		}
	}

	protected abstract void onParsed(final Parsed parsedEntries);
	protected abstract Parsed loadSavedContent();

	protected boolean applyUrlTemplate() {
		return false;
	}

	protected int getParseFlags() {
		return 2;
	}

	protected final void deliverResult(final FilterInputStream stream) {
		Parsed jsonParser = null;
		Parsed list = null;
		if (stream != null) {
			final JsonReader.Builder reader = new JsonReader.Builder();
			reader.setInput(stream);
			// Lenient parsing follows applyUrlTemplate, which is false by default. The depth from
			// getParseFlags is applied only when debugging is enabled.
			if (applyUrlTemplate()) {
				reader.setLenient();
			}
			if (Tracer.debugEnabled) {
				reader.setDepth(getParseFlags());
			}
			jsonParser = loadSavedContent();
			if (jsonParser != null) {
				JsonReader.parse(reader, jsonParser);
				list = jsonParser;
			}
		}
		onParsed(list);
	}
}
