/*
 * Loader that keeps one device object inside a TypeHolder and feeds parsed JSON tokens into it
 * through readAttribute. It builds its request from the device's pending changes via
 * DeviceBase.appendChanges. convert just unwraps the held device. The constructor registers the
 * given callback right after setup.
 */
package app.parse.item;

import app.util2.ContextHelper;
import app.util2.JsonReader;
import app.intent.option.ValueSink;
import java.util.ArrayList;
import java.util.List;

public final class NetworkListLoader<Type extends DeviceBase<? extends DescriptorEntry>> extends ReloadingLoader<NetworkListLoader.TypeHolder<Type>, Type> {
	public NetworkListLoader(ContextHelper contextHelper, DeviceIdentity identity, Type firstInstance, ValueSink<Object> callback) {
		super(contextHelper, identity, new TypeHolder<Type>(firstInstance), 7, 0l, 5000l, false);
		register(callback);
	}
	
	//
	// ReloadingLoader:
	//
	
	@Override
	final Type convert(TypeHolder<Type> holder) {
		return holder.getValue();
	}
	
	@Override
	protected final List<String> parseItems(TypeHolder<Type> holder) {
		final ArrayList<String> requestParts = new ArrayList<String>();
		// A null holder yields an empty request list instead of failing.
		if (holder != null) {
			final Type holderValue = holder.getValue();
			DeviceBase.appendChanges(holderValue, requestParts);
		}
		return requestParts;
	}
	
	//
	// TypeHolder:
	//
	
	static final class TypeHolder<Type extends DeviceBase<? extends DescriptorEntry>> implements JsonReader.TokenHandler {
		TypeHolder(Type value) {
			this.value = value;
		}
		
		final Type getValue() {
			return value;
		}
		
		//
		// TokenHandler:
		//
		
		@Override
		public final boolean handle(JsonReader jsonReader, int depth) {
			// Every token is delegated to the held device, and its readAttribute result decides
			// whether the token counts as handled.
			return value.readAttribute(jsonReader, depth);
		}
		
		private final Type value;
	}
}
