/*
 * Stores an enum through its integer index: format writes indexOf as text, while parse and
 * readValue map a number back through fromIndex, so the two methods must agree.
 */
package device.setting.value;

import app.devicestate.ValueSink;
import app.util.StringUtils;
import app.util2.JsonReader;

public abstract class IndexedEnumSetting<E extends Enum<E>> extends EnumSetting<E> {
	protected IndexedEnumSetting(ValueSink owner, E initialValue) {
		super(owner, initialValue);
	}

	protected abstract int indexOf(E s);

	protected abstract E fromIndex(int index);

	@Override
	protected final E readValue(final JsonReader reader) {
		return fromIndex(reader.getResult().getInt());
	}

	@Override
	final String format(E value) {
		return "" + indexOf(value);
	}

	@Override
	protected final E parse(String str) {
		return fromIndex(StringUtils.toInt(str));
	}
}
