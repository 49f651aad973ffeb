/*
 * Loader that sends a single query, get/WFS, and tracks the connection state it reports.
 * WfsStateHolder turns the getWFS or WFS integer into a ConnectionState. isValid and get both
 * treat any state other than csConnected as no result, so callers of get receive either a
 * connected holder or null.
 */
package app.parse.item;

import app.util2.ContextHelper;
import app.util2.JsonReader;
import app.util2.Tracer;
import app.mime.ParsedStreamTask;
import app.devicestate.ConnectionState;
import java.util.ArrayList;
import java.util.List;

public final class WfsStatusLoader extends ReloadingLoader<WfsStatusLoader.WfsStateHolder, WfsStatusLoader.WfsStateHolder> {
	WfsStatusLoader(ContextHelper contextHelper, DeviceIdentity identity) {
		super(contextHelper, identity, new WfsStateHolder(), 5, 2000l, 0l, true);
	}
	
	//
	// ReloadingLoader:
	//
	
	@Override
	final boolean isValid(WfsStateHolder value) {
		if (super.isValid(value)) {
			// A result counts as valid only once the device reports csConnected, on top of the
			// superclass's own checks.
			return value.isConnected();
		}
		return false;
	}
	
	@Override
	final WfsStateHolder convert(WfsStateHolder value) {
		return value;
	}
	
	@Override
	final void attachTask(ParsedStreamTask task) {
		super.attachTask(task);
		// The 20000 timeout is applied after the superclass has set up the task.
		task.setTimeout(20000);
	}
	
	@Override
	protected final List<String> parseItems(WfsStateHolder wfsState) {
		final List<String> wfsQuery = new ArrayList<String>();
		wfsQuery.add("get/WFS");
		return wfsQuery;
	}
	
	//
	// WfsStatusLoader:
	//
	
	@Override
	public final WfsStateHolder get() {
		final WfsStateHolder objectResult = super.get();
		return (objectResult == null) || !objectResult.isConnected() ? null : objectResult;
	}
	
	//
	// WfsStateHolder:
	//
	
	static final class WfsStateHolder implements JsonReader.TokenHandler {
		private ConnectionState state = ConnectionState.initial;
		
		final boolean isConnected() {
			return state == ConnectionState.csConnected;
		}
		
		@Override
		public final boolean handle(JsonReader jsonReader, int depth) {
			// Only tokens at the expected array position and named getWFS or WFS are taken.
			// Anything else is left unhandled, and the state keeps its last value.
			if (!jsonReader.isAtIndex(depth)) {
				return false;
			}
			if (!jsonReader.matchesAny("getWFS", "WFS")) {
				return false;
			}
			final int value = jsonReader.getResult().getInt();
			if (Tracer.debugEnabled) {
				Tracer.assertEqual(this, jsonReader.getToken() + ": " + value);
			}
			state = ConnectionState.fromValue(value);
			return true;
		}
	}
}
