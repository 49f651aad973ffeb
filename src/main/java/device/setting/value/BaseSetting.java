/*
 * Tracks one device setting's pending change and turns it into outgoing commands. Subclasses keep
 * a current and a saved value, and hasChanged reports whether they differ, while markDirty forces
 * a single send regardless. Each output path (XML parameters, "set/" strings, or a CommandSink
 * action) first calls takeDirty and emits nothing when there is no change. Only sendAction copies
 * the current value into the saved one; the other paths leave hasChanged true until reset,
 * saveValue or deserialize.
 */
package device.setting.value;

import app.device.ble.protocol.CommandSink;
import app.parse.item.FlaggedStringList;
import app.devicestate.ValueSink;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util2.Tracer;
import app.mime.UrlCodec;
import app.bundle.parcel.ParcelReadableEntity;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.w3c.dom.Node;

public abstract class BaseSetting<E extends BaseSetting<?>> implements ParcelReadableEntity {
	private final ValueSink owner;
	private boolean dirty = false;

	BaseSetting(ValueSink owner) {
		this.owner = owner;
	}

	/**
	 * The trace text is built only when Tracer.debugEnabled; the holder is set to true only when
	 * sendSetCommand reports success, and is never cleared here.
	 */
	public static final <Action> void transmit(CommandSink<Action> protocol, Action action, String value, AtomicBoolean velocityCompressionFlagHolder) {
		if (Tracer.debugEnabled) {
			String action2 = String.valueOf(action);
			StringBuilder buffer = new StringBuilder();
			buffer.append("Bluetooth Tx: \"");
			buffer.append(action2);
			buffer.append("\" = \"");
			buffer.append(value);
			buffer.append('\"');
			Tracer.assertEqual(BaseSetting.class, buffer.toString());
		}
		if (protocol.sendSetCommand(action, value)) {
			velocityCompressionFlagHolder.set(true);
		}
	}

	/**
	 * Encodes the serialized value with the SPACE_AS_P20 encoding, or returns null after reporting
	 * an UnsupportedEncodingException to Tracer; callers skip null.
	 */
	private final String encodedValue() {
		String result = null;
		try {
			result = UrlCodec.SpaceEncoding.SPACE_AS_P20.encode(serialize());
		} catch (final UnsupportedEncodingException e) {
			Tracer.assertEqualFlagged(this, e, true);
		}
		return result;
	}

	// A forced dirty flag is consumed once; otherwise the value comparison decides.
	private final boolean takeDirty() {
		if (dirty) {
			dirty = false;
			return true;
		}
		return hasChanged();
	}

	public final Node addCommand(final XmlRequestBuilder builder, final Node param, final String key) {
		return addCommand(builder, param, key, false);
	}

	/**
	 * Returns null when nothing was pending. With fetch set, reset runs after the value is
	 * appended, so the current value returns to the saved one once it is in the request.
	 */
	public final Node addCommand(final XmlRequestBuilder builder, final Node param, final String key, final boolean fetch) {
		if (!takeDirty()) {
			return null;
		}
		final String value = serialize();
		if (Tracer.debugEnabled) {
			final StringBuilder buffer = new StringBuilder();
			buffer.append("addCmd: \"");
			buffer.append(key);
			buffer.append("\" = \"");
			buffer.append(value);
			buffer.append('\"');
			Tracer.assertEqual(this, buffer.toString());
		}
		final Node result = builder.appendNamedValue(param, key, value, true);
		if (fetch) {
			reset();
		}
		return result;
	}

	final void notifyOwner() {
		if(owner != null) {
			owner.accept(this);
		}
	}

	public final <Action> void sendAction(CommandSink<Action> protocol, Action action, AtomicBoolean velocityCompressionFlagHolder) {
		if (!takeDirty()) {
			return;
		}
		// The concatenation turns a null serialization into the text "null".
		String value = "" + serialize();
		transmit(protocol, action, value, velocityCompressionFlagHolder);
		// Clears the forced flag and then saves, so hasChanged is false after a send.
		markSaved();
		saveValue();
	}

	/**
	 * The parameter shadows the field; the list is flagged only when a command was actually added
	 * and that parameter is true.
	 */
	public final void commit(final FlaggedStringList list, final String key, final boolean dirty) {
		final boolean added = tryAddSetCommand(list, key);
		if (added && dirty) {
			list.setFlagged();
		}
	}

	abstract boolean hasChanged();

	public abstract void deserialize(final String value);

	abstract String serialize();

	abstract void saveValue();

	final void markSaved() {
		dirty = false;
	}

	/**
	 * Notifies the owner on every call, also when the flag was already set.
	 */
	public final void markDirty() {
		if (!dirty) {
			dirty = true;
		}
		notifyOwner();
	}

	/**
	 * The sensor number is appended straight to the key, e.g. key "gain" and sensorNo 3 give
	 * "gain3"; unlike addCommand, no reset follows.
	 */
	public final void addIndexedCommand(final XmlRequestBuilder builder, final Node node, final String key, final int sensorNo) {
		if (takeDirty()) {
			final String value = serialize();
			if (Tracer.debugEnabled) {
				final StringBuilder buffer = new StringBuilder();
				buffer.append("addCmd: \"");
				buffer.append(key);
				buffer.append(sensorNo);
				buffer.append("\" = \"");
				buffer.append(value);
				buffer.append('\"');
				Tracer.assertEqual(this, buffer.toString());
			}
			builder.appendNamedValue(node, key + sensorNo, value, true);
		}
	}

	/**
	 * Here only the forced flag is cleared; value-holding subclasses also copy the saved value
	 * back.
	 */
	void reset() {
		markSaved();
	}

	public void restore(String s) {
		deserialize(s);
	}

	/**
	 * The index follows the key with no separator: key "mode", index 2 and encoded value "1" give
	 * "set/mode2/1".
	 */
	public final void addSetCommand(List<String> out, String key, int index) {
		if (takeDirty()) {
			String value = encodedValue();
			if (value != null) {
				if (Tracer.debugEnabled) {
					StringBuilder buffer = new StringBuilder();
					buffer.append("addCmd: \"");
					buffer.append(key);
					buffer.append("\" = \"");
					buffer.append(value);
					buffer.append('\"');
					Tracer.assertEqual(BaseSetting.this, buffer.toString());
				}

				StringBuilder buffer2 = new StringBuilder();

				buffer2.append("set/");
				buffer2.append(key);
				buffer2.append(index);
				buffer2.append('/');
				buffer2.append(value);
				out.add(buffer2.toString());
			}
		}
	}

	/**
	 * Returns true only when a line like "set/mode/1" was added; false covers both no change and a
	 * failed encoding.
	 */
	public final boolean tryAddSetCommand(final List<String> out, final String key) {
		if (takeDirty()) {
			final String value = encodedValue();
			if (value != null) {
				if (Tracer.debugEnabled) {
					final StringBuilder buffer = new StringBuilder();
					buffer.append("addCmd: \"");
					buffer.append(key);
					buffer.append("\" = \"");
					buffer.append(value);
					buffer.append('\"');
					Tracer.assertEqual(BaseSetting.this, buffer.toString());
				}
				out.add("set/" + key + "/" + value);
				return true;
			}
		}
		return false;
	}
}
